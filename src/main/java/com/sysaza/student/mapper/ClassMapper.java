/*
 * MyBatis mapper for the ss_class table that lists, fetches, inserts, renames and deletes classes.
 * Each method runs one annotated SQL statement, and #{...} values are bound as statement
 * parameters rather than pasted into the SQL text.
 */
package com.sysaza.student.mapper;

import com.sysaza.student.vo.SsClass;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.springframework.transaction.annotation.Transactional;

@Mapper
@Transactional
public interface ClassMapper {
    @Select("SELECT * FROM ss_class")
    List<SsClass> getAllClass();
    /**
     * Returns the affected row count, so 0 means no class had that id.
     */
    @Delete("DELETE FROM ss_class WHERE id = #{id}")
    Integer deleteClass(Integer id);
    @Insert("INSERT INTO ss_class(name) values(#{name})")
    Integer addClass(SsClass ssClass);
    @Update("UPDATE ss_class SET name = #{name} WHERE id = #{id}")
    Integer updateClass(SsClass ssClass);
    @Select("SELECT *FROM ss_class  WHERE id = #{id}")
    SsClass getById(Integer id);
}

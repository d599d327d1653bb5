/*
 * MyBatis mapper for ss_project that lists, fetches, adds, updates and deletes projects. Each
 * project stores its teacher as teacher_id, and both reads also return the teacher's truename.
 */
package com.sysaza.student.mapper;

import com.sysaza.student.vo.SsProject;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.springframework.transaction.annotation.Transactional;

@Mapper
@Transactional
public interface ProjectMapper {
    /**
     * The left join keeps projects whose teacher_id matches no user, and their teacherName comes
     * back null. The alias teacherName fills the extra SsProject property.
     */
    @Select("SELECT t1.*,t2.truename as teacherName FROM ss_project t1 left join ss_user t2 on t1.teacher_id = t2.id ")
    List<SsProject> getAllProject();
    @Delete("DELETE FROM ss_project where id = #{id}")
    Integer deleteProject(Integer id);
    @Insert("INSERT INTO ss_project(name,teacher_id) values(#{name},#{teacherId})")
    Integer addProject(SsProject ssProject);
    /**
     * Overwrites both name and teacher_id, so callers must pass the current teacherId even when
     * they only rename a project.
     */
    @Update("UPDATE ss_project SET name = #{name},teacher_id = #{teacherId} WHERE id = #{id}")
    Integer updateProject(SsProject ssProject);
    @Select("SELECT t1.*,t2.truename as teacherName FROM ss_project t1 left join ss_user t2 on t1.teacher_id = t2.id WHERE t1.id = #{id}")
    SsProject getById(Integer id);
}

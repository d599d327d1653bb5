/*
 * Queries and changes ss_user rows. The type column separates kinds of user, and class_id ties a
 * user to a class.
 */
package com.sysaza.student.mapper;

import com.sysaza.student.vo.SsUser;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface StudentMapper {
    @Select("SELECT * FROM ss_user where type = #{type}")
    List<SsUser> getByType(Integer type);
    @Select("SELECT * FROM ss_user where username = #{username}")
    SsUser getByUsername(String username);
    List<SsUser> getAllUser(Integer type, Integer classId);
    Integer updateStudent(SsUser student);
    @Select("SELECT * FROM ss_user where id = #{id}")
    SsUser getById(Integer id);
    /**
     * Unlike IndexMapper.addUser, this insert also stores class_id. The password is written
     * exactly as given, so callers must encode it first.
     */
    @Insert("INSERT INTO ss_user(username,truename,password,type,class_id) values(#{username},#{truename},#{password},#{type},#{classId})")
    Integer addUser(SsUser ssUser);
    @Delete("DELETE FROM ss_user where id = #{id}")
    Integer delUser(Integer id);



}

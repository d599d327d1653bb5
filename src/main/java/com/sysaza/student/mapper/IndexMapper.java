/*
 * Reads ss_user rows by username or id and inserts user accounts.
 */
package com.sysaza.student.mapper;

import com.sysaza.student.vo.SsUser;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface IndexMapper {
    @Select(" select * from ss_user where username = #{username}")
    SsUser selectByUsername(String username);
    @Select("select * from ss_user where id = #{id}")
    SsUser selectById(Integer id);
    /**
     * Stores username, truename, password and type only. The generated id is copied back into
     * user.id, and the return value is the inserted row count.
     */
    @Insert(" Insert into ss_user (username,truename,password,type) " +
            "values (#{username},#{truename},#{password},#{type})")
    @Options(useGeneratedKeys = true,keyColumn = "id",keyProperty = "id")
    Integer addUser(SsUser user);
}

/*
 * Data access for ss_score rows, each of which links a student_id and a project_id to a score. One
 * query joins ss_user to add the student's name.
 */
package com.sysaza.student.mapper;

import com.sysaza.student.vo.SsScore;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface ScoreMapper {
    @Select("SELECT * FROM ss_score")
    List<SsScore> getAll();
    List<SsScore> getById(Integer id);


    /**
     * Filtering on t2.class_id drops any score whose student matches no user, despite the left
     * join. userName carries the student's truename.
     */
    @Select("SELECT t1.*,t2.truename as userName FROM ss_score t1 left join ss_user t2 on t1.student_id = t2.id where t2.class_id = #{classId} and t1.project_id = #{projectId}")
    List<SsScore> getByClassAndProject(Integer classId, Integer projectId);
    Integer updateScore(SsScore score);
    @Insert("Insert into ss_score(project_id,student_id,score) values(#{projectId},#{studentId},#{score}) ")
    Integer addScore(SsScore score);
    @Delete("DELETE FROM ss_score WHERE id = #{id}")
    Integer deleteScore(Integer id);
}

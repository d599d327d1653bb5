/*
 * Service layer for users and scores that forwards calls to StudentMapper and ScoreMapper. It
 * encodes passwords before they are stored, and the class-level @Transactional runs each public
 * method in a transaction.
 */
package com.sysaza.student.service;

import com.sysaza.student.mapper.ScoreMapper;
import com.sysaza.student.mapper.StudentMapper;
import com.sysaza.student.vo.SsScore;
import com.sysaza.student.vo.SsUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class StudentService {
    @Autowired
    StudentMapper mapper;
    @Autowired
    ScoreMapper scoreMapper;
    @Autowired
    PasswordEncoder passwordEncoder;

    public Integer addScore(SsScore ssScore){
        return scoreMapper.addScore(ssScore);
    }
    public Integer deleteScore(Integer scoreId){
        return scoreMapper.deleteScore(scoreId);
    }
    /**
     * The plain password on the passed object is replaced by its encoded form, so the caller's
     * SsUser holds the hash afterwards. A null or empty password is left as is and passed on to
     * the update.
     */
    public Integer updateUser(SsUser student){
        //密码留空时不修改密码
        if(StringUtils.hasLength(student.getPassword()))student.setPassword(passwordEncoder.encode(student.getPassword()));
        return mapper.updateStudent(student);
    }
    public Integer updateScore(SsScore ssScore){
        return scoreMapper.updateScore(ssScore);
    }
    public List<SsScore> getAllScore(){
        return scoreMapper.getAll();
    }
    public SsUser getByUsername(String username){
        return mapper.getByUsername(username);
    }

    public List<SsScore> getScoreById(Integer id) {
        return scoreMapper.getById(id);
    }

    public List<SsScore> getByClassAndProject(Integer classId, Integer projectId) {
        return scoreMapper.getByClassAndProject(classId, projectId);
    }

    /**
     * type and classId go unchanged to the mapper's filtered user query.
     */
    public List<SsUser> getAllUser(Integer type,Integer classId) {
        return mapper.getAllUser(type,classId);
    }

    public SsUser getStudentById(Integer id) {
        return mapper.getById(id);
    }

    /**
     * A null or empty password skips encoding and is inserted unchanged. Otherwise, as in
     * updateUser, the caller's object ends up holding the hash.
     */
    public Integer addUser(SsUser ssUser) {
        if(StringUtils.hasLength(ssUser.getPassword()))ssUser.setPassword(passwordEncoder.encode(ssUser.getPassword()));
        return mapper.addUser(ssUser);
    }

    public Integer delUser(Integer id) {
        return mapper.delUser(id);
    }
}

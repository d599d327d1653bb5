/*
 * Manages users of a selectable type: getUsers pages users by type and class, defaulting to type 2
 * and class 1, and also loads all projects and classes for the page. The add and update forms
 * share the student/add view, one with an empty SsUser and one with the user loaded by id.
 * modifyStudent inserts or updates depending on whether the id is 0, and both write endpoints
 * treat any nonzero return as success.
 */
package com.sysaza.student.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.sysaza.student.mapper.ClassMapper;
import com.sysaza.student.mapper.ProjectMapper;
import com.sysaza.student.service.StudentService;
import com.sysaza.student.utils.ResultUtil;
import com.sysaza.student.vo.SsClass;
import com.sysaza.student.vo.SsProject;
import com.sysaza.student.vo.SsUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/student")
public class StudentController {
    @Autowired
    ProjectMapper projectMapper;

    @Autowired
    ClassMapper classMapper;

    @Value("${select.pageSize}")
    private Integer pageSize;

    @Autowired
    StudentService studentService;

    @RequestMapping("/getUsers")
    public ModelAndView getUsers(Integer pageNum, Integer type,
                                 Integer classId){
        if (pageNum == null)pageNum = 1;
        if (type == null)type = 2;
        if (classId == null)classId = 1;
        ModelAndView mav = new ModelAndView("student/showList");

        // PageHelper pages the next query, so the service call must remain the first query after
        // this line.
        PageHelper.startPage(pageNum, pageSize);
        List<SsUser> users = studentService.getAllUser(type, classId);
        //修正index，用于自增序号显示
        int i = (pageNum-1)*pageSize+1;
        for(SsUser s : users) {
            s.setIndex(i++);
        }

        PageInfo<SsUser> userPageInfo = new PageInfo<SsUser>(users);
        // Loaded after the paged query, so these lists are returned whole.
        List<SsProject>allProject = projectMapper.getAllProject();
        List<SsClass>allClass = classMapper.getAllClass();

        mav.addObject("classId", classId);
        mav.addObject("projectList", allProject);
        mav.addObject("classList", allClass);
        mav.addObject("pageInfo", userPageInfo);
        mav.addObject("userList", users);
        return mav;
    }

    @RequestMapping("/modifyStudent")
    @ResponseBody
    public String modifyStudent(SsUser ssUser){
        Integer mark = 0;
        // An id of 0 means a new user; any other id is updated.
        if(ssUser.getId() != 0)mark = studentService.updateUser(ssUser);
        else mark = studentService.addUser(ssUser);
        if(mark != 0)return ResultUtil.resultSuccessNoData("操作成功！");
        return ResultUtil.resultFail("操作失败！");
    }

    @ResponseBody
    @RequestMapping("/delStudent")
    public String delStudent(Integer id){
        // Any nonzero row count is treated as success.
        if(studentService.delUser(id)!=0) return ResultUtil.resultSuccessNoData("操作成功！");
        else return ResultUtil.resultFail("操作失败！");
    }

    @RequestMapping("/toAdd")
    public ModelAndView toAdd(){
        ModelAndView mav = new ModelAndView("student/add");
        List<SsClass>allClass = classMapper.getAllClass();
        SsUser ssUser = new SsUser();
        mav.addObject("user", ssUser);
        mav.addObject("classList", allClass);
        return mav;
    }

    @RequestMapping("/toUpdate")
    public ModelAndView toUpdate(Integer id){
        // Same view as toAdd, prefilled with the stored user, so one form serves both edit and
        // add.
        ModelAndView mav = new ModelAndView("student/add");
        List<SsClass>allClass = classMapper.getAllClass();
        SsUser ssUser = studentService.getStudentById(id);
        mav.addObject("user", ssUser);
        mav.addObject("classList", allClass);
        return mav;
    }
}

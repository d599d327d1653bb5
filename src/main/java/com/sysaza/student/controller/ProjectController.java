/*
 * Manages projects: a paged list, an edit form that also lists type-1 users as teachers, and
 * delete and save endpoints working through ProjectMapper. The form and delete treat an id of 0 or
 * null as no project, while save inserts only when the submitted id equals 0 and updates
 * otherwise. Writes succeed only when the mapper reports exactly one affected row.
 */
package com.sysaza.student.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.sysaza.student.mapper.ProjectMapper;
import com.sysaza.student.mapper.StudentMapper;
import com.sysaza.student.utils.ResultUtil;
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
@RequestMapping("/project")
public class ProjectController {
    @Value("${select.pageSize}")
    private Integer pageSize;

    @Autowired
    ProjectMapper projectMapper;

    @Autowired
    StudentMapper studentMapper;

    @RequestMapping("/getProjects")
    public ModelAndView getProjects(Integer pageNum){
        if (pageNum == null) pageNum = 1;
        ModelAndView mav = new ModelAndView("project/showList");
        // Must stay right before getAllProject, because PageHelper pages the next query run on
        // this thread with pageSize rows.
        PageHelper.startPage(pageNum, pageSize);
        List<SsProject>allProject = projectMapper.getAllProject();
        Integer i = 0;
        // Rows are numbered from 1 within the returned page.
        for(SsProject p : allProject) p.setIndex(++i);
        PageInfo<SsProject> pageInfo = new PageInfo<SsProject>(allProject);
        mav.addObject("pageInfo", pageInfo);
        mav.addObject("projectList", allProject);
        return mav;
    }

    /**修改项目信息界面，id为空或0时为添加项目*/
    @RequestMapping("/toModify")
    public ModelAndView toModify(Integer id){
        ModelAndView mav = new ModelAndView("project/add");
        SsProject project = new SsProject();
        if (id != null && id != 0) project = projectMapper.getById(id);
        // Users of type 1 fill the teacher choices on the form, loaded for both add and edit.
        List<SsUser> teachers = studentMapper.getByType(1);
        mav.addObject("project", project);
        mav.addObject("teachers", teachers);
        return mav;
    }

    /**删除项目条目*/
    @ResponseBody
    @RequestMapping("/delProject")
    public String delProject(Integer id){
        // Both null and 0 are rejected, matching the 0 id used for new projects.
        if(id == null || id == 0) return ResultUtil.resultFail("id不合法");
        Integer result = projectMapper.deleteProject(id);
        if(result != 1) return ResultUtil.resultFail("删除失败");
        return ResultUtil.resultSuccessNoData("删除成功");
    }

    /**更新项目，id为0时变为添加项目*/
    @RequestMapping("/modifyProject")
    @ResponseBody
    public String modifyProject(SsProject project){
        Integer result;
        // A form posting id 0 gets an insert; any other id is treated as an existing row to
        // update.
        if(project.getId() == 0){
            result = projectMapper.addProject(project);
            if (result != 1)return ResultUtil.resultFail("添加失败！");
            return ResultUtil.resultSuccessNoData("添加成功！");
        }
        result = projectMapper.updateProject(project);
        if (result != 1)return ResultUtil.resultFail("修改失败！");
        return ResultUtil.resultSuccessNoData("修改成功!");
    }
}

/*
 * Serves class-management pages and JSON actions: a paged class list, an edit form that doubles as
 * the add form, and delete and save endpoints backed directly by ClassMapper. Save chooses between
 * insert and update by whether the submitted id is null. Every write reports success only when
 * exactly one row changed.
 */
package com.sysaza.student.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.sysaza.student.mapper.ClassMapper;
import com.sysaza.student.utils.ResultUtil;
import com.sysaza.student.vo.SsClass;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/class")
public class ClassController {
    /**
     * Rows per page, read from the select.pageSize property and used by the paging call below.
     */
    @Value("${select.pageSize}")
    private Integer pageSize;

    @Autowired
    ClassMapper classMapper;

    @RequestMapping("/getAllClass")
    public ModelAndView getAllClass(Integer pageNum){
        if (pageNum == null) pageNum = 1;
        ModelAndView mav = new ModelAndView("class/showList");
        // PageHelper pages the next query run on this thread, so this call must stay directly
        // before getAllClass.
        PageHelper.startPage(pageNum, pageSize);
        List<SsClass>allClass = classMapper.getAllClass();
        Integer i = 0;
        // Numbers each row of the returned page from 1 upward for display.
        for(SsClass s : allClass) s.setIndex(++i);

        // PageInfo reads the total and page counts from the paged list, so the view gets them
        // alongside the rows.
        PageInfo<SsClass> pageInfo = new PageInfo<SsClass>(allClass);
        mav.addObject("pageInfo", pageInfo);
        mav.addObject("classList", allClass);
        return mav;
    }

    /**不传入id为添加班级*/
    @RequestMapping("/toModify")
    public ModelAndView toModify(Integer id){
        ModelAndView mav = new ModelAndView("class/add");
        SsClass ssClass = new SsClass();
        // With no id an empty SsClass is passed, so the same view starts blank.
        if (id != null) ssClass = classMapper.getById(id);
        mav.addObject("ssClass", ssClass);
        return mav;
    }

    /**删除班级*/
    @RequestMapping("/deleteClass")
    @ResponseBody
    public String deleteClass(Integer id){
        if(id == null){return ResultUtil.resultFail("id不合法");}
        Integer result = classMapper.deleteClass(id);
        if (result == 1) return ResultUtil.resultSuccessNoData("删除成功！");
        else return ResultUtil.resultFail("删除失败!");
    }

    /**班级更新，id为空时变为添加班级*/
    @RequestMapping("/modifyClass")
    @ResponseBody
    public String modifyClass(SsClass ssClass){
        Integer result;
        if(ssClass.getId() == null){
            result = classMapper.addClass(ssClass);
            if (result == 1)return ResultUtil.resultSuccessNoData("添加成功");
            else return ResultUtil.resultFail("添加失败！");
        }
        result = classMapper.updateClass(ssClass);
        if (result == 1)return ResultUtil.resultSuccessNoData("修改成功!");
        else return ResultUtil.resultFail("修改失败!");
    }
}

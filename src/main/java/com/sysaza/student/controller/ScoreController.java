/*
 * Handles score viewing and batch editing. getScore pages a score list: a session user of type 2
 * sees only scores looked up by their own id, anyone else sees scores filtered by class and
 * project, with missing filters defaulting to 1. toAdd and toUpdate load all projects and classes
 * plus the students or scores of the chosen class. addScore and updateScore take parallel arrays
 * where position i of each array describes one row. Results return as JSON strings built by
 * ResultUtil.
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
import com.sysaza.student.vo.SsScore;
import com.sysaza.student.vo.SsUser;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/score")
public class ScoreController {
    @Autowired
    ClassMapper classMapper;

    @Autowired
    ProjectMapper projectMapper;

    /**
     * Page size from the select.pageSize property, also used to compute the running row number.
     */
    @Value("${select.pageSize}")
    private Integer pageSize;

    @Autowired
    StudentService studentService;

    /**
     * 成绩查询，查询条件：班级id，项目id，页码
     * 缺省条件取默认值，调用studentService方法获得结果后，将数据装入model并且返回成绩展示页面
     * */
    @RequestMapping("/getScore")
    public ModelAndView getScore(HttpServletRequest request, Integer pageNum, Integer projectId, Integer classId){
        if (pageNum == null)pageNum = 1;
        if (projectId == null)projectId = 1;
        if (classId == null)classId = 1;
        ModelAndView mav = new ModelAndView("score/showList");

        //学生登陆只能查询自己的成绩，因此判断如果当前用户为学生则直接查找其对应成绩
        SsUser user = (SsUser)request.getSession().getAttribute("user");
        // Placed before the query so PageHelper limits the next query; the type check in between
        // runs no query.
        PageHelper.startPage(pageNum, pageSize);
        List<SsScore> scores = null;
        if(user.getType() == 2) {
            scores = studentService.getScoreById(user.getId());
        }else{
            scores = studentService.getByClassAndProject(classId, projectId);
        }
        //修正index，用于自增序号显示
        int i = (pageNum-1)*pageSize+1;
        for(SsScore s:scores){
            s.setIndex(i++);
        }
        PageInfo<SsScore> ssScorePageInfo = new PageInfo<SsScore>(scores);
        // Full project and class lists are loaded after the score query, so paging does not cut
        // them to one page.
        List<SsProject>allProject = projectMapper.getAllProject();
        List<SsClass>allClass = classMapper.getAllClass();

        mav.addObject("projectList", allProject);
        mav.addObject("classList", allClass);
        mav.addObject("projectId", projectId);
        mav.addObject("classId", classId);
        mav.addObject("pageInfo", ssScorePageInfo);
        mav.addObject("scoreList", scores);
        mav.addObject("pageNum", pageNum);
        return mav;
    }

    /**批量添加成绩条目，学生id和成绩一一对应，添加失败在message里记录失败个数*/
    @RequestMapping("/addScore")
    @ResponseBody
    public String addScore(@RequestParam("ids[]")String[] ids, @RequestParam("scores[]") String[] scores,
                           Integer projectId){
        // Equal, non-empty id and score arrays are required; a mismatch or empty submission fails
        // before any insert.
        if(ids.length != scores.length || ids.length == 0) return ResultUtil.resultFail("id和成绩个数不对应！");
        // One SsScore is reused for every row: projectId is set once, and studentId and score are
        // overwritten on each pass.
        SsScore ssScore = new SsScore();
        Integer failCount = 0;
        ssScore.setProjectId(projectId);
        for(int i = 0;i < ids.length;i++) {
            // A non-numeric score or id throws NumberFormatException and stops the loop partway.
            ssScore.setScore(Float.parseFloat(scores[i]));
            ssScore.setStudentId(Integer.parseInt(ids[i]));
            if(studentService.addScore(ssScore) != 1) failCount++;
        }
        // Partial success is still reported as a failure, and the message gives how many rows did
        // not insert, e.g. 2 of 5.
        if(failCount > 0)return ResultUtil.resultFail("插入失败"+failCount+"个！");
        return ResultUtil.resultSuccessNoData("添加成功！");
    }

    /**批量修改成绩，学生id和成绩一一对应，在message里记录修改成功个数*/
    @RequestMapping("/updateScore")
    @ResponseBody
    public String updateScore(@RequestParam("ids[]")String[] ids, @RequestParam("scores[]") String[] scores,
                              @RequestParam("scoreIds[]") String[]scoreIds,
                              Integer projectId, Integer classId){
        if(ids.length != scores.length || ids.length == 0) return ResultUtil.resultFail("id和成绩个数不对应！");
        SsScore ssScore = new SsScore();
        Integer successCount = 0;
        ssScore.setProjectId(projectId);
        for(int i = 0;i < ids.length;i++) {
            // scoreIds is read at the same index as ids and scores, so it must be at least as long
            // as ids.
            ssScore.setId(Integer.parseInt(scoreIds[i]));
            ssScore.setScore(Float.parseFloat(scores[i]));
            ssScore.setStudentId(Integer.parseInt(ids[i]));
            if(studentService.updateScore(ssScore) == 1) successCount++;
        }
        // One successful update is enough for success, with the count in the message; zero updates
        // returns a failure.
        if(successCount>0)return ResultUtil.resultSuccessNoData("修改成功"+successCount+"个！");
        return ResultUtil.resultFail("此次未修改任何成绩！");
    }

    @ResponseBody
    @RequestMapping("/delScore")
    public String delScore(Integer id){
        // Success means at least one row was deleted.
        if(studentService.deleteScore(id)>0) return ResultUtil.resultSuccessNoData("操作成功！");
        else return ResultUtil.resultFail("操作失败！");
    }

    @RequestMapping("/toUpdate")
    @ResponseBody
    public ModelAndView toUpdate(Integer classId,
                                 Integer projectId){
        // Defaults to class 1 and project 1, matching getScore.
        if(classId==null)classId = 1;
        if(projectId == null)projectId = 1;
        ModelAndView mav = new ModelAndView("score/update");
        List<SsProject>allProject = projectMapper.getAllProject();
        List<SsClass>allClass = classMapper.getAllClass();
        mav.addObject("projectList", allProject);
        mav.addObject("classList", allClass);
        // This list is not paged, so every score for the class and project appears, numbered from
        // 1.
        List<SsScore> ssScores = studentService.getByClassAndProject(classId, projectId);
        Integer i = 0;
        for(SsScore s:ssScores) s.setIndex(++i);
        mav.addObject("scoresList", ssScores);
        mav.addObject("projectId",projectId);
        mav.addObject("classId", classId);
        return mav;
    }

    /**跳转到成绩添加页面，列出所选班级的学生*/
    @RequestMapping("/toAdd")
    public ModelAndView toAdd(Integer id, String method,
                              Integer classId, Integer projectId){
        // Without a class choice this form defaults to class 2, while the other score pages
        // default to 1.
        if(classId == null)classId = 2;
        ModelAndView mav = new ModelAndView("score/add");
        List<SsProject> allProject = projectMapper.getAllProject();
        List<SsClass>allClass = classMapper.getAllClass();
        mav.addObject("projectList", allProject);
        mav.addObject("classList", allClass);
        // Type 2 selects students, filtered to the chosen class.
        List<SsUser>allStudent = studentService.getAllUser(2, classId);
        Integer i = 0;
        for(SsUser s : allStudent) s.setIndex(++i);
        mav.addObject("studentList", allStudent);
        mav.addObject("projectId",projectId);
        mav.addObject("classId", classId);
        return mav;
    }

    @RequestMapping("/home")
    public String showHome(){
        return "home";
    }

    @RequestMapping("/index")
    public String showIndex(Model model, HttpServletRequest request){

        return "index";
    }

}

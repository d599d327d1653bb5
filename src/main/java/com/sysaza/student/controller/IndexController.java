/*
 * Provides session-related endpoints: one returns the Spring Security context stored in the HTTP
 * session as JSON, one logs out a user, and one shows the login view. Logout relies on a SsUser
 * kept under the session attribute "user".
 */
package com.sysaza.student.controller;

import com.alibaba.fastjson.JSON;
import com.sysaza.student.service.IndexService;
import com.sysaza.student.vo.SsUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/index")
public class IndexController {
    @Autowired
    IndexService indexService;

    @RequestMapping("/session")
    @ResponseBody
    public String getSession(HttpServletRequest request){
        HttpSession session = request.getSession();

        // Spring Security's session repository keeps its context under this key, and fastjson
        // serializes whatever is stored there.
        Object securityContext = session.getAttribute("SPRING_SECURITY_CONTEXT");
        return JSON.toJSONString(securityContext);
    }

    @RequestMapping("/logout")
    @ResponseBody
    public String logout(HttpServletRequest request, @RequestParam Integer id){
        HttpSession session = request.getSession();
        //当前在线用户存在session中，用它判断退出账号的用户是否为当前在线用户
        SsUser userInSession = (SsUser)session.getAttribute("user");
        SsUser user = indexService.getUser(id);
        // The id only names which account to log out; the session entry is cleared only when that
        // account's username equals the session user's.
        if(user.getUsername().equals(userInSession.getUsername())){
            session.setAttribute("user", null);
            return JSON.toJSONString("success");
        }
        return JSON.toJSONString("Authentication failure");
    }

    @RequestMapping("/tologin")
    public ModelAndView toLogin(){
        return new ModelAndView("login");
    }
}

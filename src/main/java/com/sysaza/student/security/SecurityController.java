/*
 * JSON endpoints under /comm that report three outcomes: a login is required, access is refused,
 * or logout is done. Each answers with a ResultUtil status string instead of a view.
 */
package com.sysaza.student.security;

import com.sysaza.student.utils.ResultUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SecurityController {
    /**
     * HttpSessionRequestCache reads the request that was saved in the session before the redirect
     * to login, if there was one.
     */
    private RequestCache requestCache = new HttpSessionRequestCache();

    /**提示用户需要登录访问
     */
    @RequestMapping("/comm/toLogin")
    @ResponseBody
    public String toLogin(HttpServletRequest request, HttpServletResponse response) throws IOException {
        SavedRequest savedRequest = requestCache.getRequest(request, response);
        if (savedRequest != null) {
            System.out.println(savedRequest.getRedirectUrl());
        }
        // The body is written to the response by hand and null is returned, so the client gets
        // JSON with code 330 rather than a rendered view.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(ResultUtil.noLogin("您没有权限这样做，请先登录"));
        return null;
    }
    @RequestMapping("/comm/auth")
    @ResponseBody
    public String auth(HttpServletRequest request,HttpServletResponse response){
        return ResultUtil.noLogin("您没有权限这样做，请先登录");
    }
    @RequestMapping("/comm/logout")
    @ResponseBody
    public String logout(HttpServletRequest request,HttpServletResponse response){
        // Code 340 tells the client that the logout succeeded.
        return ResultUtil.logout("注销成功！");
    }
}

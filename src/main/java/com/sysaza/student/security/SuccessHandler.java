/*
 * Runs after a successful login. It loads the full ss_user row for the authenticated username,
 * keeps it in the HTTP session under "user", and redirects the browser to /score/index.
 */
package com.sysaza.student.security;

import com.sysaza.student.mapper.StudentMapper;
import com.sysaza.student.vo.SsUser;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

@Component("successHandler")
public class SuccessHandler implements AuthenticationSuccessHandler {
    @Autowired
    StudentMapper studentMapper;

    public void onAuthenticationSuccess(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Authentication authentication) throws IOException, ServletException {
        httpServletResponse.setContentType("application/json;charset=UTF-8");
        // The principal is the UserDetails built during authentication. If no ss_user row matches
        // its username at this point, getByUsername yields null and null is stored in the session.
        UserDetails principal = (UserDetails) authentication.getPrincipal();
        String username = principal.getUsername();
        SsUser user = studentMapper.getByUsername(username);
        System.out.println(user);
        httpServletRequest.getSession().setAttribute("user",user);
        // The redirect is sent only after the session attribute is set, so /score/index can
        // already read it.
        httpServletResponse.sendRedirect("/score/index");
    }
}

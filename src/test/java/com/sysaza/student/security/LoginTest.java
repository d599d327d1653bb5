/*
 * Checks the login flow itself through real form posts against the stored admin account, whose
 * password is admin. A successful login must redirect to /score/index and store the SsUser in the
 * session, while failures go to /comm/auth. Protected pages must send anonymous requests to the
 * login URL, and logging out must remove the session user.
 */
package com.sysaza.student.security;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;

import com.sysaza.student.vo.SsUser;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class LoginTest {
    @Autowired
    MockMvc mvc;

    MockHttpSession login() throws Exception {
        // Fails the calling test unless login succeeds, then returns the session so later requests
        // act as admin.
        return (MockHttpSession) mvc.perform(formLogin("/login").user("admin").password("admin"))
                .andExpect(redirectedUrl("/score/index")).andReturn().getRequest().getSession();
    }

    @Test
    void loginPutsUserInSessionAndPagesRender() throws Exception {
        MockHttpSession session = login();
        assertEquals("admin", ((SsUser) session.getAttribute("user")).getUsername());
        mvc.perform(get("/score/index").session(session)).andExpect(content().string(containsString("管理员")));
        mvc.perform(get("/score/home").session(session)).andExpect(content().string(containsString("欢迎")));
        mvc.perform(get("/index/session").session(session))
                .andExpect(content().string(containsString("\"username\":\"admin\"")));
    }

    @Test
    void wrongPasswordGoesToAuth() throws Exception {
        mvc.perform(formLogin("/login").user("admin").password("wrong")).andExpect(redirectedUrl("/comm/auth"));
        // A wrong password and an unknown user get the same failure target.
        mvc.perform(formLogin("/login").user("nobody").password("admin")).andExpect(redirectedUrl("/comm/auth"));
    }

    @Test
    void withoutLoginAsksToLogIn() throws Exception {
        // The pattern allows an absolute URL in front of the login path.
        mvc.perform(get("/score/index")).andExpect(redirectedUrlPattern("**/comm/toLogin"));
        // The configured login page answers with JSON code 330 rather than a form. The form itself
        // lives at /index/tologin, which the chain also permits.
        mvc.perform(get("/comm/toLogin")).andExpect(content().string(containsString("\"code\":330")));
        mvc.perform(get("/index/tologin")).andExpect(content().string(containsString("name=\"password\"")));
    }

    @Test
    void logoutClearsSessionUser() throws Exception {
        MockHttpSession session = login();
        int id = ((SsUser) session.getAttribute("user")).getId();
        // Logout here goes through /index/logout with the user id rather than the chain's logout
        // URL, and it answers with the JSON string success.
        mvc.perform(get("/index/logout").param("id", "" + id).session(session))
                .andExpect(content().string("\"success\""));
        assertNull(session.getAttribute("user"));
    }
}

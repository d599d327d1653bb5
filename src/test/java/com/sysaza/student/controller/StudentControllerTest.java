/*
 * Tests student accounts as a mocked admin through the student pages, then checks each saved
 * account by logging in with it through the real form login. save posts a full type-2 student in
 * class 9999, and list reads that same class back from the view model.
 */
package com.sysaza.student.controller;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.sysaza.student.vo.SsUser;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@WithMockUser("admin")
class StudentControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    @SuppressWarnings("unchecked")
    List<SsUser> list() throws Exception {
        return (List<SsUser>) mvc.perform(get("/student/getUsers").param("type", "2").param("classId", "9999"))
                .andReturn().getModelAndView().getModel().get("userList");
    }

    void save(String id, String username, String truename, String password) throws Exception {
        // Any reply without code 200 fails the calling test at once.
        mvc.perform(post("/student/modifyStudent").param("id", id).param("username", username).param("truename", truename)
                .param("password", password).param("type", "2").param("classId", "9999").with(csrf()))
                .andExpect(content().string(containsString("\"code\":200")));
    }

    @Test
    void addListUpdateDelete() throws Exception {
        jdbc.update("DELETE FROM ss_user WHERE username <> 'admin'");
        // id 0 creates a new account on each call.
        save("0", "s1", "张三", "p");
        save("0", "s2", "李四", "p");
        List<SsUser> users = list();
        assertEquals(2, users.size());
        // index counts from 1 in list order.
        assertEquals(2, users.get(1).getIndex());
        assertEquals("李四", users.get(1).getTruename());
        // The new account logs in with the password it was given, yet the stored value differs
        // from it, so saving encodes the password rather than keeping it raw.
        mvc.perform(formLogin("/login").user("s2").password("p")).andExpect(redirectedUrl("/score/index"));
        assertNotEquals("p", jdbc.queryForObject("SELECT password FROM ss_user WHERE username = 's2'", String.class));

        int id = users.get(0).getId();
        // An empty password on update leaves the old one in place, so logging in with p still
        // succeeds afterwards.
        save("" + id, "s1", "王五", "");
        mvc.perform(get("/student/toUpdate").param("id", "" + id)).andExpect(content().string(containsString("王五")));
        mvc.perform(formLogin("/login").user("s1").password("p")).andExpect(redirectedUrl("/score/index"));
        // Only the updated account is deleted, and the other stays as the sole row.
        mvc.perform(get("/student/delStudent").param("id", "" + id)).andExpect(content().string(containsString("\"code\":200")));
        users = list();
        assertEquals(1, users.size());
        assertEquals("李四", users.get(0).getTruename());
    }
}

/*
 * Drives the class pages end to end through MockMvc as a mocked admin. It reads results both from
 * rendered content and from the model the controller passes to its view. Spring rolls back each
 * test's transaction afterwards, so clearing ss_class here does not leak into other tests.
 */
package com.sysaza.student.controller;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.sysaza.student.vo.SsClass;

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
class ClassControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    @SuppressWarnings("unchecked")
    List<SsClass> list() throws Exception {
        // getModelAndView is null when no view is rendered, so this helper only suits the list
        // endpoint. The cast is unchecked because the model holds Object values.
        return (List<SsClass>) mvc.perform(get("/class/getAllClass")).andReturn().getModelAndView().getModel().get("classList");
    }

    @Test
    void addEditListDelete() throws Exception {
        jdbc.update("DELETE FROM ss_class");
        for (String name : new String[]{"一班", "二班"}) {
            // An empty id selects the add path, as the expected 添加成功 reply shows. csrf() is needed
            // because the security chain leaves CSRF protection on for POST requests.
            mvc.perform(post("/class/modifyClass").param("id", "").param("name", name).with(csrf()))
                    .andExpect(content().string(containsString("添加成功")));
        }
        // Relies on the list returning classes in insertion order, so element 0 is 一班.
        int id = list().get(0).getId();
        mvc.perform(post("/class/modifyClass").param("id", "" + id).param("name", "三班").with(csrf()))
                .andExpect(content().string(containsString("修改成功")));
        List<SsClass> classes = list();
        assertEquals("三班", classes.get(0).getName());
        assertEquals("二班", classes.get(1).getName());
        // index counts from 1, so the second row shows 2.
        assertEquals(2, classes.get(1).getIndex());
        mvc.perform(get("/class/getAllClass")).andExpect(content().string(containsString("二班")));
        mvc.perform(get("/class/toModify").param("id", "" + id)).andExpect(content().string(containsString("三班")));

        mvc.perform(get("/class/deleteClass").param("id", "" + id)).andExpect(content().string(containsString("\"code\":200")));
        assertEquals(1, list().size());
        // Without an id, the delete reports code 500 in its JSON instead of failing the request.
        mvc.perform(get("/class/deleteClass")).andExpect(content().string(containsString("\"code\":500")));
    }
}

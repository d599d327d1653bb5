/*
 * Exercises the project pages as a mocked admin. It checks that a project keeps its teacher and
 * that listings show the teacher's true name joined from ss_user. The teacher is inserted straight
 * into the database after every user except admin is removed, and the test transaction rolls all
 * of it back.
 */
package com.sysaza.student.controller;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.sysaza.student.vo.SsProject;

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
class ProjectControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    @SuppressWarnings("unchecked")
    List<SsProject> list() throws Exception {
        return (List<SsProject>) mvc.perform(get("/project/getProjects")).andReturn().getModelAndView().getModel().get("projectList");
    }

    @Test
    void addWithTeacherEditDelete() throws Exception {
        jdbc.update("DELETE FROM ss_project");
        jdbc.update("DELETE FROM ss_user WHERE username <> 'admin'");
        jdbc.update("INSERT INTO ss_user(username, truename, password, type) VALUES ('t1', '张老师', 't1', 1)");
        int teacherId = jdbc.queryForObject("SELECT id FROM ss_user WHERE username = 't1'", Integer.class);
        // With no id, the edit form still renders its teacher choices, so the newly inserted
        // teacher appears by name.
        mvc.perform(get("/project/toModify")).andExpect(content().string(containsString("张老师")));
        // Unlike the class test, id 0 marks a new project here, as the 添加成功 reply confirms.
        mvc.perform(post("/project/modifyProject").param("id", "0").param("name", "数学")
                .param("teacherId", "" + teacherId).with(csrf())).andExpect(content().string(containsString("添加成功")));
        // The table was emptied above, so element 0 is the project just added.
        SsProject project = list().get(0);
        assertEquals("张老师", project.getTeacherName());
        mvc.perform(get("/project/getProjects")).andExpect(content().string(containsString("张老师")));

        // Sending the same id again takes the update path, which answers 修改成功.
        mvc.perform(post("/project/modifyProject").param("id", "" + project.getId()).param("name", "语文")
                .param("teacherId", "" + teacherId).with(csrf())).andExpect(content().string(containsString("修改成功")));
        assertEquals("语文", list().get(0).getName());
        mvc.perform(get("/project/delProject").param("id", "" + project.getId())).andExpect(content().string(containsString("删除成功")));
        assertEquals(0, list().size());
        // Deleting a nonexistent id 0 reports code 500, so delete failures show up in the JSON
        // code.
        mvc.perform(get("/project/delProject").param("id", "0")).andExpect(content().string(containsString("\"code\":500")));
    }
}

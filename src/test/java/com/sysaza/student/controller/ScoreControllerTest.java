/*
 * Walks the score workflow with real form logins rather than a mocked user, so the session holds
 * the logged-in account. This lets the test check that a student's listing shows only that
 * student's marks. Two students are inserted into class 9999, each with their username as a
 * plain-text password, which the mixed encoder accepts. Every request names class and project
 * 9999, so all scores written and read belong to that pair.
 */
package com.sysaza.student.controller;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.sysaza.student.vo.SsScore;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class ScoreControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    MockHttpSession login(String username) throws Exception {
        // Posting to /login runs real authentication and the success handler. The returned session
        // carries the user attribute to later requests.
        return (MockHttpSession) mvc.perform(formLogin("/login").user(username).password(username))
                .andReturn().getRequest().getSession();
    }

    @SuppressWarnings("unchecked")
    List<SsScore> scores(MockHttpSession session) throws Exception {
        // Uses the same class and project as send, so it lists exactly the scores this test wrote.
        return (List<SsScore>) mvc.perform(get("/score/getScore").param("classId", "9999").param("projectId", "9999").session(session))
                .andReturn().getModelAndView().getModel().get("scoreList");
    }

    String send(MockHttpSession session, MockHttpServletRequestBuilder request) throws Exception {
        // Adds the shared class and project ids and a CSRF token to any POST, then returns the raw
        // JSON body for exact comparison.
        return mvc.perform(request.session(session).param("projectId", "9999").param("classId", "9999")
                .with(csrf()))
                .andReturn().getResponse().getContentAsString();
    }

    @Test
    void enterListUpdateDelete() throws Exception {
        jdbc.update("DELETE FROM ss_user WHERE username <> 'admin'");
        for (String name : new String[]{"s1", "s2"}) {
            jdbc.update("INSERT INTO ss_user(username, truename, password, type, class_id) VALUES (?, ?, ?, 2, 9999)", name, "学生" + name, name);
        }
        MockHttpSession admin = login("admin");
        mvc.perform(get("/score/toAdd").param("classId", "9999").session(admin)).andExpect(content().string(containsString("学生s2")));
        List<Integer> ids = jdbc.queryForList("SELECT id FROM ss_user WHERE class_id = 9999 ORDER BY id", Integer.class);
        // One score for two ids is rejected as a whole with code 500, and the next check shows
        // that nothing was stored.
        assertEquals("{\"code\":500,\"message\":\"id和成绩个数不对应！\"}", send(admin, post("/score/addScore")
                .param("ids[]", "" + ids.get(0), "" + ids.get(1)).param("scores[]", "90")));
        assertEquals(0, scores(admin).size());
        String reply = send(admin, post("/score/addScore").param("ids[]", "" + ids.get(0), "" + ids.get(1)).param("scores[]", "90", "80"));
        assertEquals("{\"code\":200,\"message\":\"添加成功！\"}", reply);

        // The assertions rely on scores listed in student order: s1 first, then s2 with 80.
        List<SsScore> scores = scores(admin);
        assertEquals(2, scores.size());
        assertEquals("学生s1", scores.get(0).getUserName());
        assertEquals(80f, scores.get(1).getScore());

        // Logged in as s2, the same query returns only that student's own row.
        List<SsScore> own = scores(login("s2"));
        assertEquals(1, own.size());
        assertEquals("学生s2", own.get(0).getUserName());

        // The edit form prints each Float score, so 80f renders as 80.0.
        mvc.perform(get("/score/toUpdate").param("classId", "9999").param("projectId", "9999").session(admin))
                .andExpect(content().string(containsString("value=\"80.0\"")));
        // scoreIds pairs each posted mark with its existing row. The reply counts both rows,
        // including the one left at 80.
        reply = send(admin, post("/score/updateScore").param("ids[]", "" + ids.get(0), "" + ids.get(1))
                .param("scores[]", "95", "80").param("scoreIds[]", "" + scores.get(0).getId(), "" + scores.get(1).getId()));
        assertEquals("{\"code\":200,\"message\":\"修改成功2个！\"}", reply);
        assertEquals(95f, scores(admin).get(0).getScore());

        // The score ids captured before the update still work, because updating keeps the same
        // rows.
        mvc.perform(get("/score/delScore").param("id", "" + scores.get(0).getId()).session(admin))
                .andExpect(content().string(containsString("\"code\":200")));
        assertEquals(1, scores(admin).size());
    }
}

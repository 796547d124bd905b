/*
 * Exercises the /init/classname endpoints, which take form parameters rather than JSON. Their
 * answers come in several shapes: create and update give a message, get gives data, list gives
 * rows and total at the top level, and delete gives statusCode on success or code on failure.
 * gongxu is unique per test instance, so every list filter sees only this test's teams.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClassnameControllerTest extends ApiTest {

    /** The 工序 of this test's teams, to keep them apart from other rows. */
    private final String gongxu = unique("GX");

    /** Creates the team from form fields and answers its id. */
    private long team(String name) throws Exception {
        // Create answers only a message, so the id is found by listing on gongxu and name.
        JSONObject result = postParams("/init/classname/create", "gongxu", gongxu, "name", name, "classMonitor", "李四");
        assertEquals("班组添加成功！", result.getString("message"));
        JSONArray rows = list("search_EQ_gongxu", gongxu, "search_EQ_name", name);
        return rows.getJSONObject(0).getLongValue("id");
    }

    private JSONArray list(Object... params) throws Exception {
        return get("/init/classname/list", params).getJSONArray("rows");
    }

    @Test
    void createSavesTheFormFields() throws Exception {
        long id = team("甲班");
        JSONObject saved = get("/init/classname/get/" + id).getJSONObject("data");
        assertEquals(gongxu, saved.getString("gongxu"));
        assertEquals("李四", saved.getString("classMonitor"));
    }

    @Test
    void getAnswersOneTeam() throws Exception {
        long id = team("甲班");
        assertEquals("甲班", get("/init/classname/get/" + id).getJSONObject("data").getString("name"));
        // An unknown id gives no data rather than a fail code.
        assertNull(get("/init/classname/get/" + Long.MAX_VALUE).get("data"));
    }

    @Test
    void updateBindsOntoTheStoredTeam() throws Exception {
        long id = team("甲班");
        // Only id and name are sent. The update is applied onto the stored team, so classMonitor
        // and gongxu keep their values.
        assertEquals("班组修改成功！", postParams("/init/classname/update", "id", id, "name", "乙班").getString("message"));
        JSONObject saved = get("/init/classname/get/" + id).getJSONObject("data");
        assertEquals("乙班", saved.getString("name"));
        assertEquals("李四", saved.getString("classMonitor"), "fields left out keep their stored values");
        assertEquals(gongxu, saved.getString("gongxu"));
        // Updating an id with no stored team answers code 400.
        assertEquals(400, postParams("/init/classname/update", "id", Long.MAX_VALUE, "name", "x").getIntValue("code"));
    }

    @Test
    void deleteRemovesOne() throws Exception {
        long id = team("甲班");
        // A delete that succeeds answers statusCode 200. Deleting the same id again fails with
        // code 400.
        assertEquals(200, postParams("/init/classname/delete/" + id).getIntValue("statusCode"));
        assertNull(get("/init/classname/get/" + id).get("data"));
        assertEquals(400, postParams("/init/classname/delete/" + id).getIntValue("code"));
    }

    @Test
    void deleteManyRemovesEachId() throws Exception {
        long a = team("甲班");
        long b = team("乙班");
        team("丙班");
        // One ids parameter carries both ids, separated by a comma; the third team is left alone.
        assertEquals(200, postParams("/init/classname/delete", "ids", a + "," + b).getIntValue("statusCode"));
        JSONArray left = list("search_EQ_gongxu", gongxu);
        assertEquals(1, left.size());
        assertEquals("丙班", left.getJSONObject(0).getString("name"));
    }

    @Test
    void listPagesTheFilteredTeams() throws Exception {
        team("甲班");
        team("乙班");
        // With rows=1, page 2 holds the second team, while total still counts both.
        JSONObject page = get("/init/classname/list", "page", 2, "rows", 1, "search_EQ_gongxu", gongxu);
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // A filter that matches nothing gives an empty rows array.
        assertTrue(list("search_EQ_gongxu", gongxu, "search_EQ_name", "丁班").isEmpty());
    }
}

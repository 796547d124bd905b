/*
 * Exercises the /init/classno endpoints in the same form-parameter style as the team endpoints,
 * with the lookup by name added. Each instance's Chinese name is "班" followed by nanoTime, and
 * every filter and lookup uses it, so a test sees only its own shifts. The helper finds a new
 * shift by both names, so each English name is used once per test.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ClassnoControllerTest extends ApiTest {

    /** The Chinese name of this test's shifts, to keep them apart from other rows. */
    private final String name = unique("班");

    /** Creates a shift from form fields and answers its id. */
    private long shift(String english) throws Exception {
        JSONObject result = postParams("/init/classno/create", "classnoname", name, "classnonameeng", english);
        assertEquals("班次添加成功！", result.getString("message"));
        return list("search_EQ_classnoname", name, "search_EQ_classnonameeng", english).getJSONObject(0).getLongValue("id");
    }

    private JSONArray list(Object... params) throws Exception {
        return get("/init/classno/list", params).getJSONArray("rows");
    }

    @Test
    void createSavesTheFormFields() throws Exception {
        long id = shift("Day");
        JSONObject saved = get("/init/classno/get/" + id).getJSONObject("data");
        assertEquals(name, saved.getString("classnoname"));
        assertEquals("Day", saved.getString("classnonameeng"));
    }

    @Test
    void getAnswersOneShift() throws Exception {
        long id = shift("Day");
        assertEquals(id, get("/init/classno/get/" + id).getJSONObject("data").getLongValue("id"));
        assertNull(get("/init/classno/get/" + Long.MAX_VALUE).get("data"));
    }

    @Test
    void updateBindsOntoTheStoredShift() throws Exception {
        long id = shift("Day");
        // Only id and the English name are sent. The Chinese name keeps its stored value.
        assertEquals("班次修改成功！", postParams("/init/classno/update", "id", id, "classnonameeng", "Night").getString("message"));
        JSONObject saved = get("/init/classno/get/" + id).getJSONObject("data");
        assertEquals("Night", saved.getString("classnonameeng"));
        assertEquals(name, saved.getString("classnoname"), "fields left out keep their stored values");
    }

    @Test
    void deleteRemovesOne() throws Exception {
        long id = shift("Day");
        assertEquals(200, postParams("/init/classno/delete/" + id).getIntValue("statusCode"));
        assertNull(get("/init/classno/get/" + id).get("data"));
        // A second delete of the same id fails with code 400.
        assertEquals(400, postParams("/init/classno/delete/" + id).getIntValue("code"));
    }

    @Test
    void listPagesTheFilteredShifts() throws Exception {
        shift("Day");
        shift("Night");
        // With rows=1, the first page holds one of the two shifts, while total counts both.
        JSONObject page = get("/init/classno/list", "page", 1, "rows", 1, "search_EQ_classnoname", name);
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // LIKE "Nig" matches Night but not Day.
        assertEquals(1, list("search_EQ_classnoname", name, "search_LIKE_classnonameeng", "Nig").size());
    }

    @Test
    void getByNameAnswersTheNewestShiftOfTheName() throws Exception {
        shift("Day");
        // Both shifts share the Chinese name. getByName must answer the later one, checked by its
        // id.
        long newer = shift("Day2");
        JSONObject found = get("/init/classno/getByName", "name", name).getJSONObject("data");
        assertEquals(newer, found.getLongValue("id"));
        // A name with no shift gives no data rather than a fail code.
        assertNull(get("/init/classno/getByName", "name", name + "无").get("data"));
    }
}

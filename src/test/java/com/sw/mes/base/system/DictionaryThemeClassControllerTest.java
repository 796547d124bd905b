/*
 * Exercises the dictionary theme-class endpoints, chiefly how priorities are assigned on create
 * and reshuffled by updatePriority. Classes created by one test share a unique name prefix with a
 * one-letter suffix, so LIKE filters on the prefix select only that test's classes. Priorities are
 * read back fresh through GET, because the JSON answered by the create helper is a snapshot taken
 * before any reordering.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DictionaryThemeClassControllerTest extends ApiTest {

    private final String name = unique("CLS-");

    /** Creates a class named name + suffix and answers it. */
    private JSONObject create(String suffix) throws Exception {
        Map<String, Object> dto = new HashMap<>();
        dto.put("name", name + suffix);
        assertEquals(200, postJson("/dictionaryThemeClass/create", dto).getIntValue("code"));
        return get("/dictionaryThemeClass/listAll", "search_EQ_name", name + suffix).getJSONArray("data").getJSONObject(0);
    }

    private int priority(JSONObject themeClass) throws Exception {
        // Reads the current priority by id, since earlier updatePriority calls may have shifted
        // it.
        return get("/dictionaryThemeClass/" + themeClass.getLongValue("id")).getJSONObject("data").getIntValue("priority");
    }

    @Test
    void createPutsTheClassLastWithTheUser() throws Exception {
        JSONObject a = create("A");
        JSONObject b = create("B");
        // Each new class takes the next priority after the last: if A got 7, B gets 8.
        assertEquals(a.getIntValue("priority") + 1, b.getIntValue("priority"));
        // userUpdate is filled from the request's user on create.
        assertEquals(USER_NAME, b.getString("userUpdate"));
    }

    @Test
    void listAllSortsByPriority() throws Exception {
        JSONObject a = create("A");
        JSONObject b = create("B");
        // Moving B to A's priority makes B sort first in listAll, which orders by priority
        // ascending.
        postParams("/dictionaryThemeClass/updatePriority", "id", b.getLongValue("id"), "priority", a.getIntValue("priority"));
        assertEquals(name + "B", get("/dictionaryThemeClass/listAll", "search_LIKE_name", name).getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("A");
        create("B");
        // rows 1 returns one class on the page while total still counts both.
        JSONObject page = get("/dictionaryThemeClass/listByPage", "page", 1, "rows", 1, "search_LIKE_name", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getUpdateAndDeleteOneClass() throws Exception {
        long id = create("A").getLongValue("id");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("name", name + "X");
        assertEquals(200, postJson("/dictionaryThemeClass/update", change).getIntValue("code"));
        assertEquals(name + "X", get("/dictionaryThemeClass/" + id).getJSONObject("data").getString("name"));

        assertEquals(200, postParams("/dictionaryThemeClass/delete", "ids", id).getIntValue("code"));
        assertEquals("该字典分类不存在", get("/dictionaryThemeClass/" + id).getString("message"));
        // After delete, an update of the same id reports that the original record is missing.
        assertEquals("原信息不存在", postJson("/dictionaryThemeClass/update", change).getString("message"));
        change.remove("id");
        assertEquals("id不能为空", postJson("/dictionaryThemeClass/update", change).getString("message"));
    }

    @Test
    void updatePriorityShiftsTheClassesBetweenAndClampsTheTarget() throws Exception {
        JSONObject a = create("A");
        JSONObject b = create("B");
        JSONObject c = create("C");
        int first = a.getIntValue("priority");

        // Starting from A=p, B=p+1, C=p+2, moving C to p gives C the target and shifts A and B,
        // which lay between, up by one.
        assertEquals(200, postParams("/dictionaryThemeClass/updatePriority", "id", c.getLongValue("id"), "priority", first).getIntValue("code"));
        assertEquals(first, priority(c));
        assertEquals(first + 1, priority(a));
        assertEquals(first + 2, priority(b));

        // C is last again: a target above the largest priority becomes the largest.
        postParams("/dictionaryThemeClass/updatePriority", "id", c.getLongValue("id"), "priority", 9_999_999);
        assertEquals(first, priority(a));
        assertEquals(first + 1, priority(b));
        assertEquals(first + 2, priority(c));

        // Long.MAX_VALUE is an id no class holds, so updatePriority reports the record as missing.
        assertEquals("原信息不存在", postParams("/dictionaryThemeClass/updatePriority", "id", Long.MAX_VALUE, "priority", 1).getString("message"));
    }
}

/*
 * Exercises the painting-line rule endpoints: create, page, list, get, update and delete, plus
 * removal of a line's details along with the line. Every rule name starts with the instance's
 * name, so LIKE searches on it find only this class's rules, and idOf reads an id back by exact
 * name. line fills every field a create needs, and tests remove or alter entries to check defaults
 * and the name and length rules. The update tests send only some fields and then read the row back
 * to see which stored values were kept.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PaintingLineControllerTest extends ApiTest {

    /**
     * Prefix of every rule name made here; the LIKE filter on it keeps other rules out of the
     * counts.
     */
    private final String name = unique("PL-");

    /**
     * shortest and tail may be null; tail is a Number so that a decimal such as 39.5 can be sent.
     */
    private Map<String, Object> line(String ruleName, Integer shortest, Number tail) {
        Map<String, Object> line = new HashMap<>();
        line.put("ruleName", ruleName);
        line.put("specs", "M6");
        line.put("dopant", "B");
        line.put("ruleType", 1);
        line.put("finishStatus", 0);
        line.put("userCreate", USER_NAME);
        line.put("gmtCreate", "2026-01-02 03:04:05");
        line.put("shortestSegmentLength", shortest);
        line.put("tailFixedLength", tail);
        return line;
    }

    private JSONObject create(String ruleName, Integer shortest, Number tail) throws Exception {
        return postJson("/paintingLine/create", line(ruleName, shortest, tail));
    }

    private JSONArray listAll(String ruleName) throws Exception {
        return get("/paintingLine/listAll", "search_LIKE_ruleName", ruleName).getJSONArray("data");
    }

    /**
     * Takes the first row whose name equals ruleName exactly.
     */
    private long idOf(String ruleName) throws Exception {
        return get("/paintingLine/listAll", "search_EQ_ruleName", ruleName).getJSONArray("data").getJSONObject(0).getLongValue("id");
    }

    @Test
    void createThenListByPageGivesOnePageAndTheTotal() throws Exception {
        assertEquals(200, create(name + "-a", 40, 50).getIntValue("code"));
        assertEquals(200, create(name + "-b", null, null).getIntValue("code"));

        // Two rules at one row per page: page 2 holds one row and the total still counts both.
        JSONObject page = get("/paintingLine/listByPage", "page", 2, "rows", 1, "search_LIKE_ruleName", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void statusFieldsLeftOutAreSavedAsZero() throws Exception {
        // Without ruleType and finishStatus each is stored as 0; the second rule, sent with
        // ruleType 1, keeps 1, so 0 applies only when the field is left out.
        Map<String, Object> bare = line(name, null, null);
        bare.remove("ruleType");
        bare.remove("finishStatus");
        assertEquals(200, postJson("/paintingLine/create", bare).getIntValue("code"));
        JSONObject saved = get("/paintingLine/" + idOf(name)).getJSONObject("data");
        assertEquals(Integer.valueOf(0), saved.getInteger("ruleType"));
        assertEquals(Integer.valueOf(0), saved.getInteger("finishStatus"));
        create(name + "-1", null, null);
        assertEquals(Integer.valueOf(1), get("/paintingLine/" + idOf(name + "-1")).getJSONObject("data").getInteger("ruleType"));
    }

    @Test
    void listAllFiltersByName() throws Exception {
        create(name, 40, 50);

        JSONArray found = listAll(name);
        assertEquals(1, found.size());
        assertEquals(50, found.getJSONObject(0).getIntValue("tailFixedLength"));
        // The suffix "-none" matches no rule name, so the filter returns an empty list.
        assertEquals(0, listAll(name + "-none").size());
    }

    @Test
    void getUpdateAndDeleteOneLineWithItsDetails() throws Exception {
        create(name, 40, 50);
        long id = idOf(name);
        assertEquals(40, get("/paintingLine/" + id).getJSONObject("data").getIntValue("shortestSegmentLength"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        // The update sends the row's own name again; it passes, so the name check leaves out the
        // row being changed, and the stored tail of 50 is kept.
        change.put("ruleName", name);
        change.put("headDefaultReason", "changed");
        assertEquals(200, postJson("/paintingLine/update", change).getIntValue("code"), "its own name does not collide");
        JSONObject updated = get("/paintingLine/" + id).getJSONObject("data");
        assertEquals("changed", updated.getString("headDefaultReason"));
        assertEquals(50, updated.getIntValue("tailFixedLength"));

        // A detail tied to this line by lineId; after the line is deleted, listing details by that
        // lineId gives none.
        Map<String, Object> detail = new HashMap<>();
        detail.put("lineId", id);
        detail.put("minLength", 1);
        detail.put("maxLength", 2);
        detail.put("userCreate", USER_NAME);
        detail.put("userUpdate", USER_NAME);
        detail.put("gmtCreate", "2026-01-02 03:04:05");
        detail.put("gmtUpdate", "2026-01-02 03:04:05");
        assertEquals(200, postJson("/paintingLineDetails/createList", List.of(detail)).getIntValue("code"));

        assertEquals(200, postParams("/paintingLine/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/paintingLine/" + id).getIntValue("code"));
        assertEquals(0, get("/paintingLineDetails/listAll", "search_EQ_lineId", id).getJSONArray("data").size(), "its details go with it");
    }

    @Test
    void namesMustBeUniqueAndNotBlank() throws Exception {
        create(name, null, null);
        create(name + "-other", null, null);

        // The name padded with spaces is refused as a duplicate, showing names are compared after
        // trimming; an all-space name is refused as blank and the "-other" rule still appears
        // once.
        assertEquals("相同的画线规则已存在,请重新选择", create(" " + name + " ", null, null).getString("message"), "names are compared trimmed");
        assertEquals("划线规则名称不允许为空字符", create("  ", null, null).getString("message"));
        assertEquals(1, listAll(name + "-other").size());

        // Renaming a rule to another rule's name is refused with the same duplicate message.
        Map<String, Object> rename = new HashMap<>();
        rename.put("id", idOf(name));
        rename.put("ruleName", name + "-other");
        assertEquals("相同的画线规则已存在,请重新选择", postJson("/paintingLine/update", rename).getString("message"));
    }

    @Test
    void theTailMayNotBeShorterThanTheShortestSegment() throws Exception {
        // Shortest 40 and tail 40 are accepted, so equal lengths pass; the update sends only tail
        // 39.5, which is checked against the stored 40, refused, and the stored tail stays 40.
        create(name, 40, 40);
        long id = idOf(name);

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("tailFixedLength", 39.5);
        assertEquals("尾部定长比最短分段长度短！", postJson("/paintingLine/update", change).getString("message"),
                "checked against the stored shortest length");
        assertEquals(40, get("/paintingLine/" + id).getJSONObject("data").getIntValue("tailFixedLength"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // Integer.MAX_VALUE stands for an id with no row; an update without id and one with that
        // id are refused with different messages.
        assertEquals("该画线规则不存在", get("/paintingLine/" + Integer.MAX_VALUE).getString("message"));
        assertEquals("id不能为空", postJson("/paintingLine/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/paintingLine/update", missing).getString("message"));
    }
}

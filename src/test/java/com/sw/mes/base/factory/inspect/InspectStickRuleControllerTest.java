/*
 * Exercises the stick inspection rule endpoints. A rule carries lists of back-cut rules and
 * resistivity ranges, which come back from the server as parsed JSON arrays. A test's rules share
 * a unique ruleName and differ by specs, and create() posts one and finds its id by both. The
 * update test shows how the lists are merged: a non-empty list replaces the stored one, and an
 * empty list keeps it.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class InspectStickRuleControllerTest extends ApiTest {

    private final String ruleName = unique("STICK-");

    /**
     * One cut rule for the given grade, with an empty list of cut lines, wrapped in a
     * single-element list.
     */
    private static List<Object> backCut(String grade, int cutNum) {
        Map<String, Object> cut = new HashMap<>();
        cut.put("cutRuleName", "cut " + grade);
        cut.put("productGrade", grade);
        cut.put("cutNum", cutNum);
        cut.put("backCutRuleLineDtos", Collections.emptyList());
        return Arrays.asList(cut);
    }

    /**
     * Only the head back-cut list and one resistivity range are set; tailBackCutList is left out
     * so the create test can check that it comes back null.
     */
    private Map<String, Object> rule(String specs) {
        Map<String, Object> poor = new HashMap<>();
        poor.put("reason", "low");
        poor.put("backCutLength", 30);
        poor.put("resistivityMin", 1);
        poor.put("resistivityMax", 3);
        Map<String, Object> rule = new HashMap<>();
        rule.put("ruleName", ruleName);
        rule.put("specs", specs);
        rule.put("dopant", "B");
        rule.put("headBackCutList", backCut("A", 2));
        rule.put("resistivityPoorList", Arrays.asList(poor));
        return rule;
    }

    private int create(String specs) throws Exception {
        assertEquals(200, postJson("/inspectStickRule/create", rule(specs)).getIntValue("code"));
        // ruleName and specs together pick out the rule just made, since each test uses its own
        // ruleName and a specs value only once.
        return get("/inspectStickRule/listAll", "search_EQ_ruleName", ruleName, "search_EQ_specs", specs).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createStoresTheRuleListsAsJson() throws Exception {
        JSONObject saved = get("/inspectStickRule/" + create("210")).getJSONObject("data");
        assertEquals(2, saved.getJSONArray("headBackCutList").getJSONObject(0).getIntValue("cutNum"));
        assertEquals(30, saved.getJSONArray("resistivityPoorList").getJSONObject(0).getIntValue("backCutLength"));
        // A list that was not sent comes back absent, not as an empty array.
        assertNull(saved.get("tailBackCutList"));
        assertEquals(USER_NAME, saved.getString("userCreate"));
    }

    @Test
    void listAllFiltersByTheSearchParametersAndParsesTheLists() throws Exception {
        create("210");
        create("182");
        assertEquals(2, get("/inspectStickRule/listAll", "search_EQ_ruleName", ruleName).getJSONArray("data").size());
        JSONObject one = get("/inspectStickRule/listAll", "search_EQ_ruleName", ruleName, "search_EQ_specs", "182").getJSONArray("data").getJSONObject(0);
        // Rows from listAll also carry their lists parsed into arrays, so productGrade can be read
        // from the head list.
        assertEquals("A", one.getJSONArray("headBackCutList").getJSONObject(0).getString("productGrade"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("210");
        create("182");
        JSONObject page = get("/inspectStickRule/listByPage", "page", 1, "rows", 1, "search_EQ_ruleName", ruleName).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneRule() throws Exception {
        assertEquals("210", get("/inspectStickRule/" + create("210")).getJSONObject("data").getString("specs"));
        assertEquals("该毛棒检验规则不存在", get("/inspectStickRule/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateReplacesTheListsItIsGivenAndKeepsTheOthers() throws Exception {
        int id = create("210");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "checked");
        change.put("tailBackCutList", backCut("C", 4));
        // An empty head list is sent beside a non-empty tail list, so one update shows both the
        // replace case and the keep case.
        change.put("headBackCutList", Collections.emptyList());
        assertEquals(200, postJson("/inspectStickRule/update", change).getIntValue("code"));
        JSONObject updated = get("/inspectStickRule/" + id).getJSONObject("data");
        assertEquals("checked", updated.getString("remark"));
        assertEquals(4, updated.getJSONArray("tailBackCutList").getJSONObject(0).getIntValue("cutNum"));
        assertEquals(2, updated.getJSONArray("headBackCutList").getJSONObject(0).getIntValue("cutNum"), "an empty list leaves the stored one");
        assertEquals(USER_NAME, updated.getString("userUpdate"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/inspectStickRule/update", change).getString("message"));
        // A full rule without an id is refused with the id-required message; update does not
        // create a rule.
        assertEquals("id不能为空", postJson("/inspectStickRule/update", rule("210")).getString("message"));
    }

    @Test
    void deleteRemovesTheRule() throws Exception {
        int id = create("210");
        assertEquals(200, postParams("/inspectStickRule/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/inspectStickRule/" + id).getIntValue("code"));
    }
}

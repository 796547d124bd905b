/*
 * Exercises the product assembly rule endpoints: createList, paging and listing order, lookups by
 * station and by issue point, update and delete. It also checks the bodies sent to "fls", which
 * the pushes helper from WmsInputRuleControllerTest returns for a station. Every station name
 * starts with the instance's station, so LIKE searches on it find only this class's rules.
 * createList posts one JSON array, and when one station already has a rule, the rules saved before
 * it stay saved.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.sw.mes.base.factory.inspect.WmsInputRuleControllerTest.pushes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProductAssemblyRuleControllerTest extends ApiTest {

    /**
     * Prefix of every station name made here; the LIKE filters on it keep other rules out.
     */
    private final String station = unique("ST-");

    /**
     * issuePoint is the station followed by "-B12", which findRuleByIssuePoint matches in part;
     * shortestLength 12.5 checks how numbers are pushed.
     */
    private Map<String, Object> rule(String station, Integer ruleType, Integer priority) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("station", station);
        rule.put("issuePoint", station + "-B12");
        rule.put("productGrade", "A1,A2");
        rule.put("specs", "M6");
        rule.put("shortestLength", 12.5);
        rule.put("ruleType", ruleType);
        rule.put("priority", priority);
        rule.put("userCreate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        return rule;
    }

    private JSONObject createList(Map<?, ?>... rules) throws Exception {
        return postJson("/ProductAssemblyRule/createList", List.of(rules));
    }

    /**
     * Keeps the order the response gave, so tests can compare listing order.
     */
    private JSONArray stations(JSONArray rules) {
        JSONArray stations = new JSONArray();
        rules.forEach(rule -> stations.add(((JSONObject) rule).getString("station")));
        return stations;
    }

    @Test
    void createListSavesEachRuleAndPushesItToTheFls() throws Exception {
        // Each station gets one push with mode "rules", a non-empty reqCode, shortestLength as the
        // text "12.5", and the id the rule was saved under.
        assertEquals(200, createList(rule(station + "a", 1, 1), rule(station + "b", 1, 2)).getIntValue("code"));

        for (String s : new String[] {station + "a", station + "b"}) {
            List<JSONObject> pushed = pushes("fls", s, 1);
            assertEquals(1, pushed.size(), s);
            assertEquals("rules", pushed.get(0).getString("mode"));
            assertTrue(pushed.get(0).getString("reqCode").length() > 0);
            JSONObject sent = pushed.get(0).getJSONArray("rules").getJSONObject(0);
            assertEquals("12.5", sent.getString("shortestLength"), "sent as text");
            assertEquals(get("/ProductAssemblyRule/findRuleByStation", "station", s).getJSONObject("data").getLongValue("id"), sent.getLongValue("id"));
        }
    }

    @Test
    void aStationThatHasARuleStopsTheList() throws Exception {
        createList(rule(station, 1, 1));

        // The second entry's station already has a rule: the entry before it is saved, the one
        // after it is not, and the station still has only one rule.
        JSONObject result = createList(rule(station + "-new", 1, 1), rule(station, 1, 1), rule(station + "-late", 1, 1));
        assertEquals(station + ":该工位的组托规则已存在,请重新命名", result.getString("message"));
        assertEquals(200, get("/ProductAssemblyRule/findRuleByStation", "station", station + "-new").getIntValue("code"), "rules before it stay saved");
        assertEquals(400, get("/ProductAssemblyRule/findRuleByStation", "station", station + "-late").getIntValue("code"));
        assertEquals(1, get("/ProductAssemblyRule/listAll", "search_EQ_station", station).getJSONArray("data").size());
    }

    @Test
    void listByPageSortsByRuleTypeDescendingThenPriority() throws Exception {
        // Sorting puts ruleType descending, then priority ascending: c (1,1), b (1,2), then a
        // (0,1); a page of two holds c and b, with a total of 3.
        createList(rule(station + "a", 0, 1), rule(station + "b", 1, 2), rule(station + "c", 1, 1));

        JSONObject page = get("/ProductAssemblyRule/listByPage", "page", 1, "rows", 2, "search_LIKE_station", station).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(List.of(station + "c", station + "b"), stations(page.getJSONArray("rows")));
    }

    @Test
    void listAllSortsByPriority() throws Exception {
        // Sorting uses priority alone: b (1), c (2), a (3), whatever the ruleType.
        createList(rule(station + "a", 1, 3), rule(station + "b", 0, 1), rule(station + "c", 1, 2));

        JSONArray rules = get("/ProductAssemblyRule/listAll", "search_LIKE_station", station).getJSONArray("data");
        assertEquals(List.of(station + "b", station + "c", station + "a"), stations(rules));
    }

    @Test
    void findRuleNameListGivesTheStations() throws Exception {
        createList(rule(station, 1, 1));

        assertTrue(get("/ProductAssemblyRule/findRuleNameList").getJSONArray("data").contains(station));
    }

    @Test
    void findRuleByStationSetsTheGradeFromTheProductGrade() throws Exception {
        // productGrade "A1,A2" gives grade "A2" and "A1" gives "A1"; a station with no rule gives
        // the not-found message.
        Map<String, Object> a1 = rule(station + "-1", 1, 1);
        a1.put("productGrade", "A1");
        createList(rule(station + "-2", 1, 1), a1);

        assertEquals("A2", get("/ProductAssemblyRule/findRuleByStation", "station", station + "-2").getJSONObject("data").getString("grade"));
        assertEquals("A1", get("/ProductAssemblyRule/findRuleByStation", "station", station + "-1").getJSONObject("data").getString("grade"));
        assertEquals("该成品组托规则不存在", get("/ProductAssemblyRule/findRuleByStation", "station", station + "-3").getString("message"));
    }

    @Test
    void findRuleByIssuePointMatchesPartOfIt() throws Exception {
        createList(rule(station, 1, 1));

        // The search for station plus "-B1" finds the stored "-B12"; "-C" matches no issue point.
        assertEquals(station, get("/ProductAssemblyRule/findRuleByIssuePoint", "issuePoint", station + "-B1").getJSONObject("data").getString("station"));
        assertEquals("该成品组托规则不存在", get("/ProductAssemblyRule/findRuleByIssuePoint", "issuePoint", station + "-C").getString("message"));
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        createList(rule(station, 1, 1));
        long id = get("/ProductAssemblyRule/findRuleByStation", "station", station).getJSONObject("data").getLongValue("id");
        assertEquals(station, get("/ProductAssemblyRule/" + id).getJSONObject("data").getString("station"));

        // Only specs changes to M10; productGrade keeps "A1,A2", and among the station's pushes
        // one carries specs M10.
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("specs", "M10");
        assertEquals(200, postJson("/ProductAssemblyRule/update", change).getIntValue("code"));
        JSONObject updated = get("/ProductAssemblyRule/" + id).getJSONObject("data");
        assertEquals("M10", updated.getString("specs"));
        assertEquals("A1,A2", updated.getString("productGrade"));
        assertTrue(pushes("fls", station, 2).stream()
                .anyMatch(body -> "M10".equals(body.getJSONArray("rules").getJSONObject(0).getString("specs"))), "the update is pushed too");

        assertEquals(200, postParams("/ProductAssemblyRule/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/ProductAssemblyRule/" + id).getIntValue("code"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A rule without userCreate fails with code 400 and nothing is saved; updates without id
        // or with an id that has no row are refused.
        Map<String, Object> noCreator = rule(station, 1, 1);
        noCreator.remove("userCreate");
        assertEquals(400, createList(noCreator).getIntValue("code"));
        assertEquals(0, get("/ProductAssemblyRule/listAll", "search_EQ_station", station).getJSONArray("data").size());
        assertEquals("id不能为空", postJson("/ProductAssemblyRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/ProductAssemblyRule/update", missing).getString("message"));
    }
}

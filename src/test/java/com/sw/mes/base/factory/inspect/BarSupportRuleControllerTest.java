/*
 * Drives the endpoints for group-holding rules, whose createList saves several rules in one
 * request. Every groupName begins with the instance's group value, so listAll's LIKE filter sees
 * only this test's rules; createOne saves a rule named exactly group and reads its id as the first
 * row. The tests cover search, paging, get, the name list, lookup by whole group name, partial
 * update, delete, and createList refusing a whole list when one name is taken.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BarSupportRuleControllerTest extends ApiTest {

    private final String group = unique("GRP-");

    /**
     * tornieNum is fixed at 6 so that a read-back value can be checked.
     */
    private Map<String, Object> rule(String groupName, String specs) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("groupName", groupName);
        rule.put("specs", specs);
        rule.put("tornieNum", 6);
        return rule;
    }

    /**
     * The rules go as one JSON array body.
     */
    private JSONObject createList(Object... rules) throws Exception {
        return postJson("/barSupportRule/createList", Arrays.asList(rules));
    }

    private JSONArray listAll() throws Exception {
        return get("/barSupportRule/listAll", "search_LIKE_groupName", group).getJSONArray("data");
    }

    private int createOne() throws Exception {
        assertEquals(200, createList(rule(group, "210")).getIntValue("code"));
        // Row 0 is the new rule only because createOne runs before any other rule of this test.
        return listAll().getJSONObject(0).getIntValue("id");
    }

    @Test
    void createListSavesEachRule() throws Exception {
        assertEquals(200, createList(rule(group + "a", "210"), rule(group + "b", "182")).getIntValue("code"));
        JSONArray saved = listAll();
        assertEquals(2, saved.size());
        // Both saved rules have tornieNum 6, so whichever comes first will do.
        assertEquals(6, saved.getJSONObject(0).getIntValue("tornieNum"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        createList(rule(group + "a", "210"), rule(group + "b", "182"));
        // The LIKE on group matches both rules and the exact specs filter keeps only the "182"
        // one.
        assertEquals(1, get("/barSupportRule/listAll", "search_LIKE_groupName", group, "search_EQ_specs", "182").getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        createList(rule(group + "a", "210"), rule(group + "b", "182"));
        JSONObject page = get("/barSupportRule/listByPage", "page", 1, "rows", 1, "search_LIKE_groupName", group).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneRule() throws Exception {
        int id = createOne();
        assertEquals(group, get("/barSupportRule/" + id).getJSONObject("data").getString("groupName"));
        assertEquals("该圆棒组托规则不存在", get("/barSupportRule/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void findRuleNameListHoldsTheGroupNames() throws Exception {
        createList(rule(group + "a", "210"), rule(group + "b", "182"));
        // This list is not filtered to this test, so only containment of both names is checked.
        List<String> names = get("/barSupportRule/findRuleNameList").getJSONArray("data").toJavaList(String.class);
        assertTrue(names.containsAll(Arrays.asList(group + "a", group + "b")));
    }

    @Test
    void findRuleByGroupNameMatchesTheWholeName() throws Exception {
        createList(rule(group + "a", "210"), rule(group + "b", "182"));
        assertEquals("182", get("/barSupportRule/findRuleByGroupName", "groupName", group + "b").getJSONObject("data").getString("specs"));
        // group alone is a prefix of both saved names yet finds no rule, so the lookup needs the
        // whole name.
        assertEquals("该圆棒组托规则不存在", get("/barSupportRule/findRuleByGroupName", "groupName", group).getString("message"));
    }

    @Test
    void updateChangesTheGivenFieldsOnly() throws Exception {
        int id = createOne();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("specs", "166");
        assertEquals(200, postJson("/barSupportRule/update", change).getIntValue("code"));
        JSONObject updated = get("/barSupportRule/" + id).getJSONObject("data");
        assertEquals("166", updated.getString("specs"));
        assertEquals(group, updated.getString("groupName"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/barSupportRule/update", change).getString("message"));
        // An empty body has no id and is refused.
        assertEquals("id不能为空", postJson("/barSupportRule/update", new HashMap<>()).getString("message"));
    }

    @Test
    void deleteRemovesTheRule() throws Exception {
        int id = createOne();
        assertEquals(200, postParams("/barSupportRule/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/barSupportRule/" + id).getIntValue("code"));
    }

    @Test
    void aTakenGroupNameRefusesTheWholeList() throws Exception {
        createOne();
        // The taken name is the middle entry; the message names it.
        JSONObject refused = createList(rule(group + "a", "210"), rule(group, "182"), rule(group + "c", "166"));
        assertEquals(group + ":相同的组托规则已存在,请重新命名", refused.getString("message"));
        JSONArray saved = listAll();
        // Only createOne's rule remains, so group+"a", listed before the clash, was not saved
        // either.
        assertEquals(1, saved.size(), "no rule of the refused list is saved");
        assertFalse(saved.stream().anyMatch(r -> ((JSONObject) r).getString("groupName").equals(group + "c")));
    }
}

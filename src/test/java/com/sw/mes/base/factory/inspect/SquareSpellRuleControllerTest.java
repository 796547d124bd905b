/*
 * Checks the /squareSpellRule endpoints and the messages they issue to the fbwms service. Rules
 * are created with this class's specs, read back through the list, page, id and findRuleBySpecs
 * calls, then updated and deleted. pushes, from WmsInputRuleControllerTest, collects the fbwms
 * bodies that contain the specs value. Pushed bodies use their own field names and a type code:
 * "1" for a create and "2" for an update or a delete, and each carries the rule's current fields.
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

class SquareSpellRuleControllerTest extends ApiTest {

    private final String specs = unique("SQ-");

    /**
     * ruleType is an Integer so the null case can reach the server and come back as a failure
     * naming rule_type.
     */
    private JSONObject create(Integer ruleType) throws Exception {
        Map<String, Object> rule = new HashMap<>();
        rule.put("ruleName", specs + "-rule");
        rule.put("specs", specs);
        rule.put("ruleType", ruleType);
        rule.put("productGrade", "A");
        rule.put("experimentGrade", "E");
        rule.put("length", "100-200");
        // collapseLoss 1.25 and isBevel 1 are checked in the pushed body as slope "1.25" and
        // itsLoss "1", both sent as text.
        rule.put("collapseLoss", 1.25);
        rule.put("isBevel", 1);
        rule.put("userCreate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        return postJson("/squareSpellRule/create", rule);
    }

    private JSONArray listAll() throws Exception {
        return get("/squareSpellRule/listAll", "search_EQ_specs", specs).getJSONArray("data");
    }

    @Test
    void createSavesTheRuleAndIssuesItToTheFbWms() throws Exception {
        assertEquals(200, create(1).getIntValue("code"));

        // Waits for the asynchronous issue to fbwms, then compares the pushed body with the saved
        // row.
        List<JSONObject> pushed = pushes("fbwms", specs, 1);
        assertEquals(1, pushed.size());
        JSONObject sent = pushed.get(0);
        assertEquals(listAll().getJSONObject(0).getLongValue("id"), sent.getLongValue("id"));
        assertEquals("1", sent.getString("type"), "1 for a new rule");
        // Fields are renamed on the way out: length becomes lengthRange, productGrade becomes
        // grade and experimentGrade becomes experimentalClass.
        assertEquals("100-200", sent.getString("lengthRange"));
        assertEquals("A", sent.getString("grade"));
        assertEquals("E", sent.getString("experimentalClass"));
        assertEquals("1.25", sent.getString("slope"));
        assertEquals("1", sent.getString("itsLoss"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(1);
        create(0);

        JSONObject page = get("/squareSpellRule/listByPage", "page", 1, "rows", 1, "search_EQ_specs", specs).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersBySpecs() throws Exception {
        create(1);

        assertEquals(1, listAll().size());
        assertEquals(0, get("/squareSpellRule/listAll", "search_EQ_specs", specs + "x").getJSONArray("data").size());
    }

    @Test
    void findRuleBySpecsMatchesSpecsAndRuleType() throws Exception {
        create(1);
        create(0);
        create(0);

        // Type 1 finds the single type-1 rule and type 0 finds both type-0 rules, while a specs
        // value missing its first character finds none.
        assertEquals(1, get("/squareSpellRule/findRuleBySpecs", "specs", specs, "ruleType", 1).getJSONArray("data").size());
        assertEquals(2, get("/squareSpellRule/findRuleBySpecs", "specs", specs, "ruleType", 0).getJSONArray("data").size());
        assertEquals(0, get("/squareSpellRule/findRuleBySpecs", "specs", specs.substring(1), "ruleType", 1).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRuleEachIssued() throws Exception {
        create(1);
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals("A", get("/squareSpellRule/" + id).getJSONObject("data").getString("productGrade"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("length", "150-250");
        assertEquals(200, postJson("/squareSpellRule/update", change).getIntValue("code"));
        JSONObject updated = get("/squareSpellRule/" + id).getJSONObject("data");
        assertEquals("150-250", updated.getString("length"));
        assertEquals("A", updated.getString("productGrade"));

        // The delete is issued as well, so three pushes are awaited in total.
        assertEquals(200, postParams("/squareSpellRule/delete", "ids", id).getIntValue("code"));
        assertEquals("该方棒拼棒规则不存在", get("/squareSpellRule/" + id).getString("message"));
        List<JSONObject> pushed = pushes("fbwms", specs, 3);
        assertEquals(3, pushed.size());
        // Both type-2 bodies carry 150-250, so the delete sends the rule as it stood after the
        // update.
        assertTrue(pushed.stream().filter(body -> "2".equals(body.getString("type"))).allMatch(body -> "150-250".equals(body.getString("lengthRange"))),
                "update and delete send the changed rule as type 2");
        // Exactly two of the three pushes are type 2, which leaves one type-1 push for the create.
        assertEquals(2, pushed.stream().filter(body -> "2".equals(body.getString("type"))).count());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        JSONObject result = create(null);
        assertEquals(400, result.getIntValue("code"));
        // The server's message is passed as the assertion text, so a failure shows what the server
        // actually returned.
        assertTrue(result.getString("message").contains("rule_type"), result.getString("message"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/squareSpellRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/squareSpellRule/update", missing).getString("message"));
    }
}

/*
 * Exercises the picking-rule endpoints over HTTP and checks rule matching by calling
 * PickingRuleService directly. Every rule gets the series run followed by "*", and every listing
 * filters on that exact series, so counts cover only this class's rules. Rule lists such as piece
 * sites, specs, lengths and frequencies are sent as comma-wrapped text. The matching test saves
 * rules that differ in one field at a time and names which piece sites come back for a specs item,
 * length and equipment code.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.factory.inspect.service.PickingRuleService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PickingRuleControllerTest extends ApiTest {

    /** The series of this run's rules: a pattern that the equipment code must match. */
    private final String run = unique("PK");
    /** A specs item of this run, short enough for two of them in the 32 characters of specs. */
    private final String item = "P" + System.nanoTime() % 100_000_000;

    /**
     * Used only by pieces, to call the matching without going through HTTP.
     */
    @Autowired
    private PickingRuleService pickingRuleService;

    /**
     * List fields are comma-wrapped, as in ",T1,"; singleLength holds ranges such as ",100-200,"
     * and may be null, as may frequencyNum.
     */
    private Map<String, Object> rule(String pieceSite, String specs, String singleLength, String frequencyNum) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("pieceSite", pieceSite);
        rule.put("pieceThickness", 0.8);
        rule.put("specs", specs);
        rule.put("series", run + "*");
        rule.put("dopant", ",B,");
        rule.put("singleLength", singleLength);
        rule.put("frequencyNum", frequencyNum);
        rule.put("ruleType", 1);
        rule.put("finishStatus", 0);
        rule.put("userCreate", USER_NAME);
        rule.put("userUpdate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        rule.put("gmtUpdate", "2026-01-02 03:04:05");
        return rule;
    }

    private JSONObject create(String pieceSite, String specs, String singleLength, String frequencyNum) throws Exception {
        return postJson("/pickingRule/create", rule(pieceSite, specs, singleLength, frequencyNum));
    }

    private JSONArray listAll() throws Exception {
        return get("/pickingRule/listAll", "search_EQ_series", run + "*").getJSONArray("data");
    }

    @Test
    void createThenListByPageGivesOnePageAndTheTotal() throws Exception {
        assertEquals(200, create(",T1,", ",M6,", null, null).getIntValue("code"));
        assertEquals(200, create(",T2,", ",M8,", null, null).getIntValue("code"));

        // Two rules at one row per page: page 1 holds one row and the total counts both.
        JSONObject page = get("/pickingRule/listByPage", "page", 1, "rows", 1, "search_EQ_series", run + "*").getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void statusFieldsLeftOutAreSavedAsZero() throws Exception {
        // With ruleType and finishStatus left out, both are stored as 0.
        Map<String, Object> bare = rule(",T1,", ",M6,", null, null);
        bare.remove("ruleType");
        bare.remove("finishStatus");
        assertEquals(200, postJson("/pickingRule/create", bare).getIntValue("code"));
        JSONObject saved = get("/pickingRule/" + listAll().getJSONObject(0).getLongValue("id")).getJSONObject("data");
        assertEquals(Integer.valueOf(0), saved.getInteger("ruleType"));
        assertEquals(Integer.valueOf(0), saved.getInteger("finishStatus"));
    }

    @Test
    void listAllFiltersBySeries() throws Exception {
        create(",T1,", ",M6,", ",100-200,", null);

        JSONArray found = listAll();
        assertEquals(1, found.size());
        assertEquals(",100-200,", found.getJSONObject(0).getString("singleLength"));
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        create(",T1,", ",M6,", null, null);
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals(",T1,", get("/pickingRule/" + id).getJSONObject("data").getString("pieceSite"));

        // Only inspectionRemark is sent: specs keeps ",M6," and gmtUpdate ends up later than the
        // time sent at create.
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("inspectionRemark", "changed");
        assertEquals(200, postJson("/pickingRule/update", change).getIntValue("code"));
        JSONObject updated = get("/pickingRule/" + id).getJSONObject("data");
        assertEquals("changed", updated.getString("inspectionRemark"));
        assertEquals(",M6,", updated.getString("specs"));
        assertTrue(updated.getString("gmtUpdate").compareTo("2026-01-02 03:04:05") > 0, "the update time is set anew");

        assertEquals(200, postParams("/pickingRule/delete", "ids", id).getIntValue("code"));
        assertEquals("该取片规则配置不存在", get("/pickingRule/" + id).getString("message"));
    }

    @Test
    void piecesAreChosenByCommaWrappedItemsAndLengthRanges() throws Exception {
        // Rules: T1,T2 for items 6 and 8 on length 100-200; W1 for item 6 on 300-400; H1 for item
        // 6 with no range; X1 for item 66; F1 for item 6 with frequency 2.
        assertEquals(200, create(",T1,T2,", "," + item + "6," + item + "8,", ",100-200,", null).getIntValue("code"));
        create(",W1,", "," + item + "6,", ",300-400,", null);
        create(",H1,", "," + item + "6,", null, null);
        create(",X1,", "," + item + "66,", null, null);
        create(",F1,", "," + item + "6,", null, ",2,");

        // For item 6 at 150 with frequency "1": T1, T2 (150 lies in 100-200) and H1 (no range); W1
        // is out of range, X1's item 66 is not item 6, and F1 wants frequency 2.
        assertEquals(Set.of("T1", "T2", "H1"), pieces(item + "6", "150"), "X1 is for specs ...66 only, F1 for the second time only");
        // 200.9 has integer part 200, which counts as inside 100-200; 250 falls in no range,
        // leaving H1; 400 is W1's upper bound, so W1 matches with H1.
        assertEquals(Set.of("T1", "T2"), pieces(item + "8", "200.9"), "the second item of the specs list; the bounds hold, on the length's integer part");
        assertEquals(Set.of("H1"), pieces(item + "6", "250"));
        assertEquals(Set.of("W1", "H1"), pieces(item + "6", "400"));
        // "OTHER" does not match the series pattern run*, so no rule applies.
        assertEquals(Set.of(), pieces(item + "6", "150", "OTHER"), "the equipment code must match the series");
    }

    private Set<String> pieces(String specs, String length) {
        return pieces(specs, length, run + "-EQ");
    }

    private Set<String> pieces(String specs, String length, String equipmentCode) {
        // Arguments are the specs item, equipment code, dopant "B" (sent in each rule as ",B,"),
        // frequency "1" and the length; the BigDecimal is built from the text, so 200.9 is exact.
        return pickingRuleService.findBySpecsAndEquipmentAndDopant(specs, equipmentCode, "B", "1", new BigDecimal(length), "L");
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A rule with only pieceSite and series fails with code 400 and nothing is saved; updates
        // without id or with an id that has no row are refused.
        Map<String, Object> noDopant = new HashMap<>();
        noDopant.put("pieceSite", ",T1,");
        noDopant.put("series", run + "*");
        JSONObject result = postJson("/pickingRule/create", noDopant);
        assertEquals(400, result.getIntValue("code"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/pickingRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/pickingRule/update", missing).getString("message"));
    }
}

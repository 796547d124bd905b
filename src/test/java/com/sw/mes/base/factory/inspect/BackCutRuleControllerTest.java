/*
 * Drives the back-cut rule endpoints, which store a rule together with its line details. rule
 * builds each payload with a single line whose length is cutNum times 10, so reading that length
 * back shows the lines were saved or replaced. The server refuses a second rule for a grade, so
 * create can read its rule back as the first row of an exact grade search. Grades derive from the
 * instance's grade value, and LIKE searches on it see only this test's rules. The tests cover
 * create, search, paging, get, update, switching the rule type, delete and refusals.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BackCutRuleControllerTest extends ApiTest {

    private final String grade = unique("G-");

    /**
     * One line with index 1 and type 2; for cutNum 3 its length is 30, for 7 it is 70.
     */
    private Map<String, Object> rule(String productGrade, String name, int cutNum) {
        Map<String, Object> line = new HashMap<>();
        line.put("index", 1);
        line.put("type", 2);
        line.put("length", cutNum * 10);
        Map<String, Object> rule = new HashMap<>();
        rule.put("cutRuleName", name);
        rule.put("productGrade", productGrade);
        rule.put("cutNum", cutNum);
        rule.put("ruleType", 1);
        rule.put("backCutRuleLineDtos", Arrays.asList(line));
        return rule;
    }

    /** Creates a rule for the given grade and answers it as listed. */
    private JSONObject create(String productGrade, int cutNum) throws Exception {
        assertEquals(200, postJson("/backCutRule/create", rule(productGrade, "rule " + productGrade, cutNum)).getIntValue("code"));
        // Taking row 0 is sound because each grade can hold only one rule.
        return get("/backCutRule/listAll", "search_EQ_productGrade", productGrade).getJSONArray("data").getJSONObject(0);
    }

    @Test
    void createStoresTheLinesAndTheCreator() throws Exception {
        JSONObject created = create(grade, 3);
        assertEquals(3, created.getIntValue("cutNum"));
        assertEquals(USER_NAME, created.getString("userCreate"));
        assertEquals(30, created.getJSONArray("backCutRuleLineDtos").getJSONObject(0).getIntValue("length"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create(grade, 3);
        create(grade + "b", 4);
        // The LIKE filter on grade matches both grade and grade+"b", giving 2.
        JSONArray found = get("/backCutRule/listAll", "search_LIKE_productGrade", grade).getJSONArray("data");
        assertEquals(2, found.size());
        // Adding an exact cutNum filter to the exact grade filter leaves the single matching rule.
        assertEquals(1, get("/backCutRule/listAll", "search_EQ_productGrade", grade + "b", "search_EQ_cutNum", 4).getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(grade, 3);
        create(grade + "b", 4);
        // Two rules at one per page: the second page has one row and the total stays 2.
        JSONObject page = get("/backCutRule/listByPage", "page", 2, "rows", 1, "search_LIKE_productGrade", grade).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesTheRuleWithItsLines() throws Exception {
        int id = create(grade, 5).getIntValue("id");
        JSONObject found = get("/backCutRule/" + id).getJSONObject("data");
        assertEquals(grade, found.getString("productGrade"));
        // Created with cutNum 5, so its line length is 50.
        assertEquals(50, found.getJSONArray("backCutRuleLineDtos").getJSONObject(0).getIntValue("length"));
        assertEquals("该反切规则不存在", get("/backCutRule/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesTheRuleButNotToAGradeThatHasOne() throws Exception {
        int id = create(grade, 3).getIntValue("id");
        create(grade + "b", 4);

        // The change keeps the rule's own grade, which must not count as a clash with itself;
        // cutNum 7 replaces the line with one of length 70.
        Map<String, Object> change = rule(grade, "renamed", 7);
        change.put("id", id);
        assertEquals(200, postJson("/backCutRule/update", change).getIntValue("code"), "its own grade is no clash");
        JSONObject updated = get("/backCutRule/" + id).getJSONObject("data");
        assertEquals("renamed", updated.getString("cutRuleName"));
        assertEquals(70, updated.getJSONArray("backCutRuleLineDtos").getJSONObject(0).getIntValue("length"));
        assertEquals(USER_NAME, updated.getString("userUpdate"));

        // Moving the rule onto grade+"b", which already has a rule, is refused with a message
        // naming that grade.
        change.put("productGrade", grade + "b");
        assertEquals(grade + "b已存在反切规则", postJson("/backCutRule/update", change).getString("message"));
        // With an unknown id the same payload is refused as missing, so the existence check
        // answers before the grade clash.
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/backCutRule/update", change).getString("message"));
    }

    @Test
    void updateRuleTypeSwitchesTheRuleOff() throws Exception {
        int id = create(grade, 3).getIntValue("id");
        // updateRuleType takes form parameters rather than a JSON body; ruleType 0 switches the
        // rule off.
        assertEquals(200, postParams("/backCutRule/updateRuleType", "id", id, "ruleType", 0).getIntValue("code"));
        assertEquals(0, get("/backCutRule/" + id).getJSONObject("data").getIntValue("ruleType"));
        assertEquals("原信息不存在", postParams("/backCutRule/updateRuleType", "id", Integer.MAX_VALUE, "ruleType", 0).getString("message"));
    }

    @Test
    void deleteRemovesTheRule() throws Exception {
        int id = create(grade, 3).getIntValue("id");
        assertEquals(200, postParams("/backCutRule/delete", "ids", id).getIntValue("code"));
        // Once deleted, get answers code 400 for the id.
        assertEquals(400, get("/backCutRule/" + id).getIntValue("code"));
    }

    @Test
    void mistakenRulesAreRefused() throws Exception {
        create(grade, 3);
        assertEquals(grade + "已存在反切规则", postJson("/backCutRule/create", rule(grade, "again", 2)).getString("message"));
        // A cutNum of 101 is refused before anything is saved.
        assertEquals("反切刀数，不能大于100", postJson("/backCutRule/create", rule(grade + "x", "too many", 101)).getString("message"));
        Map<String, Object> noLines = rule(grade + "y", "no lines", 2);
        // Without its line list, the rule is refused.
        noLines.remove("backCutRuleLineDtos");
        assertEquals("画线明细不能为空", postJson("/backCutRule/create", noLines).getString("message"));
        Map<String, Object> noRuleType = rule(grade + "z", "no type", 2);
        // Without ruleType the request fails with 400 and a message naming the rule_type column;
        // the message is also the assertion text, so it is printed if the check fails.
        noRuleType.remove("ruleType");
        JSONObject refused = postJson("/backCutRule/create", noRuleType);
        assertEquals(400, refused.getIntValue("code"));
        assertTrue(refused.getString("message").contains("rule_type"), refused.getString("message"));
        // Only the rule made first survives all the refused creates.
        assertTrue(get("/backCutRule/listAll", "search_LIKE_productGrade", grade).getJSONArray("data").size() == 1);
    }
}

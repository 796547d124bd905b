/*
 * Exercises the codeExplainRule endpoints: create, paging, get/update/delete, and explain. Explain
 * chooses, among the rules of a keyword, the one whose codeLen equals the code's length, then cuts
 * the code into named segments. A segment's text is swapped for its entry in the rule's table when
 * it has one. keyword is unique per test instance, so every rule lookup here sees only this test's
 * rules.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CodeExplainRuleControllerTest extends ApiTest {

    private final String keyword = unique("KW-");

    /** year (2, 23 → 2023), a skipped entry (len 0), line (3), type (1, P → P型), for 6-character codes. */
    private static final String RULES = "{\"0\":{\"keyName\":\"year\",\"len\":2,\"rules\":{\"23\":\"2023\"}},"
            + "\"1\":{\"keyName\":\"skip\",\"len\":0},\"2\":{\"keyName\":\"line\",\"len\":3},"
            + "\"5\":{\"keyName\":\"type\",\"len\":1,\"rules\":{\"P\":\"P型\"}}}";

    private long create(String name, int codeLen, String ruleContent) throws Exception {
        JSONObject rule = new JSONObject().fluentPut("name", name).fluentPut("keyword", keyword).fluentPut("codeLen", codeLen).fluentPut("ruleContent", ruleContent);
        // Create answers no id, so the rule is read back by keyword and name.
        assertEquals(200, postJson("/codeExplainRule/create", rule).getIntValue("code"));
        return get("/codeExplainRule/listAll", "search_EQ_keyword", keyword, "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getLongValue("id");
    }

    @Test
    void createThenListByPageAndListAll() throws Exception {
        create("r6", 6, RULES);
        create("r3", 3, "{}");
        JSONObject page = get("/codeExplainRule/listByPage", "page", 1, "rows", 1, "search_EQ_keyword", keyword).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(2, get("/codeExplainRule/listAll", "search_EQ_keyword", keyword).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDelete() throws Exception {
        long id = create("r6", 6, RULES);
        // ruleContent comes back as the exact text that was stored.
        assertEquals(RULES, get("/codeExplainRule/" + id).getJSONObject("data").getString("ruleContent"));

        // The body leaves out name and ruleContent, and the check after it shows ruleContent keeps
        // its stored text.
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("keyword", keyword).fluentPut("codeLen", 7).fluentPut("remark", "r");
        assertEquals(200, postJson("/codeExplainRule/update", change).getIntValue("code"));
        JSONObject updated = get("/codeExplainRule/" + id).getJSONObject("data");
        assertEquals(7, updated.getIntValue("codeLen"));
        assertEquals(RULES, updated.getString("ruleContent"));

        assertEquals(200, postParams("/codeExplainRule/delete", "ids", id).getIntValue("code"));
        // After deletion, get answers the rule's not-found message.
        assertEquals("该编码解析规则不存在", get("/codeExplainRule/" + id).getString("message"));
    }

    @Test
    void explainSplitsTheCodeByTheRuleOfItsLength() throws Exception {
        create("r6", 6, RULES);
        create("r3", 3, "{\"0\":{\"keyName\":\"whole\",\"len\":3}}");

        // "23L01P" has 6 characters, so rule r6 applies. "23" becomes 2023, the length-0 entry
        // gives no key, "L01" has no table and is kept, and "P" becomes P型, which leaves three
        // keys.
        JSONObject values = get("/codeExplainRule/explain", "code", "23L01P", "keyword", keyword).getJSONObject("data");
        assertEquals("2023", values.getString("year"), "a segment found in its table is translated");
        assertEquals("L01", values.getString("line"), "a segment without a table is kept");
        assertEquals("P型", values.getString("type"));
        assertNull(values.get("skip"), "a segment of length 0 is skipped");
        assertEquals(3, values.size());

        // "24" and "N" are missing from their tables, so they come back as they are.
        JSONObject other = get("/codeExplainRule/explain", "code", "24L01N", "keyword", keyword).getJSONObject("data");
        assertEquals("24", other.getString("year"), "a segment missing from its table is kept");
        assertEquals("N", other.getString("type"));

        // "ABC" has 3 characters, so r3 applies, and its single length-3 entry takes the whole
        // code.
        assertEquals("ABC", get("/codeExplainRule/explain", "code", "ABC", "keyword", keyword).getJSONObject("data").getString("whole"),
                "the rule is chosen by the code's length");
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create("r6", 6, RULES);
        // "23L01" has 5 characters, and this keyword has no rule of that length.
        assertEquals("未找到符合规则", get("/codeExplainRule/explain", "code", "23L01", "keyword", keyword).getString("message"));
        // A keyword with no rules fails before any length is compared.
        assertEquals("未配置相应关键字对应的规则", get("/codeExplainRule/explain", "code", "23L01P", "keyword", keyword + "-none").getString("message"));
        assertEquals("请输入编码", get("/codeExplainRule/explain", "keyword", keyword).getString("message"));
        assertEquals("请输入解析关键字", get("/codeExplainRule/explain", "code", "23L01P").getString("message"));

        // Create needs both codeLen and keyword, each with its own message.
        assertEquals("编码长度不能为空", postJson("/codeExplainRule/create", new JSONObject().fluentPut("keyword", keyword)).getString("message"));
        assertEquals("关键字不能为空", postJson("/codeExplainRule/create", new JSONObject().fluentPut("codeLen", 3)).getString("message"));
        assertEquals("该编码解析规则不存在", get("/codeExplainRule/" + Long.MAX_VALUE).getString("message"));
        // The body has keyword and codeLen but no id, so the id check is what fails.
        assertEquals("id不能为空", postJson("/codeExplainRule/update", new JSONObject().fluentPut("keyword", keyword).fluentPut("codeLen", 3)).getString("message"));
        JSONObject missing = new JSONObject().fluentPut("id", Long.MAX_VALUE).fluentPut("keyword", keyword).fluentPut("codeLen", 3);
        assertEquals("原信息不存在", postJson("/codeExplainRule/update", missing).getString("message"));
    }
}

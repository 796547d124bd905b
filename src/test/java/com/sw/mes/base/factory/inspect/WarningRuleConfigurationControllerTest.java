/*
 * Tests the /warningRuleConfiguration endpoints, chiefly that conditions text arrives HTML-escaped
 * and is stored unescaped on both create and update. Rules share this class's name, which listAll
 * filters on, so list, page and id checks see only the rules made here. Unknown or missing ids
 * give the fixed not-found and missing-id messages.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class WarningRuleConfigurationControllerTest extends ApiTest {

    private final String name = unique("WR-");

    /**
     * Only conditions varies between calls. conditionsShow always gets the same text, so the
     * update test can check that it is kept.
     */
    private JSONObject create(String conditions) throws Exception {
        Map<String, Object> rule = new HashMap<>();
        rule.put("name", name);
        rule.put("dopant", "B");
        rule.put("specification", "M6");
        rule.put("status", 1);
        rule.put("restrictedReporting", 0);
        rule.put("conditions", conditions);
        rule.put("conditionsShow", "length < 5");
        return postJson("/warningRuleConfiguration/create", rule);
    }

    private JSONArray listAll() throws Exception {
        return get("/warningRuleConfiguration/listAll", "search_EQ_name", name).getJSONArray("data");
    }

    @Test
    void createStoresTheConditionsUnescaped() throws Exception {
        // The entities &lt;, &gt; and &amp; are stored as the characters <, > and &.
        assertEquals(200, create("length &lt; 5 &amp;&amp; count &gt;= 2").getIntValue("code"));

        assertEquals("length < 5 && count >= 2", listAll().getJSONObject(0).getString("conditions"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("a");
        create("b");

        // Page 2 at one row per page over two rules still returns one row and a total of 2, so
        // paging reaches past the first page.
        JSONObject page = get("/warningRuleConfiguration/listByPage", "page", 2, "rows", 1, "search_EQ_name", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersByName() throws Exception {
        create("a");

        assertEquals(1, listAll().size());
        assertEquals(0, get("/warningRuleConfiguration/listAll", "search_EQ_name", name + "x").getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        create("a");
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals("M6", get("/warningRuleConfiguration/" + id).getJSONObject("data").getString("specification"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("conditions", "a &lt;= b");
        assertEquals(200, postJson("/warningRuleConfiguration/update", change).getIntValue("code"));
        JSONObject updated = get("/warningRuleConfiguration/" + id).getJSONObject("data");
        // The update's conditions are unescaped in the same way, turning &lt;= into <=.
        assertEquals("a <= b", updated.getString("conditions"), "unescaped on update too");
        // conditionsShow was not sent, so the update leaves it as it was created.
        assertEquals("length < 5", updated.getString("conditionsShow"));

        assertEquals(200, postParams("/warningRuleConfiguration/delete", "ids", id).getIntValue("code"));
        assertEquals("该预警规则配置不存在", get("/warningRuleConfiguration/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A get for an unknown id returns the same not-found message that a get after delete
        // returns.
        assertEquals("该预警规则配置不存在", get("/warningRuleConfiguration/" + Integer.MAX_VALUE).getString("message"));
        assertEquals("id不能为空", postJson("/warningRuleConfiguration/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/warningRuleConfiguration/update", missing).getString("message"));
    }
}

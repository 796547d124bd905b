/*
 * Tests the /wmsInputRule endpoints and holds pushes, the helper that the spell-rule and
 * outbound-rule tests import to read what the wms and fbwms services received. Every rule here
 * shares one piecewiseNum, the value that listAll filters on and pushes searches for, so saved
 * rules and pushed bodies can be matched by id. Creates and updates are each expected to produce a
 * push. A null isCutBack is refused with a message naming is_cut_back.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WmsInputRuleControllerTest extends ApiTest {

    /**
     * The bodies the stand-in at 127.0.0.1:18080 received for one service that hold the text value
     * mark, oldest first. The listeners post asynchronously, so this waits up to 10 s for at least
     * {@code atLeast} of them.
     */
    static List<JSONObject> pushes(String service, String mark, int atLeast) throws Exception {
        // Wrapping the mark in quotes means it counts only as a whole JSON string, not as part of
        // a longer one.
        String quoted = "\"" + mark + "\"";
        // Starting with an empty list means the loop never runs when atLeast is 0 or less, and the
        // empty list is returned at once.
        List<JSONObject> bodies = List.of();
        // Makes up to 100 tries with 99 sleeps of 100 ms between them, about 9.9 s in all. No
        // sleep comes before the first try, so a push that has already arrived costs no wait.
        for (int i = 0; i < 100 && bodies.size() < atLeast; i++) {
            if (i > 0) {
                Thread.sleep(100);
            }
            // Each try rereads everything received for the service and keeps only object bodies
            // whose JSON text contains the quoted mark. Bodies that are not objects are skipped.
            bodies = received(service).stream().map(r -> ((JSONObject) r).get("body"))
                    .filter(body -> body instanceof JSONObject && ((JSONObject) body).toJSONString().contains(quoted))
                    .map(body -> (JSONObject) body).collect(Collectors.toList());
        }
        // If the count is never reached, the shorter list is returned, and the caller's size check
        // then fails.
        return bodies;
    }

    /**
     * Every create here uses this value, and the list filter and push search both rely on it.
     */
    private final String piecewiseNum = unique("WI-");

    /**
     * isCutBack is an Integer so that null can be sent in the failure test.
     */
    private JSONObject create(Integer isCutBack) throws Exception {
        Map<String, Object> rule = new HashMap<>();
        rule.put("piecewiseNum", piecewiseNum);
        rule.put("isCutBack", isCutBack);
        rule.put("twist", 1);
        rule.put("userCreate", USER_NAME);
        rule.put("userUpdate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        rule.put("gmtUpdate", "2026-01-02 03:04:05");
        return postJson("/wmsInputRule/create", rule);
    }

    private JSONArray listAll() throws Exception {
        return get("/wmsInputRule/listAll", "search_EQ_piecewiseNum", piecewiseNum).getJSONArray("data");
    }

    @Test
    void createSavesTheRuleAndPushesItToTheWms() throws Exception {
        assertEquals(200, create(1).getIntValue("code"));

        JSONObject saved = listAll().getJSONObject(0);
        List<JSONObject> pushed = pushes("wms", piecewiseNum, 1);
        assertEquals(1, pushed.size());
        // The pushed id equals the saved one, so the push carries the stored rule, id included.
        assertEquals(saved.getLongValue("id"), pushed.get(0).getLongValue("id"), "the saved rule, with its id");
        assertEquals(1, pushed.get(0).getIntValue("isCutBack"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(0);
        create(1);

        // Asks for page 2 at one row per page. With two rules, that page still holds one row, and
        // the total stays 2.
        JSONObject page = get("/wmsInputRule/listByPage", "page", 2, "rows", 1, "search_EQ_piecewiseNum", piecewiseNum).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersByPiecewiseNum() throws Exception {
        create(1);

        assertEquals(1, listAll().size());
        assertEquals(0, get("/wmsInputRule/listAll", "search_EQ_piecewiseNum", piecewiseNum + "x").getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        create(1);
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals(1, get("/wmsInputRule/" + id).getJSONObject("data").getIntValue("twist"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("thin", 1);
        assertEquals(200, postJson("/wmsInputRule/update", change).getIntValue("code"));
        JSONObject updated = get("/wmsInputRule/" + id).getJSONObject("data");
        assertEquals(1, updated.getIntValue("thin"));
        // twist 1 from the create survives an update that did not send it.
        assertEquals(1, updated.getIntValue("twist"));
        // Waits for two pushes, one for the create and one for the update, and requires one of
        // them to carry thin 1.
        assertTrue(pushes("wms", piecewiseNum, 2).stream().anyMatch(body -> body.getIntValue("thin") == 1), "the update is pushed too");

        assertEquals(200, postParams("/wmsInputRule/delete", "ids", id).getIntValue("code"));
        assertEquals("该WMS入库规则不存在", get("/wmsInputRule/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        JSONObject result = create(null);
        assertEquals(400, result.getIntValue("code"));
        // The message is used as the assertion text so a failure shows what the server said.
        assertTrue(result.getString("message").contains("is_cut_back"), result.getString("message"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/wmsInputRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/wmsInputRule/update", missing).getString("message"));
    }
}

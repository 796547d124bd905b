/*
 * Tests the /wmsOutRule endpoints: create, page, filtered list, get, update and delete of outbound
 * rules keyed by this class's piecewiseNum. It also checks the pushes these calls produce to the
 * wms service, read through WmsInputRuleControllerTest.pushes. A rule without userCreate must be
 * refused and not stored. Updates without an id, or with an id that matches no rule, give the
 * fixed failure messages.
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

class WmsOutRuleControllerTest extends ApiTest {

    /**
     * Every rule and filter in a test uses this value, which keeps counts limited to this class's
     * rules.
     */
    private final String piecewiseNum = unique("WO-");

    /**
     * userCreate is a parameter so the failure test can send null.
     */
    private JSONObject create(String userCreate) throws Exception {
        Map<String, Object> rule = new HashMap<>();
        rule.put("piecewiseNum", piecewiseNum);
        rule.put("potBottom", 1);
        // frequencyNum is sent as text, and both the pushed body and the updated row are checked
        // for the same string "2".
        rule.put("frequencyNum", "2");
        rule.put("userCreate", userCreate);
        rule.put("userUpdate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        rule.put("gmtUpdate", "2026-01-02 03:04:05");
        return postJson("/wmsOutRule/create", rule);
    }

    private JSONArray listAll() throws Exception {
        return get("/wmsOutRule/listAll", "search_EQ_piecewiseNum", piecewiseNum).getJSONArray("data");
    }

    @Test
    void createSavesTheRuleAndPushesItToTheWms() throws Exception {
        assertEquals(200, create(USER_NAME).getIntValue("code"));

        JSONObject saved = listAll().getJSONObject(0);
        List<JSONObject> pushed = pushes("wms", piecewiseNum, 1);
        assertEquals(1, pushed.size());
        // The first push matching this piecewiseNum carries the saved row's id.
        assertEquals(saved.getLongValue("id"), pushed.get(0).getLongValue("id"));
        assertEquals("2", pushed.get(0).getString("frequencyNum"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(USER_NAME);
        create(USER_NAME);

        // Two rules at one row per page give a total of 2 and a single row.
        JSONObject page = get("/wmsOutRule/listByPage", "page", 1, "rows", 1, "search_EQ_piecewiseNum", piecewiseNum).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersByPiecewiseNum() throws Exception {
        create(USER_NAME);

        assertEquals(1, listAll().size());
        assertEquals(0, get("/wmsOutRule/listAll", "search_EQ_piecewiseNum", piecewiseNum + "x").getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        create(USER_NAME);
        long id = listAll().getJSONObject(0).getLongValue("id");
        // potBottom 1 from the create is read back by id before the update changes anything.
        assertEquals(1, get("/wmsOutRule/" + id).getJSONObject("data").getIntValue("potBottom"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("thinCut", 1);
        assertEquals(200, postJson("/wmsOutRule/update", change).getIntValue("code"));
        JSONObject updated = get("/wmsOutRule/" + id).getJSONObject("data");
        assertEquals(1, updated.getIntValue("thinCut"));
        // frequencyNum was not sent in the update, so it keeps its created value.
        assertEquals("2", updated.getString("frequencyNum"));
        // Waits for the create push and the update push, and requires one of them to carry thinCut
        // 1.
        assertTrue(pushes("wms", piecewiseNum, 2).stream().anyMatch(body -> body.getIntValue("thinCut") == 1), "the update is pushed too");

        assertEquals(200, postParams("/wmsOutRule/delete", "ids", id).getIntValue("code"));
        assertEquals("该WMS出库规则不存在", get("/wmsOutRule/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        JSONObject result = create(null);
        assertEquals(400, result.getIntValue("code"));
        // The refusal names the user_create column, and the empty list after it shows nothing was
        // saved.
        assertTrue(result.getString("message").contains("user_create"), result.getString("message"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/wmsOutRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/wmsOutRule/update", missing).getString("message"));
    }
}

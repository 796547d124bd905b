/*
 * Exercises the ErpOrder endpoints: create, paging, each list filter operator, get/update/delete,
 * lookup by modId and inventory code, and fail results for bad input. Each test instance takes its
 * moCode and modId from System.nanoTime. Every filter includes one of them, so a test sees only
 * the rows it created itself. Create answers no id, so tests read ids back through listAll.
 */
package com.sw.mes.base.erp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ErpOrderControllerTest extends ApiTest {

    private final String moCode = unique("MO-");
    /**
     * The modulo keeps the value below 1,000,000,000 so it fits an int; for example, a nanoTime of
     * 12,345,678,901,234 gives 678,901,234.
     */
    private final int modId = (int) (System.nanoTime() % 1_000_000_000);

    private JSONObject create(int moId, String invCode1, long qty) throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("moId", moId);
        order.put("moCode", moCode);
        order.put("allocateId", moId);
        order.put("modId", modId);
        order.put("invCode1", invCode1);
        order.put("qty", qty);
        return postJson("/ErpOrder/create", order);
    }

    private JSONArray listAll(Object... params) throws Exception {
        return get("/ErpOrder/listAll", params).getJSONArray("data");
    }

    @Test
    void createThenListByPageGivesOnePageAndTheTotal() throws Exception {
        assertEquals(200, create(1, "A", 5).getIntValue("code"));
        assertEquals(200, create(2, "B", 9).getIntValue("code"));

        // With rows=1, page 2 holds only the second of the two orders, so total stays 2 while the
        // page has one row; the invCode1 check relies on rows coming back in creation order.
        JSONObject page = get("/ErpOrder/listByPage", "page", 2, "rows", 1, "search_EQ_moCode", moCode).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals("B", page.getJSONArray("rows").getJSONObject(0).getString("invCode1"), "page 2 holds the second row");
    }

    @Test
    void listAllAppliesEachSearchOperator() throws Exception {
        create(1, "A", 5);
        create(2, "B", 9);
        create(3, "C", 12);

        assertEquals(3, listAll("search_EQ_moCode", moCode).size());
        // moCode is "MO-" followed by digits; substring(3) drops the prefix, so LIKE matches on
        // the digits and still finds all three orders.
        assertEquals(3, listAll("search_LIKE_moCode", moCode.substring(3)).size());
        // The quantities are 5, 9 and 12: GTE 9 keeps 9 and 12, LT 9 keeps only 5, IN takes the
        // comma-separated "A,C", and NOT B leaves A and C.
        assertEquals(2, listAll("search_EQ_moCode", moCode, "search_GTE_qty", 9).size());
        assertEquals(1, listAll("search_EQ_moCode", moCode, "search_LT_qty", 9).size());
        assertEquals(2, listAll("search_EQ_moCode", moCode, "search_IN_invCode1", "A,C").size());
        assertEquals(2, listAll("search_EQ_moCode", moCode, "search_NOT_invCode1", "B").size());
        assertEquals(3, listAll("search_EQ_moCode", moCode, "search_EQ_invCode1", "").size(), "empty filters are left out");
    }

    @Test
    void getUpdateAndDeleteOneOrder() throws Exception {
        create(1, "A", 5);
        // Create does not answer the new id, so it is read back from the only order with this
        // moCode.
        long id = listAll("search_EQ_moCode", moCode).getJSONObject(0).getLongValue("id");

        assertEquals("A", get("/ErpOrder/" + id).getJSONObject("data").getString("invCode1"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "changed");
        assertEquals(200, postJson("/ErpOrder/update", change).getIntValue("code"));
        JSONObject updated = get("/ErpOrder/" + id).getJSONObject("data");
        assertEquals("changed", updated.getString("remark"));
        // The update body carries only id and remark, so this shows the update writes just the
        // fields it is given.
        assertEquals("A", updated.getString("invCode1"), "fields left out of the update keep their values");

        assertEquals(200, postParams("/ErpOrder/delete", "ids", id).getIntValue("code"));
        // Once the order is deleted, getting it by id answers a fail result with code 400.
        assertEquals(400, get("/ErpOrder/" + id).getIntValue("code"));
    }

    @Test
    void findOrderByModIdAndInvCodeMatchesBoth() throws Exception {
        create(1, "A", 5);
        create(2, "B", 9);

        // The query parameters are named modid and code. Only the order with both this modId and
        // invCode1 B matches.
        JSONArray found = get("/ErpOrder/findOrderByModIdAndInvCode", "modid", modId, "code", "B").getJSONArray("data");
        assertEquals(1, found.size());
        assertEquals("B", found.getJSONObject(0).getString("invCode1"));
        // When no order matches, the answer is a fail result with code 400, not an empty list.
        assertEquals(400, get("/ErpOrder/findOrderByModIdAndInvCode", "modid", modId, "code", "Z").getIntValue("code"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        Map<String, Object> noMoId = new HashMap<>();
        noMoId.put("moCode", moCode);
        noMoId.put("allocateId", 1);
        noMoId.put("modId", modId);
        JSONObject result = postJson("/ErpOrder/create", noMoId);
        assertEquals(400, result.getIntValue("code"));
        // The body has no moId, and the fail message must name the mo_id column. The list that
        // follows shows that no row was saved.
        assertTrue(result.getString("message").contains("mo_id"), result.getString("message"));
        assertTrue(listAll("search_EQ_moCode", moCode).isEmpty());

        // Long.MAX_VALUE serves as an id that no order is expected to have.
        assertEquals(400, get("/ErpOrder/" + Long.MAX_VALUE).getIntValue("code"));
        assertEquals("id不能为空", postJson("/ErpOrder/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Long.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/ErpOrder/update", missing).getString("message"));
        // A fail result for an unknown id carries no data at all.
        assertNull(get("/ErpOrder/" + Long.MAX_VALUE).get("data"));
    }
}

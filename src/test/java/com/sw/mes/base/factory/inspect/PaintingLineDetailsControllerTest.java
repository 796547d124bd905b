/*
 * Exercises the painting-line detail endpoints: createList, listAll ordering, paging, get, update
 * and delete. Every detail is made with the instance's lineId and every listing filters on it, so
 * the tests see only their own details. detail fills each field a save needs and derives
 * piecewiseNum from the length text.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PaintingLineDetailsControllerTest extends ApiTest {

    /**
     * Taken from System.nanoTime modulo 1_000_000_000 so it fits an int; for example
     * 5_123_456_789_012 gives 123_456_789_012 % 1_000_000_000 = 456_789_012. No painting line with
     * this id is created first.
     */
    private final int lineId = (int) (System.nanoTime() % 1_000_000_000);

    /**
     * piecewiseNum is the count of comma-separated parts of length: "100,100" gives 2 and "99"
     * gives 1.
     */
    private Map<String, Object> detail(int min, int max, String length) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("lineId", lineId);
        detail.put("minLength", min);
        detail.put("maxLength", max);
        detail.put("piecewiseNum", length.split(",").length);
        detail.put("length", length);
        detail.put("userCreate", USER_NAME);
        detail.put("userUpdate", USER_NAME);
        detail.put("gmtCreate", "2026-01-02 03:04:05");
        detail.put("gmtUpdate", "2026-01-02 03:04:05");
        return detail;
    }

    private JSONArray listAll() throws Exception {
        return get("/paintingLineDetails/listAll", "search_EQ_lineId", lineId).getJSONArray("data");
    }

    @Test
    void createListSavesEachItem() throws Exception {
        // Index 1 holds "100,100" because the list comes sorted by minLength: 50 comes before 100.
        assertEquals(200, postJson("/paintingLineDetails/createList", List.of(detail(100, 200, "100,100"), detail(50, 99, "99"))).getIntValue("code"));

        JSONArray found = listAll();
        assertEquals(2, found.size());
        assertEquals("100,100", found.getJSONObject(1).getString("length"));
    }

    @Test
    void listAllIsOrderedByMinLength() throws Exception {
        // minLength 300, 100 and 200 are saved in that order and must come back as b (100), c
        // (200), a (300).
        postJson("/paintingLineDetails/createList", List.of(detail(300, 400, "a"), detail(100, 200, "b"), detail(200, 299, "c")));

        JSONArray found = listAll();
        assertEquals("b", found.getJSONObject(0).getString("length"));
        assertEquals("c", found.getJSONObject(1).getString("length"));
        assertEquals("a", found.getJSONObject(2).getString("length"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        postJson("/paintingLineDetails/createList", List.of(detail(1, 2, "a"), detail(3, 4, "b")));

        JSONObject page = get("/paintingLineDetails/listByPage", "page", 1, "rows", 1, "search_EQ_lineId", lineId).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getUpdateAndDeleteOneDetail() throws Exception {
        postJson("/paintingLineDetails/createList", List.of(detail(100, 200, "100,100")));
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals(lineId, get("/paintingLineDetails/" + id).getJSONObject("data").getIntValue("lineId"));

        // Only length changes; maxLength keeps its stored 200, and after the delete a get gives
        // the not-found message.
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("length", "120,80");
        assertEquals(200, postJson("/paintingLineDetails/update", change).getIntValue("code"));
        JSONObject updated = get("/paintingLineDetails/" + id).getJSONObject("data");
        assertEquals("120,80", updated.getString("length"));
        assertEquals(200, updated.getIntValue("maxLength"));

        assertEquals(200, postParams("/paintingLineDetails/delete", "ids", id).getIntValue("code"));
        assertEquals("该画线规则详情不存在", get("/paintingLineDetails/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A detail with only lineId fails with code 400 and nothing is saved; updates without id
        // or with an id that has no row are refused.
        Map<String, Object> noAudit = new HashMap<>();
        noAudit.put("lineId", lineId);
        assertEquals(400, postJson("/paintingLineDetails/createList", List.of(noAudit)).getIntValue("code"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/paintingLineDetails/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/paintingLineDetails/update", missing).getString("message"));
    }
}

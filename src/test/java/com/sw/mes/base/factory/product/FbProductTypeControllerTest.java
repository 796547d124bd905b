/*
 * Exercises the /fb/productType endpoints: create posts a name and the test's unique code and
 * reads the id back by exact code, and the tests then check paging, get, partial update, delete
 * and the failure messages.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FbProductTypeControllerTest extends ApiTest {

    private static final String URL = "/fb/productType";

    /**
     * New for each test method, so the exact-code searches find exactly one row.
     */
    private final String code = unique("FT-");

    private int create() throws Exception {
        Map<String, Object> type = new HashMap<>();
        type.put("name", "方棒形态");
        type.put("code", code);
        assertEquals(200, postJson(URL + "/create", type).getIntValue("code"));
        return get(URL + "/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        int id = create();
        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject type = get(URL + "/" + id).getJSONObject("data");
        assertEquals("方棒形态", type.getString("name"));
        assertEquals("张三", type.getString("createUser"));
    }

    @Test
    void updateThenDelete() throws Exception {
        int id = create();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("name", "改名");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改名", updated.getString("name"));
        // Only id and name were sent; the code keeps its value.
        assertEquals(code, updated.getString("code"), "fields left out keep their values");

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        // A deleted type is not returned by get, which gives the not-found message.
        assertEquals("该产品类型不存在", get(URL + "/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        // An id no row has gives the same not-found message as a deleted one.
        assertEquals("该产品类型不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
    }
}

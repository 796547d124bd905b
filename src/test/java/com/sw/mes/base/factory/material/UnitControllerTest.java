/*
 * Drives the /factory/unit endpoints over HTTP: each test makes a unit through create, which posts
 * it and reads its id back by exact code, then checks paging, get, partial update, delete and the
 * failure answers.
 */
package com.sw.mes.base.factory.material;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UnitControllerTest extends ApiTest {

    private static final String URL = "/factory/unit";

    /**
     * New for each test method, so the exact and LIKE searches by it see only this test's unit and
     * the page total stays 1.
     */
    private final String code = unique("U-");

    private int create() throws Exception {
        Map<String, Object> unit = new HashMap<>();
        unit.put("name", "千克");
        unit.put("code", code);
        assertEquals(200, postJson(URL + "/create", unit).getIntValue("code"));
        // Row 0 of the exact-code search is this test's unit only while create runs once per test.
        return get(URL + "/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        int id = create();

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_LIKE_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        // The page row carries the same id that create read back from listAll.
        assertEquals(id, page.getJSONArray("rows").getJSONObject(0).getIntValue("id"));
        JSONObject unit = get(URL + "/" + id).getJSONObject("data");
        assertEquals("千克", unit.getString("name"));
        assertEquals("张三", unit.getString("createUser"));
    }

    @Test
    void updateThenDelete() throws Exception {
        int id = create();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "改");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改", updated.getString("remark"));
        // Only id and remark were sent, so update leaves the name as it was.
        assertEquals("千克", updated.getString("name"), "fields left out keep their values");

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        // After delete, get answers the not-found message instead of data.
        assertEquals("该类别不存在", get(URL + "/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        // An id no row has is answered with code 400.
        assertEquals(400, get(URL + "/" + Integer.MAX_VALUE).getIntValue("code"));
    }
}

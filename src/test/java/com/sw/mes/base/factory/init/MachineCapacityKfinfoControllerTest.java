/*
 * Runs the /initMachineCapacityKfinfo endpoints: create, paged and full listing, get, partial
 * update, delete and refused updates. Every record a test makes shares one productRank, and create
 * finds the new id by listing on productRank plus counts, so each counts value within one test
 * must differ.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MachineCapacityKfinfoControllerTest extends ApiTest {

    private final String productRank = unique("A-");

    /**
     * counts is both a stored field and the key that picks out the new row in the listing.
     */
    private int create(String counts) throws Exception {
        JSONObject info = new JSONObject().fluentPut("conductionType", "P").fluentPut("specification", "210")
                .fluentPut("productRank", productRank).fluentPut("length", "400").fluentPut("sideLength", new BigDecimal("210.25")).fluentPut("counts", counts);
        assertEquals(200, postJson("/initMachineCapacityKfinfo/create", info).getIntValue("code"));
        return get("/initMachineCapacityKfinfo/listAll", "search_EQ_productRank", productRank, "search_EQ_counts", counts)
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPageAndListAll() throws Exception {
        create("1");
        create("2");
        // Two records at one row per page: page 2 holds one row while total counts both, and
        // listAll returns both.
        JSONObject page = get("/initMachineCapacityKfinfo/listByPage", "page", 2, "rows", 1, "search_EQ_productRank", productRank).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(2, get("/initMachineCapacityKfinfo/listAll", "search_EQ_productRank", productRank).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDelete() throws Exception {
        int id = create("1");
        JSONObject found = get("/initMachineCapacityKfinfo/" + id).getJSONObject("data");
        // compareTo ignores scale, so the check passes as long as the value 210.25 survives, two
        // decimals included.
        assertEquals(0, new BigDecimal("210.25").compareTo(found.getBigDecimal("sideLength")), "the side length keeps its two decimals");

        // Only counts is sent; length staying "400" shows the other fields are kept.
        assertEquals(200, postJson("/initMachineCapacityKfinfo/update", new JSONObject().fluentPut("id", id).fluentPut("counts", "3")).getIntValue("code"));
        JSONObject updated = get("/initMachineCapacityKfinfo/" + id).getJSONObject("data");
        assertEquals("3", updated.getString("counts"));
        assertEquals("400", updated.getString("length"));

        assertEquals(200, postParams("/initMachineCapacityKfinfo/delete", "ids", id).getIntValue("code"));
        // After delete, a fetch by the same id returns the not-found message.
        assertEquals("该分选口配置详情不存在", get("/initMachineCapacityKfinfo/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // Update without id and update of an id no row has each return their own message.
        assertEquals("id不能为空", postJson("/initMachineCapacityKfinfo/update", new JSONObject().fluentPut("counts", "3")).getString("message"));
        assertEquals("原信息不存在", postJson("/initMachineCapacityKfinfo/update", new JSONObject().fluentPut("id", Integer.MAX_VALUE)).getString("message"));
    }
}

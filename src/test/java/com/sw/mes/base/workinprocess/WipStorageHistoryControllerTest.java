/*
 * Exercises the wipStorageHistory HTTP endpoints end to end: create, read by id, paged and
 * filtered listing, partial update, delete, and the failure messages for bad input. Each test
 * writes rows under this instance's processId and lists only through the search_EQ_processId
 * filter, so counts see only rows made in this run. create learns the new id by listing
 * afterwards.
 */
package com.sw.mes.base.workinprocess;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class WipStorageHistoryControllerTest extends ApiTest {

    /** A process id of this run only, so the rows of other runs stay out of the lists. */
    private final int processId = (int) (System.nanoTime() % 1_000_000_000);

    private long create(String month, int counts) throws Exception {
        Map<String, Object> row = new HashMap<>();
        row.put("processId", processId);
        row.put("processName", "圆棒检验");
        row.put("statisticsMonth", month);
        row.put("counts", counts);
        row.put("weight", 1.5);
        assertEquals(200, postJson("/wipStorageHistory/create", row).getIntValue("code"));
        JSONArray rows = listAll();
        // The last row of the filtered list is taken as the one just created, so this depends on
        // the listing putting the newest row last.
        return rows.getJSONObject(rows.size() - 1).getLongValue("id");
    }

    private JSONArray listAll() throws Exception {
        return get("/wipStorageHistory/listAll", "search_EQ_processId", processId).getJSONArray("data");
    }

    @Test
    void createThenGetGivesTheRow() throws Exception {
        long id = create("2024-05", 3);
        JSONObject row = get("/wipStorageHistory/" + id).getJSONObject("data");
        assertEquals("2024-05", row.getString("statisticsMonth"));
        assertEquals(3, row.getIntValue("counts"));
        assertEquals(0, row.getBigDecimal("weight").compareTo(new java.math.BigDecimal("1.5")));
    }

    @Test
    void listByPageAndListAllFilterAndPage() throws Exception {
        create("2024-04", 1);
        create("2024-05", 2);
        create("2024-06", 3);
        assertEquals(3, listAll().size());
        // Three rows in pages of two: page 2 holds only the third row (1), while total still
        // counts all 3.
        JSONObject page = get("/wipStorageHistory/listByPage", "page", 2, "rows", 2, "search_EQ_processId", processId).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void updateChangesOnlyTheFieldsSent() throws Exception {
        long id = create("2024-05", 3);
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("counts", 9);
        // Only id and counts are sent; the month check below shows that fields left out keep their
        // stored values.
        assertEquals(200, postJson("/wipStorageHistory/update", change).getIntValue("code"));
        JSONObject row = get("/wipStorageHistory/" + id).getJSONObject("data");
        assertEquals(9, row.getIntValue("counts"));
        assertEquals("2024-05", row.getString("statisticsMonth"));
    }

    @Test
    void deleteRemovesTheRow() throws Exception {
        long id = create("2024-05", 3);
        assertEquals(200, postParams("/wipStorageHistory/delete", "ids", id).getIntValue("code"));
        assertEquals("该在制品历史数据统计不存在", get("/wipStorageHistory/" + id).getString("message"));
        // The deleted row was the only one with this processId, so the filtered list is empty.
        assertEquals(0, listAll().size());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // Integer.MAX_VALUE is used as an id that no row is expected to have.
        assertEquals(400, get("/wipStorageHistory/" + Integer.MAX_VALUE).getIntValue("code"));
        // The empty body carries no id.
        assertEquals("id不能为空", postJson("/wipStorageHistory/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/wipStorageHistory/update", missing).getString("message"));
    }
}

/*
 * Exercises the /ProcessLog endpoints through the ApiTest helpers, keeping every log a test makes
 * under the single code held in orderCode. Because listAll always adds a processingOrderCode
 * filter for that code, it sees only the current test's rows. create posts a log and then reads
 * its id from the last listAll row, so it relies on listAll returning rows in creation order. The
 * tests cover create and get, filtered and paged listing, partial update, delete, the Excel export
 * and the messages for bad ids.
 */
package com.sw.mes.base.workinprocess;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProcessLogControllerTest extends ApiTest {

    /**
     * JUnit makes a new instance for each test method by default, so each test calls unique anew
     * for its own order code.
     */
    private final String orderCode = unique("LOG-");

    /**
     * Posts one log for orderCode and returns its id, read from the last row of listAll. A create
     * that answers a code other than 200 fails here, before any later step depends on it.
     */
    private long create(String deviceCode, String text) throws Exception {
        Map<String, Object> log = new HashMap<>();
        log.put("processingOrderCode", orderCode);
        log.put("deviceCode", deviceCode);
        log.put("processCode", "拉晶");
        log.put("processLogName", text);
        assertEquals(200, postJson("/ProcessLog/create", log).getIntValue("code"));
        JSONArray rows = listAll();
        return rows.getJSONObject(rows.size() - 1).getLongValue("id");
    }

    /**
     * Builds the query as name/value pairs. Slots 0 and 1 hold the order-code filter, and params,
     * which are themselves pairs such as "search_EQ_deviceCode", "D1", are copied in after them.
     * With no params the array holds only those two slots.
     */
    private JSONArray listAll(Object... params) throws Exception {
        Object[] all = new Object[params.length + 2];
        all[0] = "search_EQ_processingOrderCode";
        all[1] = orderCode;
        System.arraycopy(params, 0, all, 2, params.length);
        return get("/ProcessLog/listAll", all).getJSONArray("data");
    }

    @Test
    void createThenGetGivesTheLog() throws Exception {
        long id = create("D1", "手工记录");
        JSONObject log = get("/ProcessLog/" + id).getJSONObject("data");
        assertEquals("D1", log.getString("deviceCode"));
        assertEquals("手工记录", log.getString("processLogName"));
    }

    @Test
    void listByPageAndListAllApplyTheSearchFilters() throws Exception {
        create("D1", "a");
        create("D2", "b");
        create("D1", "c");
        // Of three logs, two are on D1, so the EQ filter on deviceCode must narrow three rows to
        // two.
        assertEquals(2, listAll("search_EQ_deviceCode", "D1").size());
        // This asks for page 1 of size 2 over three matches, so total counts all three while rows
        // holds only two. substring(4) drops four characters, the length of the "LOG-" argument,
        // and the LIKE filter must still find this order's logs.
        JSONObject page = get("/ProcessLog/listByPage", "page", 1, "rows", 2,
                "search_LIKE_processingOrderCode", orderCode.substring(4)).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(2, page.getJSONArray("rows").size());
    }

    @Test
    void updateChangesOnlyTheFieldsSent() throws Exception {
        long id = create("D1", "手工记录");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("deviceCode", "D2");
        // Only id and deviceCode are sent, and the read-back checks that processLogName kept its
        // old value.
        assertEquals(200, postJson("/ProcessLog/update", change).getIntValue("code"));
        JSONObject log = get("/ProcessLog/" + id).getJSONObject("data");
        assertEquals("D2", log.getString("deviceCode"));
        assertEquals("手工记录", log.getString("processLogName"));
    }

    @Test
    void deleteRemovesTheLog() throws Exception {
        long id = create("D1", "手工记录");
        assertEquals(200, postParams("/ProcessLog/delete", "ids", id).getIntValue("code"));
        // After delete, the get answers with this message instead of data.
        assertEquals("该过站履历不存在", get("/ProcessLog/" + id).getString("message"));
    }

    @Test
    void exportWritesTheFilteredLogsToAnExcelSheet() throws Exception {
        create("D1", "导出一");
        create("D2", "导出二");
        // Calls mvc directly because the reply is a file body, not JSON.
        MockHttpServletResponse response = mvc.perform(MockMvcRequestBuilders.get("/ProcessLog/export")
                .param("search_EQ_processingOrderCode", orderCode).param("search_EQ_deviceCode", "D2")).andReturn().getResponse();
        assertTrue(response.getContentType().startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        // headRowNumber(0) makes EasyExcel return the header row as data too, so rows.get(0) is
        // the header and each map is keyed by column index.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(response.getContentAsByteArray())).sheet().headRowNumber(0).doReadSync();
        assertEquals(2, rows.size(), "a header and the one matching log");
        assertEquals("加工单号", rows.get(0).get(0));
        // Columns 0, 1 and 3 hold order code, device code and log name. Column 2 is not checked.
        assertEquals(orderCode, rows.get(1).get(0));
        assertEquals("D2", rows.get(1).get(1));
        assertEquals("导出二", rows.get(1).get(3));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals(400, get("/ProcessLog/" + Integer.MAX_VALUE).getIntValue("code"));
        // An empty body has no id, which update rejects first. An id that matches no row gets the
        // second message.
        assertEquals("id不能为空", postJson("/ProcessLog/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/ProcessLog/update", missing).getString("message"));
    }
}

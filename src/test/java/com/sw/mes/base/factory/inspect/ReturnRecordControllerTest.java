/*
 * Exercises the /ReturnRecord HTTP endpoints end to end through the ApiTest helpers. Each test
 * creates records under one shared order number, then reads them back by page, by full list, by id
 * or as an Excel export, and checks the JSON or workbook it gets. The create helper fills every
 * field that the filters and export columns look at. listAll narrows results to this class's order
 * number, so checks on counts and first rows see only records made here. Update, delete and bad-id
 * calls are judged by the code and message fields of the result envelope.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ReturnRecordControllerTest extends ApiTest {

    /**
     * Every record a test creates carries this value, and every filter sends it. Counts such as a
     * total of 2 depend on no other record carrying it. JUnit builds a new instance for each test
     * by default, so this field is evaluated again for every test.
     */
    private final String orderNo = unique("OR-");

    /**
     * Posts one record as JSON and returns the parsed result envelope. state is an Object so a
     * caller can pass any code, such as 9 in the export test.
     */
    private JSONObject create(String sectionNo, Object state) throws Exception {
        Map<String, Object> record = new HashMap<>();
        record.put("sectionNo", sectionNo);
        record.put("orderNo", orderNo);
        record.put("state", state);
        record.put("isRecheck", 1);
        record.put("purpose", "0");
        record.put("inputLength", 123.5);
        // The time filter test depends on this exact time, because it searches from one second
        // later.
        record.put("operationTime", "2026-01-02 03:04:05");
        return postJson("/ReturnRecord/create", record);
    }

    private JSONArray listAll() throws Exception {
        return get("/ReturnRecord/listAll", "search_EQ_orderNo", orderNo).getJSONArray("data");
    }

    @Test
    void createThenListByPageGivesOnePageAndTheTotal() throws Exception {
        assertEquals(200, create("S1", 0).getIntValue("code"));
        assertEquals(200, create("S2", 1).getIntValue("code"));

        // Page 1 with 1 row per page over two matching records must give a total of 2 but a single
        // row, so the total counts all matches, not just the page.
        JSONObject page = get("/ReturnRecord/listByPage", "page", 1, "rows", 1, "search_EQ_orderNo", orderNo).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersByOrderAndTime() throws Exception {
        create("S1", 0);

        assertEquals("S1", listAll().getJSONObject(0).getString("sectionNo"));
        // search_GTE_operationTime is one second after the stored operationTime, so this lower
        // bound excludes the only record and the list comes back empty.
        assertEquals(0, get("/ReturnRecord/listAll", "search_EQ_orderNo", orderNo, "search_GTE_operationTime", "2026-01-02 03:04:06").getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRecord() throws Exception {
        create("S1", 0);
        // The id is read back from the list, because create's result is not used to get it.
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals("S1", get("/ReturnRecord/" + id).getJSONObject("data").getString("sectionNo"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "changed");
        assertEquals(200, postJson("/ReturnRecord/update", change).getIntValue("code"));
        JSONObject updated = get("/ReturnRecord/" + id).getJSONObject("data");
        assertEquals("changed", updated.getString("remark"));
        // sectionNo was not sent and stays unchanged, so update writes only the fields given
        // rather than the whole row.
        assertEquals("S1", updated.getString("sectionNo"));

        assertEquals(200, postParams("/ReturnRecord/delete", "ids", id).getIntValue("code"));
        // Once the record is deleted, a fetch by id returns a not-found message instead of data.
        assertEquals("该圆棒退库记录表不存在", get("/ReturnRecord/" + id).getString("message"));
    }

    @Test
    void exportExcelWritesTheFilteredRecordsWithTheirNames() throws Exception {
        // State 9, together with isRecheck 1 and purpose "0" from create, are raw codes that the
        // export must write as display text in columns 3, 4 and 5.
        create("S1", 9);

        MockHttpServletResponse response = export(orderNo);
        assertEquals("application/msexcel", response.getContentType());
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 1 means a header row plus exactly one data row.
            assertEquals(1, sheet.getLastRowNum());
            Row row = sheet.getRow(1);
            assertEquals("S1", row.getCell(0).getStringCellValue());
            assertEquals("待出库", row.getCell(3).getStringCellValue());
            assertEquals("是", row.getCell(4).getStringCellValue());
            assertEquals("圆棒检验", row.getCell(5).getStringCellValue());
            // inputLength is written as a numeric cell in column 14, so it is read back as a
            // double.
            assertEquals(123.5, row.getCell(14).getNumericCellValue());
        }
        // An order number that matches no records gets a JSON envelope with code 200 instead of a
        // workbook, so the body is parsed as UTF-8 JSON.
        assertEquals(200, JSON.parseObject(export(orderNo + "x").getContentAsString(StandardCharsets.UTF_8)).getIntValue("code"), "no file without records");
    }

    /**
     * Calls mvc directly instead of the JSON helpers, because the body may be a binary workbook.
     * Every export call sends the same User-Agent header.
     */
    private MockHttpServletResponse export(String orderNo) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.get("/ReturnRecord/exportExcel").param("search_EQ_orderNo", orderNo)
                .header("User-Agent", "Mozilla/5.0 like Gecko")).andReturn().getResponse();
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // An update without an id is refused by the missing-id check. Long.MAX_VALUE below is used
        // as an id that no record is expected to have.
        assertEquals("id不能为空", postJson("/ReturnRecord/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Long.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/ReturnRecord/update", missing).getString("message"));
        // A get for a missing id leaves data null.
        assertNull(get("/ReturnRecord/" + Long.MAX_VALUE).get("data"));
    }
}

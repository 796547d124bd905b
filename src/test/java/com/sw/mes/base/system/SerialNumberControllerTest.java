/*
 * Tests serial-number records through the REST endpoints and the counter they feed in
 * SerialNumberService. Every row is created under the per-instance code, and create finds the new
 * id by listing that code, so filters and totals only see this test's rows. The batch-number test
 * calls the service bean directly, then reads the stored counter back through the endpoint.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.system.service.SerialNumberService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SerialNumberControllerTest extends ApiTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own code with no rows
     * under it yet.
     */
    private final String code = unique("SN-");

    @Autowired
    private SerialNumberService serialNumberService;

    private int create(String name, int no) throws Exception {
        Map<String, Object> dto = new HashMap<>();
        dto.put("code", code);
        dto.put("name", name);
        dto.put("no", no);
        assertEquals(200, postJson("/SerialNumber/create", dto).getIntValue("code"));
        // Index 0 is taken as the new row. This holds because the code is fresh and create runs
        // once per test.
        return get("/SerialNumber/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPage() throws Exception {
        create("退料", 5);
        JSONObject page = get("/SerialNumber/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        assertEquals(5, page.getJSONArray("rows").getJSONObject(0).getIntValue("no"));
    }

    @Test
    void listAllFiltersOnTheCode() throws Exception {
        create("退料", 5);
        assertEquals("退料", get("/SerialNumber/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals(0, get("/SerialNumber/listAll", "search_EQ_code", code + "-none").getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneSerialNumber() throws Exception {
        int id = create("退料", 5);
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("no", 8);
        assertEquals(200, postJson("/SerialNumber/update", change).getIntValue("code"));
        JSONObject updated = get("/SerialNumber/" + id).getJSONObject("data");
        assertEquals(8, updated.getIntValue("no"));
        assertEquals("退料", updated.getString("name"));

        assertEquals(200, postParams("/SerialNumber/delete", "ids", id).getIntValue("code"));
        assertEquals("该流水号不存在", get("/SerialNumber/" + id).getString("message"));
        assertEquals("原信息不存在", postJson("/SerialNumber/update", change).getString("message"));
        change.remove("id");
        assertEquals("id不能为空", postJson("/SerialNumber/update", change).getString("message"));
    }

    @Test
    void returnBatchNumbersCountUpFromTheStoredNumber() throws Exception {
        int id = create("退料", 5);
        // The expected numbers use today's date, formatted the way it appears in the middle of the
        // batch number.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // With a stored no of 5, the first call answers TL-<date>005. The number is padded to
        // three digits and the stored value advances, so the second call gives 006 and the row
        // ends at 7.
        assertEquals("TL-" + today + "005", serialNumberService.getReturnBatchNo(code));
        assertEquals("TL-" + today + "006", serialNumberService.getReturnBatchNo(code));
        assertEquals(7, get("/SerialNumber/" + id).getJSONObject("data").getIntValue("no"));

        // A code with no serial-number row makes the service throw instead of answering a number.
        assertThrows(RuntimeException.class, () -> serialNumberService.getReturnBatchNo(code + "-none"));
    }
}

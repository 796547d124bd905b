/*
 * Exercises the early warning endpoints: create, listAll, listByPage, get, update and delete. A
 * test's warnings share a unique name and differ by lot number, and create() posts one and finds
 * its id by name and lot. Updates go through update(), which sends only the id and one field; a
 * change that carries a treatment moves status from 0 to 1. The list endpoints add a computed
 * residenceTime in hours, which get by id leaves out.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EarlyWarningManagementControllerTest extends ApiTest {

    private final String name = unique("WARN-");

    private int create(String lotNo) throws Exception {
        Map<String, Object> warning = new HashMap<>();
        warning.put("name", name);
        warning.put("lotNo", lotNo);
        // Status 5 is sent so the test can show that create ignores it and stores 0.
        warning.put("status", 5);
        warning.put("conditions", "resistivity > 3");
        warning.put("actualValue", "3.4");
        assertEquals(200, postJson("/earlyWarningManagement/create", warning).getIntValue("code"));
        // Name and lot together pick out the single warning just made, since each test uses its
        // own name and a lot only once.
        return get("/earlyWarningManagement/listAll", "search_EQ_name", name, "search_EQ_lotNo", lotNo).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /**
     * Only the id and one field are sent, so each call also checks that fields left out keep their
     * stored values.
     */
    private JSONObject update(int id, String field, Object value) throws Exception {
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put(field, value);
        return postJson("/earlyWarningManagement/update", change);
    }

    @Test
    void createStartsEveryWarningAtStatusZero() throws Exception {
        JSONObject saved = get("/earlyWarningManagement/" + create("L1")).getJSONObject("data");
        assertEquals(0, saved.getIntValue("status"), "the status sent is not taken");
        assertEquals("3.4", saved.getString("actualValue"));
        assertEquals(USER_NAME, saved.getString("userCreate"));
    }

    @Test
    void listAllGivesTheResidenceTime() throws Exception {
        create("L1");
        create("L2");
        assertEquals(2, get("/earlyWarningManagement/listAll", "search_EQ_name", name).getJSONArray("data").size());
        JSONObject one = get("/earlyWarningManagement/listAll", "search_EQ_name", name, "search_EQ_lotNo", "L2").getJSONArray("data").getJSONObject(0);
        double hours = one.getBigDecimal("residenceTime").doubleValue();
        // Just after creation the residence time is near zero; the 0.5-hour bound allows for a
        // slow run yet still fails on a value that is hours off.
        assertTrue(hours >= 0 && hours < 0.5, "a warning of a moment ago has stayed no hours yet: " + hours);
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("L1");
        create("L2");
        JSONObject page = get("/earlyWarningManagement/listByPage", "page", 1, "rows", 1, "search_EQ_name", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertNotNull(page.getJSONArray("rows").getJSONObject(0).getBigDecimal("residenceTime"));
    }

    @Test
    void getGivesOneWarningWithoutResidenceTime() throws Exception {
        JSONObject found = get("/earlyWarningManagement/" + create("L1")).getJSONObject("data");
        assertEquals("L1", found.getString("lotNo"));
        assertNull(found.get("residenceTime"));
        assertEquals("该预警管理不存在", get("/earlyWarningManagement/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateWithATreatmentClosesTheWarning() throws Exception {
        int id = create("L1");
        assertEquals(200, update(id, "actualValue", "3.9").getIntValue("code"));
        JSONObject updated = get("/earlyWarningManagement/" + id).getJSONObject("data");
        assertEquals("3.9", updated.getString("actualValue"));
        // A change that carries no treatment leaves the status at 0.
        assertEquals(0, updated.getIntValue("status"), "no treatment leaves the status");
        assertEquals(USER_NAME, updated.getString("userUpdate"));

        assertEquals(200, update(id, "treatment", "recut").getIntValue("code"));
        // Giving a treatment sets the status to 1.
        assertEquals(1, get("/earlyWarningManagement/" + id).getJSONObject("data").getIntValue("status"));
        assertEquals("原信息不存在", update(Integer.MAX_VALUE, "treatment", "recut").getString("message"));
        // An empty body lacks the id and gets the id-required message rather than the not-found
        // one.
        assertEquals("id不能为空", postJson("/earlyWarningManagement/update", new HashMap<>()).getString("message"));
    }

    @Test
    void deleteRemovesTheWarning() throws Exception {
        int id = create("L1");
        assertEquals(200, postParams("/earlyWarningManagement/delete", "ids", id).getIntValue("code"));
        // After delete, a get of the same id answers with code 400.
        assertEquals(400, get("/earlyWarningManagement/" + id).getIntValue("code"));
    }
}

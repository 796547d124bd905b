/*
 * Covers the device ledger endpoints under /init/device/ledger: form-based create and update with
 * name checks, reading, enable-state switching, the delete variants, paged listing of live rows
 * and the category dictionary. ledger() creates a row from form fields and finds its id in the
 * list by exact name, and every name begins with this instance's tag. Both delete and del leave no
 * data for a later get. The list test instead sets del to 1 through JdbcTemplate to show that such
 * rows drop out of the listing.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeviceLedgerControllerTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    private final String tag = unique("L");

    /** Creates the ledger tag+suffix from form fields and answers its id. */
    private long ledger(String suffix) throws Exception {
        // The fields are sent as form parameters, not JSON. The code is "C" plus the suffix
        // without the tag, so codes repeat across tests and all lookups go by name.
        JSONObject result = postParams("/init/device/ledger/create", "name", tag + suffix, "code", "C" + suffix,
                "category", 1, "useDate", "2026-01-02 08:30:00");
        // Success is judged by comparing the data string to the exact expected message.
        assertEquals("设备类型添加成功！", result.getString("data"));
        return rows("search_EQ_name", tag + suffix).getJSONObject(0).getLongValue("id");
    }

    private JSONArray rows(Object... params) throws Exception {
        // Reads the "rows" array of the paged list, not "data" as the device tests do.
        return get("/init/device/ledger/list", params).getJSONArray("rows");
    }

    private JSONObject one(long id) throws Exception {
        return get("/init/device/ledger/get/" + id).getJSONObject("data");
    }

    /**
     * As in the device tests, the checkName endpoints answer plain text, so the request runs on
     * mvc with the user headers added by hand.
     */
    private String text(MockHttpServletRequestBuilder request) throws Exception {
        request.header("X-User-Id", USER_ID).header("X-User-Name", "%E5%BC%A0%E4%B8%89");
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void checkNameAnswersFalseForATakenName() throws Exception {
        ledger("A");
        assertEquals("false", text(MockMvcRequestBuilders.post("/init/device/ledger/checkName/" + tag + "A")));
        assertEquals("true", text(MockMvcRequestBuilders.post("/init/device/ledger/checkName/" + tag + "B")));
    }

    @Test
    void createStartsLiveAndEnabledAndRefusesATakenName() throws Exception {
        long id = ledger("A");
        JSONObject saved = one(id);
        assertEquals(0, saved.getIntValue("del"));
        // A new ledger starts with del 0 and enableState true even though the form sets neither.
        assertEquals(true, saved.getBoolean("enableState"));
        assertEquals("C" + "A", saved.getString("code"));
        // Only the day part of the stored useDate is checked, so the time formatting may differ;
        // the value is passed as the failure message.
        assertTrue(saved.getString("useDate").startsWith("2026-01-02"), saved.getString("useDate"));
        // A second create sending only the taken name is refused on the name alone, and no second
        // row appears.
        assertEquals("该名称已存在！", postParams("/init/device/ledger/create", "name", tag + "A").getString("message"));
        assertEquals(1, rows("search_EQ_name", tag + "A").size());
    }

    @Test
    void getAnswersOneLedger() throws Exception {
        long id = ledger("A");
        assertEquals(tag + "A", one(id).getString("name"));
        assertNull(get("/init/device/ledger/get/" + Long.MAX_VALUE).get("data"));
    }

    @Test
    void checkUpdateNameLetsALedgerKeepItsOwnName() throws Exception {
        long a = ledger("A");
        ledger("B");
        assertEquals("true", text(MockMvcRequestBuilders.post("/init/device/ledger/checkUpdateName").param("name", tag + "A").param("id", String.valueOf(a))));
        assertEquals("false", text(MockMvcRequestBuilders.post("/init/device/ledger/checkUpdateName").param("name", tag + "B").param("id", String.valueOf(a))));
    }

    @Test
    void updateSavesTheFormAndRefusesAnotherLedgersName() throws Exception {
        long a = ledger("A");
        ledger("B");
        // Using B's name is refused. The following update sends del and enableState explicitly
        // alongside the new name and manufacturer.
        assertEquals("该名称已存在！", postParams("/init/device/ledger/update", "id", a, "name", tag + "B").getString("message"));
        assertEquals("设备类型修改成功！", postParams("/init/device/ledger/update", "id", a, "name", tag + "A2",
                "manufacturer", "厂家", "del", 0, "enableState", true).getString("data"));
        JSONObject saved = one(a);
        assertEquals(tag + "A2", saved.getString("name"));
        assertEquals("厂家", saved.getString("manufacturer"));

        // This update sends only the department; the next assertion shows that manufacturer keeps
        // its stored value.
        postParams("/init/device/ledger/update", "id", a, "department", "二车间");
        assertEquals("厂家", one(a).getString("manufacturer"), "fields left out keep their stored values");
        assertEquals(1, rows("search_EQ_name", tag + "A2", "search_EQ_enableState", true).size(), "the ledger stays listed and enabled");
    }

    @Test
    void updateByEnableStateSetsEachLedger() throws Exception {
        long a = ledger("A");
        long b = ledger("B");
        assertEquals(200, postParams("/init/device/ledger/updateByEnableState", "ids", a + "," + b, "enableState", false).getIntValue("code"));
        assertEquals(2, rows("search_LIKE_name", tag, "search_EQ_enableState", false).size());
        // An id with no row makes the whole call fail with the expected message.
        assertEquals("信息修改失败！", postParams("/init/device/ledger/updateByEnableState", "ids", Long.MAX_VALUE, "enableState", true).getString("message"));
    }

    @Test
    void deleteRemovesTheLedger() throws Exception {
        long id = ledger("A");
        assertEquals(200, postParams("/init/device/ledger/delete/" + id).getIntValue("code"));
        assertNull(get("/init/device/ledger/get/" + id).get("data"));
        // Deleting an id that is already gone answers with code 400.
        assertEquals(400, postParams("/init/device/ledger/delete/" + id).getIntValue("code"));
    }

    @Test
    void delRemovesTheLedgerToo() throws Exception {
        long id = ledger("A");
        assertEquals(200, get("/init/device/ledger/del/" + id).getIntValue("code"));
        assertNull(get("/init/device/ledger/get/" + id).get("data"));
    }

    @Test
    void deleteManyRemovesEachId() throws Exception {
        long a = ledger("A");
        long b = ledger("B");
        ledger("C");
        assertEquals(200, postParams("/init/device/ledger/delete", "ids", a + "," + b).getIntValue("code"));
        JSONArray left = rows("search_LIKE_name", tag);
        assertEquals(1, left.size());
        assertEquals(tag + "C", left.getJSONObject(0).getString("name"));
    }

    @Test
    void listPagesTheLiveLedgersOnly() throws Exception {
        ledger("A");
        ledger("B");
        long c = ledger("C");
        // Marks C deleted directly in init_device_ledger, without going through an endpoint.
        jdbc.update("UPDATE init_device_ledger SET del = 1 WHERE id = ?", c);
        // With C excluded, A and B give a total of 2, and page 2 of size 1 still holds one row.
        JSONObject page = get("/init/device/ledger/list", "page", 2, "rows", 1, "search_LIKE_name", tag);
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void categoryAnswersTheEnabledItemsOfTheDeviceTypeTheme() throws Exception {
        String themes = "SELECT id FROM sys_dictionary_theme WHERE name = '设备类型'";
        if (jdbc.queryForList(themes, Integer.class).isEmpty()) { // one theme of that name, for its find-by-name
            jdbc.update("INSERT INTO sys_dictionary_theme (name, value) VALUES ('设备类型', ?)", tag);
        }
        // Takes the first theme id of that name, whether found or just inserted.
        Integer theme = jdbc.queryForList(themes, Integer.class).get(0);
        // One enabled and one disabled item under the theme; the ledger category endpoint should
        // answer the value of the enabled one only.
        jdbc.update("INSERT INTO sys_dictionary_item (theme_id, name, value, enable) VALUES (?, '炉', ?, 1)", theme, tag + "on");
        jdbc.update("INSERT INTO sys_dictionary_item (theme_id, name, value, enable) VALUES (?, '旧', ?, 0)", theme, tag + "off");
        JSONArray category = get("/init/device/ledger/category").getJSONArray("data");
        assertTrue(category.contains(tag + "on"));
        assertFalse(category.contains(tag + "off"));
    }
}

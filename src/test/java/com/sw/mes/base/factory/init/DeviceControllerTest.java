/*
 * Drives the device type endpoints under /init/device: create and update with name checks,
 * reading, two kinds of delete, paged and filtered listing, the category dictionary, the tree and
 * the DTO lookup. Every device name starts with this instance's tag, so name filters see only the
 * test's own rows. Most tests build on device(), which creates a device and then finds its id by
 * exact name. The category test writes dictionary rows directly through JdbcTemplate. The
 * checkName tests read the raw text body instead of the JSON the other helpers parse.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeviceControllerTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Prefix for every device name in this instance; the LIKE filters on it count only this test's
     * devices.
     */
    private final String tag = unique("D");

    /**
     * Sets code to "C" plus the name and fixes category at 1. A parentId of 0 makes a top-level
     * node, as the tree test asserts. The raw result is returned so callers can check failure
     * messages as well as success.
     */
    private JSONObject create(String name, int typeKey, long parentId) throws Exception {
        Map<String, Object> device = new HashMap<>();
        device.put("name", name);
        device.put("typeKey", typeKey);
        device.put("category", 1);
        device.put("code", "C" + name);
        device.put("parentId", parentId);
        return postJson("/init/device/create", device);
    }

    /** Creates the device type tag+suffix and answers its id. */
    private long device(String suffix, int typeKey, long parentId) throws Exception {
        // Asserts 200 before looking up by exact name, so a refused create fails here instead of
        // quietly returning another device's id.
        assertEquals(200, create(tag + suffix, typeKey, parentId).getIntValue("code"));
        return listAll("search_EQ_name", tag + suffix).getJSONObject(0).getLongValue("id");
    }

    private JSONArray listAll(Object... params) throws Exception {
        return get("/init/device/listAll", params).getJSONArray("data");
    }

    /** The plain text answer of the checkName endpoints. */
    private String text(MockHttpServletRequestBuilder request) throws Exception {
        // The checkName endpoints answer the bare text "true" or "false" rather than a JSON
        // result, so the request is performed on mvc directly. The user id and the percent-encoded
        // user name headers are set by hand. The body is decoded as UTF-8.
        request.header("X-User-Id", USER_ID).header("X-User-Name", "%E5%BC%A0%E4%B8%89");
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Scans only the top level of the tree data and returns null when the id is not there. Nested
     * nodes can only be reached through each node's "children" array.
     */
    private JSONObject treeNode(long id) throws Exception {
        for (Object node : get("/init/device/tree").getJSONArray("data")) {
            if (((JSONObject) node).getLongValue("id") == id) {
                return (JSONObject) node;
            }
        }
        return null;
    }

    @Test
    void checkNameAnswersFalseForATakenName() throws Exception {
        device("A", 1, 0);
        assertEquals("false", text(MockMvcRequestBuilders.post("/init/device/checkName/" + tag + "A")));
        assertEquals("true", text(MockMvcRequestBuilders.post("/init/device/checkName/" + tag + "B")));
    }

    @Test
    void createStampsTheUserAndRefusesATakenName() throws Exception {
        device("A", 1, 0);
        JSONObject saved = listAll("search_EQ_name", tag + "A").getJSONObject(0);
        assertEquals(0, saved.getIntValue("del"));
        assertEquals(USER_ID, saved.getIntValue("createId"));
        assertEquals(USER_NAME, saved.getString("createUser"));
        assertEquals("该名称已存在！", create(tag + "A", 1, 0).getString("message"));
        assertEquals(1, listAll("search_EQ_name", tag + "A").size());
    }

    @Test
    void getAnswersOneDevice() throws Exception {
        long id = device("A", 1, 0);
        assertEquals(tag + "A", get("/init/device/get/" + id).getJSONObject("data").getString("name"));
        // An unknown id answers with an empty data field, not an error code.
        assertNull(get("/init/device/get/" + Long.MAX_VALUE).get("data"));
    }

    @Test
    void checkUpdateNameLetsADeviceKeepItsOwnName() throws Exception {
        long a = device("A", 1, 0);
        device("B", 1, 0);
        // A's own name with A's id is allowed, B's name with A's id is refused, and an unused name
        // C is allowed.
        assertEquals("true", text(MockMvcRequestBuilders.post("/init/device/checkUpdateName").param("name", tag + "A").param("id", String.valueOf(a))));
        assertEquals("false", text(MockMvcRequestBuilders.post("/init/device/checkUpdateName").param("name", tag + "B").param("id", String.valueOf(a))));
        assertEquals("true", text(MockMvcRequestBuilders.post("/init/device/checkUpdateName").param("name", tag + "C").param("id", String.valueOf(a))));
    }

    @Test
    void updateSavesTheBodyAndRefusesAnotherDevicesName() throws Exception {
        long a = device("A", 1, 0);
        device("B", 1, 0);
        Map<String, Object> change = new HashMap<>();
        change.put("id", a);
        change.put("name", tag + "B");
        change.put("parentId", 0);
        // Using B's name is refused before anything is saved, so the next request still starts
        // from A's stored row.
        assertEquals("该名称已存在！", postJson("/init/device/update", change).getString("message"));
        change.put("name", tag + "A2");
        // ratedCapacity is sent as the string "90" and read back as the same string.
        change.put("ratedCapacity", "90");
        assertEquals(200, postJson("/init/device/update", change).getIntValue("code"));
        JSONObject saved = get("/init/device/get/" + a).getJSONObject("data");
        assertEquals(tag + "A2", saved.getString("name"));
        assertEquals("90", saved.getString("ratedCapacity"));
        assertEquals(0, saved.getIntValue("del"));
    }

    @Test
    void deleteRemovesTheDeviceAndItsEquipment() throws Exception {
        long id = device("A", 1, 0);
        // Builds a factory model branch for the equipment: a node of typeKey "2" at parentId 0,
        // then a typeKey "5" node under it, found again by its code. The map is reused, so the
        // second node keeps the name tag and changes only parentId, code and typeKey.
        Map<String, Object> model = new HashMap<>();
        model.put("parentId", 0);
        model.put("name", tag);
        model.put("code", tag + "W");
        model.put("typeKey", "2");
        postJson("/factoryModel/create", model);
        model.put("parentId", get("/factoryModel/listAll", "search_EQ_code", tag + "W").getJSONArray("data").getJSONObject(0).getIntValue("id"));
        model.put("code", tag + "P");
        model.put("typeKey", "5");
        postJson("/factoryModel/create", model);
        Map<String, Object> equipment = new HashMap<>();
        equipment.put("name", tag);
        equipment.put("code", tag);
        equipment.put("deviceId", id);
        equipment.put("modelId", get("/factoryModel/listAll", "search_EQ_code", tag + "P").getJSONArray("data").getJSONObject(0).getIntValue("id"));
        // The equipment points at both the device and the typeKey "5" node, so deleting the device
        // has a dependent row to remove.
        assertEquals(200, postJson("/init/equipment/create", equipment).getIntValue("code"));

        // This endpoint reports its outcome in statusCode rather than code.
        assertEquals(200, postParams("/init/device/delete/" + id).getIntValue("statusCode"));
        // After delete, neither the device nor its equipment can be read. This differs from del,
        // which keeps the row and marks it with del 1.
        assertNull(get("/init/device/get/" + id).get("data"));
        assertNull(get("/init/equipment/getByCode", "equipmentCode", tag).get("data"));
    }

    @Test
    void delMarksTheDeviceDeletedAndFreesItsName() throws Exception {
        long id = device("A", 1, 0);
        // del is a GET that only flags the row. It still reads back by id with del 1, but it
        // leaves listAll, and its name can be used again.
        assertEquals(200, get("/init/device/del/" + id).getIntValue("statusCode"));
        assertEquals(1, get("/init/device/get/" + id).getJSONObject("data").getIntValue("del"));
        assertTrue(listAll("search_EQ_name", tag + "A").isEmpty());
        assertEquals(200, create(tag + "A", 1, 0).getIntValue("code"), "a deleted device's name can be used again");
    }

    @Test
    void deleteManyMarksEachDeviceDeleted() throws Exception {
        long a = device("A", 1, 0);
        long b = device("B", 1, 0);
        device("C", 1, 0);
        // Several ids go in a single comma-separated ids parameter.
        assertEquals(200, postParams("/init/device/delete", "ids", a + "," + b).getIntValue("statusCode"));
        // The LIKE filter on tag would match A, B and C, but only C is still live.
        JSONArray left = listAll("search_LIKE_name", tag);
        assertEquals(1, left.size());
        assertEquals(tag + "C", left.getJSONObject(0).getString("name"));
        assertEquals(1, get("/init/device/get/" + a).getJSONObject("data").getIntValue("del"));
    }

    @Test
    void listPagesTheLiveDevicesOnly() throws Exception {
        long parent = device("P", 0, 0);
        device("A", 1, parent);
        long b = device("B", 1, parent);
        device("C", 1, parent);
        get("/init/device/del/" + b);
        // Soft-deleting B leaves A and C under the parent, so total is 2; with rows=1 the page
        // carries just one of them. P itself has parentId 0 and falls outside the filter.
        JSONObject page = get("/init/device/list", "page", 1, "rows", 1, "search_EQ_parentId", parent);
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllAppliesTheSearchFilters() throws Exception {
        long parent = device("P", 0, 0);
        device("A", 1, parent);
        device("B", 1, parent);
        // The LIKE filter on tag finds P, A and B; adding typeKey 1 drops P, which has typeKey 0,
        // leaving 2.
        assertEquals(3, listAll("search_LIKE_name", tag).size());
        assertEquals(2, listAll("search_LIKE_name", tag, "search_EQ_typeKey", 1).size());
    }

    @Test
    void categoryAnswersTheEnabledItemsOfTheDeviceTypeTheme() throws Exception {
        String themes = "SELECT id FROM sys_dictionary_theme WHERE name = '设备类型'";
        if (jdbc.queryForList(themes, Integer.class).isEmpty()) { // one theme of that name, for its find-by-name
            jdbc.update("INSERT INTO sys_dictionary_theme (name, value) VALUES ('设备类型', ?)", tag);
        }
        // Takes the first theme id of that name, whether it already existed or was just inserted.
        Integer theme = jdbc.queryForList(themes, Integer.class).get(0);
        // Two items under the theme, one enabled and one disabled, with tag-based values. The
        // category endpoint should answer the value of the enabled item only.
        jdbc.update("INSERT INTO sys_dictionary_item (theme_id, name, value, enable) VALUES (?, '炉', ?, 1)", theme, tag + "on");
        jdbc.update("INSERT INTO sys_dictionary_item (theme_id, name, value, enable) VALUES (?, '旧', ?, 0)", theme, tag + "off");
        JSONArray category = get("/init/device/category").getJSONArray("data");
        assertTrue(category.contains(tag + "on"));
        assertFalse(category.contains(tag + "off"));
    }

    @Test
    void treeHangsTypesUnderTheirCategoryAndLeavesOutDeletedOnes() throws Exception {
        // Builds P at the top with A and B under it and S under A, then soft-deletes B. P's only
        // live child is therefore A, and A's child is S.
        long category = device("P", 0, 0);
        long a = device("A", 1, category);
        long b = device("B", 1, category);
        long sub = device("S", 1, a);
        get("/init/device/del/" + b);

        JSONObject top = treeNode(category);
        assertEquals(1, top.getJSONArray("children").size());
        JSONObject typeA = top.getJSONArray("children").getJSONObject(0);
        assertEquals(a, typeA.getLongValue("id"));
        assertEquals(sub, typeA.getJSONArray("children").getJSONObject(0).getLongValue("id"));
        assertNull(treeNode(a), "only parentId 0 is at the top");
    }

    @Test
    void getDeviceIdAnswersTheDto() throws Exception {
        long parent = device("P", 0, 0);
        long id = device("A", 1, parent);
        // getDeviceId takes the id as a query parameter, unlike get/{id}, which takes it in the
        // path.
        JSONObject dto = get("/init/device/getDeviceId", "id", id).getJSONObject("data");
        assertEquals(tag + "A", dto.getString("name"));
        assertEquals("C" + tag + "A", dto.getString("code"));
        assertEquals(parent, dto.getLongValue("parentId"));
    }
}

/*
 * Drives the product-type endpoints under /factory/product through the ApiTest request helpers:
 * create, paged and full listing, the name check, update, soft delete and final removal. Each test
 * builds its own type under a name made unique per test instance, so filtering on search_EQ_name
 * isolates that test's rows from any others in the database. The create helper posts a type and
 * then reads its id back through listAll rather than from the create response, and the other tests
 * work from that id.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProductTypeControllerTest extends ApiTest {

    private static final String URL = "/factory/product";

    private final String name = unique("类型-");

    /**
     * Builds the body bound by create and update; create passes a null id, update passes an
     * existing id or one that matches no row.
     */
    private static Map<String, Object> type(Integer id, String name, String code) {
        Map<String, Object> type = new HashMap<>();
        type.put("id", id);
        type.put("name", name);
        type.put("code", code);
        return type;
    }

    private int create(String name) throws Exception {
        assertEquals(200, postJson(URL + "/create", type(null, name, "C")).getIntValue("code"));
        // The first listAll row is the new type only because the name is unique; if create stored
        // nothing, the empty array makes this lookup fail.
        return get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private boolean nameIsFree(String name) throws Exception {
        // checkName takes the name as a path variable and answers true in data when the name is
        // free.
        return call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post(URL + "/checkName/{name}", name))
                .getBooleanValue("data");
    }

    @Test
    void createThenListByPageAndListAll() throws Exception {
        int id = create(name);
        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_name", name).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject type = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(id, type.getIntValue("id"));
        assertEquals(false, type.getBoolean("del"));
    }

    @Test
    void checkNameTellsWhetherANameIsFree() throws Exception {
        assertTrue(nameIsFree(name));
        create(name);
        assertEquals(false, nameIsFree(name));
    }

    @Test
    void updateChecksTheNameOnlyWhenItChanges() throws Exception {
        int id = create(name);
        String other = unique("类型-");
        create(other);

        // Keeping the type's own name while changing only the code succeeds, so the duplicate-name
        // check must not match the type being updated.
        assertEquals(200, postJson(URL + "/update", type(id, name, "C2")).getIntValue("code"));
        assertEquals("C2", get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getString("code"));
        // Renaming onto the other type's name is refused with the same duplicate-name message that
        // create gives.
        assertEquals("该名称已存在！", postJson(URL + "/update", type(id, other, "C3")).getString("message"));
    }

    @Test
    void deleteMarksTheTypeDeletedAndDelRemovesIt() throws Exception {
        int id = create(name);
        // delete takes the ids as a request parameter; afterwards the type drops out of both
        // listings and its name counts as free again.
        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        assertEquals(0, get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_name", name).getJSONObject("data").getLongValue("total"));
        JSONArray all = get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data");
        assertTrue(all.isEmpty(), "listAll leaves soft-deleted types out, as listByPage does");
        assertTrue(nameIsFree(name), "a deleted type's name is free again");

        // del then removes the already soft-deleted row, and listAll stays empty.
        assertEquals(200, postParams(URL + "/del", "ids", id).getIntValue("code"));
        assertTrue(get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").isEmpty());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create(name);
        assertEquals("该名称已存在！", postJson(URL + "/create", type(null, name, "X")).getString("message"));
        assertEquals(1, get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").size());
        // Integer.MAX_VALUE serves as an id that no row holds, so both update and delete answer
        // code 400.
        assertEquals(400, postJson(URL + "/update", type(Integer.MAX_VALUE, name, "X")).getIntValue("code"));
        assertEquals(400, postParams(URL + "/delete", "ids", Integer.MAX_VALUE).getIntValue("code"));
    }
}

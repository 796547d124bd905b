/*
 * Tests the /fb/productModel endpoints for product models keyed by a product number. Helpers make
 * a material type, a material model under a type, and the request body; create posts that body
 * with the test's productNo and reads the id back by exact number. The update and getByProductNo
 * tests show the server looks up the material model whose code equals the product number, takes
 * its type id, and refuses a material by its name, since accepted and refused materials share a
 * type. Deletes only mark the row, and a deleted model's number can be used again.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FbProductModelControllerTest extends ApiTest {

    private static final String URL = "/fb/productModel";

    /**
     * Unique per test and used by create, so each test calls create once and the exact searches by
     * it stay unambiguous.
     */
    private final String productNo = unique("JZ-");

    /** A material type; its id. */
    private int type(String name) throws Exception {
        // The type create is not checked; its id is found by this unique code.
        String code = unique("MT-");
        Map<String, Object> type = new HashMap<>();
        type.put("name", name);
        type.put("code", code);
        type.put("parentId", 0);
        postJson("/factory/materialType/create", type);
        return get("/factory/materialType/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private void material(String code, String name, int typeId) throws Exception {
        Map<String, Object> material = new HashMap<>();
        material.put("name", name);
        material.put("code", code);
        material.put("materialTypeId", typeId);
        assertEquals(200, postJson("/factory/materialModel/create", material).getIntValue("code"));
    }

    /**
     * id and typeId are Object so that tests can send null or an int; a null id makes update fail
     * with the id-required message.
     */
    private static Map<String, Object> model(Object id, String productNo, Object typeId) {
        Map<String, Object> model = new HashMap<>();
        model.put("id", id);
        model.put("productNo", productNo);
        model.put("productType", "方棒");
        model.put("productLevel", "A");
        // Read back as a BigDecimal and compared with compareTo, so a stored value such as 182.50
        // still counts as equal.
        model.put("sideLength", 182.5);
        model.put("materialTypeId", typeId);
        return model;
    }

    private int create(int typeId) throws Exception {
        assertEquals(200, postJson(URL + "/create", model(null, productNo, typeId)).getIntValue("code"));
        return get(URL + "/listAll", "search_EQ_productNo", productNo).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void getNowServiceDateGivesTheServersTime() throws Exception {
        String now = get(URL + "/getNowServiceDate").getString("data");
        // The server's time string is parsed in the local time zone and must lie within 60 000 ms
        // of this machine's clock; the string itself is the failure message.
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now).getTime();
        assertTrue(Math.abs(millis - new Date().getTime()) < 60_000, now);
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        int typeId = type("晶砖类");
        int id = create(typeId);

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_productNo", productNo).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject model = get(URL + "/" + id).getJSONObject("data");
        assertEquals("A", model.getString("productLevel"));
        assertEquals(0, model.getBigDecimal("sideLength").compareTo(new java.math.BigDecimal("182.5")));
        assertEquals(typeId, model.getIntValue("materialTypeId"));
        assertEquals("晶砖类", model.getString("materialTypeName"));
        assertEquals("张三", model.getString("createUser"));
    }

    @Test
    void updateTakesTheTypeOfTheMaterialWithTheProductNo() throws Exception {
        // The model is made under one type, then a material with a new code under a second type.
        int id = create(type("建时类"));
        String newNo = unique("JZ-");
        int materialType = type("物料类");
        material(newNo, "晶砖182", materialType);

        // Update sends the new number with a null materialTypeId; the saved type is the
        // material's, not the one given at create.
        assertEquals(200, postJson(URL + "/update", model(id, newNo, null)).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals(newNo, updated.getString("productNo"));
        assertEquals(materialType, updated.getIntValue("materialTypeId"));
        // productType is sent again in the body, so it stays the same.
        assertEquals("方棒", updated.getString("productType"));
    }

    @Test
    void deleteMarksTheModelDeleted() throws Exception {
        int id = create(type("晶砖类"));
        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        assertTrue(get(URL + "/listAll", "search_EQ_productNo", productNo).getJSONArray("data").isEmpty());
        // listByPage leaves the deleted row out too, giving total 0.
        assertEquals(0, get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_productNo", productNo).getJSONObject("data").getLongValue("total"));
        assertEquals(productNo, get(URL + "/" + id).getJSONObject("data").getString("productNo"), "the row stays");
        // The same productNo is accepted after delete, so the duplicate check passes over deleted
        // rows.
        assertEquals(200, postJson(URL + "/create", model(null, productNo, type("再建"))).getIntValue("code"), "a deleted model's number is free again");
    }

    @Test
    void getByProductNoAcceptsOnlySquareBarMaterials() throws Exception {
        int typeId = type("晶砖类");
        // Both materials share one type, so the second is refused for its name alone.
        material(productNo, "晶砖/182", typeId);
        String roundBar = unique("RB-");
        material(roundBar, "圆棒/210", typeId);

        JSONObject dto = get(URL + "/getByProductNo", "productNo", productNo).getJSONObject("data");
        assertEquals(productNo, dto.getString("productNo"));
        // getByProductNo builds a DTO from the material without saving it, so it carries no id.
        assertNull(dto.get("id"));
        assertEquals("料号模型不是方棒物料模型！", get(URL + "/getByProductNo", "productNo", roundBar).getString("message"));
        assertEquals("该料号不存在，请检查", get(URL + "/getByProductNo", "productNo", unique("NONE-")).getString("message"));
        assertEquals("产品料号为空！！", get(URL + "/getByProductNo", "productNo", " ").getString("message"));
        // The same rule holds on update: moving a saved model to the refused material's number
        // fails.
        assertEquals("料号模型不是方棒物料模型！", postJson(URL + "/update", model(create(typeId), roundBar, null)).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        int typeId = type("晶砖类");
        create(typeId);
        // A second create with the same number is refused, and one naming a type no row has is
        // refused too.
        assertEquals("存在该产品料号的方棒产品类型！", postJson(URL + "/create", model(null, productNo, typeId)).getString("message"));
        assertEquals("物料类型不存在！", postJson(URL + "/create", model(null, unique("JZ-"), Integer.MAX_VALUE)).getString("message"));
        // The count of 1 shows the refused duplicate was not saved.
        assertEquals(1, get(URL + "/listAll", "search_EQ_productNo", productNo).getJSONArray("data").size());
        assertEquals("id不能为空", postJson(URL + "/update", model(null, productNo, typeId)).getString("message"));
        assertEquals("原信息不存在", postJson(URL + "/update", model(Integer.MAX_VALUE, productNo, typeId)).getString("message"));
        // On update the number is checked against the material models, so an unknown number fails
        // even for a real id.
        assertEquals("该料号不存在，请检查", postJson(URL + "/update",
                model(get(URL + "/listAll", "search_EQ_productNo", productNo).getJSONArray("data").getJSONObject(0).getIntValue("id"),
                        unique("NONE-"), typeId)).getString("message"));
        assertEquals("该产品模型不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
    }
}

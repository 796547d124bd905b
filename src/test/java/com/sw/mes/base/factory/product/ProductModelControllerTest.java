/*
 * Tests the /factory/productModel endpoints for round-bar product models. The tests show these
 * models are rows of the material model table: a model is found by
 * /factory/materialModel/getByCode under its name, and its delete hides it from that lookup as
 * well. create makes a material type and then a material model before the product model, so the
 * type is read back after the material create has run. getByName splits a material name at slashes
 * into conduction type, dopant, specs, grade, a length key looked up in the dictionary, and stick
 * count.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static com.sw.mes.base.factory.material.MaterialModelControllerTest.dictItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProductModelControllerTest extends ApiTest {

    private static final String URL = "/factory/productModel";

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Used as both name and code of the product model; the lookups search by name, and the
     * material lookup by code finds the same value.
     */
    private final String name = unique("PM-");

    private int typeId;

    /** A material type, and a material model made first, so that its create has run its mapping. */
    private int create() throws Exception {
        String typeCode = unique("MT-");
        Map<String, Object> type = new HashMap<>();
        type.put("name", "圆棒类");
        type.put("code", typeCode);
        type.put("parentId", 0);
        postJson("/factory/materialType/create", type);
        typeId = get("/factory/materialType/listAll", "search_EQ_code", typeCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
        // Its code is unique and never read back; it only has to be created before the product
        // model.
        material(unique("MM-"), "先建的物料");

        Map<String, Object> model = new HashMap<>();
        model.put("name", name);
        model.put("code", name);
        model.put("specs", "210");
        model.put("conductionType", "P");
        model.put("sticksCount", 3);
        // Compared as a BigDecimal later, so 1.5 and 1.50 match.
        model.put("lengthMin", 1.5);
        model.put("materialTypeId", typeId);
        assertEquals(200, postJson(URL + "/create", model).getIntValue("code"));
        // Looked up by name, the field the listings in these tests search on.
        return get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private void material(String code, String materialName) throws Exception {
        Map<String, Object> material = new HashMap<>();
        material.put("name", materialName);
        material.put("code", code);
        assertEquals(200, postJson("/factory/materialModel/create", material).getIntValue("code"));
    }

    @Test
    void createThenListByPageListAllAndGetWithItsMaterialType() throws Exception {
        int id = create();

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_name", name).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject model = get(URL + "/" + id).getJSONObject("data");
        assertEquals(3, model.getIntValue("sticksCount"));
        assertEquals(0, model.getBigDecimal("lengthMin").compareTo(new java.math.BigDecimal("1.5")));
        assertEquals(typeId, model.getIntValue("materialTypeId"), "the shared mapper still matches materialTypeId after a material create");
        assertEquals("圆棒类", model.getString("materialTypeName"));
        assertEquals("张三", model.getString("createUser"));
    }

    @Test
    void updateThenDeleteSoftly() throws Exception {
        int id = create();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "改");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改", updated.getString("remark"));
        assertEquals("210", updated.getString("specs"), "fields left out keep their values");

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        assertTrue(get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").isEmpty());
        assertEquals(0, get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_name", name).getJSONObject("data").getLongValue("total"));
        // get by id still returns the row after delete, with del true.
        assertEquals(true, get(URL + "/" + id).getJSONObject("data").getBoolean("del"), "the row stays, marked deleted");
    }

    @Test
    void productModelsAreRowsOfTheMaterialTable() throws Exception {
        int id = create();
        // The material lookup by code returns the product model's own id, since its code equals
        // name.
        JSONObject asMaterial = get("/factory/materialModel/getByCode", "materialCode", name).getJSONObject("data");
        assertEquals(id, asMaterial.getIntValue("id"));
        postParams(URL + "/delete", "ids", id);
        assertNull(get("/factory/materialModel/getByCode", "materialCode", name).get("data"), "the material look-up skips del = 1 too");
    }

    @Test
    void getByNameReadsTheRoundBarFieldsFromTheMaterialName() throws Exception {
        String code = unique("RB-");
        String lengthKey = unique("LEN-");
        // Adds a lengthRange dictionary item whose extend value is lengthKey; getByName maps the
        // length segment through it.
        dictItem(jdbc, "长度范围", "lengthRange", "长度" + lengthKey, "L", lengthKey);
        // Seven segments: kind, conduction type P, dopant Ga, specs 210, grade A, the length key
        // and stick count 3.
        material(code, "圆棒/P/Ga/210/A/" + lengthKey + "/3");

        // getByName is given the material's code, not the slash-separated name.
        JSONObject dto = get(URL + "/getByName", "name", code).getJSONObject("data");
        assertEquals(code, dto.getString("name"));
        assertEquals("P", dto.getString("conductionType"));
        assertEquals("Ga", dto.getString("dopant"));
        assertEquals("210", dto.getString("specs"));
        assertEquals("A", dto.getString("productGrade"));
        assertEquals("长度" + lengthKey, dto.getString("lenRange"), "the dictionary item's name, found by its extend value");
        assertEquals(3, dto.getIntValue("sticksCount"));
    }

    @Test
    void getByNameRefusesNamesNotOfARoundBar() throws Exception {
        // Each row pairs a material name with the message it must give: another kind than round
        // bar, six segments instead of seven, and a length key absent from the dictionary.
        String[][] cases = {
                {"方棒/P/Ga/210/A/L/3", "料号模型非圆棒类型！"},
                {"圆棒/P/Ga/210/A/L", "模型名称不规范！"},
                {"圆棒/P/Ga/210/A/" + unique("NOLEN-") + "/3", "数据字典中获取不到长度范围！"},
        };
        for (String[] c : cases) {
            String code = unique("RB-");
            material(code, c[0]);
            // The name string is the failure message, so a failing case names itself.
            assertEquals(c[1], get(URL + "/getByName", "name", code).getString("message"), c[0]);
        }
        JSONObject unknown = get(URL + "/getByName", "name", unique("NONE-"));
        // An unknown code is not an error: code 200 with null data.
        assertEquals(200, unknown.getIntValue("code"));
        assertNull(unknown.get("data"));
        // A blank name is refused with its own message.
        assertEquals("产品料号为空！", get(URL + "/getByName", "name", " ").getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create();
        Map<String, Object> twin = new HashMap<>();
        twin.put("name", name);
        // A body with only the name is refused as a duplicate, so the name check runs even with no
        // other field sent.
        assertEquals("该产品料号已存在", postJson(URL + "/create", twin).getString("message"));
        // The refused create left only one row.
        assertEquals(1, get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").size());
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        // An id no row has gives the model not-found message.
        assertEquals("该型号不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
    }
}

/*
 * Covers the /fb/accessoryMaterial endpoints, whose records point at a unit and a material model.
 * The material helper first posts a unit, a material type with a type value and a material model
 * using both, reads each back by its unique code and keeps their ids in fields; create then posts
 * an accessory naming those ids under the shared codes value and reads its id back. getByCodes is
 * checked against the same master data, with no accessory record made, and delete is shown to keep
 * the row.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FbAccessoryMaterialControllerTest extends ApiTest {

    private static final String URL = "/fb/accessoryMaterial";

    /**
     * One value per test, used both as the material model's code and as the accessory's codes;
     * getByCodes finds the material through it.
     */
    private final String codes = unique("RC-");

    /**
     * Filled by material(); create and the assertions read these, so material() must run before
     * them.
     */
    private int unitId;
    private int typeId;
    private int materialId;

    /** A unit, a material type and a material of code codes with both. */
    private void material() throws Exception {
        String unitCode = unique("U-");
        Map<String, Object> unit = new HashMap<>();
        unit.put("name", "个");
        unit.put("code", unitCode);
        // The setup creates are not checked; a failure shows up later as an empty listAll and an
        // error at index 0.
        postJson("/factory/unit/create", unit);
        unitId = get("/factory/unit/listAll", "search_EQ_code", unitCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
        String typeCode = unique("MT-");
        Map<String, Object> type = new HashMap<>();
        type.put("name", "坩埚类");
        type.put("code", typeCode);
        type.put("parentId", 0);
        // This type value comes back from getByCodes as modelTypeName.
        type.put("type", "辅料");
        postJson("/factory/materialType/create", type);
        typeId = get("/factory/materialType/listAll", "search_EQ_code", typeCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
        Map<String, Object> material = new HashMap<>();
        material.put("name", "石英坩埚");
        material.put("code", codes);
        material.put("unitId", unitId);
        material.put("materialTypeId", typeId);
        postJson("/factory/materialModel/create", material);
        materialId = get("/factory/materialModel/listAll", "search_EQ_code", codes).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /**
     * Calls material() itself, so a test uses either create or material(), not both.
     */
    private long create() throws Exception {
        material();
        Map<String, Object> accessory = new HashMap<>();
        accessory.put("accessoryTypeName", "坩埚");
        accessory.put("codes", codes);
        accessory.put("unitId", unitId);
        accessory.put("modelId", materialId);
        // useLife is fractional and is read back as a double; warning is a flag.
        accessory.put("useLife", 10.5);
        accessory.put("warning", true);
        assertEquals(200, postJson(URL + "/create", accessory).getIntValue("code"));
        // Accessory ids are read as long, while the master data ids are int.
        return get(URL + "/listAll", "search_EQ_codes", codes).getJSONArray("data").getJSONObject(0).getLongValue("id");
    }

    @Test
    void createThenListByPageListAllAndGetWithUnitAndModel() throws Exception {
        long id = create();

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_codes", codes).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject accessory = get(URL + "/" + id).getJSONObject("data");
        assertEquals(10.5, accessory.getDoubleValue("useLife"));
        assertEquals(unitId, accessory.getIntValue("unitId"));
        // get joins the unit and the model: unitName and modelCode come from the rows made in
        // material().
        assertEquals("个", accessory.getString("unitName"));
        assertEquals(materialId, accessory.getIntValue("modelId"));
        assertEquals(codes, accessory.getString("modelCode"));
        assertEquals("张三", accessory.getString("createUser"));
    }

    @Test
    void updateThenDeleteSoftly() throws Exception {
        long id = create();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("norms", "Φ32");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("Φ32", updated.getString("norms"));
        // Partial update: accessoryTypeName was not sent and keeps its value.
        assertEquals("坩埚", updated.getString("accessoryTypeName"), "fields left out keep their values");

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        // Delete hides the record from listAll, while get by id still returns it with its codes,
        // so the delete only marks the row.
        assertTrue(get(URL + "/listAll", "search_EQ_codes", codes).getJSONArray("data").isEmpty());
        assertEquals(codes, get(URL + "/" + id).getJSONObject("data").getString("codes"), "the row stays");
    }

    @Test
    void getByCodesFillsTheAccessoryFromTheMaterialMasterData() throws Exception {
        material();
        // getByCodes takes only the code and fills the DTO from the material model, its type and
        // its unit.
        JSONObject dto = get(URL + "/getByCodes", "codes", codes).getJSONObject("data");
        assertEquals("石英坩埚", dto.getString("accessoryTypeName"));
        assertEquals("坩埚类", dto.getString("accessoryTypeValue"));
        // Here modelId carries the material type's id, whereas create above stores the material
        // model's id in the same field.
        assertEquals(typeId, dto.getIntValue("modelId"), "the model id is the material's type id");
        assertEquals("辅料", dto.getString("modelTypeName"));
        assertEquals(unitId, dto.getIntValue("unitId"));
        assertEquals("个", dto.getString("unitName"));
        // An unknown code and a blank one give two different failure messages.
        assertEquals("SAP不存在该物料主数据!", get(URL + "/getByCodes", "codes", unique("NONE-")).getString("message"));
        assertEquals("方棒输入的热场编码为空！", get(URL + "/getByCodes", "codes", " ").getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Long.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        // A missing id on update gives the not-found message; on get it gives the accessory
        // not-found message.
        assertEquals("该辅料不存在", get(URL + "/" + Long.MAX_VALUE).getString("message"));
    }
}

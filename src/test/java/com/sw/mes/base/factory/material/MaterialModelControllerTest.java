/*
 * Exercises the material master data endpoints. It also provides dictItem, a static helper that
 * other tests call to insert dictionary rows straight into the database. Most tests call model(),
 * which creates a unit, a parent type and a child type over HTTP, then a model linked to the unit
 * and the child type. model() keeps the three ids in fields for later assertions. Extra fields are
 * added and removed through path-style URLs whose optional last segment picks the value type.
 * Batch lookups read a stubbed store inventory response, and calls to outside services are checked
 * through the calls recorded for them.
 */
package com.sw.mes.base.factory.material;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MaterialModelControllerTest extends ApiTest {

    private static final String URL = "/factory/materialModel";

    @Autowired
    private JdbcTemplate jdbc;

    private final String code = unique("MM-");

    // ---- helpers shared with the other tests of material and product ----

    /** An enabled item of the dictionary theme with this name and value (the theme is made once); its id. */
    public static int dictItem(JdbcTemplate jdbc, String themeName, String themeValue, String name, String value, String extendValue) {
        // Looks the theme up by both name and value, and uses the lowest id when several match.
        List<Integer> themes = jdbc.queryForList("SELECT id FROM sys_dictionary_theme WHERE name = ? AND value = ? ORDER BY id",
                Integer.class, themeName, themeValue);
        // When no theme exists yet, inserts it and calls again. The second call finds the new
        // theme and adds the item.
        if (themes.isEmpty()) {
            jdbc.update("INSERT INTO sys_dictionary_theme (name, value) VALUES (?, ?)", themeName, themeValue);
            return dictItem(jdbc, themeName, themeValue, name, value, extendValue);
        }
        // The item is inserted enabled (enable 1), and a null extendValue is passed through to the
        // column.
        jdbc.update("INSERT INTO sys_dictionary_item (theme_id, name, value, enable, extend_value) VALUES (?, ?, ?, 1, ?)",
                themes.get(0), name, value, extendValue);
        // Returns the highest item id as the id of the new item.
        return jdbc.queryForObject("SELECT MAX(id) FROM sys_dictionary_item", Integer.class);
    }

    /**
     * Pairs consecutive arguments as key and value, turning keys into strings with String.valueOf.
     * A trailing key without a value is dropped, so map("a", 1, "b") gives {a=1}.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    // ---- fixtures ----

    private int unitId;
    /**
     * These ids and unitId are filled by each model() call for later assertions. parentTypeId is
     * the type that reads back as the model's category.
     */
    private int parentTypeId;
    private int typeId;

    /** A unit, a type 大类 with a child type 中类, and a model of code with both; the model's id. */
    private int model(String code) throws Exception {
        // The unit code is unique, so the listAll search by code finds just this unit.
        String unitCode = unique("U-");
        postJson("/factory/unit/create", map("name", "千克", "code", unitCode));
        unitId = get("/factory/unit/listAll", "search_EQ_code", unitCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
        // The parent type has parentId 0 and the child type points to it. The model is given the
        // child type.
        parentTypeId = type(unique("MT-"), "大类", 0);
        typeId = type(unique("MT-"), "中类", parentTypeId);
        // The code is sent with a space on each side so the test can check that it is stored
        // trimmed. One property row is attached.
        JSONObject created = postJson(URL + "/create", map("name", "硅料" + code, "code", " " + code + " ", "unitId", unitId,
                "materialTypeId", typeId, "supplier", "甲", "properties", List.of(map("name", "纯度", "value", "9N"))));
        assertEquals(200, created.getIntValue("code"), created.toJSONString());
        // The id is found by the trimmed code.
        return id(code);
    }

    /**
     * Creates a material type and reads its id back by its unique code.
     */
    private int type(String typeCode, String name, int parentId) throws Exception {
        postJson("/factory/materialType/create", map("name", name, "code", typeCode, "parentId", parentId));
        return get("/factory/materialType/listAll", "search_EQ_code", typeCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private int id(String code) throws Exception {
        return get(URL + "/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    // ---- one test per job ----

    @Test
    void createThenListByPageAndListAllGiveTheModelWithItsUnitTypeAndCategory() throws Exception {
        model(code);

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(code, row.getString("code"), "the code is stored trimmed");
        assertEquals(unitId, row.getIntValue("unitId"), "mapped after a create, whose fromDto maps with STRICT");
        assertEquals("千克", row.getString("unitName"));
        assertEquals(typeId, row.getIntValue("materialTypeId"));
        assertEquals("9N", row.getJSONArray("properties").getJSONObject(0).getString("value"));

        // The filter reaches the model's type through the nested path materialType.id.
        JSONArray all = get(URL + "/listAll", "search_EQ_materialType.id", typeId).getJSONArray("data");
        assertEquals(1, all.size());
        assertEquals("张三", all.getJSONObject(0).getString("createUser"));
    }

    @Test
    void getUpdateAndDeleteOneModel() throws Exception {
        int id = model(code);

        JSONObject got = get(URL + "/" + id).getJSONObject("data");
        assertEquals(code, got.getString("code"));
        // the category is the type whose id is the parent id of the model's type
        assertEquals("大类", got.getString("materialCategoryName"));

        // The update sends the code again along with the remark. Supplier and type are left out.
        assertEquals(200, postJson(URL + "/update", map("id", id, "code", code, "remark", "改")).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改", updated.getString("remark"));
        assertEquals("甲", updated.getString("supplier"), "fields left out keep their values");
        assertEquals(typeId, updated.getIntValue("materialTypeId"));

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        assertEquals("该型号不存在", get(URL + "/" + id).getString("message"));
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void mistakenInputsGiveFailResults(CapturedOutput output) throws Exception {
        int id = model(code);
        String other = unique("MM-");
        // A second model, without unit or type, whose code the update checks below try to change
        // into the first code.
        postJson(URL + "/create", map("name", "另一个", "code", other));

        assertEquals("该物料号已存在！", postJson(URL + "/create", map("name", "重复", "code", code)).getString("message"));
        assertEquals("该物料号已存在！", postJson(URL + "/update", map("id", id(other), "code", code)).getString("message"));
        // Spaces around an existing code do not get past the duplicate check, on create or on
        // update.
        assertEquals("该物料号已存在！", postJson(URL + "/create", map("name", "重复", "code", " " + code + " ")).getString("message"), "the code is checked as it is stored, trimmed");
        assertEquals("该物料号已存在！", postJson(URL + "/update", map("id", id(other), "code", code + " ")).getString("message"));
        assertEquals("id不能为空", postJson(URL + "/update", map("code", code)).getString("message"));
        assertEquals("原信息不存在", postJson(URL + "/update", map("id", Integer.MAX_VALUE, "code", code)).getString("message"));
        assertEquals("该型号不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
        // After all the refusals, the first code still has exactly one record.
        assertEquals(1, get(URL + "/listAll", "search_EQ_code", code).getJSONArray("data").size());
        // A create without a code is refused with 400, and the next line checks that a
        // NullPointerException was logged.
        assertEquals(400, postJson(URL + "/create", map("name", "无料号")).getIntValue("code"));
        assertTrue(output.getOut().contains("java.lang.NullPointerException"), "a fault is logged with its stack trace");
    }

    @Test
    void addExtraStoresATextField() throws Exception {
        int id = model(code);
        String key = unique("K");

        // With no type segment, the value is stored as text and the extra reports the character
        // type name.
        JSONObject result = postParams(URL + "/extra/update/" + id + "/" + key + "/蓝色");
        assertEquals(200, result.getIntValue("code"));
        JSONObject extra = extra(result.getJSONObject("data"), key);
        assertEquals("蓝色", extra.getString("charVal"));
        assertEquals("字符", extra.getString("valTypeName"));
    }

    @Test
    void addComplexExtraStoresTheValueAsItsType() throws Exception {
        int id = model(code);

        // The last path segment is the value type. Type 2 keeps 3.50 as sent, trailing zero
        // included. Type 4 parses a date and stores it as that date at midnight.
        JSONObject decimal = extra(postParams(URL + "/extra/update/" + id + "/D1/3.50/2").getJSONObject("data"), "D1");
        assertEquals("3.50", decimal.getString("charVal"));
        assertEquals(2, decimal.getIntValue("valType"));
        JSONObject date = extra(postParams(URL + "/extra/update/" + id + "/T1/2026-01-02/4").getJSONObject("data"), "T1");
        assertEquals("2026-01-02 00:00:00", date.getString("charVal"));
        assertEquals("日期", date.getString("valTypeName"));
    }

    @Test
    void deleteExtraRemovesTheField() throws Exception {
        int id = model(code);
        postParams(URL + "/extra/update/" + id + "/K1/x");

        // Delete returns the model with the key gone from its extras. Deleting the key again fails
        // with a message naming it.
        JSONObject result = postParams(URL + "/extra/del/" + id + "/K1");
        assertEquals(200, result.getIntValue("code"));
        assertTrue(result.getJSONObject("data").getJSONArray("extras").isEmpty());
        assertEquals("扩展字段[K1]不存在", postParams(URL + "/extra/del/" + id + "/K1").getString("message"));
    }

    @Test
    void findAllMaterialModelNameMatchesPartOfTheName() throws Exception {
        model(code);
        // Dropping the first three characters of the code leaves part of the model name. That part
        // matches only this test's model.
        JSONArray names = get(URL + "/findAllMaterialModelName", "materialModelName", code.substring(3)).getJSONArray("data");
        assertEquals(List.of("硅料" + code), names.toJavaList(String.class));
    }

    @Test
    void findMaterialByBatchNoJoinsTheStoreInventoryToTheModel() throws Exception {
        model(code);
        String batch = unique("B-");
        // The store inventory call is stubbed with one record for the batch, which points at this
        // model's code.
        stub("/store/_inventory", JSON.toJSONString(map("batchNo", batch, "warehouseCode", "WH-M", "warehouseId", 3,
                "warehouseName", "A仓", "supplier", "乙", "materialModelCode", code)));

        JSONObject found = postParams(URL + "/findMaterialByBatchNo", "batchNo", batch);
        assertEquals(200, found.getIntValue("code"), found.toJSONString());
        JSONObject dto = found.getJSONObject("data");
        assertEquals(code, dto.getString("code"));
        // The inventory's warehouse id and name become the store location fields, and the
        // inventory supplier replaces the supplier stored on the model.
        assertEquals(3, dto.getIntValue("storeLocationId"));
        assertEquals("A仓", dto.getString("storeLocationName"));
        assertEquals("乙", dto.getString("supplier"));
        // The type name is the child type the model belongs to, and unitDto carries the unit.
        assertEquals("中类", dto.getString("materialTypeName"));
        assertEquals("千克", dto.getJSONObject("unitDto").getString("name"));
    }

    @Test
    void findMaterialByBatchNoV1LooksOnlyInTheEquipmentsWarehouse() throws Exception {
        model(code);
        String other = unique("MM-");
        postJson(URL + "/create", map("name", "别处", "code", other));
        String batch = unique("B-");
        String area = unique("区");
        String warehouse = unique("WH-");
        // The inventory holds the same batch in two warehouses: one whose code no dictionary item
        // carries, and one that this test links to the equipment.
        stub("/store/_inventory", JSON.toJSONString(List.of(
                map("batchNo", batch, "warehouseCode", "ELSEWHERE", "warehouseId", 9, "materialModelCode", other),
                map("batchNo", batch, "warehouseCode", warehouse, "warehouseId", 4, "warehouseName", "线边仓", "materialModelCode", code))));
        String equipment = unique("EQ-");
        // The equipment gets series S1 and the unique area.
        jdbc.update("INSERT INTO init_equipment (code, name, area, series) VALUES (?, '炉', ?, 'S1')", equipment, area);
        // The WarehouseLocation item is named after the area, has the series S1 as its value and
        // the warehouse code as its extend value. This link selects the second inventory record.
        dictItem(jdbc, "库位", "WarehouseLocation", area, "S1", warehouse);

        // The lookup by batch and equipment code therefore returns the model stored in the
        // equipment's warehouse, not the other one.
        JSONObject dto = get(URL + "/findMaterialByBatchNoV1", "batchNo", batch, "equipmentCode", equipment).getJSONObject("data");
        assertEquals(code, dto.getString("code"));
        assertEquals("线边仓", dto.getString("storeLocationName"));
    }

    @Test
    void queryItemByCodeGivesTheItemWithItsUnit() throws Exception {
        int id = model(code);
        JSONObject item = get(URL + "/queryItemByCode", "itemCode", code).getJSONObject("data");
        assertEquals(id, item.getIntValue("id"));
        assertEquals("硅料" + code, item.getString("materialName"));
        assertEquals("中类", item.getString("materialTypeName"));
        assertEquals(unitId, item.getIntValue("unitId"));
        assertEquals("千克", item.getString("unitName"));
        // An unknown item code leaves data empty.
        assertNull(get(URL + "/queryItemByCode", "itemCode", unique("NONE-")).get("data"));
    }

    @Test
    void getByCodeGivesTheModelWithTypeAndUnit() throws Exception {
        model(code);
        JSONObject dto = get(URL + "/getByCode", "materialCode", code).getJSONObject("data");
        assertEquals("甲", dto.getString("supplier"));
        assertEquals(typeId, dto.getJSONObject("materialTypeDto").getIntValue("id"));
        assertEquals("千克", dto.getJSONObject("unitDto").getString("name"));
        JSONObject missing = get(URL + "/getByCode", "materialCode", unique("NONE-"));
        // An unknown code is answered with 200 and null data, not with a refusal.
        assertEquals(200, missing.getIntValue("code"));
        assertNull(missing.get("data"));
    }

    @Test
    void getAllSyncsEveryModelToTheStore() throws Exception {
        int id = model(code);
        // Takes the highest sequence number among store calls recorded so far, or 0 when there are
        // none, so that only calls made by getAll are counted below.
        long before = received("store").stream().mapToLong(call -> ((JSONObject) call).getLongValue("seq")).max().orElse(0);
        assertEquals(200, get(URL + "/getAll").getIntValue("code"));

        // Searches each later call whose path ends in /material/sync for a body entry carrying
        // this model's code and id.
        boolean synced = received("store").stream().map(JSONObject.class::cast)
                .filter(call -> call.getLongValue("seq") > before && call.getString("path").endsWith("/material/sync"))
                .flatMap(call -> call.getJSONArray("body").stream().map(JSONObject.class::cast))
                .anyMatch(bo -> code.equals(bo.getString("materialCode")) && bo.getIntValue("materialId") == id);
        assertTrue(synced, "the sync after getAll holds the model");
    }

    @Test
    void synItemCodeCallsTheItemCodeAddress() throws Exception {
        String itemNo = unique("IT-");
        JSONObject result = get(URL + "/synItemCode/" + itemNo);
        assertEquals(200, result.getIntValue("code"));
        // The item code service must have been called with a path made of the item number alone.
        assertTrue(received("itemcode").stream().anyMatch(call -> ("/" + itemNo).equals(((JSONObject) call).getString("path"))));
    }

    @Test
    void findExtraDisplaysListsTheKeysInUse() throws Exception {
        int id = model(code);
        String key = unique("K");
        // Value type 1 is the one the display below names as integer.
        postParams(URL + "/extra/update/" + id + "/" + key + "/12/1");

        // Read straight from mvc and parsed as a JSON array, because this response body is a bare
        // list.
        JSONArray displays = JSON.parseArray(mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .post(URL + "/findExtraDisplays")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        // Picks this test's key out of all keys in use. orElseThrow fails the test when the key is
        // missing.
        JSONObject display = displays.stream().map(JSONObject.class::cast).filter(d -> key.equals(d.getString("key"))).findFirst().orElseThrow();
        assertEquals("整数", display.getString("valTypeName"));
    }

    // ---- rules ----

    @Test
    void extraFieldsRefuseValuesNotOfTheirTypeAndUnknownRecords() throws Exception {
        int id = model(code);
        // Values that do not parse as their type are refused: abc as type 1, and month 13 as type
        // 4.
        assertTrue(postParams(URL + "/extra/update/" + id + "/N1/abc/1").getString("message").contains("不是整数类型"));
        assertTrue(postParams(URL + "/extra/update/" + id + "/T1/2026-13-02/4").getString("message").contains("不是日期类型"));
        // An unknown model id is named in the message.
        assertEquals("id为[" + Integer.MAX_VALUE + "]的记录不存在",
                postParams(URL + "/extra/update/" + Integer.MAX_VALUE + "/K1/x").getString("message"));
        // None of the refused updates left an extra behind.
        assertTrue(get(URL + "/" + id).getJSONObject("data").getJSONArray("extras").isEmpty(), "nothing was stored");
    }

    @Test
    void extrasOverrideTheFieldsOfTheSameMeaningOnCreateAndUpdate() throws Exception {
        // Sent with a specification of its own and two extras: S11 with charVal N, and S16 with
        // only a describe. Its type is created with parent 0.
        JSONObject created = postJson(URL + "/create", map("name", "带扩展", "code", code, "specification", "发送的",
                "materialTypeId", type(unique("MT-"), "中类", 0), "extras", List.of(map("key", "S11", "charVal", "N"), map("key", "S16", "describe", "210mm"))));
        assertEquals(200, created.getIntValue("code"));
        int id = id(code);
        JSONObject model = get(URL + "/" + id).getJSONObject("data");
        // The value of S11 fills both dopant and type.
        assertEquals("N", model.getString("dopant"));
        assertEquals("N", model.getString("type"));
        assertEquals("210mm", model.getString("specification"), "S16 is read from describe");

        // S07 is added after create, and the following update copies it into directionalSign, so
        // the extras also override fields on update.
        postParams(URL + "/extra/update/" + id + "/S07/东");
        postJson(URL + "/update", map("id", id, "code", code, "remark", "r"));
        assertEquals("东", get(URL + "/" + id).getJSONObject("data").getString("directionalSign"));
    }

    @Test
    void batchLookUpsFailWithTheStoresMessageOrAMissingModel() throws Exception {
        String batch = unique("B-");
        // The stubbed inventory points at a model code that no master record has.
        stub("/store/_inventory", JSON.toJSONString(map("batchNo", batch, "warehouseCode", "WH-M", "warehouseId", 3,
                "materialModelCode", unique("NONE-"))));
        assertEquals("物料主数据未查到", postParams(URL + "/findMaterialByBatchNo", "batchNo", batch).getString("message"));
        String none = unique("B-");
        // A batch without a stubbed inventory record is refused with a message naming the batch.
        assertEquals("批次号【" + none + "】未查到库存", postParams(URL + "/findMaterialByBatchNo", "batchNo", none).getString("message"));

        String equipment = unique("EQ-");
        // An equipment code missing from the table is refused with a message naming that code.
        assertEquals("未查询到编号【" + equipment + "】的设备信息",
                get(URL + "/findMaterialByBatchNoV1", "batchNo", batch, "equipmentCode", equipment).getString("message"));
        // With the equipment in place but no WarehouseLocation item for its series S9, the lookup
        // fails, naming the dictionary and the series.
        jdbc.update("INSERT INTO init_equipment (code, name, area, series) VALUES (?, '炉', ?, 'S9')", equipment, unique("区"));
        assertEquals("未查询到字典【WarehouseLocation】中片区【S9】的库位信息",
                get(URL + "/findMaterialByBatchNoV1", "batchNo", batch, "equipmentCode", equipment).getString("message"));
    }

    /**
     * Finds the extra with the given key among the model's extras. orElseThrow makes a missing key
     * fail the test.
     */
    private static JSONObject extra(JSONObject model, String key) {
        return model.getJSONArray("extras").stream().map(JSONObject.class::cast)
                .filter(extra -> key.equals(extra.getString("key"))).findFirst().orElseThrow();
    }
}

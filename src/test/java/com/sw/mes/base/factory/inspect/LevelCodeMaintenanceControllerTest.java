/*
 * Exercises the level-code maintenance HTTP endpoints through the ApiTest helpers: single create,
 * list, page, get, update, delete, batch create and batch status operations. Every row is made
 * with the instance's levelCode and every listing filters on it, so listAll and ids see only rows
 * this class made. create posts one row and then reads its id back by level code and material
 * code. batchCreate and batchOperate build the request bodies for the two batch endpoints. Each
 * test checks the response code or message and then reads the stored rows back to see what was
 * really saved.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LevelCodeMaintenanceControllerTest extends ApiTest {

    /**
     * Stamped on every row made here and used as the filter of every listing, so a count such as 2
     * counts only rows made under this value.
     */
    private final String levelCode = unique("LC-");

    /**
     * productLevel may be null; the batch tests pass null to see whether the header level fills it
     * in.
     */
    private static Map<String, Object> material(String code, String productLevel) {
        Map<String, Object> material = new HashMap<>();
        material.put("materialCode", code);
        material.put("materialName", "name " + code);
        material.put("productLevel", productLevel);
        return material;
    }

    /**
     * The header carries the class's level code, status 1 and the given productLevel, which may be
     * null; with no materials the list is empty, which the endpoint refuses.
     */
    private JSONObject batchCreate(String productLevel, Object... materials) throws Exception {
        Map<String, Object> batch = new HashMap<>();
        batch.put("levelCode", levelCode);
        batch.put("productLevel", productLevel);
        batch.put("status", 1);
        batch.put("levelCodeMaterialDtoList", Arrays.asList(materials));
        return postJson("/levelCodeMaintenance/batchCreate", batch);
    }

    /**
     * operateStatus 0 sets each listed row's status to 0 and 2 removes the rows, as the batch
     * tests show; with no ids an empty idList is sent, which is refused.
     */
    private JSONObject batchOperate(int operateStatus, Integer... ids) throws Exception {
        Map<String, Object> operate = new HashMap<>();
        operate.put("operateStatus", operateStatus);
        operate.put("idList", Arrays.asList(ids));
        return postJson("/levelCodeMaintenance/batchOperate", operate);
    }

    private JSONArray listAll() throws Exception {
        return get("/levelCodeMaintenance/listAll", "search_EQ_levelCode", levelCode).getJSONArray("data");
    }

    /**
     * Ids come in the order listAll returns them, and the batch tests pick rows by their index in
     * this list.
     */
    private List<Integer> ids() throws Exception {
        List<Integer> ids = new ArrayList<>();
        listAll().forEach(row -> ids.add(((JSONObject) row).getInteger("id")));
        return ids;
    }

    /**
     * Posts one row with level A and status 1, asserts code 200, then finds the row by level code
     * and material code and takes the first match's id, so each test uses a material code only
     * once.
     */
    private int create(String materialCode) throws Exception {
        Map<String, Object> row = material(materialCode, "A");
        row.put("levelCode", levelCode);
        row.put("status", 1);
        assertEquals(200, postJson("/levelCodeMaintenance/create", row).getIntValue("code"));
        return get("/levelCodeMaintenance/listAll", "search_EQ_levelCode", levelCode, "search_EQ_materialCode", materialCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createStoresTheRow() throws Exception {
        JSONObject saved = get("/levelCodeMaintenance/" + create("M1")).getJSONObject("data");
        assertEquals("name M1", saved.getString("materialName"));
        assertEquals(1, saved.getIntValue("status"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create("M1");
        create("M2");
        assertEquals(2, listAll().size());
        assertEquals(1, get("/levelCodeMaintenance/listAll", "search_EQ_levelCode", levelCode, "search_EQ_materialCode", "M2").getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("M1");
        create("M2");
        JSONObject page = get("/levelCodeMaintenance/listByPage", "page", 2, "rows", 1, "search_EQ_levelCode", levelCode).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneRow() throws Exception {
        assertEquals("M1", get("/levelCodeMaintenance/" + create("M1")).getJSONObject("data").getString("materialCode"));
        // Integer.MAX_VALUE is used as an id that has no row; the response then carries a message
        // in place of data.
        assertEquals("该等级码维护不存在", get("/levelCodeMaintenance/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesTheGivenFieldsOnly() throws Exception {
        int id = create("M1");
        // Only id and model are sent, to show that fields left out, such as materialCode, keep
        // their stored values while userUpdate becomes the caller's name.
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("model", "N");
        assertEquals(200, postJson("/levelCodeMaintenance/update", change).getIntValue("code"));
        JSONObject updated = get("/levelCodeMaintenance/" + id).getJSONObject("data");
        assertEquals("N", updated.getString("model"));
        assertEquals("M1", updated.getString("materialCode"));
        assertEquals(USER_NAME, updated.getString("userUpdate"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/levelCodeMaintenance/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheRow() throws Exception {
        int id = create("M1");
        // Ids go as a form parameter; after the delete a get on the id answers with code 400.
        assertEquals(200, postParams("/levelCodeMaintenance/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/levelCodeMaintenance/" + id).getIntValue("code"));
    }

    @Test
    void batchCreateGivesEveryMaterialTheHeadersCodeAndStatus() throws Exception {
        // With a null header level each material keeps its own level, M1 with A and M2 with B.
        assertEquals(200, batchCreate(null, material("M1", "A"), material("M2", "B")).getIntValue("code"));
        JSONArray rows = listAll();
        assertEquals(2, rows.size());
        for (Object row : rows) {
            JSONObject saved = (JSONObject) row;
            assertEquals(1, saved.getIntValue("status"));
            assertEquals(0, saved.getIntValue("deleteFlag"));
            assertEquals(USER_NAME, saved.getString("userCreate"));
            assertEquals(saved.getString("materialCode").equals("M1") ? "A" : "B", saved.getString("productLevel"), "a blank header level keeps each material's");
        }
    }

    @Test
    void aHeaderProductLevelOverridesTheMaterialsOnes() throws Exception {
        // Header level C replaces both M1's A and M2's null; the later call with no materials is
        // refused and adds nothing, so the count stays at 2.
        batchCreate("C", material("M1", "A"), material("M2", null));
        assertTrue(listAll().stream().allMatch(row -> "C".equals(((JSONObject) row).getString("productLevel"))));
        assertEquals("等级码物料集合为空！", batchCreate("C").getString("message"));
        assertEquals(2, listAll().size());
    }

    @Test
    void batchOperateSetsTheStatusOfEachRow() throws Exception {
        // Three rows with status 1; setting status 0 on the first two must leave the third at 1
        // and record the caller as userUpdate.
        batchCreate(null, material("M1", "A"), material("M2", "A"), material("M3", "A"));
        List<Integer> ids = ids();
        assertEquals(200, batchOperate(0, ids.get(0), ids.get(1)).getIntValue("code"));
        for (Object row : listAll()) {
            JSONObject saved = (JSONObject) row;
            assertEquals(saved.getInteger("id").equals(ids.get(2)) ? 1 : 0, saved.getIntValue("status"));
        }
        assertEquals(USER_NAME, get("/levelCodeMaintenance/" + ids.get(0)).getJSONObject("data").getString("userUpdate"));
    }

    @Test
    void batchOperateTwoDeletesAndAnUnknownIdUndoesTheWholeBatch() throws Exception {
        batchCreate(null, material("M1", "A"), material("M2", "A"), material("M3", "A"));
        List<Integer> ids = ids();

        // The unknown id comes after a real one, so a batch that stopped halfway would already
        // have deleted ids[0]; all three rows remaining shows the batch is rolled back.
        assertEquals("原等级码物料不存在！", batchOperate(2, ids.get(0), Integer.MAX_VALUE).getString("message"));
        assertEquals(3, listAll().size(), "the delete before the unknown id is undone");
        // Same for a status change: ids[1] keeps status 1 although it comes before the unknown id.
        assertEquals("原等级码物料不存在！", batchOperate(0, ids.get(1), Integer.MAX_VALUE).getString("message"));
        assertEquals(1, get("/levelCodeMaintenance/" + ids.get(1)).getJSONObject("data").getIntValue("status"));

        // Deleting two known ids leaves only ids[2]; an empty id list is then refused.
        assertEquals(200, batchOperate(2, ids.get(0), ids.get(1)).getIntValue("code"));
        assertEquals(Arrays.asList(ids.get(2)), ids());
        assertEquals("等级码物料Id集合为空！", batchOperate(2).getString("message"));
    }

    @Test
    void mistakenRowsAreRefused() throws Exception {
        // A row without materialCode fails with code 400, and its message names the material_code
        // column; the same body sent to update is refused for its missing id, and no row is saved.
        Map<String, Object> noMaterial = new HashMap<>();
        noMaterial.put("levelCode", levelCode);
        JSONObject refused = postJson("/levelCodeMaintenance/create", noMaterial);
        assertEquals(400, refused.getIntValue("code"));
        assertTrue(refused.getString("message").contains("material_code"), refused.getString("message"));
        assertEquals("id不能为空", postJson("/levelCodeMaintenance/update", noMaterial).getString("message"));
        assertEquals(0, listAll().size());
    }
}

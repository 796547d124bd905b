/*
 * Tests the artBagItem endpoints on one bag made before each test on a fresh path node. twoItems
 * adds two items of the same material, with dosages 1 and 2, through the artBag itemEdit endpoint,
 * so the tests can tell them apart by dosage. Listing and paging filter on the bag id through the
 * artBag.id property path.
 */
package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArtBagItemControllerTest extends TechnologyApiTest {

    private int bagId;
    private int materialId;
    private String materialCode;

    @BeforeEach
    void makeBag() throws Exception {
        int node = node(createPath(unique("ABI-")), "u1");
        // Device type 1 is sent as is. bags(node).getJSONObject(0) is this bag because the node is
        // new.
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", node, "deviceTypeId", 1)));
        bagId = bags(node).getJSONObject(0).getIntValue("id");
        // The code is kept because get and getArtBagItem report fields derived from it.
        materialCode = unique("MI-");
        materialId = createMaterialModel(materialCode);
    }

    /** Two items in the bag; gives the id of the first (dosage 1). */
    private int twoItems() throws Exception {
        assertOk(postJson("/artBag/itemEdit", map("artBagId", bagId, "materialModelId", materialId, "dosage", 1)));
        assertOk(postJson("/artBag/itemEdit", map("artBagId", bagId, "materialModelId", materialId, "dosage", 2)));
        // Filtering on dosage 1 picks the first of the two items that share bag and material.
        return data("/artBagItem/listAll", "search_EQ_artBag.id", bagId, "search_EQ_dosage", 1).getJSONObject(0).getIntValue("id");
    }

    @Test
    void listByPageFiltersAndCounts() throws Exception {
        twoItems();
        JSONObject page = get("/artBagItem/listByPage", "page", 1, "rows", 1, "search_EQ_artBag.id", bagId).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getArtBagItemGivesTheItemsOfABagWithTheirMaterial() throws Exception {
        twoItems();
        JSONArray items = data("/artBagItem/getArtBagItem", "artBagId", bagId);
        assertEquals(2, items.size());
        // Each item carries its material's code and the bag id. An id with no bag gives an empty
        // array, not an error.
        assertEquals(materialCode, items.getJSONObject(0).getString("materialModelCode"));
        assertEquals(bagId, items.getJSONObject(0).getIntValue("artBagId"));
        assertTrue(data("/artBagItem/getArtBagItem", "artBagId", Integer.MAX_VALUE).isEmpty());
    }

    @Test
    void listAllFilters() throws Exception {
        twoItems();
        // GT is strictly greater, so of dosages 1 and 2 only the item with 2 matches.
        assertEquals(1, data("/artBagItem/listAll", "search_EQ_artBag.id", bagId, "search_GT_dosage", 1).size());
    }

    @Test
    void getAnswersTheItemOrAFail() throws Exception {
        int id = twoItems();
        // The material name reported is the prefix followed by the code passed to
        // createMaterialModel.
        assertEquals("物料" + materialCode, get("/artBagItem/" + id).getJSONObject("data").getString("materialModelName"));
        assertEquals("该工艺包详情不存在", get("/artBagItem/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void createSavesAnItemButNotWithoutADosage() throws Exception {
        assertOk(postJson("/artBagItem/create", map("artBagId", bagId, "materialModelId", materialId, "dosage", 3)));
        JSONArray items = data("/artBagItem/getArtBagItem", "artBagId", bagId);
        assertEquals(1, items.size());
        assertEquals(3, items.getJSONObject(0).getIntValue("dosage"));

        // Without a dosage, create answers 400, and the count staying at 1 shows nothing was
        // saved.
        assertEquals(400, postJson("/artBagItem/create", map("artBagId", bagId, "materialModelId", materialId)).getIntValue("code"));
        assertEquals(1, data("/artBagItem/getArtBagItem", "artBagId", bagId).size());
    }

    @Test
    void updateChangesTheDosageAndKeepsTheRest() throws Exception {
        int id = twoItems();
        // Only the dosage is sent; bag and material must keep their stored ids.
        assertOk(postJson("/artBagItem/update", map("id", id, "dosage", 8)));
        JSONObject item = get("/artBagItem/" + id).getJSONObject("data");
        assertEquals(8, item.getIntValue("dosage"));
        assertEquals(bagId, item.getIntValue("artBagId"));
        assertEquals(materialId, item.getIntValue("materialModelId"));
        assertEquals("原信息不存在", postJson("/artBagItem/update", map("id", Integer.MAX_VALUE, "dosage", 1)).getString("message"));
    }

    @Test
    void deleteRemovesTheItem() throws Exception {
        int id = twoItems();
        assertOk(postParams("/artBagItem/delete", "ids", id));
        assertEquals(400, get("/artBagItem/" + id).getIntValue("code"));
        // The other item of the bag remains.
        assertEquals(1, data("/artBagItem/getArtBagItem", "artBagId", bagId).size());
    }
}

/*
 * Tests process bags and their items through the artBag endpoints; a bag is a named entry on one
 * node of a path, holding material dosages. Before each test, the TechnologyApiTest helpers make a
 * fresh path, its u1 node, a device and two material models. Most bags are made on that node, so
 * bags(node) and node-filtered lists see only this test's bags. Bags are created through edit or
 * editList and read back through get, whose artBagItems array the item checks inspect.
 */
package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArtBagControllerTest extends TechnologyApiTest {

    /**
     * Unique per instance, so every test builds its path under a new code.
     */
    private final String code = unique("AB-");
    private JSONObject path;
    private int node;
    private int deviceId;
    private int materialA;
    private int materialB;

    @BeforeEach
    void makePath() throws Exception {
        // Runs before each test, so each test starts with a node that has no bags and fresh ids.
        path = createPath(code);
        node = node(path, "u1");
        deviceId = createDevice(unique("炉"));
        materialA = createMaterialModel(unique("MA-"));
        materialB = createMaterialModel(unique("MB-"));
    }

    /** A bag on the node made through edit; gives its id. */
    private int bag(String name) throws Exception {
        // edit with no id creates a bag. pathId and processId are not sent; get later reports them
        // taken from the node.
        assertOk(postJson("/artBag/edit", map("name", name, "pathProcessId", node, "deviceTypeId", deviceId)));
        // The id is found by name among the node's bags, so names must be distinct within a test.
        // findFirst().get() throws if edit did not save the bag.
        return bags(node).stream().map(JSONObject.class::cast).filter(b -> name.equals(b.getString("name")))
                .findFirst().get().getIntValue("id");
    }

    private JSONArray items(int bagId) throws Exception {
        return get("/artBag/" + bagId).getJSONObject("data").getJSONArray("artBagItems");
    }

    @Test
    void editSavesABagOnTheNodeWithOrWithoutItems() throws Exception {
        int id = bag("空包");
        JSONObject bag = get("/artBag/" + id).getJSONObject("data");
        assertEquals(path.getIntValue("id"), bag.getIntValue("pathId"), "taken from the node");
        assertEquals(1, bag.getIntValue("processId"));
        assertEquals(deviceId, bag.getIntValue("deviceTypeId"));
        assertTrue(bag.getJSONArray("artBagItems").isEmpty());

        // Sending the id makes edit change the same bag, renaming it and giving it one item.
        assertOk(postJson("/artBag/edit", map("id", id, "name", "满包", "pathProcessId", node, "deviceTypeId", deviceId,
                "artBagItems", List.of(map("materialModelId", materialA, "dosage", 1.5)))));
        assertEquals("满包", get("/artBag/" + id).getJSONObject("data").getString("name"));
        assertEquals(1, items(id).size());
        assertEquals(1.5, items(id).getJSONObject(0).getDoubleValue("dosage"));

        // A node id that does not exist is refused with the path error. MAX_VALUE is relied on as
        // an id with no row.
        assertEquals("工艺路径不存在！", postJson("/artBag/edit", map("name", "x", "pathProcessId", Integer.MAX_VALUE,
                "deviceTypeId", deviceId)).getString("message"));
    }

    @Test
    void editListSavesEachBagWithItsItems() throws Exception {
        // One call saves both bags. 甲 carries two items and 乙 none, which the loop below checks by
        // name.
        assertOk(postJson("/artBag/editList", List.of(
                map("name", "甲", "pathProcessId", node, "deviceTypeId", deviceId,
                        "artBagItems", List.of(map("materialModelId", materialA, "dosage", 1), map("materialModelId", materialB, "dosage", 2))),
                map("name", "乙", "pathProcessId", node, "deviceTypeId", deviceId))));
        JSONArray bags = bags(node);
        assertEquals(2, bags.size());
        for (Object item : bags) {
            JSONObject bag = (JSONObject) item;
            assertEquals("甲".equals(bag.getString("name")) ? 2 : 0, bag.getJSONArray("artBagItems").size());
        }
    }

    @Test
    void listGivesTheBagsOfOneNode() throws Exception {
        bag("甲");
        // A second bag on the u2 node must not show up in the list for u1.
        assertOk(postJson("/artBag/edit", map("name", "乙", "pathProcessId", node(path, "u2"), "deviceTypeId", deviceId)));
        JSONArray bags = data("/artBag/list/" + node);
        assertEquals(1, bags.size());
        assertEquals("甲", bags.getJSONObject(0).getString("name"));
        assertEquals(deviceId, bags.getJSONObject(0).getIntValue("deviceTypeId"));
    }

    @Test
    void itemEditAddsAnItemAndChangesIt() throws Exception {
        int id = bag("甲");
        assertOk(postJson("/artBag/itemEdit", map("artBagId", id, "materialModelId", materialA, "dosage", 2)));
        int itemId = items(id).getJSONObject(0).getIntValue("id");
        assertOk(postJson("/artBag/itemEdit", map("id", itemId, "artBagId", id, "materialModelId", materialB, "dosage", 5)));

        JSONObject item = items(id).getJSONObject(0);
        assertEquals(1, items(id).size());
        assertEquals(materialB, item.getIntValue("materialModelId"));
        assertEquals(5, item.getIntValue("dosage"));
        assertEquals("未找到工艺包信息！", postJson("/artBag/itemEdit",
                map("artBagId", Integer.MAX_VALUE, "materialModelId", materialA, "dosage", 1)).getString("message"));
    }

    @Test
    void itemEditListPutsEveryItemInTheFirstItemsBag() throws Exception {
        int id = bag("甲");
        int other = bag("乙");
        // The two items name different bags, yet both land in the first item's bag and the second
        // bag stays empty.
        assertOk(postJson("/artBag/itemEditList", List.of(
                map("artBagId", id, "materialModelId", materialA, "dosage", 1),
                map("artBagId", other, "materialModelId", materialB, "dosage", 2))));
        assertEquals(2, items(id).size());
        assertTrue(items(other).isEmpty());

        // An empty list is accepted. A list whose item names a missing bag is refused.
        assertOk(postJson("/artBag/itemEditList", List.of()));
        assertEquals("未找到工艺包信息！", postJson("/artBag/itemEditList",
                List.of(map("artBagId", Integer.MAX_VALUE, "materialModelId", materialA, "dosage", 1))).getString("message"));
    }

    @Test
    void listByPageFiltersAndCounts() throws Exception {
        bag("甲");
        bag("乙");
        // The filter reaches the node through the pathProcess.id property path. The total counts
        // both bags, while the page holds one.
        JSONObject page = get("/artBag/listByPage", "page", 1, "rows", 1, "search_EQ_pathProcess.id", node).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFilters() throws Exception {
        bag("甲");
        bag("乙");
        assertEquals(1, data("/artBag/listAll", "search_EQ_pathProcess.id", node, "search_EQ_name", "乙").size());
    }

    @Test
    void getAnswersTheBagOrAFail() throws Exception {
        int id = bag("甲");
        // get reports the node as pathProcessId, the same id edit was given.
        assertEquals(node, get("/artBag/" + id).getJSONObject("data").getIntValue("pathProcessId"));
        assertEquals("该工艺包不存在", get("/artBag/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void createSavesABag() throws Exception {
        assertOk(postJson("/artBag/create", map("name", "新包", "pathProcessId", node, "deviceTypeId", deviceId,
                "artBagItems", List.of())));
        JSONArray bags = bags(node);
        assertEquals(1, bags.size());
        assertEquals("新包", bags.getJSONObject(0).getString("name"));
    }

    @Test
    void updateRenamesTheBagAndKeepsItsItems() throws Exception {
        int id = bag("甲");
        assertOk(postJson("/artBag/itemEdit", map("artBagId", id, "materialModelId", materialA, "dosage", 2)));

        // Only id and name are sent. The node and the item added above must survive the update.
        assertOk(postJson("/artBag/update", map("id", id, "name", "丙")));
        JSONObject bag = get("/artBag/" + id).getJSONObject("data");
        assertEquals("丙", bag.getString("name"));
        assertEquals(node, bag.getIntValue("pathProcessId"));
        assertEquals(1, bag.getJSONArray("artBagItems").size());

        // MAX_VALUE gives the missing-row message; a body with no id gives the id message.
        assertEquals("原信息不存在", postJson("/artBag/update", map("id", Integer.MAX_VALUE, "name", "x")).getString("message"));
        assertEquals("id不能为空", postJson("/artBag/update", map("name", "x")).getString("message"));
    }

    @Test
    void deleteRemovesTheBagAndItsItems() throws Exception {
        int id = bag("甲");
        assertOk(postJson("/artBag/itemEdit", map("artBagId", id, "materialModelId", materialA, "dosage", 2)));

        assertOk(postParams("/artBag/delete", "ids", id));
        // After delete, get answers code 400 and the item lookup by bag id finds nothing, so the
        // items went with the bag.
        assertEquals(400, get("/artBag/" + id).getIntValue("code"));
        assertTrue(data("/artBagItem/getArtBagItem", "artBagId", id).isEmpty());
    }
}

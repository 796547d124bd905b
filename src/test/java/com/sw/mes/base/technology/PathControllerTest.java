/*
 * Exercises the /pathv2 process-path endpoints end to end, together with the art bags that hang on
 * path nodes through /artBag and /artBagItem. Each test first creates its own path under a code
 * made unique by unique(), so the search_EQ_code and search_LIKE_code filters match only that
 * test's rows. The tests cover versioning by id, soft deletion that frees the code for reuse, and
 * enable and close. They also check that a copy has every id stripped, so saving it creates new
 * nodes, lines, bags and items instead of taking over the source's. Integer.MAX_VALUE is used as a
 * path id that has no row, to reach the not-found answers.
 */
package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PathControllerTest extends TechnologyApiTest {

    /**
     * A code per test instance, suffixed with System.nanoTime(), keeps this test's rows apart from
     * those of earlier runs.
     */
    private final String code = unique("PATH-");

    @Test
    void createSavesThePathWithItsNodesAndLinesAndRefusesATakenCode() throws Exception {
        int productModelId = createProductModel(unique("PM-"));
        Map<String, Object> body = pathBody(code);
        body.put("productModelId", productModelId);
        assertOk(postJson("/pathv2/create", body));

        // search_EQ_code selects by exact code, so the first element of the list is the path just
        // created.
        JSONObject path = data("/pathv2/listAll", "search_EQ_code", code).getJSONObject(0);
        assertEquals(0, path.getIntValue("version"));
        assertEquals(false, path.getBoolean("enable"));
        // The expected name matches only because call() sends the header in URL-encoded form and
        // UserHeaderInterceptor decodes it back to 张三 before the service records the creator.
        assertEquals(USER_NAME, path.getString("createUserName"));
        assertEquals(productModelId, path.getIntValue("productModelId"));
        assertEquals(2, path.getJSONArray("pathProcesses").size());
        assertEquals(code, path.getJSONArray("pathProcesses").getJSONObject(0).getString("pathCode"));
        assertEquals("u2", path.getJSONArray("flowLines").getJSONObject(0).getString("lineTo"));

        // A second create with the same code must be refused with this message. Appending -bare
        // makes the code new again, so that create is accepted with no nodes or lines.
        assertEquals("工艺路径编码重复，请更换。", postJson("/pathv2/create", map("code", code)).getString("message"));
        assertOk(postJson("/pathv2/create", map("code", code + "-bare")));
        assertEquals(0, data("/pathv2/listAll", "search_EQ_code", code + "-bare").getJSONObject(0)
                .getJSONArray("pathProcesses").size(), "a path may be created without nodes");
    }

    @Test
    void createWithTheIdOfAPathSavesItsNextVersion() throws Exception {
        JSONObject path = createPath(code);
        // Posting the id of an existing path to create makes a new row under the same code instead
        // of overwriting the old one.
        assertOk(postJson("/pathv2/create", map("id", path.getIntValue("id"), "code", code, "name", "v1")));

        // Both versions share the code, so the new one is found as the row whose id differs from
        // the original.
        JSONArray versions = data("/pathv2/listAll", "search_EQ_code", code);
        assertEquals(2, versions.size());
        JSONObject next = versions.stream().map(JSONObject.class::cast)
                .filter(p -> p.getIntValue("id") != path.getIntValue("id")).findFirst().get();
        assertEquals(1, next.getIntValue("version"));
        // The original row keeps version 0 and the new row gets 1.
        assertEquals(0, get("/pathv2/" + path.getIntValue("id")).getJSONObject("data").getIntValue("version"));
    }

    @Test
    void listByPageFindsThePath() throws Exception {
        createPath(code);
        // Because the code is unique, the LIKE filter matches exactly one path, so the total is 1.
        JSONObject page = get("/pathv2/listByPage", "page", 1, "rows", 10, "search_LIKE_code", code).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(code, page.getJSONArray("rows").getJSONObject(0).getString("code"));
    }

    @Test
    void listAllFindsThePath() throws Exception {
        createPath(code);
        JSONArray all = data("/pathv2/listAll", "search_LIKE_code", code);
        assertEquals(1, all.size());
        // The expected name assumes the path was built with the name 路径 followed by its code.
        assertEquals("路径" + code, all.getJSONObject(0).getString("name"));
    }

    @Test
    void getAnswersThePathOrAFail() throws Exception {
        JSONObject path = createPath(code);
        assertEquals(code, path.getString("code"));
        // Integer.MAX_VALUE stands for an id that has no path.
        assertEquals("该工艺路径不存在", get("/pathv2/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesThePathAndKeepsTheNodesArtBags() throws Exception {
        JSONObject path = createPath(code);
        int u1 = node(path, "u1");
        // A bag is put on node u1 first, so the update below can show that it survives.
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u1, "deviceTypeId", 1)));

        // The body keeps only node u1, with its id, and sends an empty flowLines list. The update
        // should therefore drop node u2 and every line, yet keep u1's row and its bag.
        Map<String, Object> body = map("id", path.getIntValue("id"), "code", code, "name", "改名",
                "pathProcesses", List.of(map("id", u1, "processId", 1, "processUuid", "u1", "nodeTop", "5px")),
                "flowLines", List.of());
        assertOk(postJson("/pathv2/update", body));

        JSONObject updated = get("/pathv2/" + path.getIntValue("id")).getJSONObject("data");
        assertEquals("改名", updated.getString("name"));
        assertEquals(1, updated.getJSONArray("pathProcesses").size(), "the node left out is dropped");
        assertEquals("5px", updated.getJSONArray("pathProcesses").getJSONObject(0).getString("nodeTop"));
        assertEquals(0, updated.getJSONArray("flowLines").size());
        assertEquals(1, bags(u1).size());

        // An update without an id is refused instead of being treated as a create.
        assertEquals("id不能为空", postJson("/pathv2/update", map("code", code)).getString("message"));
    }

    @Test
    void deleteMarksThePathDeletedAndTheListsLeaveItOut() throws Exception {
        JSONObject path = createPath(code);
        int id = path.getIntValue("id");

        // The comma-separated ids also name Integer.MAX_VALUE, which has no row; the request must
        // still succeed for the real id.
        assertOk(postParams("/pathv2/delete", "ids", id + "," + Integer.MAX_VALUE));
        assertTrue(data("/pathv2/listAll", "search_EQ_code", code).isEmpty());
        assertEquals(0, get("/pathv2/listByPage", "page", 1, "rows", 10, "search_EQ_code", code)
                .getJSONObject("data").getIntValue("total"));
        // The node list filters by the nested field path.id, so deleting a path must hide its
        // nodes as well.
        assertTrue(data("/pathProcess/listAll", "search_EQ_path.id", id).isEmpty(), "its nodes leave the node list too");
        // Fetching by id still returns the path, which shows that delete only marks the row.
        assertEquals(code, get("/pathv2/" + id).getJSONObject("data").getString("code"), "the row stays");

        // A new create under the deleted code passes the duplicate check, and listAll then holds
        // only the new path.
        assertOk(postJson("/pathv2/create", pathBody(code)));
        assertEquals(1, data("/pathv2/listAll", "search_EQ_code", code).size(), "a deleted path's code is free again");
    }

    @Test
    void enableTurnsThePathOn() throws Exception {
        int id = createPath(code).getIntValue("id");
        // enable and close take the id in the path and carry no body.
        assertOk(postParams("/pathv2/enable/" + id));
        assertTrue(get("/pathv2/" + id).getJSONObject("data").getBoolean("enable"));
        assertEquals("该工艺路径不存在", postParams("/pathv2/enable/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void closeTurnsThePathOff() throws Exception {
        int id = createPath(code).getIntValue("id");
        // The path is enabled first so that close has a change to make.
        assertOk(postParams("/pathv2/enable/" + id));
        assertOk(postParams("/pathv2/close/" + id));
        assertFalse(get("/pathv2/" + id).getJSONObject("data").getBoolean("enable"));
        assertEquals("该工艺路径不存在", postParams("/pathv2/close/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void copyGivesThePathWithoutIds() throws Exception {
        JSONObject path = createPath(code);
        int u1 = node(path, "u1");
        int materialModelId = createMaterialModel(unique("MM-"));
        int deviceId = createDevice(unique("炉"));
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u1, "deviceTypeId", deviceId,
                "artBagItems", List.of(map("materialModelId", materialModelId, "dosage", 2)))));

        // Every level of the copy is checked for a null id: path, node, flow line, bag and bag
        // item. Its code is kept, so it must be renamed before it can be saved.
        JSONObject copy = get("/pathv2/copy/" + path.getIntValue("id")).getJSONObject("data");
        assertNull(copy.get("id"));
        assertEquals(code, copy.getString("code"));
        JSONObject node = copy.getJSONArray("pathProcesses").getJSONObject(0);
        assertNull(node.get("id"));
        assertNull(copy.getJSONArray("flowLines").getJSONObject(0).get("id"));
        JSONObject bag = node.getJSONArray("artBags").getJSONObject(0);
        assertNull(bag.get("id"));
        assertNull(bag.getJSONArray("artBagItems").getJSONObject(0).get("id"));
        assertEquals("该工艺路径不存在", get("/pathv2/copy/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void aCopySavedUnderANewCodeGetsArtBagsOfItsOwn() throws Exception {
        JSONObject path = createPath(code);
        int u1 = node(path, "u1");
        int materialModelId = createMaterialModel(unique("MM-"));
        int deviceId = createDevice(unique("炉"));
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u1, "deviceTypeId", deviceId,
                "artBagItems", List.of(map("materialModelId", materialModelId, "dosage", 2)))));

        JSONObject copy = get("/pathv2/copy/" + path.getIntValue("id")).getJSONObject("data");
        // The copy is given a new code, because the original code is still taken.
        copy.put("code", code + "-copy");
        assertOk(postJson("/pathv2/create", copy));

        JSONObject saved = get("/pathv2/" + data("/pathv2/listAll", "search_EQ_code", code + "-copy")
                .getJSONObject(0).getIntValue("id")).getJSONObject("data");
        int copiedU1 = node(saved, "u1");
        // The saved copy's node u1 is a new row, not the source node.
        assertNotEquals(u1, copiedU1);
        JSONArray copiedBags = bags(copiedU1);
        assertEquals(1, copiedBags.size(), "the copy's node has the bag");
        JSONArray items = copiedBags.getJSONObject(0).getJSONArray("artBagItems");
        assertEquals(1, items.size());
        assertEquals(materialModelId, items.getJSONObject(0).getIntValue("materialModelId"));
        int copyId = saved.getIntValue("id");
        // The copied bag points at the copy's id and takes processId 1 from the node; listAll by
        // pathId finds exactly that one bag.
        assertEquals(copyId, copiedBags.getJSONObject(0).getIntValue("pathId"), "the copy's bag names the copy");
        assertEquals(1, copiedBags.getJSONObject(0).getIntValue("processId"));
        assertEquals(1, data("/artBag/listAll", "search_EQ_pathId", copyId).size());
        // The source bag still names the source path, the source node keeps exactly one bag, and
        // that bag keeps its item.
        assertEquals(path.getIntValue("id"), bags(u1).getJSONObject(0).getIntValue("pathId"));
        assertEquals(1, bags(u1).size(), "the source node keeps only its own bag");
        assertEquals(1, data("/artBagItem/getArtBagItem", "artBagId", bags(u1).getJSONObject(0).getIntValue("id")).size());
    }

    @Test
    void aNewNodeCarryingTheSourceBagsIdsGetsCopiesOfThem() throws Exception {
        JSONObject path = createPath(code);
        int u1 = node(path, "u1");
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u1, "deviceTypeId", createDevice(unique("炉")),
                "artBagItems", List.of(map("materialModelId", createMaterialModel(unique("MM-")), "dosage", 2)))));
        int sourceBag = bags(u1).getJSONObject(0).getIntValue("id");
        int sourceItem = data("/artBagItem/getArtBagItem", "artBagId", sourceBag).getJSONObject(0).getIntValue("id");

        JSONObject copy = get("/pathv2/copy/" + path.getIntValue("id")).getJSONObject("data");
        copy.put("code", code + "-copy");
        JSONObject bag = copy.getJSONArray("pathProcesses").getJSONObject(0).getJSONArray("artBags").getJSONObject(0);
        // The source bag's and item's ids are written back into the copy. Saving it must still
        // create new rows rather than take over the source ones.
        bag.put("id", sourceBag);
        bag.getJSONArray("artBagItems").getJSONObject(0).put("id", sourceItem);
        assertOk(postJson("/pathv2/create", copy));

        JSONArray copiedBags = bags(node(get("/pathv2/" + data("/pathv2/listAll", "search_EQ_code", code + "-copy")
                .getJSONObject(0).getIntValue("id")).getJSONObject("data"), "u1"));
        // The saved copy's bag gets a fresh id, while the source bag stays on its own path and
        // keeps its item.
        assertNotEquals(sourceBag, copiedBags.getJSONObject(0).getIntValue("id"));
        assertEquals(path.getIntValue("id"), bags(u1).getJSONObject(0).getIntValue("pathId"), "the source bag stays with its path");
        assertEquals(1, data("/artBagItem/getArtBagItem", "artBagId", sourceBag).size(), "the source bag keeps its item");
    }
}

/*
 * Exercises the /factoryModel HTTP endpoints by building small trees of factory model nodes and
 * checking what the list, page, get, update, delete, tree, state switch, ancestor walk and
 * descendant queries answer. Every code the tests create starts with tag, so a search_LIKE_code
 * filter on tag sees only this test's nodes. node() creates a node and then looks it up by exact
 * code to learn its id, and that id is passed as parentId to build the next level down. Top-level
 * nodes use parentId 0.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FactoryModelControllerTest extends ApiTest {

    /**
     * Prefix for every code created here; the LIKE filters rely on no other rows matching it,
     * which is why the first test can expect exactly one hit.
     */
    private final String tag = unique("FM");

    /**
     * Posts a node named "N" + code with enable true and returns the whole response body, so
     * callers can check either code 200 or a failure message.
     */
    private JSONObject create(Integer parentId, String code, String typeKey) throws Exception {
        Map<String, Object> model = new HashMap<>();
        model.put("parentId", parentId);
        model.put("name", "N" + code);
        model.put("code", code);
        model.put("typeKey", typeKey);
        model.put("enable", true);
        return postJson("/factoryModel/create", model);
    }

    /** Creates the node tag+suffix and answers its id. */
    private int node(int parentId, String suffix, String typeKey) throws Exception {
        // The create response is not read for the id, so success is asserted first; the exact-code
        // search then takes row 0, which relies on tag + suffix being unique.
        assertEquals(200, create(parentId, tag + suffix, typeKey).getIntValue("code"));
        return get("/factoryModel/listAll", "search_EQ_code", tag + suffix).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /**
     * Returns the direct child with the given id from a node's children array, or null if none
     * matches; it does not recurse, so deeper levels need nested calls as in the tree test.
     */
    private static JSONObject child(JSONObject node, int id) {
        for (Object child : node.getJSONArray("children")) {
            if (((JSONObject) child).getIntValue("id") == id) {
                return (JSONObject) child;
            }
        }
        return null;
    }

    @Test
    void createStampsTheUserAndListAllFilters() throws Exception {
        // The creator id and name are not sent in create(), so matching USER_ID and USER_NAME
        // shows the server stamps them.
        int id = node(0, "R", "1");
        JSONArray all = get("/factoryModel/listAll", "search_LIKE_code", tag).getJSONArray("data");
        assertEquals(1, all.size());
        assertEquals(id, all.getJSONObject(0).getIntValue("id"));
        assertEquals(USER_ID, all.getJSONObject(0).getIntValue("createUserId"));
        assertEquals(USER_NAME, all.getJSONObject(0).getString("createUserName"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        int root = node(0, "R", "1");
        node(root, "A", "2");
        node(root, "B", "2");
        // Three nodes match the tag, so page 2 with 2 rows per page holds only the third: total 3,
        // one row.
        JSONObject page = get("/factoryModel/listByPage", "page", 2, "rows", 2, "search_LIKE_code", tag).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getAnswersOneModel() throws Exception {
        int id = node(0, "R", "1");
        assertEquals(tag + "R", get("/factoryModel/" + id).getJSONObject("data").getString("code"));
        // Integer.MAX_VALUE serves here as an id no row has; a missing model answers a message
        // instead of data.
        assertEquals("该工厂模型不存在", get("/factoryModel/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateCopiesTheSentFieldsOnly() throws Exception {
        int id = node(0, "R", "1");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        // Only id, parentId and name are sent; the unchanged code checked below shows that fields
        // left out are not cleared.
        change.put("parentId", 0);
        change.put("name", "改名");
        assertEquals(200, postJson("/factoryModel/update", change).getIntValue("code"));
        JSONObject model = get("/factoryModel/" + id).getJSONObject("data");
        assertEquals("改名", model.getString("name"));
        assertEquals(tag + "R", model.getString("code"));

        // Without an id the update is refused, and with an unknown id it reports the original
        // record missing.
        change.remove("id");
        assertEquals("id不能为空", postJson("/factoryModel/update", change).getString("message"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/factoryModel/update", change).getString("message"));
    }

    @Test
    void deleteRemovesEachId() throws Exception {
        int a = node(0, "A", "1");
        int b = node(0, "B", "1");
        // The third id does not exist, yet the call still answers 200, so unknown ids do not fail
        // the batch and the two real nodes are gone.
        assertEquals(200, postParams("/factoryModel/delete", "ids", a + "," + b + "," + Integer.MAX_VALUE).getIntValue("code"));
        assertTrue(get("/factoryModel/listAll", "search_LIKE_code", tag).getJSONArray("data").isEmpty());
    }

    @Test
    void treeNestsEveryLevelUnderItsParent() throws Exception {
        // Tree shape: root, workshops W1 and W2 (typeKey 2) under it, and area P (typeKey 5) under
        // W1 only.
        int root = node(0, "R", "1");
        int ws1 = node(root, "W1", "2");
        int ws2 = node(root, "W2", "2");
        int area = node(ws1, "P", "5");

        JSONObject top = null;
        // The top level also holds other tests' trees, so the root is picked out by id.
        for (Object node : get("/factoryModel/tree").getJSONArray("data")) {
            if (((JSONObject) node).getIntValue("id") == root) {
                top = (JSONObject) node;
            }
        }
        assertEquals(2, top.getJSONArray("children").size());
        assertEquals(tag + "P", child(child(top, ws1), area).getString("code"));
        // W2 has no children, and the tree leaves the key out rather than sending an empty array.
        assertNull(child(top, ws2).get("children"), "a leaf has no children");
    }

    @Test
    void switchStateSetsEnable() throws Exception {
        int id = node(0, "R", "1");
        assertEquals(200, postParams("/factoryModel/switchState", "id", id, "enable", false).getIntValue("code"));
        assertEquals(false, get("/factoryModel/" + id).getJSONObject("data").getBoolean("enable"));
    }

    @Test
    void regionTreeListWalksFromEachNodeUpToTheRoot() throws Exception {
        int root = node(0, "R", "1");
        int ws = node(root, "W", "2");
        int area = node(ws, "P", "5");
        // One comma list holds area, an unknown id and ws; each known id adds itself and then its
        // ancestors up to the root, so area gives area, ws, root and ws gives ws, root, with
        // repeats kept.
        JSONArray list = get("/factoryModel/regionTreeList", "ids", area + "," + Integer.MAX_VALUE + "," + ws).getJSONArray("data");
        List<Integer> ids = new ArrayList<>();
        list.forEach(one -> ids.add(((JSONObject) one).getIntValue("id")));
        assertEquals(List.of(area, ws, root, ws, root), ids, "an unknown id adds nothing");
        // Entry 0 is the area itself, whose parent is ws.
        assertEquals(ws, list.getJSONObject(0).getIntValue("parentId"));
    }

    @Test
    void getChildLocationIdsAnswersAllDescendants() throws Exception {
        int root = node(0, "R", "1");
        int ws = node(root, "W", "2");
        int area = node(ws, "P", "5");
        int other = node(root, "O", "2");
        // All descendants of root at any depth: ws and other directly, area through ws; the answer
        // order is not relied on, so the list is sorted, and the expected order assumes ids rise
        // in creation order.
        List<Integer> ids = postParams("/factoryModel/getChildLocationIds", "parentId", root).getJSONArray("data").toJavaList(Integer.class);
        ids.sort(null);
        assertEquals(List.of(ws, area, other), ids);
        // A leaf has no descendants and answers an empty list.
        assertTrue(postParams("/factoryModel/getChildLocationIds", "parentId", area).getJSONArray("data").isEmpty());
    }

    @Test
    void createRefusesAModelWithoutParentOrName() throws Exception {
        // A null parentId and a missing name are each refused with a message, and the final
        // exact-code listing shows neither attempt stored a row.
        assertEquals("父节点不能为空", create(null, tag, "1").getString("message"));
        Map<String, Object> noName = new HashMap<>();
        noName.put("parentId", 0);
        noName.put("code", tag);
        assertEquals("名称不能为空", postJson("/factoryModel/create", noName).getString("message"));
        assertTrue(get("/factoryModel/listAll", "search_EQ_code", tag).getJSONArray("data").isEmpty());
    }
}

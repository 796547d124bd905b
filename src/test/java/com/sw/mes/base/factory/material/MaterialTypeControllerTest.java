/*
 * Exercises the material type endpoints under /factory/materialType over HTTP: create, paged and
 * full listing with search_ filters, get by id, tree, update, delete, name lookup, bulk issue and
 * extra values. Each test builds its own rows through the create helper, which posts a type and
 * then finds its id again by exact code, so later calls can address it. The per-instance code and
 * group fields keep the searches to rows the running test made. JdbcTemplate reads a table
 * directly where no endpoint shows the stored value, and seeds a dictionary item for
 * issueMaterialType.
 */
package com.sw.mes.base.factory.material;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MaterialTypeControllerTest extends ApiTest {

    private static final String URL = "/factory/materialType";

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit makes a new instance for each test method by default, so each test gets fresh code and
     * group values; the totals of 1 asserted below depend on these matching only rows made by the
     * running test.
     */
    private final String code = unique("MT-");
    private final String group = unique("G-");

    /**
     * Builds the body for create and for the clashing update; parentId 0 puts the type at the top
     * level, as the tree test shows by finding such a type among the roots.
     */
    private static Map<String, Object> type(String name, String code, int parentId, String group) {
        Map<String, Object> type = new HashMap<>();
        type.put("name", name);
        type.put("code", code);
        type.put("parentId", parentId);
        type.put("groupName", group);
        return type;
    }

    private int create(String name, String code, int parentId) throws Exception {
        // The create must answer code 200 before the lookup; otherwise listAll would give an empty
        // array and reading index 0 would fail with a less clear error.
        assertEquals(200, postJson(URL + "/create", type(name, code, parentId, group)).getIntValue("code"));
        // Takes the first row of an exact-code search, so each call needs its own code; the tree
        // test passes code, code-1 and code-2 for that reason.
        return get(URL + "/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        int id = create("大类" + code, code, 0);

        // The LIKE search still totals 1 because this test makes no other row whose code contains
        // this one.
        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_LIKE_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject type = get(URL + "/" + id).getJSONObject("data");
        assertEquals("大类" + code, type.getString("name"));
        assertEquals("张三", type.getString("createUser"));
        // A new type has del false; the delete test shows a deleted type is not returned at all by
        // get.
        assertEquals(false, type.getBoolean("del"));
        // The group is as unique as the code, so exactly this one type carries it.
        assertEquals(1, get(URL + "/listAll", "search_EQ_groupName", group).getJSONArray("data").size());
    }

    @Test
    void treeNestsTheTypesUnderTheirParents() throws Exception {
        int parent = create("大类", code, 0);
        int child = create("中类", code + "-1", parent);
        create("小类", code + "-2", child);

        // The tree holds the roots of every test's types, so the parent is picked out by id rather
        // than by position.
        JSONObject data = get(URL + "/tree").getJSONObject("data");
        assertTrue(data.getJSONArray("groupNames").contains(group));
        JSONObject root = data.getJSONArray("tree").stream().map(JSONObject.class::cast)
                .filter(node -> node.getIntValue("id") == parent).findFirst().orElseThrow();
        // The parent has exactly one child here, so index 0 is the middle type, and its own
        // children hold the third level.
        JSONObject middle = root.getJSONArray("children").getJSONObject(0);
        assertEquals(child, middle.getIntValue("id"));
        assertEquals("小类", middle.getJSONArray("children").getJSONObject(0).getString("name"));
    }

    @Test
    void updateChangesTheTypeAndRefusesTheDataOfAnother() throws Exception {
        int id = create("大类", code, 0);
        // A second type whose name and code the clashing update below copies.
        create("另一类", code + "-B", 0);

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("remark", "改" + code); // the duplicate check matches on every field sent, the remark too
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改" + code, updated.getString("remark"));
        // Update is partial: only id and remark were sent, and the code keeps its value.
        assertEquals(code, updated.getString("code"), "fields left out keep their values");

        // Sending the other type's name, code, parent and group under this id is refused with the
        // exists message, so the check looks at rows other than the one being updated.
        Map<String, Object> clash = type("另一类", code + "-B", 0, group);
        clash.put("id", id);
        assertEquals("物料类别已存在,请核对数据！", postJson(URL + "/update", clash).getString("message"));
    }

    @Test
    void deleteRemovesTheTypeAndItsModels() throws Exception {
        int id = create("大类", code, 0);
        Map<String, Object> model = new HashMap<>();
        model.put("name", "随类删除");
        model.put("code", code);
        model.put("materialTypeId", id);
        // A material model tied to the type by materialTypeId and sharing its code; the result of
        // this create is not checked.
        postJson("/factory/materialModel/create", model);

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        // After delete, get answers the not-found message instead of a flagged row, unlike the
        // soft deletes in the product tests.
        assertEquals("该类别不存在", get(URL + "/" + id).getString("message"));
        // The model of the same code is gone from listAll as well, so deleting a type takes its
        // models with it.
        assertTrue(get("/factory/materialModel/listAll", "search_EQ_code", code).getJSONArray("data").isEmpty());
    }

    @Test
    void findAllMaterialTypeMatchesPartOfTheName() throws Exception {
        create("类名" + code, code, 0);
        // The search term is the code alone, which matches the type whose name is a prefix
        // followed by that code; the endpoint answers names only.
        JSONArray names = get(URL + "/findAllMaterialType", "materialType", code).getJSONArray("data");
        assertEquals(List.of("类名" + code), names.toJavaList(String.class));
    }

    @Test
    void issueMaterialTypeSavesTheTypesOfAConfiguredKind() throws Exception {
        String kind = unique("KIND-");
        // Registers kind as an item of the dictionary that issueMaterialType consults; the second
        // type gets another unique value that is not registered.
        MaterialModelControllerTest.dictItem(jdbc, "种类类型", "kindType", "种类", kind, null);
        Map<String, Object> known = type("下发", code, 0, group);
        known.put("type", kind);
        Map<String, Object> unknown = type("未配置", code + "-X", 0, group);
        unknown.put("type", unique("KIND-"));

        // The whole batch is accepted with code 200 even though one entry is dropped.
        assertEquals(200, postJson(URL + "/issueMaterialType", List.of(known, unknown)).getIntValue("code"));
        JSONArray saved = get(URL + "/listAll", "search_LIKE_code", code).getJSONArray("data");
        assertEquals(1, saved.size(), "a type of a kind not in the dictionary is left out");
        assertEquals("下发", saved.getJSONObject(0).getString("name"));
        assertEquals("张三", saved.getJSONObject(0).getString("createUser"));
    }

    @Test
    void addComplexExtraStoresTheValueAsItsType() throws Exception {
        int id = create("大类", code, 0);

        // The path carries id, key K1, value 12 and value type 1; the row read below shows how
        // each is stored.
        JSONObject result = postParams(URL + "/extra/update/" + id + "/K1/12/1");
        assertEquals(id, result.getJSONObject("data").getIntValue("id"));
        // The extra row is checked straight in factory_material_type_extra2, matched by
        // relation_id and key.
        Map<String, Object> row = jdbc.queryForMap(
                "SELECT char_val, val_type, val_type_name FROM factory_material_type_extra2 WHERE relation_id = ? AND key_val = 'K1'", id);
        assertEquals("12", row.get("char_val"));
        // Cast through Number because the driver may map the column to any numeric Java type.
        assertEquals(1, ((Number) row.get("val_type")).intValue());
        assertEquals("整数", row.get("val_type_name"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create("大类", code, 0);
        // Posting the same body again is refused with the exists message.
        assertEquals("物料类别已存在", postJson(URL + "/create", type("大类", code, 0, group)).getString("message"));
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        assertEquals("该类别不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
        // The extra update looks up the relation id and names it in the message when no row has
        // it.
        assertEquals("id为[" + Integer.MAX_VALUE + "]的记录不存在",
                postParams(URL + "/extra/update/" + Integer.MAX_VALUE + "/K1/1/0").getString("message"));
        // issueMaterialType takes an array of types, not one type
        assertEquals(400, postJson(URL + "/issueMaterialType", type("单个", code + "-1", 0, group)).getIntValue("code"));
        // The refused single-object body left no row behind.
        assertTrue(get(URL + "/listAll", "search_EQ_code", code + "-1").getJSONArray("data").isEmpty());
    }
}

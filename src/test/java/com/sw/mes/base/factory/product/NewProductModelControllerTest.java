/*
 * Tests the /product/model endpoints, where a product model carries a list of detail rows under
 * newProductModelDetailDtoList. create makes a material type and a material model with the test's
 * code, then posts a model of that code with one resistance type and details D-1 and D-2, and
 * takes its id from the first page row. The update test shows details sent with the model's id
 * replace the stored ones, while details without it are added. Delete takes the details with the
 * model, checked straight in product_model_detail, and a code may appear twice only with different
 * resistance types.
 */
package com.sw.mes.base.factory.product;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NewProductModelControllerTest extends ApiTest {

    private static final String URL = "/product/model";

    @Autowired
    private JdbcTemplate jdbc;

    private final String code = unique("NP-");

    /**
     * Set by create and compared with the materialTypeId the listing returns.
     */
    private int typeId;

    private static Map<String, Object> detail(Integer productModelId, String code) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("productModelId", productModelId);
        detail.put("code", code);
        return detail;
    }

    /**
     * status 0 is sent on every call; the update test puts 1 in its place.
     */
    private static Map<String, Object> model(Integer id, String code, String resistanceType, List<Map<String, Object>> details) {
        Map<String, Object> model = new HashMap<>();
        model.put("id", id);
        model.put("code", code);
        model.put("resistanceType", resistanceType);
        model.put("status", 0);
        model.put("newProductModelDetailDtoList", details);
        return model;
    }

    /** A material type and a material of the code; then the model with details D-1 and D-2; its id. */
    private int create() throws Exception {
        String typeCode = unique("MT-");
        Map<String, Object> type = new HashMap<>();
        type.put("name", "产品组");
        type.put("code", typeCode);
        type.put("parentId", 0);
        postJson("/factory/materialType/create", type);
        typeId = get("/factory/materialType/listAll", "search_EQ_code", typeCode).getJSONArray("data").getJSONObject(0).getIntValue("id");
        Map<String, Object> material = new HashMap<>();
        material.put("name", "物料描述" + code);
        material.put("code", code);
        // The material model shares the product model's code, and its name comes back as
        // materialDescription in the listing; this create is not checked.
        postJson("/factory/materialModel/create", material);

        Map<String, Object> model = model(null, code, "高阻", List.of(detail(null, "D-1"), detail(null, "D-2")));
        model.put("materialTypeId", typeId);
        assertEquals(200, postJson(URL + "/create", model).getIntValue("code"));
        // The id is taken from the first row of the page searched by exact code.
        return get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code)
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("id");
    }

    /**
     * Sorts the codes so the comparisons do not depend on the order in which the server returns
     * details.
     */
    private static List<String> detailCodes(JSONObject model) {
        return model.getJSONArray("newProductModelDetailDtoList").stream()
                .map(detail -> ((JSONObject) detail).getString("code")).sorted().collect(Collectors.toList());
    }

    @Test
    void createThenListByPageWithDetailsAndMaterialDescription() throws Exception {
        create();
        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject model = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(List.of("D-1", "D-2"), detailCodes(model));
        assertEquals("物料描述" + code, model.getString("materialDescription"));
        assertEquals(typeId, model.getIntValue("materialTypeId"));
        assertEquals("张三", model.getString("createUser"));
    }

    @Test
    void getGivesTheModelWithItsDetails() throws Exception {
        int id = create();
        JSONObject model = get(URL + "/" + id).getJSONObject("data");
        assertEquals("高阻", model.getString("resistanceType"));
        assertEquals(List.of("D-1", "D-2"), detailCodes(model));
        assertEquals("该型号不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateReplacesTheDetailsWhenTheyNameTheModel() throws Exception {
        int id = create();
        // Detail D-3 carries the model's id, which selects replacement.
        Map<String, Object> change = model(id, code, "高阻", List.of(detail(id, "D-3")));
        change.put("status", 1);
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject model = get(URL + "/" + id).getJSONObject("data");
        assertEquals(1, model.getIntValue("status"));
        // D-1 and D-2 are gone: a detail naming the model replaced the stored list.
        assertEquals(List.of("D-3"), detailCodes(model));

        // A detail with a null productModelId is appended, leaving D-3 in place.
        assertEquals(200, postJson(URL + "/update", model(id, code, "高阻", List.of(detail(null, "D-4")))).getIntValue("code"));
        assertEquals(List.of("D-3", "D-4"), detailCodes(get(URL + "/" + id).getJSONObject("data")), "details without the model's id are added");
    }

    @Test
    void deleteRemovesTheModelAndItsDetails() throws Exception {
        int id = create();
        // This delete takes a single parameter named id, not ids.
        assertEquals(200, postParams(URL + "/delete", "id", id).getIntValue("code"));
        assertEquals("该型号不存在", get(URL + "/" + id).getString("message"));
        // A count of 0 means the details were removed along with the model.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM product_model_detail WHERE product_model_id = ?", Integer.class, id));
    }

    @Test
    void codeAndResistanceTypeAreUniqueTogether() throws Exception {
        int id = create();
        // Code and resistance type together form the key: the same pair is refused, while the same
        // code with another resistance type is accepted, giving two rows.
        assertEquals("该产品料号或电阻类型已存在", postJson(URL + "/create", model(null, code, "高阻", null)).getString("message"));
        assertEquals(200, postJson(URL + "/create", model(null, code, "低阻", null)).getIntValue("code"));
        JSONArray both = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data").getJSONArray("rows");
        assertEquals(2, both.size());
        // Moving the first model onto the second model's pair is refused, while resending its own
        // pair passes.
        assertEquals("该产品料号或电阻类型已存在", postJson(URL + "/update", model(id, code, "低阻", null)).getString("message"));
        assertEquals(200, postJson(URL + "/update", model(id, code, "高阻", null)).getIntValue("code"), "its own pair is not a clash");
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A null id fails before any lookup, and an id no row has gives the not-found message.
        assertEquals("id不能为空", postJson(URL + "/update", model(null, code, "高阻", null)).getString("message"));
        assertEquals("原信息不存在", postJson(URL + "/update", model(Integer.MAX_VALUE, code, "高阻", null)).getString("message"));
    }
}

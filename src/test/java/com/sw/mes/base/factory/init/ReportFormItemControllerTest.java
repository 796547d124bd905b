/*
 * Runs the report form item endpoints. Before each test a fresh form is created, and items are
 * made under it with createItem, which finds the new id by form id and item name, so item names
 * within one form must differ. The tests cover listing sorted by priority, get, moving an item to
 * another form by update, delete, and refused creates and updates, including a check that a
 * refused update leaves the row unchanged.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReportFormItemControllerTest extends ApiTest {

    private final String name = unique("RI-");
    private int formId;

    /**
     * Runs before every test, so each test has its own form; the create response is not checked,
     * and the id is found by exact name.
     */
    @BeforeEach
    void createForm() throws Exception {
        postJson("/reportForm/create", new JSONObject().fluentPut("name", name));
        formId = get("/reportForm/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private int createItem(String itemName, int priority) throws Exception {
        // The url is built from the item name so that later gets can check it.
        JSONObject item = new JSONObject().fluentPut("reportFormId", formId).fluentPut("name", itemName).fluentPut("url", "/r/" + itemName).fluentPut("priority", priority);
        assertEquals(200, postJson("/reportFormItem/create", item).getIntValue("code"));
        return get("/reportFormItem/listAll", "search_EQ_reportFormId", formId, "search_EQ_name", itemName).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void listByPageAndListAllSortByPriority() throws Exception {
        // Items are created against their priority order, so the priority-1 item on top shows the
        // sort.
        createItem("b", 2);
        int first = createItem("a", 1);
        JSONObject page = get("/reportFormItem/listByPage", "page", 1, "rows", 1, "search_EQ_reportFormId", formId).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        // With one row per page, page 1 holds only the priority-1 item, while total counts both.
        assertEquals(first, page.getJSONArray("rows").getJSONObject(0).getIntValue("id"));
        JSONArray all = get("/reportFormItem/listAll", "search_EQ_reportFormId", formId).getJSONArray("data");
        assertEquals(2, all.size());
        assertEquals(first, all.getJSONObject(0).getIntValue("id"));
    }

    @Test
    void createGetUpdateAndDelete() throws Exception {
        int id = createItem("a", 1);
        JSONObject found = get("/reportFormItem/" + id).getJSONObject("data");
        assertEquals("/r/a", found.getString("url"));
        assertEquals(USER_NAME, found.getString("createUserName"));

        // A second form serves as the target of the move.
        postJson("/reportForm/create", new JSONObject().fluentPut("name", name + "-2"));
        int otherForm = get("/reportForm/listAll", "search_EQ_name", name + "-2").getJSONArray("data").getJSONObject(0).getIntValue("id");
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("reportFormId", otherForm).fluentPut("name", "moved");
        assertEquals(200, postJson("/reportFormItem/update", change).getIntValue("code"));
        JSONObject updated = get("/reportFormItem/" + id).getJSONObject("data");
        assertEquals(otherForm, updated.getIntValue("reportFormId"));
        assertEquals("moved", updated.getString("name"));
        // The change carries no url, so the stored url must remain after the move.
        assertEquals("/r/a", updated.getString("url"));

        assertEquals(200, postParams("/reportFormItem/delete", "ids", id).getIntValue("code"));
        // After delete, a fetch by the same id returns the not-found message.
        assertEquals("该报表项目不存在", get("/reportFormItem/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        int id = createItem("a", 1);
        // Creates pointing at a form that does not exist, with no name, or with no form id are
        // each refused with their own message.
        assertEquals("该报表分组不存在", postJson("/reportFormItem/create", new JSONObject().fluentPut("reportFormId", Integer.MAX_VALUE).fluentPut("name", "x")).getString("message"));
        assertEquals("报表名称不能为空", postJson("/reportFormItem/create", new JSONObject().fluentPut("reportFormId", formId)).getString("message"));
        assertEquals("报表分组不能为空", postJson("/reportFormItem/create", new JSONObject().fluentPut("name", "x")).getString("message"));
        // Moving the item to a form that does not exist is refused, and the following fetch shows
        // it still belongs to formId.
        JSONObject toMissingForm = new JSONObject().fluentPut("id", id).fluentPut("reportFormId", Integer.MAX_VALUE).fluentPut("name", "x");
        assertEquals("该报表分组不存在", postJson("/reportFormItem/update", toMissingForm).getString("message"));
        assertEquals(formId, get("/reportFormItem/" + id).getJSONObject("data").getIntValue("reportFormId"), "a refused update changes nothing");
        // fluentPut changes toMissingForm in place; it now has an id no row has and a valid form,
        // so only the missing row can cause the refusal.
        assertEquals("原信息不存在", postJson("/reportFormItem/update", toMissingForm.fluentPut("id", Integer.MAX_VALUE).fluentPut("reportFormId", formId)).getString("message"));
        // An update without id is refused even when the form and name are valid.
        assertEquals("id不能为空", postJson("/reportFormItem/update", new JSONObject().fluentPut("reportFormId", formId).fluentPut("name", "x")).getString("message"));
    }
}

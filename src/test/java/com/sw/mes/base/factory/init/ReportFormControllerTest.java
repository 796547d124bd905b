/*
 * Runs the report form endpoints: create, paged and full listing sorted by priority with items
 * nested in each form, get, partial update, delete and refused input. Form names extend a
 * per-instance base name, so the search_LIKE_name filters match only forms this test made.
 * createForm posts a form and then finds its id by listing on the exact name.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReportFormControllerTest extends ApiTest {

    private final String name = unique("RF-");

    private int createForm(String name, int priority) throws Exception {
        JSONObject form = new JSONObject().fluentPut("name", name).fluentPut("priority", priority);
        assertEquals(200, postJson("/reportForm/create", form).getIntValue("code"));
        return get("/reportForm/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void listByPageAndListAllSortByPriorityAndCarryTheItems() throws Exception {
        // Forms and items are created in reverse of their priority order, so a result in creation
        // or id order would fail the checks below.
        int later = createForm(name + "-b", 2);
        int first = createForm(name + "-a", 1);
        // The item creates go unchecked; the listing below shows whether they were stored.
        postJson("/reportFormItem/create", new JSONObject().fluentPut("reportFormId", later).fluentPut("name", "I2").fluentPut("priority", 2));
        postJson("/reportFormItem/create", new JSONObject().fluentPut("reportFormId", later).fluentPut("name", "I1").fluentPut("priority", 1));

        JSONObject page = get("/reportForm/listByPage", "page", 1, "rows", 10, "search_LIKE_name", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        // Priority 1 sorts before priority 2, so the form created second comes first.
        assertEquals(first, rows.getJSONObject(0).getIntValue("id"), "lower priority first");
        // The later form carries its items under reportFormItemDtos, and I1, with priority 1,
        // comes before I2.
        JSONArray items = rows.getJSONObject(1).getJSONArray("reportFormItemDtos");
        assertEquals("I1", items.getJSONObject(0).getString("name"), "the items come by priority too");
        assertEquals(2, items.size());

        JSONArray all = get("/reportForm/listAll", "search_LIKE_name", name).getJSONArray("data");
        assertEquals(first, all.getJSONObject(0).getIntValue("id"));
        assertEquals(later, all.getJSONObject(1).getIntValue("id"));
    }

    @Test
    void createGetUpdateAndDelete() throws Exception {
        int id = createForm(name, 3);
        JSONObject found = get("/reportForm/" + id).getJSONObject("data");
        assertEquals(3, found.getIntValue("priority"));
        assertEquals(USER_NAME, found.getString("createUserName"));
        // The create fields are filled from the user the test requests run as, USER_ID and
        // USER_NAME.
        assertEquals(USER_ID, found.getIntValue("createUserId"));

        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("name", name + "-x").fluentPut("remark", "r");
        assertEquals(200, postJson("/reportForm/update", change).getIntValue("code"));
        JSONObject updated = get("/reportForm/" + id).getJSONObject("data");
        assertEquals(name + "-x", updated.getString("name"));
        // The change carries no priority, so the stored 3 must remain.
        assertEquals(3, updated.getIntValue("priority"), "fields left out keep their values");

        assertEquals(200, postParams("/reportForm/delete", "ids", id).getIntValue("code"));
        // After delete, a fetch by the same id returns the not-found message.
        assertEquals("该报表分组不存在", get("/reportForm/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A create without a name is refused with the name-required message.
        assertEquals("分组名称不能为空", postJson("/reportForm/create", new JSONObject().fluentPut("priority", 1)).getString("message"));
        assertEquals("id不能为空", postJson("/reportForm/update", new JSONObject().fluentPut("name", name)).getString("message"));
        // This update has a name, so the only thing that fails it is the id no row has.
        assertEquals("原信息不存在", postJson("/reportForm/update", new JSONObject().fluentPut("id", Integer.MAX_VALUE).fluentPut("name", name)).getString("message"));
    }
}

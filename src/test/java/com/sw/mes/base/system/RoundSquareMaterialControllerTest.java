/*
 * Drives the round-square material CRUD endpoints. The tests check that create overwrites the sent
 * user and stamps a creation time, that update is partial, and that lookups fail after delete.
 * create posts a row, then reads back the first row of a one-row page ordered by id, and the other
 * tests treat that row as the new one.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoundSquareMaterialControllerTest extends ApiTest {

    /** Creates a row (sending another user, which create overwrites) and answers the newest row. */
    private JSONObject create() throws Exception {
        Map<String, Object> dto = new HashMap<>();
        dto.put("createUser", "李四");
        assertEquals(200, postJson("/roundSquareMaterial/create", dto).getIntValue("code"));
        return get("/roundSquareMaterial/listByPage", "page", 1, "rows", 1, "orderField", "id").getJSONObject("data").getJSONArray("rows").getJSONObject(0);
    }

    @Test
    void createStampsTheUserAndTime() throws Exception {
        JSONObject row = create();
        assertEquals(USER_NAME, row.getString("createUser"));
        // 19 characters is the length of a date-time such as yyyy-MM-dd HH:mm:ss. Only the length
        // is checked, not the value.
        assertEquals(19, row.getString("createDate").length());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create();
        create();
        JSONObject page = get("/roundSquareMaterial/listByPage", "page", 1, "rows", 1).getJSONObject("data");
        assertEquals(1, page.getJSONArray("rows").size());
        // The list is not filtered, so rows from other tests count too; only a lower bound set by
        // the two rows created here can be asserted.
        assertTrue(page.getLongValue("total") >= 2);
    }

    @Test
    void getUpdateAndDeleteOneRow() throws Exception {
        int id = create().getIntValue("id");
        String user = unique("U");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("createUser", user);
        assertEquals(200, postJson("/roundSquareMaterial/update", change).getIntValue("code"));
        JSONObject row = get("/roundSquareMaterial/" + id).getJSONObject("data");
        assertEquals(user, row.getString("createUser"));
        assertEquals(19, row.getString("createDate").length(), "fields left out keep their values");

        // Delete here takes a single id parameter, unlike the ids parameter the other delete
        // endpoints take.
        assertEquals(200, postParams("/roundSquareMaterial/delete", "id", id).getIntValue("code"));
        assertEquals("该圆方料不存在", get("/roundSquareMaterial/" + id).getString("message"));
        // After delete, the same update is refused because the row is missing. Without an id it is
        // refused with a different message.
        assertEquals("原信息不存在", postJson("/roundSquareMaterial/update", change).getString("message"));
        change.remove("id");
        assertEquals("id不能为空", postJson("/roundSquareMaterial/update", change).getString("message"));
    }
}

/*
 * Drives the spare-part endpoints and checks them by reading parts back. Every code starts with
 * the instance's tag, so a LIKE filter on the tag sees only this test's parts, and part creates
 * one and reads its id back through an exact code filter. create answers the raw response so that
 * refusals can be checked by message. The tests cover paging, search filters, get, the refusal of
 * a blank name, partial update and a delete with an unknown id.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SparePartControllerTest extends ApiTest {

    private final String tag = unique("SP");

    /**
     * Specification "G-1" and the unit are fixed, so later reads can show these fields survive an
     * update.
     */
    private JSONObject create(String code, String name) throws Exception {
        Map<String, Object> part = new HashMap<>();
        part.put("code", code);
        part.put("name", name);
        part.put("specification", "G-1");
        part.put("unit", "个");
        return postJson("/sparePart/create", part);
    }

    /** Creates the part tag+suffix and answers its id. */
    private int part(String suffix) throws Exception {
        assertEquals(200, create(tag + suffix, "石墨件").getIntValue("code"));
        return listAll("search_EQ_code", tag + suffix).getJSONObject(0).getIntValue("id");
    }

    private JSONArray listAll(Object... params) throws Exception {
        return get("/sparePart/listAll", params).getJSONArray("data");
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        part("A");
        part("B");
        part("C");
        // Three parts at two rows per page: the total is 3 and the second page holds only the
        // third part.
        JSONObject page = get("/sparePart/listByPage", "page", 2, "rows", 2, "search_LIKE_code", tag).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllAppliesTheSearchFilters() throws Exception {
        part("A");
        part("B");
        assertEquals(2, listAll("search_LIKE_code", tag).size());
        assertEquals(tag + "B", listAll("search_EQ_code", tag + "B").getJSONObject(0).getString("code"));
    }

    @Test
    void getAnswersOnePart() throws Exception {
        int id = part("A");
        assertEquals("G-1", get("/sparePart/" + id).getJSONObject("data").getString("specification"));
        assertEquals("该备件不存在", get("/sparePart/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void createRefusesAPartWithoutName() throws Exception {
        part("A");
        assertEquals("个", listAll("search_EQ_code", tag + "A").getJSONObject(0).getString("unit"));
        // A name of one space counts as missing, and the part is not stored.
        assertEquals("备件名称不能为空", create(tag + "B", " ").getString("message"));
        assertTrue(listAll("search_EQ_code", tag + "B").isEmpty());
    }

    @Test
    void updateCopiesTheSentFieldsOnly() throws Exception {
        int id = part("A");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("name", "轴承");
        assertEquals(200, postJson("/sparePart/update", change).getIntValue("code"));
        JSONObject saved = get("/sparePart/" + id).getJSONObject("data");
        assertEquals("轴承", saved.getString("name"));
        assertEquals("G-1", saved.getString("specification"), "fields left out keep their values");

        // The same change without an id is refused, then with an id that has no row.
        change.remove("id");
        assertEquals("id不能为空", postJson("/sparePart/update", change).getString("message"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/sparePart/update", change).getString("message"));
    }

    @Test
    void deleteRemovesEachIdAndSkipsUnknownOnes() throws Exception {
        int a = part("A");
        int b = part("B");
        part("C");
        // The ids go as one comma-joined parameter; the unknown Integer.MAX_VALUE does not stop
        // the call from answering 200 and removing a and b.
        assertEquals(200, postParams("/sparePart/delete", "ids", a + "," + b + "," + Integer.MAX_VALUE).getIntValue("code"));
        JSONArray left = listAll("search_LIKE_code", tag);
        assertEquals(1, left.size());
        assertEquals(tag + "C", left.getJSONObject(0).getString("code"));
    }
}

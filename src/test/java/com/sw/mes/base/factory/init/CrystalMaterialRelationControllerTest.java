/*
 * Exercises the crystal material relation endpoints through the ApiTest helpers: create, lookup by
 * section and material code, paging, listing, reading, partial update, delete, and the failure
 * messages for missing or unknown input. Every relation a test creates shares this instance's
 * sectionNo. The section filter therefore counts only that test's rows.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CrystalMaterialRelationControllerTest extends ApiTest {

    /**
     * Section filters find only this test's rows as long as no other row in the database holds the
     * same value.
     */
    private final String sectionNo = unique("SEC-");

    /**
     * Posts the relation and expects code 200, then lists rows matching both section and material
     * code to find the new id. It takes the first match, so creating the same pair twice in one
     * test would return whichever row the server lists first.
     */
    private long create(String materialCode) throws Exception {
        JSONObject relation = new JSONObject().fluentPut("sectionNo", sectionNo).fluentPut("materialCode", materialCode).fluentPut("materialName", "料" + materialCode);
        assertEquals(200, postJson("/crystalMaterialRelation/create", relation).getIntValue("code"));
        JSONArray all = get("/crystalMaterialRelation/listAll", "search_EQ_sectionNo", sectionNo, "search_EQ_materialCode", materialCode).getJSONArray("data");
        return all.getJSONObject(0).getLongValue("id");
    }

    @Test
    void createThenListByPageAndListAll() throws Exception {
        create("M1");
        create("M2");
        // With rows=1 the page still reports a total of 2 for both relations but carries only one
        // row.
        JSONObject page = get("/crystalMaterialRelation/listByPage", "page", 1, "rows", 1, "search_EQ_sectionNo", sectionNo).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(2, get("/crystalMaterialRelation/listAll", "search_EQ_sectionNo", sectionNo).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDelete() throws Exception {
        long id = create("M1");
        assertEquals("料M1", get("/crystalMaterialRelation/" + id).getJSONObject("data").getString("materialName"));

        // The change omits materialCode, so the assertion after the update shows that the update
        // merges into the stored row rather than replacing it.
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("sectionNo", sectionNo).fluentPut("materialName", "新料");
        assertEquals(200, postJson("/crystalMaterialRelation/update", change).getIntValue("code"));
        JSONObject updated = get("/crystalMaterialRelation/" + id).getJSONObject("data");
        assertEquals("新料", updated.getString("materialName"));
        assertEquals("M1", updated.getString("materialCode"), "fields left out of the update keep their values");

        assertEquals(200, postParams("/crystalMaterialRelation/delete", "ids", id).getIntValue("code"));
        // Once the row is deleted, reading its id answers with code 400 instead of data.
        assertEquals(400, get("/crystalMaterialRelation/" + id).getIntValue("code"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("段号不能为空", postJson("/crystalMaterialRelation/create", new JSONObject().fluentPut("materialCode", "M1")).getString("message"));
        // Long.MAX_VALUE serves as an id that no row is expected to hold, for both the read and
        // the update.
        assertEquals("该单晶料号关系不存在", get("/crystalMaterialRelation/" + Long.MAX_VALUE).getString("message"));
        assertEquals("id不能为空", postJson("/crystalMaterialRelation/update", new JSONObject().fluentPut("sectionNo", sectionNo)).getString("message"));
        assertEquals("原信息不存在", postJson("/crystalMaterialRelation/update", new JSONObject().fluentPut("id", Long.MAX_VALUE).fluentPut("sectionNo", sectionNo)).getString("message"));
    }
}

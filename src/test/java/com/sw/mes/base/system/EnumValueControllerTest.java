/*
 * Checks that the /common/enumValues endpoint lists the entries of a named enum type as key and
 * value pairs in key order, and answers code 400 when the type is unknown or the parameter is left
 * out.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EnumValueControllerTest extends ApiTest {

    @Test
    void listsTheKeysAndNamesOfAType() throws Exception {
        JSONArray values = get("/common/enumValues", "type", "PlanProcessingOrderStatus").getJSONArray("data");
        // PlanProcessingOrderStatus has five entries, keyed from 0, with 待加工 first and 组托 last.
        assertEquals(5, values.size());
        assertEquals(0, values.getJSONObject(0).getIntValue("key"));
        assertEquals("待加工", values.getJSONObject(0).getString("value"));
        assertEquals("组托", values.getJSONObject(4).getString("value"));
    }

    @Test
    void anUnknownOrMissingTypeFails() throws Exception {
        JSONObject unknown = get("/common/enumValues", "type", "NoSuchType");
        assertEquals(400, unknown.getIntValue("code"));
        // With no type parameter at all, the answer is the same 400 as for an unknown type.
        assertEquals(400, get("/common/enumValues").getIntValue("code"));
    }
}

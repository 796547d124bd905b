/*
 * Checks the fixed key/value lists that three /tools endpoints return. Each list is flattened into
 * one string such as "0=原料 1=产品", so one assertion pins both the pairs and their order.
 */
package com.sw.mes.base.workinprocess;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ToolsControllerTest extends ApiTest {

    /**
     * Appends each item as key=value plus a space, then trims the last space, so an empty list
     * gives an empty string. A code other than 200 fails the test before data is read.
     */
    private String keysAndValues(String url) throws Exception {
        JSONObject result = get(url);
        assertEquals(200, result.getIntValue("code"));
        JSONArray items = result.getJSONArray("data");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            text.append(items.getJSONObject(i).get("key")).append('=').append(items.getJSONObject(i).getString("value")).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    void getPlanProcessingOrderStatusListsTheStatusesInOrder() throws Exception {
        assertEquals("0=待加工 1=加工中 2=加工完成 3=已作废 4=组托", keysAndValues("/tools/getPlanProcessingOrderStatus"));
    }

    @Test
    void getPlanProcessingOrderModelTypeListsTheProcessingTypes() throws Exception {
        assertEquals("0=原料 1=产品", keysAndValues("/tools/getPlanProcessingOrderModelType"));
    }

    @Test
    void getPlanProcessingOrderOrderTypesListsTheOrderTypes() throws Exception {
        assertEquals("3=炉次 4=晶转 5=返晶", keysAndValues("/tools/getPlanProcessingOrderOrderTypes"));
    }
}

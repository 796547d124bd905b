/*
 * Exercises the ClassMonitorModelLog endpoints directly: create, paging, listAll, get, update,
 * delete and update failures. Every log is created with classMonitorModelId 1 and this instance's
 * unique team name. The helper finds a log again by team name and type, so each type is created at
 * most once per test.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClassMonitorModelLogControllerTest extends ApiTest {

    private final String teamName = unique("TEAM-");

    private int create(String type) throws Exception {
        JSONObject log = new JSONObject().fluentPut("classMonitorModelId", 1).fluentPut("teamName", teamName).fluentPut("type", type).fluentPut("userRealName", "李四");
        assertEquals(200, postJson("/ClassMonitorModelLog/create", log).getIntValue("code"));
        // getJSONObject(0) takes the only log with this team and type.
        return get("/ClassMonitorModelLog/listAll", "search_EQ_teamName", teamName, "search_EQ_type", type).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenListByPageAndListAll() throws Exception {
        create("修改");
        create("删除");
        JSONObject page = get("/ClassMonitorModelLog/listByPage", "page", 1, "rows", 1, "search_EQ_teamName", teamName).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(2, get("/ClassMonitorModelLog/listAll", "search_EQ_teamName", teamName).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDelete() throws Exception {
        int id = create("修改");
        assertEquals("李四", get("/ClassMonitorModelLog/" + id).getJSONObject("data").getString("userRealName"));

        // The body carries only id and userWorkNo. The type check that follows shows that fields
        // left out keep their stored values.
        assertEquals(200, postJson("/ClassMonitorModelLog/update", new JSONObject().fluentPut("id", id).fluentPut("userWorkNo", "W1")).getIntValue("code"));
        JSONObject updated = get("/ClassMonitorModelLog/" + id).getJSONObject("data");
        assertEquals("W1", updated.getString("userWorkNo"));
        assertEquals("修改", updated.getString("type"));

        assertEquals(200, postParams("/ClassMonitorModelLog/delete", "ids", id).getIntValue("code"));
        // After deletion, get answers the log-specific not-found message instead of data.
        assertEquals("该班长模型操作日志不存在", get("/ClassMonitorModelLog/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("id不能为空", postJson("/ClassMonitorModelLog/update", new JSONObject().fluentPut("type", "x")).getString("message"));
        // An id that no log has gives the "原信息不存在" message rather than a new row.
        assertEquals("原信息不存在", postJson("/ClassMonitorModelLog/update", new JSONObject().fluentPut("id", Integer.MAX_VALUE)).getString("message"));
    }
}

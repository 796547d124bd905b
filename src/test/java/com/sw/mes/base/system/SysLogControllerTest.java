/*
 * Covers the system log endpoints with records that share one per-instance name, so listAll and
 * listByPage filtered on that name only see this test's logs. log builds a complete record of the
 * given type. create posts it and finds its id by filtering on name and type, so a second log of
 * the same type within one test would make that id ambiguous.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SysLogControllerTest extends ApiTest {

    /**
     * A new instance for each test method gives each test its own name.
     */
    private final String name = unique("LOG-");

    private Map<String, Object> log(String type) {
        Map<String, Object> log = new HashMap<>();
        log.put("name", name);
        log.put("type", type);
        log.put("methodName", "print()");
        log.put("status", 200);
        log.put("createTime", "2026-01-02 03:04:05");
        log.put("createUserName", USER_NAME);
        return log;
    }

    private int create(String type) throws Exception {
        assertEquals(200, postJson("/sysLog/create", log(type)).getIntValue("code"));
        return get("/sysLog/listAll", "search_EQ_name", name, "search_EQ_type", type).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createKeepsEveryField() throws Exception {
        JSONObject log = get("/sysLog/" + create("info")).getJSONObject("data");
        assertEquals("print()", log.getString("methodName"));
        assertEquals("2026-01-02 03:04:05", log.getString("createTime"));
        assertEquals(USER_NAME, log.getString("createUserName"));
    }

    @Test
    void saveStoresALogToo() throws Exception {
        assertEquals(200, postJson("/sysLog/save", log("warn")).getIntValue("code"));
        // The stored record is read back by name and type. The status of 200 is the value log put
        // in, not a response code.
        assertEquals(200, get("/sysLog/listAll", "search_EQ_name", name, "search_EQ_type", "warn").getJSONArray("data").getJSONObject(0).getIntValue("status"));
    }

    @Test
    void listAllAndListByPageFilterOnTheFields() throws Exception {
        create("info");
        create("warn");
        assertEquals(1, get("/sysLog/listAll", "search_EQ_name", name, "search_EQ_type", "warn").getJSONArray("data").size());
        JSONObject page = get("/sysLog/listByPage", "page", 1, "rows", 1, "search_EQ_name", name).getJSONObject("data");
        // The total counts both logs under the name, while the page of size 1 holds only one of
        // them.
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getUpdateAndDeleteOneLog() throws Exception {
        int id = create("info");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("result", "done");
        assertEquals(200, postJson("/sysLog/update", change).getIntValue("code"));
        JSONObject updated = get("/sysLog/" + id).getJSONObject("data");
        assertEquals("done", updated.getString("result"));
        assertEquals("print()", updated.getString("methodName"), "fields left out keep their values");

        assertEquals(200, postParams("/sysLog/delete", "ids", id).getIntValue("code"));
        assertEquals("该SysLog不存在", get("/sysLog/" + id).getString("message"));
        // After delete, update with the same body fails because the row is gone. Once the id is
        // removed, it fails with the id error instead.
        assertEquals("原信息不存在", postJson("/sysLog/update", change).getString("message"));
        change.remove("id");
        assertEquals("id不能为空", postJson("/sysLog/update", change).getString("message"));
    }
}

package com.sw.mes.base.workinprocess;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * No endpoint makes processing orders (other MES services write them), so the test inserts them:
 * a 炉次 root order with two 晶转 children, the first of which has a child of its own.
 */
class PlanProcessingOrderControllerTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    private final String code = unique("PPO-");
    private long root;
    private long child1;
    private long child2;
    private long grandchild;

    static long insertOrder(JdbcTemplate jdbc, String code, int status, int orderType, Long parentId, Integer pathId) {
        jdbc.update("INSERT INTO plan_processing_order (code, status, model_type, order_type, parent_id, path_id, weight, version, create_time) "
                        + "VALUES (?, ?, 1, ?, ?, ?, ?, 0, ?)",
                code, status, orderType, parentId, pathId, new BigDecimal("5"), new Timestamp(System.currentTimeMillis()));
        return jdbc.queryForObject("SELECT MAX(id) FROM plan_processing_order WHERE code = ?", Long.class, code);
    }

    @BeforeEach
    void orders() {
        root = insertOrder(jdbc, code, 1, 3, 0L, null);
        child1 = insertOrder(jdbc, code + "-1", 1, 4, root, null);
        child2 = insertOrder(jdbc, code + "-2", 1, 4, root, null);
        grandchild = insertOrder(jdbc, code + "-1-1", 1, 4, child1, null);
    }

    private static long id(JSONArray rows, int index) {
        return rows.getJSONObject(index).getLongValue("id");
    }

    @Test
    void listByPageFindsATopLevelOrderByCodeAndFlagsItsChildren() throws Exception {
        JSONObject page = get("/planProcessingOrder/listByPage", "modelType", 1, "code", code, "page", 1, "rows", 10).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(root, row.getLongValue("id"));
        assertEquals(3, row.getIntValue("orderType"));
        assertTrue(row.getBooleanValue("lowerLevel"));
    }

    @Test
    void listByPageOfAParentGivesAllItsChildrenInIdOrder() throws Exception {
        JSONArray rows = get("/planProcessingOrder/listByPage", "modelType", 1, "parentId", root, "page", 1, "rows", 1)
                .getJSONObject("data").getJSONArray("rows");
        assertEquals(2, rows.size(), "the request's paging is replaced with 1000 rows");
        assertEquals(child1, id(rows, 0));
        assertEquals(child2, id(rows, 1));
        assertTrue(rows.getJSONObject(0).getBooleanValue("lowerLevel"));
        assertFalse(rows.getJSONObject(1).getBooleanValue("lowerLevel"));
    }

    @Test
    void brainMapGivesTheOrderWithItsChildren() throws Exception {
        JSONArray roots = get("/planProcessingOrder/brainMap", "code", code).getJSONArray("data");
        assertEquals(1, roots.size());
        assertTrue(roots.getJSONObject(0).getBooleanValue("lowerLevel"));
        JSONArray children = roots.getJSONObject(0).getJSONArray("children");
        assertEquals(child2, id(children, 0), "newest child first");
        assertEquals(child1, id(children, 1));
        assertFalse(children.getJSONObject(0).getBooleanValue("lowerLevel"));
        assertTrue(children.getJSONObject(1).getBooleanValue("lowerLevel"));
    }

    @Test
    void brainMapLookupFindsSiblingsParentAndChildren() throws Exception {
        JSONArray siblings = get("/planProcessingOrder/brainMapLookup", "lookupType", 0, "id", child1, "parentId", root).getJSONArray("data");
        assertEquals(1, siblings.size());
        assertEquals(child2, id(siblings, 0));

        JSONArray parent = get("/planProcessingOrder/brainMapLookup", "lookupType", 1, "parentId", root).getJSONArray("data");
        assertEquals(root, id(parent, 0));
        assertTrue(parent.getJSONObject(0).getBooleanValue("lowerLevel"));

        JSONArray children = get("/planProcessingOrder/brainMapLookup", "lookupType", 2, "id", child1).getJSONArray("data");
        assertEquals(1, children.size());
        assertEquals(grandchild, id(children, 0));
        assertFalse(children.getJSONObject(0).getBooleanValue("lowerLevel"));
    }

    @Test
    void listAllAppliesTheSearchFilters() throws Exception {
        assertEquals(4, get("/planProcessingOrder/listAll", "search_LIKE_code", code).getJSONArray("data").size());
        assertEquals(3, get("/planProcessingOrder/listAll", "search_LIKE_code", code, "search_EQ_orderType", 4).getJSONArray("data").size());
    }

    @Test
    void listByStatusGivesTheOrdersOfThatStatus() throws Exception {
        insertOrder(jdbc, code + "-done", 2, 4, root, null);
        JSONArray done = get("/planProcessingOrder/listByStatus", "status", 2, "search_LIKE_code", code).getJSONArray("data");
        assertEquals(1, done.size());
        assertEquals(code + "-done", done.getJSONObject(0).getString("code"));
        assertEquals(4, get("/planProcessingOrder/listByStatus", "status", 1, "search_LIKE_code", code).getJSONArray("data").size());
    }

    @Test
    void getGivesTheOrder() throws Exception {
        JSONObject order = get("/planProcessingOrder/" + child1).getJSONObject("data");
        assertEquals(code + "-1", order.getString("code"));
        assertEquals(root, order.getLongValue("parentId"));
    }

    @Test
    void deleteRemovesTheOrder() throws Exception {
        assertEquals(200, postParams("/planProcessingOrder/delete", "ids", grandchild).getIntValue("code"));
        assertEquals("该原料加工工单不存在", get("/planProcessingOrder/" + grandchild).getString("message"));
        assertEquals(0, get("/planProcessingOrder/brainMapLookup", "lookupType", 2, "id", child1).getJSONArray("data").size());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("请传入你要查询的加工类型", get("/planProcessingOrder/listByPage", "code", code).getString("message"));
        assertEquals("请传入查找类型", get("/planProcessingOrder/brainMapLookup", "id", child1).getString("message"));
        assertEquals("参数传入错误101", get("/planProcessingOrder/brainMapLookup", "lookupType", 0, "id", child1).getString("message"));
        assertEquals("参数传入错误102", get("/planProcessingOrder/brainMapLookup", "lookupType", 1, "id", child1).getString("message"));
        assertEquals("参数传入错误103", get("/planProcessingOrder/brainMapLookup", "lookupType", 2, "parentId", root).getString("message"));
        assertEquals(400, get("/planProcessingOrder/" + Long.MAX_VALUE).getIntValue("code"));
    }
}

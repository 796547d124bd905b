package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PathProcessControllerTest extends TechnologyApiTest {

    private final String code = unique("PP-");

    @Test
    void listByPageFindsTheNodesOfAPath() throws Exception {
        int pathId = createPath(code).getIntValue("id");
        JSONObject page = get("/pathProcess/listByPage", "page", 1, "rows", 1, "search_EQ_path.id", pathId).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFindsTheNodesOfAPath() throws Exception {
        int pathId = createPath(code).getIntValue("id");
        JSONArray all = data("/pathProcess/listAll", "search_EQ_path.id", pathId);
        assertEquals(2, all.size());
        assertEquals(code, all.getJSONObject(0).getString("pathCode"));
    }

    @Test
    void getAnswersTheNodeOrAFail() throws Exception {
        JSONObject path = createPath(code);
        JSONObject node = get("/pathProcess/" + node(path, "u2")).getJSONObject("data");
        assertEquals("研磨", node.getString("processName"));
        assertEquals("路径" + code, node.getString("pathName"));
        assertEquals("该工艺工序不存在", get("/pathProcess/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void createSavesANodeButNotWithoutItsProcess() throws Exception {
        assertOk(postJson("/pathProcess/create", map("processId", 3, "processName", "孤立", "processUuid", code)));
        JSONArray found = get("/pathProcess/listByPage", "page", 1, "rows", 10, "search_EQ_processUuid", code)
                .getJSONObject("data").getJSONArray("rows");
        assertEquals(1, found.size());
        assertEquals("孤立", found.getJSONObject(0).getString("processName"));

        assertEquals(400, postJson("/pathProcess/create", map("processName", "无工序")).getIntValue("code"));
    }

    @Test
    void updateChangesTheNodeAndLeavesItsPathAndArtBags() throws Exception {
        JSONObject path = createPath(code);
        int u2 = node(path, "u2");
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u2, "deviceTypeId", 1)));

        assertOk(postJson("/pathProcess/update", map("id", u2, "processId", 2, "processName", "研磨2", "nodeLeft", "10px")));
        JSONObject node = get("/pathProcess/" + u2).getJSONObject("data");
        assertEquals("研磨2", node.getString("processName"));
        assertEquals("10px", node.getString("nodeLeft"));
        assertEquals("u2", node.getString("processUuid"), "fields left out keep their values");
        assertEquals(code, node.getString("pathCode"));
        assertEquals(2, data("/pathProcess/listAll", "search_EQ_path.id", path.getIntValue("id")).size());
        assertEquals(1, bags(u2).size());

        assertEquals("原信息不存在", postJson("/pathProcess/update", map("id", Integer.MAX_VALUE, "processId", 1)).getString("message"));
        assertEquals("id不能为空", postJson("/pathProcess/update", map("processId", 1)).getString("message"));
    }

    @Test
    void deleteRemovesTheNodeWithItsArtBags() throws Exception {
        JSONObject path = createPath(code);
        int u2 = node(path, "u2");
        assertOk(postJson("/artBag/edit", map("name", "包", "pathProcessId", u2, "deviceTypeId", 1)));

        assertOk(postParams("/pathProcess/delete", "ids", u2));
        assertEquals(400, get("/pathProcess/" + u2).getIntValue("code"));
        assertTrue(bags(u2).isEmpty());
        assertEquals(1, data("/pathProcess/listAll", "search_EQ_path.id", path.getIntValue("id")).size());
    }

    @Test
    void getDeviceTypeArtBagsGroupsTheBagsByDeviceType() throws Exception {
        int u1 = node(createPath(code), "u1");
        int furnace = createDevice(unique("炉"));
        int saw = createDevice(unique("锯"));
        assertOk(postJson("/artBag/editList", java.util.List.of(
                map("name", "a", "pathProcessId", u1, "deviceTypeId", furnace),
                map("name", "b", "pathProcessId", u1, "deviceTypeId", furnace),
                map("name", "c", "pathProcessId", u1, "deviceTypeId", saw))));

        JSONArray groups = data("/pathProcess/getDeviceTypeArtBags", "pathProcessId", u1);
        assertEquals(2, groups.size());
        for (Object item : groups) {
            JSONObject group = (JSONObject) item;
            Collection<Object> groupBags = group.getJSONArray("artBagDtos");
            assertEquals(group.getIntValue("deviceTypeId") == furnace ? 2 : 1, groupBags.size());
            assertNull(((JSONObject) groupBags.iterator().next()).get("artBagItems"));
        }
    }
}

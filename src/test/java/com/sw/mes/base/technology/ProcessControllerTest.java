package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProcessControllerTest extends TechnologyApiTest {

    private final String prefix = unique("工序");

    @Test
    void createStartsUndeletedAndRefusesATakenName() throws Exception {
        int id = createProcess(prefix + "A", 1);
        JSONObject process = get("/factory/process/" + id).getJSONObject("data");
        assertEquals(false, process.getBoolean("del"));
        assertNotNull(process.getString("createDate"));

        JSONObject again = postJson("/factory/process/create", map("name", prefix + "A", "priority", 2));
        assertEquals("该工序名称已存在", again.getString("message"));
    }

    @Test
    void listByPageSortsByTheRequestedFieldAndCounts() throws Exception {
        createProcess(prefix + "A", 3);
        createProcess(prefix + "B", 1);
        createProcess(prefix + "C", 2);

        JSONObject page = get("/factory/process/listByPage", "page", 1, "rows", 2, "search_LIKE_name", prefix,
                "orderField", "priority", "orderDirection", "ASC").getJSONObject("data");
        assertEquals(3, page.getIntValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        assertEquals(prefix + "B", rows.getJSONObject(0).getString("name"), "lowest priority first");
        assertEquals(prefix + "C", rows.getJSONObject(1).getString("name"));
    }

    @Test
    void listAllGivesTheNewestFirst() throws Exception {
        int first = createProcess(prefix + "A", 1);
        int second = createProcess(prefix + "B", 2);
        JSONArray all = data("/factory/process/listAll", "search_LIKE_name", prefix);
        assertEquals(2, all.size());
        assertEquals(second, all.getJSONObject(0).getIntValue("id"));
        assertEquals(first, all.getJSONObject(1).getIntValue("id"));
    }

    @Test
    void getAnswersTheProcessOrAFail() throws Exception {
        int id = createProcess(prefix + "A", 5);
        assertEquals(5, get("/factory/process/" + id).getJSONObject("data").getIntValue("priority"));
        assertEquals("该工序不存在", get("/factory/process/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateRenamesButNotToAnotherProcessName() throws Exception {
        int id = createProcess(prefix + "A", 1);
        createProcess(prefix + "B", 2);

        assertOk(postJson("/factory/process/update", map("id", id, "name", prefix + "A2", "priority", 7)));
        assertEquals(prefix + "A2", get("/factory/process/" + id).getJSONObject("data").getString("name"));
        assertOk(postJson("/factory/process/update", map("id", id, "name", prefix + "A2", "priority", 8)));

        JSONObject taken = postJson("/factory/process/update", map("id", id, "name", prefix + "B"));
        assertEquals("该工序名称已存在", taken.getString("message"));
        assertEquals(prefix + "A2", get("/factory/process/" + id).getJSONObject("data").getString("name"));
    }

    @Test
    void deleteMarksTheRowDeletedAndTheListsLeaveItOut() throws Exception {
        int id = createProcess(prefix + "A", 1);
        createProcess(prefix + "B", 2);

        assertOk(postParams("/factory/process/delete", "ids", id + "," + Integer.MAX_VALUE));
        JSONObject deleted = get("/factory/process/" + id).getJSONObject("data");
        assertTrue(deleted.getBoolean("del"), "the row stays, marked deleted");
        assertEquals(1, data("/factory/process/listAll", "search_LIKE_name", prefix).size());
        assertEquals(1, get("/factory/process/listByPage", "page", 1, "rows", 10, "search_LIKE_name", prefix)
                .getJSONObject("data").getIntValue("total"));

        assertOk(postJson("/factory/process/create", map("name", prefix + "A", "priority", 3)));
        assertEquals(2, data("/factory/process/listAll", "search_LIKE_name", prefix).size(), "a deleted name is free again");
    }
}

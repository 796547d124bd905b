/*
 * Tests the FlowLine endpoints with lines that all start at one per-instance lineFrom value, so
 * filtering on lineFrom isolates each test's lines. line posts a line to the given end with label
 * l and finds its id by filtering on both ends, so a test must never make two lines to the same
 * end.
 */
package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FlowLineControllerTest extends TechnologyApiTest {

    /**
     * A new test instance for each method gives every test its own start.
     */
    private final String from = unique("from-");

    /** A line from this run's start; gives its id. */
    private int line(String to) throws Exception {
        assertOk(postJson("/FlowLine/create", map("lineFrom", from, "lineTo", to, "label", "l")));
        return data("/FlowLine/listAll", "search_EQ_lineFrom", from, "search_EQ_lineTo", to).getJSONObject(0).getIntValue("id");
    }

    @Test
    void listByPageFiltersAndCounts() throws Exception {
        line("a");
        line("b");
        JSONObject page = get("/FlowLine/listByPage", "page", 1, "rows", 1, "search_EQ_lineFrom", from).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFilters() throws Exception {
        line("a");
        line("b");
        assertEquals(2, data("/FlowLine/listAll", "search_EQ_lineFrom", from).size());
    }

    @Test
    void getAnswersTheLineOrAFail() throws Exception {
        int id = line("a");
        assertEquals("a", get("/FlowLine/" + id).getJSONObject("data").getString("lineTo"));
        // MAX_VALUE is relied on as an id with no line, which answers the not-found message rather
        // than data.
        assertEquals("该工艺流程图线不存在", get("/FlowLine/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void createSavesTheLine() throws Exception {
        int id = line("a");
        assertEquals("l", get("/FlowLine/" + id).getJSONObject("data").getString("label"));
    }

    @Test
    void updateChangesTheLabelAndKeepsTheRest() throws Exception {
        int id = line("a");
        // The update is partial: lineTo is checked below to keep its value.
        assertOk(postJson("/FlowLine/update", map("id", id, "label", "新")));
        JSONObject line = get("/FlowLine/" + id).getJSONObject("data");
        assertEquals("新", line.getString("label"));
        assertEquals("a", line.getString("lineTo"));
        // A missing row and a missing id give different messages.
        assertEquals("原信息不存在", postJson("/FlowLine/update", map("id", Integer.MAX_VALUE, "label", "x")).getString("message"));
        assertEquals("id不能为空", postJson("/FlowLine/update", map("label", "x")).getString("message"));
    }

    @Test
    void deleteRemovesTheLine() throws Exception {
        int id = line("a");
        line("b");
        // Deleting one of two lines leaves the other, which is checked by counting the lines from
        // the same start.
        assertOk(postParams("/FlowLine/delete", "ids", id));
        assertEquals(400, get("/FlowLine/" + id).getIntValue("code"));
        assertEquals(1, data("/FlowLine/listAll", "search_EQ_lineFrom", from).size());
    }
}

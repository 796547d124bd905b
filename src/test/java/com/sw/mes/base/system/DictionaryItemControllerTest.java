/*
 * Exercises the dictionary-item endpoints against a fresh theme holding three items that differ in
 * enable flag, priority and extend value. Setup creates the theme, reads its id back through
 * listAll and creates the items under it; every test then filters on that theme's value or id, so
 * items of other themes never count. The lookups differ in which items they admit: listAll returns
 * disabled items too, ordered by priority, while the find and source endpoints skip disabled ones,
 * and source also needs an extend value to redirect to.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DictionaryItemControllerTest extends ApiTest {

    /**
     * Stored as the extend value of item R and expected back both in the listing and as the
     * redirect target of source.
     */
    private static final String URL = "http://127.0.0.1:8888/group1/M00/00/00/red.png";

    private final String theme = unique("COLOR-");
    /**
     * Filled by the setup before each test and sent as themeId on every item created.
     */
    private int themeId;

    /** A theme with 红 (R, enabled, priority 2, an address), 绿 (G, disabled, priority 1) and 红2 (R2, enabled, priority 3). */
    @BeforeEach
    void theme() throws Exception {
        // The theme's name and value are both the unique string, so search_EQ_value finds exactly
        // this theme.
        Map<String, Object> dto = new HashMap<>();
        dto.put("name", theme);
        dto.put("value", theme);
        postJson("/dictionaryTheme/create", dto);
        themeId = get("/dictionaryTheme/listAll", "search_EQ_value", theme).getJSONArray("data").getJSONObject(0).getIntValue("id");
        create("红", "R", true, 2, URL);
        create("绿", "G", false, 1, null);
        create("红2", "R2", true, 3, null);
    }

    private JSONObject create(String name, String value, boolean enable, int priority, String extendValue) throws Exception {
        Map<String, Object> item = new HashMap<>();
        item.put("themeId", themeId);
        item.put("name", name);
        item.put("value", value);
        item.put("enable", enable);
        item.put("priority", priority);
        item.put("extendValue", extendValue);
        // The response is returned but the setup ignores it, so a failed create surfaces only when
        // a later lookup finds nothing.
        return postJson("/dictionaryItem/create", item);
    }

    private static List<String> values(JSONArray items) {
        // Keeps the listing's order, so callers that do not assert an order sort the result first.
        return items.stream().map(item -> ((JSONObject) item).getString("value")).collect(Collectors.toList());
    }

    private JSONObject item(String value) throws Exception {
        // Filtering on the nested theme.value as well as the item value keeps out items from other
        // themes that share the value.
        JSONArray items = get("/dictionaryItem/listAll", "search_EQ_theme.value", theme, "search_EQ_value", value).getJSONArray("data");
        return items.getJSONObject(0);
    }

    @Test
    void createKeepsTheItemUnderItsTheme() throws Exception {
        JSONObject red = item("R");
        assertEquals(themeId, red.getIntValue("themeId"));
        assertEquals(URL, red.getString("extendValue"));
        assertEquals(2, red.getIntValue("priority"));
    }

    @Test
    void listByPageFiltersOnTheThemeValue() throws Exception {
        // With rows 2, page 1 holds two of the three items, while total still counts all three.
        JSONObject page = get("/dictionaryItem/listByPage", "page", 1, "rows", 2, "search_EQ_theme.value", theme).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(2, page.getJSONArray("rows").size());
    }

    @Test
    void listAllSortsByPriority() throws Exception {
        // Sent as a POST with a form parameter; the expected order G, R, R2 follows priorities 1,
        // 2, 3 and includes the disabled G.
        JSONObject result = call(MockMvcRequestBuilders.post("/dictionaryItem/listAll").param("search_EQ_theme.id", String.valueOf(themeId)));
        assertEquals(List.of("G", "R", "R2"), values(result.getJSONArray("data")));
    }

    @Test
    void listAllAvailableItemsLeavesOutDisabledItems() throws Exception {
        JSONObject result = call(MockMvcRequestBuilders.post("/dictionaryItem/listAllAvailableItems").param("search_EQ_theme.id", String.valueOf(themeId)));
        // Disabled G is left out, and the values are sorted because this endpoint's order is not
        // asserted.
        assertEquals(List.of("R", "R2"), values(result.getJSONArray("data")).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void getUpdateAndDeleteOneItem() throws Exception {
        int id = item("G").getIntValue("id");
        assertEquals("绿", get("/dictionaryItem/" + id).getJSONObject("data").getString("name"));

        // The change carries only id and enable, so the assertions below check that name and
        // themeId are left as they were.
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("enable", true);
        assertEquals(200, postJson("/dictionaryItem/update", change).getIntValue("code"));
        JSONObject updated = get("/dictionaryItem/" + id).getJSONObject("data");
        assertEquals(true, updated.getBoolean("enable"));
        assertEquals("绿", updated.getString("name"), "fields left out keep their values");
        assertEquals(themeId, updated.getIntValue("themeId"));

        assertEquals(200, postParams("/dictionaryItem/delete", "ids", id).getIntValue("code"));
        assertEquals("该字典词条不存在", get("/dictionaryItem/" + id).getString("message"));
        change.put("id", id);
        // Once the item is deleted, updating it reports that the original record is missing.
        assertEquals("原信息不存在", postJson("/dictionaryItem/update", change).getString("message"));
        change.remove("id");
        // Without an id the update is refused before any lookup.
        assertEquals("id不能为空", postJson("/dictionaryItem/update", change).getString("message"));
    }

    @Test
    void findByThemeValueGivesTheEnabledItemsOfThatThemeOnly() throws Exception {
        // An unknown theme yields an empty array rather than a fail result.
        assertEquals(List.of("R", "R2"), values(get("/dictionaryItem/findByThemeValue", "themeValue", theme).getJSONArray("data")).stream().sorted().collect(Collectors.toList()));
        assertEquals(0, get("/dictionaryItem/findByThemeValue", "themeValue", theme + "-none").getJSONArray("data").size());
    }

    @Test
    void findByThemeValueAndItemNameFindsEnabledItemsByExactName() throws Exception {
        assertEquals("R", get("/dictionaryItem/findByThemeValueAndItemName", "themeValue", theme, "itemName", "红").getJSONObject("data").getString("value"));
        // 绿 exists under this theme but is disabled, so the exact-name lookup answers the
        // not-configured message.
        assertEquals("数据字典未配置！", get("/dictionaryItem/findByThemeValueAndItemName", "themeValue", theme, "itemName", "绿").getString("message"));
    }

    @Test
    void findItemByThemeValueAndItemNameLikeMatchesPartOfTheName() throws Exception {
        // 红 matches both 红 and 红2 as part of a name; a name matching nothing gives code 400
        // instead of an empty list.
        assertEquals(2, get("/dictionaryItem/findItemByThemeValueAndItemNameLike", "themeValue", theme, "itemName", "红").getJSONArray("data").size());
        assertEquals(400, get("/dictionaryItem/findItemByThemeValueAndItemNameLike", "themeValue", theme, "itemName", "蓝").getIntValue("code"));
    }

    @Test
    void findByThemeValueAndNameAndValueAndEnableMatchesTheEnableFlag() throws Exception {
        // The enable flag must match too: G is found with false and refused with true.
        assertEquals("绿", get("/dictionaryItem/findByThemeValueAndNameAndValueAndEnable", "themeValue", theme, "name", "绿", "value", "G", "enable", false).getJSONObject("data").getString("name"));
        assertEquals(400, get("/dictionaryItem/findByThemeValueAndNameAndValueAndEnable", "themeValue", theme, "name", "绿", "value", "G", "enable", true).getIntValue("code"));
    }

    @Test
    void sourceRedirectsToTheExtendValueOfAnEnabledItem() throws Exception {
        // source takes theme value and item value as path segments and answers 302 with the extend
        // value as the redirect address.
        MockHttpServletResponse found = mvc.perform(MockMvcRequestBuilders.get("/dictionaryItem/source/" + theme + "/R")).andReturn().getResponse();
        assertEquals(302, found.getStatus());
        assertEquals(URL, found.getRedirectedUrl());
        // R2 is enabled but has no extend value, and G has one of neither, so both give 404.
        assertEquals(404, mvc.perform(MockMvcRequestBuilders.get("/dictionaryItem/source/" + theme + "/R2")).andReturn().getResponse().getStatus(), "no address");
        assertEquals(404, mvc.perform(MockMvcRequestBuilders.get("/dictionaryItem/source/" + theme + "/G")).andReturn().getResponse().getStatus(), "disabled");
    }

    @Test
    void findNameByThemeValueAndItemValueTakesOnlyPriorityTwo() throws Exception {
        // R, priority 2, is found, while R2, also enabled but with priority 3, gets the
        // not-configured message and no data.
        assertEquals("红", get("/dictionaryItem/findNameByThemeValueAndItemValue", "themeValue", theme, "itemValue", "R").getJSONObject("data").getString("name"));
        JSONObject none = get("/dictionaryItem/findNameByThemeValueAndItemValue", "themeValue", theme, "itemValue", "R2");
        assertEquals("数据字典未配置！", none.getString("message"));
        assertNull(none.get("data"));
    }
}

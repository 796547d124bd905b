/*
 * Exercises the dictionary-theme endpoints: create and update reject a value another theme already
 * holds, and the listings filter on value. Every theme is created under class id 3 with a value
 * built from a per-instance unique prefix, so exact and LIKE filters select only this test's
 * themes. The update test sends its refusals in a fixed order, changing one field at a time, so
 * each message shows which check fires first.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DictionaryThemeControllerTest extends ApiTest {

    private final String value = unique("THEME-");

    private JSONObject create(String themeValue) throws Exception {
        Map<String, Object> dto = new HashMap<>();
        dto.put("name", "主题" + themeValue);
        dto.put("value", themeValue);
        // A fixed class id, read back unchanged in the listing and after an update that leaves it
        // out.
        dto.put("themeClassId", 3);
        return postJson("/dictionaryTheme/create", dto);
    }

    private int id(String themeValue) throws Exception {
        // Reads the id back through listAll, since the create helper answers only the result.
        return get("/dictionaryTheme/listAll", "search_EQ_value", themeValue).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createRefusesARepeatedValue() throws Exception {
        assertEquals(200, create(value).getIntValue("code"));
        // The second create with the same value is refused, and the count shows only one row was
        // stored.
        assertEquals("存在重复的关键字!", create(value).getString("message"));
        assertEquals(1, get("/dictionaryTheme/listAll", "search_EQ_value", value).getJSONArray("data").size());
    }

    @Test
    void listAllAndListByPageFilterOnTheValue() throws Exception {
        create(value + "A");
        create(value + "B");
        assertEquals(3L, get("/dictionaryTheme/listAll", "search_EQ_value", value + "B").getJSONArray("data").getJSONObject(0).getLongValue("themeClassId"));
        // value itself is not created here, so the LIKE filter matches only the A and B themes;
        // page 2 with rows 1 holds the second of those two.
        JSONObject page = get("/dictionaryTheme/listByPage", "page", 2, "rows", 1, "search_LIKE_value", value).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getUpdateAndDeleteOneTheme() throws Exception {
        create(value);
        int id = id(value);
        assertEquals("主题" + value, get("/dictionaryTheme/" + id).getJSONObject("data").getString("name"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("name", "改");
        change.put("value", value);
        // The body resends the theme's own value, which must not count as a duplicate, and leaves
        // out themeClassId, which stays 3.
        assertEquals(200, postJson("/dictionaryTheme/update", change).getIntValue("code"), "a theme may keep its own value");
        JSONObject updated = get("/dictionaryTheme/" + id).getJSONObject("data");
        assertEquals("改", updated.getString("name"));
        assertEquals(3L, updated.getLongValue("themeClassId"));

        assertEquals(200, postParams("/dictionaryTheme/delete", "ids", id).getIntValue("code"));
        assertEquals("该字典主题不存在", get("/dictionaryTheme/" + id).getString("message"));
    }

    @Test
    void updateRefusesMissingIdBlankValueAndAnotherThemesValue() throws Exception {
        create(value);
        create(value + "B");
        int id = id(value + "B");
        Map<String, Object> change = new HashMap<>();
        change.put("value", value);
        // The checks run one after another: missing id, then an unknown id, then a value held by
        // another theme, then a blank value.
        assertEquals("id不能为空", postJson("/dictionaryTheme/update", change).getString("message"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/dictionaryTheme/update", change).getString("message"));
        change.put("id", id);
        assertEquals("存在重复的关键字!", postJson("/dictionaryTheme/update", change).getString("message"));
        // A single space counts as blank, and after all four refusals the stored value is
        // unchanged.
        change.put("value", " ");
        assertEquals("value不能为空", postJson("/dictionaryTheme/update", change).getString("message"));
        assertEquals(value + "B", get("/dictionaryTheme/" + id).getJSONObject("data").getString("value"));
    }
}

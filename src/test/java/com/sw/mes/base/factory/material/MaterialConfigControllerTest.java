/*
 * Checks the configuration endpoints, each record holding a name and a keyword that must both be
 * non-blank and unique. Create does not hand back the id, so records are found again by exact name
 * through listAll. Updates and deletes then work on that id, and refused requests are checked by
 * their message.
 */
package com.sw.mes.base.factory.material;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MaterialConfigControllerTest extends ApiTest {

    private static final String URL = "/materialConfig";

    private final String name = unique("别名-");
    /**
     * The keyword contains spaces, so the LIKE search and the blank check both see a multi-word
     * value.
     */
    private final String keyword = unique("硅料 KG 模板 ");

    /**
     * Builds a create or update body. Create is sent a null id, and status is always 0.
     */
    private static Map<String, Object> config(Object id, String name, String keyword) {
        Map<String, Object> config = new HashMap<>();
        config.put("id", id);
        config.put("name", name);
        config.put("keyword", keyword);
        config.put("status", 0);
        return config;
    }

    /**
     * Reads the id from the first listAll row with this exact name. Names are unique, so that row
     * is this record.
     */
    private long create(String name, String keyword) throws Exception {
        assertEquals(200, postJson(URL + "/create", config(null, name, keyword)).getIntValue("code"));
        return get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getLongValue("id");
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        long id = create(name, keyword);

        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_LIKE_keyword", keyword).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject config = get(URL + "/" + id).getJSONObject("data");
        assertEquals(keyword, config.getString("keyword"));
        assertEquals("张三", config.getString("createUserName"));
        // A record that was never updated has no update time.
        assertNull(config.get("updateTime"));
    }

    @Test
    void updateKeepsItsOwnNameThenDelete() throws Exception {
        long id = create(name, keyword);
        // The update resends the record's own name and keyword, so the uniqueness check must skip
        // the record being updated.
        Map<String, Object> change = config(id, name, keyword);
        change.put("remark", "改");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("改", updated.getString("remark"));
        assertEquals("张三", updated.getString("updateUserName"));

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        assertEquals("该单晶物料配置信息不存在", get(URL + "/" + id).getString("message"));
    }

    @Test
    void nameAndKeywordAreUnique() throws Exception {
        long id = create(name, keyword);
        String otherName = unique("别名-");
        String otherKeyword = unique("关键字 ");
        create(otherName, otherKeyword);

        // Create is refused a name or keyword already taken. Update is refused taking the other
        // record's name or keyword.
        assertEquals("名称【" + name + "】的单晶物料配置信息已存在！", postJson(URL + "/create", config(null, name, unique("k"))).getString("message"));
        assertEquals("关键字【" + keyword + "】的单晶物料配置信息已存在！", postJson(URL + "/create", config(null, unique("n"), keyword)).getString("message"));
        assertEquals("名称【" + otherName + "】的单晶物料配置信息已存在！", postJson(URL + "/update", config(id, otherName, keyword)).getString("message"));
        assertEquals("关键字【" + otherKeyword + "】的单晶物料配置信息已存在！", postJson(URL + "/update", config(id, name, otherKeyword)).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("物料别名不能为空", postJson(URL + "/create", config(null, null, keyword)).getString("message"));
        // A keyword made of a single space counts as empty.
        assertEquals("关键字不能为空", postJson(URL + "/create", config(null, name, " ")).getString("message"));
        assertEquals("id不能为空", postJson(URL + "/update", config(null, name, keyword)).getString("message"));
        // No record has id Long.MAX_VALUE, so update reports the original as missing.
        assertEquals("原信息不存在", postJson(URL + "/update", config(Long.MAX_VALUE, name, keyword)).getString("message"));
        assertEquals(400, get(URL + "/" + Long.MAX_VALUE).getIntValue("code"));
        // None of the refused creates saved a record under the name.
        assertEquals(0, get(URL + "/listAll", "search_EQ_name", name).getJSONArray("data").size());
    }
}

/*
 * Exercises the square bar size endpoints through the HTTP helpers of ApiTest: create, listAll,
 * listByPage, get by id, update and delete. Each test instance draws its own random specs code.
 * create() posts a full size and then looks the row up again by that code to learn its id, so each
 * test builds its rows before it reads, changes or deletes them. The checks cover the stored
 * fields, filtering and paging, the duplicate-specs rule, required fields and length limits, and
 * the messages for unknown ids.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultSquarebarsizeControllerTest extends ApiTest {

    /** The specs column holds 20 characters, so the codes that keep runs apart are short. */
    private static String code() {
        // The bounds [2^44, 2^45), about 1.76e13 to 3.5e13, lie wholly between 36^8 (about 2.8e12)
        // and 36^9 (about 1.0e14), so every code is exactly nine base-36 characters; that leaves
        // eleven characters for the dashes and suffixes the tests append.
        return Long.toString(ThreadLocalRandom.current().nextLong(1L << 44, 1L << 45), 36);
    }

    /**
     * One code per test instance, so LIKE searches on it count only the rows this test made.
     */
    private final String specs = code();

    /**
     * All six measures get the same bounds, "1.5" to "2.5", and orientation gets "100", so the
     * stored values can be compared with known strings.
     */
    private Map<String, Object> size(String specs) {
        Map<String, Object> size = new HashMap<>();
        size.put("specs", specs);
        for (String field : new String[] {"diameter", "sideLength", "verticality", "arcLength", "chordLength", "taper"}) {
            size.put(field + "Min", "1.5");
            size.put(field + "Max", "2.5");
        }
        size.put("orientation", "100");
        return size;
    }

    private int create(String specs) throws Exception {
        assertEquals(200, postJson("/defaultSquarebarsize/create", size(specs)).getIntValue("code"));
        // The lookup uses EQ on specs and takes the first row, which is the row just made because
        // the code is unique per test and a second create with the same specs is refused.
        return get("/defaultSquarebarsize/listAll", "search_EQ_specs", specs).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createStoresTheSizesAndTheCreator() throws Exception {
        // Nine characters plus eleven dashes make exactly 20, the longest specs that create
        // accepts; mistakenSizesAreRefused shows that 21 is refused.
        JSONObject saved = get("/defaultSquarebarsize/" + create(specs + "-".repeat(20 - specs.length()))).getJSONObject("data");
        assertEquals("2.5", saved.getString("taperMax"));
        assertEquals("100", saved.getString("orientation"));
        assertEquals(USER_NAME, saved.getString("userCreate"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create(specs);
        create(specs + "b");
        // LIKE on the code matches both the bare code and the code with "b" appended, so two rows
        // come back.
        assertEquals(2, get("/defaultSquarebarsize/listAll", "search_LIKE_specs", specs).getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(specs);
        create(specs + "b");
        JSONObject page = get("/defaultSquarebarsize/listByPage", "page", 1, "rows", 1, "search_LIKE_specs", specs).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneSize() throws Exception {
        assertEquals(specs, get("/defaultSquarebarsize/" + create(specs)).getJSONObject("data").getString("specs"));
        // Integer.MAX_VALUE serves as an id that no row is expected to have.
        assertEquals("该方棒尺寸默认值不存在", get("/defaultSquarebarsize/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesTheSizeButNotToSpecsThatHaveOne() throws Exception {
        int id = create(specs);
        create(specs + "b");
        Map<String, Object> change = size(specs);
        change.put("id", id);
        change.put("taperMax", "3");
        // The body keeps the row's own specs, so the duplicate check must not count the row being
        // updated.
        assertEquals(200, postJson("/defaultSquarebarsize/update", change).getIntValue("code"), "its own specs are no clash");
        JSONObject updated = get("/defaultSquarebarsize/" + id).getJSONObject("data");
        assertEquals("3", updated.getString("taperMax"));
        assertEquals(USER_NAME, updated.getString("userUpdate"));

        change.put("specs", specs + "b");
        assertEquals("该规格已存在方棒尺寸默认值", postJson("/defaultSquarebarsize/update", change).getString("message"));
        // With an unknown id and a taken specs the not-found message is the one returned, so the
        // existence check comes first.
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/defaultSquarebarsize/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheSize() throws Exception {
        int id = create(specs);
        assertEquals(200, postParams("/defaultSquarebarsize/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/defaultSquarebarsize/" + id).getIntValue("code"));
    }

    @Test
    void mistakenSizesAreRefused() throws Exception {
        create(specs);
        assertEquals("该规格已存在方棒尺寸默认值", postJson("/defaultSquarebarsize/create", size(specs)).getString("message"));
        Map<String, Object> noTaper = size(specs + "b");
        noTaper.remove("taperMin");
        assertEquals("最小锥度，不能为空", postJson("/defaultSquarebarsize/create", noTaper).getString("message"));
        Map<String, Object> tooLong = size(specs + "b");
        tooLong.put("diameterMax", "12345678901");
        assertEquals("最大直径，字数过多", postJson("/defaultSquarebarsize/create", tooLong).getString("message"));
        assertEquals("规格，字数过多", postJson("/defaultSquarebarsize/create", size(specs + "-".repeat(21 - specs.length()))).getString("message"));
        // Only the first create stored a row; the refused creates, whose specs also contain the
        // code, added nothing, so the LIKE count stays 1.
        assertEquals(1, get("/defaultSquarebarsize/listAll", "search_LIKE_specs", specs).getJSONArray("data").size());
    }
}

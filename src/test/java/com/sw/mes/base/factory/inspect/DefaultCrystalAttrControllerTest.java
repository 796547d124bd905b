/*
 * Drives the default crystal attribute endpoints. The server stores dopant, specifications and
 * productLevel as lists wrapped in commas, with blank and duplicate entries dropped, and refuses a
 * row whose crystal type, dopant, specification and level combination, matched as whole list
 * entries, belongs to another row. Each instance uses a short random crystal type from code() so
 * exact crystaType filters see only its rows. The tests cover that normalisation, search, paging,
 * get, update, delete, the derived getAllCrystalAttr list, the clash rules and refused input.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultCrystalAttrControllerTest extends ApiTest {

    /** The crystal type column holds 10 characters, so the codes that keep runs apart are short. */
    private static String code() {
        // A value between 2^34 and 2^35 is always seven base-36 digits, since 36^6 lies below 2^34
        // and 36^7 above 2^35.
        return Long.toString(ThreadLocalRandom.current().nextLong(1L << 34, 1L << 35), 36);
    }

    private final String type = code();

    /**
     * Answers the raw response so tests can read a refusal message or the new row's id under data.
     */
    private JSONObject create(String crystaType, String dopant, String specifications, String productLevel, String length) throws Exception {
        Map<String, Object> attr = new HashMap<>();
        attr.put("crystaType", crystaType);
        attr.put("dopant", dopant);
        attr.put("specifications", specifications);
        attr.put("productLevel", productLevel);
        attr.put("length", length);
        return postJson("/defaultCrystalAttr/create", attr);
    }

    private int createOne() throws Exception {
        return create(type, "B", "210", "A", "800-1200").getJSONObject("data").getIntValue("id");
    }

    /**
     * Splits a comma-wrapped list and drops the empty pieces the wrapping commas leave, sorting so
     * order does not matter: ",210,166," gives ["166", "210"].
     */
    private static List<String> entries(String commaWrapped) {
        return Arrays.stream(commaWrapped.split(",")).filter(s -> !s.isEmpty()).sorted().collect(Collectors.toList());
    }

    @Test
    void createWrapsTheListsInCommasWithoutDuplicatesOrBlanks() throws Exception {
        // The specifications hold an empty entry and "210" twice, both of which must be gone once
        // stored.
        JSONObject created = create(type, "P,B,Ga", "210,,182,166,210", "A", "800-1200");
        assertEquals(200, created.getIntValue("code"));
        JSONObject saved = get("/defaultCrystalAttr/" + created.getJSONObject("data").getIntValue("id")).getJSONObject("data");
        assertEquals(Arrays.asList("166", "182", "210"), entries(saved.getString("specifications")));
        // ",166,182,210," is three 3-character entries plus four commas, 13 characters.
        assertEquals(13, saved.getString("specifications").length(), "the three, wrapped in commas");
        assertEquals(Arrays.asList("B", "Ga", "P"), entries(saved.getString("dopant")));
        // A single level is still wrapped, as ",A,".
        assertEquals(",A,", saved.getString("productLevel"));
        assertEquals(USER_NAME, saved.getString("userCreate"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create(type, "B", "210", "A", "800-1200");
        create(type, "P", "210", "A", "800-1200");
        assertEquals(2, get("/defaultCrystalAttr/listAll", "search_EQ_crystaType", type).getJSONArray("data").size());
        // Searching ",P," with its commas matches P only as a whole entry, so the "B" row is left
        // out.
        assertEquals(1, get("/defaultCrystalAttr/listAll", "search_EQ_crystaType", type, "search_LIKE_dopant", ",P,").getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(type, "B", "210", "A", "800-1200");
        create(type, "P", "210", "A", "800-1200");
        JSONObject page = get("/defaultCrystalAttr/listByPage", "page", 1, "rows", 1, "search_EQ_crystaType", type).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneAttribute() throws Exception {
        int id = createOne();
        assertEquals("800-1200", get("/defaultCrystalAttr/" + id).getJSONObject("data").getString("length"));
        assertEquals("该晶体属性不存在", get("/defaultCrystalAttr/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesTheAttribute() throws Exception {
        int id = createOne();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("crystaType", type);
        change.put("dopant", "B");
        change.put("specifications", "210,166");
        change.put("productLevel", "A");
        change.put("length", "900-1300");
        // The row's own values are sent again and must not clash with the row itself.
        assertEquals(200, postJson("/defaultCrystalAttr/update", change).getIntValue("code"), "its own values are no clash");
        JSONObject updated = get("/defaultCrystalAttr/" + id).getJSONObject("data");
        assertEquals(Arrays.asList("166", "210"), entries(updated.getString("specifications")));
        assertEquals("900-1300", updated.getString("length"));
        assertEquals(USER_NAME, updated.getString("userUpdate"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/defaultCrystalAttr/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheAttribute() throws Exception {
        int id = createOne();
        assertEquals(200, postParams("/defaultCrystalAttr/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/defaultCrystalAttr/" + id).getIntValue("code"));
    }

    @Test
    void getAllCrystalAttrPairsEachDopantWithEachSpecificationOfTheStandardBars() throws Exception {
        // A fresh dopant lets this test pick its own entries out of the unfiltered
        // getAllCrystalAttr answer.
        String dopant = code();
        create("标棒", dopant, "210,182", null, "800-1200");
        // Its dopant also starts with dopant, so the filter below would catch it; the expected two
        // entries show rows of other crystal types are left out.
        create(type, dopant + "x", "210", null, "1-2");
        JSONArray all = get("/defaultCrystalAttr/getAllCrystalAttr").getJSONArray("data");
        List<JSONObject> mine = all.toJavaList(JSONObject.class).stream()
                .filter(a -> a.getString("crystalAttr").startsWith(dopant)).collect(Collectors.toList());
        // Each specification of the row gives one entry, the dopant followed by the specification.
        assertEquals(Arrays.asList(dopant + "182", dopant + "210"), mine.stream().map(a -> a.getString("crystalAttr")).sorted().collect(Collectors.toList()));
        // The length "800-1200" is split at the dash into minLength and maxLength; both entries
        // share it, so either one serves.
        assertEquals("800", mine.get(0).getString("minLength"));
        assertEquals("1200", mine.get(0).getString("maxLength"));
    }

    @Test
    void aDopantAndSpecificationPairIsMatchedAsAWholeListEntry() throws Exception {
        // This row covers dopants B and P with specifications 210 and 182 at level A.
        assertEquals(200, create(type, "B,P", "210,182", "A", "800-1200").getIntValue("code"));

        assertEquals("该【" + type + "，P，182】已经配置晶棒属性了，请勿重复添加",
                create(type, "P", "182", "A", "1-2").getString("message"));
        // "18" is not the stored entry "182", so no clash.
        assertEquals(200, create(type, "P", "18", "A", "1-2").getIntValue("code"), "18 is not the entry 182");
        assertEquals(200, create(type, "P", "182", "B", "1-2").getIntValue("code"), "another product level");
        assertEquals(200, create(code(), "P", "182", "A", "1-2").getIntValue("code"), "another crystal type");
        // A productLevel of only blanks clashes with the level A row holding B and 210.
        assertEquals(400, create(type, "B", "210", " , ", "1-2").getIntValue("code"), "blank levels clash with every level");

        // The exact filter must use the stored form ",18," to find the row made above.
        int eighteen = get("/defaultCrystalAttr/listAll", "search_EQ_crystaType", type, "search_EQ_specifications", ",18,").getJSONArray("data").getJSONObject(0).getIntValue("id");
        Map<String, Object> change = new HashMap<>();
        change.put("id", eighteen);
        change.put("crystaType", type);
        change.put("dopant", "P");
        change.put("specifications", "182");
        change.put("productLevel", "A");
        // Updating the "18" row to P, 182 and A would duplicate the first row's combination.
        assertEquals(400, postJson("/defaultCrystalAttr/update", change).getIntValue("code"), "an update may not take another row's pair either");
    }

    @Test
    void mistakenAttributesAreRefused() throws Exception {
        assertEquals("规格不能为空", create(type, "B", "", "A", "1-2").getString("message"));
        assertEquals("掺杂剂不能为空", create(type, null, "210", "A", "1-2").getString("message"));
        // A specification of 101 characters is refused.
        assertEquals("规格不能选择太多哦", create(type, "B", "2".repeat(101), "A", "1-2").getString("message"));
        Map<String, Object> noId = new HashMap<>();
        noId.put("dopant", "B");
        noId.put("specifications", "210");
        assertEquals("id不能为空", postJson("/defaultCrystalAttr/update", noId).getString("message"));
        // None of the refused requests stored a row.
        assertEquals(0, get("/defaultCrystalAttr/listAll", "search_EQ_crystaType", type).getJSONArray("data").size());
    }
}

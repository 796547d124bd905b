/*
 * Drives the sample-default endpoints, which store dopant, specifications and productType as
 * comma-wrapped lists. Every row carries the instance's dopant, and listAll always puts a LIKE
 * filter on it first, so reads see only this test's samples. A row is refused when its dopant and
 * any specification entry already belong to another row, whatever the product type. findByDsp
 * looks a sample up by dopant, one specification and a product type, where a row without types
 * matches any type. The tests cover normalisation, search, paging, get, partial update, delete,
 * that lookup, the clash rule and refused input.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DefaultSampleControllerTest extends ApiTest {

    private final String dopant = unique("D");

    /**
     * carbonEdge is fixed at "0.5" so the update test can show a field left out keeps its value.
     */
    private Map<String, Object> sample(String specifications, String productType) {
        Map<String, Object> sample = new HashMap<>();
        sample.put("dopant", dopant);
        sample.put("specifications", specifications);
        sample.put("productType", productType);
        sample.put("carbonEdge", "0.5");
        return sample;
    }

    private JSONObject create(String specifications, String productType) throws Exception {
        return postJson("/defaultSample/create", sample(specifications, productType));
    }

    /**
     * The dopant filter fills the first two slots and the caller's name/value pairs follow in
     * order, so listAll("search_EQ_specifications", ",18,") sends four values.
     */
    private JSONArray listAll(Object... more) throws Exception {
        Object[] params = new Object[more.length + 2];
        params[0] = "search_LIKE_dopant";
        params[1] = dopant;
        System.arraycopy(more, 0, params, 2, more.length);
        return get("/defaultSample/listAll", params).getJSONArray("data");
    }

    private int createOne() throws Exception {
        assertEquals(200, create("210", "N").getIntValue("code"));
        // Row 0 is the new sample because createOne is the first create in its tests.
        return listAll().getJSONObject(0).getIntValue("id");
    }

    private static List<String> entries(String commaWrapped) {
        return Arrays.stream(commaWrapped.split(",")).filter(s -> !s.isEmpty()).sorted().collect(Collectors.toList());
    }

    @Test
    void createWrapsTheListsInCommas() throws Exception {
        // The duplicate "210" and the empty entries are dropped, leaving two specifications and
        // two product types.
        assertEquals(200, create("210,,182,210", "N,,P").getIntValue("code"));
        JSONObject saved = listAll().getJSONObject(0);
        assertEquals(Arrays.asList("182", "210"), entries(saved.getString("specifications")));
        // Two 3-character entries wrapped in three commas make 9 characters.
        assertEquals(9, saved.getString("specifications").length());
        assertEquals("," + dopant + ",", saved.getString("dopant"));
        assertEquals(Arrays.asList("N", "P"), entries(saved.getString("productType")));
        assertEquals("0.5", saved.getString("carbonEdge"));
        assertEquals(USER_NAME, saved.getString("userCreate"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create("210", "N");
        // A null product type is accepted.
        create("182", null);
        assertEquals(2, listAll().size());
        assertEquals(1, listAll("search_LIKE_specifications", ",182,").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("210", "N");
        create("182", null);
        JSONObject page = get("/defaultSample/listByPage", "page", 2, "rows", 1, "search_LIKE_dopant", dopant).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneSample() throws Exception {
        int id = createOne();
        assertEquals(",210,", get("/defaultSample/" + id).getJSONObject("data").getString("specifications"));
        assertEquals("该样片默认值不存在", get("/defaultSample/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateNormalisesAndKeepsWhatIsLeftOut() throws Exception {
        int id = createOne();
        // The product type is a single blank, carbonEdge is left out and oxygenEdge is new.
        Map<String, Object> change = sample("210,166", " ");
        change.put("id", id);
        change.remove("carbonEdge");
        change.put("oxygenEdge", "7");
        assertEquals(200, postJson("/defaultSample/update", change).getIntValue("code"), "its own pair is no clash");
        JSONObject updated = get("/defaultSample/" + id).getJSONObject("data");
        assertEquals(Arrays.asList("166", "210"), entries(updated.getString("specifications")));
        assertNull(updated.getString("productType"), "a blank product type is kept as null");
        assertEquals("0.5", updated.getString("carbonEdge"));
        assertEquals("7", updated.getString("oxygenEdge"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/defaultSample/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheSample() throws Exception {
        int id = createOne();
        assertEquals(200, postParams("/defaultSample/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/defaultSample/" + id).getIntValue("code"));
    }

    @Test
    void findByDspMatchesPartsOfTheListsAndAnyProductTypeWhenItHasNone() throws Exception {
        create("210,182", "N,P");
        create("18", null);
        // findByDsp answers the sample itself, not under data; the "18" row has no product type,
        // so type X still finds it.
        assertEquals(",18,", get("/defaultSample/findByDsp", "dopant", dopant, "specifications", "18", "productType", "X").getString("specifications"));
        // 210 with type P finds the first row, whose wrapped specifications are 9 characters.
        assertEquals(9, get("/defaultSample/findByDsp", "dopant", dopant, "specifications", "210", "productType", "P").getString("specifications").length());
        // The first row lacks type X and the "18" row lacks 210, so nothing matches.
        assertNull(get("/defaultSample/findByDsp", "dopant", dopant, "specifications", "210", "productType", "X"), "no sample answers an empty body");
    }

    @Test
    void aDopantAndSpecificationPairIsMatchedAsAWholeListEntry() throws Exception {
        assertEquals(200, create("210,182", "N").getIntValue("code"));
        // 182 with a different product type still clashes, so the type plays no part in the pair.
        assertEquals("该【" + dopant + "，182】已经配置样片默认了，请勿重复添加", create("182", "P").getString("message"));
        assertEquals(200, create("18", "N").getIntValue("code"), "18 is not the entry 182");

        int eighteen = listAll("search_EQ_specifications", ",18,").getJSONObject(0).getIntValue("id");
        Map<String, Object> change = sample("18,210", "N");
        change.put("id", eighteen);
        // The message names 210, the entry taken by the first row, and not the row's own 18.
        assertEquals("该【" + dopant + "，210】已经配置样片默认了，请勿重复添加", postJson("/defaultSample/update", change).getString("message"));
        // Only the two rows created succeeded; the refused create and update left no trace.
        assertEquals(2, listAll().size());
    }

    @Test
    void mistakenSamplesAreRefused() throws Exception {
        Map<String, Object> noSpecs = sample(null, "N");
        assertEquals("规格不能为空", postJson("/defaultSample/create", noSpecs).getString("message"));
        Map<String, Object> noDopant = sample("210", "N");
        noDopant.remove("dopant");
        assertEquals("掺杂剂不能为空", postJson("/defaultSample/create", noDopant).getString("message"));
        assertEquals("id不能为空", postJson("/defaultSample/update", sample("210", "N")).getString("message"));
        // None of the refused requests stored a sample.
        assertEquals(0, listAll().size());
    }
}

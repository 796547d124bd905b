/*
 * Drives the sorting-configuration HTTP endpoints through the ApiTest helpers get, postJson and
 * postParams, then checks each result by reading rows back. Each instance's order number is
 * written into every payload by config and used by mine as an exact aufnr filter, so ports and
 * create only see rows this test wrote. create posts one configuration and finds its id by
 * matching the port among those rows, so ports created within one test must differ. The tests
 * cover creation, batch creation, paging, per-order summaries, update, delete and refused input.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SortingConfigControllerTest extends ApiTest {

    /**
     * The order number that ties every configuration of this test together and scopes the listAll
     * queries.
     */
    private final String aufnr = unique("MO-");

    /**
     * Builds a complete payload for one port, or a comma-separated list of ports for batchCreate;
     * a null port is still put, which the refusal test relies on.
     */
    private JSONObject config(String sortingPort) {
        return new JSONObject().fluentPut("sortingPort", sortingPort).fluentPut("aufnr", aufnr).fluentPut("deviceCodes", "K1,K2")
                .fluentPut("productGrade", "A").fluentPut("conductiveType", "P").fluentPut("specifications", "210").fluentPut("sideLength", "210")
                .fluentPut("dopant", "B").fluentPut("stickCount", 1).fluentPut("count", "5");
    }

    private JSONArray mine() throws Exception {
        return get("/sortingConfig/listAll", "search_EQ_aufnr", aufnr).getJSONArray("data");
    }

    /**
     * Sorting makes the assertions independent of server order; a space sorts before letters, so "
     * C" comes ahead of "A".
     */
    private List<String> ports() throws Exception {
        return mine().stream().map(c -> ((JSONObject) c).getString("sortingPort")).sorted().collect(Collectors.toList());
    }

    private long create(String sortingPort) throws Exception {
        // status is sent as false so that the first test can show the server stores true
        // regardless.
        assertEquals(200, postJson("/sortingConfig/create", config(sortingPort).fluentPut("status", false)).getIntValue("code"));
        // If no row has the port, get() throws and the calling test fails here.
        return mine().stream().map(JSONObject.class::cast).filter(c -> sortingPort.equals(c.getString("sortingPort"))).findFirst().get().getLongValue("id");
    }

    @Test
    void createStartsChangedAndSendsNothingOutsideProd() throws Exception {
        long id = create("A");
        JSONObject found = get("/sortingConfig/" + id).getJSONObject("data");
        assertEquals(true, found.getBoolean("status"), "a new configuration is marked changed whatever was sent");
        assertEquals(USER_NAME, found.getString("createUserName"));
        assertEquals("K1,K2", found.getString("deviceCodes"));
        // Passes only when none of the entries answered by received("mcs") mention this order
        // number.
        assertTrue(received("mcs").stream().map(JSONObject.class::cast)
                .noneMatch(r -> r.toJSONString().contains(aufnr)), "only the prod profile sends to MCS");
    }

    @Test
    void batchCreateMakesOneConfigurationPerNonBlankPort() throws Exception {
        // "A,,B, C" splits into "A", an empty entry, "B" and " C"; the empty one is dropped and "
        // C" keeps its leading space, giving three rows.
        assertEquals(200, postJson("/sortingConfig/batchCreate", config("A,,B, C")).getIntValue("code"));
        assertEquals(List.of(" C", "A", "B"), ports(), "blank ports are dropped and the others kept as written");
        // Every row of the batch is stored as changed and shares the count "5" from the payload.
        assertTrue(mine().stream().allMatch(c -> ((JSONObject) c).getBoolean("status") && "5".equals(((JSONObject) c).getString("count"))));

        // Unlike a single blank port, which is refused further down, " , " answers 200 and adds no
        // row, so the three rows from above remain.
        assertEquals(200, postJson("/sortingConfig/batchCreate", config(" , ")).getIntValue("code"));
        assertEquals(3, mine().size(), "only blank ports: nothing is added");
    }

    @Test
    void listByPageAndListAll() throws Exception {
        create("A");
        long deleted = create("B");
        // The deleted flag set through update hides B from listAll while keeping the row stored.
        postJson("/sortingConfig/update", config("B").fluentPut("id", deleted).fluentPut("deleted", true));
        // rows is 1 so the page holds one row while the total still counts both, the deleted B
        // included.
        JSONObject page = get("/sortingConfig/listByPage", "page", 1, "rows", 1, "search_EQ_aufnr", aufnr).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"), "listByPage keeps deleted rows");
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(List.of("A"), ports(), "listAll leaves deleted rows out");
    }

    @Test
    void getSortingConfigInfosGivesOneRowPerOrderWithItsPorts() throws Exception {
        assertEquals(200, postJson("/sortingConfig/batchCreate", config("B,A")).getIntValue("code"));
        // The number without its first three characters still finds exactly one order, so this
        // parameter matches part of the number.
        JSONObject page = get("/sortingConfig/getSortingConfigInfos", "page", 1, "rows", 10, "aufnr", aufnr.substring(3)).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject order = page.getJSONArray("rows").getJSONObject(0);
        // Created as "B,A", the ports come back joined as "A,B", in sorted order.
        assertEquals("A,B", order.getString("sortingPort"));
        assertEquals("K1,K2", order.getString("deviceCodes"));
        assertEquals(aufnr, order.getString("aufnr"));
    }

    @Test
    void getSortingConfigOrderInfosListsThePortsNotDeleted() throws Exception {
        long kept = create("A");
        long deleted = create("B");
        postJson("/sortingConfig/update", config("B").fluentPut("id", deleted).fluentPut("deleted", true));
        // This endpoint takes no filter, so rows of other orders are removed here before counting.
        List<JSONObject> rows = get("/sortingConfig/getSortingConfigOrderInfos").getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(r -> aufnr.equals(r.getString("aufnr"))).collect(Collectors.toList());
        assertEquals(1, rows.size());
        assertEquals(kept, rows.get(0).getLongValue("id"));
        assertEquals(USER_NAME, rows.get(0).getString("createUserName"));
    }

    @Test
    void updateAndDelete() throws Exception {
        long id = create("A");
        // Only id, port, grade and status are sent; the status false is ignored, as the check
        // below shows.
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("sortingPort", "A2").fluentPut("productGrade", "C").fluentPut("status", false);
        assertEquals(200, postJson("/sortingConfig/update", change).getIntValue("code"));
        JSONObject updated = get("/sortingConfig/" + id).getJSONObject("data");
        assertEquals("A2", updated.getString("sortingPort"));
        assertEquals("C", updated.getString("productGrade"));
        assertEquals("P", updated.getString("conductiveType"), "fields left out keep their values");
        assertEquals(true, updated.getBoolean("status"));
        assertEquals(USER_NAME, updated.getString("updateUserName"));

        // After the delete, get answers the not-found message and listAll no longer has the port.
        assertEquals(200, postParams("/sortingConfig/delete", "ids", id).getIntValue("code"));
        assertEquals("该SortingConfig不存在", get("/sortingConfig/" + id).getString("message"));
        assertFalse(ports().contains("A2"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals("分选口不能为空", postJson("/sortingConfig/create", config(null)).getString("message"));
        assertEquals("分选口不能为空", postJson("/sortingConfig/batchCreate", config(" ")).getString("message"));
        assertEquals("id不能为空", postJson("/sortingConfig/update", config("A")).getString("message"));
        // Integer.MAX_VALUE serves as an id with no row, so the update is refused as having no
        // original.
        assertEquals("原信息不存在", postJson("/sortingConfig/update", config("A").fluentPut("id", Integer.MAX_VALUE)).getString("message"));
        // None of the refused calls above stored a configuration for this order.
        assertTrue(mine().isEmpty());
        assertEquals("该SortingConfig不存在", get("/sortingConfig/" + Integer.MAX_VALUE).getString("message"));
    }
}

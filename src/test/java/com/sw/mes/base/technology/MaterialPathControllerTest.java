/*
 * Tests links between a material model and an enabled process path for one order type, through the
 * materialPath endpoints and the path enable and close endpoints. Each test makes a fresh material
 * and an enabled path. link creates a link for an order type and finds it among the material's
 * links by that type. The tests treat material and order type as a pair holding one link: batch
 * create relinks an existing pair, and update refuses a pair another link holds. Closed paths are
 * refused on update and filtered by status in listByPage.
 */
package com.sw.mes.base.technology;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MaterialPathControllerTest extends TechnologyApiTest {

    /**
     * Order type values as sent to the server. The names the server gives them are checked in
     * listByPage and in the update refusal.
     */
    private static final int FURNACE = 3;
    private static final int CRYSTAL = 4;

    private final String materialCode = unique("MP-");
    private int materialId;
    private int pathId;
    private String pathCode;

    @BeforeEach
    void makeMaterialAndEnabledPath() throws Exception {
        materialId = createMaterialModel(materialCode);
        pathCode = unique("MPP-");
        pathId = enabledPath(pathCode);
    }

    private int enabledPath(String code) throws Exception {
        int id = createPath(code).getIntValue("id");
        // Each created path is enabled because the tests link to enabled paths. Closing a path
        // later is what the status and refusal checks depend on.
        assertOk(postParams("/pathv2/enable/" + id));
        return id;
    }

    /** Links the material to the path for the order type; gives the link's id. */
    private long link(int orderType) throws Exception {
        assertOk(postJson("/materialPath/create", map("materialModelId", materialId, "pathId", pathId, "orderType", orderType)));
        // A test makes only one link per order type, so the first match by type is the one just
        // created; get() throws if create saved nothing.
        return links().stream().map(JSONObject.class::cast).filter(l -> l.getIntValue("orderType") == orderType)
                .findFirst().get().getLongValue("id");
    }

    private JSONArray links() throws Exception {
        return data("/materialPath/listAll", "search_EQ_materialModelId", materialId);
    }

    @Test
    void listByPageFiltersByThePathsStatus() throws Exception {
        link(FURNACE);
        // This endpoint filters by materialModelCode, orderType and status as plain parameters,
        // not with the search_ prefix the listAll endpoints take.
        JSONObject page = get("/materialPath/listByPage", "page", 1, "rows", 10, "materialModelCode", materialCode).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(pathCode, row.getString("pathCode"));
        assertEquals("炉次", row.getString("orderTypeName"));
        assertEquals(0, get("/materialPath/listByPage", "page", 1, "rows", 10, "materialModelCode", materialCode, "orderType", CRYSTAL)
                .getJSONObject("data").getIntValue("total"));

        // Closing the path does not remove the link. status=true then finds nothing, and
        // status=false finds the link with its status false.
        assertOk(postParams("/pathv2/close/" + pathId));
        assertEquals(0, get("/materialPath/listByPage", "page", 1, "rows", 10, "materialModelCode", materialCode, "status", true)
                .getJSONObject("data").getIntValue("total"));
        JSONObject closed = get("/materialPath/listByPage", "page", 1, "rows", 10, "materialModelCode", materialCode, "status", false)
                .getJSONObject("data");
        assertEquals(1, closed.getIntValue("total"));
        assertEquals(false, closed.getJSONArray("rows").getJSONObject(0).getBoolean("status"));
    }

    @Test
    void listAllFilters() throws Exception {
        link(FURNACE);
        link(CRYSTAL);
        assertEquals(2, links().size());
        assertEquals(1, data("/materialPath/listAll", "search_EQ_materialModelId", materialId, "search_EQ_orderType", CRYSTAL).size());
    }

    @Test
    void getAnswersTheLinkOrAFail() throws Exception {
        long id = link(FURNACE);
        JSONObject found = get("/materialPath/" + id).getJSONObject("data");
        assertEquals(pathId, found.getIntValue("pathId"));
        assertEquals(USER_NAME, found.getString("userCreate"));
        assertEquals("该产品工艺不存在", get("/materialPath/" + Long.MAX_VALUE).getString("message"));
    }

    @Test
    void createLinksTheMaterialButNotWithoutAnOrderType() throws Exception {
        link(FURNACE);
        assertEquals(1, links().size());
        assertEquals("加工单类型，不能为空", postJson("/materialPath/create", map("materialModelId", materialId, "pathId", pathId)).getString("message"));
    }

    @Test
    void createsLinksInBatchAndRelinksAPairThatIsAlreadyLinked() throws Exception {
        assertOk(postJson("/materialPath/creates", List.of(
                map("materialModelId", materialId, "pathId", pathId, "orderType", FURNACE),
                map("materialModelId", materialId, "pathId", pathId, "orderType", CRYSTAL))));
        assertEquals(2, links().size());
        // The furnace link's id is kept so the relink below can be checked on the same row.
        long furnaceLink = data("/materialPath/listAll", "search_EQ_materialModelId", materialId, "search_EQ_orderType", FURNACE)
                .getJSONObject(0).getLongValue("id");

        int otherPath = enabledPath(unique("MPQ-"));
        // Posting the same material and order type with another path changes the existing link
        // instead of adding a third.
        assertOk(postJson("/materialPath/creates", List.of(map("materialModelId", materialId, "pathId", otherPath, "orderType", FURNACE))));
        assertEquals(2, links().size(), "the pair keeps one link");
        assertEquals(otherPath, get("/materialPath/" + furnaceLink).getJSONObject("data").getIntValue("pathId"));
    }

    @Test
    void updateRelinksButRefusesATakenPairOrAClosedPath() throws Exception {
        long id = link(FURNACE);
        link(CRYSTAL);
        int otherPath = enabledPath(unique("MPQ-"));

        assertOk(postJson("/materialPath/update", map("id", id, "materialModelId", materialId, "pathId", otherPath, "orderType", FURNACE)));
        assertEquals(otherPath, get("/materialPath/" + id).getJSONObject("data").getIntValue("pathId"));

        // Moving the furnace link to the crystal type would duplicate the crystal link made above,
        // so it is refused.
        JSONObject taken = postJson("/materialPath/update", map("id", id, "materialModelId", materialId, "pathId", otherPath, "orderType", CRYSTAL));
        assertEquals("该产品的【晶转】工单类型已经关联过工艺路径了", taken.getString("message"));
        assertOk(postParams("/pathv2/close/" + pathId));
        // The original path is closed now, so relinking to it is refused, and the link stays on
        // otherPath, as checked next.
        JSONObject closed = postJson("/materialPath/update", map("id", id, "materialModelId", materialId, "pathId", pathId, "orderType", FURNACE));
        assertEquals("该工艺路径已禁用，不允许关联", closed.getString("message"));
        assertEquals(otherPath, get("/materialPath/" + id).getJSONObject("data").getIntValue("pathId"));
        // Long.MAX_VALUE is relied on as an id with no link.
        assertEquals("原信息不存在", postJson("/materialPath/update", map("id", Long.MAX_VALUE, "materialModelId", materialId,
                "pathId", pathId, "orderType", FURNACE)).getString("message"));
    }

    @Test
    void deleteRemovesTheLink() throws Exception {
        long id = link(FURNACE);
        assertOk(postParams("/materialPath/delete", "ids", id));
        assertEquals(400, get("/materialPath/" + id).getIntValue("code"));
        // The material had only this one link, so its list is empty after delete.
        assertTrue(links().isEmpty());
    }
}

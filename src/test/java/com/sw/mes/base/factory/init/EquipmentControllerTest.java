/*
 * Checks the equipment endpoints under /init/equipment against the shared database: create and
 * update with their checks, reads by id and code, delete, filtered and step-based listing, and
 * enable-state switching with the notice it sends. It also covers Excel import and the series and
 * lookup queries. tree() must run first in each test, because it sets the model ids and deviceId
 * that equipment() and the assertions read. Tests that need schedule rows, a current step or an
 * online status write them directly through JdbcTemplate. seriesCodes narrows grouped results to
 * this test's series.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test builds its own factory model branch (企业 → 车间 "2" → 片区 "5" → 工序) and device types
 * (a category of typeKey 0 with a type under it), so the series (the 片区 code) and the area (the
 * 车间 code) keep its equipment apart from other rows of the shared database.
 */
class EquipmentControllerTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * ws and pq become the codes of the workshop and area nodes, and come back on equipment as its
     * area and series.
     */
    private final String tag = unique("");
    private final String ws = "WS" + tag;
    private final String pq = "PQ" + tag;
    /**
     * These ids are set by tree() and stay at Java's default of 0 until it runs.
     */
    private int entId;
    private int wsId;
    private int pqId;
    private int procId;
    /**
     * Holds the device type under the category, not the category itself. The squaring-machine test
     * reassigns it before creating equipment.
     */
    private long deviceId;

    /**
     * Creates an enabled model node with name "N" plus the code, then finds its id by exact code.
     * typeKey is a string; tree() uses "1", "2", "5" and "process" for the four levels.
     */
    private int model(int parentId, String code, String typeKey) throws Exception {
        Map<String, Object> model = new HashMap<>();
        model.put("parentId", parentId);
        model.put("name", "N" + code);
        model.put("code", code);
        model.put("typeKey", typeKey);
        model.put("enable", true);
        assertEquals(200, postJson("/factoryModel/create", model).getIntValue("code"));
        return get("/factoryModel/listAll", "search_EQ_code", code).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /**
     * No code is set here, unlike in the device tests. category passes through unchanged; 1 and 3
     * are the values the series queries filter on later.
     */
    private long device(String name, int typeKey, int category, long parentId) throws Exception {
        Map<String, Object> device = new HashMap<>();
        device.put("name", name);
        device.put("typeKey", typeKey);
        device.put("category", category);
        device.put("parentId", parentId);
        assertEquals(200, postJson("/init/device/create", device).getIntValue("code"));
        return get("/init/device/listAll", "search_EQ_name", name).getJSONArray("data").getJSONObject(0).getLongValue("id");
    }

    private void tree() throws Exception {
        entId = model(0, "ENT" + tag, "1");
        wsId = model(entId, ws, "2");
        pqId = model(wsId, pq, "5");
        procId = model(pqId, "PR" + tag, "process");
        // The inner call creates the category (typeKey 0, parent 0) and the outer call creates the
        // type under it. deviceId keeps the type's id.
        deviceId = device("炉型" + tag, 1, 1, device("炉类" + tag, 0, 1, 0));
    }

    /**
     * modelId is an Integer so that null can be sent for the empty-area check.
     */
    private JSONObject create(String name, String code, long deviceId, Integer modelId) throws Exception {
        Map<String, Object> equipment = new HashMap<>();
        equipment.put("name", name);
        equipment.put("code", code);
        equipment.put("deviceId", deviceId);
        equipment.put("modelId", modelId);
        return postJson("/init/equipment/create", equipment);
    }

    /** Creates equipment code+tag under the 工序 node and answers its id. */
    private long equipment(String code) throws Exception {
        // Both name and code carry the given code and the tag, so each call in one test needs a
        // different code. It expects 200 before looking the row up by code.
        assertEquals(200, create("名" + code + tag, code + tag, deviceId, procId).getIntValue("code"));
        return byCode(code + tag).getLongValue("id");
    }

    private JSONObject byCode(String code) throws Exception {
        return get("/init/equipment/getByCode", "equipmentCode", code).getJSONObject("data");
    }

    /** The codes in the group of this test's series, in their order. */
    private List<String> seriesCodes(JSONObject result) {
        // Collects the codes in equipmentDtos from the group whose series equals pq, in the order
        // the server gives them. Groups from other tests are skipped, and if the group is absent
        // the result is an empty list.
        List<String> codes = new ArrayList<>();
        for (Object group : result.getJSONArray("data")) {
            if (pq.equals(((JSONObject) group).getString("series"))) {
                for (Object dto : ((JSONObject) group).getJSONArray("equipmentDtos")) {
                    codes.add(((JSONObject) dto).getString("code"));
                }
            }
        }
        return codes;
    }

    /**
     * Sorts in natural order, for endpoints whose order of codes is not under test.
     */
    private List<String> sortedCodes(JSONObject result) {
        List<String> codes = seriesCodes(result);
        codes.sort(null);
        return codes;
    }

    @Test
    void createFillsSeriesAreaAndStateFromTheModelTree() throws Exception {
        tree();
        assertEquals(200, create("炉" + tag, "EQ" + tag, deviceId, procId).getIntValue("code"));

        JSONObject saved = byCode("EQ" + tag);
        // Series and area are filled from the model tree: the code of the typeKey "5" node above
        // the process node, and the code of the typeKey "2" node above that.
        assertEquals(pq, saved.getString("series"));
        assertEquals(ws, saved.getString("area"));
        assertEquals(true, saved.getBoolean("enableState"));
        // New equipment starts enabled with status 1, and records the user from the request
        // headers.
        assertEquals(1, saved.getIntValue("status"));
        assertEquals(USER_NAME, saved.getString("createUser"));
        assertEquals(deviceId, saved.getJSONObject("device").getLongValue("id"));
        assertEquals(procId, saved.getJSONObject("factoryModel").getIntValue("id"));
    }

    @Test
    void createChecksCodeNameDeviceModelWorkshopAndAreaInTurn() throws Exception {
        tree();
        equipment("A");
        // Each call after A breaks one more rule: A's code, A's name, an unknown device id, an
        // unknown model id, the enterprise node, the workshop node, then a null model. Each
        // answers with its own message.
        assertEquals("该设备号已存在！", create("新" + tag, "A" + tag, deviceId, procId).getString("message"));
        assertEquals("该设备名称已存在！", create("名A" + tag, "B" + tag, deviceId, procId).getString("message"));
        assertEquals("设备类型不存在！", create("新" + tag, "B" + tag, Long.MAX_VALUE, procId).getString("message"));
        assertEquals("所属区域不存在！", create("新" + tag, "B" + tag, deviceId, Integer.MAX_VALUE).getString("message"));
        assertEquals("未维护车间！", create("新" + tag, "B" + tag, deviceId, entId).getString("message"));
        assertEquals("未维护片区！", create("新" + tag, "B" + tag, deviceId, wsId).getString("message"));
        assertEquals("所属区域不能为空", create("新" + tag, "B" + tag, deviceId, null).getString("message"));
        // None of the refused calls saved a row with code B.
        assertNull(byCode("B" + tag));
    }

    @Test
    void getAnswersTheDtoWithDeviceAndModelIds() throws Exception {
        tree();
        long id = equipment("A");
        JSONObject dto = get("/init/equipment/get/" + id).getJSONObject("data");
        assertEquals("A" + tag, dto.getString("code"));
        assertEquals(deviceId, dto.getLongValue("deviceId"));
        assertEquals("炉型" + tag, dto.getString("deviceName"));
        assertEquals(procId, dto.getIntValue("modelId"));
    }

    @Test
    void updateChangesFieldsAndWorksSeriesOutAgain() throws Exception {
        tree();
        long id = equipment("A");
        // A second area under the same workshop. Moving the equipment's model onto it makes the
        // update work the series out again as PQ2.
        int otherPq = model(wsId, "PQ2" + tag, "5");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("name", "改" + tag);
        change.put("code", "A" + tag);
        change.put("deviceId", deviceId);
        change.put("modelId", otherPq);
        change.put("hotHeight", 10);
        // A successful update reports its message in data rather than only a code.
        assertEquals("设备修改成功", postJson("/init/equipment/update", change).getString("data"));

        JSONObject dto = get("/init/equipment/get/" + id).getJSONObject("data");
        assertEquals("改" + tag, dto.getString("name"));
        assertEquals("PQ2" + tag, dto.getString("series"));
        assertEquals(10, dto.getIntValue("hotHeight"));
        assertEquals(true, dto.getBoolean("enableState"), "fields the update leaves out keep their values");
    }

    @Test
    void updateRefusesAnotherRowsCodeOrNameButKeepsItsOwn() throws Exception {
        tree();
        long a = equipment("A");
        equipment("B");
        Map<String, Object> change = new HashMap<>();
        // A is renamed to B's name while keeping its own code, which is refused on the name.
        change.put("id", a);
        change.put("name", "名B" + tag);
        change.put("code", "A" + tag);
        change.put("deviceId", deviceId);
        change.put("modelId", procId);
        assertEquals("该设备名称已存在！", postJson("/init/equipment/update", change).getString("message"));
        change.put("name", "名A" + tag);
        change.put("code", "B" + tag);
        // Keeping A's name but taking B's code is refused on the code. Sending A's own name and
        // code back is accepted.
        assertEquals("该设备号已存在！", postJson("/init/equipment/update", change).getString("message"));
        change.put("code", "A" + tag);
        assertEquals(200, postJson("/init/equipment/update", change).getIntValue("code"));
        change.remove("id");
        // Without an id the update is refused before any lookup; Long.MAX_VALUE stands for an id
        // with no row.
        assertEquals("id不能为空", postJson("/init/equipment/update", change).getString("message"));
        change.put("id", Long.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/init/equipment/update", change).getString("message"));
    }

    @Test
    void deleteRemovesOne() throws Exception {
        tree();
        long id = equipment("A");
        assertEquals(200, postParams("/init/equipment/delete/" + id).getIntValue("code"));
        assertNull(byCode("A" + tag));
        // Deleting an id that is already gone answers with code 400.
        assertEquals(400, postParams("/init/equipment/delete/" + id).getIntValue("code"));
    }

    @Test
    void deleteManyRemovesEachId() throws Exception {
        tree();
        long a = equipment("A");
        long b = equipment("B");
        equipment("C");
        assertEquals(200, postParams("/init/equipment/delete", "ids", a + "," + b).getIntValue("code"));
        // After deleting A and B, only C is left in this test's series.
        assertEquals(1, get("/init/equipment/listAll", "search_EQ_series", pq).getJSONArray("data").size());
    }

    @Test
    void listPagesTheFilteredRowsAndNamesTheDeviceCategory() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        // Page 2 of size 1 in a series of two rows still holds one row, while total counts both.
        JSONObject page = get("/init/equipment/list", "page", 2, "rows", 1, "search_EQ_series", pq);
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals("炉类" + tag, page.getJSONArray("rows").getJSONObject(0).getString("deviceCategoryName"),
                "the nearest device of typeKey 0 up the parents names the category");
        // The LIKE filter on code narrows the series to B alone.
        assertEquals(1, get("/init/equipment/list", "search_EQ_series", pq, "search_LIKE_code", "B" + tag).getLongValue("total"));
    }

    @Test
    void listFiltersOnTheCurrentStepOfOnlineEquipment() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        equipment("C");
        // A and B share a step but differ in online_status, while C has a step the endpoint does
        // not list by name. The rows are written directly because no endpoint sets these fields
        // here.
        jdbc.update("UPDATE init_equipment SET current_step = '等径', online_status = '0' WHERE code = ?", "A" + tag);
        jdbc.update("UPDATE init_equipment SET current_step = '等径', online_status = '1' WHERE code = ?", "B" + tag);
        jdbc.update("UPDATE init_equipment SET current_step = '清炉', online_status = '0' WHERE code = ?", "C" + tag);

        // The step filter keeps A, whose online_status is '0', and drops B, whose status is '1'.
        JSONArray rows = get("/init/equipment/list", "currentStep", "等径", "search_EQ_series", pq).getJSONArray("rows");
        assertEquals(1, rows.size(), "offline equipment is left out");
        assertEquals("A" + tag, rows.getJSONObject(0).getString("code"));
        rows = get("/init/equipment/list", "currentStep", "otherStep", "search_EQ_series", pq).getJSONArray("rows");
        assertEquals(1, rows.size(), "otherStep matches the steps not in the known list");
        assertEquals("C" + tag, rows.getJSONObject(0).getString("code"));
        // Without currentStep, all three rows of the series count.
        assertEquals(3, get("/init/equipment/list", "search_EQ_series", pq).getLongValue("total"));
    }

    @Test
    void listAllAppliesTheSearchFilters() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        // The area filter on the workshop code finds both rows; adding a code filter leaves one.
        JSONArray all = get("/init/equipment/listAll", "search_EQ_area", ws).getJSONArray("data");
        assertEquals(2, all.size());
        assertEquals(1, get("/init/equipment/listAll", "search_EQ_area", ws, "search_EQ_code", "B" + tag).getJSONArray("data").size());
    }

    @Test
    void updateByEnableStateSavesAndTellsYbOfTheStandby() throws Exception {
        tree();
        long a = equipment("A");
        long b = equipment("B");
        // Disabling A and B in one call sets enableState false on each of them.
        assertEquals(200, postParams("/init/equipment/updateByEnableState", "ids", a + "," + b, "enableState", false).getIntValue("code"));
        assertEquals(false, byCode("A" + tag).getBoolean("enableState"));
        assertEquals(false, byCode("B" + tag).getBoolean("enableState"));

        // Reads the requests the local receiver recorded for service yb, a JSON array of entries
        // that each carry a body.
        JSONArray received = JSON.parseArray(new RestTemplate().getForObject("http://127.0.0.1:18080/_received?service=yb", String.class));
        JSONObject sent = null;
        // The loop does not break, so the last body carrying A's code wins. If none matches, sent
        // stays null and the assertions below cannot pass.
        for (Object one : received) {
            Object body = ((JSONObject) one).get("body");
            if (body instanceof JSONObject && ("A" + tag).equals(((JSONObject) body).getString("equipmentCode"))) {
                sent = (JSONObject) body;
            }
        }
        // Disabling sends a start-standby action carrying the series, the user name and a reason
        // in params.
        assertEquals("开始待机", sent.getString("buttonName"));
        assertEquals(pq, sent.getString("series"));
        assertEquals(USER_NAME, sent.getString("userName"));
        assertEquals("设备台账-停用", sent.getJSONObject("params").getString("reason"));

        // An unknown id makes the whole call fail with the expected message.
        assertEquals("信息修改失败！", postParams("/init/equipment/updateByEnableState", "ids", Long.MAX_VALUE, "enableState", true).getString("message"));
    }

    @Test
    void getDeviceByEquipmentAnswersItsDeviceType() throws Exception {
        tree();
        long id = equipment("A");
        JSONObject device = get("/init/equipment/getDeviceByEquipment/" + id).getJSONObject("data");
        assertEquals(deviceId, device.getLongValue("id"));
        assertEquals("炉型" + tag, device.getString("name"));
    }

    /**
     * Builds an in-memory xlsx with one sheet, putting rows[r][c] as a string in row r, cell c.
     * The try-with-resources block closes both the workbook and the stream after the bytes are
     * taken.
     */
    private static byte[] workbook(String[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    private JSONObject importFile(String name, byte[] content) throws Exception {
        // Sends the bytes as the multipart part "file" with the given file name and no content
        // type. The .txt case below shows the name takes part in whether the upload is accepted.
        return call(MockMvcRequestBuilders.multipart("/init/equipment/import").file(new MockMultipartFile("file", name, null, content)));
    }

    @Test
    void importSavesEachRowAndUpdatesTheRowOfAKnownCode() throws Exception {
        tree();
        long existing = equipment("A");
        // A header row and two data rows. The second data row reuses A's code with a new name and
        // a device type name that does not exist.
        byte[] file = workbook(
                new String[]{"编号", "名称", "查询编号", "设备类型", "系列", "x", "分区", "y"},
                new String[]{"1", "导入" + tag, "N" + tag, "炉型" + tag, pq, "", ws, ""},
                new String[]{"2", "改名" + tag, "A" + tag, "无此类型" + tag, pq, "", ws, ""});
        assertEquals("设备导入成功！", importFile("设备.xlsx", file).getString("data"));

        JSONObject added = byCode("N" + tag);
        assertEquals("导入" + tag, added.getString("name"));
        assertEquals(deviceId, added.getJSONObject("device").getLongValue("id"));
        assertEquals(ws, added.getString("area"));
        JSONObject known = byCode("A" + tag);
        assertEquals(existing, known.getLongValue("id"), "a known code updates that row instead of adding one");
        assertEquals("改名" + tag, known.getString("name"));
        assertNull(known.get("device"), "an unknown device name leaves the device empty");
        assertEquals(2, get("/init/equipment/listAll", "search_EQ_series", pq).getJSONArray("data").size(), "the header row is not saved");

        // The same bytes under a .txt name are refused, as is a workbook holding only a header
        // row.
        assertEquals("设备上传失败！", importFile("设备.txt", file).getString("message"));
        assertEquals("设备上传失败！", importFile("空.xlsx", workbook(new String[]{"编号", "名称"})).getString("message"));
        postParams("/init/equipment/delete/" + existing); // leave no equipment without a device type behind
    }

    @Test
    void getSeriesDevicesGroupsByTheSeriesInCodeOrder() throws Exception {
        tree();
        // B is created before A, yet the group lists A first, so the order follows the code rather
        // than creation order.
        equipment("B");
        equipment("A");
        JSONObject result = get("/init/equipment/getSeriesDevices", "search_EQ_series", pq);
        assertEquals(1, result.getJSONArray("data").size());
        assertEquals(List.of("A" + tag, "B" + tag), seriesCodes(result));
    }

    @Test
    void getLjSeriesDevicesLeavesOutScheduledAndDisabledFurnaces() throws Exception {
        tree();
        long scheduled = equipment("A");
        long disabled = equipment("B");
        long finished = equipment("C");
        // A gets a schedule row with status 0 and C one with status 1. B is disabled through the
        // endpoint.
        jdbc.update("INSERT INTO plan_production_schedule (device_id, status) VALUES (?, 0)", scheduled);
        jdbc.update("INSERT INTO plan_production_schedule (device_id, status) VALUES (?, 1)", finished);
        postParams("/init/equipment/updateByEnableState", "ids", disabled, "enableState", false);

        // With status true only C remains. With status false, A and C appear and the disabled B is
        // still left out.
        assertEquals(List.of("C" + tag), seriesCodes(get("/init/equipment/getLjSeriesDevices", "status", true)));
        assertEquals(List.of("A" + tag, "C" + tag), sortedCodes(get("/init/equipment/getLjSeriesDevices", "status", false)));
    }

    @Test
    void getLjSeriesDeviceListFiltersOnTheEnableStateWhenGiven() throws Exception {
        tree();
        equipment("A");
        long disabled = equipment("B");
        postParams("/init/equipment/updateByEnableState", "ids", disabled, "enableState", false);

        // Without status both rows appear; status false keeps only the disabled B.
        assertEquals(List.of("A" + tag, "B" + tag), sortedCodes(get("/init/equipment/getLjSeriesDeviceList")));
        assertEquals(List.of("B" + tag), seriesCodes(get("/init/equipment/getLjSeriesDeviceList", "status", false)));
    }

    @Test
    void getFbSeriesDevicesListsSquaringMachinesWithoutSchedule() throws Exception {
        tree();
        // Creates a category 3 type at the top level and makes it deviceId, so A and B below are
        // created with that type.
        deviceId = device("开方型" + tag, 1, 3, 0);
        long scheduled = equipment("A");
        long finished = equipment("B");
        jdbc.update("INSERT INTO plan_fb_production_schedule (device_id, status) VALUES (?, 0)", scheduled);
        jdbc.update("INSERT INTO plan_fb_production_schedule (device_id, status) VALUES (?, 1)", finished);

        // A's schedule row with status 0 drops it when status is true; with status false both
        // appear.
        assertEquals(List.of("B" + tag), seriesCodes(get("/init/equipment/getFbSeriesDevices", "status", true)));
        assertEquals(List.of("A" + tag, "B" + tag), sortedCodes(get("/init/equipment/getFbSeriesDevices", "status", false)));
    }

    @Test
    void findSeriesAnswersTheSeriesOfACategory() throws Exception {
        tree();
        equipment("A");
        // The series of this test's equipment appears under category 1 and not under category 3.
        assertTrue(get("/init/equipment/findSeries", "category", 1).getJSONArray("data").contains(pq));
        assertFalse(get("/init/equipment/findSeries", "category", 3).getJSONArray("data").contains(pq));
    }

    @Test
    void getSeriesByAreaAnswersTheSeriesOfTheWorkshop() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        // A and B share the area, so the workshop's series list holds pq exactly once.
        assertEquals(List.of(pq), get("/init/equipment/getSeriesByArea", "area", ws).getJSONArray("data").toJavaList(String.class));
    }

    @Test
    void getSeriesByAndCategoryAndAreaMatchesBoth() throws Exception {
        tree();
        equipment("A");
        assertEquals(List.of(pq), get("/init/equipment/getSeriesByAndCategoryAndArea", "category", 1, "area", ws).getJSONArray("data").toJavaList(String.class));
        // The same workshop under category 3 has no series.
        assertTrue(get("/init/equipment/getSeriesByAndCategoryAndArea", "category", 3, "area", ws).getJSONArray("data").isEmpty());
    }

    @Test
    void getCodeByAndCategoryGroupsTheCategorysEquipment() throws Exception {
        tree();
        equipment("B");
        equipment("A");
        // B is created before A, and the group still lists A then B; category 3 yields no group
        // for pq.
        assertEquals(List.of("A" + tag, "B" + tag), seriesCodes(get("/init/equipment/getCodeByAndCategory", "category", 1)));
        assertTrue(seriesCodes(get("/init/equipment/getCodeByAndCategory", "category", 3)).isEmpty());
    }

    @Test
    void findAllSeriesHoldsEachSeriesOnce() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        JSONArray series = get("/init/equipment/findAllSeries").getJSONArray("data");
        // indexOf equal to lastIndexOf means pq occurs at most once, and contains confirms it
        // occurs.
        assertEquals(series.indexOf(pq), series.lastIndexOf(pq));
        assertTrue(series.contains(pq));
    }

    @Test
    void findByModelIdMatchesModelAndDeviceType() throws Exception {
        tree();
        long id = equipment("A");
        // A match needs both the process node and the device type. The area node finds nothing,
        // since the equipment hangs on the process node.
        JSONArray found = get("/init/equipment/findByModelId", "modelId", procId, "deviceId", deviceId).getJSONArray("data");
        assertEquals(1, found.size());
        assertEquals(id, found.getJSONObject(0).getLongValue("id"));
        assertTrue(get("/init/equipment/findByModelId", "modelId", pqId, "deviceId", deviceId).getJSONArray("data").isEmpty());
    }

    @Test
    void findEquipmentByModelIdFiltersModelsStateAndCategory() throws Exception {
        tree();
        equipment("A");
        long disabled = equipment("B");
        postParams("/init/equipment/updateByEnableState", "ids", disabled, "enableState", false);

        // Model ids go comma-separated. Status true with category 1 leaves only the enabled A;
        // status false alone gives the disabled B; category 3 gives none.
        JSONArray found = get("/init/equipment/findEquipmentByModelId", "factoryModelId", procId + "," + pqId, "status", true, "category", 1).getJSONArray("data");
        assertEquals(1, found.size());
        assertEquals("A" + tag, found.getJSONObject(0).getString("code"));
        assertEquals(1, get("/init/equipment/findEquipmentByModelId", "factoryModelId", procId, "status", false).getJSONArray("data").size());
        assertTrue(get("/init/equipment/findEquipmentByModelId", "factoryModelId", procId, "status", true, "category", 3).getJSONArray("data").isEmpty());
    }

    @Test
    void getByCodeAnswersTheEquipment() throws Exception {
        tree();
        long id = equipment("A");
        assertEquals(id, byCode("A" + tag).getLongValue("id"));
        // An unknown code answers with null data.
        assertNull(byCode("none" + tag));
    }

    @Test
    void getByCodeDtoCarriesTheDeviceType() throws Exception {
        tree();
        equipment("A");
        JSONObject dto = get("/init/equipment/getByCodeDto", "equipmentCode", "A" + tag).getJSONObject("data");
        assertEquals("名A" + tag, dto.getString("name"));
        assertEquals(deviceId, dto.getLongValue("deviceId"));
        assertEquals("炉型" + tag, dto.getString("deviceName"));
    }

    @Test
    void findByDeviceIdAnswersTheTypesEquipment() throws Exception {
        tree();
        equipment("A");
        equipment("B");
        // Both rows of the type are found, and each carries the series from the model tree.
        JSONArray found = get("/init/equipment/findByDeviceId", "deviceId", deviceId).getJSONArray("data");
        assertEquals(2, found.size());
        assertEquals(pq, found.getJSONObject(0).getString("series"));
    }
}

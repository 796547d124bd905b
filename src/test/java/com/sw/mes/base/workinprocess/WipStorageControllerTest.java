/*
 * Drives the /wipStorage endpoints over a real route. route() builds two factory-model processes
 * and a two-step path joined by line L1. order() inserts a processing order straight into
 * plan_processing_order and, when given a station status, creates its first station at 拉晶 and
 * links the order to it through wip_storage_id. The station tests call selectStation, outStation
 * and exitStation, then check the station rows, the order status and the ProcessLog text those
 * moves leave. The report tests seed wip_process_info, wip_process_detailed_info and the /yb
 * payloads through jdbc and stub. route() must run before order(), which reads pathId and
 * generalId.
 */
package com.sw.mes.base.workinprocess;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The station jobs run on a path of two processes: 拉晶 (a general station and the start point)
 * and 圆棒检验 (the system station YBJY), joined by the line labelled L1. Processing orders are
 * inserted (no endpoint makes them) and put at a station made through /wipStorage/create.
 */
class WipStorageControllerTest extends ApiTest {

    /**
     * Writes the rows no endpoint here makes: orders, report-view rows and the wip_storage_id
     * link.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Suffix for codes and names so one test's rows stay apart from another's. Each test method
     * gets a new instance and therefore a fresh call to unique.
     */
    private final String s = unique("W");
    /**
     * These three fields are set only by route(), so they stay zero or null in tests that never
     * call it.
     */
    private int generalId;
    private String systemName;
    private int pathId;

    // ---- fixture ----

    private JSONObject factoryModel(String name, String code, String nodeType) throws Exception {
        // Looks the model up by code and creates it only when none is found, then reads it back
        // from listAll either way. As a result the shared YBJY node is created at most once, while
        // the 拉晶 node gets a new code in each test.
        JSONArray found = get("/factoryModel/listAll", "search_EQ_code", code).getJSONArray("data");
        if (found.isEmpty()) {
            Map<String, Object> model = new HashMap<>();
            model.put("parentId", 0);
            model.put("name", name);
            model.put("code", code);
            model.put("typeKey", "process");
            model.put("nodeType", nodeType);
            model.put("enable", true);
            assertEquals(200, postJson("/factoryModel/create", model).getIntValue("code"));
            found = get("/factoryModel/listAll", "search_EQ_code", code).getJSONArray("data");
        }
        return found.getJSONObject(0);
    }

    /**
     * One step of a path. uuid is the key that flow lines (lineFrom, lineTo) and station rows use
     * to name the step, and start marks the step where orders begin.
     */
    private static Map<String, Object> pathProcess(int processId, String name, String uuid, boolean start) {
        Map<String, Object> process = new HashMap<>();
        process.put("processId", processId);
        process.put("processName", name);
        process.put("processUuid", uuid);
        process.put("isSchedule", false);
        process.put("startPoint", start);
        process.put("isNeedsDevice", false);
        return process;
    }

    private void route() throws Exception {
        // 拉晶 is a GENERAL_MODEL under a per-test code, while 圆棒检验 uses the fixed code YBJY as a
        // SYSTEM_MODEL. exitStation refuses general stations, so stepping back has to start from
        // the system one.
        generalId = factoryModel("拉晶" + s, "LJ" + s, "GENERAL_MODEL").getIntValue("id");
        JSONObject system = factoryModel("圆棒检验", "YBJY", "SYSTEM_MODEL");
        // The name is read from the returned row, because an existing YBJY row may carry a
        // different name.
        systemName = system.getString("name");
        Map<String, Object> line = new HashMap<>();
        // The only flow line runs from uA to uB under label L1, which is the label outStation is
        // given to pick it.
        line.put("lineFrom", "uA" + s);
        line.put("lineTo", "uB" + s);
        line.put("label", "L1");
        Map<String, Object> path = new HashMap<>();
        path.put("code", "P" + s);
        path.put("name", "路径" + s);
        path.put("pathProcesses", Arrays.asList(pathProcess(generalId, "拉晶" + s, "uA" + s, true),
                pathProcess(system.getIntValue("id"), "圆棒检验", "uB" + s, false)));
        path.put("flowLines", Arrays.asList(line));
        assertEquals(200, postJson("/pathv2/create", path).getIntValue("code"));
        // pathId is looked up through listAll by the path's code.
        pathId = get("/pathv2/listAll", "search_EQ_code", "P" + s).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /**
     * Builds a station body with device EQ1 and weight 12.5. processId, processName and uuid are
     * whatever the caller passes.
     */
    private Map<String, Object> station(String code, Integer processId, String processName, String uuid, int status) {
        Map<String, Object> station = new HashMap<>();
        station.put("processingOrderCode", code);
        station.put("processId", processId);
        station.put("processName", processName);
        station.put("processUuid", uuid);
        station.put("equipmentCode", "EQ1");
        station.put("weight", 12.5);
        station.put("status", status);
        return station;
    }

    /** An order of the path with the given status; with a station status it stands at 拉晶. */
    private String order(String suffix, int orderStatus, Integer stationStatus) throws Exception {
        String code = s + suffix;
        long orderId = PlanProcessingOrderControllerTest.insertOrder(jdbc, code, orderStatus, 3, 0L, pathId);
        if (stationStatus != null) {
            Map<String, Object> station = station(code, generalId, "拉晶" + s, "uA" + s, stationStatus);
            station.put("processingOrderId", orderId);
            assertEquals(200, postJson("/wipStorage/create", station).getIntValue("code"));
            // Writes the id of the new station into the order's wip_storage_id. The station is
            // taken as the last listAll row for the code, so it must be the only or newest station
            // of that order.
            jdbc.update("UPDATE plan_processing_order SET wip_storage_id = ? WHERE id = ?", lastStation(code).getLongValue("id"), orderId);
        }
        return code;
    }

    private JSONArray stations(String code) throws Exception {
        return get("/wipStorage/listAll", "search_EQ_processingOrderCode", code).getJSONArray("data");
    }

    /**
     * Takes the last row, so it assumes oldest-first order. With no stations, rows.size() - 1 is
     * -1 and the lookup throws.
     */
    private JSONObject lastStation(String code) throws Exception {
        JSONArray rows = stations(code);
        return rows.getJSONObject(rows.size() - 1);
    }

    /**
     * Returns the order's whole log list as JSON text, so tests can search it with contains and
     * print it when an assertion fails.
     */
    private String logs(String code) throws Exception {
        return get("/ProcessLog/listAll", "search_EQ_processingOrderCode", code).getJSONArray("data").toJSONString();
    }

    private int orderStatus(String code) {
        // Reads the order status from the table directly. queryForObject throws when no order has
        // the code.
        return jdbc.queryForObject("SELECT status FROM plan_processing_order WHERE code = ?", Integer.class, code);
    }

    private static int number() {
        // Gives the remainder of nanoTime modulo one billion, which always fits an int. It is used
        // for process and crystal ids meant to differ from other rows' ids.
        return (int) (System.nanoTime() % 1_000_000_000);
    }

    /** A row of wip_process_detailed_info (a view of other services). */
    private void detailedInfo(String orderCode, String processName, String code, int status, String weight, String overtime, String message) {
        // Fixes process_id at 2, device_code at EQ1 and the code column at M1, puts the code
        // argument in processing_order_code, and sets create_time one minute in the past. A null
        // overtime is stored as NULL rather than parsed.
        jdbc.update("INSERT INTO wip_process_detailed_info (process_id, process_name, processing_order_code, order_code, device_code, code, status, weight, overtime, message, create_time) "
                        + "VALUES (?, ?, ?, ?, 'EQ1', 'M1', ?, ?, ?, ?, ?)",
                2, processName, code, orderCode, status, new BigDecimal(weight), overtime == null ? null : new BigDecimal(overtime), message,
                new Timestamp(System.currentTimeMillis() - 60_000));
    }

    /** Two painted sections in the YB stand-in: a 截断 row (crystal type 2) and a 方棒 row (type 1). */
    private String processInfoRows() throws Exception {
        // Three rows share orderCode. -JD waits at 截断 (status 0), while -YB and -YC have entered
        // 圆棒检验 (status 1). -YB carries the message 超出45天, and -YC has no overtime or message.
        String orderCode = "WO" + s;
        detailedInfo(orderCode, "截断", s + "-JD", 0, "10", "1.5", "超出3天");
        detailedInfo(orderCode, "圆棒检验", s + "-YB", 1, "8", "40", "超出45天");
        detailedInfo(orderCode, "圆棒检验", s + "-YC", 1, "8", null, null);
        // The shared crystal id joins the line-detail entry for -JD to the crystal payload. The
        // report tests therefore expect -JD alone to get specs SP+s and length 123.5.
        int crystal = number();
        stub("/yb/_paintingLineDetail", JSON.parseArray("[{\"id\":" + number() + ",\"no\":\"" + s + "-JD\",\"crystalId\":" + crystal + ",\"crystalType\":2,\"length\":123.5}]"));
        stub("/yb/_crystal", JSON.parseObject("{\"id\":" + crystal + ",\"specs\":\"SP" + s + "\"}"));
        return orderCode;
    }

    /**
     * Returns the first row whose field equals value and fails with the whole list otherwise. This
     * lets tests ignore the order of rows.
     */
    private static JSONObject rowOf(JSONArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(value + " not in " + rows);
    }

    // ---- CRUD ----

    @Test
    void createThenGetGivesTheStation() throws Exception {
        // processId 1 and uuid u1 need no route, because plain CRUD does not check them.
        assertEquals(200, postJson("/wipStorage/create", station(s, 1, "拉晶", "u1", 1)).getIntValue("code"));
        JSONObject station = get("/wipStorage/" + lastStation(s).getLongValue("id")).getJSONObject("data");
        assertEquals("拉晶", station.getString("processName"));
        assertEquals(1, station.getIntValue("status"));
        assertEquals("EQ1", station.getString("equipmentCode"));
    }

    @Test
    void listByPageAndListAllFilterAndPage() throws Exception {
        // Creates stations at statuses 0, 1 and 2. search_LT_status 2 keeps the two below 2, and
        // the page of size 2 still reports a total of 3.
        for (int status = 0; status < 3; status++) {
            postJson("/wipStorage/create", station(s, 1, "拉晶", "u1", status));
        }
        assertEquals(2, get("/wipStorage/listAll", "search_EQ_processingOrderCode", s, "search_LT_status", 2).getJSONArray("data").size());
        JSONObject page = get("/wipStorage/listByPage", "page", 1, "rows", 2, "search_EQ_processingOrderCode", s).getJSONObject("data");
        assertEquals(3, page.getLongValue("total"));
        assertEquals(2, page.getJSONArray("rows").size());
    }

    @Test
    void updateChangesOnlyTheFieldsSent() throws Exception {
        postJson("/wipStorage/create", station(s, 1, "拉晶", "u1", 1));
        long id = lastStation(s).getLongValue("id");
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        // Only status is sent, and processName has to keep its 拉晶 value.
        change.put("status", 2);
        assertEquals(200, postJson("/wipStorage/update", change).getIntValue("code"));
        JSONObject station = get("/wipStorage/" + id).getJSONObject("data");
        assertEquals(2, station.getIntValue("status"));
        assertEquals("拉晶", station.getString("processName"));
    }

    @Test
    void deleteRemovesTheStation() throws Exception {
        postJson("/wipStorage/create", station(s, 1, "拉晶", "u1", 1));
        long id = lastStation(s).getLongValue("id");
        assertEquals(200, postParams("/wipStorage/delete", "ids", id).getIntValue("code"));
        assertEquals("该在制品不存在", get("/wipStorage/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        assertEquals(400, get("/wipStorage/" + Integer.MAX_VALUE).getIntValue("code"));
        assertEquals("id不能为空", postJson("/wipStorage/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Long.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/wipStorage/update", missing).getString("message"));
        // No order has code s, so each of the three station calls must name it in its own wording.
        assertEquals("【" + s + "】工单号不存在", get("/wipStorage/selectStation", "processingOrderCode", s).getString("message"));
        assertEquals("工单号【" + s + "】不存在", get("/wipStorage/outStation", "processingOrderCode", s).getString("message"));
        assertEquals("编号【" + s + "】不存在", get("/wipStorage/exitStation", "processingOrderCode", s).getString("message"));
        assertEquals("当前工序在系统中不存在", get("/wipStorage/getHistoricalProcessData", "processId", Integer.MAX_VALUE).getString("message"));
    }

    // ---- reports ----

    @Test
    void listByProcessNameListsTheStationsNotYetLeft() throws Exception {
        // Creates three stations at one process, with statuses 0, 1 and 2. Only status 2 has left,
        // so the report must count the other two.
        String process = "工序" + s;
        for (int status = 0; status < 3; status++) {
            Map<String, Object> station = station(s + "-" + status, 1, process, "u1", status);
            postJson("/wipStorage/create", station);
        }
        JSONObject page = get("/wipStorage/listByProcessName", "processName", process, "page", 1, "rows", 10).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        // -1 was created after -0, so newest-first ordering puts it on top.
        assertEquals(s + "-1", rows.getJSONObject(0).getString("processingOrderCode"), "newest first");
        assertEquals(s + "-0", rows.getJSONObject(1).getString("processingOrderCode"));
        assertEquals("EQ1", rows.getJSONObject(0).getString("deviceCode"));
    }

    @Test
    void getAllProcessPutsTheTotalsFirst() throws Exception {
        // Inserts two rows under ids id and id+1. The first has weight_sum NULL, which the
        // endpoint must answer as 0, and the second has 4.
        int id = number();
        jdbc.update("INSERT INTO wip_process_info (process_id, process_name, counts, weight, weight_sum, inprocess_limit) VALUES (?, ?, 2, 1.004, NULL, 5), (?, ?, 3, 2.002, 4, 6)",
                id, "拉晶" + s, id + 1, "圆棒检验" + s);
        JSONArray rows = get("/wipStorage/getAllProcess").getJSONArray("data");
        JSONObject total = rows.getJSONObject(0);
        assertEquals("全部", total.getString("processName"));
        int counts = 0;
        BigDecimal weight = BigDecimal.ZERO;
        // Row 0 is the 全部 total, so the sums start at row 1 and include rows left by other tests.
        // The total's weight equals that sum rounded half-up to two places; for these two rows
        // alone, 1.004 + 2.002 = 3.006 gives 3.01.
        for (int i = 1; i < rows.size(); i++) {
            counts += rows.getJSONObject(i).getIntValue("counts");
            weight = weight.add(rows.getJSONObject(i).getBigDecimal("weight"));
        }
        assertEquals(counts, total.getIntValue("counts"));
        assertEquals(weight.setScale(2, RoundingMode.HALF_UP), total.getBigDecimal("weight"));
        JSONObject mine = rowOf(rows, "processName", "拉晶" + s);
        assertEquals(0, mine.getBigDecimal("weightSum").signum(), "a null weightSum is answered as 0");
    }

    @Test
    void getProcessInfoGivesTheStationsWithTheYbLineDetails() throws Exception {
        String orderCode = processInfoRows();
        JSONObject page = get("/wipStorage/getProcessInfo", "orderCode", orderCode, "page", 1, "rows", 10).getJSONObject("data");
        // Of the three rows, -YB with 超出45天 is dropped, leaving -JD and -YC.
        assertEquals(2, page.getLongValue("total"), "the row 45 days over its limit is left out");
        JSONArray rows = page.getJSONArray("rows");
        JSONObject cut = rowOf(rows, "processingOrderCode", s + "-JD");
        assertEquals("截断待进站", cut.getString("processState"));
        assertEquals("SP" + s, cut.getString("specs"));
        // length comes from the line-detail payload rather than from the table.
        assertEquals("123.5", cut.getString("length"));
        // compareTo ignores scale, so 10 and 10.00 both pass.
        assertEquals(0, cut.getBigDecimal("weight").compareTo(BigDecimal.TEN), "a 截断 section of crystal type 2 keeps its weight");
        JSONObject other = rowOf(rows, "processingOrderCode", s + "-YC");
        assertEquals("圆棒检验已进站", other.getString("processState"));
        // -YC matches no line-detail entry, so it gets no specs.
        assertNull(other.getString("specs"));
        // Filtering by processingOrderCode alone, without orderCode, must also find exactly the
        // -JD row.
        assertEquals(1, get("/wipStorage/getProcessInfo", "processingOrderCode", s + "-JD").getJSONObject("data").getLongValue("total"));
    }

    @Test
    void exportProcessInfoWritesTheStationsToAnExcelSheet() throws Exception {
        String orderCode = processInfoRows();
        // The reply is a file, so mvc is called directly instead of going through the JSON
        // helpers.
        MockHttpServletResponse response = mvc.perform(MockMvcRequestBuilders.get("/wipStorage/exportProcessInfo").param("orderCode", orderCode))
                .andReturn().getResponse();
        assertEquals(200, response.getStatus());
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(response.getContentAsByteArray())).sheet().headRowNumber(0).doReadSync();
        // Row 0 is the header because headRowNumber is 0.
        assertEquals(3, rows.size(), "a header and the two stations");
        assertEquals("加工站点", rows.get(0).get(0));
        // Column 1 holds the order code and column 7 the specs. -JD (overtime 1.5) sorts before
        // -YC (no overtime).
        assertEquals(s + "-JD", rows.get(1).get(1), "ordered by overtime, longest first");
        assertEquals("SP" + s, rows.get(1).get(7));
        assertEquals(s + "-YC", rows.get(2).get(1));
    }

    @Test
    void getHistoricalProcessDataSumsTheMonthsOfOneProcessOrAll() throws Exception {
        route();
        // Two rows fall in the later month (counts 3 and 2, weights 1.5 and 1) and one in the
        // earlier month (7 and 1). The endpoint must merge each month's rows, giving 5 and 2.5 for
        // the later month, and list months oldest first.
        String[][] history = {{"2024-05", "3", "1.5"}, {"2024-05", "2", "1"}, {"2024-04", "7", "1"}};
        for (String[] month : history) {
            Map<String, Object> row = new HashMap<>();
            row.put("processId", generalId);
            row.put("statisticsMonth", month[0]);
            row.put("counts", Integer.valueOf(month[1]));
            row.put("weight", new BigDecimal(month[2]));
            assertEquals(200, postJson("/wipStorageHistory/create", row).getIntValue("code"));
        }
        JSONObject data = get("/wipStorage/getHistoricalProcessData", "processId", generalId).getJSONObject("data");
        // The title joins the process name and its factory-model code with a dash.
        assertEquals("往月【拉晶" + s + "-LJ" + s + "】站点累计", data.getString("title"));
        JSONArray months = data.getJSONArray("historicalProcessDataDetailDtos");
        assertEquals(2, months.size());
        assertEquals("2024-04", months.getJSONObject(0).getString("statisticsMonth"));
        assertEquals(5, months.getJSONObject(1).getIntValue("counts"));
        assertEquals(0, months.getJSONObject(1).getBigDecimal("weight").compareTo(new BigDecimal("2.5")));
        // Without processId the sums cover all processes, and the title says 全部.
        assertEquals("往月【全部】站点累计", get("/wipStorage/getHistoricalProcessData").getJSONObject("data").getString("title"));
    }

    // ---- stations ----

    @Test
    void selectStationGivesTheCurrentStation() throws Exception {
        route();
        // The order is in process (status 1) and its station at 拉晶 has been entered (status 1).
        String code = order("-A", 1, 1);
        JSONObject result = get("/wipStorage/selectStation", "processingOrderCode", code);
        assertEquals(200, result.getIntValue("code"), result.getString("message"));
        JSONObject data = result.getJSONObject("data");
        // nodeCode is the factory-model code of the station's process, LJ+s for 拉晶.
        assertEquals("LJ" + s, data.getString("nodeCode"));
        assertEquals(1, data.getIntValue("status"));
        assertEquals("EQ1", data.getString("equipmentCode"));
        assertEquals("uA" + s, data.getString("processUuid"));
    }

    @Test
    void outStationMovesEachOrderAlongTheLabelledLine() throws Exception {
        route();
        String first = order("-A", 1, 1);
        String second = order("-B", 1, 1);
        // Both orders go in one comma-separated parameter, and the label L1 picks the line toward
        // 圆棒检验.
        JSONObject result = get("/wipStorage/outStation", "processingOrderCode", first + "," + second, "flowLineLable", "L1");
        assertEquals(200, result.getIntValue("code"), result.getString("message"));
        for (String code : new String[]{first, second}) {
            JSONArray rows = stations(code);
            // Each order ends with two stations: the one it left, now at status 2 with the user's
            // name, and a new one whose parentId points back to it.
            assertEquals(2, rows.size());
            JSONObject left = rows.getJSONObject(0);
            JSONObject next = rows.getJSONObject(1);
            assertEquals(2, left.getIntValue("status"));
            assertEquals(USER_NAME, left.getString("outUserName"));
            assertEquals(0, next.getIntValue("status"), "the next station waits for its in-station");
            assertEquals("uB" + s, next.getString("processUuid"));
            assertEquals(systemName, next.getString("processName"));
            assertEquals(left.getLongValue("id"), next.getLongValue("parentId"));
            // selectStation now answers from the new station, which shows the move reached the
            // system node.
            assertEquals("YBJY", get("/wipStorage/selectStation", "processingOrderCode", code).getJSONObject("data").getString("nodeCode"));
            assertTrue(logs(code).contains("【拉晶" + s + "】工序出站，进入【" + systemName + "】工序待进站"), logs(code));
        }
    }

    @Test
    void exitStationStepsBackToTheStationBefore() throws Exception {
        route();
        String code = order("-A", 1, 1);
        get("/wipStorage/outStation", "processingOrderCode", code, "flowLineLable", "L1");
        // before is the id of the 拉晶 station, which should survive the step back.
        long before = stations(code).getJSONObject(0).getLongValue("id");

        JSONObject result = get("/wipStorage/exitStation", "processingOrderCode", code);
        assertEquals(200, result.getIntValue("code"), result.getString("message"));
        JSONArray rows = stations(code);
        // Stepping back deletes the 圆棒检验 row, then sets the 拉晶 row back to status 1 and clears its
        // outUserName.
        assertEquals(1, rows.size(), "the station at 圆棒检验 is removed");
        assertEquals(before, rows.getJSONObject(0).getLongValue("id"));
        assertEquals(1, rows.getJSONObject(0).getIntValue("status"), "the station before is entered again");
        assertNull(rows.getJSONObject(0).getString("outUserName"));
        assertEquals("LJ" + s, get("/wipStorage/selectStation", "processingOrderCode", code).getJSONObject("data").getString("nodeCode"));
        assertTrue(logs(code).contains("退至上站"), logs(code));
    }

    // ---- rules ----

    @Test
    void selectStationChecksTheOrderAndItsStation() throws Exception {
        route();
        // An order still at status 0 with no station answers 400 with a prompt naming the start
        // process.
        JSONObject waiting = get("/wipStorage/selectStation", "processingOrderCode", order("-W", 0, null));
        assertEquals(400, waiting.getIntValue("code"));
        assertTrue(waiting.getString("message").contains("是否进入【拉晶" + s + "】工序开始加工"), waiting.getString("message"));

        // An in-process order that has no station is reported as a data error.
        String noStation = order("-N", 1, null);
        assertEquals("【" + noStation + "】该工单为加工中状态，却没有加工站点信息，数据有误",
                get("/wipStorage/selectStation", "processingOrderCode", noStation).getString("message"));

        // An order at status 2 is refused, and the message names the status 加工完成.
        String done = order("-D", 2, 1);
        assertEquals("【" + done + "】该工单状态为：加工完成，不是加工中状态",
                get("/wipStorage/selectStation", "processingOrderCode", done).getString("message"));

        // The order is in process, but its station has not been entered (status 0).
        JSONObject notEntered = get("/wipStorage/selectStation", "processingOrderCode", order("-E", 1, 0)).getJSONObject("data");
        assertEquals(0, notEntered.getIntValue("status"));
        assertNull(notEntered.getString("equipmentCode"), "a station not yet entered answers no device");
    }

    @Test
    void outStationRefusesWrongStationsAndRoutesWithoutALabel() throws Exception {
        route();
        String waiting = order("-E", 1, 0);
        // A station at status 0 cannot be left.
        assertEquals("【" + waiting + "】该工单的拉晶" + s + "工序为待进站状态，无法操作出站",
                get("/wipStorage/outStation", "processingOrderCode", waiting).getString("message"));

        String code = order("-A", 1, 1);
        // L9 is not a label of any line out of 拉晶, so the call is refused.
        assertEquals("此工步，不存在于当前工步的下级工步中",
                get("/wipStorage/outStation", "processingOrderCode", code, "flowLineLable", "L9").getString("message"));
        // -1 answers 200, and the next assertions show it moves nothing.
        assertEquals(200, get("/wipStorage/outStation", "processingOrderCode", code, "flowLineLable", "-1").getIntValue("code"));
        assertEquals(1, stations(code).size(), "a refused or checking-only call moves nothing");
        assertEquals(1, stations(code).getJSONObject(0).getIntValue("status"));

        // No label and one outgoing line: that line is followed; isDirectIn 1 enters the next station at once.
        assertEquals(200, get("/wipStorage/outStation", "processingOrderCode", code, "isDirectIn", 1).getIntValue("code"));
        // The new station at uB is at status 1 rather than 0, because isDirectIn entered it at
        // once.
        assertEquals(1, lastStation(code).getIntValue("status"));
        assertEquals("uB" + s, lastStation(code).getString("processUuid"));
        assertTrue(logs(code).contains("工序自动进站"), logs(code));

        // "-2" ends the route: the order is done and its station left.
        assertEquals("出站成功，当前工艺已结束",
                get("/wipStorage/outStation", "processingOrderCode", code, "flowLineLable", "-2").getString("data"));
        // The order is now at status 2, the value /tools lists as 加工完成.
        assertEquals(2, orderStatus(code));
        assertEquals(2, lastStation(code).getIntValue("status"));
        // A second outStation is refused, because the last station has already been left.
        assertEquals("【" + code + "】该工单的" + systemName + "工序已是出站状态",
                get("/wipStorage/outStation", "processingOrderCode", code).getString("message"));
    }

    @Test
    void exitStationRefusesGeneralStationsAndOrdersNotInProcess() throws Exception {
        route();
        // The 拉晶 node is GENERAL_MODEL, so stepping back is refused and its single station stays.
        String atGeneral = order("-A", 1, 1);
        assertEquals("通用站点暂不支持退一站功能", get("/wipStorage/exitStation", "processingOrderCode", atGeneral).getString("message"));
        assertEquals(1, stations(atGeneral).size());

        String done = order("-D", 2, 1);
        // An order that is done (status 2) is refused before its station is looked at.
        assertEquals("当前加工完成【" + done + "】，不在加工中状态", get("/wipStorage/exitStation", "processingOrderCode", done).getString("message"));

        String noStation = order("-N", 1, null);
        // An in-process order without a station gets its own message.
        assertEquals("当前加工中【" + noStation + "】，无在制品信息", get("/wipStorage/exitStation", "processingOrderCode", noStation).getString("message"));
    }

    @Test
    void getProcessInfoWeighsSquareBarsByTheTheoreticalCoefficientOfTheirSpecs() throws Exception {
        Map<String, Object> theme = new HashMap<>();
        theme.put("name", "方棒理论重量系数");
        theme.put("value", "TheoreticalWeightCoefficientFb");
        // The create result is not checked, because a theme with this value may already exist. The
        // id is then read back by value.
        postJson("/dictionaryTheme/create", theme);
        int themeId = get("/dictionaryTheme/listAll", "search_EQ_value", "TheoreticalWeightCoefficientFb").getJSONArray("data").getJSONObject(0).getIntValue("id");
        Map<String, Object> item = new HashMap<>();
        item.put("themeId", themeId);
        // Adds an item named after this test's specs with value 3, which is the coefficient that
        // crystals of specs SQ+s should get.
        item.put("name", "SQ" + s);
        item.put("value", "3");
        item.put("enable", true);
        assertEquals(200, postJson("/dictionaryItem/create", item).getIntValue("code"));

        String orderCode = "WF" + s;
        // Adds -FB at 方棒检验 with a stored weight of 10, which the report is expected to replace.
        detailedInfo(orderCode, "方棒检验", s + "-FB", 1, "10", null, null);
        int crystal = number();
        // crystalType 1 with length 1000 is the case where the weight is worked out from length
        // and the coefficient.
        stub("/yb/_paintingLineDetail", JSON.parseArray("[{\"id\":" + number() + ",\"no\":\"" + s + "-FB\",\"crystalId\":" + crystal + ",\"crystalType\":1,\"length\":1000}]"));
        stub("/yb/_crystal", JSON.parseObject("{\"id\":" + crystal + ",\"specs\":\"SQ" + s + "\"}"));

        JSONObject row = get("/wipStorage/getProcessInfo", "orderCode", orderCode).getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        // 1000 / 3 = 333.333…, which the endpoint rounds up to 333.334. BigDecimal equals also
        // requires scale 3.
        assertEquals(new BigDecimal("333.334"), row.getBigDecimal("weight"), "1000 / 3, rounded up to 3 places");
        assertEquals("1000", row.getString("length"));
        assertEquals("SQ" + s, row.getString("specs"));
    }
}

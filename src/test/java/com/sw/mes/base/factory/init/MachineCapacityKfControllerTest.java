/*
 * Runs the squarer machine capacity endpoints: create, get, the paged list, the bulletin board,
 * water-line grouping, the free-machine list, batch create, update with its message to the EAP,
 * delete and refused input. Before each test, plant builds a plant under a per-run prefix with
 * equipments k1 and k2 on one device of category 3, and a category 1 furnace in the same area, so
 * code=prefix filters see only this run's equipment. capacity builds a full request body for one
 * equipment. create posts it and reads the new id back through byCode, which maps each equipment
 * code to its row from getPageList. One test writes to the schedule table directly through
 * JdbcTemplate to mark a squarer busy.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.factory.init.dao.DeviceDAO;
import com.sw.mes.base.factory.init.dao.EquipmentDAO;
import com.sw.mes.base.factory.init.dao.FactoryModelDao;
import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.entity.Equipment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MachineCapacityKfControllerTest extends ApiTest {

    @Autowired
    private FactoryModelDao factoryModels;
    @Autowired
    private DeviceDAO devices;
    @Autowired
    private EquipmentDAO equipments;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Each test instance has its own prefix, so equipment codes, and the specification taken from
     * the prefix, differ between tests.
     */
    private final String prefix = unique("KF");
    private MachineCapacityControllerTest.Plant plant;
    private Equipment k1;
    private Equipment k2;

    /**
     * Runs before every test, so each test starts with a new plant, new equipments and no capacity
     * rows for them.
     */
    @BeforeEach
    void plant() {
        plant = new MachineCapacityControllerTest.Plant(factoryModels, prefix);
        Device squarer = MachineCapacityControllerTest.device(devices, 3, prefix + "-开方");
        k1 = plant.equipment(equipments, squarer, prefix + "-1");
        k2 = plant.equipment(equipments, squarer, prefix + "-2");
        // A furnace in the same area, which the squarer lists must leave out.
        plant.equipment(equipments, MachineCapacityControllerTest.device(devices, 1, prefix + "-炉"), prefix + "-L");
    }

    /** The spec is unique to the run, so the water-line grouping sees this run's rows only. */
    private JSONObject capacity(Equipment equipment) {
        // The last nine characters of prefix serve as the specification, so the prefix must be at
        // least nine characters long or substring throws.
        return new JSONObject().fluentPut("equipmentId", equipment.getId()).fluentPut("conductionType", "P").fluentPut("specification", prefix.substring(prefix.length() - 9))
                .fluentPut("productRank", "A").fluentPut("dopant", "B").fluentPut("sideLength", new BigDecimal("210.5")).fluentPut("stickCount", 1)
                .fluentPut("ybProductGrade", "YA").fluentPut("productType", "FB").fluentPut("sideLengthRange", "210-211").fluentPut("rdlogo", false);
    }

    private int create(JSONObject capacity) throws Exception {
        assertEquals(200, postJson("/machineCapacityKf/create", capacity).getIntValue("code"));
        // Only k1 or k2 is ever passed in, so any equipmentId other than k1's is read as k2; the
        // id then comes from the listed row for that equipment code.
        return byCode().get(capacity.getLongValue("equipmentId") == k1.getId() ? k1.getCode() : k2.getCode()).getIntValue("id");
    }

    private Map<String, JSONObject> byCode() throws Exception {
        // A page of ten covers the three equipments under prefix. Collectors.toMap throws
        // IllegalStateException on a repeated equipment code, so this also checks that each
        // equipment has at most one row.
        JSONArray rows = get("/machineCapacityKf/getPageList", "page", 1, "rows", 10, "code", prefix).getJSONObject("data").getJSONArray("rows");
        return rows.stream().map(JSONObject.class::cast).collect(Collectors.toMap(r -> r.getString("equipmentCode"), r -> r));
    }

    @Test
    void createThenGetTakesTheCategoryFromTheDevice() throws Exception {
        // The category 9 in the request is ignored; the stored value, 3, comes from the device.
        int id = create(capacity(k1).fluentPut("category", 9));
        JSONObject found = get("/machineCapacityKf/" + id).getJSONObject("data");
        assertEquals(3, found.getIntValue("category"));
        assertEquals(k1.getCode(), found.getString("equipmentCode"));
        // compareTo ignores scale, so 210.5 and 210.50 count as equal.
        assertEquals(0, new BigDecimal("210.5").compareTo(found.getBigDecimal("sideLength")));
        assertEquals(USER_NAME, found.getString("createUserName"));
    }

    @Test
    void getPageListAndGetBulletinBoardDataFilterByTheEquipment() throws Exception {
        create(capacity(k1));
        create(capacity(k2));
        // area takes the workshop code; two rows match, and a page size of 1 returns just one of
        // them.
        JSONObject page = get("/machineCapacityKf/getPageList", "page", 1, "rows", 1, "code", prefix, "area", plant.workshop.getCode()).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // Category 1 is the furnace's, and the furnace has no capacity row, so nothing matches.
        assertEquals(0, get("/machineCapacityKf/getPageList", "page", 1, "rows", 10, "code", prefix, "category", 1).getJSONObject("data").getLongValue("total"));

        // The bulletin board takes the area code as series and one equipment code, so only k2's
        // row comes back.
        JSONObject board = get("/machineCapacityKf/getBulletinBoardData", "page", 1, "rows", 10, "code", k2.getCode(), "series", plant.area.getCode()).getJSONObject("data");
        assertEquals(1, board.getLongValue("total"));
        assertEquals(k2.getCode(), board.getJSONArray("rows").getJSONObject(0).getString("equipmentCode"));
    }

    @Test
    void getPageListForWaterLineManageGroupsTheSameProduct() throws Exception {
        create(capacity(k1));
        create(capacity(k2));
        String specification = capacity(k1).getString("specification");
        // Both rows have the same product fields, so the grouping merges them into one row that
        // keeps the side length range.
        JSONObject page = get("/machineCapacityKf/getPageListForWaterLineManage", "page", 1, "rows", 10, "specification", specification).getJSONObject("data");
        assertEquals(1, page.getJSONArray("rows").size(), "two machines making one product give one row");
        assertEquals("210-211", page.getJSONArray("rows").getJSONObject(0).getString("sideLengthRange"));
        // A dopant of Ga matches neither row, so the grouping returns no rows.
        assertEquals(0, get("/machineCapacityKf/getPageListForWaterLineManage", "page", 1, "rows", 10, "specification", specification, "dopant", "Ga")
                .getJSONObject("data").getJSONArray("rows").size());
    }

    @Test
    void freeKfMachineCapacityLeavesOutBusySquarersAndOtherCategories() throws Exception {
        create(capacity(k1));
        // A schedule row with status 0 for k2 marks it busy, so of the squarers only k1 is
        // expected; the furnace is left out by its category.
        jdbc.update("INSERT INTO plan_fb_production_schedule (device_id, status) VALUES (?, 0)", k2.getId());
        JSONObject page = postParams("/machineCapacityKf/freeKfMachineCapacity", "page", 1, "rows", 10, "area", plant.workshop.getCode()).getJSONObject("data");
        JSONArray rows = page.getJSONArray("rows");
        // The rows JSON is the failure message, so a wrong total shows which equipment came back.
        assertEquals(1, page.getLongValue("total"), rows.toJSONString());
        assertEquals(k1.getCode(), rows.getJSONObject(0).getString("equipmentCode"));
        assertEquals("P", rows.getJSONObject(0).getString("conductionType"));
    }

    @Test
    void batchCreateAddsOrOverwritesEachEquipmentsCapacity() throws Exception {
        int old = create(capacity(k1));
        // equipmentIds mixes k1, which already has a row, a null, an id no equipment has, and k2;
        // the single equipmentId is cleared so only the list applies.
        JSONObject batch = capacity(k1).fluentPut("equipmentId", null).fluentPut("equipmentIds", Arrays.asList(k1.getId(), null, Long.MAX_VALUE, k2.getId()))
                .fluentPut("conductionType", "N").fluentPut("dopant", "Ga");
        assertEquals(200, postJson("/machineCapacityKf/batchCreate", batch).getIntValue("code"));
        Map<String, JSONObject> rows = byCode();
        // Two rows result: the null id and the unknown id add nothing.
        assertEquals(2, rows.size());
        // k1's existing row is overwritten in place and keeps its id, rather than a second row
        // being added.
        assertEquals(old, rows.get(k1.getCode()).getIntValue("id"), "the equipment keeps its one row");
        assertEquals("N", rows.get(k1.getCode()).getString("conductionType"));
        assertEquals("YA", rows.get(k1.getCode()).getString("ybProductGrade"));
        assertEquals("Ga", rows.get(k2.getCode()).getString("dopant"));
        // k2's new row takes category 3 from its device, as a single create does.
        assertEquals(3, rows.get(k2.getCode()).getIntValue("category"));
    }

    @Test
    void updateSavesAndSendsTheSpecToTheEap() throws Exception {
        int id = create(capacity(k1));
        // The change sends only these fields; the other stored values must survive.
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("specification", "230").fluentPut("sideLength", 230).fluentPut("conductionType", "N");
        assertEquals(200, postJson("/machineCapacityKf/update", change).getIntValue("code"));
        JSONObject updated = get("/machineCapacityKf/" + id).getJSONObject("data");
        assertEquals("230", updated.getString("specification"));
        assertEquals("B", updated.getString("dopant"), "fields left out keep their values");
        assertEquals(USER_NAME, updated.getString("updateUserName"));

        // Out of the records returned by received("eap"), picks the one whose body names k1's code
        // as equipNo.
        JSONObject sent = received("eap").stream().map(JSONObject.class::cast)
                .filter(r -> k1.getCode().equals(r.getJSONObject("body").getString("equipNo"))).findFirst().get().getJSONObject("body");
        // The message joins the new spec, type and side length with dopant, grade and stick count
        // kept from the stored row, so the merged record is sent, not just the changed fields.
        assertEquals("230", sent.getString("spec"));
        assertEquals("N", sent.getString("pnType"));
        assertEquals("B", sent.getString("doPant"));
        assertEquals(0, new BigDecimal("230").compareTo(sent.getBigDecimal("sideLen")));
        assertEquals("YA", sent.getString("ybProductGrade"));
        assertEquals(1, sent.getIntValue("stickCount"));
    }

    @Test
    void deleteRemovesTheRow() throws Exception {
        int id = create(capacity(k1));
        assertEquals(200, postParams("/machineCapacityKf/delete", "ids", id).getIntValue("code"));
        // After delete, a fetch by the same id returns the not-found message.
        assertEquals("该设备加工能力不存在", get("/machineCapacityKf/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create(capacity(k1));
        // A second create for an equipment that already has a row is refused.
        assertEquals("该设备已配置加工能力", postJson("/machineCapacityKf/create", capacity(k1)).getString("message"));
        // An equipment id with no equipment behind it and a null equipment id each give their own
        // message.
        assertEquals("设备信息不存在", postJson("/machineCapacityKf/create", capacity(k1).fluentPut("equipmentId", Long.MAX_VALUE)).getString("message"));
        assertEquals("设备Id，不能为空", postJson("/machineCapacityKf/create", capacity(k1).fluentPut("equipmentId", null)).getString("message"));
        // A null productRank fails with code 400, and the message names the product_rank column.
        JSONObject noRank = postJson("/machineCapacityKf/create", capacity(k2).fluentPut("productRank", null));
        assertEquals(400, noRank.getIntValue("code"));
        assertTrue(noRank.getString("message").contains("product_rank"), noRank.getString("message"));
        // None of the refused creates added a row; only k1's first row exists.
        assertEquals(1, byCode().size());
        // batchCreate without equipmentIds is refused even though the body is otherwise complete.
        assertEquals("设备id集合不能为空", postJson("/machineCapacityKf/batchCreate", capacity(k2)).getString("message"));
        // Update without id, update of an id no row has, and get of such an id each return their
        // own message.
        assertEquals("id不能为空", postJson("/machineCapacityKf/update", new JSONObject().fluentPut("specification", "1")).getString("message"));
        assertEquals("原信息不存在", postJson("/machineCapacityKf/update", new JSONObject().fluentPut("id", Integer.MAX_VALUE)).getString("message"));
        assertEquals("该设备加工能力不存在", get("/machineCapacityKf/" + Integer.MAX_VALUE).getString("message"));
    }
}

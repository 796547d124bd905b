/*
 * Exercises the /machineCapacity endpoints: before each test a three-level plant (root, workshop,
 * area) is saved straight through the DAOs, with one device of category 1 and three equipments e1,
 * e2, e3 in the area, and two capacity-info products are posted to /machineCapacityInfo. Capacity
 * rows are then created over HTTP from capacity() bodies, and byCode() reads them back through
 * getPageList filtered by the run's prefix and keyed by equipment code, which is how create()
 * learns each new id. The tests cover joins on read, paging and research filters, bulletin board
 * labels and counts, free furnaces, batch create and update with immediate or deferred effect,
 * calls sent to the stubbed YB service, and failure messages.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.factory.init.dao.DeviceDAO;
import com.sw.mes.base.factory.init.dao.EquipmentDAO;
import com.sw.mes.base.factory.init.dao.FactoryModelDao;
import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MachineCapacityControllerTest extends ApiTest {

    /** plant → workshop (type key 2) → area (type key 5), with codes and names unique to the run. */
    static final class Plant {
        /**
         * The three levels chain by id: workshop's parent is root and area's parent is workshop.
         */
        final FactoryModel root;
        final FactoryModel workshop;
        final FactoryModel area;

        Plant(FactoryModelDao models, String prefix) {
            // Root has parentId 0 and type key 1; each save returns the entity whose id the next
            // level needs, so the three saves must run in this order.
            root = model(models, 0, "1", prefix + "-F");
            workshop = model(models, root.getId(), "2", prefix + "-W");
            area = model(models, workshop.getId(), "5", prefix + "-S");
        }

        /**
         * Saves one enabled node named "名" + code and returns the saved entity, whose id the
         * constructor reads.
         */
        private static FactoryModel model(FactoryModelDao models, Integer parentId, String typeKey, String code) {
            FactoryModel model = new FactoryModel();
            model.setParentId(parentId);
            model.setTypeKey(typeKey);
            model.setCode(code);
            model.setName("名" + code);
            model.setEnable(true);
            return models.save(model);
        }

        /** Equipment of a device of the category, in the area, as EquipmentController would save it. */
        Equipment equipment(EquipmentDAO equipments, Device device, String code) {
            Equipment equipment = new Equipment();
            equipment.setCode(code);
            equipment.setName(code);
            equipment.setDevice(device);
            // Besides the factory model link, the equipment keeps the workshop code as area and
            // the area code as series; the tests read these back as equipmentSeries, equipmentArea
            // and the freeMachineCapacity area filter.
            equipment.setFactoryModel(area);
            equipment.setArea(workshop.getCode());
            equipment.setSeries(area.getCode());
            equipment.setEnableState(true);
            equipment.setStatus(1);
            return equipments.save(equipment);
        }
    }

    /**
     * Saves a top-level device (parentId 0, del 0) of the given category; the furnace uses
     * category 1, the value getEquipmentInfo is queried with.
     */
    static Device device(DeviceDAO devices, int category, String name) {
        Device device = new Device();
        device.setName(name);
        device.setCategory(category);
        device.setParentId(0L);
        device.setDel(0);
        return devices.save(device);
    }

    @Autowired
    private FactoryModelDao factoryModels;
    @Autowired
    private DeviceDAO devices;
    @Autowired
    private EquipmentDAO equipments;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Every plant and equipment code starts with prefix, and the page queries filter code by it,
     * so totals count only this test's three equipments.
     */
    private final String prefix = unique("MC");
    private Plant plant;
    private Equipment e1;
    private Equipment e2;
    private Equipment e3;
    /**
     * Simple names of the two products; a capacity row names its product by conduction type,
     * specification, dopant and simple name.
     */
    private final String simpleName = unique("P210-");
    private final String otherSimpleName = unique("N182-");

    /**
     * Runs before every test, so each test starts with its own plant, three equipments with no
     * capacity rows, and the products P/210/B and N/182/Ga posted without checking the responses.
     */
    @BeforeEach
    void plantAndCapacityInfos() throws Exception {
        plant = new Plant(factoryModels, prefix);
        Device furnace = device(devices, 1, prefix + "-炉");
        e1 = plant.equipment(equipments, furnace, prefix + "-1");
        e2 = plant.equipment(equipments, furnace, prefix + "-2");
        e3 = plant.equipment(equipments, furnace, prefix + "-3");
        postJson("/machineCapacityInfo/create", info("P", "210", "B", simpleName));
        postJson("/machineCapacityInfo/create", info("N", "182", "Ga", otherSimpleName));
    }

    /**
     * Product body for /machineCapacityInfo/create; the color #f00 is what a joined capacity row
     * shows as capacityInfoColor.
     */
    static JSONObject info(String conductionType, String specification, String dopant, String simpleName) {
        return new JSONObject().fluentPut("conductionType", conductionType).fluentPut("specification", specification)
                .fluentPut("dopant", dopant).fluentPut("simpleName", simpleName).fluentPut("productType", "A").fluentPut("color", "#f00");
    }

    /**
     * Capacity body for one equipment naming the P/210/B product by its four fields, with rdlogo
     * false and takeEffectTime 0, which the batch tests show applies changes at once; tests
     * override fields with fluentPut.
     */
    private JSONObject capacity(Equipment equipment, int used, int rated) {
        return new JSONObject().fluentPut("equipmentId", equipment.getId()).fluentPut("rdlogo", false)
                .fluentPut("usedCount", used).fluentPut("ratedCount", rated).fluentPut("productType", "PT").fluentPut("takeEffectTime", 0)
                .fluentPut("capacityInfoConductionType", "P").fluentPut("capacityInfoSpecification", "210")
                .fluentPut("capacityInfoDopant", "B").fluentPut("capacityInfoSimpleName", simpleName);
    }

    /**
     * After asserting success, the new id is found by mapping the sent equipmentId back to its
     * code and reading that equipment's row; this works because a second capacity row for the same
     * equipment is refused.
     */
    private int create(JSONObject capacity) throws Exception {
        assertEquals(200, postJson("/machineCapacity/create", capacity).getIntValue("code"));
        return byCode().get(equipmentCode(capacity.getLongValue("equipmentId"))).getIntValue("id");
    }

    private String equipmentCode(long equipmentId) {
        // Only e1, e2 and e3 are searched; get() throws if the id is none of them.
        return Arrays.asList(e1, e2, e3).stream().filter(e -> e.getId() == equipmentId).findFirst().get().getCode();
    }

    /** The capacity rows of this run's equipment, by equipment code. */
    private Map<String, JSONObject> byCode() throws Exception {
        // Ten rows per page covers every capacity row of the three equipments; toMap would throw
        // on two rows with one equipment code.
        JSONArray rows = get("/machineCapacity/getPageList", "page", 1, "rows", 10, "code", prefix).getJSONObject("data").getJSONArray("rows");
        return rows.stream().map(JSONObject.class::cast).collect(Collectors.toMap(r -> r.getString("equipmentCode"), r -> r));
    }

    private JSONObject row(Equipment equipment) throws Exception {
        return byCode().get(equipment.getCode());
    }

    /**
     * Highest seq among the requests recorded for the service, or 0 if there are none; later
     * checks keep only requests with a larger seq so earlier calls are ignored.
     */
    private long lastSeq(String service) throws Exception {
        return received(service).stream().mapToLong(r -> ((JSONObject) r).getLongValue("seq")).max().orElse(0);
    }

    @Test
    void createThenGetJoinsTheEquipmentAndTheCapacityInfo() throws Exception {
        // theoryCapacity and unit are extra fields; the get answer must join equipment fields
        // (code, and series taken from the area code), the product's fields including color, and
        // the creator name.
        int id = create(capacity(e1, 2, 5).fluentPut("theoryCapacity", 9).fluentPut("unit", "炉"));
        JSONObject found = get("/machineCapacity/" + id).getJSONObject("data");
        assertEquals(e1.getCode(), found.getString("equipmentCode"));
        assertEquals(plant.area.getCode(), found.getString("equipmentSeries"));
        assertEquals("P", found.getString("capacityInfoConductionType"));
        assertEquals("#f00", found.getString("capacityInfoColor"));
        assertEquals(simpleName, found.getString("capacityInfoSimpleName"));
        assertEquals(5, found.getIntValue("ratedCount"));
        assertEquals(9, found.getIntValue("theoryCapacity"));
        assertEquals(USER_NAME, found.getString("createUserName"));
    }

    @Test
    void getPageListAndGetPageList1FilterAndPage() throws Exception {
        create(capacity(e1, 2, 5));
        // e2 is a research row: rdlogo true needs an rdonlylogo, here prefix + "-RD".
        create(capacity(e2, 0, 5).fluentPut("rdlogo", true).fluentPut("rdonlylogo", prefix + "-RD"));

        JSONObject page = get("/machineCapacity/getPageList", "page", 1, "rows", 1, "code", prefix).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // A series no equipment has leaves a total of 0.
        assertEquals(0, get("/machineCapacity/getPageList", "page", 1, "rows", 10, "code", prefix, "series", "none").getJSONObject("data").getLongValue("total"));

        // The filter value RD finds the logo prefix + "-RD", so the match is not exact; the row's
        // workshop name is the workshop node's name, reached from the area through the factory
        // model tree.
        JSONObject research = get("/machineCapacity/getPageList1", "page", 1, "rows", 10, "code", prefix, "rdonlylogo", "RD").getJSONObject("data");
        assertEquals(1, research.getLongValue("total"));
        JSONObject row = research.getJSONArray("rows").getJSONObject(0);
        assertEquals(e2.getCode(), row.getString("equipmentCode"));
        assertEquals(plant.workshop.getName(), row.getString("equipmentWorkShop"), "the workshop is found up the factory model tree");
        // rdlogo 0 leaves only e1, the one non-research row.
        assertEquals(1, get("/machineCapacity/getPageList1", "page", 1, "rows", 10, "code", prefix, "rdlogo", 0).getJSONObject("data").getLongValue("total"));
    }

    @Test
    void getBulletinBoardDataLabelsEachEquipmentAndAsksYbForWhatItMakes() throws Exception {
        // e1 is fully used (5 of 5), e2 is research and e3 gets no capacity row; the stub makes YB
        // answer that e1 holds an N/182/Ga product of type YB-PT, which the board shows in the
        // fields ending in 1.
        create(capacity(e1, 5, 5));
        create(capacity(e2, 4, 5).fluentPut("rdlogo", true).fluentPut("rdonlylogo", "RD"));
        JSONObject held = new JSONObject().fluentPut("equipmentCode", e1.getCode()).fluentPut("productType", "YB-PT")
                .fluentPut("capacityInfo", new JSONObject().fluentPut("conductionType", "N").fluentPut("specification", "182").fluentPut("dopant", "Ga"));
        stub("/yb/_machineCapacity", held);

        JSONObject page = get("/machineCapacity/getBulletinBoardData", "page", 1, "rows", 10, "code", prefix).getJSONObject("data");
        // Totals count equipment, not capacity rows, so e3 appears with the label for equipment
        // without a full capacity.
        assertEquals(3, page.getLongValue("total"), "equipment without a capacity is listed too");
        Map<String, JSONObject> rows = page.getJSONArray("rows").stream().map(JSONObject.class::cast)
                .collect(Collectors.toMap(r -> r.getString("equipmentCode"), r -> r));
        JSONObject full = rows.get(e1.getCode());
        assertEquals("量产", full.getString("equipmentType"));
        assertEquals("#00cc00", full.getString("equipmentTypeColor"));
        assertEquals("YB-PT", full.getString("capacityInfoProductRank1"));
        assertEquals("N", full.getString("capacityInfoConductionType1"));
        assertEquals("182", full.getString("capacityInfoSpecification1"));
        assertEquals("Ga", full.getString("capacityInfoDopant1"));
        // e2 at 4 of 5 would not be full anyway, but its research flag decides the label.
        assertEquals("研发", rows.get(e2.getCode()).getString("equipmentType"), "a research id wins over the counts");
        assertEquals("在建", rows.get(e3.getCode()).getString("equipmentType"));
        assertNull(rows.get(e3.getCode()).getString("capacityInfoConductionType1"), "YB holds nothing for it");
    }

    @Test
    void getBulletinBoardDataCountCountsEachLabel() throws Exception {
        create(capacity(e1, 5, 5));
        create(capacity(e2, 4, 5));
        // Here e2 has no research flag, so at 4 of 5 it shares e3's label: one full, two others,
        // and no research label in the answer.
        JSONArray counts = get("/machineCapacity/getBulletinBoardDataCount", "code", prefix).getJSONArray("data");
        Map<String, Integer> byType = new HashMap<>();
        counts.forEach(c -> byType.put(((JSONObject) c).getString("equipmentType"), ((JSONObject) c).getIntValue("equipmentCount")));
        assertEquals(1, byType.get("量产"));
        assertEquals(2, byType.get("在建"));
        assertNull(byType.get("研发"));
    }

    @Test
    void getEquipmentInfoAnswersTheCategorysEquipmentAsABareJsonArray() throws Exception {
        create(capacity(e1, 2, 5));
        // Read through mvc directly because this endpoint answers a bare JSON array instead of the
        // wrapped body the helpers parse; other category-1 equipment may be listed, so e1 is
        // picked by code, and its specification 210 comes from the product.
        String text = mvc.perform(MockMvcRequestBuilders.get("/machineCapacity/getEquipmentInfo").param("category", "1"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONObject mine = JSON.parseArray(text).stream().map(JSONObject.class::cast).filter(r -> e1.getCode().equals(r.getString("equipmentCode"))).findFirst().get();
        assertEquals("210", mine.getString("equipmentSpecification"));
        assertEquals(plant.workshop.getCode(), mine.getString("equipmentArea"));
    }

    @Test
    void freeMachineCapacityLeavesOutFurnacesWithARunningSchedule() throws Exception {
        create(capacity(e1, 2, 5));
        // Raw schedule rows keyed by equipment id: e2 with status 0 and e3 with status 1; the
        // expected total of two (e1 and e3) shows a status 0 row keeps a furnace out while status
        // 1 does not.
        jdbc.update("INSERT INTO plan_production_schedule (device_id, status) VALUES (?, 0), (?, 1)", e2.getId(), e3.getId());
        // Filtered by the workshop code, which the equipments store as area.
        JSONObject page = postParams("/machineCapacity/freeMachineCapacity", "page", 1, "rows", 10, "area", plant.workshop.getCode()).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        Map<String, JSONObject> rows = page.getJSONArray("rows").stream().map(JSONObject.class::cast)
                .collect(Collectors.toMap(r -> r.getString("equipmentCode"), r -> r));
        assertEquals(5, rows.get(e1.getCode()).getIntValue("ratedCount"));
        assertTrue(rows.containsKey(e3.getCode()), "a finished schedule leaves the furnace free");
    }

    @Test
    void batchCreateAddsNewRowsAndChangesOldOnesNowOrAtTheNextRun() throws Exception {
        int old = create(capacity(e1, 2, 5));
        // e1 already has a row, null and Long.MAX_VALUE are skipped and e2 gets a new row;
        // takeEffectTime 1 defers the product change on existing rows, and the product's simple
        // name is sent as simpleName.
        JSONObject batch = new JSONObject().fluentPut("equipmentIds", Arrays.asList(e1.getId(), null, Long.MAX_VALUE, e2.getId()))
                .fluentPut("rdlogo", false).fluentPut("usedCount", 3).fluentPut("ratedCount", 8).fluentPut("takeEffectTime", 1)
                .fluentPut("capacityInfoConductionType", "N").fluentPut("capacityInfoSpecification", "182")
                .fluentPut("capacityInfoDopant", "Ga").fluentPut("simpleName", otherSimpleName);
        assertEquals(200, postJson("/machineCapacity/batchCreate", batch).getIntValue("code"));

        JSONObject next = row(e1);
        assertEquals(old, next.getIntValue("id"));
        assertEquals("P", next.getString("capacityInfoConductionType"), "the old row keeps its values until the next run");
        assertEquals(5, next.getIntValue("ratedCount"));
        // The deferred change is kept in capacityInfoNext as a JSON string holding a nested
        // capacityInfo object.
        assertEquals("N", JSON.parseObject(next.getString("capacityInfoNext")).getJSONObject("capacityInfo").getString("conductionType"));
        JSONObject added = row(e2);
        assertEquals("N", added.getString("capacityInfoConductionType"), "a new row takes the values at once");
        assertEquals(0, added.getIntValue("usedCount"), "a new row starts unused");
        assertEquals(8, added.getIntValue("ratedCount"));
        assertEquals(2, byCode().size(), "null and unknown equipment ids are skipped");

        // The same batch with takeEffectTime 0 overwrites e1's row at once and clears its pending
        // change.
        assertEquals(200, postJson("/machineCapacity/batchCreate", batch.fluentPut("takeEffectTime", 0)).getIntValue("code"));
        JSONObject now = row(e1);
        assertEquals("N", now.getString("capacityInfoConductionType"));
        assertEquals(8, now.getIntValue("ratedCount"));
        assertNull(now.getString("capacityInfoNext"), "an immediate change drops the pending one");
    }

    @Test
    void batchUpdateAppliesTheCountsAtOnceAndTellsYbOfImmediateChanges() throws Exception {
        int a = create(capacity(e1, 2, 5));
        int b = create(capacity(e2, 2, 5));
        JSONObject change = new JSONObject().fluentPut("ids", Arrays.asList(a, b)).fluentPut("rdlogo", false).fluentPut("usedCount", 4).fluentPut("ratedCount", 9)
                .fluentPut("takeEffectTime", 1).fluentPut("capacityInfoConductionType", "N").fluentPut("capacityInfoSpecification", "182")
                .fluentPut("capacityInfoDopant", "Ga").fluentPut("capacityInfoSimpleName", otherSimpleName);
        // Remembers the last YB request so that only calls caused by the two updates below are
        // checked.
        long seq = lastSeq("yb");
        assertEquals(200, postJson("/machineCapacity/batchUpdate", change).getIntValue("code"));
        JSONObject next = row(e1);
        // Even with takeEffectTime 1 the counts change at once; only the product waits for the
        // next run.
        assertEquals(9, next.getIntValue("ratedCount"), "the counts change at once");
        assertEquals(4, next.getIntValue("usedCount"));
        assertEquals("P", next.getString("capacityInfoConductionType"), "the product waits for the next run");
        assertNotNull(next.getString("capacityInfoNext"));

        assertEquals(200, postJson("/machineCapacity/batchUpdate", change.fluentPut("takeEffectTime", 0)).getIntValue("code"));
        assertEquals("N", row(e2).getString("capacityInfoConductionType"));
        assertNull(row(e2).getString("capacityInfoNext"));
        // Collects the ids sent in the query of YB update calls made after seq; both rows must
        // appear after the immediate update.
        java.util.List<String> told = received("yb").stream().map(JSONObject.class::cast)
                .filter(r -> r.getLongValue("seq") > seq && r.getString("path").endsWith("/machineCapacity/update"))
                .map(r -> r.getJSONObject("query").getString("id")).collect(Collectors.toList());
        assertTrue(told.contains(String.valueOf(a)) && told.contains(String.valueOf(b)), "YB is told of each immediate change: " + told);
    }

    @Test
    void batchUpdateWithAnUnknownIdChangesNothing() throws Exception {
        int a = create(capacity(e1, 2, 5));
        // The second id is unknown, so the whole call fails with 400 and e1 keeps ratedCount 5,
        // which shows the ids are updated as one unit.
        JSONObject change = new JSONObject().fluentPut("ids", Arrays.asList(a, Integer.MAX_VALUE)).fluentPut("rdlogo", false).fluentPut("ratedCount", 11).fluentPut("takeEffectTime", 0);
        JSONObject result = postJson("/machineCapacity/batchUpdate", change);
        assertEquals(400, result.getIntValue("code"));
        assertTrue(result.getString("message").contains("原数据不存在"), result.getString("message"));
        assertEquals(5, row(e1).getIntValue("ratedCount"), "the earlier id is rolled back");
        // An empty ids array is refused with the missing-id message.
        assertEquals("id不能为空", postJson("/machineCapacity/batchUpdate", change.fluentPut("ids", new int[0])).getString("message"));
    }

    @Test
    void updateChangesOneRowAndDeleteRemovesIt() throws Exception {
        int id = create(capacity(e1, 2, 5));
        // ids holds only an unknown id, yet the update succeeds, so a single update goes by id;
        // usedCount is not sent and stays 2.
        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("ids", Arrays.asList(Integer.MAX_VALUE)).fluentPut("rdlogo", true).fluentPut("rdonlylogo", "RD-1")
                .fluentPut("ratedCount", 12).fluentPut("takeEffectTime", 0).fluentPut("capacityInfoConductionType", "N").fluentPut("capacityInfoSpecification", "182")
                .fluentPut("capacityInfoDopant", "Ga").fluentPut("capacityInfoSimpleName", otherSimpleName);
        assertEquals(200, postJson("/machineCapacity/update", change).getIntValue("code"), "ids sent with a single update are not used");
        JSONObject updated = get("/machineCapacity/" + id).getJSONObject("data");
        assertEquals(12, updated.getIntValue("ratedCount"));
        assertEquals("RD-1", updated.getString("rdonlylogo"));
        assertEquals("N", updated.getString("capacityInfoConductionType"));
        assertEquals(2, updated.getIntValue("usedCount"));

        // After delete, the get answers the not-found message.
        assertEquals(200, postParams("/machineCapacity/delete", "ids", id).getIntValue("code"));
        assertEquals("该设备加工能力不存在", get("/machineCapacity/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        create(capacity(e1, 2, 5));
        // Each failing create breaks one rule: a second row for one equipment, an unknown
        // equipment, a null equipment id, and research without a logo; batchCreate also needs the
        // logo for research and a takeEffectTime.
        assertEquals("该设备已配置加工能力", postJson("/machineCapacity/create", capacity(e1, 0, 1)).getString("message"));
        assertEquals("设备信息不存在", postJson("/machineCapacity/create", capacity(e1, 0, 1).fluentPut("equipmentId", Long.MAX_VALUE)).getString("message"));
        assertEquals("设备Id，不能为空", postJson("/machineCapacity/create", capacity(e1, 0, 1).fluentPut("equipmentId", null)).getString("message"));
        assertEquals("研发设备，研发标识不能为空", postJson("/machineCapacity/create", capacity(e2, 0, 1).fluentPut("rdlogo", true)).getString("message"));
        assertEquals("研发设备，研发标识不能为空", postJson("/machineCapacity/batchCreate",
                new JSONObject().fluentPut("equipmentIds", Arrays.asList(e2.getId())).fluentPut("rdlogo", true).fluentPut("takeEffectTime", 0)).getString("message"));
        assertEquals("生效时间不能为空", postJson("/machineCapacity/batchCreate",
                new JSONObject().fluentPut("equipmentIds", Arrays.asList(e2.getId())).fluentPut("rdlogo", false)).getString("message"));
        // Only the first create's row exists, so no refused call stored anything.
        assertEquals(1, byCode().size(), "nothing was added");

        // Update is refused without an id, then with an unknown id; get on an unknown id answers
        // the not-found message.
        JSONObject change = new JSONObject().fluentPut("rdlogo", false).fluentPut("takeEffectTime", 0);
        assertEquals("id不能为空", postJson("/machineCapacity/update", change).getString("message"));
        assertEquals("原信息不存在", postJson("/machineCapacity/update", change.fluentPut("id", Integer.MAX_VALUE)).getString("message"));
        assertEquals("该设备加工能力不存在", get("/machineCapacity/" + Integer.MAX_VALUE).getString("message"));
    }
}

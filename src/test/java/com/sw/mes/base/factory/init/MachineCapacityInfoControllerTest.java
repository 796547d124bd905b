/*
 * Runs the machine capacity info endpoints end to end through the ApiTest helpers: create, paged
 * and full listing, fetch by id, partial update, delete and refused input. Every record a test
 * makes shares one simpleName, so the search_EQ_simpleName filters see only that test's rows.
 * create posts a record and then looks up its id by simpleName plus specification, so one test can
 * call it several times with different specifications. The listAll test also builds a plant, a
 * furnace device and two equipments, then posts machine capacities that point at one info to give
 * it a use count.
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

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MachineCapacityInfoControllerTest extends ApiTest {

    @Autowired
    private FactoryModelDao factoryModels;
    @Autowired
    private DeviceDAO devices;
    @Autowired
    private EquipmentDAO equipments;

    /**
     * JUnit creates a new instance for each test method by default, so every test gets its own
     * simpleName and its own set of rows.
     */
    private final String simpleName = unique("SN-");

    private int create(String specification) throws Exception {
        assertEquals(200, postJson("/machineCapacityInfo/create", MachineCapacityControllerTest.info("P", specification, "B", simpleName)).getIntValue("code"));
        // Listing one row with both filters returns the record just made, as long as no two
        // records in a test share a specification.
        return get("/machineCapacityInfo/listByPage", "page", 1, "rows", 1, "search_EQ_simpleName", simpleName, "search_EQ_specification", specification)
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("id");
    }

    @Test
    void listByPageFiltersAndPages() throws Exception {
        create("210");
        create("182");
        // With two matching records and one row per page, page 2 holds one row while total still
        // counts both.
        JSONObject page = get("/machineCapacityInfo/listByPage", "page", 2, "rows", 1, "search_EQ_simpleName", simpleName).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllGivesTheInfosInUseWithTheirEquipmentCount() throws Exception {
        int used = create("210");
        int unused = create("182");
        String prefix = unique("MI");
        MachineCapacityControllerTest.Plant plant = new MachineCapacityControllerTest.Plant(factoryModels, prefix);
        Device furnace = MachineCapacityControllerTest.device(devices, 1, prefix + "-炉");
        // Each capacity names its info by conduction type, specification 210, dopant and
        // simpleName rather than by id, which matches the used record; the 182 record gets no
        // capacity.
        for (String code : new String[] {prefix + "-1", prefix + "-2"}) {
            Equipment equipment = plant.equipment(equipments, furnace, code);
            JSONObject capacity = new JSONObject().fluentPut("equipmentId", equipment.getId()).fluentPut("rdlogo", false).fluentPut("takeEffectTime", 0)
                    .fluentPut("capacityInfoConductionType", "P").fluentPut("capacityInfoSpecification", "210")
                    .fluentPut("capacityInfoDopant", "B").fluentPut("capacityInfoSimpleName", simpleName);
            assertEquals(200, postJson("/machineCapacity/create", capacity).getIntValue("code"));
        }

        // The code filter is the prefix shared by both equipment codes, so both capacities count
        // and the used info reports 2.
        JSONArray all = get("/machineCapacityInfo/listAll", "code", prefix).getJSONArray("data");
        JSONObject mine = all.stream().map(JSONObject.class::cast).filter(i -> i.getIntValue("id") == used).findFirst().get();
        assertEquals(2, mine.getIntValue("count"));
        // The 182 info has no capacity pointing at it, so it must be absent from listAll.
        assertTrue(all.stream().noneMatch(i -> ((JSONObject) i).getIntValue("id") == unused), "an info no capacity uses is left out");
        // Narrowing code to one equipment drops the count to 1, which shows the count follows the
        // code filter.
        JSONArray oneMachine = get("/machineCapacityInfo/listAll", "code", prefix + "-2").getJSONArray("data");
        assertEquals(1, oneMachine.stream().map(JSONObject.class::cast).filter(i -> i.getIntValue("id") == used).findFirst().get().getIntValue("count"));
    }

    @Test
    void getUpdateAndDelete() throws Exception {
        int id = create("210");
        assertEquals("210", get("/machineCapacityInfo/" + id).getJSONObject("data").getString("specification"));

        // Only id and color are sent; the simpleName check below shows the other fields keep their
        // stored values.
        assertEquals(200, postJson("/machineCapacityInfo/update", new JSONObject().fluentPut("id", id).fluentPut("color", "#00f")).getIntValue("code"));
        JSONObject updated = get("/machineCapacityInfo/" + id).getJSONObject("data");
        assertEquals("#00f", updated.getString("color"));
        assertEquals(simpleName, updated.getString("simpleName"));

        assertEquals(200, postParams("/machineCapacityInfo/delete", "ids", id).getIntValue("code"));
        // After delete, a fetch by the same id returns the not-found message instead of data.
        assertEquals("该设备加工能力信息不存在", get("/machineCapacityInfo/" + id).getString("message"));
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A null color is refused with code 400, and the message must name the field.
        JSONObject noColor = MachineCapacityControllerTest.info("P", "210", "B", simpleName).fluentPut("color", null);
        JSONObject refused = postJson("/machineCapacityInfo/create", noColor);
        assertEquals(400, refused.getIntValue("code"));
        assertTrue(refused.getString("message").contains("color"), refused.getString("message"));
        // An update without id and an update whose id no row has each return their own message;
        // Integer.MAX_VALUE serves as an id no row uses.
        assertEquals("id不能为空", postJson("/machineCapacityInfo/update", new JSONObject().fluentPut("color", "#00f")).getString("message"));
        assertEquals("原信息不存在", postJson("/machineCapacityInfo/update", new JSONObject().fluentPut("id", Integer.MAX_VALUE)).getString("message"));
    }
}

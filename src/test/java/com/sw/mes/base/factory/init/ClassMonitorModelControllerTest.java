/*
 * Exercises the ClassMonitorModel endpoints against two users written straight into sys_user with
 * JdbcTemplate before each test, and a factory model tree built through
 * MachineCapacityControllerTest.Plant. The tests cover the user names and region path joined into
 * a model, filters on user fields, the logs written on update and delete, the rule of one model
 * per user and team, and the fail messages. Create answers no id. The create helper therefore
 * reads the id back through listAll filtered on team name and user id, which works because one
 * user and one team identify a single model.
 */
package com.sw.mes.base.factory.init;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.factory.init.dao.FactoryModelDao;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClassMonitorModelControllerTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private FactoryModelDao factoryModels;

    /**
     * Unique per test instance, so list filters on it see only this test's models.
     */
    private final String teamName = unique("TEAM-");
    private int user;
    private int monitor;

    /** Users belong to the system service; their table is filled here directly. */
    @BeforeEach
    void users() {
        // Both ids come from one draw, with monitor being the next id. Work numbers are "W" plus
        // the id, so user 678901234 gets W678901234 and monitor gets W678901235.
        user = (int) (System.nanoTime() % 1_000_000_000);
        monitor = user + 1;
        jdbc.update("INSERT INTO sys_user (id, real_name, work_no) VALUES (?, ?, ?), (?, ?, ?)",
                user, "李四", "W" + user, monitor, "王五", "W" + monitor);
    }

    private int create(int userId, String team) throws Exception {
        return create(new JSONObject().fluentPut("userId", userId).fluentPut("teamName", team));
    }

    private int create(JSONObject model) throws Exception {
        assertEquals(200, postJson("/ClassMonitorModel/create", model).getIntValue("code"));
        // The filter name "user.id" reaches a field of the joined user through a dotted path;
        // getJSONObject(0) assumes the created model is the only match.
        return get("/ClassMonitorModel/listAll", "search_EQ_teamName", model.getString("teamName"), "search_EQ_user.id", model.getIntValue("userId"))
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createThenGetNamesTheUsersAndTheRegionPath() throws Exception {
        MachineCapacityControllerTest.Plant plant = new MachineCapacityControllerTest.Plant(factoryModels, unique("CM"));
        // factoryModelId points at the plant's area, the lowest of its three levels. equipmentCode
        // is a comma-separated list.
        int id = create(new JSONObject().fluentPut("userId", user).fluentPut("monitorUserId", monitor).fluentPut("teamName", teamName)
                .fluentPut("factoryModelId", plant.area.getId()).fluentPut("equipmentCode", "E1,E2").fluentPut("status", 0));

        JSONObject found = get("/ClassMonitorModel/" + id).getJSONObject("data");
        assertEquals("李四", found.getString("userRealName"));
        assertEquals("W" + user, found.getString("userWorkNo"));
        assertEquals("王五", found.getString("monitorUserRealName"));
        // subordinateRegion lists the names from the root down to the chosen model, joined by
        // commas: root, workshop, area.
        assertEquals(plant.root.getName() + "," + plant.workshop.getName() + "," + plant.area.getName(), found.getString("subordinateRegion"));
        // createUserName comes from the X-User-Name header that call sends with every request.
        assertEquals(USER_NAME, found.getString("createUserName"));
    }

    @Test
    void listByPageAndListAllFilterByTheUser() throws Exception {
        create(user, teamName);
        create(monitor, teamName);
        // Both models share the team, so only the user's work number tells them apart, leaving a
        // total of one.
        JSONObject page = get("/ClassMonitorModel/listByPage", "page", 1, "rows", 10, "search_EQ_teamName", teamName, "search_EQ_user.workNo", "W" + user).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals("李四", row.getString("userRealName"));
        // With no factory model, the region comes back as an empty string rather than null.
        assertEquals("", row.getString("subordinateRegion"), "no region without a factory model");
        assertEquals(2, get("/ClassMonitorModel/listAll", "search_EQ_teamName", teamName).getJSONArray("data").size());
    }

    @Test
    void updateAndDeleteEachLeaveALogOfTheFormerValues() throws Exception {
        // subordinateModule holds quotes and commas. The log assertion further down expects this
        // text back unchanged.
        int id = create(new JSONObject().fluentPut("userId", user).fluentPut("teamName", teamName).fluentPut("subordinateModule", ",\"M1\","));

        JSONObject change = new JSONObject().fluentPut("id", id).fluentPut("userId", user).fluentPut("teamName", teamName + "-b").fluentPut("subordinateModule", ",\"M2\",");
        assertEquals(200, postJson("/ClassMonitorModel/update", change).getIntValue("code"));
        JSONObject updated = get("/ClassMonitorModel/" + id).getJSONObject("data");
        assertEquals(teamName + "-b", updated.getString("teamName"));
        assertEquals(USER_NAME, updated.getString("updateUserName"));

        assertEquals(200, postParams("/ClassMonitorModel/delete", "ids", id).getIntValue("code"));
        assertEquals("该班长模型不存在", get("/ClassMonitorModel/" + id).getString("message"));

        // LIKE on teamName matches both the original name and the later "-b" name. Each log keeps
        // the team name the model had when the log was written.
        JSONArray logs = get("/ClassMonitorModelLog/listAll", "search_EQ_classMonitorModelId", id, "search_LIKE_teamName", teamName).getJSONArray("data");
        assertEquals(2, logs.size());
        // The logs come oldest first. Index 0 is the update log and holds the values before the
        // change; index 1 is the delete log and holds the values just before deletion, so its team
        // name is the "-b" one.
        JSONObject updateLog = logs.getJSONObject(0);
        assertEquals("修改", updateLog.getString("type"));
        assertEquals(teamName, updateLog.getString("teamName"), "the log keeps the values before the change");
        assertEquals(",\"M1\",", updateLog.getString("subordinateModule"));
        assertEquals("李四", updateLog.getString("userRealName"));
        JSONObject deleteLog = logs.getJSONObject(1);
        assertEquals("删除", deleteLog.getString("type"));
        assertEquals(teamName + "-b", deleteLog.getString("teamName"));
        // The delete log records the header user as the one who changed the row.
        assertEquals(USER_NAME, deleteLog.getString("updateUserName"));
    }

    @Test
    void aUserHasOneModelPerTeam() throws Exception {
        create(user, teamName);
        int other = create(user, teamName + "-b");
        // A second model for the same user and team is refused, and so is an update that would
        // turn the other model into that pair.
        assertEquals("已存在该班长，班组的数据", postJson("/ClassMonitorModel/create", new JSONObject().fluentPut("userId", user).fluentPut("teamName", teamName)).getString("message"));
        JSONObject clash = new JSONObject().fluentPut("id", other).fluentPut("userId", user).fluentPut("teamName", teamName);
        assertEquals("已存在该班长，班组的数据", postJson("/ClassMonitorModel/update", clash).getString("message"));
        // Updating the other model while keeping its own user and team is not a clash, because the
        // check leaves out the row being updated.
        JSONObject same = new JSONObject().fluentPut("id", other).fluentPut("userId", user).fluentPut("teamName", teamName + "-b").fluentPut("classNoName", "夜班");
        assertEquals(200, postJson("/ClassMonitorModel/update", same).getIntValue("code"), "a model does not clash with itself");
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // User and team are each required on create, and each has its own message.
        assertEquals("人员不能为空", postJson("/ClassMonitorModel/create", new JSONObject().fluentPut("teamName", teamName)).getString("message"));
        assertEquals("班组不能为空", postJson("/ClassMonitorModel/create", new JSONObject().fluentPut("userId", user)).getString("message"));
        assertEquals("该班长模型不存在", get("/ClassMonitorModel/" + Integer.MAX_VALUE).getString("message"));
        JSONObject change = new JSONObject().fluentPut("userId", user).fluentPut("teamName", teamName);
        assertEquals("id不能为空", postJson("/ClassMonitorModel/update", change).getString("message"));
        // fluentPut changes change in place and returns it, so this body carries userId, teamName
        // and the unknown id.
        assertEquals("原信息不存在", postJson("/ClassMonitorModel/update", change.fluentPut("id", Integer.MAX_VALUE)).getString("message"));
    }
}

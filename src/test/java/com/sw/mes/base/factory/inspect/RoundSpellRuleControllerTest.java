/*
 * Drives the /roundSpellRule endpoints. Rules are created as JSON or imported from an .xls sheet
 * built in memory, then listed, looked up by specs and rule type, updated and deleted. Every rule
 * carries this class's specs value. listAll filters on it, and pushes, taken from
 * WmsInputRuleControllerTest, searches for it in the bodies the wms service received. So checks on
 * saved rows and on pushed bodies both see only this class's rules. Creates, updates and each
 * imported row are expected to appear as pushes, while a faulty file or a missing creator must
 * save nothing.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static com.sw.mes.base.factory.inspect.WmsInputRuleControllerTest.pushes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoundSpellRuleControllerTest extends ApiTest {

    /**
     * Every rule in a test uses this specs value, and both the list filter and the push search key
     * on it.
     */
    private final String specs = unique("RS-");

    /**
     * userCreate is a parameter so a test can pass null and see the create refused with code 400.
     */
    private JSONObject create(int ruleType, String userCreate) throws Exception {
        Map<String, Object> rule = new HashMap<>();
        rule.put("specs", specs);
        rule.put("ruleType", ruleType);
        rule.put("productGrade", "A");
        rule.put("userCreate", userCreate);
        rule.put("userUpdate", USER_NAME);
        rule.put("gmtCreate", "2026-01-02 03:04:05");
        rule.put("gmtUpdate", "2026-01-02 03:04:05");
        return postJson("/roundSpellRule/create", rule);
    }

    private JSONArray listAll() throws Exception {
        return get("/roundSpellRule/listAll", "search_EQ_specs", specs).getJSONArray("data");
    }

    @Test
    void createSavesTheRuleAndPushesItToTheWms() throws Exception {
        assertEquals(200, create(1, USER_NAME).getIntValue("code"));

        // pushes waits for the asynchronous post. The pushed id must equal the saved row's id,
        // which shows the rule is pushed after it has been given an id.
        List<JSONObject> pushed = pushes("wms", specs, 1);
        assertEquals(1, pushed.size());
        assertEquals(listAll().getJSONObject(0).getLongValue("id"), pushed.get(0).getLongValue("id"));
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(1, USER_NAME);
        create(0, USER_NAME);

        // With two rules and one row per page, the result must give a total of 2 and a single row.
        JSONObject page = get("/roundSpellRule/listByPage", "page", 1, "rows", 1, "search_EQ_specs", specs).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listAllFiltersBySpecs() throws Exception {
        create(1, USER_NAME);

        assertEquals(1, listAll().size());
        assertEquals(0, get("/roundSpellRule/listAll", "search_EQ_specs", specs + "x").getJSONArray("data").size());
    }

    @Test
    void findRuleBySpecsMatchesSpecsAndRuleType() throws Exception {
        create(1, USER_NAME);
        create(0, USER_NAME);
        create(0, USER_NAME);

        // findRuleBySpecs matches specs and ruleType together. Out of one type-1 rule and two
        // type-0 rules, type 1 finds 1 and type 0 finds 2.
        assertEquals(1, get("/roundSpellRule/findRuleBySpecs", "specs", specs, "ruleType", 1).getJSONArray("data").size());
        assertEquals(2, get("/roundSpellRule/findRuleBySpecs", "specs", specs, "ruleType", 0).getJSONArray("data").size());
        // specs.substring(1) drops the first character and finds nothing, so specs is matched
        // whole, not as a fragment.
        assertEquals(0, get("/roundSpellRule/findRuleBySpecs", "specs", specs.substring(1), "ruleType", 1).getJSONArray("data").size());
    }

    @Test
    void getUpdateAndDeleteOneRule() throws Exception {
        create(1, USER_NAME);
        long id = listAll().getJSONObject(0).getLongValue("id");
        assertEquals("A", get("/roundSpellRule/" + id).getJSONObject("data").getString("productGrade"));

        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("area", "changed");
        assertEquals(200, postJson("/roundSpellRule/update", change).getIntValue("code"));
        JSONObject updated = get("/roundSpellRule/" + id).getJSONObject("data");
        assertEquals("changed", updated.getString("area"));
        assertEquals("A", updated.getString("productGrade"));
        // Waits for at least two pushes, one for the create and one for the update, and requires
        // one of them to carry the new area.
        assertTrue(pushes("wms", specs, 2).stream().anyMatch(body -> "changed".equals(body.getString("area"))), "the update is pushed too");

        assertEquals(200, postParams("/roundSpellRule/delete", "ids", id).getIntValue("code"));
        assertEquals("该圆棒拼棒规则不存在", get("/roundSpellRule/" + id).getString("message"));
    }

    /** A sheet with a header of {@code headerCells} cells and one row per array; a Double makes a numeric cell. */
    private JSONObject importExcel(int headerCells, Object[]... rows) throws Exception {
        // The sheet is written to memory and uploaded as the multipart field named file. The
        // response is parsed here because mvc is called directly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            // Header cells are only labels. What the import checks is how many there are against
            // the data rows: 14 in the valid case, 12 in the mismatch case.
            for (int i = 0; i < headerCells; i++) {
                header.createCell(i).setCellValue("h" + i);
            }
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < rows[r].length; i++) {
                    // The Java type decides the cell: a Double becomes a numeric cell, a String
                    // becomes a text cell, and null leaves the cell uncreated.
                    if (rows[r][i] instanceof Double) {
                        row.createCell(i).setCellValue((Double) rows[r][i]);
                    } else if (rows[r][i] != null) {
                        row.createCell(i).setCellValue((String) rows[r][i]);
                    }
                }
            }
            workbook.write(bytes);
        }
        MockMultipartFile file = new MockMultipartFile("file", "rules.xls", "application/vnd.ms-excel", bytes.toByteArray());
        // Each upload sends the X-User-Id header.
        return JSON.parseObject(mvc.perform(MockMvcRequestBuilders.multipart("/roundSpellRule/importExcel").file(file)
                .header("X-User-Id", USER_ID)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Builds a 14-cell data row with this class's specs first. diamDiff sits in column 5 and
     * creator in column 12, counting from 1; these are the two values the import tests vary.
     */
    private Object[] row(String creator, Object diamDiff) {
        return new Object[] {specs, "A", "B", "100-200", diamDiff, "O", "AR", 1.0, 0.0, 0.0, 1.0, creator, "N", "P"};
    }

    @Test
    void importExcelSavesAndPushesEachRow() throws Exception {
        // The two rows differ only in creator and diamDiff: 2.9 for the first and 3.0 for the
        // second.
        assertEquals(200, importExcel(14, row("u1", 2.9), row("u2", 3.0)).getIntValue("code"));

        JSONArray saved = listAll();
        assertEquals(2, saved.size());
        JSONObject first = saved.getJSONObject(0);
        // diamDiff is stored as a whole number, and 2.9 becomes 2, so the fraction is cut off, not
        // rounded.
        assertEquals(2, first.getIntValue("diamDiff"), "2.9 is cut to 2");
        assertEquals("u1", first.getString("userCreate"));
        assertEquals("N", first.getString("conductiveModel"));
        assertEquals("P", first.getString("productType"));
        // Each imported row is pushed on its own, so two rows give two pushes.
        assertEquals(2, pushes("wms", specs, 2).size());
    }

    @Test
    void importExcelRefusesAFaultyFileWhole() throws Exception {
        // A 12-cell header against 14-cell rows fails on the cell count.
        assertEquals("单元格数量不匹配", importExcel(12, row("u1", 2.0)).getString("message"));
        // One blank creator in the second row fails the whole file even though the first row is
        // valid. The empty list at the end confirms that nothing was saved.
        assertEquals("创建人不能为空,请编辑后重新导入", importExcel(14, row("u1", 2.0), row("", 2.0)).getString("message"));
        // Text in the numeric diamDiff column fails with a message that ends by naming column 5
        // and the bad value.
        assertTrue(importExcel(14, row("u1", "two")).getString("message").endsWith("第5列,数据为:two 数据格式错误"));
        // All three faulty imports above saved nothing under this specs value.
        assertEquals(0, listAll().size());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        // A rule without userCreate is refused with code 400, and the empty list that follows
        // shows it was not saved.
        assertEquals(400, create(1, null).getIntValue("code"));
        assertEquals(0, listAll().size());
        assertEquals("id不能为空", postJson("/roundSpellRule/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/roundSpellRule/update", missing).getString("message"));
    }
}

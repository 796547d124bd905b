/*
 * Exercises the appearance inspection rule endpoints, including a spreadsheet import. A test's
 * rules share a unique series prefix, so listAll() with LIKE counts only them, and create() finds
 * a new rule's id by its exact series. importExcel() builds an .xlsx in memory with POI from a
 * header width and rows of values and posts it as a multipart file. The import tests then read
 * back which rows were saved and what message a bad sheet gives.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FbAppearRuleControllerTest extends ApiTest {

    private final String series = unique("FB-");

    /**
     * inspectionType is always 1 and checkType is a parameter, so passing null can test the
     * refusal of a missing required field.
     */
    private Map<String, Object> rule(String series, Integer checkType) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("series", series);
        rule.put("inspectionType", 1);
        rule.put("checkType", checkType);
        rule.put("piecesRule", "every 5");
        rule.put("piecesNum", "3");
        return rule;
    }

    private JSONArray listAll() throws Exception {
        return get("/fbInspectAppearRule/listAll", "search_LIKE_series", series).getJSONArray("data");
    }

    private int create(String series) throws Exception {
        assertEquals(200, postJson("/fbInspectAppearRule/create", rule(series, 2)).getIntValue("code"));
        // Exact match on series; with the prefix unique per test, the first row is the one just
        // made.
        return get("/fbInspectAppearRule/listAll", "search_EQ_series", series).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    /** An .xlsx of the header and the given rows; a null row is left out, a text in column 2 is a mistake. */
    private JSONObject importExcel(int headerCells, Object[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            // Header cells are labelled only by their index; the import compares their count with
            // the data, as the 5-cell case shows.
            for (int i = 0; i < headerCells; i++) {
                header.createCell(i).setCellValue("column " + i);
            }
            for (int r = 0; r < rows.length; r++) {
                // A null row leaves sheet row r+1 uncreated, so the sheet has a gap at that index.
                if (rows[r] == null) {
                    continue;
                }
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    // Numbers become numeric cells and every other value is cast to String, so
                    // each value must be a Number or a String.
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
            workbook.write(out);
            MockMultipartFile file = new MockMultipartFile("file", "rules.xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", out.toByteArray());
            // The file goes through call() with a multipart request because the endpoint takes a
            // file part named "file", not a JSON body.
            return call(MockMvcRequestBuilders.multipart("/fbInspectAppearRule/importExcel").file(file));
        }
    }

    @Test
    void createStoresTheRule() throws Exception {
        JSONObject saved = get("/fbInspectAppearRule/" + create(series)).getJSONObject("data");
        assertEquals(2, saved.getIntValue("checkType"));
        assertEquals("every 5", saved.getString("piecesRule"));
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create(series + "A*");
        create(series + "B");
        assertEquals(2, listAll().size());
        // Both series start with the prefix, so LIKE finds two; adding EQ on the B series narrows
        // the result to one, so the filters combine.
        assertEquals(1, get("/fbInspectAppearRule/listAll", "search_LIKE_series", series, "search_EQ_series", series + "B").getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create(series + "A*");
        create(series + "B");
        // With one row per page, page 2 holds the second rule, while total counts both.
        JSONObject page = get("/fbInspectAppearRule/listByPage", "page", 2, "rows", 1, "search_LIKE_series", series).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void getGivesOneRule() throws Exception {
        assertEquals(series, get("/fbInspectAppearRule/" + create(series)).getJSONObject("data").getString("series"));
        assertEquals("该外观尺寸抽检规则不存在", get("/fbInspectAppearRule/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateChangesTheGivenFieldsOnly() throws Exception {
        int id = create(series);
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("piecesNum", "8");
        assertEquals(200, postJson("/fbInspectAppearRule/update", change).getIntValue("code"));
        JSONObject updated = get("/fbInspectAppearRule/" + id).getJSONObject("data");
        // Only piecesNum was sent; piecesRule keeps its stored value.
        assertEquals("8", updated.getString("piecesNum"));
        assertEquals("every 5", updated.getString("piecesRule"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/fbInspectAppearRule/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheRule() throws Exception {
        int id = create(series);
        assertEquals(200, postParams("/fbInspectAppearRule/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/fbInspectAppearRule/" + id).getIntValue("code"));
    }

    @Test
    void importExcelSavesEachRowUpToTheFirstMissingOne() throws Exception {
        // The columns are series, inspectionType, checkType, piecesRule, piecesNum and the
        // creating user, as the checks below show; the null third row leaves sheet row 3 missing.
        JSONObject imported = importExcel(6,
                new Object[] {series + "1", 1, 2.9, "every 5", "4", "importer"},
                new Object[] {series + "2", 2, 1, "every 3", "2", "importer"},
                null,
                new Object[] {series + "4", 2, 1, "every 3", "2", "importer"});
        assertEquals(200, imported.getIntValue("code"));
        JSONArray saved = listAll();
        // Reading stops at the missing row, so the fourth data row is never saved even though it
        // is well formed.
        assertEquals(2, saved.size(), "the row after the gap is not read");
        JSONObject first = get("/fbInspectAppearRule/listAll", "search_EQ_series", series + "1").getJSONArray("data").getJSONObject(0);
        // The checkType cell 2.9 is stored as 2, so the fractional part of a numeric cell is
        // dropped.
        assertEquals(2, first.getIntValue("checkType"), "2.9 is cut to 2");
        assertEquals("4", first.getString("piecesNum"));
        // The sixth column becomes userCreate, in place of the calling user.
        assertEquals("importer", first.getString("userCreate"));
    }

    @Test
    void importExcelNamesTheRowAndColumnOfAMistake() throws Exception {
        // A header of 5 cells against rows of 6 values is refused with the cell-count message.
        assertEquals("单元格数量不匹配", importExcel(5, new Object[] {series + "1", 1, 2, "every 5", "4", "importer"}).getString("message"));
        JSONObject refused = importExcel(6,
                new Object[] {series + "1", 1, 2, "every 5", "4", "importer"},
                new Object[] {series + "2", "one", 2, "every 5", "4", "importer"});
        // The text "one" sits in column 2 of the second data row, which the message reports as row
        // 3, column 2, because the header is row 1.
        assertEquals("异常数据: 第3行,第2列,数据为:one 数据格式错误", refused.getString("message"));
        // The first data row was saved before the failing row was read, and it stays saved after
        // the failure.
        assertEquals(1, listAll().size(), "the rows before the mistake are saved");
    }

    @Test
    void mistakenRulesAreRefused() throws Exception {
        JSONObject noCheckType = postJson("/fbInspectAppearRule/create", rule(series, null));
        assertEquals(400, noCheckType.getIntValue("code"));
        assertEquals("id不能为空", postJson("/fbInspectAppearRule/update", rule(series, 2)).getString("message"));
        // Neither refused call stored a rule.
        assertEquals(0, listAll().size());
    }
}

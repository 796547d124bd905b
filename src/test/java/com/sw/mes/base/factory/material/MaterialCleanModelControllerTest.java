/*
 * Drives the raw-material cleaning model endpoints over HTTP and checks the JSON envelopes they
 * return: code 200 on success, or 400 with a message when a request is refused. Creating or
 * importing a cleaning model is refused for codes that are missing from the material master data,
 * so each test registers the raw and finished material codes there first. A created record's id is
 * found again through findByCode, and the get, update and delete calls then use it. Imports upload
 * a workbook that importRows builds in memory. Batch lookups split a batch number into its
 * factory, silicon and resistance parts.
 */
package com.sw.mes.base.factory.material;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.StreamUtils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MaterialCleanModelControllerTest extends ApiTest {

    private static final String URL = "/materialCleanModel";
    /**
     * Header row written above every imported sheet. Cells are read in this column order, so a
     * blank second cell is reported under the second header.
     */
    private static final String[] HEADERS = {"物料编码", "物料名称", "成品编码", "硅料种类", "厂家/来源", "掺杂类型", "等级", "硅料代码", "电阻范围"};

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Values are made fresh per instance, so exact-code searches and the single-hit page total
     * cannot match rows left by other tests.
     */
    private final String code = unique("CM-");
    private final String finishedCode = unique("CF-");
    private final String name = unique("清洗料");

    /** The raw material and the finished product exist in the material master data. */
    private void materials() throws Exception {
        // Both codes must exist in master data before create or import, because those endpoints
        // refuse a code or finished code that is not found there.
        for (String materialCode : List.of(code, finishedCode)) {
            Map<String, Object> model = new HashMap<>();
            model.put("name", "主数据");
            model.put("code", materialCode);
            assertEquals(200, postJson("/factory/materialModel/create", model).getIntValue("code"));
        }
    }

    /**
     * Builds a full create body. Factory code Q7 and silicon code Z3 are the values findByBatchNo
     * later matches against the start of a batch number.
     */
    private static Map<String, Object> clean(String code, String name, String finishedCode) {
        Map<String, Object> clean = new HashMap<>();
        clean.put("code", code);
        clean.put("name", name);
        clean.put("finishedCode", finishedCode);
        clean.put("siliconType", "原生多晶");
        clean.put("dopedType", "掺镓");
        clean.put("level", "A");
        clean.put("factoryCode", "Q7");
        clean.put("siliconCode", "Z3");
        clean.put("resistanceRangeCode", "RC");
        return clean;
    }

    /**
     * Registers the materials and creates the model. It then reads the id back through findByCode,
     * since only the code of the create response is checked.
     */
    private int create() throws Exception {
        materials();
        assertEquals(200, postJson(URL + "/create", clean(code, name, finishedCode)).getIntValue("code"));
        return get(URL + "/findByCode", "code", code).getJSONObject("data").getIntValue("id");
    }

    @Test
    void createThenListByPageListAllAndGet() throws Exception {
        int id = create();

        // Filter keys follow the form search_<operator>_<field>. With a unique code, the page
        // total must be exactly one.
        JSONObject page = get(URL + "/listByPage", "page", 1, "rows", 10, "search_EQ_code", code).getJSONObject("data");
        assertEquals(1, page.getLongValue("total"));
        assertEquals(1, get(URL + "/listAll", "search_EQ_finishedCode", finishedCode).getJSONArray("data").size());
        JSONObject clean = get(URL + "/" + id).getJSONObject("data");
        assertEquals(name, clean.getString("name"));
        assertEquals("张三", clean.getString("createUser"));
    }

    @Test
    void updateThenDelete() throws Exception {
        int id = create();
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("level", "B");
        assertEquals(200, postJson(URL + "/update", change).getIntValue("code"));
        JSONObject updated = get(URL + "/" + id).getJSONObject("data");
        assertEquals("B", updated.getString("level"));
        assertEquals(name, updated.getString("name"), "fields left out keep their values");

        assertEquals(200, postParams(URL + "/delete", "ids", id).getIntValue("code"));
        // After delete, a get by id answers with the not-found message instead of data.
        assertEquals("该原料清洗产品模型不存在", get(URL + "/" + id).getString("message"));
    }

    @Test
    void findByCodeFinishedCodeAndName() throws Exception {
        int id = create();
        assertEquals(id, get(URL + "/findByFinishedCode", "code", finishedCode).getJSONObject("data").getIntValue("id"));
        // Dropping the first three characters leaves only part of the name. findByName must
        // therefore match on a substring, and it returns a list.
        assertEquals(id, get(URL + "/findByName", "name", name.substring(3)).getJSONArray("data").getJSONObject(0).getIntValue("id"));
        // findByCode fails when given the finished code, so that lookup reads only the model's own
        // code.
        assertEquals("料号" + finishedCode + "清洗模型不存在", get(URL + "/findByCode", "code", finishedCode).getString("message"));
    }

    @Test
    void findByBatchNoCutsTheBatchNumberIntoFactorySiliconAndResistance() throws Exception {
        create();
        // The batch number is read in two-character pieces: Q7 as the factory code, Z3 as the
        // silicon code and H5 as the resistance range. The model is matched on the first two
        // pieces.
        JSONObject dto = get(URL + "/findByBatchNo", "batchNo", "Q7Z3H5-0001").getJSONObject("data");
        assertEquals("Q7", dto.getString("factoryCode"));
        assertEquals("Z3", dto.getString("siliconCode"));
        assertEquals("H5", dto.getString("resistanceRange"), "the resistance range comes from the batch number");
        // The resistance range code and the silicon type come from the stored model, not from the
        // batch number.
        assertEquals("RC", dto.getString("resistanceRangeCode"));
        assertEquals("原生多晶", dto.getString("siliconType"));

        // Swapping the first two pieces asks for factory Z3 and silicon Q7. No model holds that
        // pair, so the refusal quotes both codes.
        assertEquals("未查询到硅料代码为【Q7】，厂家代码为【Z3】的原料清洗产品模型",
                get(URL + "/findByBatchNo", "batchNo", "Z3Q7H5").getString("message"), "the factory code comes first");
        // Q7Z ends after a single character of the silicon code, so the request is refused with
        // 400.
        assertEquals(400, get(URL + "/findByBatchNo", "batchNo", "Q7Z").getIntValue("code"), "too short for the silicon code");
    }

    @Test
    void importSavesAllRowsOrNone() throws Exception {
        materials();
        // Everything after the three-character prefix of the unique code becomes a suffix for each
        // dictionary name, so these names resolve only to this test's items.
        String sfx = code.substring(3);
        // Each dictionary item maps the name used in a cell to the value stored on import: the
        // silicon type name becomes Y, the factory name JC, the doping name G and the resistance
        // name H.
        MaterialModelControllerTest.dictItem(jdbc, "硅料种类", "siliconTypeCode", "种类" + sfx, "Y", null);
        MaterialModelControllerTest.dictItem(jdbc, "厂家", "factoryCode", "厂" + sfx, "JC", null);
        MaterialModelControllerTest.dictItem(jdbc, "掺杂类型", "recycleDopedTypeCode", "掺" + sfx, "G", null);
        MaterialModelControllerTest.dictItem(jdbc, "等级", "levelCode", "级" + sfx, "A", null);
        MaterialModelControllerTest.dictItem(jdbc, "硅料代码", "siliconCode", "码" + sfx, "01", null);
        MaterialModelControllerTest.dictItem(jdbc, "电阻范围", "resistanceRangeCode", "阻" + sfx, "H", null);
        String[] first = {code, name, finishedCode, "种类" + sfx, "厂" + sfx, "掺" + sfx, "级" + sfx, "码" + sfx, "阻" + sfx};
        // The second row swaps code and finished code. Both rows then refer only to the materials
        // registered above, and each code is a model code exactly once.
        String[] second = first.clone();
        second[0] = finishedCode;
        second[2] = code;
        String[] bad = first.clone();
        // Only the silicon type cell is unknown to the dictionary, so the third data row is the
        // one that fails.
        bad[3] = "未知" + sfx;

        JSONObject refused = importRows(first, second, bad);
        assertEquals(400, refused.getIntValue("code"));
        // Sheet rows are counted with the header as row 1, so the third data row is reported as
        // row 4.
        assertEquals("第4行硅料种类[未知" + sfx + "]在数据字典[siliconTypeCode]中不存在", refused.getString("message"));
        // The two valid rows are absent after the refusal, so every row is checked before any row
        // is saved.
        assertEquals(400, get(URL + "/findByCode", "code", code).getIntValue("code"), "no row was saved");

        assertEquals(200, importRows(first, second).getIntValue("code"));
        JSONObject saved = get(URL + "/findByCode", "code", code).getJSONObject("data");
        assertEquals("Y", saved.getString("siliconTypeCode"));
        assertEquals("JC", saved.getString("factoryCode"));
        assertEquals("G", saved.getString("dopedTypeCode"));
        assertEquals("H", saved.getString("resistanceRangeCode"));
        // The second row's finished code is the first code, so findByFinishedCode with code
        // returns the second row.
        assertEquals(code, get(URL + "/findByFinishedCode", "code", code).getJSONObject("data").getString("finishedCode"));
    }

    @Test
    void importRefusesBlankCells() throws Exception {
        String[] blankName = {code, "", finishedCode, "a", "b", "c", "d", "e", "f"};
        // The blank name in the first data row (row 2) is reported, rather than the cells a to f
        // that no dictionary item names.
        assertEquals("第2行存在[物料名称]为空的一行", importRows(blankName).getString("message"));
    }

    @Test
    void downloadUserTemplateSendsTheTemplate() throws Exception {
        // Called through mvc directly because the response is a file, not a JSON envelope.
        MockHttpServletResponse response = mvc.perform(MockMvcRequestBuilders.post(URL + "/downloadUserTemplate")).andReturn().getResponse();
        assertEquals(200, response.getStatus());
        assertTrue(response.getHeader("Content-Disposition").contains("attachment"));
        byte[] template = StreamUtils.copyToByteArray(new ClassPathResource("template/清洗导入模版.xlsx").getInputStream());
        // The download must equal the template on the classpath byte for byte.
        assertArrayEquals(template, response.getContentAsByteArray());
    }

    @Test
    void mistakenInputsGiveFailResults() throws Exception {
        materials();
        // Using the name as the material code gives a code absent from master data, and the
        // refusal quotes it. The next line does the same for the finished code.
        assertEquals("物料编码" + name + "在物料主数据中不存在该模型", postJson(URL + "/create", clean(name, name, finishedCode)).getString("message"));
        assertEquals("成品编码" + name + "在物料主数据中不存在该模型", postJson(URL + "/create", clean(code, name, name)).getString("message"));
        // Both creates were refused before saving, so the model code still has no record.
        assertEquals(400, get(URL + "/findByCode", "code", code).getIntValue("code"), "nothing was saved");
        assertEquals("id不能为空", postJson(URL + "/update", new HashMap<>()).getString("message"));
        Map<String, Object> missing = new HashMap<>();
        missing.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson(URL + "/update", missing).getString("message"));
        assertEquals("该原料清洗产品模型不存在", get(URL + "/" + Integer.MAX_VALUE).getString("message"));
    }

    /** Uploads a sheet with the template's header and these rows. */
    private JSONObject importRows(String[]... rows) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("清洗");
            // Row 0 holds HEADERS and the given rows follow from row 1. arraycopy copies only the
            // row references.
            String[][] all = new String[rows.length + 1][];
            all[0] = HEADERS;
            System.arraycopy(rows, 0, all, 1, rows.length);
            for (int r = 0; r < all.length; r++) {
                Row row = sheet.createRow(r);
                // Each row gets as many string cells as its own array holds. An empty string still
                // creates a cell, and the import treats that cell as blank.
                for (int c = 0; c < all[r].length; c++) {
                    row.createCell(c).setCellValue(all[r][c]);
                }
            }
            // The workbook is written into memory before the try block closes it.
            workbook.write(bytes);
        }
        MockMultipartFile file = new MockMultipartFile("file", "清洗.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", bytes.toByteArray());
        return call(MockMvcRequestBuilders.multipart(URL + "/import").file(file));
    }
}

/*
 * Exercises the document print configuration endpoints and the two print endpoints that forward a
 * template to a print service at printIp. Each test has its own unique document name. create()
 * posts a configuration and fetches it back by name, mould and type to learn its id. That triple
 * works as the key that create, saveOrUpdateList and findDocumentPrint check. The print tests read
 * back, through received("print"), what the print service got, filtered to this test's template
 * path, and a failing print is also looked for in the system log.
 */
package com.sw.mes.base.factory.inspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DocumentPrintControllerTest extends ApiTest {

    private final String name = unique("DOC-");

    /**
     * id is null for a new configuration; documentPath is built from the mould, so "M1" gives
     * "/templates/M1.btw", the value the create and update tests compare against.
     */
    private Map<String, Object> doc(Integer id, String documentName, String mould, Integer type) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        doc.put("documentName", documentName);
        doc.put("documentMould", mould);
        doc.put("documentType", type);
        doc.put("documentPath", "/templates/" + mould + ".btw");
        doc.put("printIp", "127.0.0.1");
        return doc;
    }

    private int create(String mould, int type) throws Exception {
        assertEquals(200, postJson("/inspectDocumentPrint/create", doc(null, name, mould, type)).getIntValue("code"));
        // Looking up by the full name, mould and type picks exactly the row just made, since a
        // taken triple is refused.
        return get("/inspectDocumentPrint/findDocumentPrint", "documentName", name, "documentMould", mould, "documentType", type)
                .getJSONObject("data").getIntValue("id");
    }

    private JSONArray listByName() throws Exception {
        // All configurations of this test's name, whatever their mould or type; the tests count
        // what was stored by its size.
        return get("/inspectDocumentPrint/listByName", "documentName", name).getJSONArray("data");
    }

    /** What the print stand-in received at the path, for this test's template only. */
    private List<JSONObject> printed(String path, String templateAddress) throws Exception {
        // Each recorded request carries a path and a body whose "data" field is itself a JSON
        // string, so it is parsed a second time before templateAddress is compared. For example, a
        // preview of "/templates/DOC-x.btw" passes only with path "/api/showPrint" and a parsed
        // templateAddress equal to that template path.
        return received("print").toJavaList(JSONObject.class).stream()
                .filter(r -> path.equals(r.getString("path")))
                .map(r -> JSON.parseObject(r.getJSONObject("body").getString("data")))
                .filter(info -> templateAddress.equals(info.getString("templateAddress")))
                .collect(Collectors.toList());
    }

    @Test
    void createStoresTheConfiguration() throws Exception {
        JSONObject saved = get("/inspectDocumentPrint/" + create("M1", 1)).getJSONObject("data");
        assertEquals("/templates/M1.btw", saved.getString("documentPath"));
        assertEquals("127.0.0.1", saved.getString("printIp"));
        // A create that carries the id of an existing row and the same name, mould and type is
        // refused as a taken name.
        assertEquals("当前配置名称" + name + ":M1已存在,请重新命名", postJson("/inspectDocumentPrint/create", doc(saved.getInteger("id"), name, "M1", 1)).getString("message"));
        // The same id with mould M2 succeeds, and the count of 2 below shows that a new row was
        // added, not the id's row changed.
        assertEquals(200, postJson("/inspectDocumentPrint/create", doc(saved.getInteger("id"), name, "M2", 1)).getIntValue("code"));
        assertEquals(2, listByName().size(), "a create that carries an id adds a configuration and keeps the one of that id");
    }

    @Test
    void listAllFiltersByTheSearchParameters() throws Exception {
        create("M1", 1);
        create("M2", 0);
        assertEquals(2, get("/inspectDocumentPrint/listAll", "search_EQ_documentName", name).getJSONArray("data").size());
        assertEquals(1, get("/inspectDocumentPrint/listAll", "search_EQ_documentName", name, "search_EQ_documentType", 0).getJSONArray("data").size());
    }

    @Test
    void listByPageGivesOnePageAndTheTotal() throws Exception {
        create("M1", 1);
        create("M2", 0);
        // With one row per page, page 2 holds the second of the two rows, while total still counts
        // both.
        JSONObject page = get("/inspectDocumentPrint/listByPage", "page", 2, "rows", 1, "search_EQ_documentName", name).getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
    }

    @Test
    void listByNameGivesEveryMouldOfTheName() throws Exception {
        create("M1", 1);
        create("M2", 0);
        // The moulds are sorted before comparing because the order of the returned list is not
        // checked.
        assertEquals(Arrays.asList("M1", "M2"), listByName().stream().map(d -> ((JSONObject) d).getString("documentMould")).sorted().collect(Collectors.toList()));
        assertEquals(0, get("/inspectDocumentPrint/listByName", "documentName", name + "x").getJSONArray("data").size());
    }

    @Test
    void getGivesOneConfiguration() throws Exception {
        assertEquals("M1", get("/inspectDocumentPrint/" + create("M1", 1)).getJSONObject("data").getString("documentMould"));
        assertEquals("该单据打印配置不存在", get("/inspectDocumentPrint/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void findDocumentPrintMatchesNameMouldAndType() throws Exception {
        int id = create("M1", 1);
        assertEquals(id, get("/inspectDocumentPrint/findDocumentPrint", "documentName", name, "documentMould", "M1", "documentType", 1).getJSONObject("data").getIntValue("id"));
        // The same name and mould with type 0 finds nothing, so the type is part of the match.
        assertEquals("该单据打印配置不存在", get("/inspectDocumentPrint/findDocumentPrint", "documentName", name, "documentMould", "M1", "documentType", 0).getString("message"));
    }

    @Test
    void updateChangesTheGivenFieldsOnly() throws Exception {
        int id = create("M1", 1);
        Map<String, Object> change = new HashMap<>();
        change.put("id", id);
        change.put("printName", "ZT410");
        // Only id and printName are sent, and documentPath keeps its stored value afterwards, so
        // fields left out are not cleared.
        assertEquals(200, postJson("/inspectDocumentPrint/update", change).getIntValue("code"));
        JSONObject updated = get("/inspectDocumentPrint/" + id).getJSONObject("data");
        assertEquals("ZT410", updated.getString("printName"));
        assertEquals("/templates/M1.btw", updated.getString("documentPath"));
        change.put("id", Integer.MAX_VALUE);
        assertEquals("原信息不存在", postJson("/inspectDocumentPrint/update", change).getString("message"));
    }

    @Test
    void deleteRemovesTheConfiguration() throws Exception {
        int id = create("M1", 1);
        assertEquals(200, postParams("/inspectDocumentPrint/delete", "ids", id).getIntValue("code"));
        assertEquals(400, get("/inspectDocumentPrint/" + id).getIntValue("code"));
    }

    @Test
    void saveOrUpdateListSavesNewAndChangedConfigurations() throws Exception {
        int id = create("M1", 1);
        Map<String, Object> changed = doc(id, name, "M1", 1);
        changed.put("place", "line 3");
        // One item has no id and is added; the other carries M1's id and is changed; both go
        // through in one call.
        assertEquals(200, postJson("/inspectDocumentPrint/saveOrUpdateList", Arrays.asList(doc(null, name, "M2", 1), changed)).getIntValue("code"));
        assertEquals(2, listByName().size());
        JSONObject saved = get("/inspectDocumentPrint/" + id).getJSONObject("data");
        assertEquals("line 3", saved.getString("place"));
        assertTrue(saved.getDate("gmtUpdate") != null, "the list path stamps the update time");
    }

    @Test
    void saveOrUpdateListRefusesATakenNameMouldAndType() throws Exception {
        int m1 = create("M1", 1);
        create("M2", 1);
        String taken = "当前配置名称" + name + ":M2已存在,请重新命名";

        // The list holds a free M3 and a taken M2. The call is refused with M2's name and mould,
        // and the count of 2 below shows M3 was not saved either, so the list is saved whole or
        // not at all.
        assertEquals(taken, postJson("/inspectDocumentPrint/saveOrUpdateList", Arrays.asList(doc(null, name, "M3", 1), doc(null, name, "M2", 1))).getString("message"));
        assertEquals(2, listByName().size(), "no item of the refused list is saved");
        // Moving M1's row onto the taken M2 triple is refused with the same message as adding it.
        assertEquals(taken, postJson("/inspectDocumentPrint/saveOrUpdateList", Arrays.asList(doc(m1, name, "M2", 1))).getString("message"));
        // For an unknown id the message puts the item's name and mould before the not-found text.
        assertEquals("当前配置名称" + name + ":M2,原信息不存在",
                postJson("/inspectDocumentPrint/saveOrUpdateList", Arrays.asList(doc(Integer.MAX_VALUE, name, "M2", 1))).getString("message"));
        // Name and mould M2 with type 0 is a free triple, so M1's row is changed to it and the
        // count stays at 2.
        assertEquals(200, postJson("/inspectDocumentPrint/saveOrUpdateList", Arrays.asList(doc(m1, name, "M2", 0))).getIntValue("code"), "another type is another key");
        assertEquals(2, listByName().size());
    }

    @Test
    void printCertificateShowAnswersTheFirstPreviewPage() throws Exception {
        String path = "/templates/" + name + ".btw";
        JSONObject shown = get("/inspectDocumentPrint/printCertificateShow", "documentMould", "M1", "documentPath", path, "printIp", "127.0.0.1");
        assertEquals(200, shown.getIntValue("code"));
        // The print service answers with a list of preview pages; the endpoint returns the first
        // element, here the template path followed by "#1:{}", as data.
        assertEquals(path + "#1:{}", shown.getString("data"), "the first page of the answered list, not the list");

        List<JSONObject> sent = printed("/api/showPrint", path);
        assertEquals(1, sent.size());
        // The mould is sent as printerName, and the data sent is a one-element list holding an
        // empty object.
        assertEquals("M1", sent.get(0).getString("printerName"));
        assertEquals("[{}]", sent.get(0).getString("data"));
    }

    @Test
    void printSendsTheTemplateAndAnswersThePrintServicesResult() throws Exception {
        String path = "/templates/" + name + ".btw";
        JSONObject printed = get("/inspectDocumentPrint/print", "documentMould", "M1", "documentPath", path, "printIp", "127.0.0.1");
        assertEquals(200, printed.getIntValue("code"));
        // Here data is the print service's reply as an object, and its printerName is the mould
        // that was sent.
        assertEquals("M1", printed.getJSONObject("data").getString("printerName"));

        List<JSONObject> sent = printed("/api/print", path);
        assertEquals(1, sent.size());
        assertEquals("127.0.0.1", sent.get(0).getString("docIp"));
        assertEquals("[{}]", sent.get(0).getString("data"));
    }

    @Test
    void anUnreachablePrintServiceGivesFailResultsAndIsLogged() throws Exception {
        String path = "/templates/" + name + ".btw";
        JSONObject shown = get("/inspectDocumentPrint/printCertificateShow", "documentMould", "M1", "documentPath", path, "printIp", "127.0.0.2");
        assertEquals("打印预览接口请求失败：请检查与127.0.0.2通讯是否通顺", shown.getString("message"));
        JSONObject printed = get("/inspectDocumentPrint/print", "documentMould", "M1", "documentPath", path, "printIp", "127.0.0.2");
        assertEquals("打印接口请求失败：http://127.0.0.2:10101", printed.getString("message"));

        JSONArray logged = new JSONArray();
        // The log entry can appear after the response, so the log is polled every 100 ms for at
        // most 50 tries, about 5 seconds, stopping at the first non-empty result.
        for (int i = 0; i < 50 && logged.isEmpty(); i++) {
            Thread.sleep(100);
            logged = get("/sysLog/listAll", "search_LIKE_content", path).getJSONArray("data");
        }
        // Only print writes a log entry, with status 400 and the calling user; the preview writes
        // none.
        assertEquals(1, logged.size(), "print logs its answer (after it), the preview does not");
        assertEquals(400, logged.getJSONObject(0).getIntValue("status"));
        assertEquals(USER_NAME, logged.getJSONObject(0).getString("createUserName"));
    }

    @Test
    void mistakenConfigurationsAreRefused() throws Exception {
        JSONObject noType = postJson("/inspectDocumentPrint/create", doc(null, name, "M1", null));
        assertEquals(400, noType.getIntValue("code"));
        // Only the column name document_type is looked for in the message, not its full text.
        assertTrue(noType.getString("message").contains("document_type"), noType.getString("message"));
        assertEquals("id不能为空", postJson("/inspectDocumentPrint/update", doc(null, name, "M1", 1)).getString("message"));
        // Neither refused call stored a row under this name.
        assertEquals(0, listByName().size());
    }
}

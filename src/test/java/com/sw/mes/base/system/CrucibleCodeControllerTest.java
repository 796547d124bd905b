/*
 * Exercises the crucible-code endpoints: create with nested detail rows, paged listing, get by id,
 * update, delete, and the unique-name rule. A code's details travel inside it as
 * crucibleCodeDetailDtoList and are linked back through crucibleCodeId. Some refusals come back as
 * a fail result and others as an exception leaking out of the controller, so the refusal helper
 * accepts both and answers the message either way. Deletion of details is checked against the
 * detail service directly, because the code's own GET fails once it is gone.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;
import com.sw.mes.base.system.service.CrucibleCodeDetailService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CrucibleCodeControllerTest extends ApiTest {

    /**
     * JUnit creates a new instance for each test by default, so each test gets a fresh name and
     * never collides with data from an earlier run.
     */
    private final String codeName = unique("CC-");

    @Autowired
    private CrucibleCodeDetailService crucibleCodeDetailService;

    /**
     * The message of a refused request, whether the program answers it with a fail result or lets
     * the service's exception out of the controller (as for RuntimeExceptions thrown by services).
     */
    static String refusal(MockMvc mvc, MockHttpServletRequestBuilder request) {
        // The request is sent straight to mvc.perform, not through the base-class helpers, so the
        // user headers are set here; the name header goes percent-encoded.
        request.header("X-User-Id", USER_ID).header("X-User-Name", "%E5%BC%A0%E4%B8%89");
        try {
            // If the response is a body, it must carry code 400. A failed assertEquals throws an
            // Error, not an Exception, so a wrong code fails the test rather than landing in the
            // catch.
            String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            JSONObject result = JSON.parseObject(body);
            assertEquals(400, result.getIntValue("code"), body);
            return result.getString("message");
        } catch (Exception e) {
            // Walks getCause to the innermost throwable, so a service exception wrapped by the
            // servlet layer is reported with its own message.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            return cause.getMessage();
        }
    }

    private static Map<String, Object> detail(Integer id, int length, String key, String value) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("id", id);
        detail.put("length", length);
        detail.put("codeKey", key);
        detail.put("codeValue", value);
        return detail;
    }

    /**
     * With no details, the code carries an empty list rather than a missing key.
     */
    private Map<String, Object> code(Integer id, String name, Map<?, ?>... details) {
        Map<String, Object> code = new HashMap<>();
        code.put("id", id);
        code.put("codeName", name);
        code.put("crucibleCodeDetailDtoList", Arrays.asList(details));
        return code;
    }

    /** Creates the code with two details A and B and answers its id. */
    private int createWithDetails() throws Exception {
        // Details A (length 2) and B (length 3) are saved in that order, and later tests read A at
        // index 0.
        assertEquals(200, postJson("/crucibleCode/create", code(null, codeName, detail(null, 2, "A", "a"), detail(null, 3, "B", "b"))).getIntValue("code"));
        // No page parameters are passed here, and the single row is the new code because codeName
        // is unique.
        return get("/crucibleCode/listByPage", "search_EQ_codeName", codeName).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("id");
    }

    @Test
    void createSavesTheCodeWithItsDetailsAndTheUser() throws Exception {
        int id = createWithDetails();
        JSONObject code = get("/crucibleCode/" + id).getJSONObject("data");
        assertEquals(USER_NAME, code.getString("createUser"));
        JSONArray details = code.getJSONArray("crucibleCodeDetailDtoList");
        assertEquals(2, details.size());
        // Each returned detail carries its parent's id, so the link is filled in on create, not
        // taken from the request.
        assertEquals(id, details.getJSONObject(0).getIntValue("crucibleCodeId"));
    }

    @Test
    void listByPageGivesEachCodeItsOwnDetails() throws Exception {
        int id = createWithDetails();
        String other = unique("CC-");
        postJson("/crucibleCode/create", code(null, other, detail(null, 5, "Z", "z")));

        // search_IN_codeName takes the names comma-joined, and ordering by id ascending puts the
        // code created first in row 0.
        JSONObject page = get("/crucibleCode/listByPage", "page", 1, "rows", 10, "search_IN_codeName", codeName + "," + other,
                "orderField", "id", "orderDirection", "ASC").getJSONObject("data");
        assertEquals(2, page.getLongValue("total"));
        JSONObject first = page.getJSONArray("rows").getJSONObject(0);
        assertEquals(id, first.getIntValue("id"));
        assertEquals(2, first.getJSONArray("crucibleCodeDetailDtoList").size());
        // The second code gets only its own detail Z, not the first code's A and B.
        assertEquals("Z", page.getJSONArray("rows").getJSONObject(1).getJSONArray("crucibleCodeDetailDtoList").getJSONObject(0).getString("codeKey"));
    }

    @Test
    void getAnUnknownCodeFails() throws Exception {
        // Integer.MAX_VALUE is an id no code holds, so the lookup answers the not-found message.
        assertEquals("该坩埚编码信息不存在", get("/crucibleCode/" + Integer.MAX_VALUE).getString("message"));
    }

    @Test
    void updateRenamesChangesAGivenDetailAndAddsANewOne() throws Exception {
        int id = createWithDetails();
        // Index 0 is detail A, as created first.
        int detailA = get("/crucibleCode/" + id).getJSONObject("data").getJSONArray("crucibleCodeDetailDtoList").getJSONObject(0).getIntValue("id");
        String renamed = codeName + "-b";

        // A detail with an id is changed in place and one without an id is added; B, left out of
        // the list, is kept, which gives three details.
        assertEquals(200, postJson("/crucibleCode/update", code(id, renamed, detail(detailA, 9, "A", "a9"), detail(null, 1, "C", "c"))).getIntValue("code"));
        JSONObject code = get("/crucibleCode/" + id).getJSONObject("data");
        assertEquals(renamed, code.getString("codeName"));
        assertEquals(USER_NAME, code.getString("createUser"), "fields left out keep their values");
        JSONArray details = code.getJSONArray("crucibleCodeDetailDtoList");
        assertEquals(3, details.size(), "B is kept, C is added");
        assertEquals("a9", details.getJSONObject(0).getString("codeValue"));
        assertEquals(9, details.getJSONObject(0).getIntValue("length"));
    }

    @Test
    void deleteRemovesTheCodeAndItsDetails() throws Exception {
        int id = createWithDetails();
        // delete takes a single id parameter, not a list of ids.
        assertEquals(200, postParams("/crucibleCode/delete", "id", id).getIntValue("code"));
        assertEquals(400, get("/crucibleCode/" + id).getIntValue("code"));
        assertTrue(crucibleCodeDetailService.findByCrucibleCodeId(id).isEmpty());
    }

    @Test
    void codeNamesStayUniqueOnCreateAndUpdate() throws Exception {
        int id = createWithDetails();
        String other = unique("CC-");
        // The second code is created without details, only to own a name for the update clash
        // below.
        postJson("/crucibleCode/create", code(null, other));
        int otherId = get("/crucibleCode/listByPage", "search_EQ_codeName", other).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("id");

        // A repeated name on create is refused, and the count that follows shows no second row was
        // stored.
        assertEquals("该编码名称已经存在", refusal(mvc, json("/crucibleCode/create", code(null, codeName))));
        assertEquals(1, get("/crucibleCode/listByPage", "search_EQ_codeName", codeName).getJSONObject("data").getLongValue("total"));
        // Update words its message with a trailing "!", unlike create, and the other code's name
        // stays unchanged.
        assertEquals("该编码名称已经存在!", refusal(mvc, json("/crucibleCode/update", code(otherId, codeName))));
        assertEquals(other, get("/crucibleCode/" + otherId).getJSONObject("data").getString("codeName"));
        assertEquals(200, postJson("/crucibleCode/update", code(id, codeName)).getIntValue("code"), "a code may keep its own name");
        // Update without an id comes back as an ordinary fail result, so postJson can read it.
        assertEquals("id不能为空", postJson("/crucibleCode/update", code(null, codeName)).getString("message"));
    }

    /**
     * Builds a raw request builder because refusal has to perform the request itself to catch an
     * escaping exception.
     */
    private static MockHttpServletRequestBuilder json(String url, Object body) {
        return MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
    }
}

/*
 * Checks that the gateway's user headers end up in the createUser of a saved round-square
 * material, and that they do not carry over to a later request. The helper treats the top row of a
 * list sorted by id descending as the row just created.
 */
package com.sw.mes.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The gateway's user headers reach the rows that a request saves, and stay with that request only.
 */
class UserHeaderTest extends ApiTest {

    /**
     * Reads one row, with the highest id, so no other material may be created between the create
     * and this read.
     */
    private String newestCreateUser() throws Exception {
        JSONArray rows = get("/roundSquareMaterial/listByPage", "page", 1, "rows", 1, "orderField", "id", "orderDirection", "DESC")
                .getJSONObject("data").getJSONArray("rows");
        return rows.getJSONObject(0).getString("createUser");
    }

    @Test
    void theSignedInUserIsWrittenIntoTheSavedRowAndForgottenAfterTheRequest() throws Exception {
        assertEquals(200, postJson("/roundSquareMaterial/create", new HashMap<>()).getIntValue("code"));
        assertEquals(USER_NAME, newestCreateUser());

        // Built on mvc directly instead of through call, so the X-User-Id and X-User-Name headers
        // are left out.
        String body = mvc.perform(MockMvcRequestBuilders.post("/roundSquareMaterial/create")
                .contentType(MediaType.APPLICATION_JSON).content("{}")).andReturn().getResponse().getContentAsString();
        assertEquals(200, JSON.parseObject(body).getIntValue("code"));
        assertNull(newestCreateUser(), "a request without the headers has no user");
    }
}

package com.sw.mes.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the service's endpoints through the whole program on MariaDB (database mes_base_test), as
 * the signed-in user 7 (张三), and reads the Result bodies.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class ApiTest {

    public static final int USER_ID = 7;
    public static final String USER_NAME = "张三";

    @Autowired
    protected MockMvc mvc;

    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        request.header("X-User-Id", USER_ID).header("X-User-Name", "%E5%BC%A0%E4%B8%89");
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    protected JSONObject get(String url, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.get(url);
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        return call(request);
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)));
    }

    protected JSONObject postParams(String url, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        return call(request);
    }

    /** The stand-in of the outside services (stubs/services). */
    public static final String STUB = "http://127.0.0.1:18080";

    /** A GET to the stand-in, or a POST of body (JSON text, or an object made JSON); the answer's body. */
    protected static String stub(String path, Object body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(STUB + path));
        if (body != null) {
            String json = body instanceof String ? (String) body : JSON.toJSONString(body);
            request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The calls that the stand-in received for one service, oldest first. */
    protected static JSONArray received(String service) throws Exception {
        return JSON.parseArray(stub("/_received?service=" + service, null));
    }

    /** A text unique to this run, to keep rows of different runs apart. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}

/*
 * Tests APK upload and version lookup. The server reads a version from the file name and only
 * accepts a version above the current latest. Because the latest APK is shared by every run,
 * versions come from a counter seeded from the clock, so each upload is newer than anything stored
 * before. uploadNew checks for success and answers the download address, which the tests compare
 * with what getLastVersionApk and getVersionApk answer.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class SysAndrodApkControllerTest extends ApiTest {

    /** Versions that grow from run to run. */
    private static final AtomicLong VERSIONS = new AtomicLong(System.currentTimeMillis() * 1000);

    private static String newVersion() {
        // For example, a counter at 5000 gives 1.5001 on the next call.
        return "1." + VERSIONS.incrementAndGet();
    }

    private JSONObject upload(String fileName, byte[] bytes) throws Exception {
        return call(MockMvcRequestBuilders.multipart("/apk/uploadAPKFile")
                .file(new MockMultipartFile("file", fileName, "application/vnd.android.package-archive", bytes)));
    }

    /** Uploads a new latest APK and answers its address. */
    private String uploadNew(String version) throws Exception {
        JSONObject result = upload("app-" + version + "-release.apk", version.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, result.getIntValue("code"), result.toJSONString());
        return result.getString("data");
    }

    @Test
    void uploadStoresTheApkAndRefusesOlderOrRepeatedVersions() throws Exception {
        String version = newVersion();
        String url = uploadNew(version);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(version.getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }

        // Each refused upload checks one rule. 1.0.1 is older, and the same version sent again is
        // not newer. The .zip name is refused even though its version is new. A name without
        // app-<version>- gives the version error.
        assertEquals("不允许上传小于当前使用版本的apk", upload("app-1.0.1-x.apk", new byte[] {1}).getString("message"));
        assertEquals("不允许上传小于当前使用版本的apk", upload("app-" + version + "-again.apk", new byte[] {1}).getString("message"));
        assertEquals("请上传.apk格式文件", upload("app-" + newVersion() + "-x.zip", new byte[] {1}).getString("message"));
        assertEquals("版本号异常", upload("app.apk", new byte[] {1}).getString("message"));
        assertEquals(url, get("/apk/getLastVersionApk").getString("data"), "refused uploads leave the latest APK as it was");

        String base = newVersion();
        // 9 and 10 compare as numbers, so the .10 upload counts as newer; compared as text it
        // would sort below 9.
        uploadNew(base + ".9");
        uploadNew(base + ".10");
        // Versions compare part by part: 1.<n>.9.5 against 1.<n>.10 is settled at the third part,
        // because 9 < 10.
        assertEquals("不允许上传小于当前使用版本的apk", upload("app-" + base + ".9.5-x.apk", new byte[] {1}).getString("message"),
                "the stored 10 is above 9.5");
    }

    @Test
    void getVersionApkOffersTheLatestToOlderVersionsOnly() throws Exception {
        String version = newVersion();
        String url = uploadNew(version);
        assertEquals(url, get("/apk/getVersionApk", "apkVersion", "1.0.1").getString("data"));
        assertEquals(url, get("/apk/getVersionApk", "apkVersion", "1.9").getString("data"), "versions compare part by part as numbers, not as text");
        assertEquals("当前APK版本:[" + version + "]已是最新版本", get("/apk/getVersionApk", "apkVersion", version).getString("message"));
        // 9 is newer than any stored 1.x version, so the lookup answers code 400 rather than an
        // address.
        assertEquals(400, get("/apk/getVersionApk", "apkVersion", "9").getIntValue("code"));
        assertEquals("版本号异常", get("/apk/getVersionApk").getString("message"));
    }

    @Test
    void getLastVersionApkGivesTheNewestUpload() throws Exception {
        uploadNew(newVersion());
        String newest = uploadNew(newVersion());
        assertEquals(newest, get("/apk/getLastVersionApk").getString("data"));
    }
}

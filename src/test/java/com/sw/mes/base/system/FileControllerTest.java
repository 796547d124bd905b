/*
 * Exercises the upload endpoints through MockMvc, then reads the returned addresses over plain
 * HTTP, so each test checks both the JSON answer and the bytes those addresses serve. upload wraps
 * the bytes as a multipart part named file and passes the request to the inherited call helper.
 * fetch reads a whole URL into memory.
 */
package com.sw.mes.base.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.ApiTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileControllerTest extends ApiTest {

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private JSONObject upload(String url, String fileName, byte[] bytes) throws Exception {
        return call(MockMvcRequestBuilders.multipart(url).file(new MockMultipartFile("file", fileName, null, bytes)));
    }

    @Test
    void uploadFileGivesAnAddressThatServesTheBytes() throws Exception {
        // Built from unique, so the byte comparison below checks this upload's own content.
        byte[] bytes = unique("file ").getBytes(StandardCharsets.UTF_8);
        String url = upload("/file/uploadFile", "note.txt", bytes).getString("data");
        assertTrue(url.startsWith("http://127.0.0.1:8888/") && url.endsWith(".txt"), url);
        assertArrayEquals(bytes, fetch(url));
    }

    @Test
    void uploadImageStoresTheImageAndAThumbnail() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 300 x 200 PNG. Scaling it to fit within 150 x 150 while keeping the 3:2 shape
        // halves both sides, which gives the 150 x 100 checked below.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        JSONObject data = upload("/file/uploadImage", "red.png", png.toByteArray()).getJSONObject("data");

        assertArrayEquals(png.toByteArray(), fetch(data.getString("bigurl")));
        BufferedImage thumb = ImageIO.read(new URL(data.getString("thumburl")));
        assertEquals(150, thumb.getWidth(), "fdfs.thumb-image: at most 150 x 150, keeping the shape");
        assertEquals(100, thumb.getHeight());
    }

    @Test
    void uploadImageRefusesAFileThatIsNoImage() {
        // Reuses the refusal helper from the other test class. Only the message is checked, and it
        // must name the txt extension.
        String message = CrucibleCodeControllerTest.refusal(mvc, MockMvcRequestBuilders.multipart("/file/uploadImage")
                .file(new MockMultipartFile("file", "note.txt", null, new byte[] {1, 2})));
        assertTrue(message.contains("txt"), message);
    }
}

package com.sw.mes.base.factory.utils.excel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.util.StreamUtils;

/**
 * Excel 文件下载。
 */
public class ExcelUtil {

    /**
     * Writes the file at path on the classpath (for example template/xxx.xlsx under
     * src/main/resources) to the response as an attachment named after the file, then closes the
     * response stream so nothing more is written after it. A missing file answers 404.
     */
    public static void download1(String path, HttpServletResponse response) {
        ClassPathResource resource = new ClassPathResource(path);
        try {
            if (!resource.exists()) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "文件不存在：" + path);
                return;
            }
            String fileName = URLEncoder.encode(resource.getFilename(), StandardCharsets.UTF_8.name()).replace("+", "%20");
            response.reset();
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType(MediaTypeFactory.getMediaType(resource).orElse(MediaType.APPLICATION_OCTET_STREAM).toString());
            response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ";filename*=UTF-8''" + fileName);
            try (InputStream in = resource.getInputStream(); OutputStream out = response.getOutputStream()) {
                StreamUtils.copy(in, out);
                out.flush();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

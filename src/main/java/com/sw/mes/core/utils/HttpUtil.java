/*
 * Performs a blocking GET with fixed connect and read timeouts and returns the body as UTF-8 text.
 * Any non-2xx status becomes an IOException that carries a shortened copy of the error body.
 */
package com.sw.mes.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls to other services.
 */
public class HttpUtil {

    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 60_000;
    private static final int MAX_ERROR_BODY = 200;

    /**
     * GETs the URL and returns the body as UTF-8 text; throws IOException when the call fails or
     * the answer's status is not 2xx.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            int status = connection.getResponseCode();
            // Non-2xx answers are read from getErrorStream, which can be null when there is no
            // body; hence the empty-string fallback below.
            InputStream in = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status < 200 || status >= 300) {
                // For example, a 500 answer with a 250-character body reports its first 200
                // characters followed by "...".
                String detail = body.length() > MAX_ERROR_BODY ? body.substring(0, MAX_ERROR_BODY) + "..." : body;
                throw new IOException("GET " + url + " 返回状态 " + status + (detail.isEmpty() ? "" : "：" + detail));
            }
            return body;
        } finally {
            // Runs on every path, including after the IOException is thrown.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream once readAllBytes (Java 9 and later) has drained
        // it.
        try (InputStream input = in) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package com.sw.mes.core.context;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Fills {@link BaseContextHandler} for each request from the headers that the gateway sets after
 * sign-in: X-User-Id (a number) and X-User-Name (URL-encoded UTF-8). Sign-in itself is the
 * gateway's work and is not done here.
 */
public class UserHeaderInterceptor implements HandlerInterceptor {

    public static final String USER_ID_HEADER = "X-User-Id";
    public static final String USER_NAME_HEADER = "X-User-Name";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String userId = request.getHeader(USER_ID_HEADER);
        String username = request.getHeader(USER_NAME_HEADER);
        BaseContextHandler.set(StringUtils.isNumeric(userId) ? Integer.valueOf(userId) : null,
                username == null ? null : URLDecoder.decode(username, StandardCharsets.UTF_8));
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        BaseContextHandler.remove();
    }
}

package com.sw.mes.core.context;

/**
 * The signed-in user of the current request, as the gateway in front of the service passes it in
 * the headers that {@link UserHeaderInterceptor} reads.
 */
public class BaseContextHandler {

    private static final ThreadLocal<Integer> USER_ID = new ThreadLocal<>();
    private static final ThreadLocal<String> USERNAME = new ThreadLocal<>();

    public static Integer getUserID() {
        return USER_ID.get();
    }

    public static String getUsername() {
        return USERNAME.get();
    }

    public static void set(Integer userId, String username) {
        USER_ID.set(userId);
        USERNAME.set(username);
    }

    public static void remove() {
        USER_ID.remove();
        USERNAME.remove();
    }
}

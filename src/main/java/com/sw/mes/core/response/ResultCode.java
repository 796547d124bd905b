package com.sw.mes.core.response;

/**
 * Codes that a {@link Result} carries.
 */
public enum ResultCode {
    SUCCESS(200),
    FAIL(400);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

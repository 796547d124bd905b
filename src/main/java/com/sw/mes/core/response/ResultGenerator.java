/*
 * Static factories that build a Result with code 200, message SUCCESS and optional data, or with
 * code 400 and the caller's message.
 */
package com.sw.mes.core.response;

/**
 * Builds the {@link Result}s that the controllers return.
 */
public class ResultGenerator {

    private static final String SUCCESS_MESSAGE = "SUCCESS";

    public static <T> Result<T> success() {
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        Result<T> result = new Result<>();
        result.setCode(ResultCode.SUCCESS.code);
        result.setMessage(SUCCESS_MESSAGE);
        result.setData(data);
        return result;
    }

    public static <T> Result<T> fail(String message) {
        // Data is never set on failure, so it stays null in the body.
        Result<T> result = new Result<>();
        result.setCode(ResultCode.FAIL.code);
        result.setMessage(message);
        return result;
    }
}

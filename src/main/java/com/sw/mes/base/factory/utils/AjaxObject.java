package com.sw.mes.base.factory.utils;

import com.alibaba.fastjson.JSON;

/**
 * The answer of the older form-style endpoints: a status code, a message and what the page should
 * do next (callbackType), written out as JSON text by {@link #toString()}.
 */
public class AjaxObject {

    public static final int STATUS_CODE_SUCCESS = 200;

    /** 操作成功后关闭当前页签（默认）；传空串则页面不做处理。 */
    public static final String CALLBACK_TYPE_CLOSE_CURRENT = "closeCurrent";

    private int statusCode;

    private String message;

    private String callbackType = CALLBACK_TYPE_CLOSE_CURRENT;

    public AjaxObject(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /** A success answer carrying the message. */
    public static AjaxObject newOk(String message) {
        return new AjaxObject(STATUS_CODE_SUCCESS, message);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public AjaxObject setCallbackType(String callbackType) {
        this.callbackType = callbackType;
        return this;
    }

    /** The answer as JSON, such as {"callbackType":"","message":"删除成功！","statusCode":200}. */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}

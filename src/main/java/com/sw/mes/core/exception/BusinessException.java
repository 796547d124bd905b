package com.sw.mes.core.exception;

/**
 * A rule of the business refused the request; its message is told to the caller.
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }
}

package com.sw.mes.core.response;

import lombok.Data;

/**
 * The body of every answer: a code, a message and the data.
 */
@Data
public class Result<T> {
    private Integer code;
    private String message;
    private T data;
}

package com.sw.mes.core.utils;

import lombok.Data;

/**
 * Paging of a list request, bound from the query parameters page (from 1), rows, orderField and
 * orderDirection. Some services write the total count back into it.
 */
@Data
public class RequestPage {
    private int page = 1;
    private int rows = 10;
    private String orderField;
    private String orderDirection;
    private long total;
}

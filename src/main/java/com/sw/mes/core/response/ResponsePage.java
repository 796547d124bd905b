package com.sw.mes.core.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of rows and the total count of rows that match.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponsePage<T> {
    private List<T> rows;
    private long total;
}

package com.sw.mes.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Turns a {@link RequestPage} into a Spring Data {@link Pageable}.
 */
public class PageUtil {

    /**
     * The request's order field sorts first (descending unless the direction is ASC); without one,
     * the default orders apply, each written as "field" or "field ASC|DESC".
     */
    public static Pageable createPageable(RequestPage requestPage, String... defaultOrders) {
        List<Sort.Order> orders = new ArrayList<>();
        if (StringUtils.isNotBlank(requestPage.getOrderField())) {
            orders.add(new Sort.Order(direction(requestPage.getOrderDirection()), requestPage.getOrderField()));
        } else if (defaultOrders != null) {
            for (String order : defaultOrders) {
                String[] parts = order.trim().split("\\s+");
                orders.add(new Sort.Order(parts.length > 1 ? direction(parts[1]) : Sort.Direction.ASC, parts[0]));
            }
        }
        return PageRequest.of(Math.max(requestPage.getPage(), 1) - 1, Math.max(requestPage.getRows(), 1), Sort.by(orders));
    }

    private static Sort.Direction direction(String direction) {
        return "ASC".equalsIgnoreCase(direction) ? Sort.Direction.ASC : Sort.Direction.DESC;
    }
}

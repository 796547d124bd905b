/*
 * Builds one JPA Specification from request parameters and caller-supplied SearchFilters. parse
 * turns each search_ parameter into a SearchFilter. The lambda resolves each field path, converts
 * the value to that path's Java type, and ANDs one predicate per filter. path, values and convert
 * are the shared helpers for joins, IN lists and type coercion.
 */
package com.sw.mes.core.utils;

import com.sw.mes.core.entity.SearchFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.criteria.From;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.servlet.ServletRequest;

import cn.hutool.core.convert.Convert;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * Builds query specifications from the request parameters named search_&lt;OPERATOR&gt;_&lt;field&gt;
 * (such as search_EQ_code, search_LIKE_name, search_GTE_createTime, search_IN_device.id with a
 * comma-separated list), joined by AND with the filters that the caller adds. Empty parameters are
 * left out.
 */
public class DynamicSpecifications {

    private static final String PREFIX = "search_";

    public static <T> Specification<T> bySearchFilter(ServletRequest request, Class<T> clazz, SearchFilter... extraFilters) {
        // Copied into a new ArrayList because the extra filters are appended to it below.
        List<SearchFilter> filters = new ArrayList<>(parse(request));
        // A caller that passes null as the whole varargs array gets only the request filters.
        if (extraFilters != null) {
            filters.addAll(Arrays.asList(extraFilters));
        }
        return bySearchFilter(filters, clazz);
    }

    public static List<SearchFilter> parse(ServletRequest request) {
        List<SearchFilter> filters = new ArrayList<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            String value = request.getParameter(name);
            if (!name.startsWith(PREFIX) || StringUtils.isBlank(value)) {
                continue;
            }
            // Split with limit 2, so only the first underscore separates operator from field:
            // search_LIKE_batch_no gives operator LIKE and field batch_no.
            String[] parts = StringUtils.split(name.substring(PREFIX.length()), "_", 2);
            if (parts.length != 2) {
                // Reached for a name such as search_EQ that has no field part; the request fails
                // rather than the parameter being skipped.
                throw new IllegalArgumentException(name + " is not a valid search parameter");
            }
            // The operator is upper-cased, so search_eq_code also works; an unknown operator makes
            // valueOf throw IllegalArgumentException. The value is trimmed but stays a String
            // until convert runs.
            filters.add(new SearchFilter(parts[1], SearchFilter.Operator.valueOf(parts[0].toUpperCase()), value.trim()));
        }
        return filters;
    }

    public static <T> Specification<T> bySearchFilter(Collection<SearchFilter> filters, Class<T> clazz) {
        // The lambda keeps a reference to the filters collection and reads it each time the
        // specification runs, so later changes to that collection affect later queries.
        return (root, query, builder) -> {
            List<Predicate> predicates = new ArrayList<>();
            for (SearchFilter filter : filters) {
                Path expression = path(root, filter.fieldName);
                Class<?> type = expression.getJavaType();
                Object value = filter.value;
                switch (filter.operator) {
                    case EQ:
                        predicates.add(builder.equal(expression, convert(type, value)));
                        break;
                    case NOT:
                        // NOT also keeps rows where the field is null, which a plain SQL <>
                        // comparison would drop.
                        predicates.add(builder.or(builder.notEqual(expression, convert(type, value)), builder.isNull(expression)));
                        break;
                    case LIKE:
                        predicates.add(builder.like(expression, "%" + value + "%"));
                        break;
                    case GT:
                        // Range operators cast the converted value to Comparable, so a field type
                        // that is not Comparable fails here when the query is built.
                        predicates.add(builder.greaterThan(expression, (Comparable) convert(type, value)));
                        break;
                    case LT:
                        predicates.add(builder.lessThan(expression, (Comparable) convert(type, value)));
                        break;
                    case GTE:
                        predicates.add(builder.greaterThanOrEqualTo(expression, (Comparable) convert(type, value)));
                        break;
                    case LTE:
                        predicates.add(builder.lessThanOrEqualTo(expression, (Comparable) convert(type, value)));
                        break;
                    case IN:
                        predicates.add(expression.in(values(type, value)));
                        break;
                    case NOTIN:
                        predicates.add(builder.not(expression.in(values(type, value))));
                        break;
                    case ISNULL:
                        predicates.add(builder.isNull(expression));
                        break;
                    case NOTNULL:
                        predicates.add(builder.isNotNull(expression));
                        break;
                    default:
                        break;
                }
            }
            // With no filters the conjunction is empty and matches every row.
            return builder.and(predicates.toArray(new Predicate[0]));
        };
    }

    /** Nested fields such as device.name join the entity they name. */
    private static Path path(From<?, ?> root, String fieldName) {
        String[] names = StringUtils.split(fieldName, ".");
        From<?, ?> from = root;
        // Every name except the last is joined with the default inner join, so device.name drops
        // rows that have no device; each filter makes its own join.
        for (int i = 0; i < names.length - 1; i++) {
            from = from.join(names[i]);
        }
        return from.get(names[names.length - 1]);
    }

    private static List<Object> values(Class<?> type, Object value) {
        // A Collection value is used as it is; anything else is split on commas, so "1,2,3"
        // becomes three items, each converted to the field type.
        Collection<?> items = value instanceof Collection ? (Collection<?>) value
                : Arrays.asList(StringUtils.split(String.valueOf(value), ","));
        return items.stream().map(item -> convert(type, item)).collect(Collectors.toList());
    }

    private static Object convert(Class<?> type, Object value) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type.isEnum()) {
            // Enum fields match by constant name, so the value must be the exact constant name,
            // not its ordinal.
            return Enum.valueOf((Class<Enum>) type, String.valueOf(value));
        }
        return Convert.convert(type, value);
    }
}

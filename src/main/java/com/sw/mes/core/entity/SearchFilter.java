package com.sw.mes.core.entity;

/**
 * One condition of a query: a field (nested fields joined by dots), an operator and a value.
 */
public class SearchFilter {

    public enum Operator {
        EQ, NOT, LIKE, GT, LT, GTE, LTE, IN, NOTIN, ISNULL, NOTNULL
    }

    public String fieldName;
    public Object value;
    public Operator operator;

    public SearchFilter(String fieldName, Operator operator, Object value) {
        this.fieldName = fieldName;
        this.operator = operator;
        this.value = value;
    }
}

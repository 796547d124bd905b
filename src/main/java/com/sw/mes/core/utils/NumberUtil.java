package com.sw.mes.core.utils;

import cn.hutool.core.convert.Convert;

/**
 * Lenient conversions of request values: a value that does not convert gives the default.
 */
public class NumberUtil {

    public static Integer String2Integer(String value, Integer defaultValue) {
        return Object2Integer(value, defaultValue);
    }

    public static Integer Object2Integer(Object value, Integer defaultValue) {
        return Convert.toInt(value instanceof String ? ((String) value).trim() : value, defaultValue);
    }

    public static Boolean Object2Boolean(Object value, Boolean defaultValue) {
        return Convert.toBool(value, defaultValue);
    }
}

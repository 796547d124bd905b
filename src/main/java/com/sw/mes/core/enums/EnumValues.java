package com.sw.mes.core.enums;

/**
 * 枚举常量的公共约定：{@link EnumValuesFactory} 中的枚举都实现 {@link KeyValue}，
 * 接口 /common/enumValues?type=枚举名 据此列出一个枚举的全部键值对。
 */
public interface EnumValues {

    /**
     * 一个枚举常量的键（存库的值）和值（显示的名称）。
     */
    interface KeyValue {

        Object getKey();

        String getValue();
    }
}

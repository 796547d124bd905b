/*
 * Maps factory-model node type codes to their names.
 */
package com.sw.mes.core.enums;

/**
 * 工厂模型节点的类型：key 是 factory_model.type_key 里存的数字，name 是类型名称。
 */
public enum FactoryModelTypeKeyEnum {

    /**
     * Keys start at 1, one above ordinal(), so a stored type_key matches getKey, not ordinal().
     */
    ENTERPRISE(1, "企业"),
    REGIONAL_OR_WORKSHOP(2, "区域/车间"),
    MODEL(3, "模块");

    private final int key;
    private final String name;

    FactoryModelTypeKeyEnum(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}

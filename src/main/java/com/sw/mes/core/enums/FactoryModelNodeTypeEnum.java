package com.sw.mes.core.enums;

/**
 * 工厂模型节点类型. The key is the value stored in factory_model.node_type and equals the
 * constant's ordinal, so the column reads the same whether it is mapped by key or by ordinal.
 */
public enum FactoryModelNodeTypeEnum {
    SYSTEM_MODEL(0, "系统模型"),
    GENERAL_MODEL(1, "通用模型");

    private final int key;
    private final String value;

    FactoryModelNodeTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

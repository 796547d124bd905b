/*
 * Business enums whose constants pair a stored key with a display name, the name being the
 * constant's own identifier. Each enum implements KeyValue and sends its static lookups to shared
 * private helpers: enumOf scans the constants for an equal key, textOf turns that match into its
 * name, and mapOf lists every constant as a key/value map. Nothing is cached, so each lookup walks
 * a fresh values() array.
 */
package com.sw.mes.core.enums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 业务枚举常量。每个常量的名称就是它的显示值（getValue），键（getKey）是存库或传参用的值。
 * 嵌套枚举的类名即 /common/enumValues 的 type 参数，如 type=WipStorageStatus。
 */
public final class EnumValuesFactory {

    /**
     * Private, so the holder class, which only nests enums and static helpers, cannot be
     * instantiated.
     */
    private EnumValuesFactory() {
    }

    /**
     * 加工工单状态，键为 plan_processing_order.status。
     */
    public enum PlanProcessingOrderStatus implements EnumValues.KeyValue {
        /**
         * Keys run 0 to 4 in declaration order, so mapOf lists them in key order; a new status
         * needs an unused key, because enumOf returns the first match.
         */
        待加工(0),
        加工中(1),
        加工完成(2),
        已作废(3),
        组托(4);

        private final Integer key;

        PlanProcessingOrderStatus(int key) {
            this.key = key;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public String getValue() {
            // The display value is the constant's name, so renaming a constant changes what
            // getText and getEnumMap return.
            return name();
        }

        /** 键对应的名称；未知的键为 null */
        public static String getText(Integer key) {
            // For example getText(2) returns 加工完成, while getText(null) or getText(9) returns null
            // because no key equals it.
            return textOf(values(), key);
        }

        public static List<Map<String, Object>> getEnumMap() {
            return mapOf(values());
        }
    }

    /**
     * 加工工单单别，键为 plan_processing_order.order_type（工艺路径 technology_material_path 的 order_type 同义）：
     * 3 普通工单（炉次），4 晶转工单，5 返晶工单。
     */
    public enum PlanProcessingOrderOrderType implements EnumValues.KeyValue {
        炉次(3),
        晶转(4),
        返晶(5);

        private final Integer key;

        PlanProcessingOrderOrderType(int key) {
            this.key = key;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return name();
        }

        /** 键对应的常量；未知的键为 null */
        public static PlanProcessingOrderOrderType getEnum(Integer key) {
            return enumOf(values(), key);
        }

        /** 键对应的名称；未知的键为 null */
        public static String getText(Integer key) {
            return textOf(values(), key);
        }

        public static List<Map<String, Object>> getEnumMap() {
            return mapOf(values());
        }
    }

    /**
     * 加工类型，键为 plan_processing_order.model_type：0 原料（物料型号），1 产品（产品型号）。
     */
    public enum PlanProcessingOrderModelType implements EnumValues.KeyValue {
        原料(0),
        产品(1);

        private final Integer key;

        PlanProcessingOrderModelType(int key) {
            this.key = key;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return name();
        }

        /** 键对应的常量；未知的键为 null */
        public static PlanProcessingOrderModelType getEnum(Integer key) {
            return enumOf(values(), key);
        }

        public static List<Map<String, Object>> getEnumMap() {
            return mapOf(values());
        }
    }

    /**
     * 在制品站点状态，键为 produce_wip_storage.status。
     */
    public enum WipStorageStatus implements EnumValues.KeyValue {
        待进站(0),
        已进站(1),
        已出站(2);

        private final Integer key;

        WipStorageStatus(int key) {
            this.key = key;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return name();
        }

        /** 键对应的常量；未知的键为 null */
        public static WipStorageStatus getEnum(Integer key) {
            return enumOf(values(), key);
        }
    }

    /**
     * 系统站点（系统模型工序）：键为工序的工厂模型编码 factory_model.code，值为工序名称。
     */
    public enum WipStorageCode implements EnumValues.KeyValue {
        /**
         * Keys here are Strings, so getEnum compares by String equality: getEnum("FBJD") gives
         * 方棒截断, and a lower-case "fbjd" matches nothing.
         */
        毛棒截断("MBJD"),
        圆棒截断("YBJD"),
        圆棒检验("YBJY"),
        方棒截断("FBJD"),
        方棒检验("FBJY");

        private final String key;

        WipStorageCode(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return name();
        }

        /** 工厂模型编码对应的系统站点；其它编码为 null */
        public static WipStorageCode getEnum(String key) {
            return enumOf(values(), key);
        }
    }

    /**
     * 设备类别，键为 init_device.category（设备类型词条值）。
     */
    public enum DeviceCategory implements EnumValues.KeyValue {
        /**
         * Keys skip 2, so a key is not the ordinal: 开方机 has ordinal 1 but key 3.
         */
        单晶炉(1),
        开方机(3),
        磨倒机(4);

        private final Integer key;

        DeviceCategory(int key) {
            this.key = key;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return name();
        }
    }

    /**
     * Returns the first constant whose key equals the argument, or null if none does.
     * Objects.equals needs the same boxed type, so an Integer key never matches a Long 1L. A null
     * key matches nothing, because every constant's key is non-null.
     */
    private static <E extends EnumValues.KeyValue> E enumOf(E[] constants, Object key) {
        for (E constant : constants) {
            if (Objects.equals(constant.getKey(), key)) {
                return constant;
            }
        }
        return null;
    }

    private static String textOf(EnumValues.KeyValue[] constants, Object key) {
        // Uses enumOf's matching, so an unknown or null key yields null here rather than an
        // exception.
        EnumValues.KeyValue constant = enumOf(constants, key);
        return constant == null ? null : constant.getValue();
    }

    /** 每个常量一项：{"key": 键, "value": 名称}，按声明顺序 */
    private static List<Map<String, Object>> mapOf(EnumValues.KeyValue[] constants) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (EnumValues.KeyValue constant : constants) {
            // LinkedHashMap keeps key before value when serialised; for example 炉次 becomes {key:
            // 3, value: 炉次}.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("key", constant.getKey());
            map.put("value", constant.getValue());
            list.add(map);
        }
        return list;
    }
}

/*
 * Stand-in for outside code: cc.cczn.matrix.commons (extra fields) is served by no registry, so this
 * small replacement is written from its callers in com.sw.mes.base only.
 */
package cc.cczn.matrix.commons.extra;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Value types of an extra field: the code a client sends as valType, the name stored beside the
 * value, and the conversion of the text a client sends into a value of that type.
 */
public enum ExtraValueType {
    /** 文本 */
    STRING(0, "字符"),
    /** 整数, parsed to Long */
    INTEGER(1, "整数"),
    /** 小数, parsed to BigDecimal */
    DECIMAL(2, "小数"),
    /** 布尔, parsed to Boolean ("true"/"1" is true) */
    BOOLEAN(3, "布尔"),
    /** 日期, parsed from yyyy-MM-dd HH:mm:ss or yyyy-MM-dd */
    DATE(4, "日期");

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private final int code;
    private final String typeName;

    ExtraValueType(int code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    public int getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }

    /** The type with this code; throws IllegalArgumentException for an unknown code. */
    public static ExtraValueType of(int code) {
        for (ExtraValueType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("未知的扩展字段类型: " + code);
    }

    /** The type of a value that {@link #parser} returned; anything else counts as STRING. */
    public static ExtraValueType typeOf(Object value) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return INTEGER;
        }
        if (value instanceof Number) {
            return DECIMAL;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Date) {
            return DATE;
        }
        return STRING;
    }

    /**
     * Converts the text to a value of the type with code valType (String, Long, BigDecimal, Boolean
     * or Date); null stays null. Throws IllegalArgumentException when the text does not fit.
     */
    public static Object parser(String value, int valType) {
        ExtraValueType type = of(valType);
        if (value == null) {
            return null;
        }
        String text = value.trim();
        try {
            switch (type) {
                case INTEGER:
                    return Long.valueOf(text);
                case DECIMAL:
                    return new BigDecimal(text);
                case BOOLEAN:
                    return "true".equalsIgnoreCase(text) || "1".equals(text);
                case DATE:
                    String pattern = text.length() > DATE_PATTERN.length() ? DATE_TIME_PATTERN : DATE_PATTERN;
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    return format.parse(text);
                default:
                    return value;
            }
        } catch (NumberFormatException | ParseException e) {
            throw new IllegalArgumentException("值[" + value + "]不是" + type.typeName + "类型", e);
        }
    }

    /** The text form in which a value is stored (dates as yyyy-MM-dd HH:mm:ss); null stays null. */
    public static String format(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_TIME_PATTERN).format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return String.valueOf(value);
    }
}

/*
 * Converts any object to Float, Long or Integer by parsing its toString text, with null mapped to
 * zero of the matching type.
 */
package com.sw.mes.base.factory.utils;

public class ConvertUtil {

    /**
     * 将Object类型的转化为Float类型，做好对null值的处理
     * @param object
     * @return
     */
    public static Float parseFloat(Object object) {
        if (object == null){
            return 0.0f;
        }
        return Float.parseFloat(object.toString());
    }

    public static Long parseLong(Object object){
        if (object == null){
            return 0L;
        }
        // Text that is not a whole number, such as "1.5", makes Long.parseLong throw
        // NumberFormatException, which is not caught.
        return Long.parseLong(object.toString());
    }

    public static Integer parseInteger(Object object){
        if (object == null){
            return 0;
        }
        return Integer.parseInt(object.toString());
    }
}

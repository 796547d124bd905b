package com.sw.mes.core.utils;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean helpers for copying request values onto stored entities.
 */
public class BeanUtil {

    /**
     * The properties that a copy from source must leave alone: every property whose value is null
     * in source, and the comma-separated ignoreProperties, but not the comma-separated
     * copyProperties, which are copied even when null.
     */
    public static String[] getIgnoreProperties(Object source, String ignoreProperties, String copyProperties) {
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        Set<String> names = new LinkedHashSet<>();
        for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
            if (wrapper.isReadableProperty(descriptor.getName()) && wrapper.getPropertyValue(descriptor.getName()) == null) {
                names.add(descriptor.getName());
            }
        }
        if (StringUtils.isNotBlank(ignoreProperties)) {
            names.addAll(Arrays.asList(StringUtils.split(ignoreProperties.replace(" ", ""), ",")));
        }
        if (StringUtils.isNotBlank(copyProperties)) {
            names.removeAll(Arrays.asList(StringUtils.split(copyProperties.replace(" ", ""), ",")));
        }
        return names.toArray(new String[0]);
    }

    /** Copies the properties of orig that dest also has onto dest; a null orig copies nothing. */
    public static void copyProperties(Object dest, Object orig) {
        if (orig != null) {
            BeanUtils.copyProperties(orig, dest);
        }
    }
}

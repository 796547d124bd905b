package com.sw.mes.core.utils;

/**
 * The string helpers of commons-lang3, under the name the service's code imports.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}

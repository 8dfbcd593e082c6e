package com.qubian.mob.utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Reads values of parsed JSON: numbers of any Number type or in Strings, the default when a value
 * is missing or unreadable.
 */
public class ValueUtils {

    public static int getInt(Object value) {
        return getInt(value, 0);
    }

    public static int getInt(Object value, int defaultValue) {
        Number number = toNumber(value);
        return number == null ? defaultValue : number.intValue();
    }

    public static long getLong(Object value) {
        return getLong(value, 0);
    }

    public static long getLong(Object value, long defaultValue) {
        Number number = toNumber(value);
        return number == null ? defaultValue : number.longValue();
    }

    /**
     * Never null: null gives "". A whole Double or Float prints without ".0", so a numeric id
     * stays parseable as a long.
     */
    public static String getString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == (long) d) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    /**
     * True for Boolean.TRUE and "true" in any case; false for anything else, null included.
     */
    public static boolean getBoolean(Object value) {
        return Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * The value when it is a Map and the default is one, or both are Lists; else the default.
     */
    public static <T> T getValue(Object value, T defaultValue) {
        if (value instanceof Map && defaultValue instanceof Map || value instanceof List && defaultValue instanceof List) {
            return (T) value;
        }
        return defaultValue;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return value == null ? null : new BigDecimal(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

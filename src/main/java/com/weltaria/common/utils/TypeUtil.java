package com.weltaria.common.utils;

public class TypeUtil {

    /**
     * Returns the object's text, or defValue for null.
     */
    public static String ObjectToStringDef(Object value, String defValue) {
        // An empty string is not null, so it comes back as is, not as defValue.
        return value == null ? defValue : String.valueOf(value);
    }
}

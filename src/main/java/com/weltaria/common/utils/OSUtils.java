/*
 * Tells ROM.EMUI devices apart from others by reading a system property through reflection, since
 * android.os.SystemProperties is hidden from apps.
 */
package com.weltaria.common.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class OSUtils {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    public enum ROM {
        EMUI,
        OTHER
    }

    /**
     * EMUI when the system property ro.build.version.emui is set, else OTHER.
     */
    public static ROM getRomType() {
        return TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION)) ? ROM.OTHER : ROM.EMUI;
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // Invoked on null because get is static; any failure to find or call it yields "",
            // which getRomType reads as OTHER.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}

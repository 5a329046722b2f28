/*
 * Writes debug messages to logcat under the tag DAU.
 */
package com.jh.utils;

import android.util.Log;

public class DAULogger {

    private static final String TAG = "DAU";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}

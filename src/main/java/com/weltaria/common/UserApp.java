/*
 * Reads and writes string settings in one private SharedPreferences file named user_app.
 */
package com.weltaria.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class UserApp {

    private static final String SP_NAME = "user_app";

    public static String getSharePrefParamValue(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void setSharePrefParamValue(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

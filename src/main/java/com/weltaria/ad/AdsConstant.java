package com.weltaria.ad;

/**
 * BUGLY_ID is not final, so an assignment is seen by every later read.
 */
public class AdsConstant {

    /**
     * The app's crash-report (Bugly) id; a placeholder until the app's own id is set.
     */
    public static String BUGLY_ID = "0000000000";
}

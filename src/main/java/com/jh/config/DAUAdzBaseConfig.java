package com.jh.config;

/**
 * An ad zone (a place in the game that shows ads), as the mediation layer hands it to an adapter.
 */
public class DAUAdzBaseConfig {

    /**
     * May be null. Only the native tests set it, to NATIVE_BIG.
     */
    public String adzCode;
}

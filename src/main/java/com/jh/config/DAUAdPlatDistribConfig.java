package com.jh.config;

/**
 * One ad platform's share of an ad zone, as the mediation layer hands it to an adapter.
 */
public class DAUAdPlatDistribConfig {

    /**
     * Looked up in DBTApiAdapterConfig, where 527 maps to API id 3.
     */
    public int platId;

    /** The platform's ids, comma separated: app id, then placement id. */
    public String adIdVals;

    /** The interstitial's close button size in dp, "width,height". */
    public String clsbtnSize;

    /** Where the interstitial's close button goes; 0 leaves the ad's own. */
    public int clsbtnPosition;
}

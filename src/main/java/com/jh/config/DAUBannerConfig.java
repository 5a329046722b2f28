package com.jh.config;

/**
 * In the Ali banner tests, a banCloseTime under 15 counts as 60 seconds.
 */
public class DAUBannerConfig extends DAUAdzBaseConfig {

    /** Seconds after a close during which no banner is requested. */
    public double banCloseTime;
}

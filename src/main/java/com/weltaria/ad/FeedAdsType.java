package com.weltaria.ad;

/**
 * How the host draws a native (feed) ad.
 */
public enum FeedAdsType {
    /** The host draws the ad from its data: title, sub title, icon and the ad's own view. */
    DATA_VIEW
}

/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): a loaded ad.
 */
package cn.sirius.nga.properties;

public interface NGAdController {

    /** Shows the ad. */
    void showAd();

    /** Drops an ad that is not shown yet. */
    void cancelAd();

    /** Takes a shown ad away. */
    void closeAd();
}

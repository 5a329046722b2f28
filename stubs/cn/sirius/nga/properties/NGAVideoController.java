/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): a loaded rewarded video.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {

    /** Whether a video is cached and ready to show. */
    boolean hasCacheAd();
}

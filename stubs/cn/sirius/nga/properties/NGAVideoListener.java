/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): a rewarded video's answers.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}

/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): a splash's answers.
 */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {

    /** Time left on a shown splash, in milliseconds. */
    void onTimeTickAd(long millisLeft);
}

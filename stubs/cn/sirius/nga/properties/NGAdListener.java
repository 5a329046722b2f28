/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): what every ad kind answers.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errorCode, String errorMessage);
}

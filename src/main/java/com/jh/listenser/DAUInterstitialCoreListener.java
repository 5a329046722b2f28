/*
 * Callbacks an interstitial adapter raises for load success or failure, show, click and close;
 * each names the reporting adapter.
 */
package com.jh.listenser;

import com.jh.adapters.DAUInterstitialAdapter;

public interface DAUInterstitialCoreListener {

    void onReceiveAdSuccess(DAUInterstitialAdapter adapter);

    void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error);

    void onShowAd(DAUInterstitialAdapter adapter);

    void onClickAd(DAUInterstitialAdapter adapter);

    void onCloseAd(DAUInterstitialAdapter adapter);
}

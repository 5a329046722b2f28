/*
 * Base for interstitial adapters: the mediation layer requests with startRequestAd, checks
 * isLoaded, then calls startShowAd, while the subclass reports load, show, click and close through
 * the notify methods, each passing this adapter on to coreListener.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

public abstract class DAUInterstitialAdapter extends DAUAdsAdapter {

    protected DAUInterstitialCoreListener coreListener;

    public DAUInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig,
                                  DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig);
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    /**
     * In the tests a second call right after the first adds no second ad view, and isLoaded turns
     * false once the ad is shown.
     */
    public abstract void startShowAd();

    public abstract boolean isLoaded();

    protected void notifyRequestAdSuccess() {
        coreListener.onReceiveAdSuccess(this);
    }

    protected void notifyRequestAdFail(String error) {
        coreListener.onReceiveAdFailed(this, error);
    }

    protected void notifyShowAd() {
        coreListener.onShowAd(this);
    }

    protected void notifyClickAd() {
        coreListener.onClickAd(this);
    }

    protected void notifyCloseAd() {
        coreListener.onCloseAd(this);
    }
}

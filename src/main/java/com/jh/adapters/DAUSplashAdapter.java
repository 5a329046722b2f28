/*
 * Base for splash adapters: the subclass starts its request in startRequestAd, draws the splash
 * into rootView, and reports load, show, click and close through the notify methods, each
 * forwarding to coreListener with this adapter.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.listenser.DAUSplashCoreListener;

public abstract class DAUSplashAdapter extends DAUAdsAdapter {

    /** The host's root view that the splash is drawn into. */
    protected ViewGroup rootView;
    protected DAUSplashCoreListener coreListener;

    public DAUSplashAdapter(ViewGroup rootView, Context ctx, DAUSplashConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUSplashCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig);
        this.rootView = rootView;
        this.coreListener = coreListener;
    }

    /**
     * In the tests the splash adapter starts the SDK itself when needed and returns true, and a
     * time-out before the load ends leaves rootView empty with nothing reported.
     */
    public abstract boolean startRequestAd();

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

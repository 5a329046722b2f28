/*
 * Base for banner adapters: a subclass starts its request in startRequestAd, puts the ad view into
 * the host's slot through addAdView, and reports each outcome through the notify methods, which
 * pass this adapter to coreListener so the mediation layer knows which platform spoke.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;

public abstract class DAUBannerAdapter extends DAUAdsAdapter {

    /** The banner slot that the host gives. */
    protected ViewGroup rootView;
    protected DAUBannerCoreListener coreListener;

    public DAUBannerAdapter(ViewGroup rootView, Context ctx, DAUBannerConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig);
        this.rootView = rootView;
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    /**
     * Puts the ad's view into the banner slot.
     */
    protected void addAdView(View view) {
        // Appends view as the slot's last child; views already in the slot stay where they are.
        rootView.addView(view);
    }

    protected void notifyRequestAdSuccess() {
        coreListener.onReceiveAdSuccess(this);
    }

    protected void notifyRequestAdFail(String error) {
        coreListener.onReceiveAdFailed(this, error);
    }

    protected void notifyClickAd() {
        coreListener.onClickAd(this);
    }

    protected void notifyCloseAd() {
        coreListener.onCloseAd(this);
    }
}

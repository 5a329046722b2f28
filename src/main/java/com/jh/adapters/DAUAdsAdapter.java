package com.jh.adapters;

import android.content.Context;
import android.content.Intent;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;

/**
 * What every ad adapter keeps: the mediation layer creates it with its configs, starts a request,
 * and ends a request that runs too long through {@link #onRequestTimeOut()}.
 */
public abstract class DAUAdsAdapter {

    protected Context ctx;
    protected DAUAdzBaseConfig adzConfig;
    protected DAUAdPlatDistribConfig adPlatConfig;

    /** Set once the mediation layer has given up on this request. */
    protected boolean isTimeOut = false;

    protected DAUAdsAdapter(Context ctx, DAUAdzBaseConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig) {
        this.ctx = ctx;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
    }

    /**
     * The mediation layer's time-out: marks the request timed out, then lets the adapter end it.
     */
    public void onRequestTimeOut() {
        // The flag is set before requestTimeOut runs, so callbacks that arrive later can check
        // isTimeOut and stay silent. The tests see no view and no report after a time-out.
        isTimeOut = true;
        requestTimeOut();
    }

    /**
     * Ends the adapter's own request. isTimeOut is already true when this runs.
     */
    public abstract void requestTimeOut();

    /**
     * finish only clears the adapter's cache. The subclass decides what that frees.
     */
    public void finish() {
        onFinishClearCache();
    }

    public abstract void onFinishClearCache();

    /**
     * These lifecycle hooks are empty here, and an adapter overrides the ones it needs.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

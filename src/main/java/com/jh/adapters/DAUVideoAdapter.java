/*
 * Base for rewarded video adapters: the mediation layer requests with startRequestAd, checks
 * isLoaded, then calls startShowAd; the subclass reports load, playback start, completion, reward
 * and close through the notify methods, each forwarding to coreListener with this adapter.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;

public abstract class DAUVideoAdapter extends DAUAdsAdapter {

    protected DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context ctx, DAUVideoConfig adzConfig,
                           DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig);
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    protected void notifyRequestAdSuccess() {
        coreListener.onReceiveAdSuccess(this);
    }

    protected void notifyRequestAdFail(String error) {
        coreListener.onReceiveAdFailed(this, error);
    }

    protected void notifyVideoStarted() {
        coreListener.onVideoStarted(this);
    }

    protected void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    /**
     * rewardName is passed on unchanged; in the tests the reward arrives after started and
     * completed, and the close follows 100 ms later.
     */
    protected void notifyVideoRewarded(String rewardName) {
        coreListener.onVideoRewarded(this, rewardName);
    }

    protected void notifyCloseVideoAd() {
        coreListener.onCloseVideoAd(this);
    }
}

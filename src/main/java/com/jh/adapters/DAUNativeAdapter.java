/*
 * Base for native ad adapters: startRequestAd asks for reqCount ads, and the subclass hands the
 * loaded ones over as a list of DAUNativeAdsInfo through notifyRequestAdSuccess; the other notify
 * methods report failure, show and click to coreListener with this adapter.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.listenser.DAUNativeCoreListener;

import java.util.List;

public abstract class DAUNativeAdapter extends DAUAdsAdapter {

    protected DAUNativeCoreListener coreListener;

    public DAUNativeAdapter(Context ctx, DAUNativeConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUNativeCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig);
        this.coreListener = coreListener;
    }

    /**
     * Requests native ads; reqCount is how many the host would take.
     */
    public abstract boolean startRequestAd(int reqCount);

    /**
     * Native ads have no close event here; removal reaches the ad through
     * DAUNativeAdsInfo.onRemoveNativeAd instead.
     */
    protected void notifyRequestAdSuccess(List<DAUNativeAdsInfo> nativeAds) {
        coreListener.onReceiveAdSuccess(this, nativeAds);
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
}

/*
 * Stands in for the core listener of all five ad kinds and records each callback it receives as a
 * short string in heard, in arrival order, so a test can compare that list with the sequence it
 * expects. Kinds share their words, so a list shows what happened but not which ad kind reported
 * it. The one exception is the native success callback, which also keeps the ads it was given.
 */
package com.jh.adapters;

import com.jh.listenser.DAUBannerCoreListener;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUNativeCoreListener;
import com.jh.listenser.DAUSplashCoreListener;
import com.jh.listenser.DAUVideoCoreListener;

import java.util.ArrayList;
import java.util.List;

/** A core listener of every ad kind that records the callbacks it hears, in order. */
public class Events implements DAUBannerCoreListener, DAUInterstitialCoreListener, DAUSplashCoreListener,
        DAUVideoCoreListener, DAUNativeCoreListener {

    /**
     * Each callback appends one entry. Failure and reward entries add their text after a space, so
     * a load that fails with error "no ad" leaves ["fail no ad"].
     */
    public final List<String> heard = new ArrayList<>();
    /**
     * Stays null until a native success arrives. A later success replaces it, so it holds only the
     * most recent list.
     */
    public List<DAUNativeAdsInfo> nativeAds;

    @Override public void onReceiveAdSuccess(DAUBannerAdapter adapter) { heard.add("success"); }
    @Override public void onReceiveAdSuccess(DAUInterstitialAdapter adapter) { heard.add("success"); }
    @Override public void onReceiveAdSuccess(DAUSplashAdapter adapter) { heard.add("success"); }
    @Override public void onReceiveAdSuccess(DAUVideoAdapter adapter) { heard.add("success"); }
    /**
     * The ads are stored before "success" is added, so a test that sees "success" can read
     * nativeAds straight away.
     */
    @Override public void onReceiveAdSuccess(DAUNativeAdapter adapter, List<DAUNativeAdsInfo> nativeAds) {
        this.nativeAds = nativeAds;
        heard.add("success");
    }

    @Override public void onReceiveAdFailed(DAUBannerAdapter adapter, String error) { heard.add("fail " + error); }
    @Override public void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error) { heard.add("fail " + error); }
    @Override public void onReceiveAdFailed(DAUSplashAdapter adapter, String error) { heard.add("fail " + error); }
    @Override public void onReceiveAdFailed(DAUVideoAdapter adapter, String error) { heard.add("fail " + error); }
    @Override public void onReceiveAdFailed(DAUNativeAdapter adapter, String error) { heard.add("fail " + error); }

    @Override public void onShowAd(DAUInterstitialAdapter adapter) { heard.add("show"); }
    @Override public void onShowAd(DAUSplashAdapter adapter) { heard.add("show"); }
    @Override public void onShowAd(DAUNativeAdapter adapter) { heard.add("show"); }

    @Override public void onClickAd(DAUBannerAdapter adapter) { heard.add("click"); }
    @Override public void onClickAd(DAUInterstitialAdapter adapter) { heard.add("click"); }
    @Override public void onClickAd(DAUSplashAdapter adapter) { heard.add("click"); }
    @Override public void onClickAd(DAUNativeAdapter adapter) { heard.add("click"); }

    @Override public void onCloseAd(DAUBannerAdapter adapter) { heard.add("close"); }
    @Override public void onCloseAd(DAUInterstitialAdapter adapter) { heard.add("close"); }
    @Override public void onCloseAd(DAUSplashAdapter adapter) { heard.add("close"); }

    @Override public void onVideoStarted(DAUVideoAdapter adapter) { heard.add("started"); }
    @Override public void onVideoCompleted(DAUVideoAdapter adapter) { heard.add("completed"); }
    /**
     * The reward name is appended, so a reward named "coins" is recorded as "rewarded coins".
     */
    @Override public void onVideoRewarded(DAUVideoAdapter adapter, String rewardName) { heard.add("rewarded " + rewardName); }
    /**
     * A video close records the same "close" word as the other kinds' close callbacks.
     */
    @Override public void onCloseVideoAd(DAUVideoAdapter adapter) { heard.add("close"); }
}

/*
 * Requests a banner through the NGA SDK, renders it in a RelativeLayout that is attached to the
 * banner root only once the ad is ready, and reports results to the core listener. startRequestAd
 * reads an "appid,pid" pair from the platform config. It refuses to load while the activity is
 * finishing or while the close cooldown runs. On a first call it only starts the shared
 * AliSdkManager init and returns false, so a later request does the load. The listener then shows
 * the ad once per request, and a close stamps AliSdkManager.closeBannerTime, which gates the
 * requests that follow.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.utils.DAULogger;

/**
 * Ali的banner广告adaper
 */
public class AliBannerAdapter extends DAUBannerAdapter {
    public final static int ADPLAT_ID = 654;
    private static String TAG = ADPLAT_ID+"------Ali Banner ";
    /**
     * Cleared at the start of each request and set on the first usable onReadyAd, so one request
     * adds the view and reports success at most once.
     */
    private boolean mIsLoad = false;
    private RelativeLayout adView;
    public AliBannerAdapter(ViewGroup rootContainer, Context ctx, DAUBannerConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener listener) {
        super(rootContainer, ctx ,adzConfig, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // Only the first two comma-separated fields count: "a,b,c" gives appid a and pid b, while
        // "a" alone fails the length check.
        String[] adIdStr = adPlatConfig.adIdVals.split(",");
        mIsLoad = false;
        if (adIdStr.length < 2){
            return false;
        }
        final String appid = adIdStr[0];
        final String pid = adIdStr[1];
        log("appid : " + appid);
        log("pid : " + pid);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)){
            return false;
        }
        if (ctx == null || ((Activity)ctx).isFinishing()){
            return false;
        }

        // The configured close interval in seconds is truncated to an int, so 20.7 becomes 20;
        // anything under 15 is replaced by 60.
        int closeTime = Double.valueOf(((DAUBannerConfig) adzConfig).banCloseTime).intValue();

        if (closeTime < 15) {
            closeTime = 60;
        }
        log("closeTime : " + (System.currentTimeMillis() - AliSdkManager.closeBannerTime) + "");

        // closeBannerTime starts at 0, so the first request passes; after a close with a 60 s
        // window, a request 30000 ms later compares 30000 <= 60000 and is refused.
        if (System.currentTimeMillis() - AliSdkManager.closeBannerTime <= closeTime * 1000.0) {
            return false;
        }

        if (!AliSdkManager.getInstance().isInit()){
            log("广告未初始化");
            // Init completes asynchronously, so this request reports false and the ad is only
            // loaded by a later request that sees isInit true.
            AliSdkManager.getInstance().init(ctx,appid);
            return false;
        }

        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView = new RelativeLayout(ctx);
                NGABannerProperties mProperties = new NGABannerProperties((Activity)ctx, appid, pid, adView);
                mProperties.setListener(BannerAdListener);
                NGASDK ngasdk = NGASDKFactory.getNGASDK();

                log("开始请求广告");
                ngasdk.loadAd(mProperties);
            }
        });
        return true;
    }

    @Override
    public void onFinishClearCache() {
        if(BannerAdListener != null) {
            BannerAdListener = null;
        }
        if (adView != null) {
            adView = null;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    private NGABannerListener BannerAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {

            log("onReadyAd ctx : " + ctx);
            // Callbacks that arrive after the activity finishes, or a second ready in the same
            // request, are ignored.
            if (ctx != null && !((Activity) ctx).isFinishing() && !mIsLoad){
                mIsLoad = true;
                if(t!=null) {
                    addAdView(adView);
                    t.showAd();
                    notifyRequestAdSuccess();
                }
            }
        }

        @Override
        public void onShowAd() {
            log("onShowAd");
        }

        @Override
        public void onCloseAd() {
            AliSdkManager.closeBannerTime = System.currentTimeMillis();
            log("onCloseAd:" + AliSdkManager.closeBannerTime);

            rootView.removeAllViews();
            notifyCloseAd();
            finish();
        }

        @Override
        public void onErrorAd(int errorCode, String errorMessage) {
            log("onErrorAd errorCode:" + errorCode + ", message:" + errorMessage);
            notifyRequestAdFail(errorMessage);
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
            notifyClickAd();
        }
    };

    private void log(String msg){
        TAG = adPlatConfig.platId + "------Ali Banner ";
        DAULogger.LogDByDebug(TAG + msg);
    }
}

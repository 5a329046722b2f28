/*
 * Shows a splash ad through the NGA SDK, initializing the SDK itself on every request instead of
 * relying on AliSdkManager. After parsing "appid,pid" and checking the activity, startRequestAd
 * calls init. On success, unless the activity is finishing or the request has timed out, it marks
 * the shared manager initialized and loads welcome properties on the UI thread. Success is
 * reported once, from whichever of onReadyAd and onShowAd comes first, and onShowAd reports
 * nothing after a timeout.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.listenser.DAUSplashCoreListener;
import com.jh.utils.DAULogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Ali 开屏广告
 */
public class AliSplashAdapter extends DAUSplashAdapter {

    public final static int ADPLAT_ID = 654;
    private static String TAG = ADPLAT_ID+"------Ali Splash ";

    private NGASDK ngasdk;
    private NGAWelcomeProperties properties;

    public AliSplashAdapter(ViewGroup rootContainer, Context ctx, DAUSplashConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUSplashCoreListener listener) {
        super(rootContainer, ctx, adzConfig, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        log("开屏广告开始");
        // Stamped before validation so the onShowAd log measures from the start of this request.
        startTime = System.currentTimeMillis();

        String[] adIdStr = adPlatConfig.adIdVals.split(",");
        if (adIdStr.length < 2){
            return false;
        }

        final String appid = adIdStr[0];
        final String pid = adIdStr[1];
        log(" appid : " + appid);
        log(" pid : " + pid);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)){
            return false;
        }
        if (ctx == null || ((Activity)ctx).isFinishing()){
            return false;
        }
        final NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appid);
        args.put("debugMode", false);
        // Init may succeed after requestTimeOut, so the callback rechecks the activity and
        // isTimeOut before loading anything.
        ngasdk.init((Activity)ctx, args, new NGASDK.InitCallback() {
            @Override
            public void success() {
                if (ctx == null || ((Activity)ctx).isFinishing() || isTimeOut){
                    return;
                }

                // Marking the shared manager lets the other adapters skip their own init step.
                AliSdkManager.getInstance().setInit(true);
                log("init ali success");
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // rootView is the container the SDK draws the splash into.
                        properties = new NGAWelcomeProperties((Activity) ctx, appid, pid, rootView);
                        properties.setListener(SplashAdListener);

                        ngasdk.loadAd(properties);
                    }
                });
            }

            @Override
            public void fail(Throwable throwable) {
                log("init ali fail");
                // An init failure is reported as a request failure, and no load is attempted.
                notifyRequestAdFail("init ali fail");
            }
        });

        return true;
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");

        if (ngasdk != null) {
            ngasdk = null;
        }

        if (properties != null) {
            properties.setListener(null);
            properties = null;
        }

        if(SplashAdListener != null) {
            SplashAdListener = null;
        }

    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");

        // Setting the flag before finish makes a late init success or onShowAd callback do
        // nothing.
        isTimeOut = true;
        finish();
    }

    private long startTime;
    /**
     * Guards notifyRequestAdSuccess so that onReadyAd followed by onShowAd reports success once,
     * not twice.
     */
    private boolean adIsLoaded = false;
    private NGAWelcomeListener SplashAdListener = new NGAWelcomeListener() {
        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            log("onReadyAd");
            if (ctx != null && !((Activity)ctx).isFinishing()) {
                if (!adIsLoaded) {
                    notifyRequestAdSuccess();
                }
                adIsLoaded = true;
                // showAd is called on every ready callback with a live activity, independent of
                // adIsLoaded.
                t.showAd();
            }
        }

        @Override
        public void onShowAd() {
            log("onShowAd time:" + String.valueOf(System.currentTimeMillis()-startTime));
            // After requestTimeOut a show reports neither success nor show.
            if (!isTimeOut) {
                if (!adIsLoaded) {
                    notifyRequestAdSuccess();
                }
                adIsLoaded = true;
                notifyShowAd();
            }
        }

        @Override
        public void onTimeTickAd(long l) {

        }

        @Override
        public void onErrorAd(int errorCode, String errorMessage) {
            log("onErrorAd errorCode:" + errorCode + ", message:" + errorMessage);

            // Errors are passed on without checking isTimeOut, unlike onShowAd.
            notifyRequestAdFail(errorMessage);
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
            notifyClickAd();
        }

        @Override
        public void onCloseAd() {
            log("onCloseAd");
            notifyCloseAd();
        }
    };

    private void log(String msg){
        TAG = adPlatConfig.platId + "------Ali Splash ";
        DAULogger.LogDByDebug(TAG + msg);
    }
}

/*
 * Loads an interstitial through the NGA SDK and keeps the ready controller until the host calls
 * startShowAd. startRequestAd parses "appid,pid" and turns away Huawei or EMUI devices and vivo
 * devices on API 22. It then either starts the shared AliSdkManager init and reports failure, or
 * builds insert properties on the UI thread and loads. onReadyAd caches the controller and sets
 * the flag that isLoaded exposes; showing or closing clears it, and onFinishClearCache cancels and
 * closes any held controller and drops the listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.weltaria.common.utils.OSUtils;

public class AliInterstitialAdapter extends DAUInterstitialAdapter {
    public final static int ADPLAT_ID = 654;
    private static String TAG = ADPLAT_ID+"------Ali Interstitial ";
    /**
     * True only between a non-null onReadyAd and the next show, error, close, new request or cache
     * clear.
     */
    private boolean isloaded = false;
    private NGAInsertProperties mProperties;
    private NGAInsertController controller;
    public AliInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        isloaded = false;

        log("ali 插屏广告开始");

        // Only the first two comma-separated fields are used; fewer than two fails before any
        // device checks.
        String[] adIdStr = adPlatConfig.adIdVals.split(",");
        if (adIdStr.length < 2){
            return false;
        }

        final String appid = adIdStr[0];
        final String pid = adIdStr[1];
        log(" appid : " + appid);
        log(" pid : " + pid);

        // 判断是否是华为手机，屏蔽华为手机，预防华为手机出现黑屏
        String phoneName = android.os.Build.MANUFACTURER;
        log("判断该机型为：" + phoneName+" Android Level为："+Build.VERSION.SDK_INT);
        // MANUFACTURER is compared case-insensitively, so "HUAWEI" and "huawei" both match; the
        // ROM check also catches EMUI builds whose manufacturer string differs.
        if ("huawei".equalsIgnoreCase(phoneName) || OSUtils.ROM.EMUI.equals(OSUtils.getRomType())){
            log("阿里插屏广告在华为手机上存在黑屏问题，暂时屏蔽");
            return false;
        }

        // 判断是否是vivo手机，屏蔽vivo手机，预防vivo手机出现崩溃
        // vivo 22 系统手机才崩溃
        if ("vivo".equalsIgnoreCase(phoneName) && (Build.VERSION.SDK_INT == 22)){
            log("阿里插屏广告在vivo 22手机上存在崩溃问题，暂时屏蔽");
            return false;
        }


        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)){
            return false;
        }
        if (ctx == null || ((Activity)ctx).isFinishing()){
            return false;
        }

        if (!AliSdkManager.getInstance().isInit()){
            log("广告未初始化");
            // Init runs asynchronously, so this request still fails and a later one can load once
            // isInit turns true.
            AliSdkManager.getInstance().init(ctx,appid);

            notifyRequestAdFail("广告未初始化");
            return false;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last argument is null; the controller kept in onReadyAd does the display.
                mProperties = new NGAInsertProperties((Activity) ctx, appid, pid, null);
                mProperties.setListener(InsertAdListener);
                NGASDK ngasdk = NGASDKFactory.getNGASDK();
                ngasdk.loadAd(mProperties);

            }
        });
        return true;
    }

    @Override
    public void startShowAd() {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing controller means nothing is ready, so the adapter finishes instead of
                // showing.
                if (controller != null) {
                    controller.showAd();
                    isloaded = false;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return isloaded;
    }

    @Override
    public void onFinishClearCache() {
        isloaded = false;
        if (controller != null) {
            // The held controller is cancelled and closed before being dropped, so a loaded but
            // unshown ad is released along with the adapter.
            controller.cancelAd();
            controller.closeAd();
            controller = null;
        }

        if (mProperties != null) {
            mProperties.setListener(null);
            mProperties = null;
        }
        if(InsertAdListener != null) {
            InsertAdListener = null;
        }
    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    private NGAInsertListener InsertAdListener = new NGAInsertListener() {
        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            log("onReadyAd");
            if (ctx != null && !((Activity) ctx).isFinishing()) {
                if (t != null) {
                    isloaded = true;
                    // The cast requires that this listener only receives NGAInsertController
                    // instances.
                    controller = (NGAInsertController) t;
                    notifyRequestAdSuccess();
                } else {
                    notifyRequestAdFail("广告controller为空");
                }
            }
        }

        @Override
        public void onShowAd() {
            log("onShowAd");
            notifyShowAd();
        }

        @Override
        public void onErrorAd(int errorCode, String errorMessage) {
            isloaded = false;
            log("onErrorAd errorCode:" + errorCode + ", message:" + errorMessage);
            notifyRequestAdFail(errorMessage);
        }

        @Override
        public void onCloseAd() {
            // Dropping the controller here means a later startShowAd finishes rather than
            // reshowing a closed ad.
            isloaded = false;
            controller = null;
            log("onCloseAd");
            notifyCloseAd();
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
            notifyClickAd();
        }

        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }
    };

    private void log(String msg){
        TAG = adPlatConfig.platId + "------Ali Interstitial ";
        DAULogger.LogDByDebug(TAG + msg);
    }
}

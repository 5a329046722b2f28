/*
 * Loads a rewarded video through the NGA SDK and holds its controller until startShowAd plays it.
 * startRequestAd needs AliSdkManager to be initialized already; otherwise it starts init, reports
 * failure and returns false. onReadyAd keeps the controller and sets isloaded only when the SDK
 * reports a cached ad. Playback callbacks map to started, completed, rewarded and closed
 * notifications.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;

public class AliVideoAdapter extends DAUVideoAdapter {
    public final static int ADPLAT_ID = 654;
    private static String TAG = ADPLAT_ID+"------Ali Video ";
    /**
     * True from a ready callback with a cached ad until startShowAd plays it or a new request
     * starts.
     */
    private boolean isloaded = false;
    /**
     * Kept after showing, so it is replaced only by the next ready callback with a cached ad.
     */
    private NGAdController controller;
    public AliVideoAdapter(Context ctx, DAUVideoConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");

        isloaded = false;
        // Only the first two comma-separated fields are read: "a,b" gives appid a and pid b.
        String[] adIdStr = adPlatConfig.adIdVals.split(",");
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

        if (!AliSdkManager.getInstance().isInit()){
            log("广告未初始化");
            // Init is asynchronous, so this request fails and the next one can load once the
            // callback sets isInit.
            AliSdkManager.getInstance().init(ctx,appid);
            notifyRequestAdFail("广告未初始化");
            return false;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new properties object per request carries this adapter's listener into the SDK
                // load.
                NGAVideoProperties properties = new NGAVideoProperties((Activity) ctx, appid, pid);
                properties.setListener(mAdListener);
                NGASDK ngasdk = NGASDKFactory.getNGASDK();
                ngasdk.loadAd(properties);
            }
        });
        return true;
    }

    @Override
    public void startShowAd() {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no controller is cached, nothing is shown and the listener is not notified.
                // A shown controller is spent, so isloaded is cleared until the next onReadyAd.
                if (controller != null) {
                    controller.showAd();
                    isloaded = false;
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return isloaded;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinishClearCache() {
        // Only the listener is dropped here; the held controller and isloaded are left as they
        // are.
        if(mAdListener != null) {
            mAdListener = null;
        }
    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    private NGAVideoListener mAdListener = new NGAVideoListener() {


        @Override
        public void onShowAd() {
            log("onShowAd");
            notifyVideoStarted();
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
        }

        @Override
        public void onCloseAd() {
            log("onCloseAd");

            // 延迟100毫秒再通知关闭
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyCloseVideoAd();
                }
            }, 100);

        }

        @Override
        public void onErrorAd(int errorCode, String errorMessage) {
            log("onErrorAd code=" + errorCode);
            // Errors are reported as request failures whether or not a video was already loaded.
            notifyRequestAdFail(errorMessage);
        }

        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            log("onReadyAd");
            if (ctx != null && !((Activity) ctx).isFinishing()){
                if(t!=null){
                    // A ready callback without a cached ad leaves isloaded false and reports
                    // neither success nor failure.
                    if (((NGAVideoController)t).hasCacheAd()) {
                        isloaded = true;
                        controller = t;
                        notifyRequestAdSuccess();
                    }
                }
            }
        }

        @Override
        public void onCompletedAd() {
            log("onCompletedAd");
            // Completion triggers both the completed and rewarded notifications, the latter with
            // an empty string argument.
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }
    };

    private void log(String msg){
        TAG = adPlatConfig.platId + "------Ali Video  ";
        DAULogger.LogDByDebug(TAG + msg);
    }
}

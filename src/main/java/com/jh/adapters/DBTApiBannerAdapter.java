/*
 * Requests a banner ad from the weltaria BannerView and reports the outcome to the DAU banner
 * framework. startRequestAd parses the app and placement ids and then builds and loads the view on
 * the UI thread. The shared mDBTDelegate receives the load callbacks and, on success, attaches the
 * delivered view through addAdView. Load and display callbacks are dropped once the inherited
 * isTimeOut flag is set or the activity is finishing. requestTimeOut and onFinishClearCache
 * release the view.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.utils.DAULogger;
import com.weltaria.api.utils.DBTDelegate;
import com.weltaria.api.view.BannerView;

public class DBTApiBannerAdapter extends DAUBannerAdapter {
    public static final int ADPLAT_ID = 0;
    public static final boolean IS_DBT_API = true;

    private BannerView banner;

    public DBTApiBannerAdapter(ViewGroup rootView, Context ctx, DAUBannerConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        super(rootView, ctx, adzConfig, adPlatConfig, coreListener);

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean startRequestAd() {
        DAULogger.LogDByDebug("------DBTApi Banner广告开始");
        String adIdVals = adPlatConfig.adIdVals;
        String[] ids = adIdVals.split(",");
        // For platform id 521 the configured ids are ignored, and both appid and pid become "1".
        if(521==adPlatConfig.platId){
            ids = new String[]{"1","1"};
        }
        if(ids==null||ids.length<1){
            return false;
        }

        // adIdVals "123,456" gives appid "123" and pid "456". A lone "123" leaves pid empty, so
        // the emptiness check below returns false.
        String appid = ids[0];
        String pid = "";
        if(ids.length>=2){
            pid = ids[1];
        }
        final String pId = pid;

        // Returning false tells the caller that no request was started. ctx is cast to Activity
        // here and in every callback, so the adapter relies on an Activity context.
        if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(pId)||ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }

        int[] apiIds = DBTApiAdapterConfig.getDbtApiIds(adPlatConfig.platId);
        // Only the second element of the id pair returned by DBTApiAdapterConfig is passed to
        // BannerView as its api id.
        final int apiId = apiIds[1];
        DAULogger.LogDByDebug("apiId : " + apiId);
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, so banner may still be null when
                // startRequestAd has already returned true. The result arrives only through
                // mDBTDelegate.
                banner = new BannerView(ctx, apiId, appid, pId, mDBTDelegate);
                if (banner != null) {
                    banner.setRotate(false); //这里关闭自动轮播功能
                    banner.showClose(false);//不显示关闭按钮
                    banner.load();
                }
            }
        });
        return true;
    }

    @Override
    public void onFinishClearCache() {
        DAULogger.LogDByDebug("DBT API Banner onFinishClearCache banner ： "+banner);
        // Destroying and clearing the view means the next startRequestAd builds a fresh
        // BannerView. The call does nothing if no view was ever created.
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
    }

    /**
     * This is a field initializer, so the delegate exists before any request and is handed to
     * every BannerView this adapter builds.
     */
    DBTDelegate mDBTDelegate = new DBTDelegate() {
        @Override
        public void onRecieveFailed(View paramView, String error) {
            // 请求失败
            if(isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            DAULogger.LogDByDebug("DBTAPI Banner 请求失败 " + error);
            // The failure is reported one second later through a Handler bound to the calling
            // thread's looper, not immediately.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    notifyRequestAdFail(error);
                }
            }, 1*1000);
        }

        @Override
        public void onRecieveSuccess(View paramView) {
            if(isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            // 请求成功
            DAULogger.LogDByDebug("DBTAPI Banner 请求成功  paramView : "+paramView);
            // Success is reported to the framework first, and the view is attached with addAdView
            // afterwards.
            notifyRequestAdSuccess();
            addAdView(paramView);
        }

        @Override
        public void onDisplayed(View paramView) {
            // Display events pass the same guards but are not forwarded to the framework.
            if(isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
        }

        @Override
        public void onClicked(View paramView) {
            // 点击了广告
            DAULogger.LogDByDebug("DBTAPI Banner 点击  ");
            notifyClickAd();
        }

        @Override
        public void onSpreadPrepareClosed() {
            DAULogger.LogDByDebug("DBTAPI Banner SpreadPrepareClosed");
        }

        @Override
        public void onClosedAd(View paramView) {
            // 关闭了广告
            if(ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            DAULogger.LogDByDebug("DBTAPI Banner 关闭  ");
            notifyCloseAd();
        }

        @Override
        public void onCompleted(View paramView) {
            // 视频播放完成
        }
    };

    @Override
    public void requestTimeOut() {
        DAULogger.LogDByDebug("DBT API Banner requestTimeOut");
        // A timeout is handled entirely by the inherited finish().
        finish();
    }
}

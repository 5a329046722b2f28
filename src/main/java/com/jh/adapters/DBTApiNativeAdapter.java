/*
 * Fetches a native ad from the weltaria NativeAds and turns it into a DAUNativeAdsInfo for the DAU
 * native framework. startRequestAd resolves the ids, with per-platform and per-ad-code overrides,
 * and then creates and loads NativeAds on the UI thread. On a successful callback, requestSuccess
 * reads the title, text and icon file name from the ad's bundle and wraps the delivered view in a
 * layout. It then hands a one-item list to notifyRequestAdSuccess. The framework's show, click and
 * remove callbacks drive mNativeAds, and pause, resume and clear-cache calls are forwarded to it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.listenser.DAUNativeCoreListener;
import com.jh.utils.DAULogger;
import com.weltaria.ad.FeedAdsType;
import com.weltaria.api.utils.DBTDelegate;
import com.weltaria.api.utils.FileUtils;
import com.weltaria.api.view.NativeAds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBTApiNativeAdapter extends DAUNativeAdapter {
    public static final int ADPLAT_ID = 0;
    public static final boolean IS_DBT_API = true;

    private NativeAds mNativeAds;
    private long time;
    /**
     * Static, so it is shared by all instances. log() rewrites it from the platform id right
     * before each use.
     */
    private static String TAG = "DBTApi Native";
    public DBTApiNativeAdapter(Context ctx, DAUNativeConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUNativeCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    @Override
    public boolean startRequestAd(int reqCount) {
        log(" 广告开始");
        time = System.currentTimeMillis();

        final String appid;
        final String pid;
        String adIdVals = adPlatConfig.adIdVals;
        String[] ids = adIdVals.split(",");
        // Platform 521 forces the ids "1","1". Platform 527 picks the pid from adzCode:
        // "NATIVE_BIG" gives "10000" and "NATIVE_VIDEO" gives "10001", while other codes keep the
        // configured ids.
        if(521==adPlatConfig.platId){
            ids = new String[]{"1", "1"};
        }
        if(527==adPlatConfig.platId){
            String adCode = adzConfig.adzCode;
            log(" adzConfig.adzCode : "+adzConfig.adzCode);
            if(TextUtils.equals(adCode,"NATIVE_BIG")){
                ids = new String[]{"1", "10000"};
            }else if(TextUtils.equals(adCode,"NATIVE_VIDEO")){
                ids = new String[]{"1", "10001"};
            }
        }
        // A missing pid is rejected here: "123" splits to length 1 and returns false.
        if(ids.length<2){
            return false;
        }
        appid = ids[0];
        pid = ids[1];

        if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(pid)||ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }

        int[] apiIds = DBTApiAdapterConfig.getDbtApiIds(adPlatConfig.platId);
        final int apiId = apiIds[1];
        DAULogger.LogDByDebug("apiId : " + apiId);
        if(ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created on the UI thread after true has already been returned. The lifecycle
                // methods below skip forwarding while mNativeAds is still null.
                mNativeAds = new NativeAds(ctx, apiId, appid, pid, mDBTDelegate);
                mNativeAds.load();
            }
        });

        return true;
    }

    @Override
    public void onResume() {
        // The ad is resumed before the base class, and in onPause it is likewise paused before the
        // base class.
        if(mNativeAds!=null) {
            mNativeAds.onResume();
        }
        super.onResume();
    }

    /**
     * 广告相关的暂停(Activity.onPause()方法时调用)
     */
    @Override
    public void onPause() {
        if (mNativeAds != null) {
            mNativeAds.onPause();
        }
        super.onPause();
    }

    @Override
    public void onFinishClearCache() {
        // Destroying and clearing mNativeAds leaves the next request to build a new instance.
        if(mNativeAds!=null){
            mNativeAds.onDestroy();
            mNativeAds = null;
        }
    }

    DBTDelegate mDBTDelegate = new DBTDelegate() {
        @Override
        public void onRecieveFailed(View paramView, String error) {
            // 请求失败
            if(isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }            log("请求失败 " + error);
            // The failure is reported one second later via a Handler on the calling thread's
            // looper.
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
            }            // 请求成功
            log("请求成功  "+(System.currentTimeMillis()-time));
            // requestSuccess reads mNativeAds' bundle, so mNativeAds must still be set when this
            // callback arrives.
            requestSuccess(paramView);
        }

        @Override
        public void onDisplayed(View paramView) {

            log("展示成功  ");
            // Display is forwarded without the timeout or activity checks used by the load
            // callbacks.
            notifyShowAd();
        }

        @Override
        public void onClicked(View paramView) {
            // 点击了广告
            log("点击  ");
            notifyClickAd();
        }

        @Override
        public void onSpreadPrepareClosed() {
            log("SpreadPrepareClosed");
        }

        // A close is only logged, and nothing is reported to the framework.
        @Override
        public void onClosedAd(View paramView) {
            // 关闭了广告
            log("onClosedAd ");
        }

        @Override
        public void onCompleted(View paramView) {
            // 视频播放完成
            log("onCompleted");
        }
    };

    /**
     * Builds a single DAUNativeAdsInfo from the delivered view and bundle fields and reports it as
     * a one-element list.
     */
    private void requestSuccess(View contentView){
        log("request success");
        //设置广告数据
        ImageView icon_imageview = new ImageView(ctx);
        boolean hasIcon = false;
        // The bundle's "icon" value is a file name resolved under FileUtils.getLocatDirPath().
        // icon_view is supplied only when that file exists and is otherwise null.
        String iconFile = (String) mNativeAds.getBundle().get("icon");
        log("request success iconFile : "+iconFile);
        if(!TextUtils.isEmpty(iconFile)){
            File file = new File(FileUtils.getLocatDirPath() + File.separator  + iconFile);
            log("request success file.exists() : "+file.exists());
            if(file.exists()){
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                icon_imageview.setImageBitmap(bitmap);
                hasIcon = true;
            }
        }

        // The delivered view is placed in a match-parent RelativeLayout and centered vertically,
        // and that layout is what the framework receives as parent_view.
        RelativeLayout parent_view = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//设置在控件中垂直居中
        parent_view.addView(contentView, params);

        HashMap<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("ration_name", "多比特");
        contentMap.put("company", "DBT");
        // title and sub_title come from the bundle keys "title" and "text" and are null when those
        // keys are absent.
        contentMap.put("title", mNativeAds.getBundle().get("title"));
        contentMap.put("sub_title", mNativeAds.getBundle().get("text"));
        contentMap.put("icon_view", hasIcon ? icon_imageview : null);
        contentMap.put("parent_view", parent_view);
        contentMap.put("type", FeedAdsType.DATA_VIEW);
        List<DAUNativeAdsInfo> nativeAdsList = new ArrayList<DAUNativeAdsInfo>();

        // The framework drives the ad through these callbacks: show calls mNativeAds.show(), click
        // calls mNativeAds.click() and reports it, and remove ends the adapter via finish().
        DAUNativeAdsInfo dauNativeAdsInfo = new DAUNativeAdsInfo(new DAUNativeAdsInfo.DAUNativeAdsInfoListener() {

            @Override
            public void onShowNativeAd(View view) {
                log("onShowNativeAd");
                mNativeAds.show();

            }

            @Override
            public void onClickNativeAd(View view) {
                log("onClickNativeAd");
                mNativeAds.click();
                notifyClickAd();
            }

            @Override
            public void onRemoveNativeAd(View view) {
                log("onRemoveNativeAd");
                finish();

            }
        });
        dauNativeAdsInfo.setContent(contentMap);
        nativeAdsList.add(dauNativeAdsInfo);
        notifyRequestAdSuccess(nativeAdsList);
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }

    private void log(String msg){
        // The platform id is read from adPlatConfig on every call, so it is current even though
        // TAG is static.
        TAG = adPlatConfig.platId+"------DBTApi Native ";
        DAULogger.LogDByDebug(TAG+msg);
    }
}

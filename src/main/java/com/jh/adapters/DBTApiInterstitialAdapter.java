/*
 * Loads a full-screen interstitial from the weltaria InsertView and relays its lifecycle to the
 * DAU interstitial framework. startRequestAd validates the ids and builds the view on the UI
 * thread, optionally sizing a close button from config, then calls load(). mDBTDelegate records
 * success in isloaded and reports load, display, click and close events. startShowAd later adds
 * the loaded view to the activity content, and onFinishClearCache destroys it and resets isloaded.
 * Activity results are forwarded to the view before the base class sees them.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.weltaria.api.utils.DBTDelegate;
import com.weltaria.api.view.InsertView;

public class DBTApiInterstitialAdapter extends DAUInterstitialAdapter {
    public static final int ADPLAT_ID = 0;
    public static final boolean IS_DBT_API = true;

    private InsertView interstitial;
    /**
     * Set only by a successful load callback and cleared by each new request and by
     * onFinishClearCache. It decides whether onClosedAd reports a close.
     */
    private boolean isloaded = false;
    /**
     * Start time of the current request, used only to log load latency on success.
     */
    private long time;
    private String TAG = "DBTApi Inters ";
        public DBTApiInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
            super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    @Override
    public boolean startRequestAd() {
        // Rebuilt on each request, so every log line carries the platform id.
        TAG = adPlatConfig.platId + "---DBTApi Inters---";
        log("广告开始");
        time = System.currentTimeMillis();
        isloaded = false;
        String[] ids = adPlatConfig.adIdVals.split(",");
        // Platform 521 substitutes the ids "1","1". Platform 523 is checked afterwards and never
        // issues a request.
        if(521==adPlatConfig.platId){
            ids = new String[]{"1","1"};
        }
        if(523==adPlatConfig.platId){
            return false;
        }
        // Both parts are required: "123" alone returns false, while "123,456" proceeds.
        if(ids==null||ids.length<2){
            return false;
        }
        final String appid = ids[0];
        final String pid = ids[1];
        log("appid : "+appid);
        log("pid : "+pid);

        if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(pid)||ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }

        int[] apiIds = DBTApiAdapterConfig.getDbtApiIds(adPlatConfig.platId);
        // The api id is the second element of the pair from DBTApiAdapterConfig.
        final int apiId = apiIds[1];
        log("apiId : " + apiId);

        if(ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }

        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Built on the UI thread after startRequestAd has already returned true. isLoaded
                // and startShowAd see nothing until this runs.
                interstitial = new InsertView(ctx, apiId, appid, pid, mDBTDelegate);
                if (interstitial != null)
                    interstitial.setRotate(false); //这里关闭自动轮播功能
                DisplayMetrics dm2 = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(dm2);
                float density = dm2.density;//当前 dpi 的缩放比，即 dpi/160
                String size = adPlatConfig.clsbtnSize;
                log(" adPlatConfig.clsbtnPosition : "+adPlatConfig.clsbtnPosition);

                // A custom close button is set only when clsbtnPosition is nonzero and clsbtnSize
                // is present. The first comma-separated value is a width in dp converted to
                // pixels: "30" at density 2.0 gives (int)(30*2.0+0.5) = 60.
                if (adPlatConfig.clsbtnPosition != 0 && size != null) {
                    String[] sizeArray = size.split(",");
                    int w = 0;
                    try {
                        double widthsize = Double.parseDouble(sizeArray[0]);
                        if(widthsize!=0){
                            w = (int) (widthsize * density + 0.5);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        log(" parseDouble failed"+e);
                    }
                    log(" width : "+w+"  adPlatConfig.clsbtnPosition : "+adPlatConfig.clsbtnPosition);
                    if (interstitial != null)
                        interstitial.setClsBtn(adPlatConfig.clsbtnPosition, w);
                }

                // load() comes after the close button setup, so the button config is in place
                // before loading starts.
                if(interstitial!=null)
                    interstitial.load();
            }
        });

        return true;
    }

    @Override
    public void startShowAd() {
        // The view is added full screen only when it has no parent. A repeated call while it is
        // still attached does nothing.
        if(interstitial!=null&&ctx!=null&&!((Activity) ctx).isFinishing()){
            ViewGroup parent = (ViewGroup) interstitial.getParent();
            if(parent == null){
                ((Activity)ctx).addContentView(interstitial, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                interstitial.show();
            }
        }
    }

    @Override
    public boolean isLoaded() {
        // Readiness is taken from the view's own isLoadAds(), not from the isloaded field.
        return interstitial!=null?interstitial.isLoadAds():false;
    }

    @Override
    public void onFinishClearCache() {
        isloaded = false;
        if(interstitial!=null){
            interstitial.onDestroy();
            interstitial = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    DBTDelegate mDBTDelegate = new DBTDelegate() {
        @Override
        public void onRecieveFailed(View paramView, String error) {
            // 请求失败
            if(isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            log("请求失败 " + error);
            // The failure is reported one second later through a Handler on the calling thread's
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
            }
            // 请求成功
            log("请求成功  "+(System.currentTimeMillis()-time));
            // isloaded is set before notifying success, so a close after this load is reported.
            isloaded = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onDisplayed(View paramView) {
            // Display is forwarded as notifyShowAd without the timeout or activity checks that the
            // load callbacks use.
            log("展示成功  ");
            notifyShowAd();//展示成功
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

        @Override
        public void onClosedAd(View paramView) {
            // 关闭了广告
            log("onClosedAd isloaded : "+isloaded);
            if(ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            // A close is reported only if this request loaded successfully.
            if (isloaded) {
                log("关闭  ");
                notifyCloseAd();
            }
        }

        @Override
        public void onCompleted(View paramView) {
            // 视频播放完成
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log(" onActivityResult");
        if(interstitial!=null){
            // The view gets the activity result first, then the base class.
            interstitial.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every message is prefixed with TAG, which carries the platform id once a request has
     * started.
     */
    private void log(String msg){
        DAULogger.LogDByDebug(TAG+msg);
    }
}

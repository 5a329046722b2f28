/*
 * Holds one process-wide NGA SDK init state and the time of the last banner close. getInstance
 * lazily creates the singleton with double-checked locking. init starts the SDK for an activity
 * and app id, and its callback sets isInit, which the adapters check before loading.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.jh.utils.DAULogger;

import java.util.HashMap;
import java.util.Map;

public class AliSdkManager {

    /**
     * Package-private and static so the banner adapter can stamp and read it; 0 until the first
     * close.
     */
    static long closeBannerTime;
    private boolean isInit = false;
    private static final String TAG = "AliSdkManager";

    private static AliSdkManager mSdkManager;
    public AliSdkManager(){

    }

    public static AliSdkManager getInstance(){
        if (mSdkManager == null){
            synchronized (AliSdkManager.class){
                if (mSdkManager == null){
                    mSdkManager = new AliSdkManager();
                }
            }
        }
        return mSdkManager;
    }

    public void init(Context context, String appid){
        if (context == null ||TextUtils.isEmpty(appid)){
            return;
        }
        // isInit only turns true in the success callback, so a call made while init is still
        // pending starts it again.
        if (isInit){
            return;
        }
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appid);
        args.put("debugMode", false);
        ngasdk.init((Activity)context, args, new NGASDK.InitCallback() {
            @Override
            public void success() {
                isInit = true;

                log("初始化成功");
            }
            @Override
            public void fail(Throwable t) {
                isInit = false;
                log("初始化失败");
            }
        });
    }

    public void setInit(boolean init){
        isInit = init;
    }

    public boolean isInit(){
        return isInit;
    }

    private void log(String msg){
        DAULogger.LogDByDebug(TAG + msg);
    }
}

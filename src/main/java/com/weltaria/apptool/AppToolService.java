/*
 * Runs a bound service whose binder lets a client read and change two stored settings, a log flag
 * and a channel, and read a Bugly id and an ad appId. Each string sent to the client passes
 * through EncodeUtil.sendData and travels as a Bundle. Each incoming Bundle is turned back into a
 * string by EncodeUtil.receiverMsg. Both directions use the same service and client key constants,
 * so sending and receiving share one key pair.
 */
package com.weltaria.apptool;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Map;

public class AppToolService extends Service {

    /**
     * The one binder handed to every client. Its methods share the app's SharedPreferences through
     * UserApp, under SP_KEY_LOG and SP_KEY_CHANNEL.
     */
    private IAppToolService.Stub stubBinder = new IAppToolService.Stub() {

        @Override
        public Bundle isLogEnable() throws RemoteException {
            // The empty default means an unset flag is sent to the client as an empty string.
            String logEnable = UserApp.getSharePrefParamValue(AppToolService.this, AppToolConstant.SP_KEY_LOG, "");
            log("服务端接受到客户端请求日志是否开启:" + logEnable);

            Map<String, String> map = EncodeUtil.sendData(logEnable, AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);
            return EncodeUtil.mapToBundle(map);
        }

        @Override
        public void openLogTag(Bundle isEnableBundle) throws RemoteException {
            String isEnable = EncodeUtil.receiverMsg(EncodeUtil.bundleToMap(isEnableBundle), AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);

            log("服务端接受到客户端请求开启日志：" + isEnable);
            // The concatenation makes this a String. If receiverMsg returned null, the stored
            // value would be the text null.
            UserApp.setSharePrefParamValue(AppToolService.this, AppToolConstant.SP_KEY_LOG, "" + isEnable);
        }

        @Override
        public Bundle getChannel() throws RemoteException {
            String channel = UserApp.getSharePrefParamValue(AppToolService.this, AppToolConstant.SP_KEY_CHANNEL, "");
            log("服务端接受到客户端请求查询修改动态修改渠道：" + channel);

            Map<String, String> map = EncodeUtil.sendData(channel, AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);
            return EncodeUtil.mapToBundle(map);
        }

        @Override
        public void modifyChannel(Bundle channelBundle) throws RemoteException {
            String channel = EncodeUtil.receiverMsg(EncodeUtil.bundleToMap(channelBundle), AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);
            log("服务端接受到客户端请求修改渠道：" + channel);
            // An empty or null decoded channel leaves the previously stored channel unchanged.
            if (!TextUtils.isEmpty(channel)) {
                UserApp.setSharePrefParamValue(AppToolService.this, AppToolConstant.SP_KEY_CHANNEL, channel);
            }
        }

        @Override
        public Bundle getBuglyInfo() throws RemoteException {
            // Starts as an empty Bundle, so a missing class or field, or a failed encode, still
            // returns a Bundle instead of throwing to the client.
            Bundle bundle = new Bundle();
            try {
                String data = getClassBuglyField("com.weltaria.ad.AdsConstant");
                Map<String, String> map = EncodeUtil.sendData(data, AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);
                bundle = EncodeUtil.mapToBundle(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bundle;
        }

        @Override
        public Bundle getAdzConfigId() throws RemoteException {
            String adsId  = getAdsId();
            log("服务端接受到客户端请求获取getAdzConfigId：" + adsId);

            Map<String, String> map = EncodeUtil.sendData(adsId, AppToolConstant.SERVIC_PRIVATE_KEY, AppToolConstant.CLIENT_PUBLIC_KEY);
            return EncodeUtil.mapToBundle(map);
        }

    };

    /**
     * Reads the AdzConfig.json asset, joining its lines with no separator, and parses the text
     * into a Map with Gson. It returns the appId after a fixed label; for example, appId abc gives
     * that label followed by abc. It returns an empty string if the key is absent or if reading or
     * parsing fails.
     */
    public String getAdsId() {
        try (InputStreamReader inputReader = new InputStreamReader(getAssets().open("AdzConfig.json"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuffer result = new StringBuffer();
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            String json =  result.toString();

            Gson gson = new Gson();
            Map mapJson = gson.fromJson(json,Map.class);
            if (mapJson.containsKey("appId")) {
                return "广告appId="+TypeUtil.ObjectToStringDef(mapJson.get("appId"), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    private String[] getClassAllField(String className) throws ClassNotFoundException, IllegalAccessException {
        Class<?> clazz = Class.forName(className);
        Field[] fields = clazz.getFields();
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getName() + "==" + fields[i].get(null);
        }
        return values;
    }

    /**
     * Looks up the public field BUGLY_ID on the named class. get(null) only works for a static
     * field. A class whose BUGLY_ID is x yields BUGLY_ID=x. Lookup failures propagate to
     * getBuglyInfo, which catches them.
     */
    private String getClassBuglyField(String className) throws Exception {
        Class<?> clazz = Class.forName(className);
        Field field = clazz.getField("BUGLY_ID");
        return field.getName() + "=" + field.get(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void log(String msg) {
        Log.d(AppToolConstant.TAG, msg);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub instance, whatever the intent.
        return stubBinder;
    }
}

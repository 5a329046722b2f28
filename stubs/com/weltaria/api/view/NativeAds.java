/*
 * Stand-in for the DBT API ads SDK (not rebuilt here): a native ad, its data in a Bundle and its
 * view a plain placeholder; the icon is a small plain PNG written into the SDK's file folder.
 */
package com.weltaria.api.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.weltaria.api.utils.DBTDelegate;
import com.weltaria.api.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NativeAds {

    private final DBTDelegate delegate;
    private final String pid;
    private final View adView;
    private final Bundle bundle = new Bundle();

    public NativeAds(Context context, int apiId, String appId, String pid, DBTDelegate delegate) {
        this.delegate = delegate;
        this.pid = pid;
        adView = new View(context);
        adView.setBackgroundColor(Color.rgb(142, 36, 170));
    }

    public void load() {
        if (DBTApiStandIn.takeFailure()) {
            DBTApiStandIn.post(() -> delegate.onRecieveFailed(adView, "no ad"));
            return;
        }
        String icon = "icon_" + pid + ".png";
        try {
            writeIcon(new File(FileUtils.getLocatDirPath(), icon));
        } catch (IOException e) {
            DBTApiStandIn.post(() -> delegate.onRecieveFailed(adView, e.toString()));
            return;
        }
        bundle.putString("title", "Ad " + pid);
        bundle.putString("text", "Placeholder ad");
        bundle.putString("icon", icon);
        DBTApiStandIn.post(() -> delegate.onRecieveSuccess(adView));
    }

    private static void writeIcon(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(142, 36, 170));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void show() {
        DBTApiStandIn.post(() -> delegate.onDisplayed(adView));
    }

    /** The adapter reports the click itself; the SDK only counts it. */
    public void click() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        DBTApiStandIn.detach(adView);
    }
}

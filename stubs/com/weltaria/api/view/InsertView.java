/*
 * Stand-in for the DBT API ads SDK (not rebuilt here): an interstitial, drawn as a plain
 * placeholder with a close control; a tap on the placeholder is the ad's click.
 */
package com.weltaria.api.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltaria.api.utils.DBTDelegate;

public class InsertView extends FrameLayout {

    private final DBTDelegate delegate;
    private final TextView close;
    private boolean loaded;

    public InsertView(Context context, int apiId, String appId, String pid, DBTDelegate delegate) {
        super(context);
        this.delegate = delegate;
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(67, 160, 71));
        ad.setOnClickListener(v -> delegate.onClicked(this));
        addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        close = DBTApiStandIn.closeControl(context);
        close.setOnClickListener(v -> {
            DBTApiStandIn.detach(this);
            delegate.onClosedAd(this);
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /** Rotation through several ads; the stand-in has one. */
    public void setRotate(boolean rotate) {
    }

    /**
     * Places the close control: position 1 top left, 2 top right, 3 bottom left, 4 bottom right;
     * a width over 0 is its width in pixels.
     */
    public void setClsBtn(int position, int width) {
        LayoutParams params = (LayoutParams) close.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        params.gravity = (position == 1 || position == 3 ? Gravity.LEFT : Gravity.RIGHT)
                | (position >= 3 ? Gravity.BOTTOM : Gravity.TOP);
        close.setLayoutParams(params);
    }

    public void load() {
        final boolean fail = DBTApiStandIn.takeFailure();
        DBTApiStandIn.post(() -> {
            if (fail) {
                delegate.onRecieveFailed(this, "no ad");
            } else {
                loaded = true;
                delegate.onRecieveSuccess(this);
            }
        });
    }

    public boolean isLoadAds() {
        return loaded;
    }

    public void show() {
        DBTApiStandIn.post(() -> delegate.onDisplayed(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        loaded = false;
        DBTApiStandIn.detach(this);
    }
}

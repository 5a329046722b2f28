/*
 * Stand-in for the DBT API ads SDK (not rebuilt here): a banner, drawn as a plain placeholder;
 * a tap on it is the ad's click.
 */
package com.weltaria.api.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.weltaria.api.utils.DBTDelegate;

public class BannerView extends View {

    private final DBTDelegate delegate;

    public BannerView(Context context, int apiId, String appId, String pid, DBTDelegate delegate) {
        super(context);
        this.delegate = delegate;
        setBackgroundColor(Color.rgb(251, 140, 0));
        setOnClickListener(v -> delegate.onClicked(this));
    }

    /** Rotation through several ads; the stand-in has one. */
    public void setRotate(boolean rotate) {
    }

    /** The banner's own close control; the stand-in has none. */
    public void showClose(boolean show) {
    }

    public void load() {
        final boolean fail = DBTApiStandIn.takeFailure();
        DBTApiStandIn.post(() -> {
            if (fail) {
                delegate.onRecieveFailed(this, "no ad");
            } else {
                delegate.onRecieveSuccess(this);
            }
        });
    }

    public void onDestroy() {
        DBTApiStandIn.detach(this);
    }
}

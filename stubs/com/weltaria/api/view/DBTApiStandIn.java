/*
 * Stand-in for the DBT API ads SDK (not rebuilt here): what its views share. Each answers on the
 * main thread, later and not inside the call, as a network SDK does; every load answers with an
 * ad unless a test has set failNextLoad.
 */
package com.weltaria.api.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class DBTApiStandIn {

    /** Only tests set it: the next load fails. */
    public static boolean failNextLoad = false;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    static void post(Runnable answer) {
        HANDLER.post(answer);
    }

    /** A small close control with a word on it. */
    static TextView closeControl(Context context) {
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        return close;
    }

    static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

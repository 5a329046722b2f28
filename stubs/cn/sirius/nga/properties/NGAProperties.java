/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): one ad request, with the listener that hears
 * its answers.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAProperties<L extends NGAdListener> {

    private final Activity activity;
    private final ViewGroup container;
    private L listener;

    NGAProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Where the ad is drawn; null draws it over the Activity. */
    public ViewGroup getContainer() {
        return container;
    }
}

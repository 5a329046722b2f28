package com.jh.adapters;

import android.view.View;

import java.util.Map;

/**
 * One native ad handed to the host: its content (title, sub_title, icon_view, parent_view, type...)
 * for the host to draw, and the calls the host makes when it shows, clicks and removes it.
 */
public class DAUNativeAdsInfo {

    /**
     * The adapter's side of one ad. Each host call below goes straight here, with the view the
     * host passed.
     */
    public interface DAUNativeAdsInfoListener {

        void onShowNativeAd(View view);

        void onClickNativeAd(View view);

        void onRemoveNativeAd(View view);
    }

    /**
     * Set once. Every host call below needs it non-null.
     */
    private final DAUNativeAdsInfoListener listener;
    /**
     * Null until setContent. getContent returns this same map, so a change made through it is seen
     * by every holder.
     */
    private Map<String, Object> content;

    public DAUNativeAdsInfo(DAUNativeAdsInfoListener listener) {
        this.listener = listener;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    /** The host shows the ad in view. */
    public void onShowNativeAd(View view) {
        listener.onShowNativeAd(view);
    }

    /** The user clicks the ad shown in view. */
    public void onClickNativeAd(View view) {
        listener.onClickNativeAd(view);
    }

    /** The host takes the ad shown in view away. */
    public void onRemoveNativeAd(View view) {
        listener.onRemoveNativeAd(view);
    }
}

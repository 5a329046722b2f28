/*
 * Callbacks a banner adapter raises; each passes the adapter, so one listener can serve several
 * platforms.
 */
package com.jh.listenser;

import com.jh.adapters.DAUBannerAdapter;

public interface DAUBannerCoreListener {

    void onReceiveAdSuccess(DAUBannerAdapter adapter);

    void onReceiveAdFailed(DAUBannerAdapter adapter, String error);

    void onClickAd(DAUBannerAdapter adapter);

    void onCloseAd(DAUBannerAdapter adapter);
}

/*
 * Callbacks a native adapter raises; a successful load delivers the ads as a list, and there is no
 * close callback.
 */
package com.jh.listenser;

import com.jh.adapters.DAUNativeAdapter;
import com.jh.adapters.DAUNativeAdsInfo;

import java.util.List;

public interface DAUNativeCoreListener {

    void onReceiveAdSuccess(DAUNativeAdapter adapter, List<DAUNativeAdsInfo> nativeAds);

    void onReceiveAdFailed(DAUNativeAdapter adapter, String error);

    void onShowAd(DAUNativeAdapter adapter);

    void onClickAd(DAUNativeAdapter adapter);
}

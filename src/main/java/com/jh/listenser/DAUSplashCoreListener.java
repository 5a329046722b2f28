/*
 * Callbacks a splash adapter raises for load, show, click and close, each naming the reporting
 * adapter.
 */
package com.jh.listenser;

import com.jh.adapters.DAUSplashAdapter;

public interface DAUSplashCoreListener {

    void onReceiveAdSuccess(DAUSplashAdapter adapter);

    void onReceiveAdFailed(DAUSplashAdapter adapter, String error);

    void onShowAd(DAUSplashAdapter adapter);

    void onClickAd(DAUSplashAdapter adapter);

    void onCloseAd(DAUSplashAdapter adapter);
}

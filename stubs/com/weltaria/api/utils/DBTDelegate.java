/*
 * Stand-in for the DBT API ads SDK, which is an ad service and is not rebuilt here: what an ad
 * view answers.
 */
package com.weltaria.api.utils;

import android.view.View;

public interface DBTDelegate {

    void onRecieveFailed(View view, String error);

    void onRecieveSuccess(View view);

    void onDisplayed(View view);

    void onClicked(View view);

    void onSpreadPrepareClosed();

    void onClosedAd(View view);

    void onCompleted(View view);
}

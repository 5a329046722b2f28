/*
 * Callbacks a video adapter raises: load outcome, then playback start, completion, reward with its
 * name, and close, each naming the adapter.
 */
package com.jh.listenser;

import com.jh.adapters.DAUVideoAdapter;

public interface DAUVideoCoreListener {

    void onReceiveAdSuccess(DAUVideoAdapter adapter);

    void onReceiveAdFailed(DAUVideoAdapter adapter, String error);

    void onVideoStarted(DAUVideoAdapter adapter);

    void onVideoCompleted(DAUVideoAdapter adapter);

    void onVideoRewarded(DAUVideoAdapter adapter, String rewardName);

    void onCloseVideoAd(DAUVideoAdapter adapter);
}

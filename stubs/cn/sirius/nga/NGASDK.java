/*
 * Stand-in for Ali's NGA ad SDK, which is an ad service and is not rebuilt here: only the members
 * that the adapters call. It draws one plain placeholder for an ad and answers on the main thread,
 * later and not inside the call, as a network SDK does.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

public class NGASDK {

    /** Only tests set it: the next init or load fails. */
    public static boolean failNext = false;

    public interface InitCallback {
        void success();

        void fail(Throwable t);
    }

    private interface Answer {
        void to(NGAdListener listener);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Activity activity, Map<String, Object> args, final InitCallback callback) {
        final boolean fail = takeFailure();
        handler.post(() -> {
            if (fail) {
                callback.fail(new IllegalStateException("init failed"));
            } else {
                callback.success();
            }
        });
    }

    /** Answers onRequestAd, then onReadyAd with the ad's controller (or onErrorAd). */
    public void loadAd(final NGAProperties<?> properties) {
        final boolean fail = takeFailure();
        answer(properties, NGAdListener::onRequestAd);
        if (fail) {
            answer(properties, listener -> listener.onErrorAd(404, "no ad"));
        } else {
            final Ad ad = new Ad(properties);
            answer(properties, listener -> listener.onReadyAd(ad));
        }
    }

    private static boolean takeFailure() {
        boolean fail = failNext;
        failNext = false;
        return fail;
    }

    /** The listener is read when the answer runs, so a listener set to null hears nothing more. */
    private void answer(final NGAProperties<?> properties, final Answer answer) {
        handler.post(() -> {
            NGAdListener listener = properties.getListener();
            if (listener != null) {
                answer.to(listener);
            }
        });
    }

    /** One loaded ad: a solid placeholder with a close control; a tap on it is a click. */
    private class Ad implements NGAInsertController, NGAVideoController {
        private final NGAProperties<?> properties;
        private View view;
        private boolean shown;
        private boolean cancelled;

        Ad(NGAProperties<?> properties) {
            this.properties = properties;
        }

        @Override
        public void showAd() {
            if (cancelled || shown) {
                return;
            }
            shown = true;
            if (properties instanceof NGAVideoProperties) {
                // plays nothing: the video starts, ends and closes in turn
                answer(properties, NGAdListener::onShowAd);
                answer(properties, listener -> ((NGAVideoListener) listener).onCompletedAd());
                answer(properties, NGAdListener::onCloseAd);
                return;
            }
            Activity activity = properties.getActivity();
            FrameLayout frame = new FrameLayout(activity);
            view = frame;
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(30, 136, 229));
            ad.setOnClickListener(v -> answer(properties, NGAdListener::onClickAd));
            frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView close = new TextView(activity);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> closeAd());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (properties.getContainer() != null) {
                properties.getContainer().addView(frame, params);
            } else {
                activity.addContentView(frame, params);
            }
            answer(properties, NGAdListener::onShowAd);
        }

        @Override
        public void cancelAd() {
            cancelled = true;
        }

        @Override
        public void closeAd() {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                answer(properties, NGAdListener::onCloseAd);
            }
        }

        @Override
        public boolean hasCacheAd() {
            return !cancelled && !shown;
        }
    }
}

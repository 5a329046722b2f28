/*
 * Runs the example flow under Robolectric and prints what happens instead of asserting anything.
 * First it acts as the debug tool: it sets a channel and prints the channel and ad config read
 * back from AppToolService. Then it builds a banner adapter with hand-filled configs and a
 * listener that prints each callback, and keeps requesting until the request is accepted.
 * Robolectric's main looper is idled between steps, so callbacks that were posted for later
 * actually run.
 */
package com.weltaria.apptool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jh.adapters.AliBannerAdapter;
import com.jh.adapters.DAUBannerAdapter;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example start, not a test (README: mvn -q test -Dtest=ExampleStart): under Robolectric it
 * plays the debug tool against AppToolService, then the mediation layer requesting a banner.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

    @Test
    public void run() throws Exception {
        IAppToolService service = DebugTool.bind();
        // The channel is sent encoded and read back through read, so the printed value has made a
        // full trip through the service.
        service.modifyChannel(DebugTool.send("example-channel"));
        System.out.println("getChannel: " + DebugTool.read(service.getChannel()));
        System.out.println("getAdzConfigId: " + DebugTool.read(service.getAdzConfigId()));

        // setup runs the activity through its start lifecycle, giving the adapter a live Activity
        // and a context for the FrameLayout container.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DAUBannerConfig adzConfig = new DAUBannerConfig();
        adzConfig.adzCode = "BANNER";
        adzConfig.banCloseTime = 30;
        DAUAdPlatDistribConfig adPlatConfig = new DAUAdPlatDistribConfig();
        adPlatConfig.platId = AliBannerAdapter.ADPLAT_ID;
        // Two comma-separated values, passed unchanged to the adapter.
        adPlatConfig.adIdVals = "example-app,example-banner";
        // Prints each banner callback, so the console output shows which ones arrived and in what
        // order.
        DAUBannerCoreListener listener = new DAUBannerCoreListener() {
            @Override
            public void onReceiveAdSuccess(DAUBannerAdapter adapter) {
                System.out.println("banner onReceiveAdSuccess");
            }

            @Override
            public void onReceiveAdFailed(DAUBannerAdapter adapter, String error) {
                System.out.println("banner onReceiveAdFailed: " + error);
            }

            @Override
            public void onClickAd(DAUBannerAdapter adapter) {
                System.out.println("banner onClickAd");
            }

            @Override
            public void onCloseAd(DAUBannerAdapter adapter) {
                System.out.println("banner onCloseAd");
            }
        };
        AliBannerAdapter banner = new AliBannerAdapter(new FrameLayout(activity), activity, adzConfig, adPlatConfig, listener);
        // While this returns false, each pass idles the main looper so that work posted by the SDK
        // can run, then asks again.
        while (!banner.startRequestAd()) {
            System.out.println("banner startRequestAd: false (SDK init started)");
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("banner startRequestAd: true");
        // Runs the answers that the accepted request posted, so the listener's print appears
        // before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

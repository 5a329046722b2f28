/*
 * Robolectric tests for the Ali adapters, run on the main looper: each request is started, the
 * looper is idled so posted callbacks run, and the events collected in Events are compared with
 * the expected order. Several tests show a first request failing until the SDK is initialized,
 * after which the next request succeeds. The shown ad is reached as the last child of its
 * container, with its click target at index 0 and its close control at index 1.
 */
package com.jh.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.config.DAUVideoConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AliAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout slot = new FrameLayout(activity);
    private final Events events = new Events();
    private final DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();

    /**
     * AliSdkManager's init flag and closeBannerTime are static, so each test resets them;
     * otherwise an init or a close in one test would change what the next expects.
     */
    @Before
    public void freshSdk() {
        AliSdkManager.getInstance().setInit(false);
        AliSdkManager.closeBannerTime = 0;
        plat.platId = 654;
        // Two comma separated ids, app id then placement id, as DAUAdPlatDistribConfig describes.
        plat.adIdVals = "ali-app,ali-pos";
    }

    static void idle() {
        // Runs what is already due on the main looper, but not tasks delayed into the future;
        // those need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown NGA ad in a container: its placeholder (tap: click) and its close control. */
    static ViewGroup shownAd(ViewGroup container) {
        // Takes the last child, so views the container already held are skipped.
        return (ViewGroup) container.getChildAt(container.getChildCount() - 1);
    }

    private AliBannerAdapter banner(double banCloseTime) {
        DAUBannerConfig config = new DAUBannerConfig();
        config.banCloseTime = banCloseTime;
        return new AliBannerAdapter(slot, activity, config, plat, events);
    }

    private AliInterstitialAdapter interstitial() {
        return new AliInterstitialAdapter(activity, new DAUInterstitialConfig(), plat, events);
    }

    @Test
    public void bannerInitsThenLoadsIntoTheSlotAndReportsClickAndClose() {
        AliBannerAdapter adapter = banner(30);
        // The first request returns false before the SDK is initialized; once the posted work has
        // run, the second returns true.
        assertFalse(adapter.startRequestAd());
        idle();
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals(asList("success"), events.heard);

        ViewGroup ad = shownAd((ViewGroup) slot.getChildAt(0));
        ad.getChildAt(0).performClick();
        idle();
        ad.getChildAt(1).performClick();
        idle();
        // Closing removes the ad from the slot and stamps closeBannerTime with the current time.
        assertEquals(asList("success", "click", "close"), events.heard);
        assertEquals(0, slot.getChildCount());
        assertTrue(System.currentTimeMillis() - AliSdkManager.closeBannerTime < 5000);
        // Right after that close, a banner with banCloseTime 30 is refused.
        assertFalse(banner(30).startRequestAd());
    }

    @Test
    public void bannerWaitsBanCloseTimeAfterACloseAndTakesUnder15As60() {
        AliSdkManager.getInstance().setInit(true);
        // Last close 25 s ago: 20 s has passed, 30 s has not, and 10 s acts as 60 s, so it is
        // refused too.
        AliSdkManager.closeBannerTime = System.currentTimeMillis() - 25_000;
        assertTrue(banner(20).startRequestAd());
        assertFalse(banner(30).startRequestAd());
        assertFalse(banner(10).startRequestAd());
        AliSdkManager.closeBannerTime = System.currentTimeMillis() - 61_000;
        assertTrue(banner(10).startRequestAd());
    }

    @Test
    public void interstitialFailsBeforeInitThenLoadsShowsOnceAndReports() {
        AliInterstitialAdapter adapter = interstitial();
        assertFalse(adapter.startRequestAd());
        idle();
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());

        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        adapter.startShowAd();
        // The second call must not add a second view, as the count check below shows.
        adapter.startShowAd();
        idle();
        assertFalse(adapter.isLoaded());
        assertEquals(before + 1, content.getChildCount());
        ViewGroup ad = shownAd(content);
        ad.getChildAt(0).performClick();
        idle();
        ad.getChildAt(1).performClick();
        idle();
        // The failure comes from the first, uninitialized request; only one show is reported.
        assertEquals(asList("fail 广告未初始化", "success", "show", "click", "close"), events.heard);
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void interstitialIsRefusedOnHuaweiEmuiAndVivoApi22() {
        AliSdkManager.getInstance().setInit(true);
        ShadowBuild.setManufacturer("HUAWEI");
        assertFalse(interstitial().startRequestAd());

        ShadowBuild.setManufacturer("vivo");
        assertTrue(interstitial().startRequestAd());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is final, so the test writes it through reflection and restores it in finally
        // for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertFalse(interstitial().startRequestAd());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        ShadowBuild.setManufacturer("unknown");
        // An unknown maker is still refused once ro.build.version.emui is set, the property
        // OSUtils.getRomType checks.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1");
        assertFalse(interstitial().startRequestAd());
    }

    @Test
    public void splashInitsItselfLoadsIntoTheRootAndReports() {
        AliSplashAdapter adapter = new AliSplashAdapter(slot, activity, new DAUSplashConfig(), plat, events);
        // Unlike the other formats, splash returns true without a prior init, and the SDK is
        // initialized once the looper runs.
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(AliSdkManager.getInstance().isInit());
        ViewGroup ad = shownAd(slot);
        ad.getChildAt(0).performClick();
        idle();
        ad.getChildAt(1).performClick();
        idle();
        assertEquals(asList("success", "show", "click", "close"), events.heard);
    }

    @Test
    public void splashShowsAndReportsNothingAfterTheTimeOut() {
        AliSplashAdapter adapter = new AliSplashAdapter(slot, activity, new DAUSplashConfig(), plat, events);
        assertTrue(adapter.startRequestAd());
        // The time-out comes before the posted load runs, so the load must neither draw nor
        // report.
        adapter.onRequestTimeOut();
        idle();
        assertEquals(0, slot.getChildCount());
        assertTrue(events.heard.isEmpty());
    }

    @Test
    public void videoFailsBeforeInitThenPlaysRewardsAndReportsClose100msLater() {
        AliVideoAdapter adapter = new AliVideoAdapter(activity, new DAUVideoConfig(), plat, events);
        assertFalse(adapter.startRequestAd());
        idle();
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        idle();
        // The show plays through at once: start, completion and reward are all heard in one idle.
        assertEquals(asList("fail 广告未初始化", "success", "started", "completed", "rewarded "), events.heard);
        // The close is delayed 100 ms: nothing new at 99 ms, the close at exactly 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(5, events.heard.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("close", events.heard.get(5));
    }
}

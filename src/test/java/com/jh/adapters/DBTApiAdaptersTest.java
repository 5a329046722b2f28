/*
 * Robolectric tests for the DBT API adapters of platId 527: they start requests, idle the main
 * looper so posted work runs, and compare the events Events heard with the expected order.
 * DBTApiStandIn.failNextLoad turns the next load into the failure "fail no ad", and delayed steps
 * are checked with idleFor at the exact millisecond.
 */
package com.jh.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUNativeConfig;
import com.weltaria.ad.FeedAdsType;
import com.weltaria.api.utils.FileUtils;
import com.weltaria.api.view.DBTApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DBTApiAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout slot = new FrameLayout(activity);
    private final Events events = new Events();
    private final DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();

    @Before
    public void config() {
        // Static, so it is cleared before each test; a failing test would otherwise make the next
        // one fail too.
        DBTApiStandIn.failNextLoad = false;
        plat.platId = 527;
        // 527 is one of the platIds that DBTApiAdapterConfig maps to an API id.
        plat.adIdVals = "dbt-app,dbt-pos";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DBTApiBannerAdapter banner() {
        return new DBTApiBannerAdapter(slot, activity, new DAUBannerConfig(), plat, events);
    }

    private DBTApiInterstitialAdapter interstitial() {
        return new DBTApiInterstitialAdapter(activity, new DAUInterstitialConfig(), plat, events);
    }

    private DBTApiNativeAdapter nativeAd() {
        DAUNativeConfig config = new DAUNativeConfig();
        config.adzCode = "NATIVE_BIG";
        return new DBTApiNativeAdapter(activity, config, plat, events);
    }

    @Test
    public void bannerLoadsIntoTheSlotAndReportsClickAndClose() {
        DBTApiBannerAdapter adapter = banner();
        assertTrue(adapter.startRequestAd());
        idle();
        View ad = slot.getChildAt(0);
        ad.performClick();
        // Close is not driven by a view here; the test calls the adapter's delegate directly with
        // the ad view.
        adapter.mDBTDelegate.onClosedAd(ad);
        assertEquals(asList("success", "click", "close"), events.heard);
    }

    @Test
    public void failureIsReportedOneSecondLaterAndNothingAfterTheTimeOut() {
        DBTApiStandIn.failNextLoad = true;
        assertTrue(banner().startRequestAd());
        idle();
        // The failure is posted one second after the load ends: nothing at 999 ms, reported at
        // 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(events.heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(asList("fail no ad"), events.heard);

        DBTApiBannerAdapter late = banner();
        assertTrue(late.startRequestAd());
        // Timed out before the looper runs, so the late load must add nothing and report nothing.
        late.onRequestTimeOut();
        idle();
        assertEquals(asList("fail no ad"), events.heard);
        // The slot stays empty: the first banner failed and the late one was cut off.
        assertEquals(0, slot.getChildCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void interstitialSetsItsCloseButtonShowsOnceAndReports() {
        // Close button at position 2 with a 25.3 by 25.3 dp size; the xhdpi qualifier gives
        // density 2.
        plat.clsbtnPosition = 2;
        plat.clsbtnSize = "25.3,25.3";
        DBTApiInterstitialAdapter adapter = interstitial();
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());

        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        adapter.startShowAd();
        // A second show call must add no second view.
        adapter.startShowAd();
        idle();
        assertEquals(before + 1, content.getChildCount());
        ViewGroup ad = (ViewGroup) content.getChildAt(before);
        // 25.3 dp at density 2: (int) (50.6 + 0.5)
        assertEquals(51, ad.getChildAt(1).getLayoutParams().width);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(asList("success", "show", "click", "close"), events.heard);
        // Closing takes the ad view out of the content view.
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void interstitialCloseIsReportedOnlyForAnAdThatLoaded() {
        DBTApiStandIn.failNextLoad = true;
        DBTApiInterstitialAdapter adapter = interstitial();
        assertTrue(adapter.startRequestAd());
        idle();
        adapter.startShowAd();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1).performClick();
        idle();
        // No close is reported because the ad never loaded.
        assertFalse(events.heard.contains("close"));
    }

    @Test
    public void nativeReportsOneAdWhoseShowClickAndRemoveReachTheAd() {
        DBTApiNativeAdapter adapter = nativeAd();
        // Asks for one ad and expects exactly one back.
        assertTrue(adapter.startRequestAd(1));
        idle();
        assertEquals(1, events.nativeAds.size());
        DAUNativeAdsInfo info = events.nativeAds.get(0);
        Map<String, Object> content = info.getContent();
        // The content map carries title, sub_title, icon_view, type and parent_view, which the
        // host reads to draw the ad.
        assertEquals("Ad 10000", content.get("title"));
        assertEquals("Placeholder ad", content.get("sub_title"));
        assertNotNull(((ImageView) content.get("icon_view")).getDrawable());
        assertSame(FeedAdsType.DATA_VIEW, content.get("type"));
        ViewGroup parent = (ViewGroup) content.get("parent_view");
        // parent_view holds the ad's own view as its only child until removal.
        assertEquals(1, parent.getChildCount());

        info.onShowNativeAd(parent);
        idle();
        info.onClickNativeAd(parent);
        info.onRemoveNativeAd(parent);
        // Removal reports nothing to the listener but empties parent_view.
        assertEquals(asList("success", "show", "click"), events.heard);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void nativeIconViewIsNullWhenTheIconFileIsMissing() {
        assertTrue(nativeAd().startRequestAd(1));
        // The icon files are deleted before the looper runs, so the pending load finds none.
        for (File file : new File(FileUtils.getLocatDirPath()).listFiles()) {
            file.delete();
        }
        idle();
        assertTrue(events.nativeAds.get(0).getContent().containsKey("icon_view"));
        // The key is still present, with null as its value, so the host must check for null.
        assertNull(events.nativeAds.get(0).getContent().get("icon_view"));
    }
}

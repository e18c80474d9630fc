/*
 * Checks, under Robolectric, that the launcher activity's banner starts hidden and follows showAd
 * and removeAds, and that each interstitial asks for its own ad unit and opens only once its load
 * has been answered. Each test gets a freshly built activity and drives the ad classes through
 * their static calls. InterstitialAd posts its load reply to the main looper, so the looper must
 * be idled between load and show for an ad to be filled. Results are read back from logcat through
 * ShadowLog: requested units from the "Ads" tag, listener callbacks from "TAG".
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.obdeto.android_descendantofthesun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private AppActivity activity;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so onCreate's ad setup has
        // run; idling then delivers anything it posted.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    /**
     * Keeps only the message text, in the order it was written.
     */
    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * The ad units that interstitial loads asked for, in order.
     */
    private static List<String> requestedUnits() {
        List<String> units = new ArrayList<>();
        for (String line : logged("Ads")) {
            // Only InterstitialAd.loadAd lines count: "loading interstitial abc" yields "abc",
            // while "initialize ..." lines under the same tag are skipped.
            if (line.startsWith("loading interstitial ")) {
                units.add(line.substring("loading interstitial ".length()));
            }
        }
        return units;
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving its clock forward.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bannerShowsAndHides() {
        View banner = activity.findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.getVisibility());

        AdMobBannerAds.showAd();
        // The visibility checks come after idling, so any change that is posted to the main thread
        // has taken effect by then.
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        AdMobBannerAds.removeAds();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialOpensOnceLoaded() {
        AdMobInterstitalAds.loadAd();
        // This idle delivers the queued load reply, so the ad is loaded when show is called.
        idle();
        AdMobInterstitalAds.showAd();
        idle();

        // The list holds exactly one unit, so showing the ad must not request another load.
        assertEquals(List.of(activity.getString(R.string.admob_interstital_ad_unit_id)), requestedUnits());
        assertTrue(logged("TAG").contains("AdMob Interstital Ads onAdOpened"));
        assertTrue(logged("TAG").contains("AdMob Interstital Ads onAdClosed"));
    }

    @Test
    public void interstitialShownBeforeItsFillOnlyLogs() {
        AdMobInterstitalAds.loadAd();
        // There is no idle between load and show, so the load reply is still queued; show finds
        // nothing loaded, and "Ad did not load" is expected in place of an open.
        AdMobInterstitalAds.showAd();
        idle();

        assertTrue(logged("TAG").contains("Ad did not load"));
        assertFalse(logged("TAG").contains("AdMob Interstital Ads onAdOpened"));
    }

    @Test
    public void longInterstitialOpensOnceLoaded() {
        AdMobInterstitalAdsLong.loadAd();
        idle();
        AdMobInterstitalAdsLong.showAd();
        idle();

        assertEquals(List.of(activity.getString(R.string.admob_interstital_ad_unit_id_long)), requestedUnits());
        assertTrue(logged("TAG").contains("AdMob Interstital Ads onAdOpened"));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenTakesThePadBannerAndAdUnits() {
        // Under the "large" qualifier the layout has no ad_view; the pad banner replaces it and
        // also starts hidden.
        assertNull(activity.findViewById(R.id.ad_view));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_pad).getVisibility());

        AdMobInterstitalAds.loadAd();
        AdMobInterstitalAdsLong.loadAd();
        idle();

        // The order follows the load calls, short interstitial first, and both units are the pad
        // ones.
        assertEquals(List.of(activity.getString(R.string.admob_interstital_ad_unit_id_pad),
                activity.getString(R.string.admob_interstital_ad_unit_id_long_pad)), requestedUnits());
    }
}

/*
 * Checks which event names and content types the GAnalytics calls pass to FirebaseAnalytics, by
 * reading what FirebaseAnalytics.logEvent writes to logcat under "FA". Accepted events appear as
 * INFO lines of the form "name params", and rejected names appear as ERROR lines. Before each test
 * the activity is started, because that stores the analytics instance these calls log through.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GAnalyticsTest {

    /**
     * The analytics lines of the given level, in the order they were written.
     */
    static List<String> analytics(int level) {
        // Filtering by level keeps accepted events (Log.i) apart from dropped ones (Log.e), so
        // each can be counted on its own.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.type == level) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Before
    public void startApp() {
        // GAnalytics logs through the static instance stored by AppActivity.onCreate, so the
        // activity has to be created before any call.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void fixedNameEventsReachAnalyticsWithTheirContentType() {
        GAnalytics.click_new_gmae();
        GAnalytics.click_resume();
        GAnalytics.iap_popup();
        GAnalytics.iap_popup_yes();
        GAnalytics.iap_success();
        GAnalytics.rateus_popup();
        GAnalytics.rateus_yes();
        GAnalytics.feedback_popup();
        GAnalytics.feedback_yes();
        GAnalytics.menu_iap_remove_ads();
        GAnalytics.menu_iap_remove_ads_yes();
        GAnalytics.menu_rate_us();
        GAnalytics.menu_rate_us_yes();
        GAnalytics.popup_rate_us_yes("3");
        GAnalytics.popup_rate_us_no("3");
        GAnalytics.menu_iap_restore_purchases();
        GAnalytics.menu_sound_off();
        GAnalytics.ch3_more_game_list_close();
        GAnalytics.end_more_game_list_close();

        // The logged names do not always match the method names: click_new_gmae logs "new_game",
        // iap_popup logs "menu_iap_remove_ads" and feedback_popup logs "menu_feedback". Only some
        // events repeat their own name as content_type; the rest carry an empty one. The argument
        // "3" appears nowhere in the output. Because this list fixes every mapping in order,
        // renaming an event breaks the test.
        assertEquals(Arrays.asList(
                "new_game Bundle[{content_type=}]",
                "resume_game Bundle[{content_type=}]",
                "menu_iap_remove_ads Bundle[{content_type=}]",
                "menu_iap_remove_ads_yes Bundle[{content_type=}]",
                "iap_success Bundle[{content_type=}]",
                "rateus_popup Bundle[{content_type=}]",
                "rateus_yes Bundle[{content_type=rateus_yes}]",
                "menu_feedback Bundle[{content_type=}]",
                "menu_feedback_yes Bundle[{content_type=}]",
                "menu_iap_remove_ads Bundle[{content_type=}]",
                "menu_iap_remove_ads_yes Bundle[{content_type=}]",
                "menu_rate_us Bundle[{content_type=menu_rate_us}]",
                "menu_rate_us_yes Bundle[{content_type=menu_rate_us_yes}]",
                "popup_rate_us_yes Bundle[{content_type=popup_rate_us_yes}]",
                "popup_rate_us_no Bundle[{content_type=popup_rate_us_no}]",
                "menu_iap_restore_purchases Bundle[{content_type=menu_iap_restore_purchases}]",
                "menu_sound_off Bundle[{content_type=}]",
                "ch3_more_game_list_close Bundle[{content_type=}]",
                "end_more_game_list_close Bundle[{content_type=}]"),
                analytics(Log.INFO));
    }

    @Test
    public void callerNamedEventsTakeTheCallersNameAndBadNamesAreDropped() {
        GAnalytics.chapter_start("chapter_1_start");
        GAnalytics.chapter_complete("chapter_1_complete");
        GAnalytics.branch_start("branch_2a_start");
        GAnalytics.branch_complete("branch_2a_complete");
        GAnalytics.feature_start("feature_album_start");
        GAnalytics.feature_complete("feature_album_complete");
        // "1st chapter" starts with a digit and contains a space, so it fails
        // [A-Za-z][A-Za-z0-9_]{0,39}; it is logged as one ERROR line and produces no INFO line.
        GAnalytics.chapter_start("1st chapter");

        assertEquals(Arrays.asList(
                "chapter_1_start Bundle[{content_type=}]",
                "chapter_1_complete Bundle[{content_type=}]",
                "branch_2a_start Bundle[{content_type=}]",
                "branch_2a_complete Bundle[{content_type=}]",
                "feature_album_start Bundle[{content_type=}]",
                "feature_album_complete Bundle[{content_type=}]"),
                analytics(Log.INFO));
        // Exactly one error is expected, which means the six well-formed names produced none.
        assertEquals(1, analytics(Log.ERROR).size());
    }
}

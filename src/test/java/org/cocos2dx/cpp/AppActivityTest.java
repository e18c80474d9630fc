/*
 * Checks in one pass that starting the launcher activity leaves a GAnalytics application, a hidden
 * banner anchored to the bottom, a started PushService and analytics that already log.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import net.obdeto.android_descendantofthesun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsUpAdsAndAnalyticsAndStartsTheReminder() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.getApplication() instanceof GAnalytics);

        View banner = activity.findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.getVisibility());
        LinearLayout bannerLayout = (LinearLayout) banner.getParent();
        // The mask keeps only the vertical part, so a gravity such as BOTTOM with a horizontal
        // centre still passes.
        assertEquals(Gravity.BOTTOM, bannerLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

        assertEquals(PushService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // This succeeds only because onCreate stored the shared analytics instance; the event
        // arrives as an INFO line under "FA".
        GAnalytics.click_resume();
        assertEquals("resume_game Bundle[{content_type=}]", GAnalyticsTest.analytics(Log.INFO).get(0));
    }
}

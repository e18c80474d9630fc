/*
 * Checks the reminder that PushService posts as notification id 1. It must appear on the first
 * one-second tick at or past 20:00 local time, only once that evening, and it must open
 * AppActivity. Its text must depend on how many days have passed since the first open stored in
 * the game's preferences. The tests do not move the clock; they shift the default time zone so
 * that the real current instant reads the wanted local time, then idle the main looper for one
 * second to let the service check. The original zone is restored after each test.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import net.obdeto.android_descendantofthesun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final TimeZone zone = TimeZone.getDefault();
    private PushService service;
    private ShadowNotificationManager notifications;

    @Before
    public void startService() {
        // The start command is sent with flags 0 and start id 1, so the service is running before
        // any clock shift.
        service = Robolectric.buildService(PushService.class).create().startCommand(0, 1).get();
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void restoreZone() {
        // The default zone is shared by the whole JVM, so a shifted zone left in place would skew
        // every later test.
        TimeZone.setDefault(zone);
    }

    /**
     * Sets the default zone so that the local clock reads the given time of day now, leaving
     * almost a second before it moves on.
     */
    private static void clockReads(int hour, int minute, int second) {
        long day = 24 * 3600 * 1000L;
        // The offset is the wanted time of day minus the current UTC time of day, reduced into [0,
        // day). For example, at UTC 18:30:00.250 (66,600,250 ms) a wanted 20:00:00 (72,000,000 ms)
        // gives an offset of 5,399,750 ms, so the local clock reads exactly 20:00:00.000.
        long offset = Math.floorMod(((hour * 60L + minute) * 60 + second) * 1000 - System.currentTimeMillis(), day);
        // Offsets above half a day are made negative, so a 20-hour offset becomes −4 hours; the
        // result stays within ±12 hours and fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    /**
     * Sets the default zone so that the local clock reads noon on the nearest given day of a month.
     */
    private static void dateReads(int day) {
        clockReads(12, 0, 0);
        int noon = TimeZone.getDefault().getRawOffset();
        // If today is not already the wanted day, the loop tries zones starting 16 days back and
        // moves forward one day per step, stopping at the first whose calendar shows that day.
        for (int shift = -16; Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != day; shift++) {
            TimeZone.setDefault(new SimpleTimeZone(noon + shift * 24 * 3600 * 1000, "test"));
        }
    }

    private static void tick() {
        // Advances the looper clock by one second and runs whatever falls due, which is how the
        // service's periodic check is driven.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tickAtEightInTheEveningPostsTheReminder() {
        clockReads(19, 59, 59);
        tick();
        // At 19:59:59 the reminder must not yet exist.
        assertNull(notifications.getNotification(1));

        clockReads(20, 0, 0);
        tick();
        Notification reminder = notifications.getNotification(1);
        assertNotNull(reminder);
        assertEquals(R.mipmap.ic_launcher, reminder.getSmallIcon().getResId());
        assertNotNull(reminder.getLargeIcon());
        assertEquals(Notification.FLAG_AUTO_CANCEL, reminder.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(AppActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstTickPastEightPostsTheReminderOnce() {
        // The clock jumps from 19:59:58 to 20:00:03, skipping 20:00:00 itself, yet the reminder
        // must still post, so the check has to accept any time at or past eight.
        clockReads(19, 59, 58);
        tick();
        clockReads(20, 0, 3);
        tick();
        assertNotNull(notifications.getNotification(1));

        // After the reminder is dismissed, a later tick on the same evening must not post it
        // again.
        service.getSystemService(NotificationManager.class).cancel(1);
        clockReads(20, 0, 4);
        tick();
        assertNull(notifications.getNotification(1));
    }

    /**
     * Stores a first open on the given day of the month this many months ago as the game does.
     */
    private String messageAfterFirstOpen(int monthsAgo, int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        // The values use the keys the game writes to Cocos2dxPrefsFile: the names, the first-open
        // year, the zero-based Calendar month, and the day.
        service.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("firstname", "Ann").putString("lastname", "Lee")
                .putInt("firstOpenTime_year", c.get(Calendar.YEAR))
                .putInt("firstOpenTime_mon", c.get(Calendar.MONTH))
                .putInt("firstOpenTime_day", day)
                .commit();
        // The message builder is called directly, so the 20:00 check plays no part here.
        service.sendNotificatMessage();
        return notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private String messageDaysAfterFirstOpen(int days) {
        // Noon on the 20th keeps 20 − days inside the current month for every case used, down to
        // 20 − 15 = 5, so no month boundary is crossed.
        dateReads(20);
        return messageAfterFirstOpen(0, 20 - days);
    }

    @Test
    public void messageFollowsTheDaysSinceFirstOpen() {

        assertEquals("Where are you? I’m looking forward to meet you again!", messageDaysAfterFirstOpen(0));
        assertEquals("Hearing from Ann Lee ! Go and check it~", messageDaysAfterFirstOpen(3));
        assertEquals("Do you remember the promises we've made together？", messageDaysAfterFirstOpen(5));
        assertEquals("Ann Lee is waiting to give you a surprise ~", messageDaysAfterFirstOpen(7));
        assertEquals("I can’t forget the good things we’ve been through , let’s make more sweet memories!",
                messageDaysAfterFirstOpen(15));
    }

    @Test
    public void daysCountAcrossTheEndOfAMonth() {
        dateReads(2);
        // With today on the 2nd and the first open on the 28th of last month, the expected text is
        // the one for three days since first open, so the day count must run across the month
        // boundary.
        assertEquals("Hearing from Ann Lee ! Go and check it~", messageAfterFirstOpen(1, 28));
    }
}

/*
 * Runs a reminder clock while started. onStartCommand queues a runnable on handler, and the
 * runnable reposts itself every second, encoding local time as a number and comparing it with
 * today's 20:00:00. When the previous check and this one straddle that moment,
 * sendNotificatMessage estimates days since the first open from saved preferences and picks a
 * message by that count. showNotification then posts that message with a bitmap read from the
 * assets. Only the runnable writes lastTime, and onDestroy removes the pending tick.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import net.obdeto.android_descendantofthesun.R;

/**
 * Started service that checks the clock every second and posts a notification on the first check
 * at or past 20:00:00 local time.
 */
public class PushService extends Service {
    /**
     * Bound to the main looper, since the system creates services on the main thread, so every
     * tick and every notification runs there.
     */
    Handler handler = new Handler();
    /**
     * Local date and time of the previous check as yyyyMMddHHmmss; none before the first check.
     */
    long lastTime = Long.MAX_VALUE;
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            Calendar c = Calendar.getInstance();
            int current_year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, which the encoding below corrects with + 1.
            int current_mon = c.get(Calendar.MONTH);
            int current_day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int sec = c.get(Calendar.SECOND);

            // Ticks drift and stop while the device sleeps, so the reminder goes out when today's
            // 20:00:00 falls after the previous check and not after this one.
            long time = ((current_year * 100L + current_mon + 1) * 100 + current_day) * 1000000
                    + hour * 10000 + minute * 100 + sec;
            // Keeps the date digits and sets the clock digits to 200000. A check at 19:30:59
            // encodes as D*1000000 + 193059; dividing and multiplying by 1000000 leaves D*1000000,
            // and adding 200000 gives that day's 20:00:00.
            long eight = time / 1000000 * 1000000 + 200000;
            // Reposting before the comparison keeps the one-second chain going whatever the check
            // decides.
            handler.postDelayed(this, 1000);

            // Example: previous check 19:59:59 and this one 20:00:00 fire once; on the next tick
            // lastTime equals eight, so it doesn't fire again. On the first tick lastTime is
            // Long.MAX_VALUE, so a service started after 20:00 waits for the next day.
            if(lastTime < eight && eight <= time) {
                sendNotificatMessage();
            }
            lastTime = time;

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start replaces the pending check, so one chain of checks runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        // START_STICKY asks the system to recreate the service after killing it. The recreated
        // instance starts with lastTime back at Long.MAX_VALUE.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the queued tick so the runnable can't run after the service is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void showNotification(String message) {
        //创建一个通知管理器
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //创建一个延期跳转意图，再将意图放到延期意图里面
        PendingIntent pendingIntent3 = PendingIntent.getActivity(this, 0, new Intent(this, AppActivity.class), 0);

        //assets目录，要从assets中获取Bitmap，
        AssetManager am = getAssets();
        // 载入一个集合文件
        try {
            // If this asset can't be opened, the IOException skips the rest of the block and no
            // notification is posted at all.
            InputStream is = am.open("ic_launcher.png");
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            Notification notify3 = new Notification.Builder(this)

                    .setSmallIcon(R.mipmap.ic_launcher) //设置图标
                    .setLargeIcon(bmp)                  //设置缩略图
                    .setContentText(message)           //消息内容
                    .setContentIntent(pendingIntent3)   //设置延期意图
                    .setNumber(1 )                    //设置数字，数字会叠加在缩略图上
                    .build();

            // FLAG_AUTO_CANCEL removes the notification once it is tapped.
            notify3.flags |= Notification.FLAG_AUTO_CANCEL;

            //将通知结合标识符和通知管理器显示出来，第一个int类型的是标识符
            nm.notify(1, notify3 );
        } catch (IOException err) {
            err.printStackTrace( );
        }
    }

    public void sendNotificatMessage() {
        //calculate the approximate number of days since the first app open
        Calendar c = Calendar.getInstance();
        int current_year = c.get(Calendar.YEAR);
        int current_mon = c.get(Calendar.MONTH);
        int current_day = c.get(Calendar.DAY_OF_MONTH);

        // Defaults of 2016, 1 and 1 apply when the keys are missing from the preferences file.
        int firstOpenTime_year = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getInt("firstOpenTime_year", 2016);
        int firstOpenTime_mon = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getInt("firstOpenTime_mon", 1);
        int firstOpenTime_day = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getInt("firstOpenTime_day", 1);

        int dff_year = current_year - firstOpenTime_year;
        int dff_mon = current_mon - firstOpenTime_mon;
        int dff_day = current_day - firstOpenTime_day;

        // Approximates elapsed days with 360-day years and 30-day months, counting negative parts
        // back; stored month 3 day 10 and current month 4 day 2 give 30 - 8 = 22.
        int end_dff_day ;
        if (dff_mon >= 0) {
            if (dff_day >= 0){
                end_dff_day = (dff_year*360) + (dff_mon*30) + dff_day;
            } else {
                end_dff_day = (dff_year*360) + (dff_mon*30) + dff_day;
            }
        } else {
            if (dff_day > 0) {
                end_dff_day = (dff_year*360) + (dff_mon*30) + dff_day;
            } else {
                end_dff_day = (dff_year*360) + (dff_mon*30) + dff_day;
            }
        }

        String message = "Where are you? I’m looking forward to meet you again!";

        // Bands are half-open: 0–2, 3–4, 5–6, 7–14 and 15 or more. A negative count matches none
        // and keeps the message set above.
        if (end_dff_day >= 0 && end_dff_day <3) {
            message = "Where are you? I’m looking forward to meet you again!";
        } else if (end_dff_day >= 3 &&  end_dff_day < 5) {
            // Missing names default to empty, giving "Hearing from" followed by a single space
            // between the two empty parts before the rest of the text.
            String name_firest = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getString("firstname", "");
            String name_last = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getString("lastname", "");
            String name = name_firest + " " + name_last;
            String dailog1 = "Hearing from ";
            String dailog2 = " ! Go and check it~";
            message = dailog1 + name + dailog2;
        } else if (end_dff_day >= 5 &&  end_dff_day < 7) {
            message = "Do you remember the promises we've made together？";
        } else if (end_dff_day >= 7 &&  end_dff_day < 15) {
            String name_firest = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getString("firstname", "");
            String name_last = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).getString("lastname", "");
            String name = name_firest + " " + name_last;
            String dailog2 = " is waiting to give you a surprise ~";
            message = name + dailog2;
        } else if (end_dff_day >= 15) {
            message = "I can’t forget the good things we’ve been through , let’s make more sweet memories!";
        }

        showNotification(message);
    }
}

package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's launcher activity: holds the analytics instance that GAnalytics logs through, sets
 * up the banner and both interstitials, and starts the reminder service.
 */
public class AppActivity extends Activity {

    private static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        new AdMobBannerAds(this);
        new AdMobInterstitalAds(this);
        new AdMobInterstitalAdsLong(this);

        startService(new Intent(this, PushService.class));
    }

    public static FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }
}

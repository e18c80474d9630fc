package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google's Mobile Ads SDK, which no registry reached here serves: no ad service is
 * contacted, initialize only takes the app id.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.d("Ads", "initialize " + applicationCode);
    }
}

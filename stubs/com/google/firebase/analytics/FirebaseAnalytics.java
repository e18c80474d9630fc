package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Analytics, which no registry reached here serves: it checks each event
 * name by Firebase's rule and writes the accepted events to logcat instead of sending them.
 */
public class FirebaseAnalytics {

    private static final String TAG = "FA";
    /**
     * Letters, digits and underscores, starting with a letter, at most 40 characters.
     */
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static FirebaseAnalytics instance;

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches()) {
            Log.e(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        Log.i(TAG, name + " " + params);
    }
}

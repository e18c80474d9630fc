package com.google.android.gms.ads;

/**
 * Stand-in for Google's Mobile Ads SDK: the ad callbacks, doing nothing by default.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

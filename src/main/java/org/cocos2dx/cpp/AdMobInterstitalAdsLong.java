/*
 * Wraps one interstitial ad on the long unit ids, phone or large-screen by devType, after
 * initializing the Mobile Ads SDK with the app id. The static loadAd and showAd calls go through
 * the last constructed object and post a message, and handler then requests or shows the ad on the
 * thread that built the object. The class keeps its own static instance and handler, so its
 * message codes never reach AdMobInterstitalAds, even though the values are equal. The listener
 * only logs, so after an ad closes another loadAd call is needed before showAd can show again.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.obdeto.android_descendantofthesun.R;

public class AdMobInterstitalAdsLong {

    /**
     * Set last in the constructor; loadAd or showAd before any construction throws
     * NullPointerException.
     */
    private static AdMobInterstitalAdsLong instance;
    private AppActivity app_activity_content;
    private InterstitialAd interstitial_ad;

    private final int LOAD_INTERSTITIALAD = 10000;
    private final int SHOW_INTERSTITIALAD = 10001;


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LOAD_INTERSTITIALAD:
                    // A request goes out only when no load is running and no loaded ad is waiting,
                    // so repeated loadAd calls never stack requests.
                    if (!interstitial_ad.isLoading() && !interstitial_ad.isLoaded()) {
                        AdRequest interstitialRequest = new AdRequest.Builder().build();
                        interstitial_ad.loadAd(interstitialRequest);
                    }
                    break;
                case SHOW_INTERSTITIALAD:
                    Log.d("TAG", "显示全屏广告");
                    // When nothing has loaded yet, the show request is logged and discarded rather
                    // than retried.
                    if (interstitial_ad != null && interstitial_ad.isLoaded()) {
                        interstitial_ad.show();
                    } else {
                        Log.e("TAG", "Ad did not load");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    AdMobInterstitalAdsLong(AppActivity app)  {
        app_activity_content = app;
        Log.d("TAG", "AdMob Interstital Ads init");

        //initialize
        MobileAds.initialize(app, app.getString(R.string.admob_app_id));

        interstitial_ad = new InterstitialAd(app);
        if (!devType(app)){
            interstitial_ad.setAdUnitId(app.getString(R.string.admob_interstital_ad_unit_id_long));
        } else {
            interstitial_ad.setAdUnitId(app.getString(R.string.admob_interstital_ad_unit_id_long_pad));
        }


        interstitial_ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("TAG", "AdMob Interstital Ads onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("TAG", "AdMob Interstital Ads onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("TAG", "AdMob Interstital Ads onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("TAG", "AdMob Interstital Ads onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.d("TAG", "AdMob Interstital Ads onAdLoaded");
            }
        });

        instance = this;
    }
    public static boolean devType(Context context)
    {
        // True for large and xlarge screens: the masked size value is compared with SIZE_LARGE
        // (3), so SIZE_NORMAL (2) gives false.
        return (context.getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK) >=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public static void loadAd() {
        instance._loadAd();
    }
    public void _loadAd() {
        Log.e("TAG", "loadAd");
        Message msg = new Message();
        msg.what = LOAD_INTERSTITIALAD;
        handler.sendMessage(msg);
    }


    public static void showAd() {
        Log.e("TAG", "showAd");
        instance._showAd();
    }
    public void _showAd() {
        Log.e("TAG", "_showAd");
        Message msg = new Message();
        msg.what = SHOW_INTERSTITIALAD;
        handler.sendMessage(msg);
    }

}

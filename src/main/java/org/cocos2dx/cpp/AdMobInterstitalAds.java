/*
 * Wraps one interstitial ad whose unit id is chosen at construction by screen size: the phone id
 * unless the screen is large or bigger. Loading and showing are separate steps. The static loadAd
 * and showAd calls reach the last built object through a static field and post a message, and
 * handler then runs the request or the show on the thread that built the object. A request goes
 * out only when none is loading or loaded, and a show needs a finished load. The listener only
 * logs, so nothing reloads after an ad closes unless loadAd is called again.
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

import net.obdeto.android_descendantofthesun.R;

public class AdMobInterstitalAds {

    /**
     * Set at the end of the constructor; static calls made before any construction throw
     * NullPointerException.
     */
    private static AdMobInterstitalAds instance;
    private AppActivity app_activity_content;
    private InterstitialAd interstitial_ad;

    private final int LOAD_INTERSTITIALAD = 10000;
    private final int SHOW_INTERSTITIALAD = 10001;


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LOAD_INTERSTITIALAD:
                    // Skips a new request while one is in flight or a loaded ad is waiting, so
                    // repeated loadAd calls send at most one request at a time.
                    if (!interstitial_ad.isLoading() && !interstitial_ad.isLoaded()) {
                        AdRequest interstitialRequest = new AdRequest.Builder().build();
                        interstitial_ad.loadAd(interstitialRequest);
                    }
                    break;
                case SHOW_INTERSTITIALAD:
                    Log.d("TAG", "显示全屏广告");
                    // A show asked for before loading finishes is dropped with a log line, not
                    // deferred until the ad arrives.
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

    AdMobInterstitalAds(AppActivity app)  {
        app_activity_content = app;
        Log.d("TAG", "AdMob Interstital Ads init");
        interstitial_ad = new InterstitialAd(app);
        if (!devType(app)){
            interstitial_ad.setAdUnitId(app.getString(R.string.admob_interstital_ad_unit_id));
        } else {
            interstitial_ad.setAdUnitId(app.getString(R.string.admob_interstital_ad_unit_id_pad));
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

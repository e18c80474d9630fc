/*
 * Builds a banner ad when constructed and starts it hidden. A full-screen vertical layout with
 * bottom gravity is added over the activity's content, and a phone or large-screen banner layout
 * is inflated into it before an ad request loads. The constructor stores itself in a static field,
 * so the static showAd and removeAds calls reach the most recently built object and must come
 * after construction. Both calls only post a message, and bannerHandler changes the banner's
 * visibility on the thread that built the object.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import net.obdeto.android_descendantofthesun.R;

public class AdMobBannerAds {

    /**
     * Assigned as the constructor's last step; before that, showAd and removeAds throw
     * NullPointerException.
     */
    private static AdMobBannerAds instance;
    private AppActivity app_activity_content;
    private AdView banner_view;

    private final int SHOW_BANNER = 10000;
    private final int REMOVE_BANNER = 10001;


    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so callers on
     * any thread can post here and the view changes still happen on that thread.
     */
    Handler bannerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOW_BANNER:
                    Log.d("TAG", "显示横幅广告");
                    banner_view.setVisibility(View.VISIBLE);
                    break;
                case REMOVE_BANNER:
                    Log.d("TAG", "移除横幅广告");
                    if (banner_view != null) {
                        banner_view.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    AdMobBannerAds(AppActivity app)  {
        app_activity_content = app;
        Log.d("TAG", "AdMobBannerAds init");

        //initialize
        MobileAds.initialize(app, app.getString(R.string.admob_app_id));


        //Get Layout
        LinearLayout bannerLayout = new LinearLayout(app);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        app.addContentView(bannerLayout, bannerLayoutParams);

        bannerLayout.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = (LayoutInflater)app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // devType decides both the layout and the view id to look up: the phone layout with
        // ad_view when false, the pad layout with ad_view_pad when true.
        if (!devType(app)) {
            View view =  inflater.inflate(R.layout.admob_banner, null);
            bannerLayout.addView(view);

            banner_view =  app_activity_content.findViewById(R.id.ad_view);
            Log.e("tag", "tag");

        } else {
            View view =  inflater.inflate(R.layout.admob_banner_pad, null);
            bannerLayout.addView(view);
            banner_view =  app_activity_content.findViewById(R.id.ad_view_pad);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        banner_view.loadAd(adRequest);

        // The ad loads while the banner is hidden; the hide is queued, so it takes effect when the
        // handler's looper processes it, after the constructor returns.
        _removeAds();

        instance = this;
    }
    public AdView getBannerView(){
        return banner_view;
    }
    public static boolean devType(Context context)
    {
        // Masks the size bits of screenLayout before comparing, so SIZE_NORMAL (2) gives false and
        // SIZE_LARGE (3) or SIZE_XLARGE (4) give true.
        return (context.getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK) >=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    //显示横幅广告
    public static void showAd() {
        instance._showAd();
    }
    public void _showAd() {
        Message msg = new Message();
        msg.what = SHOW_BANNER;
        bannerHandler.sendMessage(msg);
    }
    //隐藏横幅广告
    public static void removeAds() {
        instance._removeAds();
    }
    public void _removeAds() {
        Message msg = new Message();
        msg.what = REMOVE_BANNER;
        bannerHandler.sendMessage(msg);
    }


}

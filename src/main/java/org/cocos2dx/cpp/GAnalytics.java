/*
 * Records gameplay and menu events to Firebase Analytics through static methods. Each method
 * writes a logcat line, builds a Bundle with only CONTENT_TYPE set (empty or equal to the event
 * name), and logs the event on the instance from AppActivity.getmFirebaseAnalytics(). Every call
 * therefore depends on that method returning an instance. As an Application subclass, the class
 * also keeps the application context in a static field from onCreate. The chapter, branch and
 * feature methods use their argument as the event name, while the others log a fixed name.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GAnalytics extends Application {

    static String TAG = "FirebaseAnalytics";

    /**
     * Null until onCreate runs for this Application.
     */
    private static Context context = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static void click_new_gmae() {
        Log.e(TAG, "new_game");
        Bundle bundle = new Bundle();
        // CONTENT_TYPE is an empty string here and in most methods. Only rateus_yes, the menu and
        // popup rate-us methods and menu_iap_restore_purchases repeat the event name in it.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("new_game",
                bundle);
    }

    public static void click_resume() {
        Log.e(TAG, "resume_game");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("resume_game",
                bundle);
    }

    /**
     * Logs the same event name as menu_iap_remove_ads(), so reports can't tell the two calls
     * apart.
     */
    public static void iap_popup() {
        Log.e(TAG, "menu_iap_remove_ads");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_iap_remove_ads",
                bundle);
    }

    /**
     * Shares the event name menu_iap_remove_ads_yes with menu_iap_remove_ads_yes(), so both land
     * in one report entry.
     */
    public static void iap_popup_yes() {
        Log.e(TAG, "menu_iap_remove_ads_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_iap_remove_ads_yes",
                bundle);
    }

    public static void iap_success() {
        Log.e(TAG, "iap_success");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("iap_success",
                bundle);
    }

    public static void rateus_popup() {
        Log.e(TAG, "rateus_popup");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("rateus_popup",
                bundle);
    }

    public static void rateus_yes() {
        Log.e(TAG, "rateus_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rateus_yes");
        AppActivity.getmFirebaseAnalytics().logEvent("rateus_yes",
                bundle);
    }

    public static void feedback_popup(){
        Log.e(TAG, "menu_feedback");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_feedback",
                bundle);
    }

    //call this function when you click feed back yes button
    public static void feedback_yes(){
        Log.e(TAG, "menu_feedback_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_feedback_yes",
                bundle);
    }
    public static void menu_iap_remove_ads(){
        Log.e(TAG, "menu_iap_remove_ads");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_iap_remove_ads",
                bundle);
    }

    //call this function when you click iap yes button
    public static void menu_iap_remove_ads_yes(){
        Log.e(TAG, "menu_iap_remove_ads_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_iap_remove_ads_yes",
                bundle);
    }

    public static void menu_rate_us(){
        Log.e(TAG, "menu_rate_us");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "menu_rate_us");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_rate_us",
                bundle);
    }

    public static void menu_rate_us_yes(){
        Log.e(TAG, "menu_rate_us_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "menu_rate_us_yes");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_rate_us_yes",
                bundle);
    }

    /**
     * chapter_id goes into neither the bundle nor the name, so yes answers from every chapter
     * count as a single event.
     */
    public static void popup_rate_us_yes(String chapter_id){
        Log.e(TAG, "popup_rate_us_yes");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "popup_rate_us_yes");
        AppActivity.getmFirebaseAnalytics().logEvent("popup_rate_us_yes",
                bundle);
    }

    /**
     * As with the yes case, chapter_id is ignored and only the fixed name is logged.
     */
    public static void popup_rate_us_no(String chapter_id){
        Log.e(TAG, "popup_rate_us_no");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "popup_rate_us_no");
        AppActivity.getmFirebaseAnalytics().logEvent("popup_rate_us_no",
                bundle);
    }
    public static void menu_iap_restore_purchases(){
        Log.e(TAG, "menu_iap_restore_purchases");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "menu_iap_restore_purchases");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_iap_restore_purchases",
                bundle);
    }



    //call this function when user just click sound off button
    public static void menu_sound_off(){
        Log.e(TAG, "menu_sound_off");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("menu_sound_off",
                bundle);
    }

    /**
     * The argument itself becomes the event name, so it must satisfy Firebase's event naming
     * rules; the text chapter_start appears only in logcat.
     */
    public static void chapter_start(String chapterNumber) {
        Log.e(TAG, "chapter_start");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(chapterNumber,
                bundle);
    }

    /**
     * Logs under the argument-derived name just as chapter_start does, so passing one string to
     * both yields one event name. Distinct strings are the only way to separate starts from
     * completions.
     */
    public static void chapter_complete(String chapterNumber) {
        Log.e(TAG, "chapter_complete");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(chapterNumber,
                bundle);
    }

    /**
     * Follows the chapter pattern: the argument is the whole event name, shared with
     * branch_complete for equal input.
     */
    public static void branch_start(String chapterNumber) {
        Log.e(TAG, "branch_start");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(chapterNumber,
                bundle);
    }

    public static void branch_complete(String chapterNumber) {
        Log.e(TAG, "branch_complete");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(chapterNumber,
                bundle);
    }

    /**
     * feature_id is logged verbatim as the event name, the same way the chapter and branch methods
     * use theirs.
     */
    public static void feature_start(String feature_id) {
        Log.e(TAG, "feature_start");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(feature_id,
                bundle);
    }

    public static void feature_complete(String feature_id) {
        Log.e(TAG, "feature_complete");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent(feature_id,
                bundle);
    }


    /**
     * Fixed-name event; the method logs exactly its own name.
     */
    public static void ch3_more_game_list_close() {
        Log.e(TAG, "ch3_more_game_list_close");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("ch3_more_game_list_close",
                bundle);
    }

    public static void end_more_game_list_close() {
        Log.e(TAG, "end_more_game_list_close");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
        AppActivity.getmFirebaseAnalytics().logEvent("end_more_game_list_close",
                bundle);
    }

}

package com.welvotor.english.listening.speaking.practice.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvotor.english.listening.speaking.practice.MyApp;

/**
 * The picture-vocabulary helper for the listening screens. Its static string preferences read
 * the package-named file through MyApp, and an accepted rating is remembered.
 */
public class TrungstormsixHelper extends com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper {

    public TrungstormsixHelper(Activity context) {
        super(context);
    }

    /** The picture-vocabulary rate dialog, for this app. */
    public void rateUsFinish() {
        rateUsFinish(MyApp.getInstance().getPackageName());
    }

    /** Stores "dontShowRate" = 1, so the home screen stops asking, then opens the store page. */
    @Override
    public void rate() {
        setIntPref("dontShowRate", 1);
        super.rate();
    }

    public static void setStringPref(String key, String value) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(MyApp.getInstance().getPackageName(), Context.MODE_PRIVATE);
        pref.edit().putString(key, value).commit();
    }

    public static String getStringPref(String key, String defaultValue) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(MyApp.getInstance().getPackageName(), Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }
}

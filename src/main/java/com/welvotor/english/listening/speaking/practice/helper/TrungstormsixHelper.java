package com.welvotor.english.listening.speaking.practice.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.welvotor.english.listening.speaking.practice.MyApp;
import com.welvotor.english.listening.speaking.practice.R;

/**
 * The picture-vocabulary helper for the listening screens. Its static string preferences read
 * the package-named file through MyApp, and rateUsFinish() remembers an accepted rating.
 */
public class TrungstormsixHelper extends com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper {

    private Activity activity;

    public TrungstormsixHelper(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * OK stores "dontShowRate" = 1, so the home screen stops asking, and opens the store page;
     * Cancel finishes the activity.
     */
    public void rateUsFinish() {
        try {
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(R.string.rate_5_stars_title)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.rate_5_stars_content)
                    .setPositiveButton(R.string.rate_5_stars_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setIntPref("dontShowRate", 1);
                                    rate();
                                }
                            })
                    .setNegativeButton(R.string.rate_5_stars_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    })
                    .show();
        } catch (Exception ex) {
        }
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

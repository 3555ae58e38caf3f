/*
 * Base activity that builds a shared AdMob request, records when a user leaves the app through an
 * ad, and reports resume and pause to PicVocApp's visibility flag. MyAdListener stamps the click
 * time and, on close, stores a future "lastclickad" time in the "ilvoc" preferences. The remaining
 * helpers open store pages, read and write "ilvoc" values, check Wi-Fi, prepare the image folders
 * and look for a running service.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class PicVocBaseActivity extends AppCompatActivity {
    /**
     * Both static fields are overwritten on every preference call, and each setter reopens "ilvoc"
     * and commits synchronously.
     */
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    /**
     * The minimum time, in milliseconds, between leaving the app through an ad and closing it for
     * the click to be recorded.
     */
    public static final Long TIME_AD = 4000L;//miniseconds
    protected AdRequest adRequest;
    private Long timeClikAd = 0L;
    protected int old_rand = 0;
    /**
     * An inner-class instance, so it writes this activity's timeClikAd; subclasses attach it to
     * their ads.
     */
    public AdListener adln = new MyAdListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once in each onCreate for subclasses to reuse, so it is null before onCreate runs.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                .build();
    }

    public class MyAdListener extends AdListener{
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            // Stores the moment the ad takes the user out of the app, which onAdClosed compares
            // against.
            timeClikAd = System.currentTimeMillis();
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdClosed() {
            try{
                Long closeTime = System.currentTimeMillis();
                // timeClikAd of 0 means no click yet. When the gap exceeds 4000 ms, "lastclickad"
                // is set to now + 300000. For example, a close at 1,000,000 stores 1,300,000.
                // The click is cleared on each close, so it counts for that ad only.
                if(timeClikAd != 0 && closeTime - timeClikAd > TIME_AD)
                    setPreference("lastclickad", closeTime + 300000L);//5ph
                timeClikAd = 0L;
            }catch(Exception e){

            }
            super.onAdClosed();
        }


    }

    //open the store page to rate the app
    public void rateApp() {
        // Tries the market: scheme first and falls back to the web store URL when no app handles
        // it.
        final String packageName = getPackageName();
        try {
            // Check if Google Play App is installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Goole Play is not installed; send the user to the WebPlay Store
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        // "rated" is set once either intent starts, whether or not the user actually rates.
        setBoolPreference("rated", true);
    }

    //set boolean value to pref
    public void setBoolPreference(String key, boolean vl) {
        pref = getSharedPreferences("ilvoc", MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean(key, vl);
        editor.commit();
    }

    //my other app
    public void myApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://developer?id=Example+Developer")));
        } catch (ActivityNotFoundException e) {
            // Goole Play is not installed; send the user to the WebPlay Store
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }

    //khoi tao gia tri
    public void setPreference(String key, Long vl) {
        pref = getSharedPreferences("ilvoc", MODE_PRIVATE);
        editor = pref.edit();
        editor.putLong(key, vl);
        editor.commit();
    }

    //Lay gia tri
    public Long getLongPreference(String key) {
        pref = getSharedPreferences("ilvoc", MODE_PRIVATE);
        // A missing key returns 0L, the same value used to mean "never set".
        return pref.getLong(key, 0L);
    }

    public void setIntPreference(String key, int vl) {
        pref = getSharedPreferences("ilvoc", MODE_PRIVATE);
        editor = pref.edit();
        editor.putInt(key, vl);
        editor.commit();
    }

    public boolean isWifi() {
        try {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Any exception, including a missing Wi-Fi NetworkInfo, results in false.
            return wifiInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the app's external files directory when storage is mounted and internal storage
     * otherwise. It creates "images" and "app_thumb" only when "images" is missing, and returns
     * the base directory rather than "images".
     */
    public File getFileDir(Context context) {
        File myFilesDir = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            myFilesDir = getExternalFilesDir(null);
            myFilesDir.mkdir();

        } else {
            myFilesDir = context.getFilesDir();
        }
        File file = new File(myFilesDir, "images");
        if (!file.exists()) {
            file.mkdir();
            new File(myFilesDir, "app_thumb").mkdir();
        }

        return myFilesDir;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps PicVocApp.isActivityVisible in step with this activity's foreground state.
        PicVocApp.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PicVocApp.activityPaused();
    }

    protected boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE leaves the running-service list uncapped, and services are matched by
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

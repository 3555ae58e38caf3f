/*
 * Loads and shows a full-screen app-open ad each time the whole app comes back to the foreground.
 * The constructor registers the instance for activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers for process lifecycle
 * events, whose ON_START runs showAdIfAvailable. That method shows the cached ad when one is fresh
 * and none is showing; otherwise it calls fetchAd to load an ad for the next time. Dismissing a
 * shown ad clears the cache and fetches again, so a dismissed ad is never shown twice.
 */
package com.welvotor.english.listening.speaking.practice.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welvotor.english.listening.speaking.practice.MyApp;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Ad unit passed to AppOpenAd.load on every fetch.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The cached ad; null means none has loaded yet or the last one was dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApp myApplication;

    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first ad arrives.
     */
    private long loadTime = 0;

    private Activity currentActivity;

    /**
     * Static, so every instance shares it; it is true from onAdShowedFullScreenContent until
     * dismissal and blocks a second show meanwhile.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(MyApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Process-level registration makes onStart run each time the app as a whole enters the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
        showAdIfAvailable();
    }

    public void fetchAd() {
        // A cached ad that is still fresh makes a new load unnecessary.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                // Timestamps the load so isAdAvailable can expire the ad after four hours.
                AppOpenManager.this.loadTime = (new Date()).getTime();
                Log.v(LOG_TAG, "Ad loaded!");
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // Only logs, and appOpenAd keeps its previous value; the next showAdIfAvailable
                // that finds no ad calls fetchAd again.
                Log.v(LOG_TAG, loadAdError.getMessage());
            }
        };

        AdRequest adRequest = getAdRequest();
        AppOpenAd.load(
                this.myApplication, AD_UNIT_ID, adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so the fetchAd
                            // below starts a new load instead of returning early.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // Shows over whichever activity the lifecycle callbacks recorded last.
            this.appOpenAd.show(this.currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares the ad's age with a limit in hours. For numHours 4 the limit is 3,600,000 × 4 =
     * 14,400,000 ms, so an ad loaded 14,000,000 ms ago passes and one loaded 15,000,000 ms ago
     * does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the held activity; the next start or resume sets it again.
        currentActivity = null;
    }
}

/*
 * Application object that owns the shared greenDAO session and all ad state for the app. onCreate
 * opens the database, initialises the Google Mobile Ads SDK with test devices, creates the
 * app-open ad manager and copies ad settings into the picture-vocabulary module. Activities call
 * _loadBanner to fill their adView container with a Facebook or an AdMob banner, and call
 * _reloadFaceBanner when closing to refresh banners that were shown. loadInterstitialAd loads the
 * interstitial ahead of time, showInterstitialAd shows it, and its close callback loads the next
 * one.
 */
package com.welvotor.english.listening.speaking.practice;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welvotor.english.listening.speaking.practice.entities.DaoMaster;
import com.welvotor.english.listening.speaking.practice.entities.DaoSession;
import com.welvotor.english.listening.speaking.practice.helper.AppOpenManager;
import com.welvotor.english.listening.speaking.practice.helper.DatabaseOpenHelper;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.util.Arrays;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

public class MyApp extends MultiDexApplication {

    AdView adViewFace50;
    AdView adViewFace90;
    private DaoSession daoSession;
    private static MyApp mInstance;
    private static final String DATABASE_NAME = "listening_v24.db";
    /**
     * The Loaded flags are set by the Facebook listeners, and the Display flags are set when
     * _loadBanner attaches that banner. A banner is refreshed only when both of its flags are
     * true.
     */
    boolean isFace50Loaded = false;
    boolean isFace90Loaded = false;
    boolean isFace50Display = false;
    boolean isFace90Display = false;

    /**
     * True from the moment the interstitial opens or logs an impression until it closes.
     */
    public boolean isPopupShowing = false;
    public static final boolean ENCRYPTED = false;
    InterstitialAd interstitial;
    /**
     * The class's own record that the interstitial is ready; showInterstitialAd requires it
     * together with the SDK's isLoaded.
     */
    boolean isPopupAdmobLoaded = false;

    public static String secret = "super-secret";

    /**
     * Static and shared, so it reflects whichever of activityResumed or activityPaused was called
     * last.
     */
    private static boolean activityVisible;

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {

        super.onCreate();
        mInstance = this;

        // The database is opened for writing on the main thread during application start-up, so
        // the session is in place before any activity calls getDaoSession.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this, DATABASE_NAME);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers device ids that receive test ads instead of live ones; the setting applies to
        // every later request.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                .setTestDeviceIds(Arrays.asList("87221FCE160EE6F5DEA91E6C56D783BE", "25CF6E45890D89381F62D100D8085612", "5059B6326DF96EE77225C4AECF9510FD", "ACC8856B7BC8CE4ACF0CFAAC37F1A3CF", "195571B99C594AD7073BB724DCC9C4C1", "D47B66980F85C6C58679F8A45D4F0046", "81E6E1B5411BBC2A2E98FD144E141ABB", "494F71E55F083A308AE95FC5019412F3", "E54E9AFD0B9BE60ECBE6BAEC2F240C05"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Created once. The interstitial listener sets its isShowingAd flag while an interstitial
        // is on screen.
        appOpenManager = new AppOpenManager(this);
        // Running this in Application.onCreate sets these statics before any activity of the
        // module starts.
        setAdUnitPicvoc();
    }

    /**
     * Picvoc Appconfig
     */
    private void setAdUnitPicvoc() {
        PicVocAppConfig.isPro = AppConfig.IS_PRO;
        PicVocAppConfig.KEY_ADMOD_BANNER = "YOUR_ADMOB_PICVOC_BANNER_ID";
        PicVocAppConfig.KEY_ADMOB_BANNER_HOME = "YOUR_ADMOB_PICVOC_BANNER_ID";
        PicVocAppConfig.KEY_ADMOD_POPUP = "YOUR_ADMOB_PICVOC_POPUP_ID";

        PicVocAppConfig.KEY_FACEBOOk_POPUP = "YOUR_FACEBOOK_POPUP_PLACEMENT_ID";
        PicVocAppConfig.KEY_FACE_BANNER = "YOUR_FACEBOOK_BANNER_50_PLACEMENT_ID";
        PicVocAppConfig.KEY_FACE_POPUP_DICTIONARY = "YOUR_FACEBOOK_POPUP_PLACEMENT_ID";
        PicVocAppConfig.KEY_FACE_POPUP_DICTIONARY_GLOSB_VOC = "YOUR_FACEBOOK_POPUP_PLACEMENT_ID";
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    private void _initFaceBanner() {
        // Builds the 50 dp and 90 dp Facebook banners and starts loading both. The listeners only
        // record whether each load succeeded, which _loadBanner checks before using a banner.
        adViewFace50 = new AdView(this, "YOUR_FACEBOOK_BANNER_50_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Request an ad
        adViewFace50.loadAd();
        adViewFace50.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                isFace50Loaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                isFace50Loaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        adViewFace90 = new AdView(this, "YOUR_FACEBOOK_BANNER_90_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        adViewFace90.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                isFace90Loaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                isFace90Loaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        adViewFace90.loadAd();
    }

    public void _reloadFaceBanner() {
        // The first call creates and loads both banners and returns without refreshing anything.
        if (adViewFace90 == null || adViewFace50 == null) {
            _initFaceBanner();
            return;
        }
        try {
            // A banner is reloaded only after it has both loaded and been displayed. Clearing both
            // flags keeps _loadBanner from picking it until onAdLoaded fires again.
            if (isFace90Loaded && isFace90Display) {
                isFace90Loaded = false;
                isFace90Display = false;
                adViewFace90.loadAd();
            }
            if (isFace50Loaded && isFace50Display) {
                isFace50Display = false;
                isFace50Loaded = false;
                adViewFace50.loadAd();
            }
        } catch (Exception ex) {
        }
    }

    public static int dpiToPx(float dip, Context context) {
        float px = 14;
        try {
            // Converts dp to pixels using the screen density and truncates the result; for
            // example, 60 dp at density 1.5 gives 90 px. If the lookup throws, the dp value is
            // returned unchanged.
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        } catch (Exception ex) {
            return (int) (dip);
        }
        return (int) (px);
    }


    public void _loadBanner(Activity activity, final TrungstormsixHelper helper) {
        // The activity's layout must contain a LinearLayout with id adView; whatever it held is
        // removed first.
        final LinearLayout adLayout = activity.findViewById(R.id.adView);
        adLayout.removeAllViews();

        //no ads
        if (!helper.isShowAd()) {
            adLayout.setVisibility(View.GONE);
            return;
        }

        adLayout.setVisibility(View.VISIBLE);
        try {
            adLayout.setBackgroundResource(R.color.colorPrimaryDark);
        } catch (Exception ex) {
        }

        // Facebook is used only when both banners have loaded and the draw lands in 70 to 99, a
        // 30% chance. Of those, 60% get the 50 dp banner (18% overall) and the rest get the 90 dp
        // one (12% overall).
        if (isFace50Loaded && isFace90Loaded && new Random().nextInt(100) >= 70) { //facebook ads

            try {
                if (new Random().nextInt(100) < 60) {
                    // The minimum height leaves room for the 50 dp banner plus 10 dp.
                    adLayout.setMinimumHeight(dpiToPx(60, activity));
                    // A view can have only one parent, and addView throws if it still has one. So
                    // the shared banner is first detached from whichever activity's container
                    // showed it last.
                    if (adViewFace50.getParent() != null) {
                        ((ViewGroup) adViewFace50.getParent()).removeAllViews();
                    }
                    adLayout.addView(adViewFace50);
                    isFace50Display = true;
                } else {
                    adLayout.setMinimumHeight(dpiToPx(90, activity));
                    if (adViewFace90.getParent() != null) {
                        ((ViewGroup) adViewFace90.getParent()).removeAllViews();
                    }
                    adLayout.addView(adViewFace90);
                    isFace90Display = true;
                }
            } catch (Exception ex) {
            }

        } else { //admob ads
            com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    super.onAdFailedToLoad(code);
                    // If the AdMob banner fails, the Facebook 50 dp banner takes its place, but
                    // only if that banner has already loaded.
                    if (isFace50Loaded) {
                        if (adViewFace50.getParent() != null) {
                            ((ViewGroup) adViewFace50.getParent()).removeAllViews();
                        }
                        adLayout.removeAllViews();
                        adLayout.addView(adViewFace50);
                        isFace50Display = true;
                    }
                }
            };

            // Each call creates a new AdMob banner view bound to the calling activity.
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);


            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("195571B99C594AD7073BB724DCC9C4C1")
                    .addTestDevice("E54E9AFD0B9BE60ECBE6BAEC2F240C05")
                    .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                    .build();


            try {
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            } catch (Exception ex) {
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            }
            mAdView.setAdUnitId("YOUR_ADMOB_BANNER_ID");

            adLayout.addView(mAdView);

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(adListener);
        }

    }

    public void loadInterstitialAd() {
        // The InterstitialAd is created once, but its listener is replaced on every call.
        if (interstitial == null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        }
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                isPopupAdmobLoaded = true;
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isPopupAdmobLoaded = false;
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // The app-open manager is marked as showing while the interstitial is up, and
                // onAdClosed clears the mark.
                appOpenManager.isShowingAd = true;
                isPopupShowing = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isPopupAdmobLoaded = false;
                isPopupShowing = false;
                appOpenManager.isShowingAd = false;
                // Loading the next interstitial as soon as this one closes means one is normally
                // ready for the next showInterstitialAd.
                loadInterstitialAd();
            }

            @Override
            public void onAdImpression() {
                // An impression uses up the loaded ad, so the ready flag stays down until the next
                // load completes.
                isPopupAdmobLoaded = false;
                appOpenManager.isShowingAd = true;
                isPopupShowing = true;
                super.onAdImpression();
            }
        });
        // Skips the request while one is in flight or an ad is already ready, so repeated calls do
        // not stack requests.
        if (!interstitial.isLoading() && !isPopupAdmobLoaded) {
            isPopupAdmobLoaded = false;
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                    .addTestDevice("E54E9AFD0B9BE60ECBE6BAEC2F240C05")
                    .build();
            interstitial.loadAd(adRequest);
        }

    }

    public void showInterstitialAd() {
        if (interstitial != null) {
            // Shows the ad only when both the SDK and the class's own flag say it is ready.
            // Otherwise it starts a load, and nothing is shown on this call.
            if (interstitial.isLoaded() && isPopupAdmobLoaded) {
                interstitial.show();
            } else {
                loadInterstitialAd();
            }
        } else {
            loadInterstitialAd();
        }
    }
}

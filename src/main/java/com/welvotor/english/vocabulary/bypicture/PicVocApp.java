/*
 * Keeps the app's greenDAO session and a shared context, tracks whether an activity is in the
 * foreground, loads word pictures into views and fills an activity's ad slot with a banner. The
 * constructor stores the context in both an instance field and a static field, then runs onCreate,
 * which opens the "picdic" database for writing, makes sure the SpeakingTest table exists, opens a
 * session and starts the Google mobile ads SDK. A picture is decoded from a local cache file when
 * one exists. A cache file that cannot be decoded is deleted. When no bitmap and no file remain,
 * the picture is downloaded with Ion to the same path and decoded in the callback.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

public class PicVocApp {
    /**
     * Database file name handed to DatabaseOpenHelper in onCreate.
     */
    public static final String DATABASE_NAME = "picdic";
    public static final boolean ENCRYPTED = false;

    private DaoSession daoSession;
    /**
     * Static, so it is shared by every instance; activityResumed and activityPaused set it, and
     * PicVocBaseActivity calls them from onResume and onPause.
     */
    private static boolean activityVisible;
    private Context mContext;
    /**
     * Holds the context of the most recently built instance; getInstance returns null until the
     * first constructor call.
     */
    private static Context sContext;
    public static Context getInstance(){
        return sContext;
    }

    public PicVocApp(Context context){
        mContext = context;
        sContext = context;
        // Running setup here means getDaoSession has a session as soon as the constructor returns.
        onCreate();
    }

    public void onCreate() {

        DatabaseOpenHelper helper = new DatabaseOpenHelper(mContext, DATABASE_NAME);

        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);

        // The true argument creates the table only when it is absent, so running this on every
        // start does not fail on an existing table.
        SpeakingTestDao.createTable(db, true);
        daoSession = daoMaster.newSession();

        MobileAds.initialize(mContext);
    }

    public DaoSession getDaoSession(){
        return this.daoSession;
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

    /**
     * Same as the four-argument form with isOpenFull set to true, so tapping the picture opens the
     * full-screen view.
     */
    public void loadImageToView(final ImageView img, String imgName, final boolean isAdded){
        loadImageToView(img, imgName, isAdded, true);
    }

    public void loadImageToView(final ImageView img, String imgName, final boolean isAdded, final boolean isOpenFull){
        // The cache folder under the helper's file directory is created on first use.
        final String dirPath = TrungstormsixHelper.getFileDir(mContext) + "/images/";

        File dir = new File(dirPath);
        if (!dir.exists()){
            dir.mkdirs();
        }

        // Only the local name drops "new/", while the download URL keeps the full name; for
        // example "new/cat.jpg" is fetched as "new/cat.jpg" but stored as images/cat.jpg.
        final String imagePath = dirPath + imgName.replace("new/","");

        final File f = new File(imagePath);
        // The loading placeholder stays visible until a decoded bitmap or the no-wifi icon
        // replaces it.
        img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_loading));

        Bitmap bitmap = null;
        if(f.exists()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true; // inPurgeable is used to free up memory while required
                // try-with-resources closes the stream before the result is checked.
                try (FileInputStream in = new FileInputStream(f)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                // A null decode means the file is unreadable as an image. Deleting it lets the
                // download check below run during this same call, because that check tests
                // f.exists() again.
                if(bitmap != null) {
                    img.setImageBitmap(bitmap);
                    if (isOpenFull) {
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, PicVocImageFullActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("path", imagePath);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }else
                    f.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (OutOfMemoryError e){
                // Running out of memory also removes the cached file, so the download branch below
                // fetches it again.
                f.delete();
            }
        }

        // The download runs only when nothing was shown and no file remains. After an IOException
        // the file is kept, so neither a decode nor a download happens and the placeholder stays.
        if(bitmap == null && !f.exists()) {
            // Ion writes the response to imagePath. The callback ignores the exception and decides
            // success only by whether the file exists afterwards.
            Ion.with(mContext)
                    .load("http://api.images.example/image/picvoc/" + imgName)
                    .write(new File(imagePath))
                    .setCallback(new FutureCallback<File>() {
                        @Override
                        public void onCompleted(Exception e, File file) {
                            final File f = new File(imagePath);
                            // When isAdded is false the view is left untouched, but the saved file
                            // is still used by the next call. When the file is missing, the
                            // no-wifi icon is shown.
                            if (isAdded)
                                if (f.exists()) {
                                    img.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                                    if (isOpenFull) {
                                        img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(mContext, PicVocImageFullActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("path", imagePath);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }
                                } else
                                    img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_wifi));
                        }
                    });
        }
    }

    /**
     * Scales by densityDpi / DENSITY_DEFAULT (160) and truncates; for example 55 dip at 480 dpi
     * gives a factor of 3.0 and 165 px. If the display metrics cannot be read, the dip value is
     * returned unscaled.
     */
    public static int dpiToPx(float dip, Context ctx){
        int px = 0;
        //create a variable that holds the DPI to pixel conversion
        int densityDpi = 0;
        try {
            //try and get the correct value from the device.
            densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
        }catch (Exception ex){
            densityDpi = (int) dip;
            return densityDpi;
        }
        float screenDensity = (float) densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        px = (int) (dip * screenDensity);
        return px;
    }

    /**
     * Clears the R.id.adView layout and, when the helper allows ads, randomly fills it with an
     * AdMob smart banner or a com.facebook.ads banner. When ads are not allowed, the layout is
     * hidden instead.
     */
    public static void _loadBanner(final Activity act, TrungstormsixHelper helper, final String admobKey){

        final LinearLayout adLayout = (LinearLayout) act.findViewById(R.id.adView);
        adLayout.removeAllViews();

        if(helper.isShowAd()){
            adLayout.setVisibility(View.VISIBLE);

            adLayout.setBackgroundResource(R.color.primary_light);

            // Reserves 55 dp while the banner loads; the AdMob onAdLoaded resets the minimum to 0
            // so the loaded banner sets the height.
            adLayout.setMinimumHeight(dpiToPx(55, act));

            // nextInt(100) yields 0 to 99, so 70 of the 100 values choose AdMob.
            if(new Random().nextInt(100) < 70){
                final AdView adView = new AdView(act);
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("81E6E1B5411BBC2A2E98FD144E141ABB")
                        .build();
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(admobKey);
                adLayout.addView(adView);
                adView.loadAd(adRequest);

                AdListener listener = new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adLayout.setMinimumHeight(0);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                };

                adView.setAdListener(listener);
            }else{
                com.facebook.ads.AdView adView;

                // Within the remaining 30 percent, this gives the 50-high banner about 24 percent
                // of calls overall and the 90-high banner about 6 percent.
                if(new Random().nextInt(100) < 80){
                    adView = new com.facebook.ads.AdView(act, PicVocAppConfig.KEY_FACE_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                }else{
                    adView = new com.facebook.ads.AdView(act, PicVocAppConfig.KEY_FACE_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                    // The taller banner needs 90 dp reserved in place of the 55 dp set above.
                    adLayout.setMinimumHeight(dpiToPx(90, act));
                }

                adLayout.addView(adView);
                adView.loadAd();

                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // fall back to an AdMob banner
                        final AdView adView = new AdView(act);
                        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("81E6E1B5411BBC2A2E98FD144E141ABB")
                                .build();
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId(admobKey);
                        adLayout.addView(adView);
                        adView.loadAd(adRequest);
                        // The AdMob fallback is added after the com.facebook.ads view, and the
                        // reserved height is dropped so the new banner sets its own height.
                        adLayout.setMinimumHeight(0);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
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
            }
        }else{
            // GONE rather than INVISIBLE, so the empty slot takes no space.
            adLayout.setVisibility(View.GONE);
        }
    }
}

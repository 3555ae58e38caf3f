/*
 * Wraps one Activity to give screens shared UI and device helpers: custom-layout toasts,
 * connectivity checks, ad gating, SharedPreferences accessors, Play Store navigation, image
 * checks, a like sync with the server and a string similarity score. Instance methods all go
 * through the bound Activity, which setActivity can swap, while the static methods take a Context
 * or use the application instance. Preferences live in two files, one named after the package and
 * one named "ielts". Every accessor reassigns the static pref and editor fields before use, so no
 * call depends on an earlier one.
 */
package com.welvotor.english.vocabulary.bypicture.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TrungstormsixHelper {

    /**
     * Shared by every instance and by the static methods; each accessor overwrites them first
     * rather than reading a value left behind by another call.
     */
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    /**
     * Every instance method dereferences this, so it must be set before use; setActivity rebinds
     * it, for example when a screen is recreated.
     */
    private Activity tsActivity;

    public TrungstormsixHelper(Activity context) {
        this.tsActivity = context;
    }

    public void setActivity(Activity activity) {
        this.tsActivity = activity;
    }

    public void toast(String value) {
        LayoutInflater inflater = tsActivity.getLayoutInflater();
        // The root view found in the activity is passed only as the inflation parent for layout
        // params; the toast shows the newly inflated view, centered horizontally, for the long
        // duration.
        View view = inflater.inflate(R.layout.toast,
                (ViewGroup) tsActivity.findViewById(R.id.toast_layout_root));
        TextView textview = (TextView) view.findViewById(R.id.text);
        textview.setText(value);
        Toast toast = new Toast(tsActivity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * Uses the same custom layout as toast, but with the platform's default position and the short
     * duration.
     */
    public void shortToast(String value) {
        LayoutInflater inflater = tsActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast,
                (ViewGroup) tsActivity.findViewById(R.id.toast_layout_root));
        TextView textview = (TextView) view.findViewById(R.id.text);
        textview.setText(value);
        Toast toast = new Toast(tsActivity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Takes a string resource id; a null Integer fails when it is unboxed.
     */
    public void toast(Integer resourceId) {
        LayoutInflater inflater = tsActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast,
                (ViewGroup) tsActivity.findViewById(R.id.toast_layout_root));
        TextView textview = (TextView) view.findViewById(R.id.text);
        textview.setText(resourceId.intValue());
        Toast toast = new Toast(tsActivity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }


    /**
     * Any exception, such as a missing permission, yields false, as does having no active network.
     */
    public boolean isInternetConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) tsActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isConnected());
        } catch (Exception e) {
            Log.v("error", e.toString());
            return false;
        }
    }

    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isConnected());
        } catch (Exception e) {
            Log.v("error", e.toString());
            return false;
        }
    }

    /**
     * True only when online, not pro, and the current time has reached the timestamp stored under
     * PREF_SHOWAD. With nothing stored, the default 0 is always reached, so the first check
     * passes; a stored time one hour ahead holds the popup back for that hour.
     */
    public boolean isShowPopup() {
        if (this.isInternetConnected() && !PicVocAppConfig.isPro) {
            Long currentTime = System.currentTimeMillis();
            Long lastClickAd = this.getLongPref(PicVocAppConfig.PREF_SHOWAD);

            if (currentTime >= lastClickAd)
                return true;
        }

        return false;
    }

    public boolean isShowAd() {
        return this.isInternetConnected() && !PicVocAppConfig.isPro;
    }


    /**
     * Unlike the other setters, this one swallows every exception, so a failed write is silent.
     */
    public void setLongPref(String key, Long value) {
        try {
            pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);

            editor = pref.edit();
            editor.putLong(key, value);
            // commit writes synchronously, and its success result is ignored.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public Long getLongPref(String key) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        return pref.getLong(key, 0L);
    }

    public void setIntPref(String key, int value) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);

        editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntPref(String key) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public int getIntPref(String key, int defaultValue) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    public void setBoolPref(String key, boolean value) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);

        editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolPref(String key) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public boolean getBoolPref(String key, boolean defaultBool) {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultBool);
    }

    /**
     * Uses the separate "ielts" file, so keys written here are not visible to getStringPref or the
     * package-file getters, and clearPreference does not remove them.
     */
    public void setPrefString(String key, String value) {
        pref = tsActivity.getSharedPreferences("ielts", Context.MODE_PRIVATE);

        editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getprefString(String key) {
        pref = tsActivity.getSharedPreferences("ielts", Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }

    public String getprefString(String key, String defaultValue) {
        pref = tsActivity.getSharedPreferences("ielts", Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Static variant that needs no Activity: it goes through the application instance to the
     * package-named file, the same file the instance getters other than getprefString read.
     */
    public static void setStringPref(String key, String value) {
        pref = PicVocApp.getInstance().getSharedPreferences(PicVocApp.getInstance().getPackageName(), Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringPref(String key, String defaultValue) {
        pref = PicVocApp.getInstance().getSharedPreferences(PicVocApp.getInstance().getPackageName(), Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Empties only the package-named file; entries in the "ielts" file survive.
     */
    public void clearPreference() {
        pref = tsActivity.getSharedPreferences(tsActivity.getPackageName(), Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Capitalises the first character, so "apple" becomes "Apple"; an empty or null input throws
     * inside the try and returns the empty string.
     */
    public static String firstUpperCase(String s) {
        String output = "";
        try {
            StringBuilder builder = new StringBuilder(s);
            builder.setCharAt(0, Character.toUpperCase(s.charAt(0)));
            output = builder.toString();
        } catch (Exception e) {

        }
        return output;
    }

    /**
     * Tries the Play Store app's market scheme first and falls back to the web page when no
     * activity handles it; gotoApp, rateUs and rate repeat the same pattern.
     */
    public void otherApps() {
        try {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" +
                    "Sample+Developer")));
        } catch (ActivityNotFoundException anfe) {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" +
                    "Sample+Developer")));
        }
    }

    /**
     * Opens the store listing when the package has no launch intent, otherwise starts the app
     * through that intent.
     */
    public void gotoApp(String packageApp) {
        if (!isAppInstalled(packageApp)) {
            try {
                tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageApp)));
            } catch (ActivityNotFoundException anfe) {
                tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageApp)));
            }
        } else {
            Intent launchIntent = tsActivity.getPackageManager().getLaunchIntentForPackage(packageApp);
            tsActivity.startActivity(launchIntent);
        }
    }

    public void rateUs(String packageName) {
        try {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The positive button opens the listing for this app's own package through rate, and the
     * negative button finishes the bound activity. Any exception while building or showing the
     * dialog is swallowed, so nothing appears.
     */
    public void rateUsFinish(String packageName) {
        try {
            new AlertDialog.Builder(tsActivity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(R.string.rate_5_stars_title)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.rate_5_stars_content)
                    .setPositiveButton(R.string.rate_5_stars_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    rate();
                                }
                            })
                    .setNegativeButton(R.string.rate_5_stars_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (tsActivity != null) {
                                tsActivity.finish();
                            }
                        }
                    })
                    .show();
        } catch (Exception ex) {
        }

    }

    public void rate() {
        try {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + tsActivity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            tsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + tsActivity.getPackageName())));
        }
    }

    /**
     * An installed package with no launchable activity also returns false here.
     */
    public boolean isAppInstalled(String packageName) {
        Intent mIntent = tsActivity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Prefers the app-specific external files folder when external storage is mounted, otherwise
     * the internal files folder; a null context returns null.
     */
    public static String getFileDir(Context context) {
        if (context == null) {
            return null;
        }

        boolean externalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        File file;

        if (externalStorageAvailable) {
            file = context.getExternalFilesDir(null);
        } else {
            file = context.getFilesDir();
        }

        return file.toString();
    }

    /**
     * Decodes the whole file to prove it is a usable image. A file that opens but does not decode
     * is deleted and null is returned, so a later download can replace it; an IOException, such as
     * a missing file, returns null without deleting anything.
     */
    public static Bitmap checkImage(File pictureFile) {
        Bitmap originBitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            FileInputStream stream = new FileInputStream(pictureFile);
            originBitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            if (originBitmap == null) {
                pictureFile.delete();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return originBitmap;
    }

    /**
     * Checks only the Wi-Fi network info; any exception, such as a null info, leaves the result
     * false.
     */
    public boolean isWifi() {
        boolean wifi = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) tsActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (netInfo.isConnected()) {
                wifi = true;
            } else {
                wifi = false;
            }
        } catch (Exception e) {
        }
        return wifi;
    }

    /**
     * Posts the like to SERVER_LINK as form fields and, on an HTTP 200 reply, reads the server's
     * "liked" count. The local count is updated only when like is 1; for any other value the reply
     * is parsed and then dropped.
     */
    public static void syncLike(final Activity activity, final long id, final int like, final PicVocDataSource datasource) {

        Ion.with(activity)
                .load(PicVocAppConfig.SERVER_LINK)
                .setBodyParameter("type", "_like")
                .setBodyParameter("id", Long.toString(id))
                .setBodyParameter("like", Integer.toString(like))
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        // A transport failure arrives with a null result and is ignored, and so
                        // are non-200 replies.
                        if (result != null && result.getHeaders().code() == 200) {
                            String json = result.getResult();
                            try {
                                JSONObject data = new JSONObject(json);
                                int likeCount = data.getInt("liked");
                                if (like == 1) {
                                    datasource.updateNumbLike(id, likeCount, true);
                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Builds an icon drawn in the accent colour that switches to colorPressed while pressed.
     */
    public StateListDrawable createIcon(IIcon iconicFont, int fontIconSizeDp, int colorPressed) {

        IconicsDrawable fontIcon = new IconicsDrawable(tsActivity, iconicFont).sizeDp(fontIconSizeDp).color(tsActivity.getResources().getColor(R.color.accent)).contourWidthDp(1);

        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed},
                fontIcon.clone().color(colorPressed));
        states.addState(new int[]{},
                fontIcon);
        return states;
    }

    /**
     * Scores how alike two strings are, from 0 to 100, case-sensitively. Each character of a earns
     * one point if it occurs anywhere in b and another if b has it at the same index; the total is
     * cut by the length difference, halved and divided by a's length. For "cat" against "cut": 2 +
     * 2 = 4 points, no length penalty, (4 / 2) / 3 * 100 = 66.7.
     */
    public static float compareString(String a, String b) {
        if (a.equals(b)) return 100.0f;
        a = a.trim();
        b = b.trim();
        // Trimming before this second check lets "cat " and "cat" score 100.
        if (a.equals(b)) return 100.0f;

        char[] ch_a = a.toCharArray();
        int count = 0;

        // Characters of a that occur anywhere in b
        for (char c : ch_a) {
            if (b.indexOf(c) >= 0) count++;
        }

        // Characters matching at the same position
        int i = 0;
        for (char c : ch_a) {
            if (i >= b.length()) break;
            if (c == b.charAt(i)) count++;
            i++;
        }

        // Floored at 0; for example, "ab" against "abc" gives 4 points minus 1 = 3, which scores
        // 75.
        count = Math.max(0, count - Math.abs(a.length() - b.length()));
        // When a is empty after trimming and b is not, this is 0 divided by 0, which gives NaN.
        float value = (count / 2.0f) / a.length() * 100;

        Log.v("text", a + " " + b + " Total words: " + ch_a.length + " Count: " + count + " Percent value: " + value);

        return value;
    }

}

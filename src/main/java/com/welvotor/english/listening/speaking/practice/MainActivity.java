/*
 * Home screen that routes to the lesson lists and to the picture-vocabulary module, and decides
 * what the back button does. On start it begins loading an interstitial and opens the language
 * screen when no language has been stored yet. In non-pro builds with a connection it also fetches
 * promotion data asynchronously. onBackPressed then uses random draws to pick between a rating
 * prompt, an interstitial, a promotion and a plain exit.
 */
package com.welvotor.english.listening.speaking.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.welvotor.dictionarylibrary.PromoteApp;
import com.welvotor.english.listening.speaking.practice.entities.Cats;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    String TAG="Encypt";
    MyApp app;
    TrungstormsixHelper helper;

    PromoteApp promoteApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (MyApp) getApplication();
        // Starting the interstitial load here gives it time to be ready when onBackPressed may
        // later show it.
        app.loadInterstitialAd();

        helper = new TrungstormsixHelper(this);
        String lang = TrungstormsixHelper.getStringPref("language", "");

        // An empty stored language means none has been chosen yet; the language screen then opens
        // on top of this one.
        if (lang.equals("")) {
            startActivity(new Intent(this, ChooseLanguageActivity.class));
        }

        if (helper.isInternetConnected()) {
            if (helper.isInternetConnected()) {
                // Promotions are fetched only in non-pro builds with a connection. Otherwise promoteApp
                // stays null, and onBackPressed relies on that.
                if (!AppConfig.IS_PRO) {
                    promoteApp = new PromoteApp(this);
                    _getPromoteApp();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (helper.isShowAd()) {
            app._loadBanner(this,helper);
        }
    }

    public void openPicvoc(View view) {
        Intent i = new Intent(this, PicVocMainActivityPicVoc.class);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openLessons(View view) {

        Intent i = new Intent(this, ListLessonsActivity.class);

        // Each button's view id maps to a category id for ListLessonsActivity. An id not listed
        // adds no extra, so that screen uses its default category 2.
        switch (view.getId()) {
            case R.id.basic: {
                i.putExtra("catId", Cats.Basic.getId());
                break;
            }
            case R.id.advanced: {
                i.putExtra("catId", Cats.Advanced.getId());
                break;
            }
            case R.id.elementary: {
                i.putExtra("catId", Cats.Elementary.getId());
                break;
            }
            case R.id.intermediate: {
                i.putExtra("catId", Cats.Intermediate.getId());
                break;
            }
            case R.id.all: {
                i.putExtra("catId", Cats.All.getId());
                break;
            }
            case R.id.favorite: {
                i.putExtra("catId", Cats.Favorite.getId());
                break;
            }
            case R.id.phrases: {
                i.putExtra("catId", Cats.Phrase.getId());
                break;
            }
            case R.id.stories: {
                i.putExtra("catId", Cats.Story.getId());
                break;
            }
        }
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        Random r = new Random();
        // Each draw is independent. The rating prompt appears with a 25% chance unless
        // dontShowRate is 1, and in that branch the back press is not passed on.
        if (r.nextInt(100) <25 && helper.getIntPref("dontShowRate", 0) != 1) {
            helper.rateUsFinish();
        } else if (helper.isShowPopup() && r.nextInt(100) < 40) {
            if (r.nextInt(100) < 30)
                app.showInterstitialAd();
            super.onBackPressed();
        } else if (promoteApp != null) {
            try {
                promoteApp.show();
            } catch (Exception ex) {
                super.onBackPressed();
            }
        } else
            super.onBackPressed();
    }

    private void _getPromoteApp() {
        // The empty init runs first so promoteApp is initialised even if the request fails. Only a 200
        // response replaces it with the returned body; errors leave result null and keep the empty
        // state.
        promoteApp.init("");

        // Ion runs the request asynchronously and calls back later; the app's package name is sent
        // as a query parameter.
        Ion.with(this)
                .load("http://promote-host.example/promote/v1?package=" + getPackageName())
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        if (result != null) {
                            if (result.getHeaders().code() == 200) {
                                promoteApp.init(result.getResult());
                            }
                        }
                    }
                });
    }
}

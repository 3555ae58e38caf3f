/*
 * Shows one vocabulary entry, picked by the "id" extra, as a picture with its letters on shuffled
 * tiles, and the learner taps the tiles in the word's order to spell it. onCreate gets or builds
 * the shared app object, opens the data source, loads the entry and builds the tiles through
 * _setVocToLearn. All tile listeners share nextLetterIndex and currentTypeVoc, so each tap is
 * checked against the whole word typed so far. A finished word shows the correct label and streams
 * the word's audio through playMp3. Interstitial ads from two networks may be requested at start
 * and when a word is translated, and the "lastclickad" preference is moved forward after ads load
 * or close.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The activity is itself the Facebook interstitial listener and the dictionary's word callback, so
 * ad events and tapped words both arrive here.
 */
public class PicVocLearnVocabularyActivity extends AppCompatActivity implements InterstitialAdListener,
        TranslateWordListenner {

    private ActionBar ab;
    private Toolbar toolbar;

    private void onConfigActionBar() {
        ab = getSupportActionBar();
    }

    /**
     * Milliseconds used by onAdClosed: a gap longer than this between leaving the app through an
     * ad and closing it sets a longer "lastclickad" delay.
     */
    public final static Long TIME_AD = 4000l;

    protected AdRequest adRequest;
    protected InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_learn_vocabulary);

        // The app object is cached in a static field of PicVocAppConfig; when it is null a new one
        // is built, its onCreate is called by hand and it is stored so later screens reuse it.
        if(PicVocAppConfig.myApp != null)
            app = PicVocAppConfig.myApp;
        else {
            app = new PicVocApp(getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        onConfigActionBar();

        helper = new TrungstormsixHelper(this);

        try {
            datasource = new PicVocDataSource(this);
            datasource.createDatabase();
            datasource.open();

        } catch (Exception e) {
        }
        // A missing "id" extra gives entry 1; the long is turned into an Integer through its
        // decimal string.
        Long vocId = getIntent().getLongExtra("id", 1);
        voc = datasource.getVocById(Integer.valueOf(vocId.toString()));
        // voc_text is the English word the tiles must spell, in order.
        voc_text = voc.getEn();
        typeVoc = (TextView) findViewById(R.id.typeVoc);
        vocDescription = (TextView) findViewById(R.id.vocDescription);

        imgPlayAudio = (ImageView) findViewById(R.id.imgPlayAudio);

        // The views above must be looked up first, because _setVocToLearn writes vocDescription
        // and the tile listeners write typeVoc and imgPlayAudio.
        _setEnableAudioImage();
        _setVocToLearn();

        PicVocApp._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOD_BANNER);
        _loadAds();

        initDictionaryDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the data source opened in onCreate.
        datasource.close();
    }

    public PicVocDataSource datasource;
    PicVocApp app;
    TrungstormsixHelper helper;

    //para for learn vocabulary
    String voc_text;
    Voc voc;
    /**
     * Position in voc_text of the letter the next tap must match; it only moves forward, on a
     * correct tap.
     */
    int nextLetterIndex = 0;

    TextView typeVoc;
    TextView vocDescription;
    /**
     * Letters accepted so far, shown in typeVoc; it always equals the first nextLetterIndex
     * letters of voc_text.
     */
    StringBuilder currentTypeVoc = new StringBuilder();

    private void initDictionaryDialog() {
        dicDialog = new DictionaryDialogGlobe(this);
    }

    public void enableAudio(View v) {
        // Flips the "enable_audio" preference (default true); this flag gates only
        // _playNotificationAudio, not the word audio from playMp3.
        helper.setBoolPref("enable_audio", !helper.getBoolPref("enable_audio", true));
        _setEnableAudioImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.picvoc_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_contact:
                _sendEmail();
                return true;

            case R.id.action_site:
                _goToUrl ( "http://vocabulary-site.example/");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void _goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    protected void _sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","contact@vocabulary-site.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Email - English Vocabulary (PicVoc)!");
        startActivity(Intent.createChooser(emailIntent, "Please enter your message!!!"));
    }

    private void _setEnableAudioImage() {
        // The icon follows the same preference and default as enableAudio, and any exception
        // leaves the icon unchanged.
        ImageView imgMusic = (ImageView)findViewById(R.id.imgMusic);
        try {
            if(helper.getBoolPref("enable_audio", true)) {
                imgMusic.setImageResource(R.drawable.ic_music_on);
            } else {
                imgMusic.setImageResource(R.drawable.ic_music_off);
            }
        }catch (Exception e) {

        }

    }

    public void showMean(View view) {
        // Hides the button that was tapped and shows the meaning; this activity is passed to
        // CustomSpanWordUtils as the TranslateWordListenner that receives words through
        // translateWord.
        view.setVisibility(View.GONE);
        vocDescription.setVisibility(View.VISIBLE);
        CustomSpanWordUtils.init(vocDescription, this);
    }

    /**
     * Swaps each position from the last down to index 1 with a random lower position in [0,
     * index), never with itself, so every letter leaves its place: "at" always becomes "ta". The
     * builder passed in is changed in place and its content returned. For "cat", the result is
     * "atc" or "tca".
     */
    public static String shuffle(StringBuilder txt) {
        // For an empty or one-letter builder the loop never runs and the text comes back
        // unchanged.
        Random random = new Random();
        int index;
        // swap each position from the end with a random earlier position
        for (index = txt.length() - 1; index > 0; index--) {
            int random_index = random.nextInt(index);
            char temp = txt.charAt(random_index);
            txt.setCharAt(random_index, txt.charAt(index));
            txt.setCharAt(index, temp);
        }
        return txt.toString();
    }

    private void _setVocToLearn() {
        try {
            // An empty meaning hides the showMean button; an exception here is swallowed and the
            // tiles are still built below.
            if (!voc.getMean().isEmpty()) {
                vocDescription.setText(voc.getMean());
            } else
                findViewById(R.id.showMean).setVisibility(View.GONE);
        } catch (Exception e) {
        }
        // hide the answer-is-ok label
        findViewById(R.id.tvCorrect).setVisibility(View.GONE);
        setTestImage(voc.getImage());
        FlowLayout letterContainer = (FlowLayout) findViewById(R.id.container_test);
        // The shuffled string is a permutation of voc_text, so there is one tile per letter and
        // each letter appears as often as in the word. For "cat" shuffled to "tca", the tiles read
        // t, c, a and are accepted when tapped c, a, t.
        String shuffled = shuffle(new StringBuilder(voc_text));
        for (int i = 0; i < voc_text.length(); i++) {
            LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.picvoc_item_char_test, null);
            TextView txtView = (TextView) ll.findViewById(R.id.text);
            // Click sounds are off so the only feedback is the right or error sound.
            txtView.setSoundEffectsEnabled(false);
            final Character letter = shuffled.charAt(i);
            txtView.setText(letter.toString());
            letterContainer.addView(ll);
            txtView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // nextLetterIndex is the index of the next expected letter. Boxing the char makes
                    // equals compare by value, so any tile with a matching letter is accepted,
                    // including a duplicate letter.
                    if (letter.equals(voc_text.charAt(nextLetterIndex))) {
                        // There are exactly as many tiles as letters, and each accepted tap
                        // disables one tile. Once the word is complete every tile is disabled, so
                        // nextLetterIndex is never read past the last index.
                        v.setClickable(false);
                        v.setEnabled(false);
                        nextLetterIndex++;
                        currentTypeVoc.append(letter);
                        typeVoc.setText(currentTypeVoc);
                        _playNotificationAudio("right.mp3");
                        // The typed text equals the word only after the last letter is accepted,
                        // so the label and audio fire once per word.
                        if (currentTypeVoc.toString().equals(voc_text)) {
                            findViewById(R.id.tvCorrect).setVisibility(View.VISIBLE);
                            imgPlayAudio.setVisibility(View.VISIBLE);
                            playMp3("http://api.vocabulary-site.example/audio/picvoc/"+ voc.getAudio());
                        }

                    } else {
                        _playNotificationAudio("error.mp3");
                    }
                }
            });

        }
    }

    public void playAudio(View v) {
        // Replays the same clip as a finished word, through the same single player.
        playMp3("http://api.vocabulary-site.example/audio/picvoc/"+ voc.getAudio());
    }

    /**
     * The streaming player from the latest playMp3 call, or null before the first call.
     */
    MediaPlayer mediaPlayer = null;
    ImageView imgPlayAudio;

    public void playMp3(String audioUrl) {
        // Each call releases the previous player, which stops its clip, and keeps a new one in
        // mediaPlayer; each player is released when its clip ends or fails.
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        // The icon shows playing until the completion listener switches it to off.
        imgPlayAudio.setImageResource(R.drawable.ic_audio_playing);
        try {
            // to handle the Completion of playing song
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        imgPlayAudio.setImageResource(R.drawable.ic_audio_off);
                    } catch (Exception e) {
                    }
                    mp.release();
                }
            });

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once, so playback starts in onPrepared and not in this
            // method.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call the completion listener, which also resets the icon.
                    return false;
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setTestImage(String name) {
        ImageView img = (ImageView)findViewById(R.id.mainTestImage);
        // Loads the current entry's image through the shared app object's loader.
        app.loadImageToView(img, voc.getImage(), true);
    }

    private void _playNotificationAudio(String file_name) {

        // With sounds off nothing is opened or played; a missing asset only prints its stack
        // trace.
        if (helper.getBoolPref("enable_audio", true)) {

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = getAssets().openFd(file_name);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor
                        .getStartOffset(), assetFileDescriptor.getLength());
                // Closing the descriptor right after setDataSource is allowed, because the player
                // does not need it open afterwards.
                assetFileDescriptor.close();
                // The sound is prepared synchronously from the asset descriptor, and each call
                // uses its own player, released when the sound ends.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void rememberThisVoc(View view) {
        // Passes the entry's id to datasource.updateVocLearn and then finishes the screen.
        datasource.updateVocLearn(voc.getId());
        finish();
    }

    public void closeAcrivity(View view) {
        finish();
    }

    /**
     * AdMob listener that records when an ad sent the user out of the app and sets "lastclickad"
     * when an ad closes.
     */
    public class MyAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }
        @Override
        public void onAdLeftApplication() {
            // This timestamp is read in onAdClosed; it stays 0 until an ad has sent the user out
            // of the app.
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
            // get current time
            try {
                Long timeDisplayAd = System.currentTimeMillis();
                // Left at time t and closed at t+5000 gives 5000 > 4000, so "lastclickad" becomes
                // now plus 120000 ms; closing within 4000 ms, or never leaving (timeClikAd 0),
                // gives now plus 40000 ms.
                if (timeClikAd != 0 && (timeDisplayAd - timeClikAd) > TIME_AD) {
                    helper.setLongPref("lastclickad", timeDisplayAd + 2 * 60 * 1000l);
                } else
                    helper.setLongPref("lastclickad", System.currentTimeMillis() + 40 * 1000l);
            } catch (Exception e) {
            }
            super.onAdClosed();
        }
    };
    protected MyAdListener iniAdListener = new MyAdListener() {
        @Override
        public void onAdLoaded() {

            // Shows the interstitial as soon as it loads and sets "lastclickad" 15 s ahead;
            // closing the ad later goes through the inherited onAdClosed, which writes the
            // preference again.
            interstitial.show();
            super.onAdLoaded();
            helper.setLongPref("lastclickad", System.currentTimeMillis() + 15 * 1000l);
        }
    };

    private void _loadAds() {
        try {
            // The listener is set before loading so that iniAdListener can show the ad when it
            // arrives.
            if (helper.isShowPopup()) {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(PicVocAppConfig.KEY_ADMOD_POPUP);
                interstitial.setAdListener(iniAdListener);
                loadInterstitialAd();
            }
        } catch (Exception e) {
        }
    }

    private Long timeClikAd = 0l;


    private void loadInterstitialAd() {
        // get random percental ad
        int percentAdload = helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);
        // numberRandom is 0 to 99. With a stored rate of 40, percentAdload is 35: 0–13 requests an
        // AdMob ad, 14–35 a Facebook ad and 36–99 none. If percentAdload is 13 or less, Facebook
        // is never chosen.
        percentAdload = percentAdload - 5;
        Random rand = new Random();
        int numberRandom = rand.nextInt(100);
        if (numberRandom <= 13) {
            // Create ad request.
            adRequest = new AdRequest
                    .Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                    .build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
        } else if (numberRandom <= percentAdload) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, PicVocAppConfig.KEY_FACEBOOk_POPUP);
            // Set the listener to use the callbacks below
            interstitialAd.setAdListener(this);
            interstitialAd.loadAd();
        }
        // This check is separate from the branches above. With percentAdload 10, a roll of 12
        // still requests an AdMob ad but leaves "lastclickad" unchanged.
        if (numberRandom <= percentAdload) {
            // set time click
            helper.setLongPref("lastclickad", System.currentTimeMillis() + 20 * 1000l);
        }
    }

    // Show the ad as soon as it's ready
    @Override
    public void onAdLoaded(Ad ad) {
        // interstitialAd holds whichever Facebook ad was created last, by loadInterstitialAd or
        // loadInterstitialAdDic. Both register this activity as the listener, so this one method
        // shows either.
        interstitialAd.show();
        try {
            helper.setLongPref("lastclickad", System.currentTimeMillis() + 20 * 1000l);
        } catch (Exception e) {
        }
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // set time click
        helper.setLongPref("lastclickad", System.currentTimeMillis() + 20 * 1000l);
    }

    // Facebok interestial ad
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public void onError(Ad ad, AdError error) {
    }
    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }
    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    //pop up ads for dictionary

    // face ads
    private void loadInterstitialAdDic() {
        // Uses the dictionary placement key and replaces the interstitialAd field, so the shared
        // onAdLoaded shows this ad.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, PicVocAppConfig.KEY_FACE_POPUP_DICTIONARY_GLOSB_VOC);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    DictionaryDialogGlobe dicDialog;

    @Override
    public void translateWord(String word) {
        // While the dictionary is in use, the hardware volume keys control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dicDialog.translate(word);

        if (helper.isShowPopup()) {
            Random rand = new Random();
            int numberRandom = rand.nextInt(100);
            // A roll of 0 to 29 out of 0 to 99 means about 30 in 100 translations request a
            // dictionary ad when popups are allowed.
            if (numberRandom < 30) {
                // check is can load ad popup
                loadInterstitialAdDic();
            }
        }
    }
}

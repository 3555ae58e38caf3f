/*
 * Shows one vocabulary entry (picture, word, meaning, pronunciation, examples, note and favorite
 * state) and runs ads around it. onCreate opens PicVocDataSource and picks the entry from the
 * launching Intent's data URI. It queries directly by the URI's word or id parameter, or, when
 * there is no id, runs a CursorLoader on the URI itself; each route ends in setVoc, which fills
 * the views and wires audio and note editing. The loaded Voc in voc is shared by the menu
 * handlers, which toggle and sync the favorite flag, and by the note watcher, which writes each
 * edit back through model. Ad pacing lives in the nextShowAd preference, which the ad callbacks
 * push forward.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.Random;

/**
 * Implements three callback sets: loader callbacks for the content-provider route, the Facebook
 * interstitial listener for the second popup kind, and TranslateWordListenner for the dictionary
 * dialog.
 */
public class PicVocVocDetailActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, InterstitialAdListener, TranslateWordListenner {

    PicVocApp app;
    ImageView imageView;
    MediaPlayer mediaPlayer = null;
    ImageView play;
    /**
     * Becomes true once a MediaPlayer has been created and given the audio URL; onError clears it
     * so the next tap builds a fresh player.
     */
    Boolean isPlay = false;
    /**
     * True from a start until the completion listener runs; it keeps repeated taps from calling
     * start() again during playback.
     */
    Boolean isPlaying = false;
    Boolean isNewdatasource = false;

    PicVocDataSource model = null;
    /**
     * Holds only the directly queried cursors, which are closed right after setVoc has read them;
     * the loader's cursor is never stored here.
     */
    Cursor cVoc = null;
    /**
     * Stays null until setVoc finds a row, so the menu code must check it.
     */
    Voc voc = null;
    private TrungstormsixHelper helper;
    DictionaryDialogGlobe dicDialog;
    private Toolbar toolbar;
    private ActionBar ab;
    private TextView mTvNote;
    private TextView mTvClear;
    private EditText mEdNote;
    private TextView mTvNoteNote;
    private ImageView imgSave;
    private RelativeLayout rlNoteLbWrap;
    TextView sentencesLbl;
    private LinearLayout adLayout;
    private AdView adView;
    private Long adClickTime = 0L;
    protected AdRequest adRequest;
    private InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;

    private void onConfigActionBar(){
        ab = getSupportActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_word_detail);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        onConfigActionBar();

        // Reuses the shared PicVocApp when one exists; otherwise builds one over the Application,
        // calls its onCreate by hand and stores it in PicVocAppConfig so later screens reuse it.
        if(PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        }
        else {
            app = new PicVocApp(getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }

        Intent intent = getIntent();
        model = new PicVocDataSource(PicVocVocDetailActivity.this);
        // createDatabase runs before open so the data source has a database file to open.
        model.createDatabase();
        model.open();
        helper = new TrungstormsixHelper(PicVocVocDetailActivity.this);

        imageView = (ImageView) findViewById(R.id.mainImage);
        mTvNote = (TextView) findViewById(R.id.tvNote);
        mTvClear = (TextView) findViewById(R.id.tvClear);
        mTvNoteNote = (TextView) findViewById(R.id.noteNote);
        imgSave = (ImageView) findViewById(R.id.imgSave);
        mEdNote = (EditText) findViewById(R.id.edNote);
        rlNoteLbWrap = (RelativeLayout) findViewById(R.id.noteLbWrap);
        sentencesLbl = (TextView) findViewById(R.id.sentencesLbl);

        // These defaults survive only when the Intent has no data URI: getData() is then null, the
        // call throws before either assignment, and the empty catch absorbs it. With a URI
        // present, a missing parameter comes back as null instead.
        String word = "refinery";
        String id = "1615";
        try {
            word = intent.getData().getQueryParameter("word");
            id = intent.getData().getQueryParameter("id");
        } catch (NullPointerException e) {
        }
        if (word != null && word.length() > 0) {
            cVoc = model.getCWordByWord(word);
            setVoc(cVoc);
            cVoc.close();
        }
        // When both word and id are given, the id lookup runs second and its row replaces the
        // word's; because setVoc ignores an empty cursor, a missing id row leaves the word's entry
        // showing.
        if (id != null && id.length() > 0) {
            cVoc = model.getCWord(id);
            setVoc(cVoc);
            cVoc.close();
        } else {
            // This branch runs only when a data URI exists but has no id, since without a URI id
            // keeps its default. mUri must be set before initLoader because onCreateLoader reads
            // it, and home-as-up is enabled only on this route.
            mUri = intent.getData();
            Log.v("mui", mUri.toString());
            getSupportLoaderManager().initLoader(0, null, this);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        adLayout = (LinearLayout) findViewById(R.id.ln_ads);

        adView = new AdView(this);
        // The listed test devices receive test ads instead of live ones.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                .build();
        adLayout.setVisibility(View.VISIBLE);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(PicVocAppConfig.KEY_ADMOD_BANNER);

        // The banner and both popup kinds are set up only when isShowAd allows ads.
        if (helper.isShowAd()) {
            adLayout.addView(adView);
            adView.loadAd(adRequest);

            interstitial = new InterstitialAd(PicVocVocDetailActivity.this);
            interstitial.setAdUnitId(PicVocAppConfig.KEY_ADMOD_POPUP);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    adClickTime = System.currentTimeMillis();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // adClickTime is set only when an ad sends the user out of the app, and it is
                    // never reset. A close more than 3000 ms after that moment pushes the next ad
                    // back 240000 ms. Any other close, including one with no click, pushes it back
                    // 20000 ms.
                    if (adClickTime > 0 && System.currentTimeMillis() - adClickTime > 3000) {
                        // 4 mins miss
                        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 240000);
                    } else {
                        // 20 seconds miss
                        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 20000);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The AdMob popup is shown as soon as it finishes loading, with no further
                    // check.
                    interstitial.show();
                }
            });

            if (helper.isShowPopup()) {
                // x is uniform over 0 to 99. With rate 40, x from 0 to 25 (26 values) loads the
                // AdMob popup, 26 to 40 (15 values) the Facebook one, and anything higher shows no
                // popup.
                int rate = helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);
                Random rand = new Random();
                int x = rand.nextInt(100);

                if (x <= (rate - 15)) {
                    try {
                        interstitial.loadAd(adRequest);
                        // The next ad is pushed back 20000 ms when the request is made, before any
                        // load result arrives.
                        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 20000);
                    } catch (Exception e) {
                    }
                } else if (x <= rate) {
                    loadInterstitialAd();
                }
            }
        }
        initDictionaryDialog();
    }

    private void initDictionaryDialog() {
        dicDialog = new DictionaryDialogGlobe(PicVocVocDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
        // Closed only when the screen is left: a like sync still pending over a rotation writes
        // through it, while Ion drops it for a finishing screen.
        if (isFinishing()) model.close();
    }

    // loader for data from contentprovider
    private Uri mUri;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Null projection, selection, arguments and sort order return whole rows exactly as the
        // provider gives them for mUri.
        return new CursorLoader(getBaseContext(), mUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> l, Cursor c) {
        setVoc(c);
        // Rebuilding the menu lets updateLikeImage draw the heart from the now loaded voc.
        invalidateOptionsMenu();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> l) {
    }
    // end loader for data from contentprovider

    private void setVoc(Cursor cCur) {
        // A null or empty cursor returns without touching any view, so the previous voc and screen
        // contents stay.
        if (cCur == null || !cCur.moveToFirst()) {
            return;
        }

        try {
            // Points the volume keys at the music stream, which the pronunciation player also
            // uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }

        // cursorToVoc reads the current row, which moveToFirst has just placed on the first one.
        voc = model.cursorToVoc(cCur);

        TextView textEx = (TextView) findViewById(R.id.examples);

        app.loadImageToView(imageView, voc.getImage(), true);

        // A null or blank example hides both the sentences label and the text view instead of
        // leaving an empty section.
        if (voc.getExample() != null && !voc.getExample().trim().equals("")) {
            textEx.setText(Html.fromHtml(voc.getExample()));
        } else {
            sentencesLbl.setVisibility(View.GONE);
            textEx.setVisibility(View.GONE);
        }

        TextView textvoc = (TextView) findViewById(R.id.voc_en);
        textvoc.setText(Html.fromHtml(CommonHelper.firstUpperCase(voc.getEn())));

        TextView textMean = (TextView) findViewById(R.id.mean);
        textMean.setText(Html.fromHtml(CommonHelper.firstUpperCase(voc.getMean())));

        //set dictionary onclick
        TextView[] arrTv = {textEx, textvoc, textMean};
        // Makes words in these three views tappable so they can be looked up in the dictionary.
        initSpanClickDictionary(arrTv);

        RelativeLayout row = (RelativeLayout) findViewById(R.id.row1);
        String textInfo = "";

        // With pronunciation "ab" and type "noun", textInfo becomes
        // <big><b>ab</b></big><small>(noun)</small> followed by a space. The row and the play
        // button are wired only when this string is not empty, so an entry with audio but neither
        // pronunciation nor type gets no play handler.
        if (voc.getPronunciation() != null) {
            textInfo += "<big><b>" + voc.getPronunciation() + "</b></big>";
        }
        if (voc.getType() != null && !voc.getType().trim().equals("")) {
            textInfo += "<small>" + "(" + voc.getType() + ")" + "</small>" + " ";
        }
        if (!textInfo.isEmpty()) {
            row.setVisibility(View.VISIBLE);
            TextView textType = (TextView) findViewById(R.id.type);
            textType.setText(Html.fromHtml(textInfo));

            play = (ImageView) findViewById(R.id.play);
            if (voc.getAudio() != null) {
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The connection check comes first, so a tap while offline leaves the icon
                        // and player untouched.
                        if (!helper.isInternetConnected()) {
                            Toast.makeText(PicVocVocDetailActivity.this, "Please connect to internet to listen!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ((ImageView) v).setImageResource(R.drawable.ic_audio_playing);

                        // if it is first time play
                        if (!isPlay) {
                            // The first tap creates the player and queues an asynchronous prepare;
                            // isPlaying is set at once although sound starts only when preparation
                            // ends.
                            mediaPlayer = new MediaPlayer();
                            isPlay = true;
                            playMp3("http://api.audio.example/audio/picvoc/" + voc.getAudio());
                            isPlaying = true;
                        } else if (helper.isInternetConnected() && !isPlaying) {
                            mediaPlayer.start();
                            isPlaying = true;
                        }
                    }
                });
            } else {
                play.setVisibility(View.GONE);
            }
        }

        try {
            // The note is filled before the watcher is added, so loading an entry does not write
            // it back to the database.
            mEdNote.setText(voc.getNote());
            if (voc.getNote() != null && voc.getNote().length() > 0) {
                mEdNote.setSelection(voc.getNote().length());
            }
            mTvNote.setText(voc.getNote());
            mEdNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke updates voc and the database at once; the clear button goes
                    // through here too and stores an empty note.
                    voc.setNote(mEdNote.getText().toString());
                    model.updateNote((int) voc.getId(), mEdNote.getText().toString());
                }
            });

            // Tapping the note label toggles between viewing and editing through actionEdit.
            rlNoteLbWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionEdit();
                }
            });

            mTvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEdNote.getText().clear();
                }
            });

        } catch (NullPointerException e) {
            Log.e("nullpoint exception", e.toString());
        } catch (Exception e) {
        }
    }

    private void initSpanClickDictionary(TextView[] arrTv) {
        for (TextView tv : arrTv) {
            // Passes this activity, which implements TranslateWordListenner, so translateWord can
            // open the dictionary dialog.
            CustomSpanWordUtils.init(tv, PicVocVocDetailActivity.this);
        }
    }

    public void playMp3(String audioUrl) {
        try {

            // Completion restores the idle icon and clears isPlaying, so the next tap resumes
            // through start() instead of reloading the URL.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        play.setImageResource(R.drawable.ic_audio_off);
                        isPlaying = false;
                    } catch (Exception e) {
                    }
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once; playback begins only when the prepared listener calls
            // start().
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // resets the icon and isPlaying after an error. The released player is not
                    // started again: the next tap makes a new one.
                    mediaPlayer.release();
                    isPlay = false;
                    Log.e("play media", " play media error");
                    return false;
                }
            });


        } catch (IllegalArgumentException e) {
            // These failures are only logged, and isPlay stays true, so later taps go to the
            // resume branch.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void hideSoftKeyboard() {
        try {
            // With no focused view there is no window token, and nothing is hidden.
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

    }

    public void showSoftKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
        }

    }

    private void actionEdit() {

        // Focus on the edit box decides the direction. If it is focused, edit mode closes and the
        // read-only view copies voc's note, which the watcher has kept current; otherwise the edit
        // box, hint, clear button and done icon appear.
        if (mEdNote.isFocused()) {
            hideSoftKeyboard();
            mTvNote.setText(voc.getNote());
            mTvNote.setVisibility(View.VISIBLE);
            mEdNote.setVisibility(View.GONE);
            mTvNoteNote.setVisibility(View.GONE);
            mTvClear.setVisibility(View.GONE);
            imgSave.setImageResource(R.drawable.ic_note);
        } else {
            mTvNote.setVisibility(View.GONE);
            mEdNote.setVisibility(View.VISIBLE);
            showSoftKeyboard(mEdNote);
            mTvNoteNote.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.VISIBLE);
            mEdNote.requestFocus();
            imgSave.setImageResource(R.drawable.ic_action_done);
        }
    }

    // action bar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.picvoc_global, menu);
        // Drops two items from the shared menu that this screen does not offer.
        menu.removeItem(R.id.action_contact);
        menu.removeItem(R.id.action_site);
        menu.findItem(R.id.share).setIcon(
                new IconicsDrawable(this).icon(FontAwesome.Icon.faw_share_alt)
                        .sizeDp(25).color(Color.WHITE));
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Connects the search action view to this activity's searchable configuration from
        // SearchManager.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The menu may be built before the loader returns, while voc is still null. In that case
        // updateLikeImage shows the empty heart until onLoadFinished rebuilds the menu.
        updateLikeImage(menu.findItem(R.id.action_like));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.search) {
            // Returning true here leaves search input to the action view itself.
            return true;
        } else if (id == R.id.action_like) {
            // Before the loader delivers the entry, or when no row was found, there is nothing to
            // like.
            if (voc == null) return true;
            // The flag is flipped in memory, persisted through model, announced by a toast, and
            // then the icon is refreshed, which may start a sync.
            voc.setLike(!voc.getLike());
            model.updateLike(voc.getId(), voc.getLike());
            if (voc.getLike()) {
                helper.toast("Word is added to your favorites.");
            } else {
                helper.toast("Word is removed from your favorites.");
            }
            updateLikeImage(item);
            return true;
        } else if (id == R.id.share) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is a store link built from this app's package name.
            String appLink = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id="
                    + this.getPackageName();
            String shareSubject = "English Vocabulary - PicVoc";
            String shareBodyText = appLink;
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(intent, "Share this app"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void updateLikeImage(MenuItem item) {
        IconicsDrawable heartIcon = new IconicsDrawable(this).sizeDp(35);
        // A liked entry gets a filled heart in primary_dark; a null voc or an unliked one falls
        // through to the outline heart in primary.
        if (voc != null && voc.getLike()) {
            item.setIcon(heartIcon.icon(FontAwesome.Icon.faw_heart2)
                    .color(getResources().getColor(R.color.primary_dark)));
            if (!voc.getIsSync() && helper.isInternetConnected()) {
                // Runs on every refresh of a liked, not yet synced entry while online, including
                // each menu rebuild, sending the like value 1 for this id.
                TrungstormsixHelper.syncLike(this, voc.getId(), 1, model);
            }
        } else {
            item.setIcon(heartIcon.icon(FontAwesome.Icon.faw_heart).color(
                    getResources().getColor(R.color.primary)));
        }
    }

    /**
     * Trims a trailing line break pair such as the one Html.fromHtml leaves after a paragraph:
     * "word\n\n" has length 6 and ends in a newline, so subSequence(0, 4) returns "word".
     */
    private CharSequence handleP(Spanned dest) {
        int len = dest.length();
        if (len < 1) {
            return dest;
        }
        char lastChar = dest.charAt(len - 1);
        if (lastChar == '\n') {
            return dest.subSequence(0, len - 2);
        }
        return dest;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadInterstitialAd(){
        // Loads the Facebook popup with this activity as its listener, so the Ad callbacks below
        // drive it.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, PicVocAppConfig.KEY_FACEBOOk_POPUP);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        // As with the AdMob popup, the next ad is pushed back 20000 ms at request time.
        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 20000);
    }
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook popup is shown as soon as it loads.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click on the Facebook popup pushes the next ad back 180000 ms, three minutes.
        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 180000);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissing the Facebook popup resets the delay to 20000 ms from now, so it replaces the
        // value a click set earlier.
        helper.setLongPref("nextShowAd", System.currentTimeMillis() + 20000);
    }

    @Override
    public void translateWord(String word) {
        // Sets the volume keys to the music stream before the dictionary dialog translates the
        // tapped word.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dicDialog.translate(word);
    }
}

/*
 * Shows one vocabulary entry loaded from the local database by row id, and lets the user hear it,
 * take notes, like it and practise saying it. onCreate resolves the shared app object and DAO
 * session, then loads the word and its saved speaking tests. onCreateView inflates the layout,
 * binds the widgets, fills in the word, examples, pronunciation, note and like controls, and
 * restores the star rating from preferences. A tap on any star or on the record icon passes a
 * permission check and reaches checkSpeak, which starts the platform speech recognizer.
 * onActivityResult scores the returned phrases, stores the stars, copies the recorded audio into
 * an app file, inserts a SpeakingTest row and redraws the history. The vocabulary, the tests list,
 * the DAOs and the helper are shared by all these callbacks, so the fragment expects a "vocId"
 * argument before its view is built.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.view.SpeakingTestDeleteListener;
import com.welvotor.english.vocabulary.bypicture.view.SpeakingTestItemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PicVocVocDetailFragment extends Fragment implements TranslateWordListenner, View.OnClickListener {
	/**
	 * Inflated layout; BindView and setVoc look up their children from it, so they only work after
	 * onCreateView has inflated it.
	 */
	View rootView;
    private int vocId;
    private PicVocApp app;
    PicVocVocDao vocDao;
    private SpeakingTestDao speakingTestDao;
    DaoSession daoSession;
    /**
     * Loaded once in onCreate and changed in place by the note watcher and the like button, each
     * of which writes it back through the DAO or session.
     */
    PicVocVoc vocabulary;
	/**
	 * Taken from the list activity's static field; onCreateView builds a new one if that field was
	 * null. It supplies preferences, toasts and the connectivity check.
	 */
	TrungstormsixHelper helper;
    /**
     * Created on the first play tap and released in onDestroy.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * The list returned by vocabulary.getVoices(). New recordings are inserted at index 0 and
     * deletions remove from it, and the history view is rebuilt from it each time.
     */
    private List<SpeakingTest> tests;
	
    ImageView imgStart1;
    ImageView imgStart2;
    ImageView imgStart3;
    ImageView imgStart4;
    ImageView imgStart5;

    ImageView imgRecord;
    ImageView play;
    LinearLayout lnOldRecord;

    TextView mTvNote;

    TextView mTvClear;
    EditText mEdNote;
    TextView mTvNoteNote;
    ImageView imgSave;
    RelativeLayout rlNoteLbWrap;
    TextView sentencesLbl;
    /**
     * isPlay records that a player was created and streaming was started. isPlaying is true while
     * audio plays and is reset by the completion listener. Together they decide whether a tap
     * creates a new player or restarts the existing one.
     */
    Boolean isPlay = false;
    Boolean isPlaying = false;
    int size = 1;

    /**
     * Request code for the recognizer activity, checked in onActivityResult. The permission
     * request uses its own code, 1001.
     */
    protected static final int RESULT_SPEECH = 1;

    /**
     * The five star views in order. It is filled in onCreateView after BindView, and setStars
     * indexes into it, so setStars must not run before then.
     */
    List<ImageView> imgs;
    /**
     * Must run after rootView is inflated. All five stars and the record icon share this
     * fragment's onClick, so tapping any of them opens the permission and speech flow rather than
     * setting a rating directly.
     */
    public void BindView(){
        imgStart1 = (ImageView)rootView.findViewById(R.id.imgStart1);
        imgStart2 = (ImageView)rootView.findViewById(R.id.imgStart2);
        imgStart3 = (ImageView)rootView.findViewById(R.id.imgStart3);
        imgStart4 = (ImageView)rootView.findViewById(R.id.imgStart4);
        imgStart5 = (ImageView)rootView.findViewById(R.id.imgStart5);
        imgRecord = (ImageView)rootView.findViewById(R.id.imgRecord);

        mTvNote = (TextView)rootView.findViewById(R.id.tvNote);
        mTvClear = (TextView)rootView.findViewById(R.id.tvClear);
        mTvNoteNote = (TextView)rootView.findViewById(R.id.noteNote);
        mEdNote = (EditText)rootView.findViewById(R.id.edNote);
        imgSave = (ImageView) rootView.findViewById(R.id.imgSave);

        rlNoteLbWrap = (RelativeLayout)rootView.findViewById(R.id.noteLbWrap);

        lnOldRecord = (LinearLayout)rootView.findViewById(R.id.lnOldRecord);

        imgStart1.setOnClickListener(this);
        imgStart2.setOnClickListener(this);
        imgStart3.setOnClickListener(this);
        imgStart4.setOnClickListener(this);
        imgStart5.setOnClickListener(this);
        imgRecord.setOnClickListener(this);
    }

	/**
	 * Puts the id into the arguments bundle under "vocId", the key onCreate reads back; arguments
	 * survive when the fragment is recreated.
	 */
	public static PicVocVocDetailFragment newInstance(int vocId) {
        PicVocVocDetailFragment vocFragment = new PicVocVocDetailFragment();
        Bundle args = new Bundle();
        args.putInt("vocId", vocId);
        vocFragment.setArguments(args);
        return vocFragment;
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.helper = PicVocListVocabulariesActivity.helper;
        // Reuses the global app object when present. Otherwise it creates and initialises one and
        // publishes it, so later fragments share the same DAO session.
        if (PicVocAppConfig.myApp != null){
            this.app = PicVocAppConfig.myApp;
        }else {
            this.app = new PicVocApp(getActivity().getApplication());
            this.app.onCreate();
            PicVocAppConfig.myApp = this.app;
        }
        this.daoSession = app.getDaoSession();
        this.vocDao = daoSession.getPicVocVocDao();
        this.speakingTestDao = daoSession.getSpeakingTestDao();
        // Clears the session's cached entities, so the load below reads the row from the database
        // instead of returning a cached object.
        daoSession.clear();
        if (getArguments() != null) {
            this.vocId = getArguments().getInt("vocId");
            vocabulary = vocDao.loadByRowId(this.vocId);
            tests = vocabulary.getVoices();
        }
    }
    /**
     * Rebuilds the whole history container from tests: it removes every row, then adds one item
     * view per test in list order, so the newest recording, inserted at index 0, appears on top.
     * Each delete callback removes the row from the database and the list, then calls this method
     * again to redraw.
     */
    private void _addRecordHistory(){
        lnOldRecord.removeAllViews();
        for (final SpeakingTest test: tests) {
            Log.v("test", test.getText() );
            SpeakingTestItemView oldRecord = new SpeakingTestItemView(getContext());
            oldRecord.setTest(test);
            oldRecord.setListener(new SpeakingTestDeleteListener() {
                @Override
                public void callback(String message) {
                    speakingTestDao.delete(test);
                    daoSession.clear();
                    tests.remove(test);
                    _addRecordHistory();
                }
            });
            lnOldRecord.addView(oldRecord);
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate copies the list activity's static helper, which may be null; in that case a
        // helper is built from the host activity.
        if (helper == null)
            helper = new TrungstormsixHelper(getActivity());
        rootView = inflater.inflate(R.layout.picvoc_fragment_voc_detail, container, false);
        BindView();
        // tests is null only when no arguments were given, and then the history stays empty.
        if (tests != null ){
            Log.v("test", "test size: " + tests.size() );
            _addRecordHistory();
        }
        rootView.findViewById(R.id.learnVoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PicVocLearnVocabularyActivity.class);
                i.putExtra("id", vocabulary.getId());
                startActivity(i);
            }
        });
		ImageView mainImage = (ImageView) rootView.findViewById(R.id.mainImage);
		app.loadImageToView(mainImage, vocabulary.getImage(), isAdded());
        sentencesLbl = (TextView) rootView.findViewById(R.id.sentencesLbl);
        TextView sentences = (TextView)rootView.findViewById(R.id.examples);
        // Examples are rendered as HTML. When they are null, empty or only whitespace, both the
        // label and the text are hidden.
        if (vocabulary.getEn_us_ex() != null && !vocabulary.getEn_us_ex().trim().equals("")) {
            sentences.setText(Html.fromHtml(vocabulary.getEn_us_ex()));
        }else {
            sentencesLbl.setVisibility(View.GONE);
            sentences.setVisibility(View.GONE);
        }
        setVoc();
        initViewForDictionary(rootView);
        // Makes the words in the examples tappable; taps come back through translateWord.
        initSpanClickDictionary(new TextView[]{sentences});
        imgs = Arrays.asList(imgStart1, imgStart2, imgStart3, imgStart4, imgStart5);
        // The stored rating is -1 when the word was never tested. The check lifts -1 to 0, so all
        // stars are off, and lifts 0 to 1, so a recognised attempt that scored nothing still shows
        // one star.
        int stars = helper.getIntPref(vocabulary.getId() + "_stars", -1);
        if (stars <= 0) stars ++;
		setStars(stars);
		return rootView;		
    }

	/**
	 * Caps the value at 5, turns off the stars from that index to 4, then turns on indices 0 up to
	 * the value minus one. For example, 3 leaves stars 3 and 4 off and stars 0 to 2 on. Callers
	 * pass values already lifted to 0 or more.
	 */
	public void setStars(int stars){
        stars = Math.min(stars, 5);
        for (int i =stars; i< 5; i++){
            imgs.get(i).setImageResource(R.drawable.ic_favorate_off);
        }
        for (int i =0; i< stars; i++){
            imgs.get(i).setImageResource(R.drawable.ic_favorate_on);
        }
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            checkSpeak();
        }else {
            helper.toast("We need permissions to record and save your speaking voice!");
        }
    }

    /**
     * Starts the recognizer with a prompt that names the word. The two string extras ask the
     * recognizer to return the recorded audio as AMR, which onActivityResult reads through
     * data.getData(). Here they are added when either permission is granted, while the onClick
     * path checks for both. On a device with no recognizer activity, the catch shows a toast
     * instead.
     */
    public void checkSpeak() {
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en-US");
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try to say: " + vocabulary.getEn_us() + "!");
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ||
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            i.putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR");
            i.putExtra("android.speech.extra.GET_AUDIO", true);
        }
        try {
            startActivityForResult(i, RESULT_SPEECH);
        } catch (ActivityNotFoundException a) {
            helper.toast("Ops! Your device doesn't support Speech to Text");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this fragment's own request, with data attached, is
        // handled.
        if (requestCode == RESULT_SPEECH&& Activity.RESULT_OK == resultCode && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            float bestScore = 0f;
            int misses = 0;
            String bestText = "";
            // Keep the best-matching result; a perfect match found after misses is penalised
            for (String t: results) {
                Float score = TrungstormsixHelper.compareString(vocabulary.getEn_us(), t);
                bestScore = Math.max(bestScore, score);
                // An equal score also passes this test, so of several phrases that tie for the
                // best score, the later one becomes bestText.
                if (bestScore == score) bestText = t;
                // 100 is the score for an exact match. Trace: with results "aple" then "apple",
                // the first scores below 100 and counts one miss; the second scores 100, becomes
                // bestText and drops to 90 before the loop stops.
                if (bestScore == 100) {
                    bestScore = bestScore - (misses * 10);
                    break;
                }else {
                    misses += 1;
                    // Without an exact match, at most four results are examined.
                    if (misses > 3) break;
                }
            }
            // Twenty points make one star, rounded half up. For example, 90 gives 4.5, which
            // rounds to 5; 85 gives 4.25, which rounds to 4; 0 gives 0.
            int stars = Math.round(bestScore/20);
            helper.setIntPref(vocabulary.getId() + "_stars", Math.round(stars));
            // Reads the value back and applies the same lift as onCreateView, so the stars shown
            // now match those shown when the view is rebuilt.
            int savedStars = helper.getIntPref(vocabulary.getId() + "_stars", -1);
            if (savedStars <= 0) savedStars ++;
            setStars(savedStars);
            // Audio is saved under the same either-permission condition that made checkSpeak ask
            // the recognizer for it.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ||
                    (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                Uri audioUri = data.getData();
                ContentResolver contentResolver = getActivity().getContentResolver();
                Calendar calendar = Calendar.getInstance();
                Date dateNow = calendar.getTime();
                // The name joins the vocabulary id, the current time in milliseconds and a fixed
                // suffix; id 12 gives "12_", then the millisecond count, then "_rec.mp3".
                final String filename = vocabulary.getId() + "_" + dateNow.getTime() + "_rec.mp3";
                FileOutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    inputStream = contentResolver.openInputStream(audioUri);
                    File recordFile = new File(TrungstormsixHelper.getFileDir(getActivity()) + "/" + filename);
                    // An existing file with the same name ends the method without copying or
                    // inserting a second test row.
                    if (recordFile.exists()) {
                        inputStream.close();
                        return;
                    }
                    outputStream = new FileOutputStream(recordFile);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[4096];
                    int n;
                    try {
                        while ((n = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, n);
                        }
                        outputStream.flush();

                        // The test row is built only after the whole copy and flush succeed; an
                        // IOException during the copy skips the insert.
                        SpeakingTest speakingTest = new SpeakingTest();
                        speakingTest.setFile_name(filename);
                        speakingTest.setStars(stars);
                        speakingTest.setRead(bestText);
                        // results.toString() stores every candidate phrase in list form, for example
                        // "[apple, a pull]", while setRead keeps only the best one.
                        speakingTest.setText(results.toString());
                        speakingTest.setVocabulary_id(vocabulary.getId());
                        speakingTest.setCreated(dateNow);
                        speakingTestDao.insert(speakingTest);
                        // Inserting at index 0 keeps the newest recording first in the redrawn
                        // history.
                        tests.add(0, speakingTest);
                        _addRecordHistory();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                            // Both streams are closed whether or not the copy succeeded.
                            if (outputStream != null) outputStream.close();
                            inputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void initViewForDictionary(View view) {
        // The translate button sends the headword, not the examples, to translateWord.
        view.findViewById(R.id.btGoogleTranslate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    translateWord(vocabulary.getEn_us());
                }
        });
    }
    /**
     * Registers each TextView with the span utility, with this fragment as the listener that
     * receives tapped words.
     */
    private void initSpanClickDictionary(TextView[] tvs) {
        for (TextView tv : tvs) {
            CustomSpanWordUtils.init(tv, PicVocVocDetailFragment.this);
        }
    }
    /**
     * Fills in the headword, the meaning with its first letter upper-cased, the pronunciation row,
     * the note editor and the like button. Word and meaning are rendered as HTML and made
     * tappable.
     */
    private void setVoc(){
    	TextView tvEn_us = (TextView) rootView.findViewById(R.id.voc_en);
		tvEn_us.setText(Html.fromHtml(vocabulary.getEn_us()));
    	TextView tvMean = (TextView) rootView.findViewById(R.id.mean);
		tvMean.setText(Html.fromHtml(CommonHelper.firstUpperCase(vocabulary.getEn_us_mean())));
        initSpanClickDictionary(new TextView[]{tvEn_us, tvMean});


        RelativeLayout rlPro = (RelativeLayout) rootView.findViewById(R.id.row1);
    	String pronunciationText = "";
    	if (vocabulary.getEn_us_pr() != null) {
            // Builds HTML for the pronunciation row. For example, a pronunciation P and the type
            // "noun" give "<big><b>P</b></big><small>(noun)</small> ".
            if (vocabulary.getEn_us_type() != null && !vocabulary.getEn_us_type().trim().equals(""))
                pronunciationText += "<big><b>" + vocabulary.getEn_us_pr() + "</b></big>";
            else
                pronunciationText += "<big><b>" + vocabulary.getEn_us_pr() + "</b></big>";
        }
    	if (vocabulary.getEn_us_type() != null && !vocabulary.getEn_us_type().trim().equals("")){
            pronunciationText += "<small>(" + vocabulary.getEn_us_type() + ")</small> ";
    	}
    	// The row is shown only when a pronunciation or a type was present.
    	if (!pronunciationText.isEmpty()){
    		rlPro.setVisibility(View.VISIBLE);
	    	TextView tvProEn = (TextView) rootView.findViewById(R.id.type);
	    	tvProEn.setText(Html.fromHtml(pronunciationText));
            play = (ImageView) rootView.findViewById(R.id.playAudio);
            // The play button is wired only when the entry names an audio file, and is hidden
            // otherwise.
            if (vocabulary.getEn_us_audio() != null){
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Audio is streamed from the network, so a tap without a connection only
                        // shows a toast.
                        if (! helper.isInternetConnected()){
                            Toast.makeText(getActivity(), "Please connect to internet to listen!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ((ImageView) v).setImageResource(R.drawable.ic_audio_playing);

                        // The first tap creates a player and streams the file, built from a fixed
                        // base address plus the entry's audio file name. Later taps restart the
                        // existing player, but only while it is not already playing.
                        if (!isPlay){
                            mediaPlayer = new MediaPlayer();
                            isPlay = true;
                            playMp3("http://api.sample-vocab.example/audio/picvoc/" + vocabulary.getEn_us_audio());
                            isPlaying = true;
                        }
                        else if (helper.isInternetConnected() && !isPlaying){
                            mediaPlayer.start();
                            isPlaying = true;
                        }
                    }
                });
            }else {
                play.setVisibility(View.GONE);
            }
    	}
    	// Wraps the note and like setup; a NullPointerException is logged and any other exception
    	// is ignored, so the rest of the view still shows.
    	try{
            mEdNote.setText(vocabulary.getNote());
            // Puts the cursor at the end of an existing note.
            if (vocabulary.getNote() != null && vocabulary.getNote().length() > 0 )
                mEdNote.setSelection(vocabulary.getNote().length());
            mTvNote.setText(vocabulary.getNote());

            // Every edit saves the note at once through vocDao.update, so clearing the field with
            // the clear button also saves an empty note.
            mEdNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    vocabulary.setNote(mEdNote.getText().toString());
                    vocDao.update(vocabulary);
                }
            });
            // Tapping the note label switches between display and edit modes in actionEdit.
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

    	final ImageView imgHeart = (ImageView) rootView.findViewById(R.id.like);
		setImage(imgHeart, (vocabulary.getLike() == 1));
		imgHeart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Toggles between 0 and 1: (0+1)%2 is 1 and (1+1)%2 is 0. The change is marked
                // unsynced and saved locally before any network call.
                vocabulary.setLike((vocabulary.getLike() + 1) %2);
                vocabulary.setSync(0);
                daoSession.update(vocabulary);
				setImage((ImageView) v, vocabulary.getLike() == 1);
				// sync was just set to 0, so only connectivity decides whether the like is posted.
				if (vocabulary.getSync()== 0 && helper.isInternetConnected()){
					// Posts the type "_like", the vocabulary id and the new like value as form
					// fields.
					Ion.with(getContext())
					.load("http://sample-vocab.example/apipicvoc")
					.setBodyParameter("type", "_like")
					.setBodyParameter("id", vocabulary.getId().toString())
					.setBodyParameter("like",Integer.toString(vocabulary.getLike()))
					.asString()
					.withResponse()
					.setCallback(new FutureCallback<Response<String>>() {
					    @Override
					    public void onCompleted(Exception e, Response<String> result) {
							// Only a 200 response is parsed. Its "liked" count becomes numb_vote
							// and sync is set to 1 and saved; on failure the entry stays at sync
							// 0. A count of 5 shows "You and 4 others liked this vocabulary!", and
							// counts of 2 or less show no toast.
							if (result != null && result.getHeaders().code() == 200){
								String re = result.getResult();
                                try {
                                    JSONObject json = new JSONObject(re);
                                    int liked = json.getInt("liked");
                                    vocabulary.setSync(1);
                                    vocabulary.setNumb_vote(liked);
                                    if (liked > 2)
                                        helper.toast("You and " + (liked - 1) + " others liked this vocabulary!");
                                    daoSession.update(vocabulary);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
							}
					    }
					});						
				}
			}
		});
    	}catch (NullPointerException e){
    		Log.e("nullpoint exception", e.toString());
    	}catch (Exception e){
        }
    }
    /**
     * Draws a 35dp heart: the filled icon in the primary colour when liked, the outline in the
     * dark primary colour otherwise.
     */
    private void setImage(ImageView imgHeart, boolean liked){
        @SuppressWarnings("deprecation")
		IconicsDrawable heartIcon = new IconicsDrawable(getActivity()).sizeDp(35);
        if (liked)
			imgHeart.setImageDrawable(heartIcon.icon(FontAwesome.Icon.faw_heart2).color(getResources().getColor(R.color.primary)));
        else
			imgHeart.setImageDrawable(heartIcon.icon(FontAwesome.Icon.faw_heart).color(getResources().getColor(R.color.primary_dark)));
    }
	private CharSequence handleP(final Spanned spanned) {
		CharSequence subSequence = spanned;
		final int length = spanned.length();
		if (length >= 1 && spanned.charAt(length - 1) == '\n') {
			subSequence = spanned.subSequence(0, length - 2);
		}
		return subSequence;
	}
    /**
     * Sets the listeners and the data source, then prepares the player asynchronously; the
     * prepared listener starts playback. Completion restores the play icon and clears isPlaying.
     * The error listener releases the player and returns false, so the platform also calls the
     * completion listener. Exceptions from setup are only logged, and isPlay stays true.
     */
    public void playMp3(String audioUrl) {
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        play.setImageResource(R.drawable.ic_audio_off);
                        isPlaying = false;
                    }catch (Exception e){}
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync(); // might take long! (for buffering, etc)
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer.release();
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

    /**
     * Releases the player if one was created. Any exception is caught so that super.onDestroy
     * always runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (Exception e){

        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard using the window token of the view that has focus; it does nothing when
     * no view has focus, and errors are ignored.
     */
    public void hideSoftKeyboard() {
        try {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests focus first so the input method has a target, then shows the keyboard.
     */
    public void showSoftKeyboard(View view) {
        try {
            InputMethodManager inputMgr = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            view.requestFocus();
            inputMgr.showSoftInput(view, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Whether the editor has focus decides the mode. When focused, it leaves edit mode: it hides
     * the keyboard, copies the saved note into the text view, swaps visibility and restores the
     * note icon. Otherwise it shows the editor, the hint and the clear control and sets the done
     * icon.
     */
    private void actionEdit() {
        if (mEdNote.isFocused()) {
            hideSoftKeyboard();
            mTvNote.setText(vocabulary.getNote());
            mTvNote.setVisibility(View.VISIBLE);
            mEdNote.setVisibility(View.GONE);
            mTvNoteNote.setVisibility(View.GONE);
            mTvClear.setVisibility(View.GONE);
            imgSave.setImageResource(R.drawable.ic_note);
        }else {
            mTvNote.setVisibility(View.GONE);
            mEdNote.setVisibility(View.VISIBLE);
            showSoftKeyboard(mEdNote);
            mTvNoteNote.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.VISIBLE);
            mEdNote.requestFocus();
            imgSave.setImageResource(R.drawable.ic_action_done);
        }
    }

    @Override
    public void translateWord(String word) {
        ((PicVocListVocabulariesActivity) getActivity()).translateWord(word);
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            checkSpeak();
        }else {
            new AlertDialog.Builder(getContext(),AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("Permissions request!")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("We need permissions to record and save your speaking voice.\n" +
                        "Please accept!")
                .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    }
                }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.toast("We need permissions to record and save your speaking voice!");
                        checkSpeak();
                    }
                }).show();
        }
    }
}

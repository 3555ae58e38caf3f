/*
 * Runs a picture quiz for one category. changeQuestion asks the datasource for test vocabularies,
 * shows the first one's image, prepares its audio, and offers all returned vocabularies as
 * shuffled radio answers. The right pick marks it tested, reveals its meaning, the next arrow and
 * audio, while a wrong pick raises total and disables that button. correct and total persist
 * across questions until resetAll; when nothing is returned a dialog reports the score and offers
 * a reset. Interstitial ads load by chance at launch and every third question and show as soon as
 * they load.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PicVocTestActivity extends PicVocBaseActivity implements
		TranslateWordListenner {
	/**
	 * Opened in onCreate and closed in onDestroy; question lists and tested flags come from it.
	 */
	public PicVocDataSource datasource;

	PicVocApp app;
	ImageView next;
	ImageView play;
	TextView cresult;
	RelativeLayout wpmean;
	/**
	 * total counts attempts, one per question shown plus one per wrong tap; correct counts right
	 * answers.
	 */
	int total;
	int correct;
	TrungstormsixHelper helper;
	/**
	 * Gates nextQuestion; it becomes true only after the right answer and false again in
	 * changeQuestion.
	 */
	Boolean isAnswered = false;
	Boolean isPlaying = false;
	MediaPlayer mediaPlayer;
	int catId;
	ImageView mainImage;
	RadioGroup answerGroup;
	TextView mean;
	DictionaryDialogGlobe dicDialog;
	private Toolbar toolbar;
	private ActionBar ab;

	private void onConfigActionBar() {
		ab = getSupportActionBar();
		ab.setTitle("Test Your Vocabularies");
		ab.setLogo(R.mipmap.ic_launcher);
	}

	// quang cao

	private InterstitialAd interstitial;
	protected AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		helper = new TrungstormsixHelper(this);
		if (PicVocAppConfig.myApp != null) {
			app = PicVocAppConfig.myApp;
		} else {
			app = new PicVocApp(this.getApplication());
			app.onCreate();
			PicVocAppConfig.myApp = app;
		}

		// One request built here is reused by every interstitial load in this screen; devices
		// registered with addTestDevice receive test ads.
		adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF").build();
		// interstitial is created only when helper.isShowAd() is true; its listener shows the ad
		// once loaded.
		if (helper.isShowAd()) {
			interstitial = new InterstitialAd(PicVocTestActivity.this);
			interstitial.setAdUnitId(PicVocAppConfig.KEY_ADMOD_POPUP);
			interstitial.setAdListener(iniAdListener);
		}

		// ads percental
		int adrate = helper.getIntPref("adrate_percental",
				PicVocAppConfig.adratePercental);
		// A number from 0 to 99, used after the layout is ready to decide the launch ad.
		int random = new Random().nextInt(100);

		try {
			// Window features must be requested before content is set, which is why this runs
			// ahead of super.onCreate and setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
		}

		try {
			// createDatabase runs before open, and any failure is ignored; onDestroy closes it.
			datasource = new PicVocDataSource(this);
			datasource.createDatabase();
			datasource.open();
		} catch (Exception e) {
		}
		helper = new TrungstormsixHelper(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.picvoc_activity_test);
		mainImage = (ImageView) findViewById(R.id.mainTestImage);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		onConfigActionBar();

		catId = getIntent().getIntExtra("catId", 0);
		mean = (TextView) findViewById(R.id.qmean);
		wpmean = (RelativeLayout) findViewById(R.id.wpmean);
		play = (ImageView) findViewById(R.id.play);
		next = (ImageView) findViewById(R.id.next);
		cresult = (TextView) findViewById(R.id.cresult);
		cresult.setVisibility(View.GONE);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception ex) {
		}
		// Builds the first question as soon as the views are found.
		changeQuestion();

		// Loads for the 8 values adrate-7 to adrate, e.g. adrate 50 gives random 43 to 50, 8
		// chances in 100; "lastclickad" is then stored as 40 seconds from now.
		if (helper.isShowPopup() && random > adrate - 8 && random <= adrate) {
			try {
				interstitial.loadAd(adRequest);
				helper.setLongPref("lastclickad",
						System.currentTimeMillis() + 40000);
			} catch (Exception ex) {
			}
		}

		initDictionaryDialog();
	}

	/**
	 * Passes each TextView to CustomSpanWordUtils.init together with this activity, which
	 * implements TranslateWordListenner and forwards words to dicDialog.
	 */
	private void initSpanClickDictionary(TextView[] arrayTV) {
		for (TextView tv : arrayTV) {
			CustomSpanWordUtils.init(tv, this);
		}
	}

	private void initDictionaryDialog() {
		dicDialog = new DictionaryDialogGlobe(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player and the database are released when the screen is destroyed.
		mediaPlayer.release();
		datasource.close();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.picvoc_main, menu);
		// The shared menu loses its search entry here, and the buy entry is removed when
		// PicVocAppConfig.isPro is set.
		menu.removeItem(R.id.search);
		menu.findItem(R.id.share).setIcon(
				new IconicsDrawable(this)
						.icon(FontAwesome.Icon.faw_share_alt).sizeDp(25)
						.color(Color.WHITE));
		if (PicVocAppConfig.isPro) {
			menu.removeItem(R.id.buyPro);
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The share text points to the store page of this app's own package name.
			String shareBody = "This is a "
					+ " wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id="
					+ getPackageName();
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"English Vocabulary - PicVoc");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(intent, "Share this app"));
			return true;
		case R.id.buyPro:
			helper.gotoApp("com.example.photodicpro");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	public void nextQuestion(View v) {
		// Moving on is allowed only after the right answer, which sets isAnswered.
		if (isAnswered) {

			changeQuestion();

		} else {
			// The current question and its buttons stay as they are.
			helper.toast("Please choose your answer first!");
		}
	}

	public void changeQuestion() {
		// Resets per-question state and hides meaning, audio, result and next controls; old radio
		// buttons are removed so answers never pile up.
		isAnswered = false;
		wpmean.setVisibility(View.GONE);
		play.setVisibility(View.GONE);
		cresult.setVisibility(View.GONE);
		next.setVisibility(View.GONE);
		answerGroup = (RadioGroup) findViewById(R.id.answers);
		answerGroup.removeAllViews();
		ArrayList<Voc> vocs = datasource.getTestVocsByCat(catId);

		RelativeLayout resetall = (RelativeLayout) findViewById(R.id.resetAll);

		// Nothing left to test: the image is hidden, the reset area shown, and the score line
		// added only if at least one question was shown; OK closes the screen and Reset All calls
		// resetAll.
		if (vocs.size() == 0) {

			resetall.setVisibility(View.VISIBLE);
			mainImage.setVisibility(View.GONE);
			// alert dialog
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Test Completed!");
			String mess = "";
			if (total > 0) {
				mess = "Your score is:" + correct + "/" + total + "\n";
			}
			b.setMessage(mess
					+ "You completed all vocabularies test of this topic.\n Please learn and test other topic.");
			b.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});

			b.setNegativeButton("Reset All!", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					resetAll();
				}
			});
			b.create().show();
			return;

		} else {
			resetall.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);

			// Every third question (total 0, 3, 6 before this one is counted), when online, an ad
			// loads if random < pref - 15; e.g. pref 50 gives random 0 to 34, 35 chances in 100.
			if (helper.isInternetConnected() && helper.isShowPopup()
					&& (total % 3 == 0)) {
				int adrate = helper.getIntPref("adrate_percental",
						PicVocAppConfig.adratePercental) - 5;
				int random = new Random().nextInt(100);

				if (random < adrate - 10) {
					try {
						interstitial.loadAd(adRequest);
						helper.setLongPref("lastclickad",
								System.currentTimeMillis() + 30000);
					} catch (Exception ex) {
					}
				}
			}
		}

		// response with quiz

		if (vocs.size() > 0) {
			// The right answer is taken while it is still first in the list; the later shuffle
			// mixes it among the other choices.
			final Voc right = vocs.get(0);

			setTestImage(right.getImage());
			// playMp3 only prepares this audio; it starts once the right answer is picked.
			String link = "http://api.vocabulary-app.example/audio/picvoc/"
					+ right.getAudio();
			playMp3(link);

			// The question counts as an attempt as soon as it is shown, e.g. three questions each
			// answered right first time read 3/3.
			total++;
			TextView result = (TextView) findViewById(R.id.result);
			result.setText("Your result is: " + correct + "/" + total);

			Collections.shuffle(vocs, new Random(System.nanoTime()));

			for (final Voc answer : vocs) {

				RadioButton answerButton = new RadioButton(this);
				answerButton.setText(Html.fromHtml(answer.getEn()));

				answerButton.setOnClickListener(new OnClickListener() {
					@SuppressWarnings("deprecation")
					public void onClick(View view) {
						RadioButton tapped = (RadioButton) view;
						// Right answer: it is recorded as tested with flag 1, then every button is
						// disabled so correct can rise only once per question.
						if (answer.getId() == right.getId()) {
							datasource.updateTested(right.getId(), 1);
							next.setVisibility(View.VISIBLE);
							correct++;
							tapped.setTextColor(Color.GREEN);
							mean.setText(Html.fromHtml(right.getMean()));

							initSpanClickDictionary(new TextView[] { mean });

							for (int i = 0; i < answerGroup.getChildCount(); i++) {
								((RadioButton) answerGroup.getChildAt(i))
										.setEnabled(false);
							}
							isAnswered = true;

							// Audio controls appear only when online, matching playMp3, which
							// skips preparing offline; a failing start is ignored.
							if (helper.isInternetConnected()) {
								play.setVisibility(View.VISIBLE);
								play.setImageResource(R.drawable.ic_audio_playing);

								try {
									mediaPlayer.start();

								} catch (Exception ex) {

								}
							}

							wpmean.setVisibility(View.VISIBLE);

							cresult.setVisibility(View.VISIBLE);
							cresult.setText("Perfect ^^");
							cresult.setTextColor(0xff799936);

						} else {
							// Each wrong tap is one more attempt: one wrong tap then the right one
							// adds 1 to correct and 2 to total for that question.
							total++;

							tapped.setTextColor(Color.RED);
							cresult.setVisibility(View.VISIBLE);
							cresult.setText("Wrong!!!");
							cresult.setTextColor(Color.RED);

						}
						TextView result = (TextView) findViewById(R.id.result);
						result.setText("Your result is: " + correct + "/"
								+ total);
						// The tapped button stops responding, so each wrong choice is counted
						// once.
						view.setClickable(false);

					}
				});
				answerGroup.addView(answerButton);
			}
		}
	}

	/**
	 * Zeroes the score, calls updateTested(0, 0) and rebuilds the question; if the datasource
	 * still returns nothing, the completed dialog appears again.
	 */
	public void resetAll() {
		total = 0;
		correct = 0;
		datasource.updateTested(0, 0);

		changeQuestion();
	}

	/**
	 * View variant for a click handler; it also hides the tapped view after resetting.
	 */
	public void resetAll(View view) {
		resetAll();
		view.setVisibility(View.GONE);
	}

	/**
	 * Restarts the current audio unless it is already playing; if start throws, the tapped control
	 * is hidden.
	 */
	public void playCorrect(View v) {

		play.setImageResource(R.drawable.ic_audio_playing);
		try {
			if (!mediaPlayer.isPlaying())
				mediaPlayer.start();

		} catch (IllegalStateException ex) {
			v.setVisibility(View.GONE);
		} catch (Exception ex) {
			v.setVisibility(View.GONE);
		}
	}

	private void setTestImage(String img) {
		app.loadImageToView(mainImage, img, true);
	}

	/**
	 * Offline it returns without touching the player; otherwise reset brings the player back to
	 * idle so a new source can be set, prepareAsync loads it in the background, and exceptions
	 * here are only printed.
	 */
	public void playMp3(String url) {
		if (!helper.isInternetConnected())
			return;
		try {
			mediaPlayer.reset();

			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					try {
						// When playback ends the icon switches back to the off image.
						play.setImageResource(R.drawable.ic_audio_off);
						isPlaying = false;
					} catch (Exception ex) {

					}

				}
			});

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);

			mediaPlayer.prepareAsync();

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Back to idle, so the next question's playMp3 can load its audio.
					mp.reset();
					Log.e("play media", " play media error");

					// Returning false lets MediaPlayer call the completion listener too, so the
					// icon also returns to off after an error.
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

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void translateWord(String word) {
		dicDialog.translate(word);
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // The banner is loaded again on each resume through the app's static helper.
		 PicVocApp._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOD_BANNER);
	}

	public void onPause() {
		super.onPause();

	}

	/**
	 * Shows the interstitial as soon as it loads, so a load started in onCreate or changeQuestion
	 * appears over the quiz.
	 */
	private PicVocBaseActivity.MyAdListener iniAdListener = new PicVocBaseActivity.MyAdListener() {
		@Override
		public void onAdLoaded() {
			interstitial.show();
			super.onAdLoaded();
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}
	};
}

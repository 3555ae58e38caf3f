/*
 * Shows one category's vocabulary items in a swipeable pager with a one-based counter, previous
 * and next buttons, a timed autoplay, a settings screen and a Facebook link share. The category id
 * travels in the argument bundle; onCreate loads the items and the saved position, then
 * onCreateView builds the pager and wires the buttons. The shared position field is moved by
 * swipes, the buttons and a Runnable that reposts itself on a Handler until removed. Each page
 * change may also load an AdMob or Facebook interstitial, chosen by preference flags and two
 * random draws, and the ad listeners write a "lastclickad" time preference after showing or
 * closing an ad.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.adapter.VocsPagerAdapter;
import com.welvotor.english.vocabulary.bypicture.animation.ZoomOutPageTransformer;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements the Facebook InterstitialAdListener so that the Facebook interstitials created in
 * loadInterstitialAd report back to this fragment's onAdLoaded and onInterstitialDismissed.
 */
public class PicVocVocPagerFragment extends Fragment implements InterstitialAdListener {

	FragmentActivity activity;
	private ViewPager viewPager;
	private VocsPagerAdapter mAdapter;
	private com.facebook.ads.InterstitialAd interstitialAd;
	CommonHelper commonHelper;

	private Handler mHandler;

	/**
	 * Stores the category id under "catId", which onCreate reads back; catId must not be null,
	 * since it is unboxed for putLong.
	 */
	public static PicVocVocPagerFragment newInstance(Long catId) {
		PicVocVocPagerFragment myFragment = new PicVocVocPagerFragment();

		Bundle args = new Bundle();
		args.putLong("catId", catId);
		myFragment.setArguments(args);

		return myFragment;
	}

	private Long catId;
	PicVocDataSource datasource;
	ArrayList<Voc> vocs;
	/**
	 * Index of the visible item, shared by the page listener, the buttons, the autoplay task and
	 * the share and config actions.
	 */
	int position;

	/**
	 * Item count, read from vocs in onCreate and again in _resetPager; nextVoc wraps with it.
	 */
	int size = 1;
	Boolean isPlaying = false;

	/**
	 * Milliseconds between leaving the app through an AdMob ad and closing it, beyond which
	 * MyAdListener.onAdClosed picks the longer delay.
	 */
	public static final Long TIME_AD = 4000l;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.activity = (FragmentActivity) getActivity();
		helper = PicVocListVocabulariesActivity.helper;

		if (getArguments() != null) {
			catId = getArguments().getLong("catId");
		}

		datasource = PicVocListVocabulariesActivity.datasource;
		if (datasource == null) {
			try {
				datasource = new PicVocDataSource(this.getActivity());
				datasource.createDatabase();
				datasource.open();
			} catch (Exception e) {

			}
		}
		// Items passed through setVars before onCreate are kept; only a missing or empty list is
		// loaded from the data source.
		if (vocs == null || vocs.size() == 0)
			vocs = datasource.getAllVocsByCat(catId);
		// The saved position for this category replaces any position set through setVars; the
		// config button writes this preference before leaving.
		position = helper.getIntPref("voc_pos_" + catId);

		size = vocs.size();
		mHandler = new Handler();
		commonHelper = new CommonHelper(getActivity());
	}

	public void setVars(ArrayList<Voc> vocs, int position) {
		this.vocs = vocs;
		this.position = position;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A data source this fragment opened itself (the screen had none) is closed with it.
		if (datasource != PicVocListVocabulariesActivity.datasource)
			datasource.close();
	}

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.picvoc_fragment_view_voc,
				container, false);
		TextView current = (TextView) rootView.findViewById(R.id.current);
		// One-based: position 0 of 12 items shows "1/12".
		current.setText((position + 1) + "/" + size);

		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		mAdapter = new VocsPagerAdapter(activity.getSupportFragmentManager(),
				vocs);
		mAdapter.saveState();
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(position);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// The helper taken from the list screen in onCreate is replaced here, so later preference
		// reads through helper use this new instance.
		helper = new TrungstormsixHelper(this.getActivity());
		helper.setIntPref("currentPage", position);

		// An ad is attempted once when the view is built and again on every page selection.
		loadAds();

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						TextView current = (TextView) rootView
								.findViewById(R.id.current);
						current.setText((position + 1) + "/" + size);
						(PicVocVocPagerFragment.this).position = position;
						loadAds();
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

		sentencesLbl = (TextView) rootView.findViewById(R.id.sentencesLbl);

		// set click listener
		View next = rootView.findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextVoc();

			}
		});

		View prev = rootView.findViewById(R.id.prev);
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				prevVoc();

			}
		});
		// set play
		View play = rootView.findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				try {
					// The preference is in seconds, 20 when unset, so the default interval is
					// 20000 ms; if the read throws, the previous interval stays.
					int waitingTime = PicVocListVocabulariesActivity.helper
							.getIntPref("waiting_time", 20);
					mInterval = waitingTime * 1000;
				} catch (Exception e) {
				}

				ImageView v = (ImageView) view;
				if (isPlaying == false) {
					isPlaying = true;
					v.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_pause));
					// step back so the first tick lands on the current item
					position -= 1;
					startRepeatingTask();

				} else {

					v.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_play));
					stopRepeatingTask();
					isPlaying = false;
				}

			}

		});

		// set config
		View config = rootView.findViewById(R.id.config);
		config.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving the position under "voc_pos_" plus the category lets a later pager
				// fragment for this category resume at the same item in onCreate.
				PicVocConfigFragment frg = new PicVocConfigFragment(vocs,
						position);
				try {
					PicVocListVocabulariesActivity.helper.setIntPref(
							"voc_pos_" + catId, position);

				} catch (Exception e) {
				}
				getFragmentManager().beginTransaction()
						.replace(R.id.frame_container, frg).commit();
			}
		});

		// facebook listener
		View btn = rootView.findViewById(R.id.share_face);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FacebookSdk.sdkInitialize(getActivity()
						.getApplicationContext());
				// A new CallbackManager with empty callbacks is registered on each click, so the
				// share result is not acted on.
				CallbackManager callbackManager = CallbackManager.Factory
						.create();
				ShareDialog shareDialog = new ShareDialog(getActivity());
				shareDialog.registerCallback(callbackManager,
						new FacebookCallback<Sharer.Result>() {
							@Override
							public void onSuccess(Sharer.Result result) {
							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onError(FacebookException e) {
							}
						});

				if (ShareDialog.canShow(ShareLinkContent.class)) {
					// Html.fromHtml strips markup from the meaning; a 200-character meaning
					// becomes its first 120 characters plus "... " before the app suffix is added.
					String mean = android.text.Html.fromHtml(
							vocs.get(position).getMean()).toString();
					if (mean.length() > 120)
						mean = mean.substring(0, 120)
								+ "... ";
					mean += " -- English Vocabulary (PICVOC)  ";

					ShareLinkContent linkContent = new ShareLinkContent.Builder()
							.setContentTitle(vocs.get(position).getEn())
							.setContentDescription(mean)
							.setImageUrl(
									Uri.parse("http://api.vocab-images.example/image/picvoc/"
											+ vocs.get(position).getImage()))
							.setContentUrl(
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ getActivity().getPackageName()))
							.build();

					shareDialog.show(linkContent);
				}
			}
		});
		return rootView;
	}

	/**
	 * Runs the first tick at once on the calling thread; each tick reposts itself after mInterval,
	 * so the task continues until stopRepeatingTask removes the pending callback.
	 */
	void startRepeatingTask() {
		mStatusChecker.run();
	}

	/**
	 * Also called from nextVoc when the last item is passed without repeat, so it resets the play
	 * icon itself instead of relying on the click handler.
	 */
	void stopRepeatingTask() {
		ImageView v = (ImageView) rootView.findViewById(R.id.play);
		v.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));

		mHandler.removeCallbacks(mStatusChecker);
		isPlaying = false;
	}

	private int mInterval = 8000; // 8 seconds by default, can be changed later
	Runnable mStatusChecker = new Runnable() {
		@Override
		public void run() {
			// Posting before advancing matters: if nextVoc stops autoplay, stopRepeatingTask
			// removes this just-posted callback and the cycle ends.
			mHandler.postDelayed(mStatusChecker, mInterval);

			nextVoc();
		}
	};

	/**
	 * With 10 items at position 9 and repeat off, position becomes 10, autoplay stops, and the
	 * modulo still moves the pager to item 0; with repeat on it just wraps to 0.
	 */
	private void nextVoc() {
		position++;

		boolean isRepeat = false;
		try {
			isRepeat = PicVocListVocabulariesActivity.helper.getBoolPref(
					"isRepeat", true);
		} catch (Exception e) {
		}

		if (position == size && isRepeat == false) {
			stopRepeatingTask();
		}

		position = position % size;
		viewPager.setCurrentItem(position);
	}

	/**
	 * Wraps from the first item to the last.
	 */
	private void prevVoc() {
		position--;
		if (position < 0)
			position = vocs.size() - 1;
		viewPager.setCurrentItem(position);
	}

	protected AdRequest adRequest;
	protected InterstitialAd interstitial;
	TrungstormsixHelper helper;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Autoplay drives this view's pager, so it ends with the view.
		mHandler.removeCallbacks(mStatusChecker);
	}

	private void _unmuteSound() {
		AudioManager amanager = (AudioManager) this.getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	}

	private void _muteSound() {
		AudioManager amanager = (AudioManager) this.getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
	}

	/**
	 * A new AdMob interstitial is built on each call, replacing the one from the previous page;
	 * any exception is swallowed and no ad loads.
	 */
	private void loadAds() {
		try {
			if (!helper.isShowAd())
				return;

			{
				// Create ad request.
				interstitial = new InterstitialAd(getActivity());
				interstitial.setAdUnitId(PicVocAppConfig.KEY_ADMOD_POPUP);
				interstitial.setAdListener(iniAdListener);
				loadInterstitialAd();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Time the user left the app through an AdMob ad, or 0 when none was recorded since the last
	 * close.
	 */
	private Long timeClikAd = 0l;

	/**
	 * Shows the AdMob interstitial as soon as it loads, muting music first; on close the base
	 * class writes lastclickad before music is unmuted.
	 */
	protected MyAdListener iniAdListener = new MyAdListener() {

		@Override
		public void onAdLoaded() {
			try {
				_muteSound();
			} catch (Exception e) {
			}

			try {
				interstitial.show();
				super.onAdLoaded();
				long now = System.currentTimeMillis();
				// This 15000 ms value is provisional, since MyAdListener.onAdClosed overwrites
				// lastclickad when the ad closes.
				helper.setLongPref("lastclickad", now + 15000);

			} catch (IllegalStateException e) {
			}
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			try {
				_unmuteSound();
			} catch (Exception e) {
			}
		}

	};

	@SuppressWarnings("unused")
	private void loadInterstitialAd() {

		// Both isShowAd, checked in loadAds, and isShowPopup must be true for any ad to load.
		if (!helper.isShowPopup())
			return;

		int adRate = helper.getIntPref("adrate_percental",
				PicVocAppConfig.adratePercental);
		Random random = new Random();
		int showAdRandom = random.nextInt(100);

		// Only draws up to the ad rate go on (31 of 100 at the default 30). Of those, 0..30 (31
		// values) load AdMob, 31..49 (19 values) load Facebook, and 50..99 show nothing.
		if (showAdRandom > adRate)
			return;

		// A second, independent draw picks the network, so the AdMob interstitial prepared in
		// loadAds is not loaded when this draw is 31 or more.
		int typeAdRandom = random.nextInt(100);

		if (typeAdRandom <= 30) {
			// Test devices receive test ads instead of live ones.
			adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF").build();

			// Load the interstitial ad.
			interstitial.loadAd(adRequest);
		} else if (typeAdRandom < 50) {

			interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(),
					PicVocAppConfig.KEY_FACEBOOk_POPUP);
			// The Facebook ad reports to this fragment, whose onAdLoaded shows it.
			interstitialAd.setAdListener(this);
			interstitialAd.loadAd();

		}

	}

	/**
	 * Base AdMob listener: it records when the user leaves the app through an ad and, on close,
	 * sets lastclickad from that record.
	 */
	public class MyAdListener extends AdListener {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdLeftApplication() {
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
			try {

				// Example: leaving at 10000 and closing at 16000 gives 6000, more than 4000, so
				// now plus 120000 is stored; closing at 12000, or with no click, stores now plus
				// 40000.
				long now = System.currentTimeMillis();
				// If a click was recorded more than TIME_AD (4000 ms) ago, the next ad waits 120
				// s. Otherwise it waits 40 s. The click counts for this ad only.
				if ((timeClikAd != 0)
						&& ((now - timeClikAd) > TIME_AD)) {
					helper.setLongPref("lastclickad", now + 120000);
				} else
					helper.setLongPref("lastclickad", System.currentTimeMillis()
							+ 40000);
				timeClikAd = 0l;

			} catch (Exception ex) {
			}
			super.onAdClosed();
		}
	}

	TextView sentencesLbl;

	/**
	 * Reloads the category's items, refilling the existing list in place when there is one, then
	 * notifies the adapter and redraws the counter.
	 */
	public void _resetPager() {
		ArrayList<Voc> lstVocs;
		try {
			lstVocs = datasource.getAllVocsByCat(catId);
		} catch (NullPointerException e) {
			// Without a data source, a temporary one is opened for this read and closed again.
			datasource = new PicVocDataSource(getActivity());
			datasource.open();
			lstVocs = datasource.getAllVocsByCat(catId);
			datasource.close();
		}

		if (vocs != null) {
			vocs.clear();
			vocs.addAll(lstVocs);
		} else
			vocs = lstVocs;

		mAdapter.notifyDataSetChanged();
		size = vocs.size();
		TextView current = (TextView) rootView.findViewById(R.id.current);
		// Clamped because the position may exceed the reloaded count: position 9 with 5 items
		// shows "5/5".
		current.setText((Math.min(position + 1, size)) + "/" + size);

	}

	/**
	 * Shows the Facebook interstitial as soon as it loads and sets lastclickad 30000 ms ahead;
	 * onInterstitialDismissed writes the same offset again from the dismissal time.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd.show();
		try {
			long now = System.currentTimeMillis();
			helper.setLongPref("lastclickad",now + 30000);
			
		} catch (Exception e) {
		}

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		long time = 30000; // 30s before the next ad
		helper.setLongPref("lastclickad", System.currentTimeMillis() + time);
	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

}

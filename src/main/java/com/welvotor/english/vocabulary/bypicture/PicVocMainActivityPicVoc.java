/*
 * Shows the home screen of a picture-vocabulary app: a grid of word categories read from a local
 * database, with two fixed entries placed first. On start it restores the last chosen grid
 * position, may load a full-screen ad by chance, starts the vocabulary notification service if
 * needed, and syncs categories from a remote API. A sync writes each received category into the
 * database, then reloads the same list object the grid adapter holds and refreshes the grid. The
 * menu offers sharing, a pro purchase and a forced sync, and the same helper preferences hold the
 * grid position, ad timing, ad rate and cached promotion data across these methods.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.CatGridViewAdapter;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.service.VocabularyNotificationService;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for interstitial ad events and for dictionary look-ups.
 */
public class PicVocMainActivityPicVoc extends PicVocBaseActivity implements InterstitialAdListener, TranslateWordListenner {
	PicVocCatDao catDao;
	/**
	 * Shared by reference with the grid adapter, so it must be refilled in place rather than
	 * replaced once the adapter exists.
	 */
	List<PicVocCat> cats;
	DaoSession daoSession;
	PicVocApp app;
	GridView gv;
	SearchView searchView;
	DictionaryDialogGlobe dicDialog;

	private InterstitialAd interstitialAd;
	private ActionBar ab;
	private Toolbar toolbar;

	/**
	 * Keeps the support action bar after the toolbar has been installed; it must run after
	 * setSupportActionBar or it gets null.
	 */
	private void onConfigActionBar() {
		ab = getSupportActionBar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picvoc_activity_main);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		onConfigActionBar();
		// Assigns the static helper field, which every later method and listener here relies on,
		// so this must run before anything else reads preferences.
		helper = new TrungstormsixHelper(PicVocMainActivityPicVoc.this);

        // Reuses the app object kept in static config, or builds and initialises one here so the
        // database session is available even if none was set.
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        } else {
            app = new PicVocApp(getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }

		daoSession = app.getDaoSession();
		catDao = daoSession.getPicVocCatDao();
		// Must run before the adapter is built, since the adapter takes this list reference.
		_loadCats();

		gv = (GridView) findViewById(R.id.gridView1);
		catAdapter = new CatGridViewAdapter(this, cats);
		gv.setAdapter(catAdapter);

		// Define the on-click listener for the list items
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {

				// Stores the tapped index so onCreate and onResume can scroll back to this
				// category later.
				helper.setIntPref("cat_pos",position);
				Intent myIntent = new Intent(PicVocMainActivityPicVoc.this,
						PicVocListVocabulariesActivity.class);
				// Positions 0 and 1 hold the two fixed entries, so a tap there passes id 1000 or
				// -1 rather than a database row id.
				myIntent.putExtra("catId", cats.get(position).getId());
				myIntent.putExtra("catTitle", cats.get(position).getTitle());
				PicVocMainActivityPicVoc.this.startActivity(myIntent);
			}
		});
		gv.setSelection(helper.getIntPref("cat_pos"));
		gv.setSelected(true);

		if (helper.isShowPopup()) {
			Long lastClickAd = helper.getLongPref("lastclickad");
			// Ads are only considered when a nonzero last-ad time is stored.
			if (lastClickAd != 0) {
				int adRate = helper.getIntPref("adrate_percental",  PicVocAppConfig.adratePercental);
				int randomNumber = new Random().nextInt(100);
				// nextInt(100) gives 0 to 99 and the test is inclusive, so with a rate of 30 the
				// 31 draws from 0 to 30 load an ad.
				if (randomNumber <= adRate) {
					loadInterstitialAd();
					helper.setLongPref("lastclickad", System.currentTimeMillis() + 15000L);  // hold off the next ad for 15s
                }
			}
		}

		initDictionaryDialog();

		//check sync cats
		_syncCats(false);

        try{
            // On newer Android versions startService can throw IllegalStateException while the app
            // is not allowed to start background services; the catch then starts it as a
            // foreground service on Android O and above.
            if (!isMyServiceRunning(VocabularyNotificationService.class)) {
                startService(new Intent(getBaseContext(), VocabularyNotificationService.class));
            }
        }catch (IllegalStateException e){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getBaseContext(), VocabularyNotificationService.class));
            }
        }
	}

	private void initDictionaryDialog() {
		dicDialog = new DictionaryDialogGlobe(this);
	}

	/**
	 * Returns active categories (status 1, parent id above 1), newest by lft first and then by
	 * title, with the two fixed entries added on top.
	 */
	private void _loadCats() {
		// The first call creates the list; later calls clear and refill the same object so the
		// adapter built in onCreate sees the new rows.
		if (cats == null)
			cats = catDao.queryBuilder().where(PicVocCatDao.Properties
					.Status.eq(1)).where(PicVocCatDao.Properties
					.Parent_id.gt(1))
					.orderDesc(PicVocCatDao.Properties.Lft).orderAsc(PicVocCatDao.Properties.Title).list();
		else {
			List<PicVocCat> activeCats = catDao.queryBuilder()
					.where(PicVocCatDao.Properties.Status.eq(1)).where(PicVocCatDao.Properties
							.Parent_id.gt(1))
                    .orderDesc(PicVocCatDao.Properties.Lft).orderAsc(PicVocCatDao.Properties.Title).list();
			cats.clear();
			cats.addAll(activeCats);
		}
        // These two entries are not stored; id 1000 marks favourites and id -1 marks new words for
        // the list screen that receives them.
        PicVocCat favoritesCat = new PicVocCat();
        favoritesCat.setId(1000L);
        favoritesCat.setTitle("Favorites Vocabularies");
        PicVocCat newVocsCat = new PicVocCat();
        newVocsCat.setId(-1L);
        newVocsCat.setTitle("New Vocabularies");

        // Inserted at the front after the query, so database categories start at grid position 2.
        cats.add(0, favoritesCat);
        cats.add(1, newVocsCat);
	}


    private CatGridViewAdapter catAdapter = null;
    @Override
	protected void onResume() {
		super.onResume();

		gv.smoothScrollToPosition(helper.getIntPref("cat_pos"));
		// Draws 0, 1 or 2; ourApp reads the same field, so the icon shown here always matches the
		// action a tap performs.
		rand_other_app = new Random().nextInt(3);
		IconicsDrawable otherAppIcon = new IconicsDrawable(this).sizeDp(80);
		ImageView rate_us = (ImageView) findViewById(R.id.rateUs);

		// Any failure building the icon is ignored and the drawable is set without an icon.
		try {
            if (rand_other_app==1) {
                otherAppIcon.icon(FontAwesome.Icon.faw_video).color(Color.WHITE);
            } else if (rand_other_app==2) {
                otherAppIcon.icon(FontAwesome.Icon.faw_star).color(Color.WHITE);
            } else {
                otherAppIcon.icon(FontAwesome.Icon.faw_android).color(Color.CYAN);
            }
        }catch (Exception e){
        }
		rate_us.setImageDrawable(otherAppIcon);
		rate_us.setPadding(20,20,20,20);

		// The home banner loads on every resume while ads are enabled.
		if (helper.isShowAd()) {
            PicVocApp._loadBanner(this, helper,
                    PicVocAppConfig.KEY_ADMOB_BANNER_HOME);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.picvoc_main_activity, menu);
		// The pro build hides the purchase item.
		if (PicVocAppConfig.isPro) {
            menu.removeItem(R.id.buyPro);
		}

		MenuItem menuShare = menu.findItem(R.id.share);
		menuShare.setIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_share_alt).sizeDp(25)
                .color(Color.WHITE));
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		MenuItem menuItem=menu.findItem(R.id.search);
        searchView = (SearchView) menuItem.getActionView();
        // Connects the search view to the searchable settings declared for this activity, so
        // submitted queries go to the system search flow.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		Log.v("Uri",getComponentName()+" ");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The share text ends with a store link built from this app's own package name.
			String shareBody = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id="
					+ getPackageName();
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"English Vocabulary - PicVoc");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share this app"));
			return true;
		}

		if (id == R.id.buyPro) {
            helper.gotoApp("com.trungstormsix.photodicpropro");
            return true;
		}
		// A forced sync runs even before the daily time is due and shows a progress dialog.
		if (id == R.id.sync) {
			//get promote app
            //check sync cats
            _syncCats(true);
            return true;
		}
		return super.onOptionsItemSelected(item);
	}


	public void onBackPressed() {
		super.onBackPressed();
	}


	/**
	 * Fetches promotion data for this package and caches the raw JSON under "promote" for popup to
	 * read later.
	 */
	private void _getPromoteApps(){
        Ion.with(this)
                .load("http://learn-api.example/promote/v1?package=" + getPackageName())
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String>  result) {
                        // A null result or any status other than 200 leaves the cached values as
                        // they were.
                        if (result != null && result.getHeaders().code() == HttpURLConnection.HTTP_OK) {
                            helper.setPrefString("promote", result.getResult());
                            String hottest_apps = result.getResult();
                            try {
                                JSONArray app_arr = new JSONArray(hottest_apps);
                                // Ad settings come from the last array element; the ad rate used
                                // later is the larger of the server value and the built-in
                                // default, so server 20 with default 40 gives 40.
                                JSONObject obj_line = app_arr.getJSONObject(app_arr.length()-1);
                                helper.setIntPref("adrate", obj_line.getInt("adrate"));
                                helper.setIntPref("adrate_percental", Math.max(obj_line.getInt("adrate"), PicVocAppConfig.adratePercental));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

	/**
	 * Shows a dialog promoting up to two apps from the cached data, or finishes the activity at
	 * once when nothing usable is cached.
	 */
	public void popup() {
        String textPromote = helper.getprefString("promote");
        // A length above 2 rules out an empty array such as "[]", which has length 2.
        if (textPromote != null && textPromote.length()>2) {
            try {
                JSONArray app_arr = new JSONArray(textPromote);
                int size_arr = app_arr.length();
                // The first entry fills the first panel and is also the target of the OK button.
                JSONObject obj_line = app_arr.getJSONObject(0);
                final String app1_package = obj_line.getString("package");
                String app1_image = obj_line.getString("image");
                String app1_title = obj_line.getString("title");
                final JSONArray app1_relatives = obj_line.getJSONArray("groups");
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.picvoc_dialog_layout);
                dialog.setTitle("Learn More...");
                RelativeLayout page1 = (RelativeLayout) dialog.findViewById(R.id.englishgrammar);
                TextView app1_tv = (TextView) page1.findViewById(R.id.text);
                ImageView app1_img = (ImageView) page1.findViewById(R.id.image);
                app1_tv.setText(app1_title);
                Ion.with(this).load("http://learn-api.example" + app1_image).withBitmap().placeholder(R.drawable.logo).intoImageView(app1_img);
                page1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String targetPackage = app1_package;
                        // Checks each listed related package in order; the last one found
                        // installed replaces the default target, otherwise the entry's own package
                        // is opened.
                        for (int i = 0; i < app1_relatives.length(); i++) {
                            try {
                                if (helper.isAppInstalled(app1_relatives.getString(i))) {
                                    targetPackage = app1_relatives.getString(i);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        helper.gotoApp(targetPackage);
                    }
                });
                RelativeLayout page2 = (RelativeLayout) dialog.findViewById(R.id.englishlistening);
                // A second panel entry is only read when the array has at least two elements;
                // otherwise that panel opens a fixed package.
                if (size_arr >= 2) {
                    obj_line = app_arr.getJSONObject(1);
                    final String app2_package = obj_line.getString("package");
                    String app2_image = obj_line.getString("image");
                    String app2_title = obj_line.getString("title");
                    final JSONArray app2_relatives = obj_line.getJSONArray("groups");
                    TextView app2_tv = (TextView) page2.findViewById(R.id.textlsn);
                    ImageView app2_img = (ImageView) page2.findViewById(R.id.imagelsn);
                    app2_tv.setText(app2_title);
                    Ion.with(this).load("http://learn-api.example" + app2_image).withBitmap().placeholder(R.drawable.logo).intoImageView(app2_img);
                    page2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String targetPackage = app2_package;
                            for (int i = 0; i < app2_relatives.length(); i++) {
                                try {
                                    if (helper.isAppInstalled(app2_relatives.getString(i))) {
                                        targetPackage = app2_relatives.getString(i);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            helper.gotoApp(targetPackage);
                        }
                    });
                } else {
                    page2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            helper.gotoApp("com.welvotor.englishlisteningfull");
                        }
                    });
                }
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.gotoApp(app1_package);
                        dialog.dismiss();
                    }
                });
                Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
                dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Random rand = new Random();
                        int myNumber = rand.nextInt(100);
                        // Same inclusive draw as in onCreate, but also gated by the popup setting;
                        // a failure loading the ad is ignored so finishing still happens.
                        if (myNumber <= helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental) && helper.isShowPopup()) {
                            try {
                                loadInterstitialAd();
                            } catch (Exception e) {
                            }
                        }
                        // Cancel always closes this activity, whether or not an ad was requested.
                        PicVocMainActivityPicVoc.this.finish();
                        dialog.cancel();
                    }
                });
                dialog.show();
            } catch (NullPointerException e) {
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            PicVocMainActivityPicVoc.this.finish();
        }
	}

	/**
	 * Builds a new ad object each time and shows it from onAdLoaded, so a load error only means
	 * nothing appears.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, PicVocAppConfig.KEY_FACEBOOk_POPUP);
		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(this);
		// Load ads into Interstitial Ads
		interstitialAd.loadAd();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// The ad is shown as soon as it arrives, and the next ad is held off from that moment.
		interstitialAd.show();
		helper.setLongPref("lastclickad", System.currentTimeMillis() + 30000L); //30s moi hien ads
		return;
	}


	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Restarts the hold-off from the moment the user closes the ad.
		helper.setLongPref("lastclickad", System.currentTimeMillis() + 30000L); //30s moi hien ads
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	/**
	 * Static and set in onCreate, so code reaching it earlier would see null or a value from an
	 * earlier instance.
	 */
	public static TrungstormsixHelper helper;

	int rand_other_app = 1;
	/**
	 * Click handler for the icon set up in onResume: 1 opens the video app, 2 opens the rating
	 * flow, and 0 shows the developer's store page.
	 */
	public void ourApp(View v) {
		if (rand_other_app==1) {
			openGrammarVideo();
		} else if (rand_other_app==2) {
			helper.rateUs(getPackageName());
		} else {
			myApp();
		}
	}

	@Override
	public void myApp() {
		// Tries the store app first and falls back to the web store when no activity handles the
		// market scheme.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=welvoTor+App")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/developer?id=welvoTor+App")));
		}
	}

	private void openGrammarVideo() {
		// When the video app is missing this opens its store listing, using the web page if the
		// store app is absent.
		if (!helper.isAppInstalled("com.welvotor.englishvideo")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welvotor.englishvideo")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.welvotor.englishvideo")));
			}
		}else{
			// Launches a named activity inside the other app directly, passing a category id and
			// title as extras.
			Intent myIntent = new Intent();
			ComponentName cn = new ComponentName("com.welvotor.englishvideo", "com.welvotor.englishvideo.ActivityListPlaylist");
			myIntent.setComponent(cn);
			myIntent.putExtra("cat_id", 8L);
			myIntent.putExtra("cat_title", "English Vocabularies - Videos");
			startActivity(myIntent);
		}
	}

	@Override
	public void translateWord(String word) {
		// Makes the hardware volume keys control media volume while the dictionary speaks or plays
		// audio.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		dicDialog.translate(word);
		// Records that a look-up happened.
		helper.setBoolPref("remind_lookup", true);
	}

	/**
	 * Syncs categories when online and either due or forced; offline it does nothing, and when not
	 * due it only refreshes promotion data.
	 */
	private void _syncCats(final boolean forced){
		if (helper.isInternetConnected()) {
			if (helper.getLongPref("nextSyncCat") < System.currentTimeMillis() || forced) {
				// Created in every case but shown only when forced; dismissing an unshown dialog
				// at the end is harmless.
				final ProgressDialog progress = new ProgressDialog(this);
				if (forced) {
					progress.setMessage("Getting vocabulary topics, please wait...");
					progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progress.setIndeterminate(true);
					progress.show();
				}

				Ion.with(this)
						.load("http://learn-api.example/apiv1/api/picvoc/cats")
						.asString()
						.setCallback(new FutureCallback<String>() {
							@Override
							public void onCompleted(Exception e, String result) {
								try {
									JSONArray array = new JSONArray(result);
									int arrayLen = array.length();
									for (int i = 0; i < arrayLen; i++) {
										JSONObject object = array.getJSONObject(i);
										PicVocCat cat = new PicVocCat();
										cat.setId(object.getLong("id"));
										cat.setTitle(object.getString("title"));
										cat.setIntro_img(object.getString("img"));
										cat.setStatus(object.getInt("status"));
										if(!object.isNull("lft")) {
											cat.setLft(object.getInt("lft"));
										}
										cat.setParent_id(object.getLong("parent_id"));
										cat.setDescription(object.getString("description"));

										// Upserts by id: an existing row is updated, a new one is
										// inserted.
										if (catDao.loadByRowId(cat.getId()) != null) {
											catDao.update(cat);
										} else {
											catDao.insert(cat);
											// The next sync time moves a day ahead only when a new
											// category is inserted; a run that only updates rows
											// leaves it unchanged.
											helper.setLongPref("nextSyncCat", System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS); //24 hours
										}
									}
									// Reached only when the whole array parsed, so a failed sync
									// skips the promotion fetch.
									_getPromoteApps();
								} catch (JSONException ee) {
									ee.printStackTrace();
								} catch (Exception ee) {
									ee.printStackTrace();
								}
								// Clears the session's cached entities so the reload reads fresh
								// rows instead of stale cached objects.
								daoSession.clear();
								// Refills the adapter's list in place, so notifying the adapter is
								// enough to redraw the grid.
								_loadCats();
								catAdapter.notifyDataSetChanged();
								progress.dismiss();
							}
						});
			}else{
				_getPromoteApps();
			}
		}
	}
}

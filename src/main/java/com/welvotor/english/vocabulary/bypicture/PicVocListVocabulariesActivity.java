package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.ListVocsAdapter;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Words of one category (extras "catId" long and "catTitle"). A tap on a word opens the word
 * pager (PicVocVocPagerFragment) at that word in R.id.frame_container over the list; back returns
 * to the list. The buttons above the list open the picture test and the matching game of the
 * category. The static helper, datasource and newSince are shared with the adapter and the
 * fragments this screen hosts.
 */
public class PicVocListVocabulariesActivity extends PicVocBaseActivity implements TranslateWordListenner {
    public static TrungstormsixHelper helper;
    public static PicVocDataSource datasource;
    /**
     * Words updated after this date get the "new" badge in the list: 30 days before the list was
     * opened.
     */
    public static Date newSince;

    private static final int NEW_DAYS = 30;

    Long catId;
    String catTitle;
    ArrayList<Voc> vocs = new ArrayList<Voc>();
    ListVocsAdapter adapter;
    ListView lvVocs;
    View listWrapper;
    DictionaryDialogGlobe dicDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: fragments restored there read them in their own onCreate.
        helper = new TrungstormsixHelper(this);
        datasource = new PicVocDataSource(this);
        datasource.createDatabase();
        datasource.open();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -NEW_DAYS);
        newSince = calendar.getTime();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_list_vocabularies);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        catId = intent.getLongExtra("catId", 0);
        catTitle = intent.getStringExtra("catTitle");
        getSupportActionBar().setTitle(catTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listWrapper = findViewById(R.id.picvoc_list_wrapper);
        lvVocs = (ListView) findViewById(R.id.picvoc_vocs_list);
        adapter = new ListVocsAdapter(this, vocs);
        lvVocs.setAdapter(adapter);
        _loadVocs();
        lvVocs.setSelection(helper.getIntPref("voc_pos_" + catId));
        lvVocs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pager starts at the word stored under this per-category key.
                helper.setIntPref("voc_pos_" + catId, position);
                listWrapper.setVisibility(View.GONE);
                getFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, PicVocVocPagerFragment.newInstance(catId))
                        .commit();
            }
        });
        // A pager or config fragment brought back after a restart covers the list again.
        if (getFragmentManager().findFragmentById(R.id.frame_container) != null)
            listWrapper.setVisibility(View.GONE);

        dicDialog = new DictionaryDialogGlobe(this);
    }

    private void _loadVocs() {
        // Refilled in place: the adapter holds this list.
        vocs.clear();
        vocs.addAll(datasource.getAllVocsByCat(catId));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Likes, stars and learn marks may have changed in the screens opened from here.
        _loadVocs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (helper.isShowAd()) {
            PicVocApp._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOD_BANNER);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment frg = getFragmentManager().findFragmentById(R.id.frame_container);
        if (frg != null) {
            _closePager(frg);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Removes the pager (or its config) and the word pages it put in the support fragment
     * manager, then shows the refreshed list.
     */
    private void _closePager(Fragment frg) {
        getFragmentManager().beginTransaction().remove(frg).commit();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (androidx.fragment.app.Fragment page : getSupportFragmentManager().getFragments()) {
            ft.remove(page);
        }
        ft.commit();
        listWrapper.setVisibility(View.VISIBLE);
        _loadVocs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the picture test of this category (android:onClick in the layout).
     */
    public void openTest(View v) {
        Intent intent = new Intent(this, PicVocTestActivity.class);
        // The test reads an int extra.
        intent.putExtra("catId", catId.intValue());
        startActivity(intent);
    }

    /**
     * Opens the matching game of this category (android:onClick in the layout).
     */
    public void openMatchGame(View v) {
        Intent intent = new Intent(this, PicVocMatchGameActivity.class);
        intent.putExtra("catId", catId.longValue());
        startActivity(intent);
    }

    @Override
    public void translateWord(String word) {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dicDialog.translate(word);
    }
}

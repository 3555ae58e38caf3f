/*
 * Runs a matching game for one category: the published vocabularies are cut into batches, and each
 * batch is shown as a column of images in list order and a column of English words in random
 * order. A tapped word stores its id and view in leftSelected and leftView, and a tapped image
 * stores them in rightSelected and rightView. Equal ids remove both views, while different ids
 * flash the tapped view red for half a second and clear both selections. When the image column
 * empties, _resetWords builds the next batch from what is left of vocs, or shows the completion
 * text once nothing remains.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.VocDatabaseHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.util.List;
import java.util.Random;

public class PicVocMatchGameActivity extends AppCompatActivity {
    /**
     * Shrinks as each batch is built, so the next _resetWords call always slices from whatever is
     * still at the front.
     */
    List<PicVocVoc> vocs;
    /**
     * Current batch; _initword empties it while creating the word views.
     */
    List<PicVocVoc> checkVocs;

    VocDatabaseHelper vocDatabaseHelper;
    PicVocApp app;
    DaoSession daoSession;
    PicVocCatDao catDao;
    Long catId;
    LayoutInflater inflater;
    TextView tvComplete;
    TrungstormsixHelper helper;

    View leftView;
    View rightView;
    LinearLayout wordWrapper;
    LinearLayout imageWrapper;

    /**
     * leftSelected is the id of the tapped word and rightSelected that of the tapped image; 0L
     * marks no selection.
     */
    Long leftSelected = 0L;
    Long rightSelected = 0L;
    /**
     * A batch holds count - 1 items, that is 4, when more than 8 vocabularies remain.
     */
    int count = 5;

    // push data from xml to source code
    public void BindView() {
        // Needs setContentView to have run first, because findViewById searches the inflated
        // layout.
        wordWrapper = (LinearLayout) findViewById(R.id.wordWrapper);
        imageWrapper = (LinearLayout) findViewById(R.id.imageWrapper);
        tvComplete = (TextView) findViewById(R.id.complete);
    }

    /**
     * onCreate method: action load data when start page
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_match_game);
        BindView();

        // init helper: this is source for help me in main program
        helper = new TrungstormsixHelper(this);

        // get the category passed by the calling screen
        Intent intent = getIntent();
        // Falls back to category 39 when the caller sent no "catId" extra.
        catId = intent.getLongExtra("catId", 39);

        // init Application, if it not then create one
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        } else {
            app = new PicVocApp(this.getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }

        // loading data for program
        daoSession = app.getDaoSession();
        catDao = daoSession.getPicVocCatDao();
        vocDatabaseHelper = new VocDatabaseHelper(daoSession, catId);
        // The vocabulary list is read once here; every later batch only slices this list.
        vocs = vocDatabaseHelper.getPublishedVocs();
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        _resetWords();
    }

    /**
     * Builds the image and word views for the current batch of vocabularies
     */
    private void _initword() {
        for (int i = 0; i < checkVocs.size(); i++) {
            final PicVocVoc voc = checkVocs.get(i);
            // Inflated without attaching so it can be added to imageWrapper on the next line; the
            // listener captures voc, so it keeps the id after the vocabulary leaves checkVocs.
            final LinearLayout imageItem = (LinearLayout) inflater.inflate(R.layout.picvoc_item_image, (ViewGroup) findViewById(R.id.item_image), false);
            imageWrapper.addView(imageItem);
            ImageView checkImage = (ImageView) imageItem.findViewById(R.id.checkImage);
            app.loadImageToView(checkImage, checkVocs.get(i).getImage(), true, false);
            imageItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // All images go back to the plain border first so only the tapped one looks
                    // selected.
                    for (int j = 0 ; j < imageWrapper.getChildCount() ; j++) {
                        imageWrapper.getChildAt(j).setBackgroundResource(R.drawable.bg_border_picvoc);
                    }
                    v.setBackgroundResource(R.drawable.bg_voc_picvoc);
                    rightSelected = voc.getId();
                    rightView = v;
                    // Match: the image and the selected word share an id, so both views leave
                    // their columns, and an empty image column means the batch is done.
                    if (rightSelected != null && rightSelected.equals(leftSelected)) {
                        imageWrapper.removeView(v);
                        rightView = null;
                        if (leftView != null) {
                            wordWrapper.removeView(leftView);
                            leftView = null;
                        }
                        if (imageWrapper.getChildCount() ==  0) {
                            _resetWords();
                        }
                    }

                    // Still set only when no match happened, since a match clears leftView; the
                    // word is unhighlighted, the image flashes bg_wrong for 500 ms, and both
                    // selections are dropped so the next pair starts fresh.
                    if (leftView != null) {
                        leftView.setBackgroundResource(R.drawable.bg_border_picvoc);
                        v.setBackgroundResource(R.drawable.bg_wrong);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setBackgroundResource(R.drawable.bg_border_picvoc);
                            }
                        }, 500);
                        leftView = rightView = null;
                        leftSelected = rightSelected = 0L;
                    }
                }
            });
        }

        // Words are placed in random order: with 4 left, nextInt(4) might pick index 2, that item
        // is removed, and the next pick is among the remaining 3.
        while(checkVocs.size() > 0) {
            final int i = new Random().nextInt(checkVocs.size());
            final PicVocVoc voc = checkVocs.get(i);
            final LinearLayout wordItem = (LinearLayout) inflater.inflate(R.layout.picvoc_item_word, (ViewGroup) findViewById(R.id.item_word), false);
            TextView checkWord = (TextView) wordItem.findViewById(R.id.checkWord);
            checkWord.setText(checkVocs.get(i).getEn_us());
            wordWrapper.addView(wordItem);
            wordItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    for (int j = 0 ; j < wordWrapper.getChildCount() ; j++) {
                        wordWrapper.getChildAt(j).setBackgroundResource(R.drawable.bg_border_picvoc);
                    }
                    v.setBackgroundResource(R.drawable.bg_voc_picvoc);
                    leftSelected = voc.getId();
                    leftView = v;
                    // Same matching rule seen from the word side; here both ids also go back to 0L
                    // after a match.
                    if (leftSelected != null && leftSelected.equals(rightSelected)) {
                        wordWrapper.removeView(v);
                        leftView = null;
                        leftSelected = 0L;
                        if (rightView != null) {
                            imageWrapper.removeView(rightView);
                            rightView = null;
                            rightSelected = 0L;
                        }
                        if (imageWrapper.getChildCount() ==  0) {
                            _resetWords();
                        }
                    }

                    // Wrong pair from the word side: the image is unhighlighted, the word flashes
                    // bg_wrong for 500 ms and both selections are cleared.
                    if (rightView != null) {
                        rightView.setBackgroundResource(R.drawable.bg_border_picvoc);
                        v.setBackgroundResource(R.drawable.bg_wrong);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setBackgroundResource(R.drawable.bg_border_picvoc);
                            }
                        }, 500);
                        leftView = rightView = null;
                        leftSelected = rightSelected = 0L;
                    }
                }
            });
            // removing from the sub list also removes the word from vocs
            checkVocs.remove(i);
        }
    }

    /**
     * init reset the game for begin loop
     */
    public void _resetWords() {
        // A new batch is built only when the image column is empty and vocabularies remain;
        // otherwise, including a category with none at start, the completion text is shown.
        if (imageWrapper.getChildCount() == 0 && vocs.size() > 0) {
            tvComplete.setVisibility(View.GONE);
            // Example: with 12 remaining the batch is subList(0, 4), the first 4; that leaves 8,
            // which is not more than 8, so the next batch takes all 8.
            if (vocs.size() > 8) {
                checkVocs = vocs.subList(0, count - 1);
            } else {
                checkVocs = vocs.subList(0, vocs.size());
            }
            _initword();
        } else {
            tvComplete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On click exit event
     *
     * @param view Current View
     */
    public void clickComplete(View view) {
        // Ends the game screen.
        finish();
    }
}

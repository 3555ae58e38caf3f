/*
 * Builds one history row from an inflated layout and fills it through setTest. setTest must run
 * before either button is tapped, because both handlers read the test's file name. Playing reuses
 * a single MediaPlayer field: any earlier player is released first, and the field is cleared when
 * playback completes. Deleting removes the file from the app's file directory and then passes the
 * name to the listener stored by setListener, so the list that owns the row can drop it.
 */
package com.welvotor.english.vocabulary.bypicture.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.io.File;

/**
 * One row of the speaking test history: the text the recogniser heard, the stars it scored, a
 * button playing the saved recording and a delete button. Deleting removes the recording file
 * and then calls the listener with its file name.
 */
public class SpeakingTestItemView extends LinearLayout {
    private SpeakingTest test;
    private SpeakingTestDeleteListener listener;
    /**
     * Holds at most one player; it is null before the first play and again after a playback
     * completes.
     */
    private MediaPlayer mediaPlayer;

    private TextView tvRead;
    private LinearLayout lnStars;

    public SpeakingTestItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true, the layout's views become children of this row, which is why the
        // findViewById calls below work on it.
        LayoutInflater.from(context).inflate(R.layout.picvoc_item_speaking_test, this, true);

        tvRead = (TextView) findViewById(R.id.picvoc_test_read);
        lnStars = (LinearLayout) findViewById(R.id.picvoc_test_stars);

        ImageView play = (ImageView) findViewById(R.id.picvoc_test_play);
        play.setImageDrawable(new IconicsDrawable(context).icon(FontAwesome.Icon.faw_play_circle)
                .color(getResources().getColor(R.color.primary)).sizeDp(30));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecord();
            }
        });

        ImageView delete = (ImageView) findViewById(R.id.picvoc_test_delete);
        delete.setImageDrawable(new IconicsDrawable(context).icon(FontAwesome.Icon.faw_trash)
                .color(getResources().getColor(R.color.primary_dark)).sizeDp(24));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called whether or not the file was actually removed, for example
                // when it was already gone.
                _recordFile().delete();
                // Without a listener, the tap only deletes the file.
                if (listener != null)
                    listener.callback(test.getFile_name());
            }
        });
    }

    public void setTest(SpeakingTest test) {
        this.test = test;
        tvRead.setText(test.getRead());

        // Five star images, the first "stars" of them lit, as on the word page.
        lnStars.removeAllViews();
        // The stars are rebuilt on every call, so a reused row never keeps the previous test's
        // images. With stars 3, images 0–2 are lit and 3–4 are off; a value of 5 or more lights
        // all five, and 0 or less lights none.
        int stars = test.getStars();
        // 16 dp is converted to pixels for the screen density and used as both width and height,
        // giving square stars.
        int size = PicVocApp.dpiToPx(16, getContext());
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i < stars ? R.drawable.ic_favorate_on : R.drawable.ic_favorate_off);
            lnStars.addView(star, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setListener(SpeakingTestDeleteListener listener) {
        this.listener = listener;
    }

    private File _recordFile() {
        // The word page saves recordings directly in the app's file dir.
        return new File(TrungstormsixHelper.getFileDir(getContext()) + "/" + test.getFile_name());
    }

    private void playRecord() {
        try {
            // Releasing the old player first means a second tap restarts playback from the start
            // instead of playing two copies over each other.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the field after releasing means the next tap's null check skips
                    // this already released player.
                    mp.release();
                    mediaPlayer = null;
                }
            });
            mediaPlayer.setDataSource(_recordFile().getAbsolutePath());
            // prepare is synchronous, so the main thread waits until the local file is ready to
            // play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

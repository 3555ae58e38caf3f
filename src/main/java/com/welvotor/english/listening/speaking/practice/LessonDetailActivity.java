/*
 * Loads the lesson through the app's DAO session and decrypts its title, sentence text and
 * translations with Encryption. It builds one row of PhoneticView word chips per sentence. The
 * PlayAudioView reports playback through subPlayerListener, which maps the position in
 * milliseconds to a sentence index and keeps at most one row highlighted. The words and phonetics
 * buttons toggle every chip at once, and leaving the screen pauses the audio.
 */
package com.welvotor.english.listening.speaking.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.entities.Sentence;
import com.welvotor.english.listening.speaking.practice.helper.Encryption;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.listening.speaking.practice.views.PhoneticView;
import com.welvotor.english.listening.speaking.practice.views.PlayAudioView;
import com.welvotor.english.listening.speaking.practice.views.SubPlayerListener;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One lesson, chosen by the "lessonId" extra: its audio player, its sentences with speaker,
 * words over their phonetics and translation, and a favourite toggle. The sentence being played
 * is highlighted, and tapping a sentence plays from its start.
 */
public class LessonDetailActivity extends AppCompatActivity {

    MyApp app;
    TrungstormsixHelper helper;
    Lesson lesson;
    List<Sentence> sentences;
    Language language;
    PlayAudioView playAudioView;
    ImageView imgFav;
    TextView btnWords;
    TextView btnPhonetics;
    ArrayList<View> sentenceViews = new ArrayList<>();
    ArrayList<PhoneticView> phoneticViews = new ArrayList<>();
    /**
     * -1 means no row is lit; otherwise it is an index into sentenceViews.
     */
    int highlighted = -1;
    boolean wordsHidden = false;
    boolean phoneticsHidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        app = (MyApp) getApplication();
        helper = new TrungstormsixHelper(this);
        Intent intent = getIntent();
        lesson = app.getDaoSession().getLessonDao().load(intent.getLongExtra("lessonId", 0));
        // The stored text must name a Language constant, since valueOf throws on any other; with
        // nothing stored, Vietnamese is used.
        language = Language.valueOf(TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString()));

        ((TextView) findViewById(R.id.title)).setText(Encryption.Companion.decryptDefault(lesson.getTitle()));

        playAudioView = new PlayAudioView(this, app);
        ((LinearLayout) findViewById(R.id.audioWrapper)).addView(playAudioView);
        playAudioView.setOnSubPlayerListener(subPlayerListener);
        playAudioView._init(helper, lesson);

        imgFav = findViewById(R.id.imgFav);
        showFav();
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and saves it through the entity's update, then redraws the icon
                // from the saved value.
                lesson.setFav(!lesson.getFav());
                lesson.update();
                showFav();
            }
        });

        btnWords = findViewById(R.id.btnWords);
        btnWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordsHidden = !wordsHidden;
                // Covers the chips of all sentences, because phoneticViews collects them across
                // every row.
                for (PhoneticView pv : phoneticViews) {
                    if (wordsHidden) pv.hideWord();
                    else pv.showWord();
                }
                // The label names the next action: once the words are hidden it offers to show
                // them.
                btnWords.setText(wordsHidden ? R.string.show_words : R.string.hide_words);
            }
        });
        btnPhonetics = findViewById(R.id.btnPhonetics);
        btnPhonetics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneticsHidden = !phoneticsHidden;
                for (PhoneticView pv : phoneticViews) {
                    if (phoneticsHidden) pv.hidePhone();
                    else pv.showPhone();
                }
                btnPhonetics.setText(phoneticsHidden ? R.string.show_phonetics : R.string.hide_phonetics);
            }
        });

        showSentences();
    }

    private void showFav() {
        imgFav.setImageResource(lesson.getFav() ? R.drawable.ic_action_favorite_white
                : R.drawable.ic_action_favorite_outline_white);
    }

    /**
     * One row per sentence; the words and phonetics are split on spaces and paired by position.
     */
    private void showSentences() {
        LinearLayout container = findViewById(R.id.sentences);
        LayoutInflater inflater = getLayoutInflater();
        // subPlayerListener reads this list too; it and sentenceViews are filled in the same loop,
        // so index i is the same sentence in both.
        sentences = lesson.getSentences();
        for (final Sentence sentence : sentences) {
            View row = inflater.inflate(R.layout.item_sentence, container, false);
            ((TextView) row.findViewById(R.id.tvCharacter)).setText(sentence.getCharacter());
            ((TextView) row.findViewById(R.id.tvTranslate)).setText(
                    Encryption.Companion.decryptDefault(language.getTranslate(sentence)));
            FlowLayout words = row.findViewById(R.id.words);
            String[] wordTexts = Encryption.Companion.decryptDefault(sentence.getSentence()).split(" ");
            // A null phonetic gives no entries, and any word past the last phonetic gets "". For
            // example, 4 words and 3 phonetics leave the fourth word without one. The phonetic
            // text is split as stored, not decrypted.
            String[] phoneticTexts = sentence.getPhonetic() == null ? new String[0] : sentence.getPhonetic().split(" ");
            for (int i = 0; i < wordTexts.length; i++) {
                PhoneticView pv = new PhoneticView(this);
                pv.setText(wordTexts[i], i < phoneticTexts.length ? phoneticTexts[i] : "");
                words.addView(pv);
                phoneticViews.add(pv);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the sentence's start time to the player; the highlight then follows
                    // from the position callbacks.
                    playAudioView.play(sentence.getStart());
                }
            });
            container.addView(row);
            sentenceViews.add(row);
        }
    }

    private void highlight(int index) {
        // Skips repainting while the position stays inside the already lit sentence, which covers
        // every tick within one sentence.
        if (index == highlighted) return;
        // Resource 0 removes the previous row's background.
        if (highlighted >= 0) sentenceViews.get(highlighted).setBackgroundResource(0);
        if (index >= 0) sentenceViews.get(index).setBackgroundResource(R.color.sentence_highlight);
        highlighted = index;
    }

    /**
     * Highlights the sentence whose start..end (ms) holds the playing position; completion clears it.
     */
    SubPlayerListener subPlayerListener = new SubPlayerListener() {
        @Override
        public void onPositionChanged(int position) {
            // Linear scan where the first match wins, so overlapping ranges go to the earlier
            // sentence. A position in a gap matches nothing and leaves the last highlight in
            // place. For example, with ranges 0..2000 and 2500..4000, position 2200 keeps row 0
            // lit.
            for (int i = 0; i < sentences.size(); i++) {
                if (sentences.get(i).getStart() <= position && position <= sentences.get(i).getEnd()) {
                    highlight(i);
                    return;
                }
            }
        }

        @Override
        public void onComplete() {
            // -1 unlights the current row and records that none is lit.
            highlight(-1);
        }

        @Override
        public void onPause() {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the audio from playing on after the screen leaves the foreground.
        playAudioView.pauseMp3();
    }
}

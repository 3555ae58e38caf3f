package com.welvotor.english.listening.speaking.practice;

import static com.welvotor.english.listening.speaking.practice.WordListTest.click;
import static com.welvotor.english.listening.speaking.practice.WordListTest.drawableRes;
import static com.welvotor.english.listening.speaking.practice.WordListTest.openCategory;
import static com.welvotor.english.listening.speaking.practice.WordListTest.page;
import static com.welvotor.english.listening.speaking.practice.WordListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.PicVocLearnVocabularyActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocListVocabulariesActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocMatchGameActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocTestActivity;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Jobs 12-14: the spelling exercise, the picture quiz and the matching game, reached from the
 * word page and the word list.
 */
@Config(qualifiers = "h1000dp")
public class WordExercisesTest extends AppTestBase {
    private static final List<String> ANIMALS = Arrays.asList("cat", "dog", "bird", "fish", "horse");
    /** Every source handed to a MediaPlayer, in order; asset sounds are "asset@<offset>". */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordPlayedSources() {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private DataSource asset(String name) throws Exception {
        return DataSource.toDataSource("asset@" + app.getAssets().openFd(name).getStartOffset());
    }

    private int column(long vocId, String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("picdic").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT " + column + " FROM vocabularies WHERE id = ?", new String[]{"" + vocId});
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        db.close();
        return value;
    }

    private PicVocLearnVocabularyActivity openSpelling(Intent intent) {
        PicVocLearnVocabularyActivity learn = Robolectric.buildActivity(PicVocLearnVocabularyActivity.class, intent).setup().get();
        idle();
        return learn;
    }

    private List<TextView> tiles(PicVocLearnVocabularyActivity learn) {
        List<TextView> tiles = new ArrayList<>();
        ViewGroup container = (ViewGroup) learn.findViewById(R.id.container_test);
        for (int i = 0; i < container.getChildCount(); i++) {
            tiles.add((TextView) container.getChildAt(i).findViewById(R.id.text));
        }
        return tiles;
    }

    private TextView tile(PicVocLearnVocabularyActivity learn, String letter) {
        for (TextView t : tiles(learn)) if (t.isEnabled() && t.getText().toString().equals(letter)) return t;
        throw new AssertionError("no tile " + letter);
    }

    @Test
    public void spellingExerciseChecksEachLetterAndMarksTheWordLearnt() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        click((ListView) list.findViewById(R.id.picvoc_vocs_list), 1);
        page(list, 2).findViewById(R.id.learnVoc).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        PicVocLearnVocabularyActivity learn = openSpelling(intent);

        StringBuilder shown = new StringBuilder();
        for (TextView t : tiles(learn)) shown.append(t.getText());
        assertNotEquals("dog", shown.toString());   // a 3-letter shuffle always moves the last letter
        char[] letters = shown.toString().toCharArray();
        Arrays.sort(letters);
        assertEquals("dgo", new String(letters));
        assertEquals(View.GONE, learn.findViewById(R.id.tvCorrect).getVisibility());

        tile(learn, "g").performClick();            // 'd' comes first
        assertEquals(asset("error.mp3"), played.get(played.size() - 1));
        assertEquals("", text(learn.getWindow().getDecorView(), R.id.typeVoc));
        tile(learn, "d").performClick();
        assertEquals(asset("right.mp3"), played.get(played.size() - 1));
        tile(learn, "o").performClick();
        tile(learn, "g").performClick();
        assertEquals("dog", text(learn.getWindow().getDecorView(), R.id.typeVoc));
        for (TextView t : tiles(learn)) assertFalse(t.isEnabled());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.tvCorrect).getVisibility());
        assertTrue(played.contains(DataSource.toDataSource("http://api.vocabulary-site.example/audio/picvoc/dog.mp3")));
        assertEquals(R.drawable.ic_audio_playing, drawableRes(learn.findViewById(R.id.imgPlayAudio)));

        // the sound switch is kept for the next exercise, which then plays no tile sound
        learn.findViewById(R.id.imgMusic).performClick();
        assertEquals(R.drawable.ic_music_off, drawableRes(learn.findViewById(R.id.imgMusic)));
        PicVocLearnVocabularyActivity again = openSpelling(intent);
        assertEquals(R.drawable.ic_music_off, drawableRes(again.findViewById(R.id.imgMusic)));
        int before = played.size();
        tile(again, "o").performClick();
        tile(again, "d").performClick();
        assertEquals(before, played.size());

        assertEquals(0, column(2, "learn"));
        View remember = null;
        ArrayList<View> found = new ArrayList<>();
        again.getWindow().getDecorView().findViewsWithText(found, again.getString(R.string.remember_voc),
                View.FIND_VIEWS_WITH_TEXT);
        remember = found.get(0);
        remember.performClick();
        assertEquals(1, column(2, "learn"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void pictureQuizScoresAnswersMarksTestedAndResets() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        list.findViewById(R.id.picvoc_btn_test).performClick();
        PicVocTestActivity quiz = Robolectric.buildActivity(PicVocTestActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        View screen = quiz.getWindow().getDecorView();
        RadioGroup answers = (RadioGroup) quiz.findViewById(R.id.answers);
        HashSet<String> asked = new HashSet<>();
        for (int question = 1; question <= 5; question++) {
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.mainTestImage).getVisibility());
            assertEquals(4, answers.getChildCount());
            // the right word is the one whose audio the question prepares
            String right = null;
            for (String w : ANIMALS) {
                if (played.get(played.size() - 1).equals(DataSource.toDataSource(
                        "http://api.vocabulary-app.example/audio/picvoc/" + w + ".mp3"))) right = w;
            }
            assertTrue(asked.add(right));
            RadioButton rightButton = null;
            for (int i = 0; i < answers.getChildCount(); i++) {
                RadioButton b = (RadioButton) answers.getChildAt(i);
                assertTrue(ANIMALS.contains(b.getText().toString()));
                if (b.getText().toString().equals(right)) rightButton = b;
                else if (question == 1 && !text(screen, R.id.cresult).equals("Wrong!!!")) {
                    b.performClick();
                    assertEquals("Wrong!!!", text(screen, R.id.cresult));
                    assertEquals("Your result is: 0/2", text(screen, R.id.result));
                    assertEquals(View.GONE, quiz.findViewById(R.id.next).getVisibility());
                }
            }
            assertEquals(0, column(ANIMALS.indexOf(right) + 1, "tested"));
            rightButton.performClick();
            assertEquals("Perfect ^^", text(screen, R.id.cresult));
            assertEquals("Your result is: " + question + "/" + (question + 1), text(screen, R.id.result));
            assertEquals(1, column(ANIMALS.indexOf(right) + 1, "tested"));
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.next).getVisibility());
            quiz.findViewById(R.id.next).performClick();
            idle();
        }

        // every word tested: the score, then "Reset All!" starts again
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Test Completed!", shadowOf(done).getTitle().toString());
        assertTrue(shadowOf(done).getMessage().toString().startsWith("Your score is:5/6"));
        assertEquals(View.GONE, quiz.findViewById(R.id.mainTestImage).getVisibility());
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, column(1, "tested"));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.mainTestImage).getVisibility());
        assertEquals(4, answers.getChildCount());
        assertEquals("Your result is: 0/1", text(screen, R.id.result));
    }

    @Test
    public void matchingGameRemovesRightPairsBatchByBatch() throws Exception {
        // Animals gets five more words (fruits): 10 words, more than 8, so a batch of 4, then the last 6
        new PicVocDataSource(app).createDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("picdic").getPath(), null, 0);
        db.execSQL("INSERT INTO voc_cat (voc_id, cat_id) SELECT id, 3 FROM vocabularies WHERE id BETWEEN 6 AND 10");
        db.close();
        List<String> words = Arrays.asList("cat", "dog", "bird", "fish", "horse",
                "apple", "banana", "orange", "grape", "lemon");

        PicVocListVocabulariesActivity list = openCategory(3).get();
        list.findViewById(R.id.picvoc_btn_game).performClick();
        PicVocMatchGameActivity game = Robolectric.buildActivity(PicVocMatchGameActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup images = (ViewGroup) game.findViewById(R.id.imageWrapper);
        ViewGroup wordViews = (ViewGroup) game.findViewById(R.id.wordWrapper);
        View complete = game.findViewById(R.id.complete);

        int next = 0;
        for (int batch : new int[]{4, 6}) {
            assertEquals(View.GONE, complete.getVisibility());
            assertEquals(batch, images.getChildCount());
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < batch; i++) shown.add(((TextView) wordViews.getChildAt(i).findViewById(R.id.checkWord)).getText().toString());
            List<String> expected = new ArrayList<>(words.subList(next, next + batch));
            Collections.sort(shown);
            Collections.sort(expected);
            assertEquals(expected, shown);

            if (batch == 4 && next == 0) {
                // a wrong pair flashes the picture and stays
                wordView(wordViews, "dog").performClick();
                images.getChildAt(0).performClick();
                assertEquals(R.drawable.bg_wrong, shadowOf(images.getChildAt(0).getBackground()).getCreatedFromResId());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(R.drawable.bg_border_picvoc, shadowOf(images.getChildAt(0).getBackground()).getCreatedFromResId());
                assertEquals(4, images.getChildCount());
                assertEquals(4, wordViews.getChildCount());
            }
            // right pairs, picture first or word first, leave the board
            for (int i = 0; i < batch; i++) {
                String word = words.get(next + i);
                if (i % 2 == 0) {
                    images.getChildAt(0).performClick();
                    wordView(wordViews, word).performClick();
                } else {
                    wordView(wordViews, word).performClick();
                    images.getChildAt(0).performClick();
                }
                if (i < batch - 1) {
                    assertEquals(batch - i - 1, images.getChildCount());
                    assertEquals(batch - i - 1, wordViews.getChildCount());
                }
            }
            next += batch;
        }
        assertEquals(0, images.getChildCount());
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        assertTrue(game.isFinishing());
    }

    private static View wordView(ViewGroup wordViews, String word) {
        for (int i = 0; i < wordViews.getChildCount(); i++) {
            View v = wordViews.getChildAt(i);
            if (((TextView) v.findViewById(R.id.checkWord)).getText().toString().equals(word)) return v;
        }
        throw new AssertionError("no word " + word);
    }
}

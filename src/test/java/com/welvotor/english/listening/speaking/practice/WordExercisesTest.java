/*
 * Covers the spelling exercise, the picture quiz and the matching game. Each is opened from the
 * category 3 word list by clicking its button and building the activity from the captured intent.
 * Every MediaPlayer source is recorded in played through a media-info provider set before each
 * test. Asset file descriptors are turned into "asset@<offset>" strings, so a played sound can be
 * compared with asset(name). Stored flags are read straight from the picdic file with column(),
 * and WORDS maps each word to its id so the right answer can be worked out.
 */
package com.welvotor.english.listening.speaking.practice;

import static com.welvotor.english.listening.speaking.practice.WordListTest.after;
import static com.welvotor.english.listening.speaking.practice.WordListTest.click;
import static com.welvotor.english.listening.speaking.practice.WordListTest.drawableRes;
import static com.welvotor.english.listening.speaking.practice.WordListTest.openCategory;
import static com.welvotor.english.listening.speaking.practice.WordListTest.page;
import static com.welvotor.english.listening.speaking.practice.WordListTest.sql;
import static com.welvotor.english.listening.speaking.practice.WordListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
    /**
     * Index i holds the word with id i+1. The first five are the words quizzed in category 3, and
     * the last five are linked to it only in the game test.
     */
    private static final List<String> WORDS = Arrays.asList("cat", "dog", "bird", "fish", "horse",
            "apple", "banana", "orange", "grape", "lemon");
    /** Every source handed to a MediaPlayer; asset sounds are "asset@<offset>". */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordPlayedSources() {
        // Asset sounds reach MediaPlayer as file descriptors. Naming them by start offset makes
        // asset(name) and a played source compare equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each prepared source is recorded and reported as 1000 ms long with no delay, so one
        // second of virtual time lets a sound finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private DataSource lastPlayed() {
        // This throws if nothing has played yet.
        return played.get(played.size() - 1);
    }

    private DataSource asset(String name) throws Exception {
        return DataSource.toDataSource("asset@" + app.getAssets().openFd(name).getStartOffset());
    }

    private long column(long vocId, String column) {
        // The file is opened on a separate connection, so the value read is what the app committed
        // to disk.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("picdic").getPath(), null, 0);
        long value = DatabaseUtils.longForQuery(db, "SELECT " + column + " FROM vocabularies WHERE id = ?",
                new String[]{"" + vocId});
        db.close();
        return value;
    }

    private static TextView tile(PicVocLearnVocabularyActivity learn, String letter) {
        ViewGroup tiles = (ViewGroup) learn.findViewById(R.id.container_test);
        // Only enabled tiles match, so a letter already placed is skipped, and a letter not found
        // fails the test.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView t = (TextView) tiles.getChildAt(i).findViewById(R.id.text);
            if (t.isEnabled() && t.getText().toString().equals(letter)) return t;
        }
        throw new AssertionError("no tile " + letter);
    }

    @Test
    public void spellingExerciseChecksEachLetterAndMarksTheWordLearnt() throws Exception {
        // Category 3's list is used for all three exercises; the word practised here is dog, id 2,
        // as the learn-column check at the end shows.
        PicVocListVocabulariesActivity list = openCategory(3).get();
        click((ListView) list.findViewById(R.id.picvoc_vocs_list), 1);
        page(list, 2).findViewById(R.id.learnVoc).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are collected as they are created so their state can be checked once the sounds
        // end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PicVocLearnVocabularyActivity learn = Robolectric.buildActivity(PicVocLearnVocabularyActivity.class, intent).setup().get();

        String shown = "";
        ViewGroup tiles = (ViewGroup) learn.findViewById(R.id.container_test);
        for (int i = 0; i < tiles.getChildCount(); i++) shown += text(tiles.getChildAt(i), R.id.text);
        // Only two orders of d, o, g leave no letter in its place, ogd and gdo, so the shuffle
        // must produce one of them.
        assertTrue(shown.equals("ogd") || shown.equals("gdo"));   // every letter moves

        tile(learn, "g").performClick();   // 'd' comes first
        // A wrong letter plays error.mp3, stays enabled and types nothing.
        assertEquals(asset("error.mp3"), lastPlayed());
        assertTrue(tile(learn, "g").isEnabled());
        assertEquals("", text(tiles.getRootView(), R.id.typeVoc));
        tile(learn, "d").performClick();
        assertEquals(asset("right.mp3"), lastPlayed());
        tile(learn, "o").performClick();
        // The answer line stays hidden until the last letter is placed.
        assertEquals(View.GONE, learn.findViewById(R.id.tvCorrect).getVisibility());
        tile(learn, "g").performClick();
        assertEquals("dog", text(tiles.getRootView(), R.id.typeVoc));
        assertEquals(View.VISIBLE, learn.findViewById(R.id.tvCorrect).getVisibility());
        // The finished word plays its own audio from the server, and the play icon switches to its
        // playing image.
        assertTrue(played.contains(DataSource.toDataSource("http://api.vocabulary-site.example/audio/picvoc/dog.mp3")));
        assertEquals(R.drawable.ic_audio_playing, drawableRes(learn.findViewById(R.id.imgPlayAudio)));
        // each tile sound lets go of its player when it ends
        after(Duration.ofSeconds(1));
        // Only the two tile sounds are checked for END; the word's audio player is left out.
        List<DataSource> sounds = Arrays.asList(asset("error.mp3"), asset("right.mp3"));
        for (ShadowMediaPlayer p : players) {
            if (sounds.contains(p.getDataSource())) assertEquals(ShadowMediaPlayer.State.END, p.getState());
        }

        // the sound switch is kept for the next exercise, which then plays no tile sound
        learn.findViewById(R.id.imgMusic).performClick();
        // The new screen shows the switch turned off just above. Placing two letters then adds
        // nothing to played.
        PicVocLearnVocabularyActivity again = Robolectric.buildActivity(PicVocLearnVocabularyActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_music_off, drawableRes(again.findViewById(R.id.imgMusic)));
        int before = played.size();
        tile(again, "o").performClick();
        tile(again, "d").performClick();
        assertEquals(before, played.size());

        // The exercise alone does not set learn. Only the remember button sets it to 1 and closes
        // the screen.
        assertEquals(0, column(2, "learn"));
        ArrayList<View> remember = new ArrayList<>();
        // The button is found by its string text, and the first match is clicked.
        again.getWindow().getDecorView().findViewsWithText(remember, again.getString(R.string.remember_voc),
                View.FIND_VIEWS_WITH_TEXT);
        remember.get(0).performClick();
        assertEquals(1, column(2, "learn"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void pictureQuizScoresAnswersMarksTestedAndResets() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        list.findViewById(R.id.picvoc_btn_test).performClick();
        PicVocTestActivity quiz = Robolectric.buildActivity(PicVocTestActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = quiz.getWindow().getDecorView();
        RadioGroup answers = (RadioGroup) quiz.findViewById(R.id.answers);
        // There are five questions, one per word in category 3, and each right answer marks that
        // word tested.
        for (int question = 1; question <= 5; question++) {
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.mainTestImage).getVisibility());
            assertEquals(4, answers.getChildCount());
            // the right word is the one whose audio the question prepares
            int right = 0;
            // The last prepared audio names the right word, and its index in WORDS plus 1 is its
            // id.
            while (!lastPlayed().equals(DataSource.toDataSource(
                    "http://api.vocabulary-app.example/audio/picvoc/" + WORDS.get(right) + ".mp3"))) right++;
            assertEquals(0, column(right + 1, "tested"));
            RadioButton rightButton = null;
            for (int i = 0; i < 4; i++) {
                RadioButton b = (RadioButton) answers.getChildAt(i);
                // Every choice must be one of the five category 3 words.
                assertTrue(WORDS.subList(0, 5).contains(b.getText().toString()));
                if (b.getText().toString().equals(WORDS.get(right))) rightButton = b;
                else if (question == 1 && !text(screen, R.id.cresult).equals("Wrong!!!")) {
                    b.performClick();
                    assertEquals("Wrong!!!", text(screen, R.id.cresult));
                    assertEquals("Your result is: 0/2", text(screen, R.id.result));
                    assertEquals(View.GONE, quiz.findViewById(R.id.next).getVisibility());
                }
            }
            rightButton.performClick();
            assertEquals("Perfect ^^", text(screen, R.id.cresult));
            assertEquals("Your result is: " + question + "/" + (question + 1), text(screen, R.id.result));
            assertEquals(1, column(right + 1, "tested"));
            quiz.findViewById(R.id.next).performClick();
        }

        // every word tested: the score, then "Reset All!" starts again
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Test Completed!", shadowOf(done).getTitle().toString());
        assertTrue(shadowOf(done).getMessage().toString().startsWith("Your score is:5/6"));
        assertEquals(View.GONE, quiz.findViewById(R.id.mainTestImage).getVisibility());
        // The negative button is "Reset All!". It clears the tested flags (checked on word 1) and
        // restarts the quiz at 0/1.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, column(1, "tested"));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.mainTestImage).getVisibility());
        assertEquals(4, answers.getChildCount());
        assertEquals("Your result is: 0/1", text(screen, R.id.result));
    }

    @Test
    public void pictureQuizLoadsItsPopup() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        list.findViewById(R.id.picvoc_btn_test).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // The ad rate is raised to 100 and lastclickad removed, so the loop can tell when a popup
        // has loaded.
        prefs.edit().putInt("adrate_percental", 100).remove("lastclickad").commit();
        // at the top ad rate a popup loads within a few openings and sets the next popup's time
        for (int i = 0; i < 10 && prefs.getLong("lastclickad", 0) == 0; i++) {
            Robolectric.buildActivity(PicVocTestActivity.class, intent).setup();
        }
        // The stored time lies in the future, which marks when the next popup may show.
        assertTrue(prefs.getLong("lastclickad", 0) > System.currentTimeMillis());
    }

    private static View wordView(ViewGroup words, String word) {
        for (int i = 0; i < words.getChildCount(); i++) {
            if (text(words.getChildAt(i), R.id.checkWord).equals(word)) return words.getChildAt(i);
        }
        throw new AssertionError("no word " + word);
    }

    private static int background(View v) {
        // Backgrounds are compared by the drawable resource they were created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void matchingGameRemovesRightPairsBatchByBatch() throws Exception {
        // Animals also gets the five fruits: 10 words, more than 8, so a batch of 4, then the last 6
        sql("INSERT INTO voc_cat (voc_id, cat_id) SELECT id, 3 FROM vocabularies WHERE id BETWEEN 6 AND 10");
        PicVocListVocabulariesActivity list = openCategory(3).get();
        list.findViewById(R.id.picvoc_btn_game).performClick();
        PicVocMatchGameActivity game = Robolectric.buildActivity(PicVocMatchGameActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup images = (ViewGroup) game.findViewById(R.id.imageWrapper);
        ViewGroup words = (ViewGroup) game.findViewById(R.id.wordWrapper);
        View complete = game.findViewById(R.id.complete);

        int next = 0;
        // The first batch has 4 pairs and the second the remaining 6, so next moves from 0 to 4
        // through WORDS.
        for (int batch : new int[]{4, 6}) {
            assertEquals(View.GONE, complete.getVisibility());
            assertEquals(batch, images.getChildCount());
            assertEquals(batch, words.getChildCount());
            // Each batch must show exactly the next words in WORDS; wordView fails the test if any
            // is absent.
            for (String word : WORDS.subList(next, next + batch)) wordView(words, word);

            if (next == 0) {
                // a wrong pair flashes the picture and stays
                wordView(words, "dog").performClick();
                images.getChildAt(0).performClick();
                assertEquals(R.drawable.bg_wrong, background(images.getChildAt(0)));
                after(Duration.ofMillis(500));
                assertEquals(R.drawable.bg_border_picvoc, background(images.getChildAt(0)));
                assertEquals(4, words.getChildCount());
            }
            // right pairs, picture first or word first, leave the board; pictures are in word order
            for (int i = 0; i < batch; i++) {
                View word = wordView(words, WORDS.get(next + i));
                // The matching picture is always child 0, since pictures follow word order and
                // matched ones are removed. Even i clicks the picture first and odd i the word
                // first.
                if (i % 2 == 0) images.getChildAt(0).performClick();
                word.performClick();
                if (i % 2 == 1) images.getChildAt(0).performClick();
                // After pair i, 2*(batch-i-1) views remain. The check stops before the last pair,
                // where the board moves to the next batch or completes.
                if (i < batch - 1) assertEquals(2 * (batch - i - 1), images.getChildCount() + words.getChildCount());
            }
            next += batch;
        }
        // After all ten pairs no word is left and the completion view shows, and tapping it
        // finishes the game.
        assertEquals(0, words.getChildCount());
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        assertTrue(game.isFinishing());
    }
}

/*
 * Robolectric tests that follow a learner from the picture-vocabulary home into a category's word
 * list, then into the pager of word pages. They check list rows, like toggling with its server
 * round trip, autoplay timing, and the word page's note, audio, picture and speaking test. Every
 * test enters through openCategory, and WordSearchTest reuses several of the static helpers. Time
 * moves only when the paused main looper's clock is advanced, so timers are checked by idling to
 * an exact point rather than by sleeping. Database state is read through voc and changed through
 * sql, and each call opens and closes its own connection.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvotor.english.vocabulary.bypicture.PicVocImageFullActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocLearnVocabularyActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocListVocabulariesActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 9-11: a category's word list, the word pager over it and the word page.
 */
@Config(qualifiers = "h1000dp")
public class WordListTest extends AppTestBase {

    /** Taps the category's tile on the picture-vocabulary home once its first sync has reordered the grid. */
    static ActivityController<PicVocListVocabulariesActivity> openCategory(long catId) throws Exception {
        // setup() runs create, start and resume on the home before its grid and sync are
        // inspected.
        final PicVocMainActivityPicVoc home = Robolectric.buildActivity(PicVocMainActivityPicVoc.class,
                new Intent(RuntimeEnvironment.getApplication(), PicVocMainActivityPicVoc.class)).setup().get();
        // The grid is reordered by the home's first sync, so a tile position only means something
        // once the nextSyncCat preference has become positive.
        waitFor(() -> new TrungstormsixHelper(home).getLongPref("nextSyncCat") > 0);
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // Scans the adapter until it reaches the tile whose category id matches.
        int pos = 0;
        while (((PicVocCat) grid.getAdapter().getItem(pos)).getId() != catId) pos++;
        click(grid, pos);
        // The click only records the intent on the home's shadow; the list activity is built from
        // that recorded intent by hand and taken through setup.
        ActivityController<PicVocListVocabulariesActivity> list = Robolectric.buildActivity(
                PicVocListVocabulariesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Lets the list lay out its rows before callers look up child views.
        frame();
        return list;
    }

    /** Runs the main looper past the next frame, so views are laid out. */
    static void frame() {
        // 20 ms is longer than one frame at 60 Hz (about 16.7 ms), so at least one layout and draw
        // pass runs.
        after(Duration.ofMillis(20));
    }

    static void after(Duration time) {
        // Idling the paused main looper runs every task due within the given time, including
        // delayed posts, so autoplay and playback timers fire at predictable points.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static void click(AdapterView<?> view, int pos) {
        // A fresh row view is built from the adapter for the click, so this also works for a
        // position that has no laid-out child.
        view.performItemClick(view.getAdapter().getView(pos, null, view), pos, view.getItemIdAtPosition(pos));
        frame();
    }

    static View row(ListView lv, int pos) {
        // Child indexes count from the first visible row, so position 3 with first visible 0 is
        // child 3; the tests rely on the class's h1000dp height to keep every row of these short
        // lists laid out.
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int drawableRes(View v) {
        // Returns the resource id that Robolectric recorded when the drawable was inflated, so it
        // can be compared with R.drawable constants.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static Voc voc(long id) {
        // A new data source is opened on each call, so the value reflects whatever the app has
        // written by then; the id is narrowed to int for getVocById.
        PicVocDataSource ds = new PicVocDataSource(RuntimeEnvironment.getApplication());
        ds.open();
        Voc voc = ds.getVocById((int) id);
        ds.close();
        return voc;
    }

    static void sql(String statement) {
        // createDatabase is called first so the picdic file exists before it is opened directly;
        // flag 0 is SQLiteDatabase.OPEN_READWRITE.
        new PicVocDataSource(RuntimeEnvironment.getApplication()).createDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("picdic").getPath(), null, 0);
        db.execSQL(statement);
        db.close();
    }

    /** The word page of this word in the list screen's pager. */
    static View page(PicVocListVocabulariesActivity list, long vocId) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // The pager keeps more than one page alive, so the page is matched on its vocId
            // argument and must also have a view.
            if (f.getArguments().getInt("vocId") == vocId && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page for " + vocId);
    }

    static View pager(Activity list) {
        return list.findViewById(R.id.frame_container);
    }

    static String current(Activity list) {
        // The pager's current label holds position over count, such as "2/5".
        return text(pager(list), R.id.current);
    }

    @Test
    public void listShowsWordsOfTheCategory() throws Exception {
        sql("UPDATE vocabularies SET updated = datetime('now', 'localtime') WHERE id = 28");   // bicycle
        // Star counts are stored under the "<id>_stars" preference; a bare Activity only supplies
        // the helper with a context. With 4, the fourth star shows on and the fifth shows off.
        new TrungstormsixHelper(Robolectric.setupActivity(Activity.class)).setIntPref("28_stars", 4);

        PicVocListVocabulariesActivity list = openCategory(8).get();
        assertEquals("Transport", list.getSupportActionBar().getTitle());
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        List<String> words = new ArrayList<>();
        // Reads every row through row(), which depends on all five rows being laid out.
        for (int i = 0; i < lv.getCount(); i++) words.add(text(row(lv, i), R.id.lblListHeader));
        assertEquals(Arrays.asList("car", "bus", "train", "bicycle", "ship"), words);
        // only a word updated after newSince (30 days back) is new
        assertEquals(View.VISIBLE, row(lv, 3).findViewById(R.id.imgNew).getVisibility());
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.imgNew).getVisibility());
        assertEquals(R.drawable.ic_favorate_on, drawableRes(row(lv, 3).findViewById(R.id.imgStart4)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(row(lv, 3).findViewById(R.id.imgStart5)));
        // drawn rows load their pictures from the server stand-in into the images folder
        View screen = list.getWindow().getDecorView();
        // The whole window is drawn into an offscreen bitmap of its own size, so every row runs
        // its draw pass.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        final File img = new File(TrungstormsixHelper.getFileDir(app) + "/images/ship.png");
        // ship is the fifth and last row, so its file appearing under images means the row
        // pictures have been written.
        waitFor(() -> img.exists());
        // a reopened list shows the saved pictures, not the loading icon
        ListView again = (ListView) openCategory(8).get().findViewById(R.id.picvoc_vocs_list);
        waitFor(() -> {
            after(Duration.ofMillis(200));   // Picasso's dispatcher batches its results on the clock
            // Row 4 is ship; the loop keeps advancing the clock by 200 ms until that row's picture
            // is no longer the loading icon.
            return drawableRes(row(again, 4).findViewById(R.id.imgIntro)) != R.drawable.ic_loading;
        });
    }

    @Test
    public void heartTogglesLikeAndBringsBackTheServerCount() throws Exception {
        ActivityController<PicVocListVocabulariesActivity> controller = openCategory(3);
        ListView lv = (ListView) controller.get().findViewById(R.id.picvoc_vocs_list);
        // In category 3, row 0 is cat (id 1) and shows a like count of 5, while row 2 has its
        // count view hidden.
        assertEquals("5", text(row(lv, 0), R.id.tvNumbLike));
        assertEquals(View.GONE, row(lv, 2).findViewById(R.id.tvNumbLike).getVisibility());

        row(lv, 0).findViewById(R.id.like).performClick();   // cat: not liked, not synced
        // The like is written to the database at once, before any network reply arrives.
        assertTrue(voc(1).getLike());
        waitFor(() -> voc(1).getIsSync());
        // The count is taken from the server's reply once the row is marked as synced.
        final int first = voc(1).getNumbLike();
        row(lv, 0).findViewById(R.id.like).performClick();
        // A second tap clears the like straight away.
        assertFalse(voc(1).getLike());
        row(lv, 0).findViewById(R.id.like).performClick();
        waitFor(() -> voc(1).getIsSync());
        // After unlike and like again, the stored count is the server's, which the test expects to
        // be one above the first reply.
        assertEquals(first + 1, voc(1).getNumbLike());

        // The lifecycle round trip is what redraws the row with the new count.
        controller.pause().stop().restart().start().resume();
        frame();
        assertEquals(String.valueOf(first + 1), text(row(lv, 0), R.id.tvNumbLike));
    }

    @Test
    public void pagerOpensAtTappedWordWrapsAutoplaysAndBackReturnsToList() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        // Position 4 is the fifth word, so the pager opens on "5/5".
        click((ListView) list.findViewById(R.id.picvoc_vocs_list), 4);
        // The list's wrapper is hidden while the pager covers it.
        assertEquals(View.GONE, list.findViewById(R.id.picvoc_list_wrapper).getVisibility());
        assertEquals("5/5", current(list));
        pager(list).findViewById(R.id.next).performClick();
        frame();
        // Next on the last word wraps to the first: 5/5 becomes 1/5, which is cat (id 1).
        assertEquals("1/5", current(list));
        assertEquals("cat", text(page(list, 1), R.id.voc_en));
        pager(list).findViewById(R.id.prev).performClick();
        // Prev on the first word wraps back to the last.
        assertEquals("5/5", current(list));
        pager(list).findViewById(R.id.share_face).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());

        // autoplay by default: 20 s a word, starting over after the last
        pager(list).findViewById(R.id.play).performClick();
        // 19 s is still short of the first 20 s step, so the word has not changed.
        after(Duration.ofSeconds(19));
        assertEquals("5/5", current(list));
        // At 40 s in all, two steps have run: 5/5 wraps to 1/5 at 20 s, then moves to 2/5 at 40 s.
        after(Duration.ofSeconds(21));
        assertEquals("2/5", current(list));
        // A second tap on play stops autoplay.
        pager(list).findViewById(R.id.play).performClick();

        // config: 5 s, no repeat; OK returns to the pager at the same word
        pager(list).findViewById(R.id.config).performClick();
        frame();
        ((SeekBar) pager(list).findViewById(R.id.picvoc_waiting_seek)).setProgress(4);
        assertTrue(text(pager(list), R.id.picvoc_waiting_label).contains("5"));
        ((CheckBox) pager(list).findViewById(R.id.picvoc_repeat)).performClick();
        pager(list).findViewById(R.id.picvoc_config_ok).performClick();
        frame();
        assertEquals("2/5", current(list));
        // From 2/5, two nexts reach 4/5 before play is tapped.
        pager(list).findViewById(R.id.next).performClick();
        pager(list).findViewById(R.id.next).performClick();
        pager(list).findViewById(R.id.play).performClick();
        // One 5 s step moves 4/5 to 5/5.
        after(Duration.ofSeconds(5));
        assertEquals("5/5", current(list));
        after(Duration.ofSeconds(5));
        // With repeat off, the next step after the last word stops playback and resets the icon to
        // play.
        assertEquals(R.drawable.ic_play, drawableRes(pager(list).findViewById(R.id.play)));
        after(Duration.ofSeconds(30));
        assertEquals("1/5", current(list));

        // back while it plays: the closed pager's autoplay stops with it
        pager(list).findViewById(R.id.play).performClick();
        // Back is pressed while autoplay is still running.
        list.onBackPressed();
        frame();
        assertEquals(View.VISIBLE, list.findViewById(R.id.picvoc_list_wrapper).getVisibility());
        assertNull(list.getFragmentManager().findFragmentById(R.id.frame_container));
        // Idling 30 s after the pager is closed lets any step that was still queued run; the test
        // passes only if none of them throws.
        after(Duration.ofSeconds(30));
    }

    @Test
    public void wordPageShowsTheWordAndKeepsNoteAndLike() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        // Position 1 is dog, id 2.
        click(lv, 1);
        final View page = page(list, 2);
        assertEquals("dog", text(page, R.id.voc_en));
        assertEquals("An animal that barks, often kept as a pet or to guard a house", text(page, R.id.mean));
        // The type label is trimmed because its text carries surrounding whitespace.
        assertEquals("/dɔːɡ/(noun)", text(page, R.id.type).trim());
        assertEquals("My dog loves to run in the park.", text(page, R.id.examples));

        // picture from the stand-in; a tap shows it full screen, a tap there closes
        waitFor(() -> ((ImageView) page.findViewById(R.id.mainImage)).getDrawable() instanceof BitmapDrawable);
        page.findViewById(R.id.mainImage).performClick();
        // The full-screen intent is read from the application's shadow, not the list's, and that
        // activity is built from it by hand.
        PicVocImageFullActivity full = Robolectric.buildActivity(PicVocImageFullActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView fullImage = (ImageView) full.findViewById(R.id.picvoc_full_image);
        assertTrue(fullImage.getDrawable() instanceof BitmapDrawable);
        fullImage.performClick();
        // A tap on the full image finishes its activity.
        assertTrue(full.isFinishing());

        // the audio plays to its end
        page.findViewById(R.id.playAudio).performClick();
        // 21 s lets the clip reach its end, which resets the audio icon.
        after(Duration.ofSeconds(21));
        assertEquals(R.drawable.ic_audio_off, drawableRes(page.findViewById(R.id.playAudio)));

        ((EditText) page.findViewById(R.id.edNote)).append("Bark");
        // Appending to the note field saves it to the database at once, with no separate save
        // step.
        assertEquals("Bark", voc(2).getNote());

        // dog is liked and synced; each toggle is posted and the server's count kept
        page.findViewById(R.id.like).performClick();
        // dog starts liked and synced, so the first tap unlikes it.
        assertFalse(voc(2).getLike());
        waitFor(() -> voc(2).getIsSync());
        final int afterUnlike = voc(2).getNumbLike();
        page.findViewById(R.id.like).performClick();
        assertTrue(voc(2).getLike());
        waitFor(() -> voc(2).getIsSync());
        assertEquals(afterUnlike + 1, voc(2).getNumbLike());

        page.findViewById(R.id.learnVoc).performClick();
        Intent learn = shadowOf(list).getNextStartedActivity();
        assertEquals(PicVocLearnVocabularyActivity.class.getName(), learn.getComponent().getClassName());
        // The learn screen receives the word's id as the long extra "id".
        assertEquals(2, learn.getLongExtra("id", 0));   // its screens are WordExercisesTest's

        TextView mean = (TextView) page.findViewById(R.id.mean);
        int at = mean.getText().toString().indexOf("barks");
        ((Spanned) mean.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(mean);
        // The dialog's message is the word that was tapped.
        assertEquals("barks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        list.onBackPressed();
        frame();
        click(lv, 1);
        // After leaving the pager and opening dog again, the note is reloaded from the database.
        assertEquals("Bark", text(page(list, 2), R.id.edNote));
    }

    private void recognise(PicVocListVocabulariesActivity list, String... heard) {
        // Takes the pending startActivityForResult request and checks that it asks for speech
        // recognition.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The count of heard phrases is put into the URI, so calls with different counts register
        // different audio.
        Uri audio = Uri.parse("content://recognizer/audio/" + heard.length);
        // The three registered bytes are the recording the app copies, which is why the saved
        // file's length is 3.
        shadowOf(app.getContentResolver()).registerInputStream(audio, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Hands back RESULT_OK with the audio URI and the heard phrases in EXTRA_RESULTS, as a
        // recognizer would.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(audio)
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        frame();
    }

    @Test
    public void speakingTestGivesStarsAndKeepsTheRecording() throws Exception {
        // Both permissions are granted up front, so recording does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicVocListVocabulariesActivity list = openCategory(3).get();
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        click(lv, 1);
        View page = page(list, 2);
        LinearLayout history = (LinearLayout) page.findViewById(R.id.lnOldRecord);
        // SpeakingTestDao comes from the app's global DAO session, so the tests read the same rows
        // the screen writes.
        SpeakingTestDao tests = PicVocAppConfig.myApp.getDaoSession().getSpeakingTestDao();

        page.findViewById(R.id.imgRecord).performClick();
        recognise(list, "dot");   // compareString("dog", "dot") = 66.7: 3 stars
        assertEquals(R.drawable.ic_favorate_on, drawableRes(page.findViewById(R.id.imgStart3)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(page.findViewById(R.id.imgStart4)));
        Thread.sleep(5);   // recordings are named by the millisecond
        // A star on the word page also starts a new recording.
        page.findViewById(R.id.imgStart1).performClick();
        recognise(list, "dot", "dig", "dog");   // a match after two misses: 100 - 20 = 80, 4 stars
        assertEquals(R.drawable.ic_favorate_on, drawableRes(page.findViewById(R.id.imgStart4)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(page.findViewById(R.id.imgStart5)));

        List<SpeakingTest> saved = tests.queryBuilder().where(SpeakingTestDao.Properties.Vocabulary_id.eq(2))
                .orderDesc(SpeakingTestDao.Properties.Id).list();
        assertEquals(2, saved.size());
        assertEquals(4, saved.get(0).getStars());
        // The recording is stored under the app's file directory by the name saved on the test
        // row.
        File record = new File(TrungstormsixHelper.getFileDir(app) + "/" + saved.get(0).getFile_name());
        assertEquals(3, record.length());
        assertEquals(2, history.getChildCount());
        // The history lists the newest test first, and its first visible text is the best-matched
        // phrase, "dog".
        assertEquals("dog", visibleTexts(history.getChildAt(0)).get(0));

        history.getChildAt(0).findViewById(R.id.picvoc_test_delete).performClick();
        assertEquals("dot", visibleTexts(history).get(0));
        assertEquals(1, tests.count());
        // Delete removes the history row, the database row and the recording file together.
        assertFalse(record.exists());

        list.onBackPressed();
        frame();
        // The row still shows 4 stars after that test is deleted.
        assertEquals(R.drawable.ic_favorate_on, drawableRes(row(lv, 1).findViewById(R.id.imgStart4)));
    }
}

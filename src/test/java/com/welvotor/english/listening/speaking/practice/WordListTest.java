package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Job 9-11: a category's word list, the word pager over it, and the word page.
 */
@Config(qualifiers = "h1000dp")
public class WordListTest extends AppTestBase {

    /**
     * Opens a category's word list from the picture-vocabulary home, once the home's first
     * category sync has answered (it reorders the grid).
     */
    static ActivityController<PicVocListVocabulariesActivity> openCategory(long catId) throws Exception {
        final PicVocMainActivityPicVoc home = Robolectric.buildActivity(PicVocMainActivityPicVoc.class,
                new Intent(RuntimeEnvironment.getApplication(), PicVocMainActivityPicVoc.class)).setup().get();
        waitFor(() -> new TrungstormsixHelper(home).getLongPref("nextSyncCat") > 0);
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        int pos = 0;
        while (((PicVocCat) grid.getAdapter().getItem(pos)).getId() != catId) pos++;
        click(grid, pos);
        ActivityController<PicVocListVocabulariesActivity> list = Robolectric.buildActivity(
                PicVocListVocabulariesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        frame();
        return list;
    }

    /** Runs the main looper past the next frame, so views are laid out. */
    static void frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void click(AdapterView<?> view, int pos) {
        view.performItemClick(view.getAdapter().getView(pos, null, view), pos, view.getItemIdAtPosition(pos));
        frame();
    }

    static View row(ListView lv, int pos) {
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int drawableRes(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static Voc voc(long id) {
        PicVocDataSource ds = new PicVocDataSource(RuntimeEnvironment.getApplication());
        ds.createDatabase();
        ds.open();
        Voc voc = ds.getVocById((int) id);
        ds.close();
        return voc;
    }

    /** The view of the word page of this word in the list screen's pager. */
    static View page(PicVocListVocabulariesActivity list, long vocId) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("vocId") == vocId && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page for " + vocId);
    }

    static String current(Activity list) {
        return text(list.findViewById(R.id.frame_container), R.id.current);
    }

    @Test
    public void listShowsWordsOfTheCategory() throws Exception {
        // bicycle is updated now, so it is newer than newDialog; the asset's other words are older
        PicVocDataSource ds = new PicVocDataSource(app);
        ds.createDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("picdic").getPath(), null, 0);
        db.execSQL("UPDATE vocabularies SET updated = datetime('now', 'localtime') WHERE id = 28");
        db.close();
        new TrungstormsixHelper(Robolectric.setupActivity(Activity.class)).setIntPref("28_stars", 4);

        PicVocListVocabulariesActivity list = openCategory(8).get();
        assertEquals("Transport", list.getSupportActionBar().getTitle());
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) words.add(text(row(lv, i), R.id.lblListHeader));
        assertEquals(Arrays.asList("car", "bus", "train", "bicycle", "ship"), words);
        assertEquals(View.VISIBLE, row(lv, 3).findViewById(R.id.imgNew).getVisibility());
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.imgNew).getVisibility());
        // stars: 4 of 5 lit for bicycle, none for an untested word
        assertEquals(R.drawable.ic_favorate_on, drawableRes(row(lv, 3).findViewById(R.id.imgStart4)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(row(lv, 3).findViewById(R.id.imgStart5)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(row(lv, 0).findViewById(R.id.imgStart1)));
        // drawn rows load their pictures from the server stand-in and keep them in the images folder
        View screen = list.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        final File img = new File(TrungstormsixHelper.getFileDir(app) + "/images/ship.png");
        waitFor(() -> img.exists());
    }

    @Test
    public void heartTogglesLikeAndBringsBackTheServerCount() throws Exception {
        ActivityController<PicVocListVocabulariesActivity> controller = openCategory(3);
        ListView lv = (ListView) controller.get().findViewById(R.id.picvoc_vocs_list);
        assertEquals("5", text(row(lv, 0), R.id.tvNumbLike));
        assertEquals(View.GONE, row(lv, 2).findViewById(R.id.tvNumbLike).getVisibility());

        row(lv, 0).findViewById(R.id.like).performClick();   // cat: not liked, not synced
        assertTrue(voc(1).getLike());
        waitFor(() -> voc(1).getIsSync());
        final int first = voc(1).getNumbLike();
        row(lv, 0).findViewById(R.id.like).performClick();
        assertFalse(voc(1).getLike());
        row(lv, 0).findViewById(R.id.like).performClick();
        assertTrue(voc(1).getLike());
        waitFor(() -> voc(1).getIsSync());
        assertEquals(first + 1, voc(1).getNumbLike());

        controller.pause().stop().restart().start().resume();
        frame();
        assertEquals(String.valueOf(first + 1), text(row(lv, 0), R.id.tvNumbLike));
    }

    @Test
    public void pagerOpensAtTappedWordWrapsAndBackReturnsToList() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        click(lv, 1);
        assertEquals(1, new TrungstormsixHelper(list).getIntPref("voc_pos_3"));
        assertEquals(View.GONE, list.findViewById(R.id.picvoc_list_wrapper).getVisibility());
        assertEquals("2/5", current(list));
        assertEquals("dog", text(page(list, 2), R.id.voc_en));
        View frame = list.findViewById(R.id.frame_container);
        frame.findViewById(R.id.prev).performClick();
        frame.findViewById(R.id.prev).performClick();
        assertEquals("5/5", current(list));
        frame.findViewById(R.id.next).performClick();
        frame();
        assertEquals("1/5", current(list));
        assertEquals("cat", text(page(list, 1), R.id.voc_en));

        list.onBackPressed();
        frame();
        assertEquals(View.VISIBLE, list.findViewById(R.id.picvoc_list_wrapper).getVisibility());
        assertEquals(null, list.getFragmentManager().findFragmentById(R.id.frame_container));
        assertFalse(list.isFinishing());
    }

    @Test
    public void autoplayFollowsWaitingTimeAndRepeatFromConfig() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        click((ListView) list.findViewById(R.id.picvoc_vocs_list), 4);
        View frame = list.findViewById(R.id.frame_container);
        // defaults: 20 s a word, starting over after the last
        frame.findViewById(R.id.play).performClick();
        assertEquals(R.drawable.ic_pause, drawableRes(frame.findViewById(R.id.play)));
        assertEquals("5/5", current(list));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals("5/5", current(list));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/5", current(list));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("2/5", current(list));
        frame.findViewById(R.id.play).performClick();
        assertEquals(R.drawable.ic_play, drawableRes(frame.findViewById(R.id.play)));

        // config: 5 s, no repeat; OK goes back to the pager at the same word
        frame.findViewById(R.id.config).performClick();
        frame();
        frame = list.findViewById(R.id.frame_container);
        ((SeekBar) frame.findViewById(R.id.picvoc_waiting_seek)).setProgress(4);
        assertTrue(text(frame, R.id.picvoc_waiting_label).contains("5"));
        ((CheckBox) frame.findViewById(R.id.picvoc_repeat)).performClick();
        frame.findViewById(R.id.picvoc_config_ok).performClick();
        frame();
        frame = list.findViewById(R.id.frame_container);
        assertEquals("2/5", current(list));
        frame.findViewById(R.id.next).performClick();
        frame.findViewById(R.id.next).performClick();
        assertEquals("4/5", current(list));
        frame.findViewById(R.id.play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("5/5", current(list));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.ic_play, drawableRes(frame.findViewById(R.id.play)));
        String stoppedAt = current(list);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(stoppedAt, current(list));
    }

    @Test
    public void wordPageShowsTheWordAndKeepsNoteAndLike() throws Exception {
        PicVocListVocabulariesActivity list = openCategory(3).get();
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        click(lv, 1);
        final View page = page(list, 2);
        assertEquals("dog", text(page, R.id.voc_en));
        assertEquals("An animal that barks, often kept as a pet or to guard a house", text(page, R.id.mean));
        assertEquals("/dɔːɡ/(noun)", text(page, R.id.type).trim());
        assertEquals("My dog loves to run in the park.", text(page, R.id.examples));

        // picture from the stand-in; a tap opens it full screen
        waitFor(() -> ((ImageView) page.findViewById(R.id.mainImage)).getDrawable() instanceof BitmapDrawable);
        page.findViewById(R.id.mainImage).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(PicVocImageFullActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(new File(full.getStringExtra("path")).exists());
        PicVocImageFullActivity fullScreen = Robolectric.buildActivity(PicVocImageFullActivity.class, full).setup().get();
        ImageView fullImage = (ImageView) fullScreen.findViewById(R.id.picvoc_full_image);
        assertTrue(fullImage.getDrawable() instanceof BitmapDrawable);
        fullImage.performClick();
        assertTrue(fullScreen.isFinishing());

        // audio plays to its end
        page.findViewById(R.id.playAudio).performClick();
        assertEquals(R.drawable.ic_audio_playing, drawableRes(page.findViewById(R.id.playAudio)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(R.drawable.ic_audio_off, drawableRes(page.findViewById(R.id.playAudio)));

        // the note is saved as it is typed
        ((EditText) page.findViewById(R.id.edNote)).append("Bark");
        assertEquals("Bark", voc(2).getNote());
        ((EditText) page.findViewById(R.id.edNote)).append("s");
        assertEquals("Barks", voc(2).getNote());

        // like: dog is liked and synced; each toggle is posted and the server's count kept
        page.findViewById(R.id.like).performClick();
        assertFalse(voc(2).getLike());
        waitFor(() -> voc(2).getIsSync());
        final int afterUnlike = voc(2).getNumbLike();
        page.findViewById(R.id.like).performClick();
        assertTrue(voc(2).getLike());
        waitFor(() -> voc(2).getIsSync());
        assertEquals(afterUnlike + 1, voc(2).getNumbLike());

        // learn opens the spelling exercise of the word
        page.findViewById(R.id.learnVoc).performClick();
        Intent learn = shadowOf(list).getNextStartedActivity();
        assertEquals(PicVocLearnVocabularyActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(2, learn.getLongExtra("id", 0));

        // a tapped word of the meaning opens the dictionary dialog
        TextView mean = (TextView) page.findViewById(R.id.mean);
        Spanned spanned = (Spanned) mean.getText();
        int at = spanned.toString().indexOf("barks");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(mean);
        assertEquals("barks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // reopening the word shows the note
        list.onBackPressed();
        frame();
        click(lv, 1);
        assertEquals("Barks", text(page(list, 2), R.id.edNote));
    }

    @Test
    public void speakingTestGivesStarsAndKeepsTheRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicVocListVocabulariesActivity list = openCategory(3).get();
        ListView lv = (ListView) list.findViewById(R.id.picvoc_vocs_list);
        click(lv, 1);
        View page = page(list, 2);

        page.findViewById(R.id.imgRecord).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Uri audio = Uri.parse("content://recognizer/audio/1");
        shadowOf(app.getContentResolver()).registerInputStream(audio, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent heard = new Intent().setData(audio)
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("dot")));
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        frame();

        // compareString("dog", "dot") = 66.7: 3 stars
        assertEquals(R.drawable.ic_favorate_on, drawableRes(page.findViewById(R.id.imgStart3)));
        assertEquals(R.drawable.ic_favorate_off, drawableRes(page.findViewById(R.id.imgStart4)));
        SpeakingTestDao tests = PicVocAppConfig.myApp.getDaoSession().getSpeakingTestDao();
        assertEquals(1, tests.queryBuilder().where(SpeakingTestDao.Properties.Vocabulary_id.eq(2)).count());
        File record = new File(TrungstormsixHelper.getFileDir(app) + "/"
                + tests.queryBuilder().list().get(0).getFile_name());
        assertEquals(3, record.length());
        LinearLayout history = (LinearLayout) page.findViewById(R.id.lnOldRecord);
        assertEquals(1, history.getChildCount());
        assertTrue(visibleTexts(history).contains("dot"));

        history.getChildAt(0).findViewById(R.id.picvoc_test_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(0, tests.count());
        assertFalse(record.exists());

        // back in the list, the word shows its stars
        list.onBackPressed();
        frame();
        assertEquals(R.drawable.ic_favorate_on, drawableRes(row(lv, 1).findViewById(R.id.imgStart3)));
    }
}

/*
 * Drives LessonDetailActivity with the choreographer paused, so time passes only when advance
 * moves the main looper in 10 ms steps. A create listener records every MediaPlayer in players,
 * and the shadow media info from AppTestBase gives each source 20 s, which the tests read through
 * the time labels and the highlighted row. Ion requests go to the stub server, and advanceUntil
 * alternates clock steps with real sleeps until a condition holds. The helpers open each screen as
 * the app would, from the intent the previous screen sent.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.listening.speaking.practice.views.PhoneticView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Lesson detail: streamed and downloaded playback with the highlighted sentence, seeking by
 * sentence, download and delete, a failed download, speed, a lesson without audio, hiding
 * words, the favourite.
 */
@Config(shadows = LessonDetailTest.SpeedMediaPlayer.class)
public class LessonDetailTest extends AppTestBase {
    /**
     * A streamed lesson's player must get this prefix plus the lesson's file, for example l101.mp3
     * for the first lesson of category 1.
     */
    static final String STREAM = "http://audio-cdn.example/audios/listening_v24/";
    /**
     * Kept in creation order, so index 0 is the first player made during the test; a new list per
     * test instance keeps counts from carrying over.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    /** The MediaPlayer shadow has no playback speed; this one keeps the params it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at 1.0, so reading the speed before any set gives normal speed.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Stored as given, so speedListChangesSpeed can read the speed back through
            // Shadow.extract.
            this.params = params;
        }
    }

    @Before
    public void recordPlayers() {
        // Unpaused, each frame moves the clock and the player's 10 ms timer asks for the next
        // one, so idle() would not return; here the clock moves only through advance().
        ShadowChoreographer.setPaused(true);
        // French is preset so the rows show French translations and no test is sent to the
        // chooser.
        TrungstormsixHelper.setStringPref("language", "French");
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // Every player is recorded, including one that is never given a source.
                players.add(player);
            }
        });
    }

    /** Taps the list's row at position and starts the screen the list sent. */
    static ActivityController<LessonDetailActivity> open(ListLessonsActivity list, int position) {
        ListView lv = (ListView) list.findViewById(R.id.lvLessons);
        // getChildAt needs the row to be laid out, so position must be one of the visible rows.
        lv.performItemClick(lv.getChildAt(position), position, 0);
        Intent sent = shadowOf(list).getNextStartedActivity();
        ActivityController<LessonDetailActivity> c = Robolectric.buildActivity(LessonDetailActivity.class, sent).setup();
        // Ten 10 ms frames let the player's timer and any posted work run before the test looks at
        // the screen.
        advance(100);
        return c;
    }

    /** The lesson list as a home button starts it. */
    ActivityController<ListLessonsActivity> list(int catId) {
        ActivityController<ListLessonsActivity> c = Robolectric.buildActivity(ListLessonsActivity.class,
                new Intent(app, ListLessonsActivity.class).putExtra("catId", catId)).setup();
        // The same ten frames as open, so the list's posted work runs before it is used.
        advance(100);
        return c;
    }

    /** A tap (down, up) on the view's centre, dispatched from the window's root. */
    static void touch(Activity a, int id) {
        View v = a.findViewById(id);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Window coordinates are used because the events are dispatched from the decor view. A
        // view at (100, 400) sized 50 by 20 is tapped at (125, 410).
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper.
        idle();
    }

    /** Moves the clock in 10 ms steps, each one frame, as the player's 10 ms timer needs. */
    static void advance(long ms) {
        // Rounds up to whole frames: advance(35) steps at t = 0, 10, 20 and 30, moving 40 ms.
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the clock until the condition holds (Ion answers on its own thread). */
    static void advanceUntil(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 10 ms looper time plus a 20 ms real sleep give Ion's thread about
        // ten seconds before the final assert fails.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            advance(10);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Index of the highlighted sentence row, -1 when none. */
    static int highlighted(Activity a) {
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.sentences);
        int found = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the highlighted row has a ColorDrawable background; the inner assert fails if
            // two rows do.
            if (rows.getChildAt(i).getBackground() instanceof ColorDrawable) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void playsStreamHighlightsAndSeeksBySentence() {
        ActivityController<LessonDetailActivity> c = open(list(1).get(), 0);
        LessonDetailActivity d = c.get();
        assertEquals("Hello and Goodbye", text(d, R.id.title));
        View first = ((ViewGroup) d.findViewById(R.id.sentences)).getChildAt(0);
        // A row shows the speaker, then each word followed by its phonetics, then the translation.
        assertEquals(Arrays.asList("Anna", "Hello,", "həˈloʊ", "my", "maɪ", "name", "neɪm", "is", "ɪz", "Anna.", "ˈænə",
                "Bonjour, je m'appelle Anna."), visibleTexts(first));
        assertEquals(4, ((ViewGroup) d.findViewById(R.id.sentences)).getChildCount());

        MediaPlayer mp = players.get(0);
        assertEquals(DataSource.toDataSource(STREAM + "l101.mp3"), shadowOf(mp).getDataSource());
        // 0:20 comes from the 20000 ms duration that every source has in the shadow's media info.
        assertEquals("0:20", text(d, R.id.songTotalDurationLabel));
        touch(d, R.id.btnPlay);
        assertTrue(mp.isPlaying());
        // Right after play, no row is highlighted. At 3.5 s, row 1 is, and the label shows whole
        // seconds, 0:03.
        assertEquals(-1, highlighted(d));
        advance(3500);
        assertEquals(1, highlighted(d));
        assertEquals("0:03", text(d, R.id.songCurrentDurationLabel));

        ((ViewGroup) d.findViewById(R.id.sentences)).getChildAt(3).performClick();
        // Tapping row 3 seeks to that sentence while playback continues, moving the label to 0:08
        // and the highlight to row 3.
        advance(100);
        assertTrue(mp.isPlaying());
        assertEquals(3, highlighted(d));
        assertEquals("0:08", text(d, R.id.songCurrentDurationLabel));

        // Pausing the activity pauses the player; resuming does not restart it, hence the play tap
        // that follows.
        c.pause();
        assertFalse(mp.isPlaying());
        c.resume();
        touch(d, R.id.btnPlay);
        // From about 8.1 s, 13 s more reaches past the 20 s end, so playback stops, the highlight
        // clears and the play icon returns.
        advance(13000);
        assertFalse(mp.isPlaying());
        assertEquals(-1, highlighted(d));
        assertEquals(R.drawable.ic_play_mp3, icon(d, R.id.btnPlay));
    }

    @Test
    public void downloadPlaysFromFileOfflineAndDeleteRemovesIt() throws Exception {
        ActivityController<ListLessonsActivity> lc = list(1);
        ActivityController<LessonDetailActivity> c = open(lc.get(), 1);
        final LessonDetailActivity d = c.get();
        // The download is saved in the app's file dir under the lesson's audio file name.
        final File file = new File(TrungstormsixHelper.getFileDir(d) + "/l102.mp3");
        assertFalse(file.exists());
        touch(d, R.id.btnDownload);
        assertEquals(R.drawable.ic_downloading, icon(d, R.id.btnDownload));
        advanceUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(d, R.id.btnDownload) == R.drawable.ic_download_complete;
            }
        });
        // The saved bytes must equal the stub server's copy of the file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/audios/listening_v24/l102.mp3").toPath()),
                Files.readAllBytes(file.toPath()));
        // Once downloaded, the same player is switched to the local file.
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(players.get(0)).getDataSource());
        c.pause().stop().destroy();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the next open behave offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LessonDetailActivity offline = open(lc.get(), 1).get();
        // Offline, the second player finds the saved file and uses it as its source.
        assertEquals(R.drawable.ic_download_complete, icon(offline, R.id.btnDownload));
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(players.get(1)).getDataSource());
        touch(offline, R.id.btnPlay);
        advance(1000);
        assertTrue(players.get(1).isPlaying());
        assertEquals("0:01", text(offline, R.id.songCurrentDurationLabel));

        // Tapping download on a downloaded lesson opens a dialog whose neutral button deletes the
        // file.
        touch(offline, R.id.btnDownload);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        advance(20);
        assertFalse(file.exists());
        assertEquals(R.drawable.ic_download, icon(offline, R.id.btnDownload));

        // Without the file and offline nothing can be played; leaving still frees the player.
        ActivityController<LessonDetailActivity> none = open(lc.get(), 1);
        // With no file and no network, the third player never gets a source, and a toast asks for
        // a connection.
        assertNull(shadowOf(players.get(2)).getDataSource());
        assertEquals(app.getString(R.string.connect_internet),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        none.pause().stop().destroy();
        // Destroying the screen must still release the unused player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
    }

    /**
     * Builds the condition advanceUntil polls, true once the view's icon is the given resource.
     */
    static Callable<Boolean> iconIs(final Activity a, final int id, final int res) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(a, id) == res;
            }
        };
    }

    @Test
    public void failedDownloadResetsAndFinishedOneWaitsForPreparing() throws Exception {
        LessonDetailActivity d = open(list(1).get(), 1).get();
        // No server answers: the download fails and the controls are as before it.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Ion.getDefault(app).configure().proxy("localhost", closed.getLocalPort());
        touch(d, R.id.btnDownload);
        advanceUntil(iconIs(d, R.id.btnDownload, R.drawable.ic_download));
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, d.findViewById(R.id.download_progress).getVisibility());

        // Played, paused, then downloaded: a tap while the file prepares (500 ms) must not start it.
        Ion.getDefault(app).configure().proxy("localhost", server.getPort());
        // The player made on open is reused after the download, so its state can be checked later.
        MediaPlayer mp = players.get(0);
        // EMULATE makes calls in a wrong state report errors as a real player would, instead of
        // being silently ignored.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A 500 ms preparation for the local file keeps the player in PREPARING long enough to tap
        // during it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TrungstormsixHelper.getFileDir(d) + "/l102.mp3"),
                new ShadowMediaPlayer.MediaInfo(20000, 500));
        // The first tap plays and the second pauses, before the download starts.
        touch(d, R.id.btnPlay);
        touch(d, R.id.btnPlay);
        touch(d, R.id.btnDownload);
        advanceUntil(iconIs(d, R.id.btnDownload, R.drawable.ic_download_complete));
        touch(d, R.id.btnPlay);
        // A tap while the file prepares must leave the player preparing, not started.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(mp).getState());
        // 600 ms passes the 500 ms preparation, so the next tap starts playback.
        advance(600);
        touch(d, R.id.btnPlay);
        assertTrue(mp.isPlaying());
    }

    @Test
    public void speedListChangesSpeed() {
        LessonDetailActivity d = open(list(2).get(), 0).get();
        Spinner speeds = (Spinner) d.findViewById(R.id.speedOptions);
        assertEquals(View.VISIBLE, d.findViewById(R.id.speedWrapper).getVisibility());
        assertEquals("1.0", speeds.getSelectedItem());
        touch(d, R.id.btnPlay);
        // Position 6 must set speed 1.6, as read back below; playback must keep going.
        speeds.setSelection(6);
        advance(100);
        MediaPlayer mp = players.get(0);
        // Shadow.extract returns the SpeedMediaPlayer shadow, so its stored params can be read.
        assertEquals(1.6f, ((SpeedMediaPlayer) Shadow.extract(mp)).params.getSpeed(), 0.001f);
        assertTrue(mp.isPlaying());
    }

    @Test
    public void lessonWithoutAudioHidesTheControls() {
        // Lesson 2 of category 6 has no audio: the controls are gone and no player is ever made.
        LessonDetailActivity d = open(list(6).get(), 2).get();
        assertEquals("Saying Sorry", text(d, R.id.title));
        assertEquals(View.GONE, d.findViewById(R.id.audioControl).getVisibility());
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.sentences)).getChildCount());
        assertTrue(players.isEmpty());
    }

    @Test
    public void hideWordsBlursThemAndShowRestores() {
        LessonDetailActivity d = open(list(1).get(), 0).get();
        List<PhoneticView> words = new ArrayList<>();
        ViewGroup rows = (ViewGroup) d.findViewById(R.id.sentences);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup flow = (ViewGroup) rows.getChildAt(i).findViewById(R.id.words);
            for (int j = 0; j < flow.getChildCount(); j++) words.add((PhoneticView) flow.getChildAt(j));
        }
        // 18 word views across the four sentence rows.
        assertEquals(18, words.size());
        d.findViewById(R.id.btnWords).performClick();
        // Hiding blurs each word's paint, and showing removes the filter entirely (null), not just
        // the blur.
        for (PhoneticView w : words) assertTrue(w.getWordView().getPaint().getMaskFilter() instanceof BlurMaskFilter);
        // The button label switches to offer showing the words again.
        assertEquals("Show words", text(d, R.id.btnWords));
        d.findViewById(R.id.btnWords).performClick();
        for (PhoneticView w : words) assertNull(w.getWordView().getPaint().getMaskFilter());

        d.findViewById(R.id.btnPhonetics).performClick();
        // The phonetics button toggles each word's phonetic view between GONE and VISIBLE.
        for (PhoneticView w : words) assertEquals(View.GONE, w.findViewById(R.id.tvPhone).getVisibility());
        d.findViewById(R.id.btnPhonetics).performClick();
        for (PhoneticView w : words) assertEquals(View.VISIBLE, w.findViewById(R.id.tvPhone).getVisibility());
    }

    @Test
    public void favouriteSurvivesLeavingAndShowsUnderFavorite() {
        ActivityController<ListLessonsActivity> lc = list(1);
        // A row ends with "|-" when the lesson is not a favourite and with "|fav" when it is.
        assertTrue(LessonListTest.rows(lc.get()).get(0).endsWith("|-"));
        ActivityController<LessonDetailActivity> c = open(lc.get(), 0);
        c.get().findViewById(R.id.imgFav).performClick();
        assertEquals(R.drawable.ic_action_favorite_white, icon(c.get(), R.id.imgFav));
        // The list is stopped while the detail is in front, and the detail is finished and
        // destroyed. The restarted list must then read the new favourite again.
        lc.pause().stop();
        c.get().finish();
        c.pause().stop().destroy();
        lc.restart().start().resume();
        assertTrue(LessonListTest.rows(lc.get()).get(0).endsWith("|fav"));

        // The catId -1 list holds only favourites, so it has exactly this one row with all four
        // fields.
        List<String> favs = LessonListTest.rows(list(-1).get());
        assertEquals("01. Hello and Goodbye|Bonjour et au revoir|0:13|fav", favs.get(0));
        assertEquals(1, favs.size());
    }
}

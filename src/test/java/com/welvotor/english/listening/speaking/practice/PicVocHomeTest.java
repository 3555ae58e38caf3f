/*
 * Tests the picture-vocabulary home screen through its toolbar menu, its ourApp image and the word
 * service it starts. The screen is opened with the same intent the home button uses, and each menu
 * action is fired by id on the toolbar's menu. Started activities and services are read back from
 * Robolectric shadows. Sync runs with the Ion client's proxy pointed first at a closed port and
 * then at the test server, and the grid, "nextSyncCat" and "adrate_percental" are checked after
 * each. PicVocAppConfig.isPro is set to check the pro build's menu.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailActivity;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import com.welvotor.english.vocabulary.bypicture.service.VocabularyNotificationService;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture-vocabulary home's sync, share and buy-pro menus, its ourApp image and the
 * word notification service it starts.
 */
@Config(qualifiers = "h1200dp")
public class PicVocHomeTest extends AppTestBase {

    private SharedPreferences prefs() {
        // This is the app's package-named preferences file, which holds the sync time and the ad
        // rate.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The home screen as the home button's intent opens it. */
    private ActivityController<PicVocMainActivityPicVoc> open() {
        ActivityController<PicVocMainActivityPicVoc> home = Robolectric.buildActivity(
                PicVocMainActivityPicVoc.class, new Intent(app, PicVocMainActivityPicVoc.class)).setup();
        idle();
        return home;
    }

    private static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    /** Picks sync in the menu and waits for its progress dialog to close. */
    private static void sync(Activity home) throws Exception {
        // Sync shows a ProgressDialog at once. The helper fails if none is showing, and otherwise
        // polls until the dialog closes, whether the sync succeeded or failed.
        menu(home).performIdentifierAction(R.id.sync, 0);
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        idle();
    }

    @Test
    public void syncMenuAddsAndUpdatesCategoriesAndAFailedAnswerKeepsTheGrid() throws Exception {
        // Synced lately: opening the screen fetches only the promote list.
        long later = System.currentTimeMillis() + 3600000L;
        // The next sync is set an hour after now, so opening the screen does not sync the
        // categories on its own.
        prefs().edit().putLong("nextSyncCat", later).commit();
        final PicVocMainActivityPicVoc home = open().get();
        // The test waits until Ion has no request pending for this activity, then sleeps 100 ms
        // and idles before clearing the ad rate.
        waitFor(() -> Ion.getDefault(app).getPendingRequestCount(home) == 0);
        Thread.sleep(100);
        idle();
        // The ad rate is cleared here so the final wait only sees a value written after this
        // point.
        prefs().edit().remove("adrate_percental").commit();
        GridView grid = home.findViewById(R.id.gridView1);

        // Binding port 0 picks a free port, and closing it leaves a port with nothing listening,
        // so requests through that proxy fail.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Ion.getDefault(app).configure().proxy("localhost", closed.getLocalPort());
        sync(home);
        // After the failed answer the grid and the next-sync time are both unchanged.
        assertEquals(PicVocGridTest.ASSET_GRID, PicVocGridTest.tileTitles(grid));
        assertEquals(later, prefs().getLong("nextSyncCat", 0));

        // Pointing the proxy at the test server makes the same sync succeed.
        Ion.getDefault(app).configure().proxy("localhost", server.getPort());
        sync(home);
        // The synced list renames Animals, reorders the tiles and adds Weather and Sports, while
        // the two fixed lists still lead.
        assertEquals(Arrays.asList("Favorites Vocabularies", "New Vocabularies", "Weather", "Colors", "Body",
                "Fruits", "Kitchen", "Animals & Pets", "Transport", "Sports"), PicVocGridTest.tileTitles(grid));
        // A successful sync moves the next-sync time past the earlier value.
        assertTrue(prefs().getLong("nextSyncCat", 0) > later);
        // The ad rate is written asynchronously, so the test polls until it reads 30.
        waitFor(() -> prefs().getInt("adrate_percental", -1) == 30);
    }

    @Test
    public void shareAndBuyProMenusOpenTheirIntentsAndTheProBuildHasNoBuyPro() {
        PicVocMainActivityPicVoc home = open().get();
        // Share starts a chooser that wraps an ACTION_SEND whose text ends with this package's
        // store page.
        menu(home).performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        // Buy pro opens the store entry of a package ending in ".photodicpropro".
        menu(home).performIdentifierAction(R.id.buyPro, 0);
        String store = shadowOf(home).getNextStartedActivity().getDataString();
        assertTrue(store, store.startsWith("market://details?id=") && store.endsWith(".photodicpropro"));

        // isPro is a static flag set before a new screen is opened. The menu built afterwards
        // omits buyPro but keeps share.
        PicVocAppConfig.isPro = true;
        PicVocMainActivityPicVoc pro = open().get();
        assertNull(menu(pro).findItem(R.id.buyPro));
        assertNotNull(menu(pro).findItem(R.id.share));
    }

    @Test
    public void ourAppImageOpensOneOfItsThreeTargets() {
        ActivityController<PicVocMainActivityPicVoc> home = open();
        Set<String> seen = new HashSet<String>();
        // The screen is paused and resumed before each tap. The loop makes up to 60 tries and
        // stops early once all three targets have been seen.
        for (int i = 0; i < 60 && seen.size() < 3; i++) {
            home.pause().resume();
            home.get().findViewById(R.id.rateUs).performClick();
            String target = shadowOf(home.get()).getNextStartedActivity().getDataString();
            // The app's own store page counts as rate and a developer page as developer. Any other
            // target must be the ".englishvideo" store page.
            if (target.equals("market://details?id=" + app.getPackageName())) {
                seen.add("rate");
            } else if (target.startsWith("market://developer?id=")) {
                seen.add("developer");
            } else {
                assertTrue(target, target.startsWith("market://details?id=") && target.endsWith(".englishvideo"));
                seen.add("video");
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("rate", "developer", "video")), seen);
    }

    @Test
    public void homeStartsTheWordServiceWhichPostsItsNotification() {
        open();
        // Opening the home only records the service start, so the service is built and started by
        // hand from that intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VocabularyNotificationService.class.getName(), start.getComponent().getClassName());
        // create() then startCommand(0, 1) runs the service as a start with flags 0 and start id
        // 1.
        Robolectric.buildService(VocabularyNotificationService.class, start).create().startCommand(0, 1);

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The content PendingIntent's saved intent opens the word detail screen. Its data URI is
        // CONTENT_URI with the word id appended.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(PicVocVocDetailActivity.class.getName(), opens.getComponent().getClassName());
        String id = opens.getData().getLastPathSegment();
        assertEquals(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, id), opens.getData());
        // The word is read back by that id to check the notification title (English word, first
        // letter upper-cased) and the text (its meaning).
        PicVocDataSource data = new PicVocDataSource(app);
        data.open();
        Voc word = data.getVocById(Integer.parseInt(id));
        data.close();
        assertEquals(TrungstormsixHelper.firstUpperCase(word.getEn()), shadowOf(posted.get(0)).getContentTitle());
        assertEquals(word.getMean(), shadowOf(posted.get(0)).getContentText());
    }
}

/*
 * Presses back on fresh home screens against the stub server and classifies each press by what it
 * left behind: a finishing activity with or without a consumed interstitial, or a new showing
 * alert dialog identified by its title or its items. Since the outcome can differ from press to
 * press, the main test loops until all four outcomes have appeared, then checks that accepting the
 * rate dialog stores a preference that stops it. A second test points Ion's proxy at another stub
 * server whose promote data is empty or missing, and expects a plain close.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import com.koushikdutta.ion.Ion;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WebServicesStub;

/**
 * The home banner, and the home back press (rate dialog, close with or without the
 * interstitial, promotion dialog with the server's apps).
 */
public class HomeBackPressTest extends AppTestBase {

    /**
     * pressBack compares the promotion dialog's items to these names in order, so they must match
     * the server's list exactly.
     */
    private static final String[] PROMOTED = {"Example App One", "Example App Two", "Example App Three"};

    /** A fresh home screen from the launcher intent, once its promote-list request has answered. */
    private MainActivity openHome() throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // No pending Ion request for this activity means the promote-list answer has arrived; the
        // short sleep and idle then let callbacks posted after that answer run.
        waitFor(() -> Ion.getDefault(app).getPendingRequestCount(home) == 0);
        Thread.sleep(100);
        idle();
        return home;
    }

    /** Presses back and names what it did: "rate", "close", "close+ad" or "promote". */
    private String pressBack(MainActivity home) {
        // A dialog from an earlier press stays the latest one until a new dialog shows, so
        // comparing against it separates a new dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        boolean adReady = app.interstitial.isLoaded();
        home.onBackPressed();
        // The ad counts as shown only if it was loaded before the press and is no longer loaded
        // after it, meaning the press consumed it.
        boolean adShown = adReady && !app.interstitial.isLoaded();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        // No new showing dialog means the press must have finished the activity; otherwise the
        // test fails.
        if (dialog == before || dialog == null || !dialog.isShowing()) {
            assertTrue("back press did nothing", home.isFinishing());
            return adShown ? "close+ad" : "close";
        }
        // A dialog outcome must neither finish the screen nor use up the interstitial.
        assertFalse(home.isFinishing() || adShown);
        CharSequence title = shadowOf(dialog).getTitle();
        if (title.equals(app.getString(R.string.rate_5_stars_title))) return "rate";
        // Any dialog not titled as the rate dialog must be the promotion, listing the server's
        // apps.
        assertArrayEquals(PROMOTED, shadowOf(dialog).getItems());
        return "promote";
    }

    @Test
    public void bannerShowsAdOnlineAndIsGoneOffline() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View ad = home.findViewById(R.id.adView);
        assertTrue(ad.isShown());
        // While online, the banner's only visible text is "Ad".
        assertEquals(Arrays.asList("Ad"), visibleTexts(ad));

        // With no active network, the next home screen built sees itself offline and hides the
        // banner.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backPressReachesEachLegalOutcomeAndRateOkStopsTheRateDialog() throws Exception {
        Set<String> seen = new HashSet<String>();
        AlertDialog rateDialog = null;
        MainActivity rated = null;
        // Opens up to 150 home screens, stopping early once all four outcomes are seen, and keeps
        // the last rate dialog and its activity for the checks below.
        for (int i = 0; i < 150 && seen.size() < 4; i++) {
            MainActivity home = openHome();
            String outcome = pressBack(home);
            seen.add(outcome);
            if (outcome.equals("rate")) {
                rateDialog = ShadowAlertDialog.getLatestAlertDialog();
                rated = home;
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("rate", "close", "close+ad", "promote")), seen);

        // Accepting must both store dontShowRate as 1 and start the store page for this package.
        rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, new TrungstormsixHelper(rated).getIntPref("dontShowRate", 0));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(rated).getNextStartedActivity().getDataString());
        // Thirty later presses may still give any other outcome, but never the rate dialog.
        for (int i = 0; i < 30; i++) {
            assertFalse(pressBack(openHome()).equals("rate"));
        }
    }

    @Test
    public void backPressClosesWhenThePromoteAnswerIsEmptyOrFailed() throws Exception {
        // The second server takes its data folder from a system property during start. Setting the
        // property just before start and clearing it right after gives only that server the folder
        // with the empty promote list.
        File data = Files.createTempDirectory("promote").toFile();
        File promote = new File(data, "promote.json");
        Files.write(promote.toPath(), "[]".getBytes("UTF-8"));
        System.setProperty("stubserver.data", data.getPath());
        WebServicesStub other = WebServicesStub.start(0);
        System.clearProperty("stubserver.data");
        try {
            // No rate dialog and no popup time yet: every back press goes to the promotion.
            new TrungstormsixHelper(openHome()).setIntPref("dontShowRate", 1);
            new TrungstormsixHelper(openHome()).setLongPref(PicVocAppConfig.PREF_SHOWAD, Long.MAX_VALUE);
            // Still on the shared server, so the promotion shows.
            assertEquals("promote", pressBack(openHome()));

            // Through the second server, the promote answer is an empty array, so there is nothing
            // to promote and back closes.
            Ion.getDefault(app).configure().proxy("localhost", other.getPort());
            assertEquals("close", pressBack(openHome()));
            // With the file gone, the second server has no promote data at all, and back still
            // closes.
            assertTrue(promote.delete());
            assertEquals("close", pressBack(openHome()));
        } finally {
            // Stopping in finally means the extra server does not outlive the test, even when an
            // assertion fails.
            other.stop();
        }
    }
}

/*
 * Robolectric tests for word search: suggestions in the home's SearchView, a submitted search
 * shown by PicVocLibSearchableActivity, and the word detail screen that both open through a
 * PicVocSearchProvider content URI. Each search test first calls openHomeSearch, which supplies
 * the searchable info and window visibility that a device's system services would normally
 * provide. The tests then read the intent recorded on each activity's shadow and build the next
 * activity from it by hand. The detail tests check note saving, the like round trip with the
 * server, sharing, recovery from an audio error and a like on an id that has no row.
 */
package com.welvotor.english.listening.speaking.practice;

import static com.welvotor.english.listening.speaking.practice.WordListTest.text;
import static com.welvotor.english.listening.speaking.practice.WordListTest.voc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailActivity;
import com.welvotor.english.vocabulary.bypicture.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.xmlpull.v1.XmlPullParser;

/**
 * Job 15: the home's SearchView, the searchable activity, the search provider and the word
 * detail screen they open.
 */
public class WordSearchTest extends AppTestBase {
    /**
     * Both fields are set only by openHomeSearch, so every test that uses them calls it first.
     */
    private PicVocMainActivityPicVoc home;
    private SearchView searchView;

    /**
     * The home with its search box open. A device's SearchManager gives the box the searchable
     * info of the home's default_searchable activity, read from that activity's meta-data, and its
     * window manager shows the window; Robolectric does neither, so this does it.
     */
    private void openHomeSearch() throws Exception {
        home = Robolectric.buildActivity(PicVocMainActivityPicVoc.class,
                new Intent(app, PicVocMainActivityPicVoc.class)).setup().get();
        PackageManager pm = app.getPackageManager();
        // The home's meta-data holds a class name that is appended to the package name to form the
        // searchable component.
        String name = pm.getActivityInfo(home.getComponentName(), PackageManager.GET_META_DATA)
                .metaData.getString("android.app.default_searchable");
        ComponentName searchable = new ComponentName(app.getPackageName(), app.getPackageName() + name);
        ActivityInfo info = pm.getActivityInfo(searchable, PackageManager.GET_META_DATA);
        // getActivityMetaData is a hidden static method of SearchableInfo; it is made accessible
        // and invoked with a null receiver.
        Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData",
                Context.class, XmlPullParser.class, ComponentName.class);
        read.setAccessible(true);

        MenuItem item = ((Toolbar) home.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.search);
        searchView = (SearchView) item.getActionView();
        // Parses the android.app.searchable XML attached to the searchable activity into the info
        // the box needs for suggestions.
        searchView.setSearchableInfo((SearchableInfo) read.invoke(null, app,
                info.loadXmlMetaData(pm, "android.app.searchable"), searchable));
        item.expandActionView();
        Object root = home.getWindow().getDecorView().getParent();
        // The decor view's parent is its view root; dispatchAppVisibility(true) marks the window
        // as visible, which lets the suggestion popup show.
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        WordListTest.frame();
    }

    @Test
    public void typingOffersSuggestionsAndPickingOneOpensTheWord() throws Exception {
        openHomeSearch();
        // false only sets the text, so suggestions are requested and nothing is submitted.
        searchView.setQuery("bi", false);
        waitFor(() -> searchView.getSuggestionsAdapter().getCount() == 2);
        Cursor c = searchView.getSuggestionsAdapter().getCursor();
        List<String> suggested = new ArrayList<>();
        // Walks the cursor until moveToPosition fails past its last row.
        for (int i = 0; c.moveToPosition(i); i++) suggested.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals("[bicycle, bird]", suggested.toString());

        ((SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text))
                .getOnItemClickListener().onItemClick(null, null, 1, 1);
        // Picking a suggestion sends ACTION_VIEW to the searchable activity, which passes it on to
        // the detail screen with bird's URI (id 3) and then finishes.
        Intent picked = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, picked.getAction());
        PicVocLibSearchableActivity searchable = Robolectric.buildActivity(PicVocLibSearchableActivity.class, picked)
                .setup().get();
        Intent detail = shadowOf(searchable).getNextStartedActivity();
        assertEquals(PicVocVocDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PicVocSearchProvider.CONTENT_URI + "/3", detail.getData().toString());
        assertTrue(searchable.isFinishing());
    }

    @Test
    public void submittedSearchListsEveryMatchAndNothingForNoMatch() throws Exception {
        openHomeSearch();
        // true submits the query, which the home sends on as ACTION_SEARCH.
        searchView.setQuery("b", true);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        ActivityController<PicVocLibSearchableActivity> controller =
                Robolectric.buildActivity(PicVocLibSearchableActivity.class, search).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.picvoc_search_list);
        // "b" matches five words, listed in alphabetical order.
        waitFor(() -> list.getAdapter().getCount() == 5);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 5; i++) words.add(text(list.getAdapter().getView(i, null, list), android.R.id.text1));
        assertEquals("[banana, bicycle, bird, blue, bus]", words.toString());

        // Position 2 is bird, so the detail URI ends in 3, the same as the suggestion path.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PicVocSearchProvider.CONTENT_URI + "/3", detail.getData().toString());

        // the next search comes to the same screen
        searchView.setQuery("zz", true);
        // newIntent delivers the second search to the existing activity, so the same ListView is
        // expected to empty out for "zz".
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    private PicVocVocDetailActivity openDetail(long id) throws Exception {
        final PicVocVocDetailActivity detail = Robolectric.buildActivity(PicVocVocDetailActivity.class,
                new Intent(app, PicVocVocDetailActivity.class).setData(
                        Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, "" + id))).setup().get();
        // The word loads after setup, so the helper waits until the English word has been filled
        // in.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.voc_en).length() > 0);
        return detail;
    }

    @Test
    public void detailShowsTheWordKeepsNoteTogglesLikeAndShares() throws Exception {
        final PicVocVocDetailActivity detail = openDetail(3);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Bird", text(screen, R.id.voc_en));
        assertEquals("An animal with feathers and wings that can usually fly", text(screen, R.id.mean));
        assertEquals("/bɜːrd/(noun)", text(screen, R.id.type).trim());
        assertEquals("A bird is singing in the tree.", text(screen, R.id.examples));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.mainImage)).getDrawable() instanceof BitmapDrawable);

        ((EditText) detail.findViewById(R.id.edNote)).append("Tweet");
        assertEquals("Tweet", voc(3).getNote());
        // A second detail screen for the same word reads the saved note back.
        assertEquals("Tweet", text(openDetail(3).getWindow().getDecorView(), R.id.edNote));

        // a like is saved, then posted while not synced; the server's count comes back
        Menu menu = ((Toolbar) detail.findViewById(R.id.tool_bar)).getMenu();
        // performIdentifierAction runs the activity's menu handler, just as a toolbar tap would.
        menu.performIdentifierAction(R.id.action_like, 0);
        assertTrue(voc(3).getLike());
        waitFor(() -> voc(3).getIsSync());
        final int first = voc(3).getNumbLike();
        menu.performIdentifierAction(R.id.action_like, 0);
        assertFalse(voc(3).getLike());
        menu.performIdentifierAction(R.id.action_like, 0);
        waitFor(() -> voc(3).getIsSync());
        // As on the word page, the second like leaves the server's count one above the first
        // reply.
        assertEquals(first + 1, voc(3).getNumbLike());

        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with "details?id=" followed by the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void detailPlaysAgainAfterAnAudioErrorAndLikeWaitsForAWord() throws Exception {
        // The one-element array lets the listener hand back the shadow of the player the screen
        // creates; ASSERT makes any call in an invalid state fail the test, so replaying after the
        // error must reset the player properly.
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            player[0] = shadow;
        });
        PicVocVocDetailActivity detail = openDetail(3);
        detail.findViewById(R.id.play).performClick();
        // An IO error is reported as if loading the audio had failed.
        player[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);   // the download fails
        detail.findViewById(R.id.play).performClick();
        idle();
        // The second tap leaves the player STARTED once queued work has run.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // no row for this id: like is a no-op
        PicVocVocDetailActivity none = Robolectric.buildActivity(PicVocVocDetailActivity.class,
                new Intent(app, PicVocVocDetailActivity.class).setData(
                        Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, "999"))).setup().get();
        ((Toolbar) none.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_like, 0);
        // Idling runs any work the like queued, so an exception from the missing row would surface
        // here.
        idle();
    }
}

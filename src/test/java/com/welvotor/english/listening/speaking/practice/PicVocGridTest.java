/*
 * Exercises the picture-vocabulary grid screen and its data layer. The grid test opens the screen
 * from MainActivity's "Picture Vocabulary" view and waits until the six category tiles after the
 * two fixed lists show bitmaps. It then compares the downloaded image files with the server's
 * files byte for byte, taps a tile, and reopens the screen to check the kept scroll position and
 * the images read from the folder. PicVocDataSource is driven directly for its liked list
 * (category 1000) and newest list (-1). DatabaseOpenHelper is checked to throw when its bundled
 * database is absent.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.PicVocListVocabulariesActivity;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAbsListView;

/**
 * The picture-vocabulary grid opened from the home screen, PicVocDataSource's liked
 * (1000) and newest (-1) word lists, which no screen test opens, and a failed first-run copy.
 */
public class PicVocGridTest extends AppTestBase {

    /**
     * Two fixed lists lead, followed by the bundled categories. PicVocHomeTest reuses this list as
     * the grid expected before a sync.
     */
    static final List<String> ASSET_GRID = Arrays.asList("Favorites Vocabularies", "New Vocabularies",
            "Animals", "Fruits", "Colors", "Body", "Kitchen", "Transport");

    /** The tile titles the grid shows, in order. */
    static List<String> tileTitles(GridView grid) {
        List<String> titles = new ArrayList<String>();
        // Only the grid's laid-out children are read. The tall h1200dp screen used by the tests is
        // what lets all eight tiles appear.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.picvoc_cat_title)).getText().toString());
        }
        return titles;
    }

    /** The first view under root showing this text. */
    private static View viewWithText(View root, String text) {
        // The search is depth-first in child order, and the first match wins. It returns null when
        // no view under root shows exactly this text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homeButtonOpensGridWithServerImagesAndKeepsTappedPosition() throws Exception {
        // Categories were synced lately, so the grid shows the bundled ones.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong("nextSyncCat", Long.MAX_VALUE).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view is found by its visible text, and any view whose text equals "Picture
        // Vocabulary" exactly would match.
        viewWithText(home.getWindow().getDecorView(), "Picture Vocabulary").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        PicVocMainActivityPicVoc picvoc = Robolectric.buildActivity(PicVocMainActivityPicVoc.class, open).setup().get();
        idle();
        final GridView grid = picvoc.findViewById(R.id.gridView1);
        assertEquals(ASSET_GRID, tileTitles(grid));

        // Category images are expected under the helper's file dir in "images", with one file for
        // each non-fixed tile.
        final File images = new File(TrungstormsixHelper.getFileDir(app), "images");
        final String[] names = {"cat_animals.png", "cat_fruits.png", "cat_colors.png", "cat_body.png",
                "cat_kitchen.png", "cat_transport.png"};
        // Tiles 2 to 7 are the six bundled categories, and positions 0 and 1 are the fixed lists,
        // which are not checked. Images load asynchronously, so the test polls until all six hold
        // a BitmapDrawable.
        waitFor(() -> {
            for (int i = 2; i < 8; i++) {
                ImageView image = grid.getChildAt(i).findViewById(R.id.picvoc_cat_image);
                if (!(image.getDrawable() instanceof BitmapDrawable)) return false;
            }
            return true;
        });
        // Each saved file must equal the server's file of the same name byte for byte.
        for (String name : names) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/image/picvoc/" + name).toPath()),
                    Files.readAllBytes(new File(images, name).toPath()));
        }

        // Position 5 is Body in ASSET_GRID, and its intent carries catId 6 and the tile title.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Intent list = shadowOf(picvoc).getNextStartedActivity();
        assertEquals(PicVocListVocabulariesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(6L, list.getLongExtra("catId", 0));
        assertEquals("Body", list.getStringExtra("catTitle"));

        // Reopened, the grid scrolls to the tapped tile, and its images come from the folder at once.
        PicVocMainActivityPicVoc again = Robolectric.buildActivity(PicVocMainActivityPicVoc.class, open).setup().get();
        idle();
        GridView grid2 = again.findViewById(R.id.gridView1);
        // The position tapped before is kept and used for a smooth scroll when the screen opens
        // again.
        assertEquals(5, ((ShadowAbsListView) Shadow.extract(grid2)).getSmoothScrolledPosition());
        // No wait is needed here, because the image files already exist in the folder.
        for (int i = 2; i < 8; i++) {
            assertTrue(((ImageView) grid2.getChildAt(i).findViewById(R.id.picvoc_cat_image)).getDrawable() instanceof BitmapDrawable);
        }
    }

    private static List<Long> ids(List<Voc> vocs) {
        List<Long> ids = new ArrayList<Long>();
        for (Voc voc : vocs) ids.add(voc.getId());
        return ids;
    }

    @Test
    public void dataSourceListsLikedAndNewestWords() {
        PicVocDataSource data = new PicVocDataSource(app);
        data.createDatabase();
        data.open();
        // Category 1000 lists the liked words, and in the bundled data only word 2 starts liked.
        assertEquals(Arrays.asList(2L), ids(data.getAllVocsByCat(1000L)));
        // Liking 5 and unliking 2 turns the liked list into exactly [5]. The very next query sees
        // both writes.
        data.updateLike(5, true);
        data.updateLike(2, false);
        assertEquals(Arrays.asList(5L), ids(data.getAllVocsByCat(1000L)));
        // Category -1 returns all 29 words. Its first three ids, 28, 29 and 27, show the order is
        // not plain id order.
        List<Long> newest = ids(data.getAllVocsByCat(-1L));
        assertEquals(29, newest.size());
        assertEquals(Arrays.asList(28L, 29L, 27L), newest.subList(0, 3));
        // An id with no row gives null rather than an exception.
        assertNull(data.getVocById(999));
        data.close();
    }

    @Test
    public void missingBundledDatabaseFailsInsteadOfOpeningAnEmptyOne() {
        // Building the helper for a name with no bundled copy throws an Error and leaves no empty
        // file at that database path.
        assertThrows(Error.class, () -> new DatabaseOpenHelper(app, "missing"));
        assertFalse(app.getDatabasePath("missing").exists());
    }
}

/*
 * Follows a language pick from the chooser to the shared preference and then to what the lesson
 * list and lesson detail show. choose builds the chooser from the intent a screen sent, finds the
 * row by its label among the 40 listed and clicks it. firstRowTranslation and configIcon read the
 * first row's second field and the config icon's resource id. The second test pauses and stops the
 * list before choosing and restarts it afterwards, so the new language must be applied when the
 * list comes back rather than when it is recreated.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Language choice: the first start opens the chooser, a pick is stored and read back, and the
 * lesson list's config icon switches the rows' and the sentences' translations and the icon.
 */
public class LanguageChoiceTest extends AppTestBase {

    /** Starts the chooser from the intent the screen sent, taps the row showing name, returns it. */
    static ChooseLanguageActivity choose(Intent sent, String name) {
        // The screen must have sent the chooser, not some other activity.
        assertEquals(ChooseLanguageActivity.class.getName(), sent.getComponent().getClassName());
        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class, sent).setup().get();
        idle();
        ListView lv = (ListView) chooser.findViewById(R.id.lvLanguages);
        // Exactly 40 languages must be listed.
        assertEquals(40, lv.getAdapter().getCount());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row for each position, so every entry is checked,
            // including those off screen.
            View row = lv.getAdapter().getView(i, null, lv);
            if (((TextView) row.findViewById(R.id.textLanguage)).getText().toString().equals(name)) {
                // The picked row must also show a flag icon.
                assertTrue(((ImageView) row.findViewById(R.id.iconLanguage)).getDrawable() != null);
                lv.performItemClick(row, i, 0);
                return chooser;
            }
        }
        // Reached only when no row's label equals the name.
        throw new AssertionError(name + " not listed");
    }

    static String firstRowTranslation(ListLessonsActivity list) {
        // Rows are fields joined by "|", so "01. Hello and Goodbye|Bonjour et au revoir|0:13|fav"
        // yields "Bonjour et au revoir" at index 1.
        return LessonListTest.rows(list).get(0).split("\\|")[1];
    }

    static int configIcon(ListLessonsActivity list) {
        // getCreatedFromResId gives the drawable's resource id, so the tests can compare it with
        // R.drawable constants.
        return shadowOf(((ImageView) list.findViewById(R.id.config)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartOpensChooserAndPickIsKept() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start, the chooser is the activity the home screen starts next.
        ChooseLanguageActivity chooser = choose(shadowOf(home).getNextStartedActivity(), "French");
        // A pick finishes the chooser as well as storing the name.
        assertTrue(chooser.isFinishing());
        assertEquals("French", TrungstormsixHelper.getStringPref("language", ""));

        // A later start reads the stored name: no chooser, and the list is in French.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null means the second start launched nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
        // The basic button starts the lesson list, and its sent intent is used to build the list.
        again.findViewById(R.id.basic).performClick();
        ListLessonsActivity list = Robolectric.buildActivity(ListLessonsActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("Bonjour et au revoir", firstRowTranslation(list));
        assertEquals(R.drawable.ic_fr, configIcon(list));
    }

    @Test
    public void configIconSwitchesTheRowsOnReturn() {
        TrungstormsixHelper.setStringPref("language", "Spanish");
        ActivityController<ListLessonsActivity> controller = Robolectric.buildActivity(ListLessonsActivity.class,
                new Intent(app, ListLessonsActivity.class).putExtra("catId", 1)).setup();
        ListLessonsActivity list = controller.get();
        assertEquals("Hola y adiós", firstRowTranslation(list));
        assertEquals(R.drawable.ic_es, configIcon(list));

        list.findViewById(R.id.config).performClick();
        // Pausing and stopping the list mirrors it going to the background while the chooser is in
        // front.
        controller.pause().stop();
        choose(shadowOf(list).getNextStartedActivity(), "Chinese");
        // Only the same activity instance is restarted, so the new texts and icon below must come
        // from its restart path.
        controller.restart().start().resume();
        idle();

        assertEquals("你好和再见", firstRowTranslation(list));
        assertEquals(R.drawable.ic_zh_cn, configIcon(list));
        // Checks the real ListView child as well as the rows helper.
        ListView lv = (ListView) list.findViewById(R.id.lvLessons);
        assertEquals("你好和再见",
                ((TextView) lv.getChildAt(0).findViewById(R.id.tvLessonTitleTrans)).getText().toString());
        // The lesson detail opened from the list must use the same pick for its sentence
        // translations.
        LessonDetailActivity detail = LessonDetailTest.open(list, 0).get();
        View first = ((ViewGroup) detail.findViewById(R.id.sentences)).getChildAt(0);
        assertEquals("你好，我叫安娜。", ((TextView) first.findViewById(R.id.tvTranslate)).getText().toString());
    }
}

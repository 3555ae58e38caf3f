/*
 * Builds the home screen from the package's launch intent and checks what startup set up along the
 * way: lessons in the DAO, the popup ad marked loaded, all eight category buttons shown and the
 * picture-vocabulary label. Tapping the favourite button must start the lesson list with catId -1.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 1: the launcher intent starts MyApp and MainActivity, which shows the category buttons
 * and the picture-vocabulary button.
 */
public class HomeScreenTest extends AppTestBase {

    @Test
    public void launcherStartsHomeWithCategoryButtons() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry is MainActivity before the screen is built
        // from that intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();

        // A lesson count above zero shows the lesson data was loaded before the home screen was
        // used.
        assertTrue(app.getDaoSession().getLessonDao().count() > 0);
        assertTrue(app.isPopupAdmobLoaded);
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        for (int id : new int[]{R.id.basic, R.id.elementary, R.id.intermediate, R.id.advanced,
                R.id.phrases, R.id.stories, R.id.all, R.id.favorite}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(texts.toString(), texts.contains("Picture Vocabulary"));

        home.findViewById(R.id.favorite).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ListLessonsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 2 ensures a missing extra cannot pass as -1.
        assertEquals(-1, next.getIntExtra("catId", 2));
    }
}

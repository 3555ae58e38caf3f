/*
 * Drives the lesson screens through Robolectric. Each home button's click is read back as the next
 * started intent, and ListLessonsActivity is built from that intent. Its adapter rows are
 * flattened to "title|translation|time|fav" strings for comparison. Other tests change rows
 * through the greenDAO session held by app before reopening, build the lesson tables on an
 * in-memory database, and rerun app.onCreate to check that stored data survives. The "language"
 * preference is set before opening, and it decides which translation the second column shows.
 */
package com.welvotor.english.listening.speaking.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvotor.english.listening.speaking.practice.entities.DaoMaster;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.entities.LessonDao;
import com.welvotor.english.listening.speaking.practice.helper.Encryption;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.listening.speaking.practice.helper.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Lesson data: each home button lists its category's lessons from the bundled DB in lesson
 * order, the tables create on a fresh DB, and the DB copied on the first start is kept on the
 * next; the decryption and timer rules the rows rest on.
 */
public class LessonListTest extends AppTestBase {

    /** Opens the list the home button starts and returns its row texts "title|translation|time|fav". */
    static List<String> openFromHome(int buttonId, String[] title) {
        // The home activity is fully set up so its button handlers exist. A click does not really
        // start an activity under Robolectric, so the intent is taken from the shadow and passed
        // on by hand.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ListLessonsActivity list = Robolectric.buildActivity(ListLessonsActivity.class, intent).setup().get();
        idle();
        // The title goes back through the one-element array because the return value is already
        // the row list.
        title[0] = ((TextView) list.findViewById(R.id.title)).getText().toString();
        return rows(list);
    }

    static List<String> rows(ListLessonsActivity list) {
        ListView lv = (ListView) list.findViewById(R.id.lvLessons);
        List<String> rows = new ArrayList<>();
        // Each row is built with a null convertView, so no recycled view carries state over from
        // an earlier row.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // The heart image is identified by the resource id it was created from. Only
            // ic_action_favorite_white counts as "fav", and any other image reads "-".
            int heart = shadowOf(((ImageView) row.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.tvLessonTitle)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvLessonTitleTrans)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvTime)).getText() + "|"
                    + (heart == R.drawable.ic_action_favorite_white ? "fav" : "-"));
        }
        return rows;
    }

    @Test
    public void eachHomeButtonListsItsLessons() {
        // Vietnamese makes the second column the Vietnamese translation of each title.
        TrungstormsixHelper.setStringPref("language", "Vietnamese");
        String[] title = new String[1];

        // Numbering restarts at 01 in every category list. Elementary begins at "01. At the Cafe"
        // while All Lessons reaches "11.", so the prefix is the position in the shown list.
        assertEquals(Arrays.asList("01. Hello and Goodbye|Xin chào và tạm biệt|0:13|-",
                "02. Numbers|Các con số|0:10|-", "03. Colours|Màu sắc|0:10|-"), openFromHome(R.id.basic, title));
        assertEquals("Basic Conversation", title[0]);
        assertEquals(Arrays.asList("01. At the Cafe|Ở quán cà phê|0:13|-", "02. My Family|Gia đình tôi|0:11|-"),
                openFromHome(R.id.elementary, title));
        assertEquals("Elementary Conversation", title[0]);
        assertEquals(Arrays.asList("01. Asking for Directions|Hỏi đường|0:14|-",
                "02. Weekend Plans|Kế hoạch cuối tuần|0:11|-"), openFromHome(R.id.intermediate, title));
        assertEquals("Intermediate Conversation", title[0]);
        assertEquals(Arrays.asList("01. Healthy Habits|Thói quen lành mạnh|0:12|-",
                "02. Online Shopping|Mua sắm trực tuyến|0:11|-"), openFromHome(R.id.advanced, title));
        assertEquals("Advanced Conversation", title[0]);
        assertEquals(Arrays.asList("01. Everyday Phrases|Cụm từ hằng ngày|0:09|-",
                "02. Polite Requests|Lời đề nghị lịch sự|0:11|-", "03. Saying Sorry|Nói lời xin lỗi|0:10|-"),
                openFromHome(R.id.phrases, title));
        assertEquals("Useful Phrases", title[0]);
        // The third story's 1:02:05 shows that a length over an hour gains an hours field, as
        // milliSecondsToTimer(3725000) confirms below.
        assertEquals(Arrays.asList("01. The Lost Key|Chiếc chìa khóa bị mất|0:12|-",
                "02. A Rainy Day|Một ngày mưa|0:12|-", "03. The Old Lighthouse|Ngọn hải đăng cũ|1:02:05|-"),
                openFromHome(R.id.stories, title));
        assertEquals("Learn via Stories", title[0]);

        // Only the first and last of the 11 rows are checked, which fixes the count and both ends
        // of the numbering.
        List<String> all = openFromHome(R.id.all, title);
        assertEquals("All Lessons", title[0]);
        assertEquals(11, all.size());
        assertEquals("01. Hello and Goodbye|Xin chào và tạm biệt|0:13|-", all.get(0));
        assertEquals("11. Online Shopping|Mua sắm trực tuyến|0:11|-", all.get(10));

        // a fresh install has no favourites
        assertTrue(openFromHome(R.id.favorite, title).isEmpty());
        assertEquals("Favorite Lessons", title[0]);
    }

    @Test
    public void listsFollowTheLessonOrder() {
        // An order that differs from the storage order puts Colours first; English reads EN_.
        Lesson colours = app.getDaoSession().getLessonDao().load(103L);
        // Order 0 is enough to put Colours first in both the Basic list and the All list. update()
        // writes the change back, so the newly opened lists, which read the database, see it.
        colours.setOrder(0);
        colours.update();
        TrungstormsixHelper.setStringPref("language", "English");
        String[] title = new String[1];
        // The row still reads "01." after the reorder, so the number follows the display position
        // and not the lesson itself.
        assertEquals("01. Colours|Colours|0:10|-", openFromHome(R.id.basic, title).get(0));
        assertEquals("01. Colours|Colours|0:10|-", openFromHome(R.id.all, title).get(0));
    }

    @Test
    public void lessonTablesCreateOnAFreshDatabase() {
        // SQLiteDatabase.create(null) gives an in-memory database, so the tables are built from
        // nothing rather than from the bundled copy.
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        // Passing false runs the CREATE statements without IF NOT EXISTS, so this also checks that
        // they succeed on an empty database.
        DaoMaster.createAllTables(db, false);
        LessonDao dao = new DaoMaster(db).newSession().getLessonDao();
        Lesson lesson = new Lesson();
        lesson.setTitle("Colours");
        lesson.setEn_("Colours (en)");
        dao.insert(lesson);
        // detachAll clears the identity scope, so the loads below read the row back through SQL
        // instead of returning the inserted object.
        dao.detachAll();
        // insert stored the generated key on the entity, and getId supplies it to load.
        assertEquals("Colours (en)", dao.load(lesson.getId()).getEn_());
        assertEquals("Colours", dao.load(lesson.getId()).getTitle());
    }

    @Test
    public void secondStartKeepsTheCopiedDatabase() {
        LessonDao dao = app.getDaoSession().getLessonDao();
        Lesson lesson = dao.load(101L);
        lesson.setFav(true);
        lesson.update();

        // Calling onCreate again repeats start-up on the same files. The favourite set above must
        // still be there afterwards, and the row count must stay at 17.
        app.onCreate();

        LessonDao reopened = app.getDaoSession().getLessonDao();
        // A different DAO instance shows the session was rebuilt, so the favourite flag below is
        // read from disk.
        assertTrue(reopened != dao);
        assertTrue(reopened.load(101L).getFav());
        assertEquals(17, reopened.count());
    }

    @Test
    public void decryptionAndTimerRules() {
        Encryption.Companion dec = Encryption.Companion;
        // One ciphertext is pinned to its expected plaintext under the default key.
        assertEquals("Hello and Goodbye", dec.decryptDefault("+9aB8BXiZ8WYYkEUg+Yfax2Ka7v6gsebBsMHXtkfTrY="));
        // What is not ciphertext under the key passes through unchanged.
        assertEquals("plain text", dec.decryptDefault("plain text"));

        Utilities u = new Utilities();
        // 95000 ms is 95 s, which is 1 minute 35 seconds. No hours field appears when the hours
        // are zero.
        assertEquals("1:35", u.milliSecondsToTimer(95000));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s. Minutes and seconds are padded to two
        // digits once hours are shown.
        assertEquals("1:02:05", u.milliSecondsToTimer(3725000));
    }
}

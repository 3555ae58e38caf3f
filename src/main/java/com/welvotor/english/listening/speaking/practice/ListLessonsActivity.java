/*
 * Shows the lessons of one category from the greenDAO store in a list, and opens a lesson's detail
 * screen when one is tapped. The catId extra picks both the title and the query. This activity and
 * its adapter share one Lesson list, so once the adapter exists getLessons refills that list in
 * place. The display language comes from a stored preference, and onResume checks it again when
 * the language screen (opened from the config icon) returns; banner ads also reload there.
 */
package com.welvotor.english.listening.speaking.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.english.listening.speaking.practice.adapters.LessonAdapter;
import com.welvotor.english.listening.speaking.practice.entities.DaoSession;
import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.entities.LessonDao;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;

import java.util.List;

public class ListLessonsActivity extends AppCompatActivity {

    DaoSession daoSession;
    LessonDao lessonDao;
    ListView lvLessons;
    TextView tvTitle;
    List<Lesson> lessons;
    /**
     * Category selector: -1 means favourites, 0 means all lessons below level 6, and any other
     * value means that single level.
     */
    int catId = 0;
    LessonAdapter adapter;
    String lang;
    Language language;
    ImageView imgConfig;
    MyApp app;
    TrungstormsixHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_lessons);
        tvTitle = findViewById(R.id.title);
        lvLessons = findViewById(R.id.lvLessons);
        imgConfig = findViewById(R.id.config);

        findViewById(R.id.config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ListLessonsActivity.this, ChooseLanguageActivity.class);
                startActivity(i);
            }
        });

        Intent intent = getIntent();
        // Without the extra the screen falls back to category 2, which setTitle labels Elementary
        // Conversation.
        catId = intent.getIntExtra("catId", 2);
        intent.getStringExtra("cat");

        app = (MyApp) getApplication();
        daoSession = app.getDaoSession();
        lessonDao = daoSession.getLessonDao();

        setTitle();
        helper = new TrungstormsixHelper(this);
        lang = TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString());

        // valueOf needs the stored text to be the exact name of a Language constant, otherwise it
        // throws IllegalArgumentException.
        language = Language.valueOf(lang);
        imgConfig.setImageResource(language.getIcon());
        // This must run before the adapter is built: while adapter is still null, getLessons
        // assigns the query result to lessons, and the adapter then receives that same list.
        getLessons();
        adapter = new LessonAdapter(this.lessons, this, language);
        lvLessons.setAdapter(adapter);

        lvLessons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i = new Intent(ListLessonsActivity.this, LessonDetailActivity.class);
                // Reads from the list the adapter shows, so position indexes the tapped lesson.
                i.putExtra("lessonId", lessons.get(position).getId());
                startActivity(i);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        String storedLang = TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString());

        // onResume also runs right after onCreate, when the language is unchanged, so the lessons
        // are queried again then. A changed language only updates the adapter and the icon, with
        // no reload.
        if (!lang.equals(storedLang)) {
            lang = storedLang;
            language = Language.valueOf(lang);
            adapter.changeLanguage(language);
            imgConfig.setImageResource(language.getIcon());
        } else {
            getLessons();
            adapter.changeLanguage(language);
        }
        if (helper.isShowAd()) {
            app._loadBanner(this,helper);
        }
    }

    private void getLessons() {
        // Clears greenDAO's session cache so the query builds fresh Lesson objects and picks up
        // changes made on another screen, such as a favourite flag, instead of returning cached
        // copies.
        daoSession.clear();
        if (lessons != null) {
            lessons.clear();
        }
        List<Lesson> queried;
        if (catId == -1) {
            // "order" is quoted because it is an SQL keyword used here as a column name.
            queried = lessonDao.queryRaw("where fav = 1 order by \"order\" asc");
        } else if (catId == 0) {
            queried = lessonDao.queryRaw("where level < 6 order by \"order\" asc");
        } else {
            // catId is an int, so the concatenated clause holds only digits; for example, catId 3
            // gives where level = 3.
            queried = lessonDao.queryRaw("where level = " + catId + " order by \"order\" asc");
        }
        // Once the adapter holds the list, the list must be refilled in place, not replaced, since
        // a new reference would leave the adapter showing the old list.
        if (lessons != null && adapter != null) {
            lessons.clear();
            adapter.notifyDataSetChanged();
            lessons.addAll(queried);
        } else {
            lessons = queried;
        }
    }

    private void setTitle() {
        switch (catId) {
            case -1: {
                tvTitle.setText("Favorite Lessons");
                break;
            }
            case 0: {
                tvTitle.setText("All Lessons");
                break;
            }
            // Categories 4 and 5 share the Advanced title; any catId outside -1 to 7 leaves the
            // title set by the layout.
            case 5:
            case 4: {
                tvTitle.setText("Advanced Conversation");
                break;
            }
            case 3: {
                tvTitle.setText("Intermediate Conversation");
                break;
            }
            case 2: {
                tvTitle.setText("Elementary Conversation");
                break;
            }
            case 1: {
                tvTitle.setText("Basic Conversation");
                break;
            }
            case 6: {
                tvTitle.setText("Useful Phrases");
                break;
            }
            case 7: {
                tvTitle.setText("Learn via Stories");
                break;
            }
        }
    }

    @Override
    public void finish() {
        // Before the screen closes, the app reloads any Facebook banner that has been shown, or
        // creates both banners on first use.
        app._reloadFaceBanner();
        super.finish();
    }
}

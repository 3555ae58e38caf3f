/*
 * Builds the list straight from the enum constants in declaration order and saves the choice in
 * the app's shared preferences before closing. Screens that read it, such as LessonDetailActivity,
 * turn the stored text back into a constant with Language.valueOf.
 */
package com.welvotor.english.listening.speaking.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.english.listening.speaking.practice.adapters.ChooseLanguageAdapter;
import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists every Language; a tap stores the constant's name under "language" and closes the screen.
 */
public class ChooseLanguageActivity extends AppCompatActivity {

    ListView lvLanguages;
    ArrayList<Language> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        lvLanguages = findViewById(R.id.lvLanguages);
        // Copied into a list shared by the adapter and the click handler, so a row's position
        // indexes the same constant in both.
        languages = new ArrayList<>(Arrays.asList(Language.values()));
        lvLanguages.setAdapter(new ChooseLanguageAdapter(languages, this));
        lvLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // name() is what valueOf expects back, and setStringPref commits synchronously, so
                // the value is stored before finish runs.
                TrungstormsixHelper.setStringPref("language", languages.get(position).name());
                finish();
            }
        });
    }
}

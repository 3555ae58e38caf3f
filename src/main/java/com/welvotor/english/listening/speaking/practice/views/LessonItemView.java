/*
 * A lesson row view: the constructor inflates the lesson item layout into itself, and setLesson
 * fills it from a lesson, a language and a list position. The title and its translation are stored
 * encrypted and are decrypted before display. The duration is stored in seconds and shown as a
 * timer, and the favorite flag picks a filled or an outline heart icon.
 */
package com.welvotor.english.listening.speaking.practice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvotor.english.listening.speaking.practice.R;
import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.helper.Encryption;
import com.welvotor.english.listening.speaking.practice.helper.Utilities;

public class LessonItemView extends RelativeLayout {
    Context mContext;

    public LessonItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_lesson, this, true);

    }

    /**
     * index is shown as given, with no shift by one. The translated title comes from the language
     * object, asked for this lesson.
     */
    public void setLesson(final Lesson lesson, Language lang, int index) {
        String title;
        TextView tvTime = this.findViewById(R.id.tvTime);
        TextView tvLesson = findViewById(R.id.tvLessonTitle);
        TextView tvTitleTrans = findViewById(R.id.tvLessonTitleTrans);
        Utilities util = new Utilities();

        // Seconds are turned into milliseconds for the timer, so a stored duration of 95 becomes
        // 95000.
        tvTime.setText(util.milliSecondsToTimer(lesson.getDuration() * 1000));
        // One-digit positions get a leading zero so the numbers line up: index 7 gives "07. " and
        // index 12 gives "12. ".
        if (index < 10) {
            title =   "0" + index + ". " + Encryption.Companion.decryptDefault(lesson.getTitle());
        } else {
            title = index + ". " + Encryption.Companion.decryptDefault(lesson.getTitle());
        }

         String titleTrans = Encryption.Companion.decryptDefault(lang.getTranslate(lesson));
        tvLesson.setText(title);
        tvTitleTrans.setText(titleTrans);

        ImageView imgFav = this.findViewById(R.id.imgFav);
        if (lesson.getFav())
            imgFav.setImageResource(R.drawable.ic_action_favorite_white);
        else
            imgFav.setImageResource(R.drawable.ic_action_favorite_outline_white);
    }
}

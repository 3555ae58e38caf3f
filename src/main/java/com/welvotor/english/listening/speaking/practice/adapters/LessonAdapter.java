/*
 * Shows a list of Lesson records in an Android list widget, with one LessonItemView per row, each
 * rendered with a single Language shared by every row. changeLanguage swaps that Language and
 * redraws the list without changing the lessons.
 */
package com.welvotor.english.listening.speaking.practice.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.views.LessonItemView;

import java.util.List;

public class LessonAdapter extends BaseAdapter {

    private final List<Lesson> lessons;
    private Context mContext;
    private Language language;

    public LessonAdapter(List<Lesson> lessons, Context context, Language language) {
        this.lessons = lessons;
        this.mContext = context;
        this.language = language;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows, so they pick up
     * the new language.
     */
    public void changeLanguage(Language language) {
        this.language = language;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) convertView = new LessonItemView(mContext);
        LessonItemView itemView = (LessonItemView) convertView;
        // The third argument is a 1-based row number: position 0 is passed as 1.
        itemView.setLesson(lessons.get(position), language, position + 1);
        return convertView;
    }
}

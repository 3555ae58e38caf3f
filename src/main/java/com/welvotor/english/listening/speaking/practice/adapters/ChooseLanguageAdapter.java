/*
 * Shows a list of Language values in an Android list widget, building or recycling one
 * LanguageItemView per row and binding it to the Language at that position.
 */
package com.welvotor.english.listening.speaking.practice.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvotor.english.listening.speaking.practice.entities.Language;
import com.welvotor.english.listening.speaking.practice.views.LanguageItemView;

import java.util.ArrayList;

public class ChooseLanguageAdapter extends BaseAdapter {
    private final ArrayList<Language> languages;
    private Context mContext;

    public ChooseLanguageAdapter(final ArrayList<Language> languages, Context context) {
        this.languages = languages;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(final int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so a click handler must identify the language by its position or
        // by getItem, not by its id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        // A recycled view is cast without a type check, so every view passed back here has to be
        // one this adapter created.
        if (convertView == null) convertView = new LanguageItemView(mContext);
        LanguageItemView itemView = (LanguageItemView) convertView;
        // Any exception from setLanguage is swallowed and the row is returned as it is, which can
        // leave a recycled row showing its previous language.
        try{
            itemView.setLanguage(languages.get(position));
        }catch (Exception ignore){}
        return convertView;
    }
}

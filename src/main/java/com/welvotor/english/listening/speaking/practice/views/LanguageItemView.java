/*
 * A list row view that inflates the language item layout into itself once, at construction. Each
 * call to setLanguage then shows that language's icon and name, so one instance can be rebound to
 * different languages.
 */
package com.welvotor.english.listening.speaking.practice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvotor.english.listening.speaking.practice.R;
import com.welvotor.english.listening.speaking.practice.entities.Language;

public class LanguageItemView extends RelativeLayout {
    Context mContext;

    public LanguageItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_language, this, true);

    }

    /**
     * Both child views are looked up on every call, which works because the constructor has
     * already inflated the layout into this view.
     */
    public void setLanguage(Language lang) {

        ImageView imgLang = findViewById(R.id.iconLanguage);
        TextView tvLang = findViewById(R.id.textLanguage);
        imgLang.setImageResource(lang.getIcon());
        tvLang.setText(lang.getLanguage());
    }
}

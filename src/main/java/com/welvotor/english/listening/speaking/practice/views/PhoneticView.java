/*
 * Shows a word with its phonetic text and lets the caller hide or reveal either one. The phonetic
 * line is switched between gone and visible. The word keeps its place in the layout and is blurred
 * instead of removed. The word's text view is cached at construction and is also handed out
 * through getWordView.
 */
package com.welvotor.english.listening.speaking.practice.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvotor.english.listening.speaking.practice.R;

public class PhoneticView extends RelativeLayout {
    Context mContext;
    TextView tvWord;

    public PhoneticView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_phonetic, this, true);

        tvWord = this.findViewById(R.id.tvWord);

    }

    public void setText(String word, String phone) {

        TextView tvPhone = this.findViewById(R.id.tvPhone);

        tvPhone.setText(phone);

        // Falls back to a fresh lookup in case the cached view is null.
        if (tvWord == null) {
            tvWord = this.findViewById(R.id.tvWord);
        }
        tvWord.setText(word);
    }

    public void hidePhone() {
        findViewById(R.id.tvPhone).setVisibility(GONE);
    }

    public void showPhone() {
        findViewById(R.id.tvPhone).setVisibility(VISIBLE);
    }

    /**
     * The blur radius is a third of the text size, so 48 px text gives a 16 px blur. The software
     * layer is set first because blur mask filters are not drawn under hardware acceleration.
     */
    public void hideWord() {
        findViewById(R.id.tvWord).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float radius = tvWord.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        tvWord.getPaint().setMaskFilter(filter);
    }

    public void showWord() {
        tvWord.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Clearing the mask filter removes the blur; the view is left on a software layer.
        tvWord.getPaint().setMaskFilter(null);
    }

    public TextView getWordView(){
        return tvWord;
    }
}

/*
 * Feeds the category grid from the activity's list: for each position it reuses or inflates a
 * tile, sets the title, then fills the image either by loading the category picture through the
 * app-wide PicVocAppConfig.myApp loader or, when the picture path is null or blank, with a 70dp
 * font icon. The constructor keeps the caller's list reference rather than a copy, so each getView
 * reads whatever the list holds at that moment.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.util.List;

/**
 * Tiles of the category grid: the category picture and its title. The two virtual categories
 * (1000 "Favorites Vocabularies", -1 "New Vocabularies") have no picture and show an icon.
 */
public class CatGridViewAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<PicVocCat> cats;

    public CatGridViewAdapter(Activity activity, List<PicVocCat> cats) {
        this.activity = activity;
        this.cats = cats;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return cats.size();
    }

    @Override
    public Object getItem(int position) {
        return cats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile from the grid is reused as is; only a fresh tile is inflated, with
        // attachToRoot false because the grid attaches it itself.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.picvoc_item_cat, parent, false);

        PicVocCat cat = cats.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.picvoc_cat_title);
        title.setText(cat.getTitle());

        ImageView image = (ImageView) convertView.findViewById(R.id.picvoc_cat_image);
        // A path of only whitespace counts as missing, so "  " takes the icon branch just as null
        // does.
        if (cat.getIntro_img() != null && !cat.getIntro_img().trim().equals("")) {
            // Recycled tiles keep their last scale type, so each branch sets its own: CENTER_CROP
            // fills the tile with the photo, CENTER_INSIDE keeps the icon whole.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Not opened full screen: a tap on the tile must reach the grid's item listener.
            PicVocAppConfig.myApp.loadImageToView(image, cat.getIntro_img(), true, false);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            IconicsDrawable icon = new IconicsDrawable(activity).sizeDp(70);
            // Only id 1000 gets the heart; any other category without a picture, -1 included, gets
            // the star.
            if (cat.getId() == 1000) {
                icon.icon(FontAwesome.Icon.faw_heart)
                        .color(activity.getResources().getColor(R.color.picvoc_cat_favorites));
            } else {
                icon.icon(FontAwesome.Icon.faw_star)
                        .color(activity.getResources().getColor(R.color.picvoc_cat_new));
            }
            image.setImageDrawable(icon);
        }
        return convertView;
    }
}

/*
 * Builds each row of a vocabulary list from an ArrayList of Voc items. Each row shows a picture,
 * the English word, a like count, a badge for recent updates, a like heart and up to five stars.
 * getView first calls BindView, which points the shared image fields at the views of the row being
 * built, and the rest of the call then works on those fields. The picture comes from a per-app
 * images folder when a copy exists there. Otherwise it is fetched over HTTP and saved into that
 * folder. Likes are written through the shared datasource and may be sent to the server.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.english.vocabulary.bypicture.PicVocListVocabulariesActivity;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ListVocsAdapter extends BaseAdapter {
    /**
     * These view fields are reassigned for every row in getView, so they only refer to the current
     * row during that call.
     */
    List<ImageView> imgs;
    ImageView imgStart1, imgStart2, imgStart3, imgStart4, imgStart5;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Voc> vocs;
    ImageView imageView, like;
    PicVocDataSource datasource;

    public ListVocsAdapter(Activity activity, ArrayList<Voc> vocs) {
        this.activity = activity;
        this.vocs = vocs;
        // Reads the static datasource once, so the adapter keeps whichever instance was set when
        // it was built.
        datasource = PicVocListVocabulariesActivity.datasource;
    }

    @Override
    public int getCount() {
        return vocs.size();
    }

    @Override
    public Object getItem(int position) {
        return vocs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, not the Voc's id.
        return position;
    }

    /**
     * Must run before getView builds imgs and calls setStars, because both use these fields.
     */
    public void BindView(View view) {
        imgStart1 = (ImageView) view.findViewById(R.id.imgStart1);
        imgStart2 = (ImageView) view.findViewById(R.id.imgStart2);
        imgStart3 = (ImageView) view.findViewById(R.id.imgStart3);
        imgStart4 = (ImageView) view.findViewById(R.id.imgStart4);
        imgStart5 = (ImageView) view.findViewById(R.id.imgStart5);
        imageView = (ImageView) view.findViewById(R.id.imgIntro);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // The inflater is created on the first getView and then reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.picvoc_list_group, null);
        BindView(convertView);

        // Turns 0 to 3 degrees around the view's centre, and is used for both the loading and the
        // appear animation of the remote image.
        RotateAnimation _rotateAnimation = new RotateAnimation(0, 3, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        String path = TrungstormsixHelper.getFileDir(activity) + "/images/";
        final File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        // Drops "new/" only from the local file name, so "new/cat.jpg" is stored as
        // images/cat.jpg, while the download URL keeps the full name.
        String img = vocs.get(position).getImage().replace("new/", "");
        final File img_file = new File(TrungstormsixHelper.getFileDir(activity) + "/images/" + img);
        // A name that escapes the folder, such as "../x.jpg", gives false here, and the image is
        // then shown but never cached.
        final boolean inCacheDir = isInsideDir(dir, img_file);
        // A recycled row would otherwise keep showing the previous item's picture until the new
        // load ends.
        imageView.setImageResource(R.drawable.ic_loading);
        final boolean[] isLoadedOK = {false};
        try {
            if (inCacheDir && img_file.exists()) {
                int newWidth = 250;
                try {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point newSize = new Point();
                    display.getSize(newSize);
                    // Scales to a third of the screen width, so a screen 1080 pixels wide gives
                    // 360 by 468 pixels. If the display can't be read, it falls back to 250 by
                    // 325.
                    newWidth = newSize.x / 3;
                } catch (Exception ex) {
                }
                Picasso.get().load(img_file).placeholder(R.drawable.ic_loading)
                        .resize(newWidth, (int) (newWidth * 1.3))
                        .centerInside().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        isLoadedOK[0] = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        isLoadedOK[0] = false;
                        // Removes the unreadable file, so the next bind of this row fetches it
                        // again from the server.
                        img_file.delete();
                    }
                });
            }

            // No cached copy: show the remote image, then save it to the cache directory
            if (!isLoadedOK[0] && !(inCacheDir && img_file.exists())) {
                Ion.with(activity)
                        .load("http://api.picvoc-images.example/image/picvoc/" + vocs.get(position).getImage())
                        .withBitmap()
                        .placeholder(R.drawable.ic_loading)
                        .error(R.drawable.ic_no_wifi)
                        .animateLoad(_rotateAnimation)
                        .animateIn(_rotateAnimation)
                        .intoImageView(imageView)
                        .setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView result) {
                                // The image is already on screen, and a path outside the folder
                                // must not be written.
                                if (!inCacheDir)
                                    return;
                                // Makes a second request for the same URL and writes the bytes to
                                // img_file, so later binds take the cached branch.
                                Ion.with(activity)
                                        .load("http://api.picvoc-images.example/image/picvoc/" + vocs.get(position).getImage())
                                        .write(img_file)
                                        .setCallback(new FutureCallback<File>() {
                                            @Override
                                            public void onCompleted(Exception e, File file) {

                                            }
                                        });
                            }
                        });
            }
        } catch (Exception ex) {
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(Html.fromHtml(vocs.get(position).getEn()));


        TextView lblNumbUp = (TextView) convertView
                .findViewById(R.id.tvNumbLike);
        // A count of zero or less hides the label.
        if (vocs.get(position).getNumbLike() > 0) {
            lblNumbUp.setVisibility(View.VISIBLE);
            lblNumbUp.setText(vocs.get(position).getNumbLike() + "");
        } else
            lblNumbUp.setVisibility(View.GONE);

        ImageView imgNew = (ImageView) convertView
                .findViewById(R.id.imgNew);
        // A recycled row may still show the badge of the item it held before.
        imgNew.setVisibility(View.GONE);
        try {
            if (vocs.get(position).getUpdated() != null) {
                // The stored text must match this pattern, for example "2020-01-31 14:05:00", or
                // the parse fails and the badge stays hidden.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputDate = sdf.parse(vocs.get(position).getUpdated());
                if (inputDate.after(PicVocListVocabulariesActivity.newSince)) {
                    imgNew.setVisibility(View.VISIBLE);
                } else {
                    imgNew.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException ext) {
            imgNew.setVisibility(View.GONE);
        }

        like = (ImageView) convertView.findViewById(R.id.like);
        setImage(like, vocs.get(position).getLike());
        // The listener captures this position, so it acts on the item the row held when it was
        // bound.
        like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the flag in memory, persists it, then redraws the heart that was tapped.
                vocs.get(position).setLike(!vocs.get(position).getLike());
                datasource.updateLike(vocs.get(position).getId(), vocs.get(position).getLike());
                setImage((ImageView) view, vocs.get(position).getLike());
                // Sends the like to the server only when the item has just been liked, hasn't been
                // synced yet and a connection is available. An unlike is stored only locally.
                if (vocs.get(position).getLike() && !vocs.get(position).getIsSync()) {
                    TrungstormsixHelper _helper = new TrungstormsixHelper(activity);
                    if (_helper.isInternetConnected())
                        TrungstormsixHelper.syncLike(activity, vocs.get(position).getId(), 1, datasource);
                }
            }
        });

        TrungstormsixHelper _helper = new TrungstormsixHelper(activity);
        imgs = Arrays.asList(
                imgStart1,
                imgStart2,
                imgStart3,
                imgStart4,
                imgStart5);
        // A missing preference yields -1, which the next step turns into 0, so every star is shown
        // off.
        int stars = _helper.getIntPref(vocs.get(position).getId() + "_stars", -1);
        if (stars <= 0)
            stars++;
        setStars(stars);

        return convertView;
    }

    public void setStars(int stars) {
        // Values above 5 are capped. For example, 3 turns stars 0 to 2 on and 3 to 4 off.
        int selectedImgIndex = Math.min(stars, 5);
        for (int i = selectedImgIndex; i < 5; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_off);
        }
        for (int i = 0; i < selectedImgIndex; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_on);
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            // The trailing separator keeps a sibling such as images2/a.jpg from matching the
            // images folder.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that can't be resolved counts as outside, so nothing is cached for it.
            return false;
        }
    }

    private void setImage(ImageView imageView, boolean like) {
        IconicsDrawable heart = new IconicsDrawable(activity)
                .sizeDp(35);
        // Liked items get the faw_heart2 icon in secondary_text_picvoc color, and all others get
        // faw_heart in white. Both are 35dp.
        if (like) {
            imageView.setImageDrawable(heart
                    .icon(FontAwesome.Icon.faw_heart2)
                    .color(activity.getResources().getColor(R.color.secondary_text_picvoc)));
        } else {
            imageView.setImageDrawable(heart
                    .icon(FontAwesome.Icon.faw_heart)
                    .color(Color.WHITE));
        }
    }
}

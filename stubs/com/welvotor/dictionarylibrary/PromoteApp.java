// Stand-in for the maker's com.welvotor.dictionarylibrary (not published anywhere): the promotion dialog.
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the apps of the promote list: init keeps them, show lists their titles in a dialog whose
 * items open the store page and whose Exit button closes the activity.
 */
public class PromoteApp {

    private final Activity activity;
    private final List<String> packages = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();

    public PromoteApp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the kept apps with those of a promote list JSON array; text that is not such an
     * array leaves the list empty.
     */
    public void init(String json) {
        packages.clear();
        titles.clear();
        try {
            JSONArray apps = new JSONArray(json);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                packages.add(app.getString("package"));
                titles.add(app.getString("title"));
            }
        } catch (JSONException e) {
            packages.clear();
            titles.clear();
        }
    }

    /**
     * @throws IllegalStateException when there is no app to promote
     */
    public void show() {
        if (packages.isEmpty()) {
            throw new IllegalStateException("No app to promote");
        }
        new AlertDialog.Builder(activity)
                .setTitle("Our other apps")
                .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packages.get(which))));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}

// Stand-in for the maker's com.welvotor.dictionarylibrary (not published anywhere): the dictionary dialog.
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a looked-up word in a dialog. The stand-in has no dictionary data, so it shows the word
 * itself.
 */
public class DictionaryDialogGlobe {

    private final Activity activity;

    public DictionaryDialogGlobe(Activity activity) {
        this.activity = activity;
    }

    public void translate(String word) {
        new AlertDialog.Builder(activity)
                .setTitle("Dictionary")
                .setMessage(word)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

package com.welvotor.english.vocabulary.bypicture.helper;

import android.app.Activity;

/**
 * Helper for the word screens. It is the same helper as TrungstormsixHelper (preferences, toasts,
 * and the static firstUpperCase used as CommonHelper.firstUpperCase).
 */
public class CommonHelper extends TrungstormsixHelper {

    public CommonHelper(Activity context) {
        super(context);
    }
}

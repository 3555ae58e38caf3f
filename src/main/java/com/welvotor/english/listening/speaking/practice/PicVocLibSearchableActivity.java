/*
 * Gives the picture-vocabulary library's searchable activity a class in this app's package, adding
 * no members of its own.
 */
package com.welvotor.english.listening.speaking.practice;

import android.database.Cursor;

import androidx.loader.app.LoaderManager;

public class PicVocLibSearchableActivity extends com.welvotor.english.vocabulary.bypicture.PicVocLibSearchableActivity
        implements LoaderManager.LoaderCallbacks<Cursor>{
}

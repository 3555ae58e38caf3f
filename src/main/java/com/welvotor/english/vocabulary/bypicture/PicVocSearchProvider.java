package com.welvotor.english.vocabulary.bypicture;

import android.content.ContentProvider;
import android.net.Uri;

/**
 * Base of the app's word search provider. The app's subclass declares the real authority and
 * sets AUTHORITY and CONTENT_URI here in its onCreate, so this package's screens (search list,
 * notification) build their URIs for that provider: CONTENT_URI lists matches of a query,
 * CONTENT_URI/<id> is one word.
 */
public abstract class PicVocSearchProvider extends ContentProvider {
    public static String AUTHORITY;
    public static Uri CONTENT_URI;
}

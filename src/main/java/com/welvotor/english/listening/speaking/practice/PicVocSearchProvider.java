/*
 * Serves picture-vocabulary word searches as a content provider under this app's authority.
 * onCreate copies that authority and content URI into the library provider's statics and opens the
 * word database. query then routes each URI through the matcher to the data source. Type lookup
 * and all writes are unsupported.
 */
package com.welvotor.english.listening.speaking.practice;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;

public class PicVocSearchProvider extends com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider {

    PicVocDataSource model = null;
    public static final String AUTHORITY = "com.welvotor.english.listening.speaking.practice.PicVocSearchProvider";
    public static String AUTHORITY1="com.welvotor.english.listening.speaking.practice.PicVocSearchProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/countries");
    /**
     * Built at construction from the static AUTHORITY, so the three paths match only URIs under
     * this app's authority.
     */
    UriMatcher mUriMatcher = buildUriMatcher();

    private static final int SUGGESTIONS_COUNTRY = 1;
    private static final int GET_COUNTRY = 3;
    private static final int SEARCH_COUNTRY = 2;

    private UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGESTIONS_COUNTRY);
        matcher.addURI(AUTHORITY, "countries", SEARCH_COUNTRY);
        // The # wildcard matches a numeric segment only, so countries/42 yields GET_COUNTRY with
        // id "42", while countries/abc matches nothing.
        matcher.addURI(AUTHORITY, "countries/#", GET_COUNTRY);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Points the library's static authority and content URI at this provider, so library code
        // that reads them addresses this provider.
        com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider.AUTHORITY=PicVocSearchProvider.AUTHORITY;
        com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider.CONTENT_URI= PicVocSearchProvider.CONTENT_URI;
        try {
            // Any Error or Exception while building or opening the data source leaves model null
            // and reports failure; after that, query returns null.
            model = new PicVocDataSource(getContext());
            model.createDatabase();
            model.open();
            return true;
        } catch (Error ex) {
            model = null;
            return false;
        } catch (Exception ex) {
            model = null;
            return false;
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (model == null)
            return null;
        Cursor c = null;

        switch (mUriMatcher.match(uri)) {
            case SUGGESTIONS_COUNTRY:
                c = model.getCWordsSuggest(selectionArgs);
                break;
            case GET_COUNTRY:
                String id = uri.getLastPathSegment();
                c = model.getCWord(id);
                break;
            case SEARCH_COUNTRY:
                c = model.getWords(selectionArgs);
                break;
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and updates the words of the bundled "picdic" database through
 * PicVocAccessDatabaseHelper: word lists by category, picture-test questions, likes, notes,
 * learn and test flags, and the cursors of the word search.
 */
public class PicVocDataSource {
    /** Category ids of the two lists that are not categories: liked words and newest words. */
    private static final long CAT_FAVORITES = 1000;
    private static final long CAT_NEWEST = -1;
    /** How many words the newest-words list holds. */
    private static final String NEWEST_LIMIT = "30";
    /** How many other words of the category a test question offers beside the right one. */
    private static final String TEST_OTHERS_LIMIT = "3";

    private static final String VOC_EXAMPLE = "en_us_ex",
            VOC_IMAGE = "image",
            VOC_LEARN = "learn",
            VOC_SYNC = "sync",
            VOC_NUMB_VOTE = "numb_vote",
            VOC_TESTED = "tested",
            VOC_UPDATED = "updated";

    /** Words of a category, joined through voc_cat; the first parameter is the category id. */
    private static final String SELECT_VOCS_OF_CAT = "SELECT v.* FROM "
            + PicVocAccessDatabaseHelper.TABLE_VOC + " v INNER JOIN "
            + PicVocAccessDatabaseHelper.TABLE_CAT_VOC + " vc ON vc.voc_id = v."
            + PicVocAccessDatabaseHelper.COLUMN_ID + " WHERE vc.cat_id = ?";

    private SQLiteDatabase database;
    private PicVocAccessDatabaseHelper dbHelper;

    public PicVocDataSource(Context context) {
        dbHelper = new PicVocAccessDatabaseHelper(context);
    }

    /**
     * Copies the bundled database on first use. A failed copy becomes an Error.
     */
    public void createDatabase() {
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * catId 1000 gives the liked words, -1 the newest words by update time, any other id the
     * words of that category.
     */
    public ArrayList<Voc> getAllVocsByCat(Long catId) {
        Cursor cursor;
        if (catId == CAT_FAVORITES) {
            cursor = database.query(PicVocAccessDatabaseHelper.TABLE_VOC, null,
                    "\"" + PicVocAccessDatabaseHelper.VOC_LIKE + "\" = ?", new String[]{"1"},
                    null, null, PicVocAccessDatabaseHelper.COLUMN_ID);
        } else if (catId == CAT_NEWEST) {
            cursor = database.query(PicVocAccessDatabaseHelper.TABLE_VOC, null, null, null,
                    null, null, VOC_UPDATED + " DESC, " + PicVocAccessDatabaseHelper.COLUMN_ID + " DESC",
                    NEWEST_LIMIT);
        } else {
            cursor = database.rawQuery(SELECT_VOCS_OF_CAT + " ORDER BY v."
                    + PicVocAccessDatabaseHelper.COLUMN_ID, new String[]{String.valueOf(catId)});
        }
        return cursorToVocs(cursor);
    }

    /**
     * One question of the picture test: first a random untested word of the category, then up to
     * three other words of the category as wrong answers. Empty when every word is tested.
     */
    public ArrayList<Voc> getTestVocsByCat(int catId) {
        ArrayList<Voc> vocs = new ArrayList<Voc>();
        Cursor cursor = database.rawQuery(SELECT_VOCS_OF_CAT + " AND (v." + VOC_TESTED
                + " IS NULL OR v." + VOC_TESTED + " = 0) ORDER BY RANDOM() LIMIT 1",
                new String[]{String.valueOf(catId)});
        if (cursor.moveToFirst()) {
            Voc right = cursorToVoc(cursor);
            vocs.add(right);
            vocs.addAll(cursorToVocs(database.rawQuery(SELECT_VOCS_OF_CAT + " AND v."
                    + PicVocAccessDatabaseHelper.COLUMN_ID + " <> ? ORDER BY RANDOM() LIMIT ?",
                    new String[]{String.valueOf(catId), String.valueOf(right.getId()), TEST_OTHERS_LIMIT})));
        }
        cursor.close();
        return vocs;
    }

    /**
     * Sets the tested flag of one word, or of every word when id is 0.
     */
    public void updateTested(long id, int tested) {
        ContentValues values = new ContentValues();
        values.put(VOC_TESTED, tested);
        if (id == 0) {
            database.update(PicVocAccessDatabaseHelper.TABLE_VOC, values, null, null);
        } else {
            updateVoc(id, values);
        }
    }

    /**
     * The word with this id, or null when there is none.
     */
    public Voc getVocById(int id) {
        Cursor cursor = getCWord(String.valueOf(id));
        Voc voc = null;
        if (cursor.moveToFirst()) {
            voc = cursorToVoc(cursor);
        }
        cursor.close();
        return voc;
    }

    public void updateVocLearn(long id) {
        ContentValues values = new ContentValues();
        values.put(VOC_LEARN, 1);
        updateVoc(id, values);
    }

    /**
     * Stores the like and marks it as not yet sent to the server.
     */
    public void updateLike(long id, boolean like) {
        ContentValues values = new ContentValues();
        values.put(PicVocAccessDatabaseHelper.VOC_LIKE, like ? 1 : 0);
        values.put(VOC_SYNC, 0);
        updateVoc(id, values);
    }

    public void updateNote(int id, String note) {
        ContentValues values = new ContentValues();
        values.put(PicVocAccessDatabaseHelper.VOC_NOTE, note);
        updateVoc(id, values);
    }

    /**
     * Stores the server's like count and whether the like has reached the server.
     */
    public void updateNumbLike(long id, int numbLike, boolean isSync) {
        ContentValues values = new ContentValues();
        values.put(VOC_NUMB_VOTE, numbLike);
        values.put(VOC_SYNC, isSync ? 1 : 0);
        updateVoc(id, values);
    }

    /**
     * Search suggestions for the words starting with selectionArgs[0]: _id, the word, its meaning
     * and the word id as intent data id.
     */
    public Cursor getCWordsSuggest(String[] selectionArgs) {
        String[] columns = new String[]{
                PicVocAccessDatabaseHelper.COLUMN_ID + " AS " + BaseColumns._ID,
                PicVocAccessDatabaseHelper.VOC_EN + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1,
                PicVocAccessDatabaseHelper.VOC_MEAN + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_2,
                PicVocAccessDatabaseHelper.COLUMN_ID + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};
        return database.query(PicVocAccessDatabaseHelper.TABLE_VOC, columns,
                PicVocAccessDatabaseHelper.VOC_EN + " LIKE ?", new String[]{selectionArgs[0] + "%"},
                null, null, PicVocAccessDatabaseHelper.VOC_EN);
    }

    /**
     * Every column of the words starting with selectionArgs[0], plus the id as _id.
     */
    public Cursor getWords(String[] selectionArgs) {
        return database.rawQuery("SELECT " + PicVocAccessDatabaseHelper.COLUMN_ID + " AS "
                + BaseColumns._ID + ", * FROM " + PicVocAccessDatabaseHelper.TABLE_VOC + " WHERE "
                + PicVocAccessDatabaseHelper.VOC_EN + " LIKE ? ORDER BY " + PicVocAccessDatabaseHelper.VOC_EN,
                new String[]{selectionArgs[0] + "%"});
    }

    /**
     * Every column of the word with this id.
     */
    public Cursor getCWord(String id) {
        return database.query(PicVocAccessDatabaseHelper.TABLE_VOC, null,
                PicVocAccessDatabaseHelper.COLUMN_ID + " = ?", new String[]{id}, null, null, null);
    }

    /**
     * Every column of the word spelled exactly so.
     */
    public Cursor getCWordByWord(String word) {
        return database.query(PicVocAccessDatabaseHelper.TABLE_VOC, null,
                PicVocAccessDatabaseHelper.VOC_EN + " = ?", new String[]{word}, null, null, null);
    }

    /**
     * The word at the cursor's current row; the cursor must hold the vocabularies columns.
     */
    public Voc cursorToVoc(Cursor cursor) {
        Voc voc = new Voc();
        voc.setId(cursor.getLong(cursor.getColumnIndex(PicVocAccessDatabaseHelper.COLUMN_ID)));
        voc.setEn(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_EN)));
        voc.setMean(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_MEAN)));
        voc.setImage(cursor.getString(cursor.getColumnIndex(VOC_IMAGE)));
        voc.setAudio(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_AUDIO)));
        voc.setExample(cursor.getString(cursor.getColumnIndex(VOC_EXAMPLE)));
        voc.setPronunciation(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_PRONUN)));
        voc.setType(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_TYPE)));
        voc.setNote(cursor.getString(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_NOTE)));
        voc.setLike(cursor.getInt(cursor.getColumnIndex(PicVocAccessDatabaseHelper.VOC_LIKE)) == 1);
        voc.setIsSync(cursor.getInt(cursor.getColumnIndex(VOC_SYNC)) == 1);
        voc.setNumbLike(cursor.getInt(cursor.getColumnIndex(VOC_NUMB_VOTE)));
        voc.setUpdated(cursor.getString(cursor.getColumnIndex(VOC_UPDATED)));
        return voc;
    }

    /** Reads every row of the cursor, then closes it. */
    private ArrayList<Voc> cursorToVocs(Cursor cursor) {
        ArrayList<Voc> vocs = new ArrayList<Voc>();
        while (cursor.moveToNext()) {
            vocs.add(cursorToVoc(cursor));
        }
        cursor.close();
        return vocs;
    }

    private void updateVoc(long id, ContentValues values) {
        database.update(PicVocAccessDatabaseHelper.TABLE_VOC, values,
                PicVocAccessDatabaseHelper.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }
}

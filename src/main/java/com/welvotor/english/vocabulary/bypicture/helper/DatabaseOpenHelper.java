/*
 * Opens the app's greenDAO database and, on first run, fills it from a prepackaged copy in the
 * app's assets that has the same name as the database. The constructor records the name and folder
 * in static fields, then calls createDataBase. That method probes the file with databaseExists
 * and, if the file cannot be opened, lets greenDAO create it before copyDataBase overwrites it
 * with the asset bytes. Upgrades add the speaking test table for old versions instead of running
 * the parent's upgrade.
 */
package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {
    /**
     * Static, so the last constructed helper sets the path and name that every instance's probe
     * and copy use; the path ends in a slash so the name can be appended directly.
     */
    private static String DB_PATH;
    private static String DB_NAME;

    private Context context;

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        DB_NAME = name;
        DB_PATH = context.getDatabasePath(name).getParent() + "/";
        try {
            createDataBase();
        } catch (Exception ex) {
            throw new Error("Unable to create database");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("database_upgrade", "Upgrade from: " + oldVersion + " to " + newVersion);
        // Wraps the platform database so both entry points run the one greenDAO upgrade below.
        onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Older schema versions lack the speaking test table
        switch (oldVersion) {
            case 3:
            case 4:
            case 5:
                // Cases 3 to 5 fall through to this single call, and the true flag makes creation
                // a no-op if the table already exists. Any other old version gets no schema
                // change, only the log line, and the parent's upgrade is never called.
                SpeakingTestDao.createTable(db, true);
        }

        Log.i("greenDAO_upgrade", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by creating new tables");
    }


    public void createDataBase() {
        if (!databaseExists()) {
            // Opening for writing creates the file and its folder first, so the FileOutputStream
            // in copyDataBase has a target; the copy then replaces whatever tables greenDAO
            // created.
            this.getWritableDatabase().close();
            copyDataBase();
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }
        // A read-only open that throws counts as absent, for example on first install when no file
        // exists yet.
        return db == null ? false : true;
    }

    /**
     * Copies the asset byte for byte in 1 KB chunks. A missing asset or an IO error removes the
     * partly written file and is thrown on, so the constructor fails instead of opening it.
     */
    public void copyDataBase() {

        InputStream ip = null;
        OutputStream op = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        String nameFileOutput = DB_PATH + DB_NAME;
        try {
            ip = context.getAssets().open(DB_NAME);
            op = new FileOutputStream(nameFileOutput);
            while ((length = ip.read(buffer)) > 0) {
                op.write(buffer, 0, length);
                op.flush();
            }
        } catch (IOException e) {
            new File(nameFileOutput).delete();
            throw new RuntimeException(e);
        } finally {
            try {
                if (ip != null) ip.close();
                if (op != null) op.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

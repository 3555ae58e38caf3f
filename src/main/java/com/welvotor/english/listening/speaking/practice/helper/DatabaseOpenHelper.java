package com.welvotor.english.listening.speaking.practice.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.welvotor.english.listening.speaking.practice.entities.DaoMaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;

/**
 * Plain (not encrypted) twin of DatabaseEncryptOpenHelper: when no database file can be opened
 * yet, copies the lesson database bundled in assets/databases into the app's databases directory.
 * Schema upgrades only log.
 */
public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {
    private static String DB_PATH;
    private static String DB_NAME;

    private Context context;

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        // Static fields: the most recently constructed helper decides which file is checked and
        // copied.
        DB_NAME = name;
        DB_PATH = context.getDatabasePath(name).getParent() + "/";
        try {
            createDataBase();
        } catch (Exception ex) {
            throw new Error("Unable to create database");
        }
    }

    /**
     * The tables come from the bundled asset, which replaces the file right after this runs, so
     * nothing is created here.
     */
    @Override
    public void onCreate(Database db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("database_upgrade", "Upgrade from: " + oldVersion + " to " + newVersion);
        onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO_upgrade", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by creating new tables");
    }

    public void createDataBase() {
        if (!databaseExists()) {
            // Opening once creates the databases directory and an empty file; closing it first
            // means no open connection holds the file while the copy overwrites it.
            this.getWritableDatabase().close();
            copyDataBase();
        }
    }

    /**
     * True only if the file opens read-only; an open failure is printed and counts as "no
     * database".
     */
    private boolean databaseExists() {
        SQLiteDatabase db = null;
        try {
            String databasePath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }
        return db != null;
    }

    /**
     * Copies assets/databases/DB_NAME byte for byte in 1 KB chunks. An error removes the partly
     * written file and is thrown on, so the constructor fails instead of opening it.
     */
    public void copyDataBase() {
        byte[] buffer = new byte[1024];
        int length;
        String path = DB_PATH + DB_NAME;
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getAssets().open("databases/" + DB_NAME);
            output = new FileOutputStream(path);
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
                output.flush();
            }
        } catch (IOException e) {
            new File(path).delete();
            throw new RuntimeException(e);
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Prepares an encrypted database file from a bundled asset while the helper is being constructed.
 * The constructor records the name and path and then runs createDataBase. That method asks
 * databaseExists whether the file is present and opens with MyApp.secret. If it does not,
 * createDataBase creates an encrypted database, closes it, and copies the asset bytes over it with
 * copyDataBase. Both upgrade hooks only log, so no schema change is ever applied here.
 */
package com.welvotor.english.listening.speaking.practice.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.welvotor.english.listening.speaking.practice.MyApp;
import com.welvotor.english.listening.speaking.practice.entities.DaoMaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;

public class DatabaseEncryptOpenHelper extends DaoMaster.DevOpenHelper {

    /**
     * Static, so each new helper overwrites the name and path seen by every instance.
     */
    private static String DB_NAME;
    private static String DB_PATH;
    private Context context;

    public DatabaseEncryptOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        DB_NAME = name;
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        try {
            createDataBase();
        } catch (Exception e) {
            // Any failure during setup becomes an Error, so construction does not complete.
            throw new Error("Unable to create database");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("database_upgrade", "Upgrade from: " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO_upgrade", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by creating new tables");
    }

    public void createDataBase() {
        if (!databaseExists()) {
            // Opening and closing the encrypted database creates the file before the asset copy
            // overwrites its contents.
            Database db = getEncryptedWritableDb(MyApp.secret);
            db.close();
            copyDataBase();
        }
    }

    private boolean databaseExists() {
        String path = DB_PATH + DB_NAME;
        File dbFile = new File(path);
        Database checkDB = null;

        try {
            if (dbFile.exists()) {
                checkDB = getEncryptedWritableDb(MyApp.secret);
            }
        } catch (SQLiteException e) {
            // A file that cannot be opened with the secret is deleted, so createDataBase rebuilds
            // it from the asset.
            if (dbFile.exists()) {
                dbFile.delete();
            }
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }
        // True only when the file existed and opened without error.
        return checkDB != null;
    }

    public void copyDataBase() {
        byte[] buffer = new byte[1024];
        InputStream input = null;
        OutputStream output = null;
        String path = DB_PATH + DB_NAME;
        int size;

        try {
            input = context.getAssets().open("databases/" + DB_NAME);
            output = new FileOutputStream(path);
            // The loop ends when read returns -1 at end of stream; data moves in chunks of up to
            // 1024 bytes.
            while ((size = input.read(buffer)) > 0) {
                output.write(buffer, 0, size);
                output.flush();
            }
        } catch (IOException e) {
            // A failed copy removes the partly written file and is thrown on, so construction
            // fails instead of continuing with it.
            new File(path).delete();
            throw new RuntimeException(e);
        } finally {
            // Close failures are only printed, so they do not undo a copy that already finished.
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

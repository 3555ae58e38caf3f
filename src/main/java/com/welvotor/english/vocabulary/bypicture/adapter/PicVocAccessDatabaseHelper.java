package com.welvotor.english.vocabulary.bypicture.adapter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PicVocAccessDatabaseHelper extends SQLiteOpenHelper {
	private static String DB_PATH = "";

	/**
	 * Raising this runs onUpgrade on installs with a lower stored version. Versions 5 and 6 add no
	 * schema steps.
	 */
	private static final int DATABASE_VERSION = 6;
    public static final String
            CAT_TABLE  = "categories",
            COLUMN_ID = "id",
            TABLE_VOC = "vocabularies",
			TABLE_CAT_VOC = "voc_cat",
            VOC_EN = "en_us",
					VOC_PRONUN = "en_us_pr",
            VOC_MEAN = "en_us_mean",
            VOC_TYPE = "en_us_type",
					VOC_AUDIO = "en_us_audio",
					VOC_NOTE = "note",
					VOC_LIKE = "like",
					TYPE_TYPE = "type",
					TYPE_TITLE = "title",
			TYPE_DESC = "description",
			STORY_CONTENT_EN = "content_en",
			STORY_VOTE = "vote",
			STORY_IS_VOTED = "is_voted";

	private SQLiteDatabase mDataBase;
	public SQLiteDatabase myDataBase;
	private final Context mContext;

	public PicVocAccessDatabaseHelper(Context context) {
		super(context, "picdic", null, DATABASE_VERSION);
		// The path is static and set by each constructor call. checkDataBase, copyDataBase and
		// openDataBase all rely on it, so an instance must be built first.
		DB_PATH = context.getDatabasePath("picdic").getParent() + "/";
		this.mContext = context;
	}

	public void createDataBase () throws IOException {

		// When the file already exists nothing is copied, so a changed asset never replaces an
		// installed database.
		boolean dbExist = checkDataBase();
		if(dbExist) {
			// do nothing - database already exist
		}
		else {

			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.

			this.getWritableDatabase().close();
			// The writable open before this call creates the databases directory and file, so the
			// output stream below has a place to write. The copy then overwrites that file.
			copyDataBase();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		return new File(DB_PATH + "picdic").exists();
	}
	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 */
	private void copyDataBase() throws IOException {

		InputStream myInput = null;
		OutputStream myOutput = null;

		// Path to the just created empty db
		String outFileName = DB_PATH + "picdic";

		try {
			//Open your local db as the input stream
			myInput = mContext.getAssets().open("picdic");

			//Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} catch (IOException e) {
			// checkDataBase only looks for the file, so a partial copy must not stay behind.
			new File(outFileName).delete();
			throw e;
		} finally {
			//Close the streams
			if (myOutput != null) myOutput.close();
			if (myInput != null) myInput.close();
		}
	}

	public boolean openDataBase() throws SQLException {

		//Open the database
		String myPath = DB_PATH + "picdic";
		// openDatabase reports failure by throwing, so this returns true whenever it returns at
		// all.
		mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		// Closes both this class's own handle and the one held by the helper.
		if(mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// The schema comes from the database copied out of the assets
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The blocks run cumulatively, so an install at version 1 receives every column in order.
		// Errors are ignored so that a column that is already present does not stop the upgrade.
		if (oldVersion < 2) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'learn' INTEGER;");
			} catch (Exception ex) {

			}
		}
		if (oldVersion < 3) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'sync' INTEGER;");
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'numb_vote' INTEGER;");
			} catch (Exception ex) {
			}
		}
		if (oldVersion < 4) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'is_pro' INTEGER;");
			} catch (Exception ex) {
			}
		}
	}
}

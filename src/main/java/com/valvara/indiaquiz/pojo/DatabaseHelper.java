/*
 * createDataBase copies the shipped asset to the helper's path once, and openDataBase then opens
 * that file read-write. close shuts that connection and then the helper's own, which
 * getReadableDatabase opens. Version 1 and the empty callbacks mean the helper itself never
 * creates or changes tables.
 */
package com.valvara.indiaquiz.pojo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvara.indiaquiz.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the question database at Constants.DB_PATH + Constants.DB_NAME. The file is a copy of
 * assets/indiaquiz.sqlite made on first start, so the constructor must not touch the context: it
 * runs in a field initializer of GetSplashScreen, before the activity is attached.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DatabaseHelper(Context context) {
		// The name is a full path, so SQLiteOpenHelper opens that file rather than one in the
		// default databases folder. The path is read here, so Constants.DB_PATH must be set before
		// the helper is built.
		super(context, Constants.DB_PATH + Constants.DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the shipped database when there is none yet. An existing copy holds the user's
	 * progress and is kept.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(getDatabaseName());
		if (dbFile.exists()) {
			return;
		}
		// The folder may not exist on a fresh install, and FileOutputStream does not create it.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(Constants.DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns -1 at the end of the asset.
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public void openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(getDatabaseName(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Null when openDataBase was never called.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

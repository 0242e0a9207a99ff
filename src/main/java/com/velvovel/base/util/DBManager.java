/*
 * Owns the app's single SQLite database. init builds the helper once, and onCreate runs every
 * statement in SCHEMA the first time the file is opened. openDatabase caches a writable handle,
 * and getDatabase hands that handle to the table classes. Calls must come in order: init (from
 * AppJcxy.onCreate), then openDatabase, then getDatabase, which returns null until openDatabase
 * has run.
 */
package com.velvovel.base.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBManager extends SQLiteOpenHelper {

	/**
	 * One CREATE TABLE per table. Column names here must match the ContentValues keys the DB*
	 * classes write, or their inserts fail.
	 */
	private static final String[] SCHEMA = {
			"CREATE TABLE PContactCard (id INTEGER PRIMARY KEY, userCode TEXT, realName TEXT, dept TEXT, post TEXT,"
					+ " mobile TEXT, vMobile TEXT, officeTel TEXT, vOfficeTel TEXT, familyTel TEXT, email TEXT, qq TEXT,"
					+ " fgzw TEXT, memo TEXT, searchLetter TEXT, orderFlag INTEGER)",
			"CREATE TABLE PGroup (id INTEGER PRIMARY KEY, parentId INTEGER, innerCode TEXT, groupCode TEXT, groupName TEXT,"
					+ " groupType TEXT, branchCode TEXT, branchLeader1 TEXT, branchLeader2 TEXT, orderFlag INTEGER,"
					+ " treeLevel INTEGER, isLeaf INTEGER)",
			"CREATE TABLE PGroupMember (id INTEGER PRIMARY KEY, groupCode TEXT, memberType TEXT, contactCardId INTEGER,"
					+ " userCode TEXT, orderFlag INTEGER)",
			"CREATE TABLE OaOftenContact (id INTEGER PRIMARY KEY, userCode TEXT, contactId INTEGER)",
			"CREATE TABLE PSyncStamp (syncName TEXT PRIMARY KEY, lastSyncTime TEXT)" };

	/**
	 * Set only by init; getInstance returns null until init has run.
	 */
	private static DBManager instance;

	private SQLiteDatabase database;

	private DBManager(Context context) {
		// SQLiteOpenHelper calls onCreate only when the file has no schema yet, so edits to SCHEMA
		// don't reach a file already created at version 1.
		super(context, "hzsypt.db", null, 1);
	}

	/** Called by the application at its start. */
	public static void init(Context context) {
		instance = new DBManager(context);
	}

	public static DBManager getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDatabase() {
		database = getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDB() {
		close();
	}
}

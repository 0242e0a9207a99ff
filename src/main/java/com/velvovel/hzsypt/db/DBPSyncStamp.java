/*
 * Reads and writes the PSyncStamp table, one row per sync name, through the handle that
 * DBManager.openDatabase caches. It stands apart from DBTable because its rows are keyed by
 * syncName, not id. A first stamp needs insert and later stamps need update: update on an absent
 * name changes nothing, and insert on an existing name throws.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.velvovel.base.util.DBManager;
import com.velvovel.hzsypt.bean.PSyncStamp;

public class DBPSyncStamp {

	public String getLastSyncTimeByAppName(String syncName, DBManager dbm) {
		Cursor cursor = dbm.getDatabase().rawQuery("SELECT lastSyncTime FROM PSyncStamp WHERE syncName=?",
				new String[] { syncName });
		try {
			// Returns null when no stamp is stored for this name yet; the finally closes the
			// cursor in both cases.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public void insert(PSyncStamp item, DBManager dbm) {
		dbm.getDatabase().insertOrThrow("PSyncStamp", null, values(item));
	}

	public void update(PSyncStamp item, DBManager dbm) {
		dbm.getDatabase().update("PSyncStamp", values(item), "syncName=?", new String[] { item.getSyncName() });
	}

	public void delete(DBManager dbm) {
		dbm.getDatabase().delete("PSyncStamp", null, null);
	}

	public void delete(String syncName, DBManager dbm) {
		dbm.getDatabase().delete("PSyncStamp", "syncName=?", new String[] { syncName });
	}

	private ContentValues values(PSyncStamp item) {
		ContentValues values = new ContentValues();
		values.put("syncName", item.getSyncName());
		values.put("lastSyncTime", item.getLastSyncTime());
		return values;
	}
}

/*
 * Shared write path for the id-keyed tables. A subclass names its table and supplies values, and
 * add, edit, del and delete each run one statement per item on DBManager.getDatabase().
 * openDatabase must therefore have run first.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;

import com.velvovel.base.util.DBManager;

import java.util.List;

/** A table keyed by id, written in the caller's transaction. */
public abstract class DBTable<T> {

	private final String table;

	DBTable(String table) {
		this.table = table;
	}

	/**
	 * Must put an "id" entry, since edit reads it to choose the row.
	 */
	abstract ContentValues values(T item);

	/**
	 * No transaction is begun here: if item three of five throws, the first two stay written
	 * unless the caller rolls back.
	 */
	public void add(List<T> list, DBManager dbm) {
		for (T item : list) {
			dbm.getDatabase().insertOrThrow(table, null, values(item));
		}
	}

	public void edit(List<T> list, DBManager dbm) {
		for (T item : list) {
			ContentValues values = values(item);
			dbm.getDatabase().update(table, values, "id=?", new String[] { values.getAsString("id") });
		}
	}

	public void del(List<String> ids, DBManager dbm) {
		for (String id : ids) {
			dbm.getDatabase().delete(table, "id=?", new String[] { id });
		}
	}

	public void delete(DBManager dbm) {
		dbm.getDatabase().delete(table, null, null);
	}
}

/*
 * Writes OaOftenContact rows through DBTable. values maps the bean to the table's three columns.
 * save, delete and deleteAll forward to add, del and the inherited delete.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;

import com.velvovel.base.util.DBManager;
import com.velvovel.hzsypt.bean.OaOftenContact;

import java.util.List;

public class DBOaOftenContact extends DBTable<OaOftenContact> {

	public DBOaOftenContact() {
		super("OaOftenContact");
	}

	@Override
	ContentValues values(OaOftenContact item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("userCode", item.getUserCode());
		values.put("contactId", item.getContactId());
		return values;
	}

	public void save(List<OaOftenContact> list, DBManager dbm) {
		add(list, dbm);
	}

	public void delete(List<String> ids, DBManager dbm) {
		del(ids, dbm);
	}

	/**
	 * Calls the inherited no-list delete, which empties the whole table, not the list overload
	 * above.
	 */
	public void deleteAll(DBManager dbm) {
		delete(dbm);
	}
}

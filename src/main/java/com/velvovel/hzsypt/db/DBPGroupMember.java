/*
 * Binds PGroupMember to its table for DBTable. values turns one member into ContentValues keyed by
 * the PGroupMember columns, and DBTable.edit uses its id to find the row.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;

import com.velvovel.hzsypt.bean.PGroupMember;

public class DBPGroupMember extends DBTable<PGroupMember> {

	public DBPGroupMember() {
		super("PGroupMember");
	}

	@Override
	ContentValues values(PGroupMember item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("groupCode", item.getGroupCode());
		values.put("memberType", item.getMemberType());
		values.put("contactCardId", item.getContactCardId());
		values.put("userCode", item.getUserCode());
		values.put("orderFlag", item.getOrderFlag());
		return values;
	}
}

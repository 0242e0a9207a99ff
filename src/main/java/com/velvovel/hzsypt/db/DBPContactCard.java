/*
 * Binds PContactCard to its table for DBTable. values turns one card into ContentValues keyed by
 * column name, and the inherited add, edit, del and delete use it.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;

import com.velvovel.hzsypt.bean.PContactCard;

public class DBPContactCard extends DBTable<PContactCard> {

	public DBPContactCard() {
		super("PContactCard");
	}

	@Override
	ContentValues values(PContactCard item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("userCode", item.getUserCode());
		values.put("realName", item.getRealName());
		values.put("dept", item.getDept());
		values.put("post", item.getPost());
		values.put("mobile", item.getMobile());
		values.put("vMobile", item.getVMobile());
		values.put("officeTel", item.getOfficeTel());
		values.put("vOfficeTel", item.getVOfficeTel());
		values.put("familyTel", item.getFamilyTel());
		values.put("email", item.getEmail());
		values.put("qq", item.getQq());
		values.put("fgzw", item.getFgzw());
		values.put("memo", item.getMemo());
		values.put("searchLetter", item.getSearchLetter());
		values.put("orderFlag", item.getOrderFlag());
		return values;
	}
}

/*
 * Binds PGroup to its table for DBTable: values turns one group into ContentValues keyed by column
 * name for the inherited insert, update and delete methods.
 */
package com.velvovel.hzsypt.db;

import android.content.ContentValues;

import com.velvovel.hzsypt.bean.PGroup;

public class DBPGroup extends DBTable<PGroup> {

	public DBPGroup() {
		super("PGroup");
	}

	@Override
	ContentValues values(PGroup item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("parentId", item.getParentId());
		values.put("innerCode", item.getInnerCode());
		values.put("groupCode", item.getGroupCode());
		values.put("groupName", item.getGroupName());
		values.put("groupType", item.getGroupType());
		values.put("branchCode", item.getBranchCode());
		values.put("branchLeader1", item.getBranchLeader1());
		values.put("branchLeader2", item.getBranchLeader2());
		values.put("orderFlag", item.getOrderFlag());
		values.put("treeLevel", item.getTreeLevel());
		values.put("isLeaf", item.getIsLeaf());
		return values;
	}
}

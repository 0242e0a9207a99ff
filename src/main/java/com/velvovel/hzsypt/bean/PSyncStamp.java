/*
 * One row per kind of sync, keyed by syncName. lastSyncTime is opaque text that is sent back to
 * the server on the next sync of that kind.
 */
package com.velvovel.hzsypt.bean;

public class PSyncStamp {

	private String syncName;
	private String lastSyncTime;

	public String getSyncName() {
		return syncName;
	}

	public void setSyncName(String syncName) {
		this.syncName = syncName;
	}

	public String getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(String lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}
}

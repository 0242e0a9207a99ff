/*
 * Sets a bearer token, runs a full LoadData, then prints every synced table. It then repeats the
 * address-book sync and starts each module screen, printing results instead of asserting them.
 */
package com.velvovel.hzsypt;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.velvovel.base.util.DBManager;
import com.velvovel.hzsypt.bean.PUser;
import com.velvovel.hzsypt.util.ConfigUtil;
import com.velvovel.hzsypt.util.LoadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (see README): the app under Robolectric against the sync server that -Dhzsypt.base names. Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class SyncExample {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// The loader reads the token from AppJcxy.PUSER, so the user must exist before LoadData;
		// LoadUtilTest expects it sent as a Bearer authorization header.
		AppJcxy.PUSER = new PUser();
		AppJcxy.PUSER.setBearerToken("example-token");
		LoadUtil.LoadData(context);
		for (String table : new String[] { "PGroup", "PContactCard", "PGroupMember", "OaOftenContact", "PSyncStamp" }) {
			// A query with all nulls selects every column and row, which dumpCursor then prints.
			Cursor cursor = DBManager.getInstance().getReadableDatabase().query(table, null, null, null, null, null, null);
			System.out.println(table);
			DatabaseUtils.dumpCursor(cursor);
			cursor.close();
		}
		// With the AddressBook stamp now stored, this call sends that stamp and asks only for
		// changes; LoadUtilTest expects false when the reply changes nothing.
		System.out.println("LoadAddressBook again, anything changed: " + LoadUtil.LoadAddressBook(context));
		for (String module : ConfigUtil.SoftwareClassMap.keySet()) {
			// setup() drives the activity through create, start and resume.
			Activity screen = Robolectric.buildActivity(ConfigUtil.SoftwareClassMap.get(module).asSubclass(Activity.class)).setup().get();
			System.out.println(module + " screen started: " + screen.getClass().getSimpleName());
		}
	}
}

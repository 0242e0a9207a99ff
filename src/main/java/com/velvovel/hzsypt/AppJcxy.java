/*
 * Application subclass that, at process start, records the package's versionName in Version and
 * creates the DBManager singleton. PUSER holds the signed-in user whose token outgoing requests
 * carry.
 */
package com.velvovel.hzsypt;

import android.app.Application;
import android.content.pm.PackageManager;

import com.velvovel.base.util.DBManager;
import com.velvovel.hzsypt.bean.PUser;

public class AppJcxy extends Application {

	/** The signed-in user, set by the login. */
	public static PUser PUSER;

	public static String Version;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// If the package lookup fails, Version stays null.
			Version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBManager.init(this);
	}
}

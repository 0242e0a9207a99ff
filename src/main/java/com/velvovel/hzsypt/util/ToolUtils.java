/*
 * Wraps a Context to read the platform's per-device ANDROID_ID from Settings.Secure.
 */
package com.velvovel.hzsypt.util;

import android.content.Context;
import android.provider.Settings;

public class ToolUtils {

	private final Context context;

	public ToolUtils(Context context) {
		this.context = context;
	}

	/** The device's Android id. */
	public String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}

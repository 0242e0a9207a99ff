/*
 * Checks app wiring under Robolectric: the application is an AppJcxy, its onCreate filled Version,
 * and each of the two module screens in ConfigUtil.SoftwareClassMap starts without finishing. It
 * also checks the two portrait addresses built from a user id.
 */
package com.velvovel.hzsypt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvovel.hzsypt.AppJcxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

	@Test
	public void appAndEveryModuleScreenStart() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppJcxy);
		assertEquals("1.0", AppJcxy.Version);
		assertEquals(2, ConfigUtil.SoftwareClassMap.size());
		for (Class<?> screen : ConfigUtil.SoftwareClassMap.values()) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			// The built activity must be exactly the mapped class.
			assertEquals(screen, activity.getClass());
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void portraitAddresses() {
		assertEquals("http://203.0.113.10/upload/portrait/thumb/u1_144x144.jpg", ConfigUtil.getHeadImgUrlByUserId("u1"));
		// The large portrait uses the origin folder and the bare user id, while the thumbnail uses
		// the thumb folder and adds a 144x144 size suffix.
		assertEquals("http://203.0.113.10/upload/portrait/origin/u1.jpg", ConfigUtil.getHeadImgUrlByUserIdBig("u1"));
	}
}

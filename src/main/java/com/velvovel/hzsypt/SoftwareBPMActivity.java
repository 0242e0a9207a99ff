/*
 * Screen with no code of its own; it runs with the platform Activity defaults.
 */
package com.velvovel.hzsypt;

import android.app.Activity;

public class SoftwareBPMActivity extends Activity {
}

// Stand-in for the Tap for Tap SDK's entry point: initialising it contacts no ad service.
package com.tapfortap;

import android.content.Context;

public class TapForTap {

	public static void initialize(Context context, String appId) {
	}
}

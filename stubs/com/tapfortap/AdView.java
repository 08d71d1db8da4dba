// Stand-in for the Tap for Tap SDK's ad view: a plain empty view that loads and shows no ad.
package com.tapfortap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAds() {
	}
}

/*
 * Shows a portrait screen listing up to ten top scores read from the game's database. onCreate
 * scales the title and column text to the display size and picks a background by screen height. It
 * then fills three parallel arrays of row views with a rank label, the first player's name and the
 * score. The Back key opens DrawLineGameActivity and closes this screen. onDestroy walks the root
 * layout to detach background drawables and empty the view tree.
 */
package com.mitanex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.List;

public class DrawLineGameScoresActivity extends Activity {

	/**
	 * Created in onCreate; its top-score list and count decide how many rows get text.
	 */
	DataBaseHandler dbh;

	// Root layout and layout parameters for the score, rank and name columns
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams ls1;
	RelativeLayout.LayoutParams ls2;
	RelativeLayout.LayoutParams ls3;
	RelativeLayout.LayoutParams ls4;
	RelativeLayout.LayoutParams ls5;
	RelativeLayout.LayoutParams ls6;
	RelativeLayout.LayoutParams ls7;
	RelativeLayout.LayoutParams ls8;
	RelativeLayout.LayoutParams ls9;
	RelativeLayout.LayoutParams ls10;
	RelativeLayout.LayoutParams lr1;
	RelativeLayout.LayoutParams lr2;
	RelativeLayout.LayoutParams lr3;
	RelativeLayout.LayoutParams lr4;
	RelativeLayout.LayoutParams lr5;
	RelativeLayout.LayoutParams lr6;
	RelativeLayout.LayoutParams lr7;
	RelativeLayout.LayoutParams lr8;
	RelativeLayout.LayoutParams lr9;
	RelativeLayout.LayoutParams lr10;
	RelativeLayout.LayoutParams ln1;
	RelativeLayout.LayoutParams ln2;
	RelativeLayout.LayoutParams ln3;
	RelativeLayout.LayoutParams ln4;
	RelativeLayout.LayoutParams ln5;
	RelativeLayout.LayoutParams ln6;
	RelativeLayout.LayoutParams ln7;
	RelativeLayout.LayoutParams ln8;
	RelativeLayout.LayoutParams ln9;
	RelativeLayout.LayoutParams ln10;

	// Text views showing the rank, the player name and the score of each row
	TextView r[] = new TextView[10];
	TextView n[] = new TextView[10];
	TextView s[] = new TextView[10];

	// Horizontal offsets of the columns, scaled to the screen width
	int w1 = 60;
	int w2 = 120;
	int w3 = 220;

	// Top offsets of the rows, scaled to the screen height
	int t1 = 60;
	int t2 = 95;
	int t3 = 130;
	int t4 = 165;
	int t5 = 200;
	int t6 = 235;
	int t7 = 270;
	int t8 = 305;
	int t9 = 340;
	int t10 = 375;

	// Text sizes of the rank, name and score columns
	float tw1 = 14.0f;
	float tw2 = 14.0f;
	float tw3 = 14.0f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = mWinMgr.getDefaultDisplay().getWidth();
		int height = mWinMgr.getDefaultDisplay().getHeight();
		// Both ratios compare the display to a 320x480 base, so a 480x800 display gives ratioW 1.5
		// and ratioH about 1.667.
		double ratioW = width / 320.0;
		double ratioH = height / 480.0;
		setContentView(R.layout.newscores);
		/**
		 * LOAD THE AD View
		 */
		AdView adView3 = (AdView) findViewById(R.id.ads2);
		adView3.loadAd(new AdRequest());
		// Title text of the scores screen
		TextView title = (TextView) findViewById(R.id.toptextscores);
		// Below 800 px tall the title is 22*ratioH (a 480 px screen gives 22). From 800 px up it
		// is 16*ratioH, so 800 px gives 26.67, cut to 26 by the int cast.
		if (height < 800) {
			title.setTextSize((int) (22 * ratioH));
		} else {
			title.setTextSize((int) (16 * ratioH));
		}
		title.setTextColor(Color.BLACK);

		TableLayout tl = (TableLayout) findViewById(R.id.tableLayout1);
		// rootLayout is the table's parent. onDestroy walks it, so it must be set here.
		rootLayout = (RelativeLayout) tl.getParent();

		// Uses the same 800 px threshold as the title to pick the large or small cover image.
		if (height >= 800)
			rootLayout.setBackgroundResource(R.drawable.largecoverpage);
		else
			rootLayout.setBackgroundResource(R.drawable.smallcoverpage);

		r[0] = (TextView) findViewById(R.id.str1);
		r[1] = (TextView) findViewById(R.id.str2);
		r[2] = (TextView) findViewById(R.id.str3);
		r[3] = (TextView) findViewById(R.id.str4);
		r[4] = (TextView) findViewById(R.id.str5);
		r[5] = (TextView) findViewById(R.id.str6);
		r[6] = (TextView) findViewById(R.id.str7);
		r[7] = (TextView) findViewById(R.id.str8);
		r[8] = (TextView) findViewById(R.id.str9);
		r[9] = (TextView) findViewById(R.id.str10);

		n[0] = (TextView) findViewById(R.id.stn1);
		n[1] = (TextView) findViewById(R.id.stn2);
		n[2] = (TextView) findViewById(R.id.stn3);
		n[3] = (TextView) findViewById(R.id.stn4);
		n[4] = (TextView) findViewById(R.id.stn5);
		n[5] = (TextView) findViewById(R.id.stn6);
		n[6] = (TextView) findViewById(R.id.stn7);
		n[7] = (TextView) findViewById(R.id.stn8);
		n[8] = (TextView) findViewById(R.id.stn9);
		n[9] = (TextView) findViewById(R.id.stn10);

		s[0] = (TextView) findViewById(R.id.sts1);
		s[1] = (TextView) findViewById(R.id.sts2);
		s[2] = (TextView) findViewById(R.id.sts3);
		s[3] = (TextView) findViewById(R.id.sts4);
		s[4] = (TextView) findViewById(R.id.sts5);
		s[5] = (TextView) findViewById(R.id.sts6);
		s[6] = (TextView) findViewById(R.id.sts7);
		s[7] = (TextView) findViewById(R.id.sts8);
		s[8] = (TextView) findViewById(R.id.sts9);
		s[9] = (TextView) findViewById(R.id.sts10);

		/**
		 * Fill the table with the top scores from the database
		 */

		dbh = new DataBaseHandler(this);
		List<Foundation> fd = dbh.getTopFoundations();
		int count = dbh.getTopFoundationsCount();
		// i is both the row index and the number of rows filled so far.
		int i = 0;
		for (Foundation f : fd) {
			// Index 9 gets "10.", so every rank stays two digits. The others are zero-padded, so
			// i=0 gives "01.   ".
			if (i == 9) {
				r[i].setText("10.   ");
			} else {
				r[i].setText("0" + (i + 1) + ".   ");
			}
			n[i].setText(f.getPlayer1() + "   ");
			s[i].setText(String.valueOf(f.getScore()));
			i++;
			// Stops once count rows are filled, or after ten because the arrays hold ten slots.
			// With an empty list no row text is set.
			if (i == count)
				break;
			if (i == 10) {
				break;
			}
		}
		// Scales the base offsets in place. On a 480 px wide screen w1 goes from 60 to 90, and on
		// an 800 px tall screen t1 goes from 60 to 100.
		w1 = (int) (w1 * ratioW);
		w2 = (int) (w2 * ratioW);
		w3 = (int) (w3 * ratioW);
		t1 = (int) (t1 * ratioH);
		t2 = (int) (t2 * ratioH);
		t3 = (int) (t3 * ratioH);
		t4 = (int) (t4 * ratioH);
		t5 = (int) (t5 * ratioH);
		t6 = (int) (t6 * ratioH);
		t7 = (int) (t7 * ratioH);
		t8 = (int) (t8 * ratioH);
		t9 = (int) (t9 * ratioH);
		t10 = (int) (t10 * ratioH);

		// With 800 px of height each column size becomes 14*1.667, about 23.3, kept as a float
		// with no truncation.
		tw1 = (float) (tw1 * ratioH);
		tw2 = (float) (tw2 * ratioH);
		tw3 = (float) (tw3 * ratioH);

		/**
		 * Modifying the text sizes of rank, name and score
		 */
		r[0].setTextSize(tw1);
		r[1].setTextSize(tw1);
		r[2].setTextSize(tw1);
		r[3].setTextSize(tw1);
		r[4].setTextSize(tw1);
		r[5].setTextSize(tw1);
		r[6].setTextSize(tw1);
		r[7].setTextSize(tw1);
		r[8].setTextSize(tw1);
		r[9].setTextSize(tw1);
		n[0].setTextSize(tw2);
		n[1].setTextSize(tw2);
		n[2].setTextSize(tw2);
		n[3].setTextSize(tw2);
		n[4].setTextSize(tw2);
		n[5].setTextSize(tw2);
		n[6].setTextSize(tw2);
		n[7].setTextSize(tw2);
		n[8].setTextSize(tw2);
		n[9].setTextSize(tw2);
		s[0].setTextSize(tw3);
		s[1].setTextSize(tw3);
		s[2].setTextSize(tw3);
		s[3].setTextSize(tw3);
		s[4].setTextSize(tw3);
		s[5].setTextSize(tw3);
		s[6].setTextSize(tw3);
		s[7].setTextSize(tw3);
		s[8].setTextSize(tw3);
		s[9].setTextSize(tw3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts DrawLineGameActivity and finishes this activity. The event is still passed
		// on to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Intent i = new Intent(DrawLineGameScoresActivity.this,
					DrawLineGameActivity.class);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the drawables held by the view tree once the activity is torn down.
		unbindDrawables(rootLayout);
		System.gc();
	}

	/**
	 * Works depth-first. It clears the callback of each view's background so the drawable no
	 * longer points back at the view. It recurses into every child before calling removeAllViews
	 * on the group, so each child is visited while it is still attached.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}

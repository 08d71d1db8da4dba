/*
 * Lets the player edit their own name and the opponent's name, pick a level, choose a square board
 * size from 3x3 to 8x8 and switch sound on or off. Every choice is written straight into the
 * shared DrawLineGameApplication object. onCreate first reads the stored values back into the
 * widgets, then attaches listeners, so setting the initial state does not write anything back.
 * Sizes scale by the average of the height and width ratios against a 320x480 base. Names are
 * saved on key events, on a background touch and on Back.
 */
package com.mitanex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class DrawLineGameSettingsActivity extends Activity {

	/**
	 * Shows the current board size label. The seek bar listener rewrites it.
	 */
	TextView textView;
	/**
	 * et1 holds the user name and et2 the opponent (bot) name.
	 */
	EditText et1;
	EditText et2;
	RadioGroup radioLevelGroup;
	Spinner spinner;
	ToggleButton tb;
	/**
	 * The root layout: it carries the background, receives the hide-keyboard touch and is cleared
	 * in onDestroy.
	 */
	RelativeLayout rl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = mWinMgr.getDefaultDisplay().getWidth();
		int height = mWinMgr.getDefaultDisplay().getHeight();
		// The seek bar's width is 0.6875 of the screen, so a 320 px wide screen gives 220.
		int layoutWidth = (int) (width * 0.6875);
		double ratio = height / 480.0;
		double ratio1 = width / 320.0;
		// On a 480x800 display ratio is 1.667 and ratio1 is 1.5, so ratioUsed is 1.583. That gives
		// textSize 26, textSize1 22 and minMaxWidth 79.
		double ratioUsed = ratio * 0.5 + ratio1 * 0.5;
		int textSize = (int) (17 * ratioUsed);
		int textSize1 = (int) (14 * ratioUsed);
		int minMaxWidth = (int) ((0.5 * ratioUsed * 100));
		setContentView(R.layout.settings);
		/**
		 * LOAD THE AD View
		 */
		AdView adView3 = (AdView) findViewById(R.id.adst2);
		adView3.loadAd(new AdRequest());
		// Title text of the settings screen
		TextView title = (TextView) findViewById(R.id.toptextsettings);
		// Picks the title size by the same 800 px height threshold as the scores screen.
		if (height < 800) {
			title.setTextSize((int) (22 * ratio));
		} else {
			title.setTextSize((int) (16 * ratio));
		}
		title.setTextColor(Color.BLACK);

		// Fixed width, centered. It is applied to the seek bar only.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		TextView tv1 = (TextView) findViewById(R.id.title1);
		TextView tv2 = (TextView) findViewById(R.id.title2);
		TextView tv3 = (TextView) findViewById(R.id.title3);
		TextView tv4 = (TextView) findViewById(R.id.title4);
		TextView stv1 = (TextView) findViewById(R.id.subtitle1);
		TextView stv2 = (TextView) findViewById(R.id.subtitle2);
		// Assumes the first title sits in a LinearLayout whose parent is a RelativeLayout.
		// Otherwise these casts fail.
		LinearLayout ll = (LinearLayout) tv1.getParent();
		rl = (RelativeLayout) ll.getParent();
		ll.setGravity(Gravity.CENTER);

		/**
		 * Modify the background of this settings page
		 */

		if (height >= 800)
			rl.setBackgroundResource(R.drawable.largecoverpage);
		else
			rl.setBackgroundResource(R.drawable.smallcoverpage);
		// Touching the background hides the keyboard and stores both names
		rl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager in1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The listener is registered before et1 and et2 are assigned, hence the null
				// checks. A null window token means the field is not attached, and then that field
				// is skipped.
				if (et2 != null) {
					if (et2.getApplicationWindowToken() != null) {
						in1.hideSoftInputFromWindow(
								et2.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						String text = et2.getEditableText().toString();
						((DrawLineGameApplication) getApplication())
								.setBotName(text);
					}
				}
				if (et1 != null) {
					if (et1.getApplicationWindowToken() != null) {
						in1.hideSoftInputFromWindow(
								et1.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						String text = et1.getEditableText().toString();
						((DrawLineGameApplication) getApplication())
								.setUserName(text);
					}
				}
				// Returning true consumes every touch on the background.
				return true;
			}
		});

		et1 = (EditText) findViewById(R.id.edittext1);
		et2 = (EditText) findViewById(R.id.edittext2);
		// Equal min and max widths pin both name fields to one width.
		et1.setMinWidth(minMaxWidth);
		et1.setMaxWidth(minMaxWidth);
		et2.setMinWidth(minMaxWidth);
		et2.setMaxWidth(minMaxWidth);

		// Shows the names stored in the application. The cursor is then moved to the end of each
		// field.
		String text1 = ((DrawLineGameApplication) getApplication())
				.getUserName();
		String text2 = ((DrawLineGameApplication) getApplication()).getBotName();
		et1.setText(text1);
		et2.setText(text2);
		et1.setSelection(et1.getText().length());
		et2.setSelection(et2.getText().length());

		// Stores the user name on every key event, down and up alike, before checking for Enter.
		// Enter additionally hides the keyboard, stores the name again and consumes the event.
		et1.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Editable etext = et1.getEditableText();
				String text = etext.toString();
				((DrawLineGameApplication) getApplication()).setUserName(text);
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					String ntext = et1.getEditableText().toString();
					in.hideSoftInputFromWindow(
							et1.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					((DrawLineGameApplication) getApplication())
							.setUserName(ntext);
					return true;
				}
				return false;
			}
		});
		// Same handling as the user-name field, but it stores the opponent name via setBotName.
		et2.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Editable etext = et2.getEditableText();
				String text = etext.toString();
				((DrawLineGameApplication) getApplication()).setBotName(text);
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					String ntext = et2.getEditableText().toString();
					in.hideSoftInputFromWindow(
							et1.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					((DrawLineGameApplication) getApplication())
							.setBotName(ntext);
					return true;
				}
				return false;
			}
		});

		stv1.setTextSize(textSize1);
		stv2.setTextSize(textSize1);

		tv1.setTextSize(textSize);
		tv2.setTextSize(textSize);
		tv3.setTextSize(textSize);
		tv4.setTextSize(textSize);
		et1.setTextSize(textSize1);
		et2.setTextSize(textSize1);
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setLayoutParams(lp);

		spinner = (Spinner) findViewById(R.id.spinner1);
		// These labels must match the strings tested in onItemSelected exactly. Their positions
		// 0..2 line up with levels 1..3.
		String[] levels = new String[] { "Easy", "Medium", "Hard" };
		// Receives textSize1, so the spinner text is sized like the other small labels.
		SpinnerAdapter adapter = new SpinnerAdapter(
				DrawLineGameSettingsActivity.this,
				android.R.layout.simple_spinner_item, levels, textSize1);
		spinner.setAdapter(adapter);

		TextView tv5 = (TextView) findViewById(R.id.TextView01);
		// The null check lets the layout leave out this label.
		if (tv5 != null) {
			tv5.setTextSize(textSize1);
		}

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps Easy, Medium and Hard to levels 1, 2 and 3. Any other label writes nothing.
				if (String.valueOf(spinner.getSelectedItem()).equals("Easy")) {
					((DrawLineGameApplication) getApplication()).setLevel(1);
				}
				if (String.valueOf(spinner.getSelectedItem()).equals("Medium")) {
					((DrawLineGameApplication) getApplication()).setLevel(2);
				}
				if (String.valueOf(spinner.getSelectedItem()).equals("Hard")) {
					((DrawLineGameApplication) getApplication()).setLevel(3);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		textView = (TextView) findViewById(R.id.textView1);
		int row = ((DrawLineGameApplication) getApplication()).getRow();
		int column = ((DrawLineGameApplication) getApplication()).getColumn();
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(textSize1);

		// Stored row 5 gives progress 16*(5-3)=32, and the listener maps 32/16=2 back to 5x5. Only
		// the row feeds the progress value. If either dimension is 2 or less, progress falls back
		// to 32 and the label to 5x5.
		if (row > 2 && column > 2) {
			seekBar.setProgress(16 * (row - 3));
			textView.setText(row + "x" + column + " Points");
		} else {
			seekBar.setProgress(32);
			textView.setText("5x5 Points");
		}

		int level = ((DrawLineGameApplication) getApplication()).getLevel();
		// The stored level must be 1..3 to give a valid position of 0..2.
		spinner.setSelection(level - 1);

		tb = (ToggleButton) findViewById(R.id.toggleButton);
		tb.setTextSize(textSize1);
		// The stored state is set before the listener exists, so it is not written back.
		tb.setChecked(((DrawLineGameApplication) getApplication()).getSoundOn());
		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (tb.isChecked()) {
					((DrawLineGameApplication) getApplication())
							.setSoundOn(true);
				} else {
					((DrawLineGameApplication) getApplication())
							.setSoundOn(false);
				}
			}
		});

		// Each step of 16 on the seek bar selects the next board size
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Integer division buckets the progress: 0-15 gives 3x3, 16-31 gives 4x4, and so
				// on up to 80-95 for 8x8. Progress of 96 or more matches no branch and changes
				// nothing. Rows and columns are always set equal.
				int n = progress / 16;
				if (n == 0) {
					textView.setText("3x3 Points");
					((DrawLineGameApplication) getApplication()).setRow(3);
					((DrawLineGameApplication) getApplication())
							.setColumn(3);
				}
				if (n == 1) {
					textView.setText("4x4 Points");
					((DrawLineGameApplication) getApplication()).setRow(4);
					((DrawLineGameApplication) getApplication())
							.setColumn(4);
				}
				if (n == 2) {
					textView.setText("5x5 Points");
					((DrawLineGameApplication) getApplication()).setRow(5);
					((DrawLineGameApplication) getApplication())
							.setColumn(5);
				}
				if (n == 3) {
					textView.setText("6x6 Points");
					((DrawLineGameApplication) getApplication()).setRow(6);
					((DrawLineGameApplication) getApplication())
							.setColumn(6);
				}
				if (n == 4) {
					textView.setText("7x7 Points");
					((DrawLineGameApplication) getApplication()).setRow(7);
					((DrawLineGameApplication) getApplication())
							.setColumn(7);
				}
				if (n == 5) {
					textView.setText("8x8 Points");
					((DrawLineGameApplication) getApplication()).setRow(8);
					((DrawLineGameApplication) getApplication())
							.setColumn(8);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves both names from the fields before returning to DrawLineGameActivity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Editable etext = et1.getEditableText();
			String text = etext.toString();
			((DrawLineGameApplication) getApplication()).setUserName(text);
			etext = et2.getEditableText();
			text = etext.toString();
			((DrawLineGameApplication) getApplication()).setBotName(text);
			Intent i = new Intent(DrawLineGameSettingsActivity.this,
					DrawLineGameActivity.class);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This version of the helper clears only rl's own background callback. Child views are not
		// walked or removed.
		unbindDrawables(rl);
		System.gc();
	}

	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
	}
}

/*
 * Sets every option on the settings screen through its views, then goes back to the menu and
 * starts a game to check the choices reached it. Names are saved as they are typed, the board size
 * follows the seek bar's band, and the level comes from the spinner.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final DrawLineGameApplication app = (DrawLineGameApplication) RuntimeEnvironment.getApplication();

	/**
	 * Each key gets a down and an up event, as a keyboard sends them.
	 */
	private static void type(EditText field, int... keyCodes) {
		for (int keyCode : keyCodes) {
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		}
	}

	@Test
	public void chosenSettingsReachTheGame() throws Exception {
		Activity settings = Screens.open(Screens.menu(), R.id.settingsSelector);

		EditText player = (EditText) settings.findViewById(R.id.edittext1);
		int del = KeyEvent.KEYCODE_DEL;
		// The name is saved while typing: it reads "ann" before Enter is pressed.
		type(player, del, del, del, del, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_N);
		assertEquals("ann", app.getUserName());
		type(player, KeyEvent.KEYCODE_ENTER);
		assertEquals("ann", app.getUserName());

		((EditText) settings.findViewById(R.id.edittext2)).setText("");
		long now = SystemClock.uptimeMillis();
		// Two parents up from the title is the view touched, away from the text fields.
		View background = (View) settings.findViewById(R.id.title1).getParent().getParent();
		background.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals("", app.getBotName());

		// The stored 5x5 puts the thumb in the 5x5 band, so a nudge keeps the size.
		SeekBar size = (SeekBar) settings.findViewById(R.id.seekBar1);
		// One step of progress stays in the band of the stored size, so the row count is still 5.
		size.setProgress(size.getProgress() + 1);
		assertEquals(5, app.getRow());
		// Progress 5 falls in the 3x3 band, and the label shows it.
		size.setProgress(5);
		assertEquals("3x3 Points", ((TextView) settings.findViewById(R.id.textView1)).getText().toString());
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(2);
		// Runs queued main-thread work so the selection reaches its listener.
		ShadowLooper.idleMainLooper();
		settings.findViewById(R.id.toggleButton).performClick();

		Screens.back(settings);
		assertTrue(settings.isFinishing());
		DrawLineGameActivity menu = (DrawLineGameActivity) Screens.next(settings);
		// Spinner index 2 selects the hard level, so Start opens the hard game.
		DrawLineGameHardPlayActivity game = (DrawLineGameHardPlayActivity) Screens.open(menu, R.id.startSelector);
		assertEquals("ann", game.player1);
		// The bot name was cleared above, and the game uses "Bot" in its place.
		assertEquals("Bot", game.player2);
		assertEquals(3, game.MAXROW);
		assertEquals(3, game.MAXCOLUMN);
		// The toggle above turned animation on.
		assertTrue(game.animation);
	}
}

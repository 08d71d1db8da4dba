/*
 * Checks the menu: each button finishes the menu and starts its screen, Start picks the game
 * activity from the stored level, back asks before quitting, and button sizes on a narrow screen.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final DrawLineGameApplication app = (DrawLineGameApplication) RuntimeEnvironment.getApplication();

	private Intent press(int buttonId) {
		// A fresh menu is built for every press, since each press finishes it.
		DrawLineGameActivity menu = Screens.menu();
		menu.findViewById(buttonId).performClick();
		assertTrue(menu.isFinishing());
		return Screens.nextIntent(menu);
	}

	@Test
	public void eachButtonOpensItsScreenAndStartOpensTheStoredLevel() {
		assertEquals(DrawLineGameSettingsActivity.class.getName(), press(R.id.settingsSelector).getComponent().getClassName());
		assertEquals(DrawLineGameScoresActivity.class.getName(), press(R.id.scoresSelector).getComponent().getClassName());
		assertEquals(DrawLineGameHelpActivity.class.getName(), press(R.id.helpSelector).getComponent().getClassName());

		Class<?>[] games = { DrawLineGameEasyPlayActivity.class, DrawLineGameMediumPlayActivity.class,
				DrawLineGameHardPlayActivity.class };
		for (int level = 1; level <= 3; level++) {
			app.setLevel(level);
			Intent start = press(R.id.startSelector);
			assertEquals(games[level - 1].getName(), start.getComponent().getClassName());
			// From the menu, Start sends Replay as 0; the default -1 would show if it were
			// missing.
			assertEquals(0, start.getIntExtra("Replay", -1));
		}
		// An out-of-range level such as 7 starts the medium game and sets the stored level to 2.
		app.setLevel(7);
		assertEquals(DrawLineGameMediumPlayActivity.class.getName(), press(R.id.startSelector).getComponent().getClassName());
		assertEquals(2, app.getLevel());
	}

	@Test
	public void backAsksBeforeLeaving() {
		DrawLineGameActivity menu = Screens.menu();
		Screens.back(menu);
		Dialog dialog = Screens.dialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to exit!", Screens.dialogText(dialog));

		// The second button closes the dialog and leaves the menu open; the first finishes it.
		dialog.findViewById(R.id.b2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		Screens.back(menu);
		Screens.dialog().findViewById(R.id.b1).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	@Config(qualifiers = "w300dp-h500dp")
	public void buttonsKeepASizeOnANarrowScreen() {
		// windowFocusChanged(true) is delivered because the checks below expect button sizes to be
		// set by then.
		DrawLineGameActivity menu = Robolectric.buildActivity(DrawLineGameActivity.class).setup()
				.windowFocusChanged(true).get();
		for (int id : new int[] { R.id.startSelector, R.id.settingsSelector, R.id.scoresSelector, R.id.helpSelector }) {
			View button = menu.findViewById(id);
			// Checks for positive pixel sizes, which rules out MATCH_PARENT (-1) and WRAP_CONTENT
			// (-2).
			assertTrue(button.getLayoutParams().width > 0);
			assertTrue(button.getLayoutParams().height > 0);
		}
	}
}

/*
 * Opens help from the menu, checks that all six help views are shown with their string resources,
 * and that back finishes help and reopens the menu.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void showsTheHelpTextsAndBackOpensTheMenu() throws Exception {
		Activity help = Screens.open(Screens.menu(), R.id.helpSelector);
		int[] views = { R.id.thelp1, R.id.thelp2, R.id.thelp3, R.id.thelp4, R.id.thelp5, R.id.thelp6 };
		int[] texts = { R.string.help1, R.string.help2, R.string.help3, R.string.help4, R.string.help5, R.string.help6 };
		for (int i = 0; i < views.length; i++) {
			TextView view = (TextView) help.findViewById(views[i]);
			assertTrue(view.isShown());
			assertEquals(help.getString(texts[i]), view.getText().toString());
		}
		// Back is routed to the menu by a started intent, not by returning to an earlier activity.
		Screens.back(help);
		assertTrue(help.isFinishing());
		assertEquals(DrawLineGameActivity.class.getName(), Screens.nextScreen(help));
	}
}

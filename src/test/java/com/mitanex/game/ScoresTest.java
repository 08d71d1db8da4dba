/*
 * Checks the scores screen: it lists the ten highest stored wins highest first, each row with a
 * two-digit rank, name and score; it shows empty rows when no win is stored, and back reopens the
 * menu.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/**
	 * Entry i of each table is the view for row i+1 of the list.
	 */
	private static final int[] RANK = { R.id.str1, R.id.str2, R.id.str3, R.id.str4, R.id.str5, R.id.str6,
			R.id.str7, R.id.str8, R.id.str9, R.id.str10 };
	private static final int[] NAME = { R.id.stn1, R.id.stn2, R.id.stn3, R.id.stn4, R.id.stn5, R.id.stn6,
			R.id.stn7, R.id.stn8, R.id.stn9, R.id.stn10 };
	private static final int[] SCORE = { R.id.sts1, R.id.sts2, R.id.sts3, R.id.sts4, R.id.sts5, R.id.sts6,
			R.id.sts7, R.id.sts8, R.id.sts9, R.id.sts10 };

	private static String text(Activity screen, int id) {
		// Trimmed, so padding spaces in the labels do not affect the checks.
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	private static Activity openScores() throws Exception {
		return Screens.open(Screens.menu(), R.id.scoresSelector);
	}

	@Test
	public void listsTheTenHighestWinsHighestFirst() throws Exception {
		DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
		// Twelve wins stored in mixed order, with scores of 10 times k; only the top ten should
		// show.
		int[] order = { 5, 12, 1, 9, 3, 11, 7, 2, 10, 4, 8, 6 };
		for (int k : order) {
			db.addFoundation(new Foundation(0, "p" + k, null, 0, 0, null, 0, 10 * k));
		}
		Activity scores = openScores();
		for (int row = 0; row < 10; row++) {
			// Row 0 shows "01." and row 9 shows "10.".
			assertEquals(String.format("%02d.", row + 1), text(scores, RANK[row]));
			// Row 0 is p12 with 120 and row 9 is p3 with 30; p2 and p1 are dropped.
			assertEquals("p" + (12 - row), text(scores, NAME[row]));
			assertEquals(String.valueOf(10 * (12 - row)), text(scores, SCORE[row]));
		}

		Screens.back(scores);
		assertTrue(scores.isFinishing());
		assertEquals(DrawLineGameActivity.class.getName(), Screens.nextScreen(scores));
	}

	@Test
	public void opensEmptyWithNoWins() throws Exception {
		Activity scores = openScores();
		// With no wins, even the first row has no rank or name.
		assertEquals("", text(scores, RANK[0]));
		assertEquals("", text(scores, NAME[0]));
	}
}

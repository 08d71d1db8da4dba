/*
 * Checks the database handler against a real Robolectric database: two added records are counted,
 * found by first player name, listed in insertion order and ranked by score, then one is updated
 * and the other deleted.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

	@Test
	public void storesFindsUpdatesAndDeletesRecords() {
		DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
		// The id passed is 0 for both records, yet the test later finds each one by name, so
		// lookups here go by player1.
		db.addFoundation(new Foundation(0, "Ann", "Bot", 5, 5, "Hard", 1, 40));
		db.addFoundation(new Foundation(0, "Ben", "Bot", 4, 4, "Easy", 0, 90));
		assertEquals(2, db.getFoundationsCount());

		Foundation ann = db.getFoundation("Ann");
		assertEquals("Bot", ann.getPlayer2());
		assertEquals(5, ann.getRow());
		assertEquals("Hard", ann.getLevel());
		assertEquals(40, ann.getScore());

		List<Foundation> all = db.getAllFoundations();
		assertEquals(2, all.size());
		// The second record added comes back second, so the full list keeps insertion order.
		assertEquals("Ben", all.get(1).getPlayer1());
		// Ben's 90 outranks Ann's 40.
		assertEquals("Ben", db.getTopFoundations().get(0).getPlayer1());

		ann.setScore(70);
		ann.setPlayer1("Anna");
		// The row is found afterwards under its new name while Ben keeps 90, so exactly one row
		// changed.
		assertEquals(1, db.updateFoundation(ann));
		assertEquals(70, db.getFoundation("Anna").getScore());
		assertEquals(90, db.getFoundation("Ben").getScore());

		db.deleteFoundation(db.getFoundation("Ben"));
		assertEquals(1, db.getFoundationsCount());
		assertEquals("Anna", db.getAllFoundations().get(0).getPlayer1());
	}
}

/*
 * Drives each level's game screen through real touch drags on a 3x3-dot board and reads the game's
 * private state by reflection. A line is free while both cells for its dot pair in pathMatrix are
 * true; mark() clears those cells and sets the matching side flags on the two dots, so a board can
 * be prepared without playing moves. The tests play whole games, check the end dialog text and
 * stored wins, check the back dialog, and probe the hard bot's canBoxBeFormed directly.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * Plays the three levels on a 3x3 board (dots 0 to 8, row by row) through drags on the board.
 * Lines are named by their dots: H00 is the top line of box (0,0), H20 the bottom of box (1,0).
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Indexed by level minus one: level 3 opens the hard activity.
	 */
	private static final Class<?>[] GAMES = { DrawLineGameEasyPlayActivity.class,
			DrawLineGameMediumPlayActivity.class, DrawLineGameHardPlayActivity.class };
	/**
	 * Each array holds two dot indices; horizontal lines differ by 1, vertical ones by 3.
	 */
	private static final int[] H00 = { 0, 1 }, H01 = { 1, 2 }, H10 = { 3, 4 }, H11 = { 4, 5 }, H20 = { 6, 7 },
			H21 = { 7, 8 }, V00 = { 0, 3 }, V01 = { 1, 4 }, V02 = { 2, 5 }, V10 = { 3, 6 }, V11 = { 4, 7 };

	private final DrawLineGameApplication app = (DrawLineGameApplication) RuntimeEnvironment.getApplication();

	@Before
	public void smallBoard() {
		// Three rows and three columns of dots give 2x2 boxes and 12 lines: 6 horizontal, 6
		// vertical.
		app.setRow(3);
		app.setColumn(3);
		// Keeps the intro's fade running until a touch hides it, as on a device.
		ShadowView.setUseRealViewAnimations(true);
	}

	private Activity startGame(int level) throws Exception {
		app.setLevel(level);
		Activity game = Screens.open(Screens.menu(), R.id.startSelector);
		assertEquals(GAMES[level - 1], game.getClass());
		return game;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Activity game, String name) throws Exception {
		Field field = game.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(game);
	}

	private static PointContains dot(Activity game, int index) throws Exception {
		PointContains[][] points = field(game, "points");
		// Index 5 maps to points[1][2]: row 5/3 = 1, column 5%3 = 2.
		return points[index / 3][index % 3];
	}

	/**
	 * One down, one move at the midpoint and one up, all with the same timestamp.
	 */
	private static void drag(Activity game, float x1, float y1, float x2, float y2) {
		View board = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	private static void drag(Activity game, int[] line) throws Exception {
		PointContains a = dot(game, line[0]);
		PointContains b = dot(game, line[1]);
		drag(game, a.getX(), a.getY(), b.getX(), b.getY());
	}

	/**
	 * Counts each free pair once (m < n) and checks it is mirrored and joins neighbours only: n =
	 * m+3 is vertical, n = m+1 is horizontal unless m ends a row, which rules out 2 to 3 and 5 to
	 * 6.
	 */
	private static int freeLines(Activity game) throws Exception {
		boolean[][] free = field(game, "pathMatrix");
		int count = 0;
		for (int m = 0; m < 9; m++) {
			for (int n = m + 1; n < 9; n++) {
				if (free[m][n]) {
					assertTrue(free[n][m]);
					assertTrue(n == m + 3 || (n == m + 1 && m % 3 != 2));
					count++;
				}
			}
		}
		return count;
	}

	/** Marks a line as drawn without a move, as if it had been played earlier. */
	private static void mark(Activity game, int[] line) throws Exception {
		// Only the matrix and side flags change; no move is made, no box is checked and no turn
		// passes.
		boolean[][] free = field(game, "pathMatrix");
		free[line[0]][line[1]] = false;
		free[line[1]][line[0]] = false;
		if (line[1] == line[0] + 1) {
			dot(game, line[0]).setRight(1);
			dot(game, line[1]).setLeft(1);
		} else {
			dot(game, line[0]).setDown(1);
			dot(game, line[1]).setUp(1);
		}
	}

	private static Dialog endDialog() {
		Dialog dialog = Screens.dialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void eachLevelIsPlayedToItsEndAndReplayed() throws Exception {
		DataBaseHandler db = new DataBaseHandler(app);
		int wins = 0;
		for (int level = 1; level <= 3; level++) {
			Activity game = startGame(level);
			// A fresh 3x3 game starts with all 12 lines free.
			assertEquals(12, freeLines(game));
			ImageView intro = field(game, "iview");
			assertTrue(intro.isShown());

			PointContains d0 = dot(game, 0);
			PointContains d4 = dot(game, 4);
			// The first drag ends halfway towards dot 4, the second joins dot 0 to dot 4
			// diagonally; afterwards the intro is hidden and no line is drawn.
			drag(game, d0.getX(), d0.getY(), (d0.getX() + d4.getX()) / 2, (d0.getY() + d4.getY()) / 2);
			drag(game, d0.getX(), d0.getY(), d4.getX(), d4.getY());
			assertEquals(12, freeLines(game));
			assertFalse(intro.isShown());

			boolean[][] free = field(game, "pathMatrix");
			Dialog end = null;
			// Each round takes the first free line in index order, smallest m then smallest n,
			// until the end dialog shows.
			for (int move = 0; end == null; move++) {
				int[] line = null;
				for (int m = 0; m < 9 && line == null; m++) {
					for (int n = m + 1; n < 9 && line == null; n++) {
						line = free[m][n] ? new int[] { m, n } : null;
					}
				}
				int before = freeLines(game);
				drag(game, line);
				assertFalse(free[line[0]][line[1]]);
				if (move == 0) {
					// On the opening move no box can close, so the player's line and the bot's
					// reply together free two fewer lines.
					assertEquals("the bot answers", before - 2, freeLines(game));
					int lineCounter = field(game, "lineCounter");
					// Redrawing the same line in reverse changes neither the free lines nor
					// lineCounter.
					drag(game, new int[] { line[1], line[0] });
					assertEquals(before - 2, freeLines(game));
					assertEquals(lineCounter, (int) field(game, "lineCounter"));
				}
				end = endDialog();
			}

			assertEquals(0, freeLines(game));
			TextView[][] labels = field(game, "textViews");
			int user = 0;
			int bot = 0;
			for (TextView[] row : labels) {
				for (TextView label : row) {
					boolean mine = label.getText().toString().equals("User");
					assertTrue(mine || label.getText().toString().equals("Bot"));
					assertEquals(mine ? Color.BLUE : Color.RED, label.getCurrentTextColor());
					user += mine ? 1 : 0;
					bot += mine ? 0 : 1;
				}
			}
			// A win scores 10 per player box: three boxes give "Score: 30".
			String result = user > bot ? "You Won!!!\nScore: " + 10 * user
					: user < bot ? "You Lost!!!\nScore: 0" : "Match Drawn!!!\nScore: 000";
			assertEquals(result, Screens.dialogText(end));
			wins += user > bot ? 1 : 0;
			// Only wins are stored, and the database keeps them across levels in this test.
			assertEquals(wins, db.getFoundationsCount());

			// The first dialog button restarts the same level with Replay set to 1, and the
			// replayed game creates no intro view.
			end.findViewById(R.id.b1).performClick();
			assertTrue(game.isFinishing());
			Activity replay = Screens.next(game);
			assertEquals(game.getClass(), replay.getClass());
			assertEquals(1, replay.getIntent().getIntExtra("Replay", 0));
			assertNull(field(replay, "iview"));
		}
	}

	@Test
	public void outcomesAreScoredAndOnlyAWinIsStored() throws Exception {
		// Boxes (0,0), (0,1) and (1,0) miss one side each; box (1,1) misses H21 and its right side.
		int[][][] plays = { { H00, H01, H20, H21 }, { H21 }, { H00, H01, H21 } };
		// Seven lines are pre-marked, leaving H00, H01, H20, H21 and the right side of box (1,1)
		// free.
		String[] results = { "You Won!!!\nScore: 30", "You Lost!!!\nScore: 0", "Match Drawn!!!\nScore: 000" };
		DataBaseHandler db = new DataBaseHandler(app);
		for (int level = 1; level <= 3; level++) {
			for (int outcome = 0; outcome < 3; outcome++) {
				Activity game = startGame(level);
				for (int[] line : new int[][] { H10, H11, V00, V01, V02, V10, V11 }) {
					mark(game, line);
				}
				for (int[] line : plays[outcome]) {
					int before = freeLines(game);
					drag(game, line);
					// Compares array references, so this fires only where the H00 constant itself
					// is played.
					if (line == H00) {
						TextView[][] labels = field(game, "textViews");
						assertEquals("User", labels[0][0].getText().toString());
						// Closing box (0,0) gives it to the player and keeps the turn, so only the
						// player's line is taken.
						assertEquals("the move stays with the player", before - 1, freeLines(game));
					}
				}
				Dialog end = endDialog();
				assertEquals(results[outcome], Screens.dialogText(end));
				// A drag after the game has ended adds no record: one win per level, so the count
				// equals the level.
				drag(game, H21);
				assertEquals(level, db.getFoundationsCount());

				end.findViewById(R.id.b2).performClick();
				assertTrue(game.isFinishing());
				assertEquals(DrawLineGameActivity.class.getName(), Screens.nextScreen(game));
			}
		}
		// Each stored win has player1 "User" and score 30, from three boxes at 10 each.
		for (Foundation win : db.getAllFoundations()) {
			assertEquals("User", win.getPlayer1());
			assertEquals(30, win.getScore());
		}
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		for (int level = 1; level <= 3; level++) {
			Activity game = startGame(level);
			Screens.back(game);
			Dialog dialog = Screens.dialog();
			assertEquals("Are you sure you want to exit!", Screens.dialogText(dialog));
			dialog.findViewById(R.id.b2).performClick();
			assertFalse(dialog.isShowing());
			assertFalse(game.isFinishing());

			Screens.back(game);
			Screens.dialog().findViewById(R.id.b1).performClick();
			assertTrue(game.isFinishing());
			assertEquals(DrawLineGameActivity.class.getName(), Screens.nextScreen(game));
		}
	}

	@Test
	public void hardBotSeesLinesThatHandOverABox() throws Exception {
		DrawLineGameHardPlayActivity game = (DrawLineGameHardPlayActivity) startGame(3);
		// Args are dot coordinates: (0,0)-(0,1) is H00. With box (0,0) fully open, H00 hands
		// nothing over.
		assertFalse(game.canBoxBeFormed(0, 0, 0, 1));
		mark(game, V00);
		mark(game, H10);
		// Box (0,0) keeps only its top (H00) and right (V01) sides free.
		assertTrue(game.canBoxBeFormed(0, 0, 0, 1));
		assertTrue(game.canBoxBeFormed(0, 1, 0, 0));
		assertTrue(game.canBoxBeFormed(0, 1, 1, 1));
		// H01 borders box (0,1), whose four sides are all still free, so drawing it hands over no
		// box.
		assertFalse(game.canBoxBeFormed(0, 1, 0, 2));
	}
}

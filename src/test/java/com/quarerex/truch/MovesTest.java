package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Moves and loops in a running challenge game, on boards laid out by hand. */
@RunWith(RobolectricTestRunner.class)
public class MovesTest {

	private static final String[] PLAIN5 = { "0/0 0/0 0/0 0/0 0/0", "0/0 0/0 0/0 0/0 0/0", "0/0 0/0 0/0 0/0 0/0",
			"0/0 0/0 0/0 0/0 0/0", "0/0 0/0 0/0 0/0 0/0" };

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	private GameScreen play(int level, String... board) {
		SharedPreferences.Editor unlock = activity.getMPrefs().edit();
		for (int i = 2; i <= level; i++) unlock.putBoolean("LevelLock_" + String.format("%03d", i), false);
		unlock.commit();
		GameScreen game = ChallengeGameTest.openLevel(activity, level);
		game.play();
		game.setBoard(board);
		return game;
	}

	private void leave() {
		activity.onBackPressed();
		activity.onBackPressed();
	}

	/** The indices, as setBoard numbered them, of the tiles now in row (or column) line. */
	private String line(GameScreen game, int line, boolean row) {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < game.surface.getSize(); k++) {
			b.append(game.tiles()[row ? line : k][row ? k : line].getIndex()).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void tapRotatesAndLongPressRotatesBack() {
		GameScreen game = play(1, PLAIN5);
		game.press(game.tile(0, 0), null, 0);
		assertEquals(1, game.tiles()[0][0].getPosition());
		game.press(game.tile(0, 0), null, 300);
		assertEquals(0, game.tiles()[0][0].getPosition());
		game.press(game.tile(0, 0), null, 300);
		assertEquals(3, game.tiles()[0][0].getPosition());
		game.press(game.tile(0, 0), null, 0);
		assertEquals(0, game.tiles()[0][0].getPosition());
	}

	@Test
	public void shortDragSwapsAndLongDragSlidesWrappingAtTheEdges() {
		GameScreen game = play(1, PLAIN5);
		game.press(game.tile(0, 4), game.near(0, 4, 0.6, 0), 0);
		assertEquals("4 1 2 3 0", line(game, 0, true));
		game.press(game.tile(4, 1), game.near(4, 1, 0, 0.6), 0);
		assertEquals("41 11 21 31 1", line(game, 1, false));

		game.press(game.tile(2, 1), game.near(2, 1, 2, 0), 0);
		assertEquals("24 20 21 22 23", line(game, 2, true));
		game.press(game.tile(3, 3), game.near(3, 3, 0, -2), 0);
		assertEquals("13 22 33 43 3", line(game, 3, false));
	}

	@Test
	public void eachLevelAllowsOnlyItsMoves() {
		GameFragment rules = play(1, PLAIN5).game;
		for (int level = 1; level <= 14; level++) {
			activity.getMPrefs().edit().putInt("level", level).commit();
			rules.fillLevelOptions();
			int pair = (level + 1) / 2;
			assertEquals("level " + level, level % 2 == 1 ? 5 : 4, rules.size);
			assertEquals("level " + level, pair <= 3 || pair == 7, rules.rotation);
			assertEquals("level " + level, pair <= 2 || pair == 4 || pair == 5, rules.swap);
			assertEquals("level " + level, pair == 1 || pair == 3 || pair == 4 || pair == 6, rules.slide);
		}
		leave();

		// rotation only: a drag moves nothing, a tap rotates
		GameScreen game = play(13, PLAIN5);
		game.press(game.tile(0, 0), game.near(0, 0, 0.6, 0), 0);
		game.press(game.tile(1, 0), game.near(1, 0, 2, 0), 0);
		assertEquals("0 1 2 3 4", line(game, 0, true));
		assertEquals("10 11 12 13 14", line(game, 1, true));
		game.press(game.tile(0, 0), null, 0);
		assertEquals(1, game.tiles()[0][0].getPosition());
		leave();

		// slides only: a short drag slides the row
		game = play(11, PLAIN5);
		game.press(game.tile(0, 0), game.near(0, 0, 0.6, 0), 0);
		assertEquals("4 0 1 2 3", line(game, 0, true));
		game.press(game.tile(1, 1), null, 0);
		assertEquals(0, game.tiles()[1][1].getPosition());
		leave();

		// swaps only: a long drag swaps
		game = play(9, PLAIN5);
		game.press(game.tile(0, 0), game.near(0, 0, 2, 0), 0);
		assertEquals("1 0 2 3 4", line(game, 0, true));
	}

	@Test
	public void closingLoopsScoresFlipsTheirTilesAndChains() {
		// level 8: swaps and slides on 4x4, no rotation, so flipped tiles keep their positions
		GameScreen game = play(8, "0/0 1/3 1/1 1/2", "0/0 1/1 0/3 0/2", "1/3 0/2 1/0 1/2", "1/0 1/1 1/3 0/3");
		// the swap closes column 1, a straight loop of 4 tiles (4 x 1 x 5 points, no time); its
		// tiles flip and close a loop of 6 tiles (6 x 1 x 5 points, 2 seconds)
		assertMoveScores(game, 0, 50, 2, game.tile(2, 0), game.near(2, 0, 0.6, 0));
		assertEquals("0/0 0/3 1/1 1/2|1/0 1/1 0/3 0/2|1/2 1/3 0/0 0/2|1/0 0/1 1/3 0/3", game.board());

		// two loops closed at once by a swap across the edge: 6 x 2 x 5 + 4 x 2 x 5 points
		game.setBoard("1/3 1/2 0/1 0/0", "1/2 1/3 0/3 1/1", "1/1 1/2 1/1 1/1", "0/2 1/1 0/3 1/1");
		assertMoveScores(game, 50, 150, 2, game.tile(0, 3), game.near(0, 3, 0.6, 0));
		assertEquals("1/0 1/2 1/1 0/3|1/2 1/3 0/3 0/1|1/1 1/2 1/1 0/1|1/2 0/1 1/3 0/1", game.board());
	}

	private void assertMoveScores(GameScreen game, long before, long after, int seconds, int[] from, int[] to) {
		assertEquals(before, game.surface.getScore());
		int clock = game.game.time2end;
		long start = System.currentTimeMillis();
		game.press(from, to, 0);
		long ticks = (System.currentTimeMillis() - start) / 1000 + 1;
		assertEquals(after, game.surface.getScore());
		int added = game.game.time2end - clock;
		assertTrue("added " + added + " s", added <= seconds && added >= seconds - ticks);
	}
}

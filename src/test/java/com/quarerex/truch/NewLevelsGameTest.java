/*
 * Robolectric tests that walk MainActivity from the start screen into the new-levels grid and a
 * level, then check the goal message, the stars, the lock and score values kept in shared
 * preferences, and where the next-level button leads. Each test builds its own activity in field
 * initializers and tears it down after the test, and tapLevel opens a level by tapping a grid
 * point whose level lookup matches.
 */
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

@RunWith(RobolectricTestRunner.class)
public class NewLevelsGameTest {

	/**
	 * These initializers run once per test, since JUnit builds a new instance for each test
	 * method, so no activity is shared between tests.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final SharedPreferences prefs = activity.getMPrefs();

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	/**
	 * Draws the activity first, then taps a grid point for which getLevelFromCoord answers the
	 * wanted level.
	 */
	static void tapLevel(MainActivity a, int level) {
		DrawViewNewLevels grid = Host.drawnView(a, R.id.mylevelslayout);
		Host.draw(a);
		Host.tap(grid, Host.find(grid, p -> grid.getLevelFromCoord(p) == level));
	}

	@Test
	public void reachingTheGoalGivesStarsStoresAndUnlocksTheNextLevel() {
		StartScreenTest.tapButton(activity, 1);
		tapLevel(activity, 1);
		GameScreen game = new GameScreen(activity);
		assertEquals(activity.getString(R.string.yourgoal) + " 75 " + activity.getString(R.string.points) + ". "
				+ activity.getString(R.string.conditionslevel01), game.surface.getMessage());
		assertEquals(4, game.surface.getSize());
		assertEquals(120, game.surface.getTime2end());

		game.play();
		// with 55 points scored, a tap closes a loop of 4 tiles (20 points) with over 100 s left
		game.setBoard("0/0 0/0 0/0 0/0", "0/0 0/0 0/1 0/0", "0/0 0/3 0/1 0/0", "0/0 0/0 0/0 0/0");
		game.game.score = 55;
		String before = game.surface.getMessage();
		game.press(game.tile(2, 2), null, 0);
		// The message is read before the tap, so the wait cannot end while the goal text is still
		// shown.
		Host.waitFor(() -> game.surface.isGameOver() && !before.equals(game.surface.getMessage()));
		assertEquals(3, game.game.stars);
		// A lock of -1 is the default for a key never written: level 1 stores the 3 stars won, and
		// level 2 gets 0, which the end of this test shows is an open level.
		assertEquals(3, prefs.getInt("NewLevelLock_001", -1));
		// The tiles give 55 + 20 = 75 points, so a stored score above 100 holds more than the tile
		// points alone.
		assertTrue(prefs.getLong("NewLevelsScore_001", 0) > 100);
		assertEquals(0, prefs.getInt("NewLevelLock_002", -1));
		assertEquals(activity.getString(R.string.nextLevelUnlock), game.surface.getMessage());

		// the next-level button plays level 2
		game.tap(game.surface::rectB7Contains);
		assertEquals(2, prefs.getInt("newLevel", 0));
		assertTrue(game.surface.getMessage().startsWith(activity.getString(R.string.yourgoal) + " 100 "));

		// and the grid shows level 2 open
		activity.onBackPressed();
		tapLevel(activity, 2);
		assertTrue(Host.screen(activity) instanceof NewGameFragment);
	}

	@Test
	public void nextLevelButtonPlaysTheLastLevelThenOpensTheChallenge() {
		// Writing 0 opens levels 34 and 35, the same value the first test shows level 2 getting
		// when it is unlocked.
		prefs.edit().putInt("NewLevelLock_034", 0).putInt("NewLevelLock_035", 0).commit();
		StartScreenTest.tapButton(activity, 1);
		tapLevel(activity, 34);
		GameScreen game = new GameScreen(activity);
		game.tap(game.surface::rectB7Contains);
		assertEquals(35, prefs.getInt("newLevel", 0));
		assertTrue(Host.screen(activity) instanceof NewGameFragment);
		// From level 35 the same button leaves the levels and opens LevelsFragment.
		game.tap(game.surface::rectB7Contains);
		assertTrue(Host.screen(activity) instanceof LevelsFragment);
	}

	@Test
	public void starsFollowTheSecondsLeft() {
		StartScreenTest.tapButton(activity, 1);
		tapLevel(activity, 1);
		GameFragment game = new GameScreen(activity).game;
		// Each row pairs the seconds left with the stars for a goal met exactly: over 100 s gives
		// 3, 51 to 100 s gives 2, and 50 s or less gives 1.
		int[][] secondsToStars = { { 101, 3 }, { 100, 2 }, { 51, 2 }, { 50, 1 }, { 0, 1 } };
		for (int[] row : secondsToStars) {
			game.score = game.scoreGoal;
			game.time2end = row[0];
			game.gameoverAnalisys(false);
			assertEquals("stars for " + row[0] + " s", row[1], game.stars);
		}
		// One point short of the goal, with no time left, gives no stars and the try-again
		// message.
		game.score = game.scoreGoal - 1;
		game.time2end = 0;
		game.gameoverAnalisys(false);
		assertEquals(0, game.stars);
		assertEquals(activity.getString(R.string.tryagain), game.surface.getMessage());
		// a stored star count is only ever raised
		assertEquals(3, prefs.getInt("NewLevelLock_001", -1));
	}
}

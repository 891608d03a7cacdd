/*
 * Checks the two level grids reached from the start screen: the challenge grid on button 2 and the
 * new-levels grid on button 1. Each test seeds preferences before opening a grid, to set lock
 * entries or a best score. Tapping a level either leaves the grid showing or opens a game, which
 * records the level played in "level" or "newLevel" and writes 0 to the other.
 */
package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelGridsTest {

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	@Test
	public void challengeGridShowsBestScoresAndOpensOnlyOpenLevels() {
		// The best score is drawn zero-padded to six digits, 1234 as "001234". Level 1 opens even
		// with its lock entry set to true.
		activity.getMPrefs().edit().putLong("Score_001", 1234).putBoolean("LevelLock_001", true).commit();
		StartScreenTest.tapButton(activity, 2);
		assertTrue(Host.draw(activity).contains(activity.getString(R.string.challenge) + " 1 001234"));

		// Level 2 has no lock entry stored, and an absent entry keeps it closed.
		ChallengeGameTest.tapLevel(activity, 2);
		assertTrue(Host.screen(activity) instanceof LevelsFragment);

		// level 1 is always open
		ChallengeGameTest.tapLevel(activity, 1);
		assertTrue(Host.screen(activity) instanceof GameFragment);
		assertEquals(1, activity.getMPrefs().getInt("level", 0));
		// The default of -1 makes sure 0 was actually written.
		assertEquals(0, activity.getMPrefs().getInt("newLevel", -1));
	}

	@Test
	public void newLevelsGridOpensOnlyOpenLevels() {
		// Level 2 has no entry and stays closed; entries of -1 and 0 both let a level open.
		activity.getMPrefs().edit().putInt("NewLevelLock_001", -1).putInt("NewLevelLock_003", 0).commit();
		StartScreenTest.tapButton(activity, 1);
		NewLevelsGameTest.tapLevel(activity, 2);
		assertTrue(Host.screen(activity) instanceof NewLevelsFragment);

		NewLevelsGameTest.tapLevel(activity, 3);
		assertTrue(Host.screen(activity) instanceof NewGameFragment);
		assertEquals(3, activity.getMPrefs().getInt("newLevel", 0));
		// A level of 0 is what sends the best score to a "NewLevelsScore_" board.
		assertEquals(0, activity.getMPrefs().getInt("level", -1));

		activity.onBackPressed();
		NewLevelsGameTest.tapLevel(activity, 1);
		assertTrue(Host.screen(activity) instanceof NewGameFragment);
	}

	@Test
	public void achievementsButtonShowsTheStandInsEmptyList() {
		StartScreenTest.tapButton(activity, 2);
		DrawViewLevels grid = Host.drawnView(activity, R.id.mylevelslayout);
		Host.draw(activity);
		// The achievements list is reached from the challenge grid and shown as a dialog with
		// fixed text.
		Host.tap(grid, Host.find(grid, grid::isButtonAchivements));
		assertEquals("No achievements unlocked yet.", Host.dialogText());
	}
}

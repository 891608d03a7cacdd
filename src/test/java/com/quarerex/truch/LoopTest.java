package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameFragment's loop search on boards laid out by hand, and what a loop is worth. */
@RunWith(RobolectricTestRunner.class)
public class LoopTest {

	/** A 4x4 board of tile 0/0 with the given "row,col=type/position" changes. */
	private static GameFragment board(String... changes) throws ReflectiveOperationException {
		GameFragment game = new GameFragment();
		Tile[][] tiles = new Tile[8][8];
		for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) tiles[i][j] = new Tile(0, 0);
		for (String c : changes) {
			String[] p = c.split("[,=/]");
			tiles[Integer.parseInt(p[0])][Integer.parseInt(p[1])] = new Tile(Integer.parseInt(p[2]), Integer.parseInt(p[3]));
		}
		Field f = GameFragment.class.getDeclaredField("tile");
		f.setAccessible(true);
		f.set(game, tiles);
		game.noRows = 4;
		game.noColumns = 4;
		return game;
	}

	@Test
	public void aLoopIsFoundOnceFromAnyOfItsTiles() throws Exception {
		GameFragment game = board("1,2=0/1", "2,1=0/3", "2,2=0/2");
		assertTrue(game.checkTile4Solution(1, 1));
		assertFalse("the same loop, found from another tile", game.checkTile4Solution(2, 2));
		assertFalse("a tile outside the loop", game.checkTile4Solution(0, 0));
	}

	@Test
	public void noLoopWhereATileTurnsAwayOrChangesColour() throws Exception {
		GameFragment game = board("1,2=0/1", "2,1=0/3", "2,2=0/1");
		for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) assertFalse(game.checkTile4Solution(i, j));
		// a row of crossings is a loop across the board's edge, but not when one crossing
		// carries the other colour
		assertTrue(board("1,0=1/0", "1,1=1/0", "1,2=1/2", "1,3=1/0").checkTile4Solution(1, 3));
		assertFalse(board("1,0=1/0", "1,1=1/0", "1,2=1/1", "1,3=1/0").checkTile4Solution(1, 3));
		// one-colour tiles: the second pass comes back to the start tile on its other arc, which
		// closes nothing
		assertFalse(board("0,1=6/0", "0,2=6/1", "1,1=6/0", "1,2=6/0").checkTile4Solution(1, 1));
	}

	@Test
	public void aLoopIsWorthOnePointPerTileAndLongLoopsAddTime() {
		Solution four = new Solution();
		for (int[] c : new int[][] { { 1, 1 }, { 1, 2 }, { 2, 1 }, { 2, 2 }, { 1, 1 } }) four.setPartSolution(c[0], c[1]);
		assertEquals(4, four.getPoints());
		assertEquals(0, four.getExtraTime());

		Solution six = new Solution();
		for (int col = 0; col < 6; col++) six.setPartSolution(7, col);
		assertEquals(6, six.getPoints());
		assertEquals(2, six.getExtraTime());

		Solution same = new Solution();
		for (int[] c : new int[][] { { 2, 2 }, { 2, 1 }, { 1, 2 }, { 1, 1 } }) same.setPartSolution(c[0], c[1]);
		assertTrue(four.equalSolution(same));
		assertFalse(four.equalSolution(six));
	}
}

package com.quarerex.truch;

import java.util.Arrays;

/**
 * The board cells that one closed one-colour loop passes through. Boards are at most 8x8, and a
 * cell marked twice counts once. A loop is worth one point per cell; loops of 4 cells, the
 * smallest, add no time, and each cell more adds one second.
 */
public class Solution {

	private static final int MAXSIZE = 8;
	private static final int SMALLEST_LOOP = 4;

	private boolean[][] part = new boolean[MAXSIZE][MAXSIZE];

	public void setPartSolution(int row, int col) {
		part[row][col] = true;
	}

	public boolean getPartSolution(int row, int col) {
		return part[row][col];
	}

	/**
	 * True when both hold the same cells, as when one loop is found from two of its tiles.
	 */
	public boolean equalSolution(Solution other) {
		return Arrays.deepEquals(part, other.part);
	}

	public int getPoints() {
		int points = 0;
		for (boolean[] row : part) {
			for (boolean cell : row) {
				if (cell) points++;
			}
		}
		return points;
	}

	public int getExtraTime() {
		return Math.max(0, getPoints() - SMALLEST_LOOP);
	}
}

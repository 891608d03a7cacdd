package com.quarerex.truch;

import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BiPredicate;

/** A game screen as the player sees it: its buttons, its tiles, and taps that wait for the board. */
final class GameScreen {

	final MainActivity activity;
	final GameFragment game;
	final DrawViewGame surface;
	final View screen;

	GameScreen(MainActivity activity) {
		this.activity = activity;
		game = (GameFragment) Host.screen(activity);
		screen = game.getView().findViewById(R.id.myscreen0);
		surface = game.surface;
		// the render thread lays the screen out and draws it before touches are taken
		Host.waitFor(() -> surface.getLTile() > 0 && game.touchOn);
	}

	/** Taps the button that the surface hit-tests with rectContains. */
	void tap(BiPredicate<Integer, Integer> rectContains) {
		press(Host.find(screen, p -> rectContains.test(p[0], p[1])), null, 0);
	}

	void play() {
		tap(surface::rectB1Contains);
		Host.waitFor(() -> surface.isGameOn());
	}

	/** Lets the clock run out, as if the player had scored the given points by then. */
	void timeOut(long score) {
		String before = surface.getMessage();
		game.score = score;
		game.time2end = 1;
		// the game's end is stored before the message that shows it
		Host.waitFor(() -> surface.isGameOver() && !before.equals(surface.getMessage()));
	}

	/** Touches down on p, holds and lets go on q (or p); waits first as the board blocks touches. */
	void press(int[] p, int[] q, long holdMs) {
		Host.waitFor(() -> game.touchOn);
		Host.press(screen, p, q == null ? p : q, holdMs);
	}

	/** The middle of tile (row, col), where DrawViewGame draws it. */
	int[] tile(int row, int col) {
		int l = surface.getLTile(), n = surface.getSize();
		int odd = l / 2 * (n % 2);
		return new int[] { surface.getXOrigin() + (col - n / 2) * l - odd + l / 2,
				surface.getYOrigin() + surface.getTopScreen() + (row - n / 2) * l - odd + l / 2 };
	}

	/** A point dx, dy tiles away from the middle of tile (row, col). */
	int[] near(int row, int col, double dx, double dy) {
		int[] p = tile(row, col);
		return new int[] { p[0] + (int) (dx * surface.getLTile()), p[1] + (int) (dy * surface.getLTile()) };
	}

	/** The game's own board. */
	Tile[][] tiles() {
		try {
			Field f = GameFragment.class.getDeclaredField("tile");
			f.setAccessible(true);
			return (Tile[][]) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Lays out the board by hand: "type/position" per tile, rows split by spaces. */
	void setBoard(String... rows) {
		Tile[][] t = tiles();
		for (int i = 0; i < rows.length; i++) {
			String[] cells = rows[i].trim().split(" +");
			for (int j = 0; j < cells.length; j++) {
				String[] tp = cells[j].split("/");
				t[i][j] = new Tile(Integer.parseInt(tp[0]), Integer.parseInt(tp[1]));
				t[i][j].setIndex(i * 10 + j);
			}
		}
	}

	String board() {
		Tile[][] t = tiles();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < surface.getSize(); i++) {
			for (int j = 0; j < surface.getSize(); j++) {
				b.append(j > 0 ? " " : i > 0 ? "|" : "").append(t[i][j].getType()).append('/').append(t[i][j].getPosition());
			}
		}
		return b.toString();
	}
}

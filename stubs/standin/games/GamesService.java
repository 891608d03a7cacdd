// Stand-in for an online games service (sign-in, leaderboards, achievements), which cannot be
// had here. Sign-in gives a local player; the best score handed in for each board is kept on this
// device; the leaderboard and achievement screens are plain dialogs of what it holds.
package standin.games;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Map;
import java.util.TreeMap;

public class GamesService {

	private static final String LOCAL_PLAYER = "Local player";

	private final SharedPreferences boards;
	private String player = null;

	public GamesService(Context context) {
		boards = context.getSharedPreferences("games_service_standin", Context.MODE_PRIVATE);
	}

	public void signIn(Context context) {
		player = LOCAL_PLAYER;
		Toast.makeText(context, "Signed in as " + player, Toast.LENGTH_SHORT).show();
	}

	public void signOut() {
		player = null;
	}

	/** Keeps the score only when it beats the board's best. */
	public synchronized void submitScore(String board, long score) {
		if (score > boards.getLong(board, Long.MIN_VALUE)) {
			boards.edit().putLong(board, score).commit();
		}
	}

	public void showLeaderboards(Context context) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, ?> entry : new TreeMap<>(boards.getAll()).entrySet()) {
			text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
		}
		if (text.length() == 0) text.append("No scores yet.");
		show(context, "Leaderboards", text.toString().trim());
	}

	/** The game unlocks no achievement, so the list is empty. */
	public void showAchievements(Context context) {
		show(context, "Achievements", "No achievements unlocked yet.");
	}

	private void show(Context context, String title, String text) {
		if (player != null) title = title + " - " + player;
		new AlertDialog.Builder(context).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}

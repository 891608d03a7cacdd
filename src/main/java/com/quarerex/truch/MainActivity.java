/*
 * Hosts every screen in one container. onCreate sets up the preferences, games and billing objects
 * and adds the start screen on a fresh launch. Each listener callback then replaces the current
 * screen through show, which pushes the change onto the back stack, and onStartRequested pops all
 * of it. onAttachFragment makes this activity the listener of each screen it knows and tells the
 * start and game screens whether to show adverts. Screens read and write settings through
 * getMPrefs, and the leaderboard callback reads "level" and "newLevel" from there.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import standin.billing.BillingService;
import standin.games.GamesService;

/**
 * The start of the app: opens on the start screen and puts every screen opened from it on the back
 * stack; the screens leave with popBackStack.
 */
public class MainActivity extends FragmentActivity implements StartFragment.Listener,
		LevelsFragment.Listener, NewLevelsFragment.Listener, HelpFragment.Listener,
		TutorialFragment.Listener, GameFragment.Listener {

	/**
	 * Default shared preferences for the app; scores, level locks, the sound setting and the level
	 * being played are all kept here.
	 */
	private SharedPreferences mPrefs;
	private GamesService games;
	private BillingService billing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		games = new GamesService(this);
		billing = new BillingService();
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the screen stack itself, so adding here
		// again would put a second start screen in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new StartFragment()).commit();
		}
	}

	/** Every screen, also one restored by the system, reports to this activity. */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Read on each attach, so a screen attached after the adverts are removed comes up without
		// them; only the start and game screens take the flag.
		boolean pubOn = !billing.isAdvertsRemoved();
		if (fragment instanceof StartFragment) {
			((StartFragment) fragment).setListener(this);
			((StartFragment) fragment).setPubOn(pubOn);
		} else if (fragment instanceof GameFragment) {
			((GameFragment) fragment).setListener(this);
			((GameFragment) fragment).setPubOn(pubOn);
		} else if (fragment instanceof LevelsFragment) {
			((LevelsFragment) fragment).setListener(this);
		} else if (fragment instanceof NewLevelsFragment) {
			((NewLevelsFragment) fragment).setListener(this);
		} else if (fragment instanceof HelpFragment) {
			((HelpFragment) fragment).setListener(this);
		} else if (fragment instanceof TutorialFragment) {
			((TutorialFragment) fragment).setListener(this);
		}
	}

	public SharedPreferences getMPrefs() {
		return mPrefs;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline; the advert test clears the active
		// network to reach this case.
		return info != null && info.isConnected();
	}

	/**
	 * Replaces the current screen and records the change on the back stack, so one back press
	 * returns to the screen that opened this one.
	 */
	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
	}

	@Override
	public void onNewLevelsRequested() {
		show(new NewLevelsFragment());
	}

	@Override
	public void onLevelsRequested() {
		show(new LevelsFragment());
	}

	@Override
	public void onHelpRequested() {
		show(new HelpFragment());
	}

	@Override
	public void onTutorialRequested() {
		show(new TutorialFragment());
	}

	@Override
	public void onStartGameRequested() {
		show(new GameFragment());
	}

	@Override
	public void onStartNewGameRequested() {
		show(new NewGameFragment());
	}

	@Override
	public void onStartRequested() {
		// A null name with the inclusive flag clears the whole back stack, leaving the start
		// screen from onCreate, which was added without addToBackStack.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void onShopRequested() {
		billing.buyRemoveAdverts(this);
		// The start screen is already attached, so onAttachFragment will not run for it again; it
		// gets the advert flag here after the purchase call.
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (current instanceof StartFragment) {
			((StartFragment) current).setPubOn(!billing.isAdvertsRemoved());
		}
	}

	@Override
	public void onSignInButtonClicked() {
		games.signIn(this);
	}

	@Override
	public void onSignOutButtonClicked() {
		games.signOut();
	}

	@Override
	public void onShowAchievementsRequested() {
		games.showAchievements(this);
	}

	@Override
	public void onShowLeaderboardsRequested() {
		games.showLeaderboards(this);
	}

	/** Hands the best score just stored for the level just played to its board. */
	@Override
	public void onSetBestLeaderboards() {
		// A level of 0 means a new-levels game: level 7 gives board "Score_007", while level 0
		// with newLevel 12 gives "NewLevelsScore_012". The best score is stored under that same
		// key and defaults to 0.
		int level = mPrefs.getInt("level", 0);
		String board = level > 0 ? "Score_" + String.format("%03d", level)
				: "NewLevelsScore_" + String.format("%03d", mPrefs.getInt("newLevel", 0));
		games.submitScore(board, mPrefs.getLong(board, 0));
	}
}

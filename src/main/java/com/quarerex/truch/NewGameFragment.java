/*
 * Runs a sequence of numbered levels on the GameFragment board, each with its own board size, time
 * limit, score goal and mix of rotation, swap and slide rules taken from NewLevelsProperties. The
 * current level number lives in preferences under "newLevel" and is read back by fillLevelOptions,
 * so playNextLevel advances by writing that key. At game over, gameoverAnalisys awards one to
 * three stars from the seconds left, stores them under a per-level NewLevelLock_NNN key, unlocks
 * the following level and keeps the best remaining time as that level's best score.
 */
package com.quarerex.truch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A class representing the new levels, each played with its own rotation,
 * swap and slide conditions.
 */
public class NewGameFragment extends GameFragment {
    private int newLevel = 1;
    private int numNewLevels = 35;
    /**
     * Per-level lock state by level number: negative means locked, 0 unlocked without stars, 1 to
     * 3 the stars earned. loadLocks overwrites entries 1 to numNewLevels from preferences,
     * defaulting level 1 to 0 and the rest to -1; the extra slots let newLevel+1 be read at the
     * last level.
     */
    private int[] newLevelLock = {0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-2,
                                 -1,-1,-1,-1,-1,-1,-1,-1,-2,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * loadNewLevelProperties replaces these arrays with those from NewLevelsProperties, except
     * newLevelConditions, which it fills in place.
     */
    private boolean newLevelRotation[] = new boolean[numNewLevels+5];
    private boolean newLevelSwap[] = new boolean[numNewLevels+5];
    private boolean newLevelSlide[] = new boolean[numNewLevels+5];
    private int newLevelScoreGoal[] = new int[numNewLevels+5];
    private int newLevelSize[] = new int[numNewLevels+5];
    private int newLevelTime[] = new int[numNewLevels+5];
    private String newLevelConditions[] = new String[numNewLevels+5];

    /**
     * A listener interface that the hosting activity has to implement in order
     * to be notified of fragment events.
     */
    public interface Listener {
        /** The help screen has been requested. */
        public void onHelpRequested();

        /** The "sign in" button has been clicked. */
        public void onSignInButtonClicked();

        /** The "sign out" button has been clicked. */
        public void onSignOutButtonClicked();

        /** The user requested to show leaderboards. */
        public void onShowLeaderboardsRequested();

        /** The user requested to show achievements. */
        public void onShowAchievementsRequested();

        /** The user requested to set the best score to leaderboards. */
        public void onSetBestLeaderboards();

        /** The user requested to start the game. */
        public void onStartGameRequested();

        /** The user requested to start a new game. */
        public void onStartNewGameRequested();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        // The parent setup runs first because the calls below use res, mPrefs and surface, none of
        // which this class assigns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        loadNewLevelProperties();
        // fillLevelOptions then replaces newLevel from preferences (default 0), copies initScore
        // into score and takes scoreGoal from the level table.
        scoreGoal=100;
        initScore=0;
        newLevel=1;
        fillLevelOptions();
        return v;
    }

    @Override
    protected void setScoreOnSurface(long sc) {
        // Shows the points still needed rather than those earned, never below zero: goal 100 with
        // score 40 shows 60, with score 130 shows 0.
        long sc1=scoreGoal-sc;
        sc1 = Math.max(0,sc1);
        surface.setScore(sc1);
    }

    @Override
    protected void fillLevelOptions() {
        newLevel = mPrefs.getInt("newLevel",0);
        score=initScore;
        rotation=newLevelRotation[newLevel];
        swap=newLevelSwap[newLevel];
        slide=newLevelSlide[newLevel];
        size=newLevelSize[newLevel];
        scoreGoal=newLevelScoreGoal[newLevel];
        initialGameTime=newLevelTime[newLevel];
        stars = 0;
        redraw_stars = false;
        setInitMessage();
        setScoreOnSurface(score);
        time2end=initialGameTime;
        surface.setTime2end(time2end);
        // The board is always square, size by size.
        noRows=size;
        noColumns=noRows;
        surface.setSize(size);
        surface.setNewLevel(newLevel);
        surface.forceSetDimensions();
        // Cycles through 14 palettes, mapping remainder 0 to 14, so level 14 uses palette 14 and
        // level 15 starts again at 1.
        int localPalette=newLevel%14;
        if (localPalette==0) localPalette=14;
        surface.setPalette(localPalette);
    }

    @Override
    protected void loadLocks() {
        newLevelLock[1] = mPrefs.getInt("NewLevelLock_001",0);
        for (int i=2; i<numNewLevels+1; i++) {
            String levelref = "NewLevelLock_"+String.format("%03d", i);
            newLevelLock[i] = mPrefs.getInt(levelref,-1);
        }
        // The next-level button stays locked unless the following level's stored value is 0 or
        // more.
        surface.setNextLevelLock(true);
        if (newLevelLock[newLevel+1] >= 0) surface.setNextLevelLock(false);
    }

    @Override
    protected void gameoverAnalisys(boolean sound2sound) {
        if (soundOn&&sound2sound) {
            if (score>=scoreGoal) {
                sound.play(congratulationsSound, 1, 1, 0, 1, 1);
            } else {
                sound.play(gameoverSound, 1, 1, 0, 0, 1);
            }
        }
        String message=res.getString(R.string.tryagain);
        setGrandTotalPoints(score);
        stars = 0;

        if (score>=scoreGoal){
            // For these levels the best score is the seconds left when the goal is reached, so a
            // faster finish replaces it and is sent to the leaderboard.
            if (time2end > (int)bestScore) {
                setBestScore(time2end);
                mListener.onSetBestLeaderboards();

            }
            if (time2end>0){
                message=res.getString(R.string.welldone);
                message=res.getString(R.string.andstill)+" "+time2end+" "+res.getString(R.string.secondsleft);
            }


            // Over 100 seconds left gives three stars, over 50 two, otherwise one; the stored
            // value is only ever raised, and loadLocks refreshes the array after each write.
            // Example: 60 seconds left on a level stored as 1 writes 2.
            if ( time2end > 100 ) {
                stars = 3;
                if (newLevelLock[newLevel]<3) {
                    SharedPreferences.Editor editor = mPrefs.edit();
                    String levelref = "NewLevelLock_"+String.format("%03d", newLevel);
                    editor.putInt(levelref, 3);
                    editor.commit(); // applies changes
                    loadLocks();
                }
            } else if ( time2end > 50 ) {
                stars = 2;
                if (newLevelLock[newLevel]<2) {
                   SharedPreferences.Editor editor = mPrefs.edit();
                   String levelref = "NewLevelLock_"+String.format("%03d", newLevel);
                   editor.putInt(levelref, 2);
                   editor.commit(); // applies changes
                   loadLocks();
                }
            } else if ( score >= scoreGoal ) {
                stars = 1;
                if (newLevelLock[newLevel]<1) {
                    SharedPreferences.Editor editor = mPrefs.edit();
                    String levelref = "NewLevelLock_"+String.format("%03d", newLevel);
                    editor.putInt(levelref, 1);
                    editor.commit(); // applies changes
                    loadLocks();
                }
            }

            if (stars>=0) {
                redraw_stars=true;
            }
        }

        // Writes 0 only while the following level is still negative, so replaying a finished level
        // never resets its stars; the unlock message replaces any earlier text.
        if (newLevel < numNewLevels && score >= scoreGoal && newLevelLock[newLevel+1] < 0) {
            SharedPreferences.Editor editor = mPrefs.edit();
            String levelref = "NewLevelLock_"+String.format("%03d", newLevel+1);
            editor.putInt(levelref, 0);
            editor.commit(); // applies changes
            message=res.getString(R.string.nextLevelUnlock);
            loadLocks();
        }
        surface.setMessage(message);


        redraw_board=true;

        touchOn = false;
        waitAfterGameOver=false;
    }

    private void loadNewLevelProperties() {
        NewLevelsProperties properties = new NewLevelsProperties();
        newLevelRotation=properties.getNewLevelRotation();
        newLevelSwap=properties.getNewLevelSwap();
        newLevelSlide=properties.getNewLevelSlide();
        newLevelScoreGoal=properties.getNewLevelScoreGoal();
        newLevelSize=properties.getNewLevelSize();
        newLevelTime=properties.getNewLevelTime();
        // Slot 0 gets fallback text because levels are numbered from 1.
        int i=0;
            newLevelConditions[i] ="error 1";
        // Later checks override earlier ones, so the text for all three rules beats any pair and a
        // pair beats a single rule; a level with no rule keeps the fallback text.
        for (i=1;i<=numNewLevels;i++) {
            newLevelConditions[i] ="error 2";
            if (newLevelRotation[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel13);
            }
            if (newLevelSwap[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel09);
            }
            if (newLevelSlide[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel11);
            }
            if (newLevelRotation[i] && newLevelSlide[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel05);
            }
            if (newLevelSlide[i] && newLevelSwap[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel07);
            }
            if (newLevelSwap[i] && newLevelRotation[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel03);
            }
            if (newLevelSlide[i] && newLevelSwap[i] && newLevelRotation[i]) {
                newLevelConditions[i] =res.getString(R.string.conditionslevel01);
            }
        }
    }

    @Override
    protected void playNextLevel() {
        // Advances only when a next level exists and is unlocked. The newLevel field is not
        // changed here; the new number goes to preferences, where fillLevelOptions reads it.
        if (newLevel+1 <= numNewLevels && newLevelLock[newLevel+1] >= 0) {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt("newLevel", newLevel+1);
            editor.commit(); // applies changes

            loadNewLevelProperties();
            isSet=false;
            setTimesPlayed(getTimesPlayed()+1);
            isOnClick=false;
            setGame(false);
            setInitMessage();
            setRedawBoard(true);

        } else if (newLevel == numNewLevels) {
            // After the last level two back-stack entries are popped and the host is asked for the
            // levels screen; a locked next level below the last does nothing.
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
            mListener.onLevelsRequested();
        }
    }

    protected void setInitMessage() {
        String message=newLevelConditions[newLevel];
        // Example: a goal of 150 gives the goal word, 150, the points word, a full stop and the
        // level's rule text, each word taken from string resources.
        message=String.valueOf(res.getString(R.string.yourgoal)+" "+newLevelScoreGoal[newLevel]+" "+res.getString(R.string.points)+". "+message);
        surface.setMessage(message);
    }

    @Override
    protected void setBestScore(long sc) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Keyed per level, e.g. level 7 uses "NewLevelsScore_007"; commit writes synchronously
        // before returning.
        editor.putLong("NewLevelsScore_"+String.format("%03d",newLevel), sc);
        editor.commit(); // applies changes
        Log.i("score",String.valueOf("set NewLevelsScore_"+String.format("%03d",newLevel)+" "+sc));
    }


   @Override
    protected long getBestScore() {
        String scoreref = "NewLevelsScore_"+String.format("%03d", newLevel);
        // A level with no stored best reads as 0.
        long bscore = Long.valueOf(mPrefs.getLong(scoreref,0));
        return bscore;
    }

}

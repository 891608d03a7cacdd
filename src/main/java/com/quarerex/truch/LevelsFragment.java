package com.quarerex.truch;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A class representing the level selection screen fragment.
 */
public class LevelsFragment extends Fragment
            implements View.OnTouchListener {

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

            /** The user requested to start the game. */
            public void onStartGameRequested();

            /** The game should start. */
            public void onStartRequested();
        }

        private SharedPreferences  mPrefs;
        private DrawViewLevels surface;

        // Listener (our hosting activity)
        Listener mListener = null;

        boolean mShowSignIn = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_levels, container, false);

            mPrefs= ((MainActivity)getActivity()).getMPrefs();
            surface   = new DrawViewLevels(getActivity(),mPrefs);
            surface.setBackgroundColor(Color.WHITE);
            RelativeLayout rellat = (RelativeLayout) v
                    .findViewById(R.id.mylevelslayout);
            rellat.addView(surface);

            v.findViewById(R.id.mylevelslayout).setOnTouchListener(this);

            return v;

        }


        public void setListener(Listener l) {
            mListener = l;
        }

        public void onStart(View v) {
            super.onStart();
        }

        public void onClick(View v) {
        }

        @Override
        public boolean onTouch(View v , MotionEvent event) {
            synchronized(event) {
                int addtime = 0;
                // wait() must run inside the synchronized block on the same event, or it throws
                // IllegalMonitorStateException.
                try {
                    event.wait(16);
                    for (int i=0;i<addtime;i++) {
                        event.wait(1);
                    }
                }
                catch (InterruptedException e) {
                    return true;
                }

                int eventaction = event.getAction();
                // Only the initial press counts, so one tap starts at most one game.
                if(eventaction == MotionEvent.ACTION_DOWN){
                    // finger touches the screen
                    int coor[] = new int[2];
                    coor[0] = (int)event.getX();
                    coor[1] = (int)event.getY();

                    int level = surface.getLevelFromCoord(coor);
                    // Lock keys are zero-padded to three digits, e.g. level 7 gives
                    // "LevelLock_007".
                    String levelref = "LevelLock_"+String.format("%03d", level);
                    // A level with no stored flag counts as locked.
                    boolean levlock = mPrefs.getBoolean(levelref,true);

                    // With no listener the touch is not consumed and is passed on to other views.
                    if (mListener != null) {
                        // A result of zero or less means the touch missed every level cell. Only
                        // then is the achievements button checked.
                        if (level>0) {
                            // locked levels (other than the first) are ignored
                            if (levlock && level!=1) {
                            } else {
                                SharedPreferences.Editor editor = mPrefs.edit();
                                // Each put is committed on its own. The chosen level is saved
                                // before "newLevel" is reset to 0, and both writes finish before
                                // the game is started.
                                editor.putInt("level", level);
                                editor.commit();
                                editor.putInt("newLevel", 0);
                                editor.commit();
                                mListener.onStartGameRequested();
                            }
                        } else {
                            if (surface.isButtonAchivements(coor)) {
                                mListener.onShowAchievementsRequested();
                            }
                        }
                        return true;
                    } else
                        return false;
                }
            }
            return true;
        }

}

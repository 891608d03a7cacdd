package com.quarerex.truch;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A class representing the help screen.
 */
public class HelpFragment extends Fragment
            implements View.OnTouchListener {

        private Resources res;
        private SharedPreferences mPrefs;
        private DrawViewHelp surface;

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

        // Listener (our hosting activity)
        Listener mListener = null;

        // current help page and page count
        private int page = 1;
        private int numPages = 5;
        int palette = 1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
            // The help pages are laid out for portrait only, so the orientation is fixed before
            // the view is built.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            res = getActivity().getResources();

            mPrefs = ((MainActivity)getActivity()).getMPrefs();

            // The palette is the user's stored choice, with 1 as the default when none is saved.
            palette = mPrefs.getInt("palette",1);

            // Every new view starts on page 1, even when the fragment instance is reused from the
            // back stack.
            page=1;
            View v = inflater.inflate(R.layout.fragment_help, container, false);

            surface = new DrawViewHelp(getActivity(),page,palette);

            RelativeLayout rellat = (RelativeLayout) v
                    .findViewById(R.id.myhelplayout);
            rellat.addView(surface);
            surface.setBackgroundColor(Color.WHITE);

            v.findViewById(R.id.myhelplayout).setOnTouchListener(this);

            return v;
        }


        public void setListener(Listener l) {
            mListener = l;
        }

        @Override
        public boolean onTouch(View v , MotionEvent event) {
            // wait() needs the event's monitor, or it throws IllegalMonitorStateException. The
            // handler then pauses up to 16 ms before reading the touch.
            synchronized(event) {
                try {
                    event.wait(16);

                    int eventaction = event.getAction();
                    // Only the initial press counts, so one tap turns at most one page.
                    if(eventaction == MotionEvent.ACTION_DOWN){
                        // finger touches the screen
                        int coor[] = new int[2];
                        coor[0] = (int)event.getX();
                        coor[1] = (int)event.getY();

                        if (surface.isButtonNext(coor)) {
                            page++;
                            // Valid pages run from 1 to numPages. Going past the last page leaves
                            // the help screen.
                            if (page>numPages) {
                                getFragmentManager().popBackStack();
                            }
                            surface.setPage(page);
                            surface.invalidate();
                        }
                        else if (surface.isButtonPrev(coor)) {
                            page--;
                            // Going back from page 1 leaves the help screen the same way.
                            if (page==0) {
                                getFragmentManager().popBackStack();
                            }
                            surface.setPage(page);
                            surface.invalidate();
                        }
                        else if (surface.isButtonSkip(coor)) {
                            page=0;
                            getFragmentManager().popBackStack();

                        }
                    }
                }
                catch (InterruptedException e) {
                }
            }
            // Every touch is consumed, so nothing below the help surface receives it.
            return true;
        }
}

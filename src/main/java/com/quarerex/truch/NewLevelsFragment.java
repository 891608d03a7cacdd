/*
 * Shows a level-selection screen drawn by a DrawViewNewLevels surface and turns taps on it into
 * preference writes and Listener callbacks. onCreateView must run first, because it loads the
 * shared preferences from MainActivity and builds the surface that onTouch and resetLevels depend
 * on. On a tap, onTouch asks the surface which level was hit and checks that level's
 * NewLevelLock_NNN preference. For an open level it stores the choice and then calls
 * onStartNewGameRequested; a tap outside the levels can open achievements. resetLevels rewrites
 * the lock preferences so only level 1 stays open.
 */
package com.quarerex.truch;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Fragment showing the new levels selection screen.
 */
public class NewLevelsFragment extends Fragment implements View.OnTouchListener{


	// Listener to be notified of interesting events
    Listener mListener = null;
    private SharedPreferences mPrefs;
    private DrawViewNewLevels surface;
	
    
    boolean mShowSignIn = true;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		 View v = inflater.inflate(R.layout.fragment_levels, container, false);
		 // The hosting activity must be a MainActivity; these preferences hold the lock and
		 // selection keys read and written below.
		 mPrefs = ((MainActivity) getActivity()).getMPrefs();
		 
	     surface = new DrawViewNewLevels(this.getActivity(), mPrefs);
	     surface.setBackgroundColor(Color.WHITE);

	     RelativeLayout rellat = (RelativeLayout)v.findViewById(R.id.mylevelslayout);
	        rellat.addView(surface);
	        // The touch listener is set on the layout that holds the surface, and onTouch passes
	        // the layout coordinates to the surface to find what was hit.
	        v.findViewById(R.id.mylevelslayout).setOnTouchListener(this);
	        return v;
	}
	
    
    // Set the listener
    public void setListener(Listener l) {
        mListener = l;
    }
	
    /**
     * Takes a View, so it overloads Fragment.onStart() rather than overriding it; it runs only
     * when called directly, and then runs the base onStart.
     */
    public void onStart(View v) {
    	
    	super.onStart();
    }
    
    public interface Listener {
    	
    	public void onHelpRequested();
    	    	
    	public void onStartGameRequested();
    	
    	public void onStartNewGameRequested();
    	
    	public void onStartRequested();
    	
        public void onSignInButtonClicked();
        public void onSignOutButtonClicked();

        public void onShowAchievementsRequested();
        public void onShowLeaderboardsRequested();
    	
    }

	public void onClick(View v) {
	}

	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized(event)
        {
        try
        {
            // Holds the event's monitor and pauses up to 16 ms before handling the tap; an
            // interrupt ends the handling, and the event is still reported as consumed.
            event.wait(16);
            // Each unit of addtime adds one extra 1 ms pause; at 0 none run.
            int addtime = 0;
            for (int i=0; i<addtime; i++)
            {
                event.wait(1);
            }
            int eventaction = event.getAction();
            // only a finger touching the screen is handled
            if (eventaction != MotionEvent.ACTION_DOWN) {
                // Moves and lifts are consumed without action, so only the initial press selects.
                return true;
            }
	    	
	    	// find out num clicked
            int[] coor = {(int)event.getX(),(int)event.getY()};
	    	int newLevel = surface.getLevelFromCoord(coor);
	    	
	    	Log.i("level",String.valueOf(newLevel));
	    	
	    	// Keys are zero-padded to three digits, so level 7 reads NewLevelLock_007; a missing
	    	// key yields -1 and counts as locked.
	    	String levelref = "NewLevelLock_"+String.format("%03d", newLevel);
	    	int levlock = mPrefs.getInt(levelref, -1);
	    	if(mListener != null){
	    		//start new game
	    	    if(newLevel > 0)
	    	    {
	    	    	//new level
	    	    	if(levlock>=0 || newLevel == 1)//level 1 is always open
		    	    {
	    	    		// Both values are saved before the listener is called, each with its own
	    	    		// synchronous commit: the chosen level under newLevel, then level reset to
	    	    		// 0.
	    	    		final SharedPreferences.Editor editor = mPrefs.edit();

	                    editor.putInt("newLevel", newLevel);
	                    editor.commit();
	                    
	                    //reset level
	                    editor.putInt("level", 0);
	                    editor.commit();
	                    
		    	    	mListener.onStartNewGameRequested();
		    	    	return true;
		    	    }
	    	    }else{
	    	    	//achievements button
	    	    	if(surface.isButtonAchivements(coor)){
	    	    	mListener.onShowAchievementsRequested();
	    	    	}
	    	    	return true; 
	    	    }
	    	    
	    	    // A tap on a locked level ends here, consumed with no action.
	    	    return true;
	    	}
	        
            // Reached only when no listener is set, which leaves the touch unconsumed.
            return false;
        }
        catch (InterruptedException e)
        {
            return true;
        }
        }
    }
	
	void resetLevels(){
		 final SharedPreferences.Editor editor = mPrefs.edit();

         // Level 1 gets 0 (open); the loop then writes -1 for levels 2 through 35, because i runs
         // from 1 to 34 and the key uses i+1.
         String levelref = "NewLevelLock_"+String.format("%03d", 1);
         editor.putInt(levelref, 0);
         editor.commit();
         for(int i=1; i< 35;i++){
        	 levelref = "NewLevelLock_"+String.format("%03d", i+1);
             editor.putInt(levelref, -1);
             editor.commit();
         }
		
	}

}

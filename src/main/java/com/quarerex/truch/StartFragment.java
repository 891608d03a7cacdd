/*
 * Shows the start screen drawn by a DrawViewStart surface and routes taps on it to menu actions.
 * onCreateView reads the saved palette from MainActivity's preferences, builds the surface with
 * that palette and the pubOn flag, and registers this fragment as the layout's touch listener.
 * onTouch first checks the palette icon, which cycles and saves the palette. Otherwise it asks the
 * surface for a button number and sends it to a Listener method or, for the more-games button, to
 * a view intent.
 */
package com.quarerex.truch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Fragment showing the start screen.
 */
public class StartFragment extends Fragment implements View.OnTouchListener{


	// Listener to be notified of interesting events
    Listener mListener = null;
    private SharedPreferences mPrefs;
    private DrawViewStart surface;
    
    /**
     * Current palette, from 1 to numPalettes, saved under the palette key.
     */
    int palette = 1;
    int numPalettes = 14;
	
    private boolean pubOn = true;

	/**
	 * Works before or after onCreateView: the flag is always stored and applied there, and if the
	 * surface already exists it is updated and redrawn at once.
	 */
	public void setPubOn(boolean pubOn) {
		this.pubOn = pubOn;
		if(surface!=null){
		surface.setPubOn(this.pubOn);
		this.surface.invalidate();
		}
	}


	public boolean isPubOn() {
		return pubOn;
	}


    boolean mShowSignIn = true;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		
		 // The activity must be a MainActivity; the stored palette defaults to 1 when none is
		 // saved.
		 mPrefs = ((MainActivity) getActivity()).getMPrefs();
		//check palette
		palette = mPrefs.getInt("palette", 1);
		
		 View v = inflater.inflate(R.layout.fragment_start, container, false);
		 
	     surface = new DrawViewStart(this.getActivity(), palette);
	     surface.setBackgroundColor(Color.WHITE);
	     surface.setPubOn(pubOn);
	     
	     RelativeLayout rellat = (RelativeLayout)v.findViewById(R.id.mylayout);
	        rellat.addView(surface);
	        v.findViewById(R.id.mylayout).setOnTouchListener(this);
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

    	public void onStartGameRequested();
    	public void onLevelsRequested();
    	public void onNewLevelsRequested();
    	public void onTutorialRequested();
    	public void onHelpRequested();
    	public void onShopRequested();
    	
    	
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
            int addtime = 0;
            for (int i=0; i<addtime; i++)
            {
                event.wait(1);
            }
            int eventaction = event.getAction();
            // only a finger touching the screen is handled
            if (eventaction != MotionEvent.ACTION_DOWN) {
                return true;
            }
	    	
	    	// find out num clicked
            int[] coor = {(int)event.getX(),(int)event.getY()};
            
            // The icon is checked before the button lookup, so a tap on it only changes the
            // palette.
            if(surface.isButtonIcon(coor)){
            	
            	final SharedPreferences.Editor editor = mPrefs.edit();

        		// cycle to the next palette
        		palette++;
        		// Wraps after the last palette: 14 becomes 15, which exceeds numPalettes, so it
        		// resets to 1.
        		if(palette>numPalettes)
        			palette = 1;
        		editor.putInt("palette", palette);
                // Saved synchronously, so onCreateView reads this palette back the next time the
                // screen is built.
                editor.commit();
                surface.setPalette(palette);
		    	surface.invalidate();

            	
	    		return true;
            }
            
	    	// Button numbers 1 to 7 each map to one action below; any other value is consumed with
	    	// nothing done.
	    	int button = surface.getButtomFromCoord(coor);
	    	if(mListener != null){
	    		
	    	    switch(button){
	    	    case 1:
	    	    	//new levels
	    	    	mListener.onNewLevelsRequested();
	    	    	return true;
	    	    case 2:
	    	    	//mylevels
	    	    	mListener.onLevelsRequested();
	    	    	return true;
	    	    case 3:
	    	    	mListener.onHelpRequested();
	    	    	return true;
	    	    case 4:
	    	    	mListener.onTutorialRequested();
	    	    	return true;
	    	    case 5:
	    	    	mListener.onSignInButtonClicked();
	    	    	return true;
	    	    // This button goes straight to an ACTION_VIEW intent instead of the listener; the
	    	    // tap does nothing if no app can open the link.
	    	    case 6:
	    	    	
	    	    	//more games - pub
	    	    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moregameslink)));
	    	    	try {
	    	    		startActivity(browserIntent);
	    	    	} catch (ActivityNotFoundException e) {
	    	    	}
                    
	    	    	return true;
	    	    	
	    	    case 7:
	    	    	
	    	    	//shop
	    	    	mListener.onShopRequested();
                    
	    	    	return true;
	    	    default:
	    	    	return true;
	    	    }
	    	}
	        
            // Reached only when no listener is set; the palette icon above still works without
            // one.
            return false;
        }
        catch (InterruptedException e)
        {
            // An interrupted wait still consumes the touch, so nothing further handles it.
            return true;
        }
        }
    }
	


}

/*
 * Holds the settings of each new level in six parallel arrays indexed by level number minus one,
 * so level 1 is index 0. The constructor fills them by calling loadNewLevelProperties. Each getter
 * hands back the array field itself, so a caller that writes into it changes this object's values,
 * while each setter swaps in a whole new array. Every level has three boolean flags (rotation,
 * swap, slide), a score goal, a size and a time.
 */
package com.quarerex.truch;

public class NewLevelsProperties {

	
	
	//NewLevelLock
	// 0 open
	//-1 closed
	private int numNewLevels = 35;
	
	private int[] newLevelLock = {0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -2, -1, -1, -1, -1, -1, -1, -1, -1, -2, -1, -1, -1, -1, -1, -1, -1, -1, -1};
	
	/**
	 * Each array has numNewLevels+5 = 40 slots; the loader fills indexes 0 to 36 (37 levels), and
	 * the last three keep the defaults false or 0.
	 */
	private boolean[] newLevelRotation = new boolean[numNewLevels+5];
	private boolean[] newLevelSwap = new boolean[numNewLevels+5];
	private boolean[] newLevelSlide = new boolean[numNewLevels+5];
	private int[] newLevelScoreGoal = new int[numNewLevels+5];
	private int[] newLevelSize = new int[numNewLevels+5];
	private int[] newLevelTime = new int[numNewLevels+5];
	
	/**
	 * Values are ready as soon as the object is built; no separate load call is needed.
	 */
	public NewLevelsProperties() {
		
		loadNewLevelProperties();
	}

	/**
	 * Replaces the array outright; nothing here checks its length or pads it to the 40 slots the
	 * loader used.
	 */
	public void setNewLevelTime(int[] newLevelTime) {
		this.newLevelTime = newLevelTime;
	}

	/**
	 * Returns the field itself rather than a copy, and the same holds for every getter here.
	 */
	public int[] getNewLevelTime() {
		return newLevelTime;
	}

	public void setNewLevelRotation(boolean[] newLevelRotation) {
		this.newLevelRotation = newLevelRotation;
	}

	public boolean[] getNewLevelRotation() {
		return newLevelRotation;
	}

	public void setNewLevelSwap(boolean[] newLevelSwap) {
		this.newLevelSwap = newLevelSwap;
	}

	public boolean[] getNewLevelSwap() {
		return newLevelSwap;
	}

	public void setNewLevelSlide(boolean[] newLevelSlide) {
		this.newLevelSlide = newLevelSlide;
	}

	public boolean[] getNewLevelSlide() {
		return newLevelSlide;
	}

	public void setNewLevelScoreGoal(int[] newLevelScoreGoal) {
		this.newLevelScoreGoal = newLevelScoreGoal;
	}

	public int[] getNewLevelScoreGoal() {
		return newLevelScoreGoal;
	}

	public void setNewLevelSize(int[] newLevelSize) {
		this.newLevelSize = newLevelSize;
	}

	public int[] getNewLevelSize() {
		return newLevelSize;
	}

	

	private void loadNewLevelProperties() {
		
		// num is the array index; each block after the first increments it before writing, so the
		// block marked NEW LEVEL n writes index n-1, e.g. NEW LEVEL 10 fills index 9.
		int num= 0;
		
		
		/*******NEW LEVEL 1********/
		newLevelRotation[num] = true;
		// Levels 1 to 5 turn on all three flags; their goals run 80, 75, 100, 100, 150, so level 2
		// asks for less than level 1.
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 80;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 2********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 75;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 3********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 100;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 4********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 100;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 5********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 150;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 6********/
		num++;
		// Levels 6 to 9 clear slide while keeping rotation and swap.
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 150;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 7********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 200;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 8********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 200;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 9********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 250;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 10********/
		num++;
		// Levels 10 to 13 clear swap instead, keeping rotation and slide.
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 250;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 11********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 300;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 12********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 300;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 13********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 350;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 14********/
		num++;
		// Levels 14 to 17 clear rotation. From level 3 on, each pair of levels shares a goal 50
		// above the previous pair (100, 100, 150, 150, ...), up to 850 at level 33, and sizes stay
		// at 4 or 5.
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 350;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 15********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 400;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 16********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 400;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 17********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 450;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 18********/
		num++;
		// Levels 18 to 21 turn all three flags back on.
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 450;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 19********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 500;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 20********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 500;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 21********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 550;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 22********/
		num++;
		// Levels 22 to 25 repeat the pattern of levels 6 to 9, with slide off.
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 550;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 23********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 600;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 24********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 600;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 25********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 650;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 26********/
		num++;
		// Levels 26 to 29 match levels 10 to 13, with swap off.
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 650;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 27********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 700;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 28********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 700;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 29********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 750;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 30********/
		num++;
		// Levels 30 to 33 match levels 14 to 17, with rotation off.
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 750;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 31********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 800;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 32********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 800;
		newLevelSize[num] = 4;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 33********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 850;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
		/*******NEW LEVEL 34********/
		num++;
		// Levels 34 to 36 each keep a single flag (swap, then slide, then rotation), with goal
		// 1000 and time 240, twice the 120 used by the other levels.
		newLevelRotation[num] = false;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 1000;
		newLevelSize[num] = 5;
		newLevelTime[num] = 240;
		
		/*******NEW LEVEL 35********/
		num++;
		newLevelRotation[num] = false;
		newLevelSwap[num] = false;
		newLevelSlide[num] = true;
		newLevelScoreGoal[num] = 1000;
		newLevelSize[num] = 5;
		newLevelTime[num] = 240;
		
		/*******NEW LEVEL 36********/
		num++;
		newLevelRotation[num] = true;
		newLevelSwap[num] = false;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 1000;
		newLevelSize[num] = 5;
		newLevelTime[num] = 240;
		
		/*******NEW LEVEL 37********/
		num++;
		// The last filled entry, index 36, keeps rotation and swap with a goal of 130 and time
		// 120; its index lies past numNewLevels (35), inside the five extra slots.
		newLevelRotation[num] = true;
		newLevelSwap[num] = true;
		newLevelSlide[num] = false;
		newLevelScoreGoal[num] = 130;
		newLevelSize[num] = 5;
		newLevelTime[num] = 120;
		
	}
	
	
}

/*
 * Models one board tile as a type code, a position from 0 to 3, an index and a highlight flag, and
 * answers what colour each of its four edges shows and which way a path leaves it. getColour picks
 * one of the four edge getters from a direction vector {vertical, horizontal}, and getOut maps an
 * incoming direction to an outgoing one in that same form. Types 0 to 5 depend on position, while
 * types 6 to 11 report one fixed colour on every edge. Colours are coded 1, 2 or 3, with 0 for any
 * type outside 0 to 11.
 */
package com.quarerex.truch;

public class Tile {

	/**
	 * Orientation of the tile; the edge getters and getOut only recognise the values 0 to 3.
	 */
	private int position = 0;
	private int index = 0;

	private boolean highlighted = false;
	// 0 - semicircles(black-direct) 1 - semicircles(black-inverse)
	// 2 - semicircles(gray-direct) 3 - semicircles(gray-inverse)
	// 4 - semicircles(white-direct) 5 - semicircles(white-inverse)
	// 6 - full black tile 7 - empty tile
	// 8 - black mark if white is opponenet or gray mark if gray is opponent
	// 9 - black mark if white is the past opponenet
	// 10 - set of black and gray triangles 11 - set of white and gray triangles
	private int type;

	// //////////////////////////
	// CONSTRUCTORS
	// ////////////////////

	public Tile() {
		this.type = 0;
		this.position = 0;
		this.index = 0;
		highlighted = false;
	}

	public Tile(int type) {
		this.type = type;
		this.position = 0;
		this.index = 0;
		highlighted = false;
	}

	public Tile(int type, int position) {
		this.type = type;
		this.position = position;
		this.index = 0;
		highlighted = false;
	}

	/**
	 * Copies all four primitive fields, so the new tile can be turned or highlighted without
	 * changing the original.
	 */
	public Tile(Tile other) {
		this.type = other.getType();
		this.position = other.getPosition();
		this.index = other.getIndex();
		this.highlighted = other.isHighlighted();
	}

	// //////////////////////////////
	// SETTERS AND GETTERS
	// /////////////////////////////
	public void setHighlighted(boolean isHighlighted) {
		this.highlighted = isHighlighted;

	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return this.position;
	}
	
	//////////////////////////
	//RETURN COLOR FUNCTIONS//
	/////////////////////////
	
	public int getColor1() {
		// Maps each pair of types to one colour code: 0/1 and 6/7 give 1, 2/3 and 8/9 give 2, 4/5
		// and 10/11 give 3, and any other type leaves 0.
		int colour = 0;
		if (type == 0 || type == 1) {
			colour = 1;
		} else if (type == 2 || type == 3) {
			colour = 2;
		} else if (type == 4 || type == 5) {
			colour = 3;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}
		
		return colour;
	}

	public int getColor2() {
		// Same pairing as getColor1, but the semicircle types are shifted one colour on: 0/1 give
		// 2, 2/3 give 3, 4/5 give 1, while types 6 to 11 match getColor1.
		int colour = 0;
		if (type == 0 || type == 1) {
			colour = 2;
		} else if (type == 2 || type == 3) {
			colour = 3;
		} else if (type == 4 || type == 5) {
			colour = 1;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}
		return  colour;
	}

	public int getColorTop() {
		// For semicircle types the result depends on both type and position: type 0 at position 2
		// passes the first test and gives 1, while at position 0 it reaches the second test and
		// gives 2. Types 6 to 11 ignore position.
		int colour = 0;
		if ((type == 0 && (position == 2 || position == 3))||(type == 4 && (position == 0 || position == 1))||
				(type == 1 && (position == 1 || position == 3))||(type == 5 && (position == 0 || position == 2))) {
			colour = 1;
		} else if ((type == 2 && (position == 2 || position == 3))||(type == 0 && (position == 0 || position == 1))||
				(type == 3 && (position == 1 || position == 3))||(type == 1 && (position == 0 || position == 2))) {
			colour = 2;
		} else if ((type == 4 && (position == 2 || position == 3))||(type == 2 && (position == 0 || position == 1))||
				(type == 5 && (position == 1 || position == 3))||(type == 3 && (position == 0 || position == 2))) {
			colour = 3;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}return colour;
		
	}
	
	public int getColorBottom() {
		// Type 0 at position 2 gives 2 here against 1 on top, so the two edges of a direct tile
		// differ; the inverse types 1, 3 and 5 use the same position tests as getColorTop, so they
		// give the same colour on both edges.
		int colour = 0;
		if ((type == 0 && (position == 0 || position == 1))||(type == 4 && (position == 2 || position == 3))||
				(type == 1 && (position == 1 || position == 3))||(type == 5 && (position == 0 || position == 2))) {
			colour = 1;
		} else if ((type == 2 && (position == 0 || position == 1))||(type == 0 && (position == 2 || position == 3))||
				(type == 3 && (position == 1 || position == 3))||(type == 1 && (position == 0 || position == 2))) {
			colour = 2;
		} else if ((type == 4 && (position == 0 || position == 1))||(type == 2 && (position == 2 || position == 3))||
				(type == 5 && (position == 1 || position == 3))||(type == 3 && (position == 0 || position == 2))) {
			colour = 3;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}
		return colour;
	}
	
	public int getColorLeft() {
		// Type 0 at position 2 fails the first test and matches the third, giving 1.
		int colour = 0;
		if ((type == 0 && (position == 0 || position == 3))||(type == 2 && (position == 1 || position == 2))||
				(type == 1 && (position == 1 || position == 3))||(type == 3 && (position == 0 || position == 2))) {
			colour = 2;
		} else if ((type == 2 && (position == 0 || position == 3))||(type == 4 && (position == 1 || position == 2))||
				(type == 3 && (position == 1 || position == 3))||(type == 5 && (position == 0 || position == 2))) {
			colour = 3;
		} else if ((type == 4 && (position == 0 || position == 3))||(type == 0 && (position == 1 || position == 2))||
				(type == 5 && (position == 1 || position == 3))||(type == 1 && (position == 0 || position == 2))) {
			colour = 1;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}
		return colour;
	}
	
	public int getColorRight() {
		// Type 0 at position 2 matches the second test and gives 2, the opposite edge colour from
		// getColorLeft.
		int colour = 0;
		if ((type == 0 && (position == 0 || position == 3))||(type == 4 && (position == 1 || position == 2))||
				(type == 1 && (position == 0 || position == 2))||(type == 5 && (position == 1 || position == 3))) {
			colour = 1;
		} else if ((type == 2 && (position == 0 || position == 3))||(type == 0 && (position == 1 || position == 2))||
				(type == 3 && (position == 0 || position == 2))||(type == 1 && (position == 1 || position == 3))) {
			colour = 2;
		} else if ((type == 4 && (position == 0 || position == 3))||(type == 2 && (position == 1 || position == 2))||
				(type == 5 && (position == 0 || position == 2))||(type == 3 && (position == 1 || position == 3))) {
			colour = 3;
		} else if (type == 6 || type == 7) {
			colour = 1;
		} else if (type == 8 || type == 9) {
			colour = 2;
		} else if (type == 10 || type == 11) {
			colour = 3;
		}
		return colour;
	}
	
	public int getColour(int[] in){
		// The horizontal part is tested first, so {1, 1} reads the right edge, and a vector with
		// neither part equal to 1 or -1 gives 0.
		int colour = 0;
		if (in[1] == -1){
			colour = getColorLeft();
		}
		else if (in[1] == 1){
			colour = getColorRight();
		}
		else if (in[0] == -1){
			colour = getColorTop();
		}
		else if (in[0] == 1) {
			colour = getColorBottom();
		}
		
		return colour;
	}
	
	public int[] getOut(int[] in){
		// Even types turn the path: positions 0 and 2 swap the parts, so {0, 1} becomes {1, 0},
		// and positions 1 and 3 swap and negate, giving {-1, 0}. Odd types reverse both parts, so
		// {0, 1} becomes {0, -1}. Any other position, or a negative type whose remainder is -1,
		// leaves {0, 0}.
		int[] out = {0,0};
		
		if ((type % 2) == 0){
			if (position == 0 || position == 2){
				out[0] = in[1];
				out[1] = in[0];
			}
			if (position == 1 || position == 3){
				out[0] = -in[1];
				out[1] = -in[0];
			}
		}
		if ((type % 2) == 1){
			out[0] = -in[0];
			out[1] = -in[1];
		}
		return out;
	}
}

package com.mitanex.game;

/**
 * One dot of the game grid: its pixel position (x from the column, y from the row) and the state
 * of its four sides. A side is 1 when a line is drawn from this dot in that direction, 0 while it
 * is free, and -1 on a grid edge.
 */
public class PointContains {

	private float x;
	private float y;
	private int up;
	private int down;
	private int left;
	private int right;

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setUp(int up) {
		this.up = up;
	}

	public void setDown(int down) {
		this.down = down;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	public int getUp() {
		return this.up;
	}

	public int getDown() {
		return this.down;
	}

	public int getLeft() {
		return this.left;
	}

	public int getRight() {
		return this.right;
	}
}

/*
 * Holds one stored game entry as a mutable record: an id, two player names, the board's row and
 * column counts, the level as a string, sound as an int, and the score. The constructor sets all
 * eight fields, and the getters and setters read and replace them one at a time. The scores screen
 * reads getPlayer1 and getScore from the list DataBaseHandler returns.
 */
package com.mitanex.game;

public class Foundation {

	private int id;
	private String player1;
	private String player2;
	private int row;
	private int column;
	private String level;
	private int sound;
	private int score;

	/**
	 * Arguments follow the field order. Nothing is validated, so null names and any numbers are
	 * stored as given.
	 */
	public Foundation(int id, String player1, String player2, int row,
			int column, String level, int sound, int score) {
		this.id = id;
		this.player1 = player1;
		this.player2 = player2;
		this.row = row;
		this.column = column;
		this.level = level;
		this.sound = sound;
		this.score = score;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPlayer1(String player1) {
		this.player1 = player1;
	}

	public void setPlayer2(String player2) {
		this.player2 = player2;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getId() {
		return this.id;
	}

	public String getPlayer1() {
		return this.player1;
	}

	public String getPlayer2() {
		return this.player2;
	}

	public int getRow() {
		return this.row;
	}

	public int getColumn() {
		return this.column;
	}

	public String getLevel() {
		return this.level;
	}

	public int getSound() {
		return this.sound;
	}

	public int getScore() {
		return this.score;
	}
}

/*
 * Keeps game settings in memory for the whole app process: a grid of 5 by 5, level 2, bot and user
 * names, sound off. Nothing here saves them, so a process restart brings back these defaults.
 */
package com.mitanex.game;

import android.app.Application;

public class DrawLineGameApplication extends Application {
	int row = 5;
	int column = 5;
	/**
	 * The menu reads 1 to 3 as easy to hard and treats any other value as 2.
	 */
	int level = 2;
	String botName = "Bot";
	String userName = "User";
	boolean soundOn = false;
	
	void setRow(int aRow) {
		row = aRow;
	}
	
	void setColumn(int aColumn) {
		column = aColumn;
	}
	
	int getRow() {
		return row;
	}
	
	int getColumn() {
		return column;
	}
	
	void setLevel(int aLevel) {
		level = aLevel;
	}
	
	int getLevel() {
		return level;
	}
	
	void setBotName(String aBotName) {
		botName = aBotName;
	}
	
	void setUserName(String aUserName) {
		userName = aUserName;
	}
	
	void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}
	
	boolean getSoundOn() {
		return this.soundOn;
	}
	
	String getBotName() {
		return this.botName;
	}
	
	String getUserName() {
		return this.userName;
	}
}

/*
 * Stores game records in one SQLite table of eight columns and turns each row into a Foundation.
 * The column order set in onCreate fixes the cursor indexes 0 to 7 that the read methods use.
 * Numeric columns are read back as strings and then parsed with Integer.parseInt. getFoundation
 * and deleteFoundation match rows by player1, while updateFoundation matches by id. Only
 * addFoundation and deleteFoundation close the database after use. onUpgrade drops the table and
 * rebuilds it empty, so raising the version discards all stored rows.
 */
package com.mitanex.game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "infoManager";

    // Info table name
    private static final String TABLE_INFO = "info";

    // Info Table Columns names
    private static final String KEY_ID = "id";
    /**
     * The name player1 is the lookup key for getFoundation and deleteFoundation. The literal
     * "player1, score" in the two top-score queries repeats these names, so renaming a column
     * means editing those strings too.
     */
    private static final String KEY_P1 = "player1";
    private static final String KEY_P2 = "player2";
    private static final String KEY_ROW = "row";
    private static final String KEY_COLUMN = "column";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_SCORE = "score";

    /**
     * The helper calls onCreate when no database exists and onUpgrade when DATABASE_VERSION
     * exceeds the stored version.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is the index order that getFoundation and getAllFoundations read:
        // 0 id, 1 player1, 2 player2, 3 row, 4 column, 5 level, 6 sound, 7 score.
        String CREATE_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_INFO + "(" 
        		+ KEY_ID + " INTEGER PRIMARY KEY," 
                + KEY_P1 + " TEXT," 
        		+ KEY_P2 + " TEXT," 
                + KEY_ROW + " INTEGER," 
        		+ KEY_COLUMN + " INTEGER," 
        		+ KEY_LEVEL + " TEXT," 
                + KEY_SOUND + " INTEGER," 
        		+ KEY_SCORE + " INTEGER" +
                ")";
        // IF NOT EXISTS makes a second call harmless, such as the one onUpgrade makes after its
        // drop.
        db.execSQL(CREATE_INFO_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO);
        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new foundation
	void addFoundation(Foundation foundation) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The id is left out, so the INTEGER PRIMARY KEY column gets a new row id from SQLite and
        // foundation.getId() is ignored on insert.
        ContentValues values = new ContentValues();
        values.put(KEY_P1, foundation.getPlayer1()); // Player 1 name
        values.put(KEY_P2, foundation.getPlayer2());
        values.put(KEY_ROW, foundation.getRow());
        values.put(KEY_COLUMN, foundation.getColumn());
        values.put(KEY_LEVEL, foundation.getLevel());
        values.put(KEY_SOUND, foundation.getSound());
        values.put(KEY_SCORE, foundation.getScore());
        
        // Inserting Row
        db.insert(TABLE_INFO, null, values);
        db.close(); // Closing database connection
    }

	 // Getting single foundation
    Foundation getFoundation(String player1) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The name is bound through "=?" as a selection argument instead of being joined into the
        // SQL text.
        Cursor cursor = db.query(TABLE_INFO, new String[] { KEY_ID,
                KEY_P1, KEY_P2, KEY_ROW, KEY_COLUMN,
                KEY_LEVEL, KEY_SOUND, KEY_SCORE}, KEY_P1 + "=?",
                new String[] { player1 }, null, null, null, null);
        // A row for player1 must exist. With no match the cursor has no current row, so the reads
        // below throw instead of returning null.
        if (cursor != null)
            cursor.moveToFirst();

        // Only the first matching row is used if several share player1. A NULL in any numeric
        // column gives getString null, and Integer.parseInt(null) throws NumberFormatException.
        Foundation foundation = new Foundation(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2),Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)),
                cursor.getString(5),Integer.parseInt(cursor.getString(6)),Integer.parseInt(cursor.getString(7)));
        cursor.close();
        // return foundation
        return foundation;
    }
    
    // Getting all foundations
    public List<Foundation> getAllFoundations() {
        // An empty table makes moveToFirst false, so an empty list is returned.
        List<Foundation> foundationList = new ArrayList<Foundation>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	// This uses the same index order and parsing as getFoundation, one Foundation per
            	// row in table order.
            	Foundation foundation = new Foundation(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1),cursor.getString(2),Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)),
                        cursor.getString(5),Integer.parseInt(cursor.getString(6)),Integer.parseInt(cursor.getString(7)));
            	foundationList.add(foundation);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return foundation list
        return foundationList;
    }
    
    // Updating single foundation
    public int updateFoundation(Foundation foundation) {
        // The update matches on id, so player1 itself can be changed here. The return value is the
        // number of rows changed, 0 when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_P1, foundation.getPlayer1());
        values.put(KEY_P2, foundation.getPlayer2());
        values.put(KEY_ROW, foundation.getRow());
        values.put(KEY_COLUMN, foundation.getColumn());
        values.put(KEY_LEVEL, foundation.getLevel());
        values.put(KEY_SOUND, foundation.getSound());
        values.put(KEY_SCORE, foundation.getScore());

        // updating row
        return db.update(TABLE_INFO, values, KEY_ID + " = ?",
                new String[] { String.valueOf(foundation.getId()) });
    }
    
    // Deleting single foundation
    public void deleteFoundation(Foundation foundation) {
        // This removes every row whose player1 equals the given name, so duplicate names are all
        // deleted, while getFoundation reads only the first.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INFO, KEY_P1 + " = ?",
                new String[] { foundation.getPlayer1() });
        db.close();
    }
    
    // Getting foundations count
    public int getFoundationsCount() {
        // The count comes from loading every row and asking the cursor for its size.
        String countQuery = "SELECT  * FROM " + TABLE_INFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
    
    /**
     * Each result is a partial Foundation holding only the name and score. The other fields are
     * fixed: id 0, player2 and level null, row and column 0, sound 1. The highest score comes
     * first.
     */
    public List<Foundation> getTopFoundations() {
        List<Foundation> foundationList = new ArrayList<Foundation>();
        // Select player names and scores, highest score first
        String selectQuery = "SELECT player1, score FROM " + TABLE_INFO + " ORDER BY score DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
            	// Column 0 is player1 and column 1 is score, following the SELECT list above.
            	Foundation foundation = new Foundation(0,cursor.getString(0),null,0,0,null, 1, Integer.parseInt(cursor.getString(1)));
            	foundationList.add(foundation);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return foundation list
        return foundationList;
    }
    
    /**
     * ORDER BY has no effect on the count, so this returns the same number as getFoundationsCount.
     */
    public int getTopFoundationsCount() {
        String countQuery = "SELECT player1, score FROM " + TABLE_INFO + " ORDER BY score DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
}

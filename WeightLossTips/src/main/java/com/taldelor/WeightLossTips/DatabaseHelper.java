/*
 * Stores saved pages in a SQLite database with one table of auto-numbered rows, each holding a
 * title and a zero-based page index. insertData adds a row and closes the connection. getDataCount
 * reports whether any rows exist. getData returns every row newest first as an open cursor, which
 * the caller must close. SavedActivity calls getDataCount and then getData, so the connection
 * closed by the first call is reopened by the second.
 */
package com.taldelor.WeightLossTips;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "educationApp.db";
    private static final String TABLE_NAME = "saved";

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column order ID, TITLE, PAGENO fixes the cursor indexes 0, 1 and 2 that readers of
        // getData depend on.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public void insertData(String title, int pageNo){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TITLE", title);
        contentValues.put("PAGENO", pageNo);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }

    public Cursor getData(){

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC";
        // The database is left open because the returned cursor still reads from it.
        return db.rawQuery(query, null);
    }

    public boolean getDataCount(){

        SQLiteDatabase db = this.getReadableDatabase();
        long numRows = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        db.close();
        return (numRows!=0);
    }
}

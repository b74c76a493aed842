/*
 * Stores bookmarks as title and page-number rows in one SQLite table, in a database opened at
 * schema version 1. insertData writes one row and closes the connection. getData returns a cursor
 * over all rows, newest first, and leaves the database open for the caller to read. getDataCount
 * reports only whether any row exists.
 */
package com.taldelor.MehndiDesighn;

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

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Any version change discards every saved row, because the table is dropped before
        // onCreate recreates it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public void insertData(String title, int pageNo) {

        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("TITLE", title);
        contentValues.put("PAGENO", pageNo);

        database.insert(TABLE_NAME, null, contentValues);

        database.close();
    }

    public Cursor getData() {

        SQLiteDatabase database = this.getWritableDatabase();

        // ID autoincrements, so descending ID order puts the most recently inserted bookmark
        // first.
        return database.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

    public boolean getDataCount() {

        SQLiteDatabase database = this.getReadableDatabase();

        long count = DatabaseUtils.queryNumEntries(database, TABLE_NAME);

        database.close();

        // Returns whether rows exist, not how many: true for one or more rows, false for an empty
        // table.
        return count != 0;
    }
}

/*
 * Keeps a local SQLite table of saved pages, one row per user title and zero-based page index,
 * which PDFActivity writes to when a page is saved. Rows are read back newest first, and a
 * separate check reports whether any row exists.
 */
package com.taldelor.CookingRecipes;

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
        // Schema version 1. Raising it runs onUpgrade, which wipes the table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT keeps IDs rising, so ordering by ID follows insertion order.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Drops and recreates the saved table, so all saved pages are lost on a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }


    public void insertData(String title, int pageNo) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TITLE", title);
        contentValues.put("PAGENO", pageNo);
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        // Closed here because the insert needs nothing after it returns.
        sqLiteDatabase.close();
    }

    public Cursor getData() {

        // Left open because the returned cursor reads from it. The caller owns the cursor and must
        // close it.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        return sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);

    }


    public boolean getDataCount() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        long count = DatabaseUtils.queryNumEntries(sqLiteDatabase, TABLE_NAME);
        sqLiteDatabase.close();
        // True when at least one page is saved; an empty table gives false.
        return count != 0;

    }
}

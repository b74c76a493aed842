/*
 * Keeps saved pages in one SQLite table of auto-numbered rows, each holding a title and a page
 * number. PDFActivity writes the rows and SavedActivity reads them back, newest first.
 */
package com.taldelor.PunjSorah;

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
        // Schema version 1 with the default cursor factory. Raising the version makes the platform
        // run onUpgrade on existing installs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Every saved row is dropped and an empty table is recreated, so saved pages do not
        // survive a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public void insertData(String title, int pageNo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Column names must match those created in onCreate.
        contentValues.put("TITLE", title);
        contentValues.put("PAGENO", pageNo);
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        sqLiteDatabase.close();
    }

    public Cursor getData() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Columns come back in creation order ID, TITLE, PAGENO, and callers read them by index.
        // The database is left open so the cursor stays usable, and closing both is left to the
        // caller.
        return sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + "ID DESC", null);
    }

    public boolean getDataCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(sqLiteDatabase, TABLE_NAME);
        sqLiteDatabase.close();
        // True when at least one row exists, so an empty table gives false.
        return count != 0;

    }
}

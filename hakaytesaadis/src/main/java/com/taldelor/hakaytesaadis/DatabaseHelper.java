/*
 * Keeps saved pages in a local SQLite table, each row a user-given title and a zero-based page
 * number. PDFActivity inserts rows, and the table can also be read newest first or checked for any
 * rows.
 */
package com.taldelor.hakaytesaadis;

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
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema version change drops the table, so saved pages are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertData(String title, int pageNo) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("TITLE", title);
        values.put("PAGENO", pageNo);
        database.insert(TABLE_NAME, null, values);
        database.close();
    }

    /**
     * The database stays open for the returned cursor, which lists rows by descending ID so the
     * latest save comes first; the caller owns closing it.
     */
    public Cursor getData() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        return sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

    public boolean getDataCount() {
        SQLiteDatabase database = this.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(database, TABLE_NAME);
        database.close();
        // True when at least one row exists, false for an empty table.
        return count != 0;
    }
}

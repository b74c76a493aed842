/*
 * Keeps titled page bookmarks in one SQLite table of an on-device database at schema version 1.
 * PDFActivity adds rows through insertData. SavedActivity first checks getDataCount, then reads
 * rows newest first through getData and closes the cursor and the helper itself.
 */
package com.taldelor.zavia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "educationApp.db";
    private static final String TABLE_NAME = "saved";

    DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // Column order ID, TITLE, PAGENO matters: SavedActivity reads TITLE at index 1 and PAGENO
        // at index 2.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Any version change drops every saved bookmark before the table is recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }


    public void insertData(String title, int pageNo)
    {
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("TITLE",title) ;
        contentValues.put("PAGENO",pageNo);
        myDB.insert(TABLE_NAME,null,contentValues);
        // Each insert opens and closes the database on its own.
        myDB.close();
    }

    public Cursor getData()
    {
        SQLiteDatabase myDB = this.getWritableDatabase();
        // Rising AUTOINCREMENT ids put the latest bookmark first. The caller must close the
        // cursor, and the database stays open until the caller closes the helper.
        return myDB.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

    public boolean getDataCount()
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(myDB, TABLE_NAME);
        myDB.close();

        // True when at least one row exists; the count itself is not returned.
        return count != 0;
    }
}

/*
 * Stores saved pages in one SQLite table, each row a title with a zero-based page number, and
 * hands them back newest first.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "educationApp.db", TABLE_NAME = "saved";

    DatabaseHelper(Context c){
        super(c, DATABASE_NAME,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE "+TABLE_NAME+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Any version change drops the table, so every saved page is lost before onCreate rebuilds
        // it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public void insertData(String t, int p) {


        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("TITLE",t);
        values.put("PAGENO",p);

        db.insert(TABLE_NAME,null,values);
        // Each insert opens the database and closes it again, so no handle is held between calls.
        db.close();

    }

    public Cursor getData() {


        SQLiteDatabase db = getWritableDatabase();

        // AUTOINCREMENT IDs rise with each insert, so ID DESC puts the latest save first; the
        // database stays open because the returned Cursor reads from it, and closing that Cursor
        // is up to the caller.
        return db.rawQuery("SELECT * FROM "+TABLE_NAME+" ORDER BY ID DESC",null);

    }

    public boolean getDataCount() {


        SQLiteDatabase db = getReadableDatabase();


        long noOfRows = DatabaseUtils.queryNumEntries(db,TABLE_NAME);


        db.close();

         // Answers whether at least one row exists rather than giving the count: 0 rows gives
         // false.
         return noOfRows != 0;

    }

}

package com.taldelor.AllamaIqbalShayari;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//    This class is used to store and get data from database.
//    Data contains page numbers of various pages which user wants to save
//    data will be shown to user.

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "educationApp.db";
    private static final String TABLE_NAME = "saved";


    //    Default Constructor
    DatabaseHelper(Context context) {
        // Schema version 1. Raising this number makes onUpgrade run on existing installs.
        super(context, DATABASE_NAME, null, 1);
    }

//    Called when the database is created for the first time.
    @Override
    public void onCreate(SQLiteDatabase db) {
//        Create Table Named saved with 3 Attributes
//        id , title, and pageNo
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

//    Called when the database version changes; drops the saved table and creates it again
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing saved rows are lost when this runs.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    //This method is used for inserting data into database
//    Data includes title of shayari and its Page numbers
    public void insertData(String title, int pageNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("TITLE", title);
        contentValues.put("PAGENO", pageNo);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }
//    Get data  from database.
//    It will return title and page number of saved shayari

    public Cursor getData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // IDs autoincrement, so the newest saved entries come first. The database is not closed
        // here, because closing it would invalidate the returned cursor.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

//    check whether data is empty or not
//    true if data is saved already other wise false

    public boolean getDataCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        long dataCount = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        db.close();
        // Only emptiness is reported. For example, 0 rows gives false and any positive count gives
        // true.
        return dataCount != 0;
    }
}

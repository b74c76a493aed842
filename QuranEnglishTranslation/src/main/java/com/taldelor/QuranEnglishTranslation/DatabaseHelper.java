package com.taldelor.QuranEnglishTranslation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Public class DatabaseHelper that extends SQLiteOperHelper to perform like insert, retrieve operation in the database...
public class DatabaseHelper extends SQLiteOpenHelper
{
    // Constant variable to store database name...
    private static final String DATABASE_NAME = "educationApp.db";

    // Constant variable to store table name...
    private static final String TABLE_NAME = "saved";

    // Constructor of the DatabaseHelper class to create a database if the database does not exist...
    DatabaseHelper(Context context)
    {
        // Calls the superClass constructor with database name...
        super(context, DATABASE_NAME, null, 1);
    }

    // The onCreate method is called when database is created for the first time...
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // Execute the string that contains query to create the table...
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PAGENO INTEGER)");
    }

    // The onUpgrade method is called when database is needed to be upgraded...
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Execute the string that contains query to drop the table if table is already exist in the database...
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Creates the table again...
        onCreate(sqLiteDatabase);
    }

    // Public method insertData to insert title and page number in the database...
    public void insertData(String title, int pageNo)
    {
        // Initialize the variable...
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Keys must match the column names created in onCreate; ID is left out so AUTOINCREMENT
        // assigns it, and that rising ID is what getData sorts on to list newest first.
        ContentValues contentValues = new ContentValues();

        // Adds title and page number of the record...
        contentValues.put("TITLE", title);
        // PAGENO holds the zero-based page index as the viewer reports it; SavedActivity labels it
        // as PagesActivity does and passes it back unchanged as the pageNo extra.
        contentValues.put("PAGENO", pageNo);

        // Insert the record in the table...
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);

        // Close the connection of the database...
        sqLiteDatabase.close();
    }

    // Public method getData to return the data from the database...
    public Cursor getData()
    {
        // Initialize the variable...
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Returns the cursor over the results, newest first...
        return sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

    // Public method getDataCount to check whether the database holds any data...
    public boolean getDataCount()
    {
        // Initialize the variables...
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts the table rows without reading them; callers only use zero versus non-zero.
        long result = DatabaseUtils.queryNumEntries(sqLiteDatabase, TABLE_NAME);
        // Closing here is fine because only the count is kept; getData opens the database again
        // through getWritableDatabase.
        sqLiteDatabase.close();

        // Return boolean value of the result...
        return result != 0;
    }
}

package com.taldelor.QuranEnglishTranslation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists saved pages newest first, and each row reopens the viewer at its saved index. The list is
 * built once in onCreate, so pages saved later appear only when this activity is created again.
 */
public class SavedActivity extends AppCompatActivity
{
    // Initialize the variables...
    AdView adView;

    // ArrayList to store saved details stored in the database...
    ArrayList<SavedDetails> arrayList = new ArrayList<>();

    // The onCreate overrides method creates a view of the activity when called at first...
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Call the superClass onCreate method...
        super.onCreate(savedInstanceState);

        // Sets the contentView to XML file that contains structure of the activity...
        setContentView(R.layout.activity_saved);

        // Adds up button to the actionBar of the activity...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize the adView variable by the reference of (<Ad/> tag in the layout of the activity...
        adView = findViewById(R.id.adView);

        // Creates AdRequest to request for the advertisement...
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load the advertisement...
        adView.loadAd(adRequest);

        // Creates instance of DatabaseHelper class and listView to display the details present in the database...
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Rows are read by column position. With SELECT * the columns come in table order ID,
        // TITLE, PAGENO, so index 2 is the page and index 1 is the title; adding or reordering
        // columns changes these indexes.
        ListView savedList = findViewById(R.id.listSaved);

        // If condition checks whether data is present in the database or not..
        if (databaseHelper.getDataCount())
        {
            // Initialize the variables...
            Cursor cursor = databaseHelper.getData();

            // while condition checks whether the data is present for iteration...
            while (cursor.moveToNext())
            {
                // Initialize the savedDetails variable with details stored in the database...
                SavedDetails details = new SavedDetails(cursor.getInt(2), cursor.getString(1));
                // Adding the details in the ArrayList...
                arrayList.add(details);
            }

            // Closes the cursor and the database...
            cursor.close();
            databaseHelper.close();

            // Passing the arrayList to the customAdapter class...
            CustomAdapter customAdapter = new CustomAdapter(arrayList);

            // Populate the data in the list...
            savedList.setAdapter(customAdapter);
        }
        else
        {
            // Initialize the variable and display the noData layout for notifying the user about the result...
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            // When the table is empty, the no-data layout is shown and the list is set to GONE, so
            // it takes no space.
            linearLayout.setVisibility(View.VISIBLE);
            savedList.setVisibility(View.GONE);
        }
    }

    // Custom Adapter class to inherits BaseAdapter class to populate the listView...
    class CustomAdapter extends BaseAdapter
    {
        // Member variables...
        ArrayList<SavedDetails> arrayList;

        // The constructor to initialize the variables...
        CustomAdapter(ArrayList<SavedDetails> arrayList)
        {
            // Initialize the variables...
            this.arrayList = arrayList;
        }

        // The getCount method returns the total number of list items...
        @Override
        public int getCount()
        {
            // Returns the total number of list items...
            return arrayList.size();
        }

        // The getItem method returns an object based on the position of the list item...
        @Override
        public Object getItem(int position)
        {
            // Returns the id of the item as the item...
            return getItemId(position);
        }

        // The getItemId method return the position of the item...
        @Override
        public long getItemId(int position)
        {
            // Returns the position of the item...
            return position;
        }

        // The getView customizes the view according to the requirements...
        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Initialize the variables...
            View rowView = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);
            final TextView titleText = rowView.findViewById(R.id.title);
            TextView pageNoText = rowView.findViewById(R.id.pageNo);
            // The saved page index; it is passed on unchanged as the pageNo extra.
            final int pageNo = arrayList.get(position).pageNo;

            // Adds the title and pageNo to the list item of the listView...
            titleText.setText(arrayList.get(position).getTitle());
            // Applies the description-page offset that PagesActivity uses, so stored 0 reads
            // "Index Page 1".
            if (pageNo + 1 <= getResources().getInteger(R.integer.totalDescPages))
            {
                pageNoText.setText("Index Page " + (pageNo + 1));
            }
            else
            {
                pageNoText.setText("Page " + ((pageNo + 1 - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            }

            // It listens when a list item is clicked in the listView...
            rowView.setOnClickListener(new View.OnClickListener()
            {
                // pageNo is final, so each row's listener keeps that row's own page index.
                @Override
                public void onClick(View v) {
                    // Initialize the variable and startes a sub activity...
                    Intent intent  = new Intent(SavedActivity.this, PDFActivity.class);
                    // Passes the saved page number to the subActivity...
                    intent.putExtra("pageNo", pageNo);
                    // Displays the activity...
                    startActivity(intent);
                }
            });

            // Return the view after customizing the view...
            return rowView;
        }
    }
}

package com.taldelor.QuranEnglishTranslation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Public class PagesActivity to create a view for the ListView and add the content to the List...
public class PagesActivity extends AppCompatActivity
{
    // Initialize the variables...
    ListView pagesList;
    AdView adView;

    // on onCreate overrides method, we create the view of the activity...
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Calls the super class onCreate method...
        super.onCreate(savedInstanceState);

        // Sets the content view to activity XML file...
        setContentView(R.layout.activity_pages);

        // Enable the home button in the actionBar...
        getSupportActionBar().setHomeButtonEnabled(true);

        // Creates the AdRequest to request advertisement and load the advertisement...
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Initialize the variable...
        pagesList = findViewById(R.id.listPages);

        // Create an instance of the customAdapter class...
        CustomAdapter customAdapter = new CustomAdapter();

        // Pass the instance to setAdapter method...
        pagesList.setAdapter(customAdapter);

        // Sets the setOnItemClickListener to perform certain actions when the user clicks on the list item...
        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position is used as the zero-based page index, so row 0 opens the first PDF
            // page and row N opens the page whose title this row shows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Initialize the variable for a new subActivity with PDFActivity...
                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);

                // Passes the position on the item clicked to the subActivity...
                intent.putExtra("pageNo", position);

                // Displays the intent...
                startActivity(intent);
            }
        });
    }

    // Inner class customAdapter inherits BaseAdapter class to populate the listView...
    class CustomAdapter extends BaseAdapter
    {
        // Implemented methods of the BaseAdapter class...

        // Override the getCount method to display the number of the list item...
        @Override
        public int getCount() {
            // Returns the value from the resource...
            return getResources().getInteger(R.integer.noOfPages);
        }

        // Override the getItem method to return the item at the given position...
        @Override
        public Object getItem(int position)
        {
            // Returns the id of the item as the item...
            return getItemId(position);
        }

        // Override the getItemId method associated to the item at specific position...
        @Override
        public long getItemId(int position)
        {
            // Returns the position of the item...
            return position;
        }

        // Override the getView method to return the view...
        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Initialize the variables...
            View view = getLayoutInflater().inflate(R.layout.list_item_page_number, null);
            // A new row is inflated on every call and convertView is not reused, which is why the
            // ViewHolder lint check is suppressed.
            TextView textView = view.findViewById(R.id.pageNo);
            // pageNumber is one-based. With totalDescPages 3 and firstPage 1, position 0 shows
            // "Index Page 1" and position 4 shows "Page 3", matching the titles PDFActivity
            // builds.
            int pageNumber = position + 1;

            // If condition to check the description pages and other pages of the listItem...
            if (pageNumber <= getResources().getInteger(R.integer.totalDescPages))
            {
                // Present the data of the description part of the listItem ...
                textView.setText("Index Page " + pageNumber);
            }
            else
            {
                // Present the other data of the listItem...
                textView.setText("Page " + ((pageNumber - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            }

            // returns the modified view...
            return view;
        }
    }
}

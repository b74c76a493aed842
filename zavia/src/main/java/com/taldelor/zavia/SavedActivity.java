/*
 * Lists saved bookmarks newest first and opens PDFActivity at a tapped bookmark's page. onCreate
 * asks DatabaseHelper whether any rows exist. If so, it builds a SavedDetails from the PAGENO and
 * TITLE columns of each row, closes the cursor and helper, and hands the list to CustomAdapter;
 * otherwise it shows the empty-state layout and removes the list. Each row shows its title and a
 * page label computed as in PagesActivity, and its click listener passes the stored zero-based
 * page as the "pageNo" extra.
 */
package com.taldelor.zavia;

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

public class SavedActivity extends AppCompatActivity
{
    /**
     * Filled once in onCreate in cursor order, so index 0 is the latest bookmark.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<>();
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        ListView listSaved = findViewById(R.id.listSaved);
        // getDataCount closes its own database, and getData below opens one again.
        if(databaseHelper.getDataCount())
        {
            Cursor cursor = databaseHelper.getData();
            while(cursor.moveToNext())
            {
                 // Index 2 is PAGENO and index 1 is TITLE, following the column order of the
                 // table; index 0 is ID and is not read.
                 SavedDetails savedDetails = new SavedDetails(cursor.getInt(2), cursor.getString(1));
                 arrayList.add(savedDetails);
            }
            cursor.close();
            // The helper is closed only after the cursor is fully read and closed, because the
            // cursor depends on that database.
            databaseHelper.close();
            CustomAdapter customAdapter = new CustomAdapter(arrayList);
            listSaved.setAdapter(customAdapter);
        }
        else
        {
            // The empty-state layout replaces the list when no bookmarks exist.
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden list takes no space in the layout.
            listSaved.setVisibility(View.GONE);
        }

    }

    class CustomAdapter extends BaseAdapter
    {
        ArrayList<SavedDetails> arrayList;


        CustomAdapter(ArrayList<SavedDetails> arrayList)
        {
            // Keeps the list it is given, so the adapter and the activity share the same object.
            this.arrayList = arrayList;
        }

        @Override
        public int getCount()
        {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i)
        {
            // Returns the position boxed as a Long, not the SavedDetails.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A new row is inflated for every call and the recycled view is ignored.
            view = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);
            TextView title = view.findViewById(R.id.title);
            TextView pageNo = view.findViewById(R.id.pageNo);

            // The saved zero-based page taken from PAGENO.
            final int pageNumber = arrayList.get(i).pageNo;

            title.setText(arrayList.get(i).getTitle());
            // Shown as PagesActivity shows it. For example, stored page 0 reads "Index Page 1".
            if(pageNumber+1 <= getResources().getInteger(R.integer.totalDescPages))
            {
                pageNo.setText("Index Page "+(pageNumber+1));
            }
            else
            {
                pageNo.setText("Page "+(((pageNumber+1) - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            }

            // Each row carries its own listener, which captures that row's page rather than using
            // a ListView item listener.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(SavedActivity.this, PDFActivity.class);
                    // PDFActivity uses this zero-based value directly as its default page.
                    intent.putExtra("pageNo", pageNumber);
                    startActivity(intent);
                }
            });

            return view;
        }
    }
}

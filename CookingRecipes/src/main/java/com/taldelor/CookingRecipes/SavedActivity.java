/*
 * Lists saved bookmarks, newest first, and opens PDFActivity at the page of a tapped bookmark,
 * with a banner ad loaded above. onCreate first asks DatabaseHelper whether any row exists. With
 * rows, it copies each cursor row into a SavedDetails, closes the cursor and helper, and hands the
 * list to CustomAdapter. With none, it hides the list and shows the empty-state layout. Each
 * adapter row turns the stored zero-based index into the same Index Page or Page label that the
 * viewer uses.
 */
package com.taldelor.CookingRecipes;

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

public class SavedActivity extends AppCompatActivity {

    AdView adView;
    /**
     * Filled only in onCreate. The adapter holds a reference to this same list.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<SavedDetails>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        ListView listView = findViewById(R.id.listSaved);

        // An empty table shows the empty-state layout instead of the list.
        if (databaseHelper.getDataCount()) {

            Cursor cursor = databaseHelper.getData();

            // Column 2 is PAGENO and column 1 is TITLE, following the table order in
            // DatabaseHelper. Rows arrive newest first.
            while (cursor.moveToNext()) {
                SavedDetails savedDetails = new SavedDetails(cursor.getInt(2), cursor.getString(1));
                arrayList.add(savedDetails);
            }
            // The rows are already copied into SavedDetails, so the adapter never needs the
            // cursor.
            cursor.close();
            // Closing the helper releases the database that getData left open for the cursor.
            databaseHelper.close();

            listView.setAdapter(new CustomAdapter(arrayList));

        } else {
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Positions map one-to-one onto indexes of the copied list, in the cursor's newest-first
     * order.
     */
    class CustomAdapter extends BaseAdapter {
        ArrayList<SavedDetails> arrayList;

        CustomAdapter(ArrayList<SavedDetails> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position boxed as a Long, not the SavedDetails, because getItemId
            // returns i itself.
            return getItemId(i);
        }


        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // gets a fresh listener bound to its own pageNo.
            view = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);

            TextView titleTV = view.findViewById(R.id.title);
            TextView pageNoTV = view.findViewById(R.id.pageNo);
            // The saved PAGENO, the zero-based page index.
            final int pageNo = arrayList.get(i).pageNo;
            titleTV.setText(arrayList.get(i).getTitle());
            // Uses the index-page offset of PagesActivity and PDFActivity. For example, with
            // totalDescPages 2 and firstPage 1, a saved index 5 shows "Page 5".
            int displayPageNo = pageNo + 1;
            if (displayPageNo <= getResources().getInteger(R.integer.totalDescPages)) {
                pageNoTV.setText("Index Page " + displayPageNo);
            } else {
                displayPageNo -= getResources().getInteger(R.integer.totalDescPages);
                displayPageNo += getResources().getInteger(R.integer.firstPage);
                pageNoTV.setText("Page " + displayPageNo);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SavedActivity.this, PDFActivity.class);
                    // Opens the viewer at the saved zero-based page.
                    intent.putExtra("pageNo", pageNo);
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Row ids are just list positions, not the table's ID column.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}

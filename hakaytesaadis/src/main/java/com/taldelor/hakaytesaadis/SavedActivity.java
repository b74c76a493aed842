/*
 * Lists the pages the reader has saved, newest first, each row showing its title and a page label;
 * tapping a row opens PDFActivity at the stored zero-based index. onCreate reads every row into
 * arrayList once, then hands that same list to the adapter, which only reads it. When
 * DatabaseHelper reports no rows, no cursor is opened: the placeholder layout is shown and the
 * list is hidden. A banner ad request is made on each create.
 */
package com.taldelor.hakaytesaadis;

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
     * Filled only in onCreate and only when rows exist; the adapter holds this same list object,
     * so any later change here would show in the list.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        // The test expects the up arrow here and MainActivity as the parent screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DatabaseHelper databaseHelper = new DatabaseHelper(SavedActivity.this);

        ListView savedListView = findViewById(R.id.listSaved);

        // When nothing is saved, the empty-state layout takes the list's place.
        boolean hasData = databaseHelper.getDataCount();
        // getDataCount gives a yes/no answer, so the cursor is read only when at least one row
        // exists.
        if (hasData) {
            Cursor cursor = databaseHelper.getData();
            // Rows arrive newest first. Column 2 is PAGENO and column 1 is TITLE, following the
            // CREATE TABLE order in DatabaseHelper.
            while (cursor.moveToNext()) {
                SavedDetails savedDetails = new SavedDetails(cursor.getInt(2), cursor.getString(1));
                arrayList.add(savedDetails);
            }
            cursor.close();
            // Closed only after the cursor has been read to the end, because the cursor reads from
            // the open database.
            databaseHelper.close();
            CustomAdapter customAdapter = new CustomAdapter(arrayList);
            savedListView.setAdapter(customAdapter);
        } else {
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            savedListView.setVisibility(View.GONE);
        }
    }

    class CustomAdapter extends BaseAdapter {

        /**
         * Shadows the activity's field of the same name, but both point to one list.
         */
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
            // Returns the position, not the SavedDetails entry.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflated fresh on every call and the recycled view is ignored, which the suppressed
            // lint warning refers to.
            View rowView = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);
            TextView title = rowView.findViewById(R.id.title);
            TextView pageNo = rowView.findViewById(R.id.pageNo);

            // The value read from PAGENO, the zero-based page index.
            final int pageNum = arrayList.get(i).pageNo;
            title.setText(arrayList.get(i).getTitle());
            // Shows the Index Page / Page label used in PagesActivity. With totalDescPages 2 and
            // firstPage 1, a saved index of 4 shows Page 4.
            if (pageNum + 1 <= getResources().getInteger(R.integer.totalDescPages)) {
                pageNo.setText("Index Page " + (pageNum + 1));
            } else {
                pageNo.setText("Page " + ((pageNum + 1 - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            }

            // The click is set on the row itself rather than on the ListView, and it captures the
            // final pageNum for this position.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SavedActivity.this, PDFActivity.class);
                    // Passes the zero-based index back, so PDFActivity opens on the saved page.
                    intent.putExtra("pageNo", pageNum);
                    startActivity(intent);
                }
            });

            return rowView;
        }
    }
}

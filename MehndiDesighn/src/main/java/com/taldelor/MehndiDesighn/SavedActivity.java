/*
 * Loads the saved-page rows once in onCreate, copies each into a SavedDetails in arrayList, and
 * gives that list to an inner adapter that builds one row per entry. Each row shows the user's
 * title and a page label worked out from the same resource integers PagesActivity uses. Tapping a
 * row starts PDFActivity with the stored page as the pageNo extra. When the count check finds no
 * rows, no adapter is set, the list is hidden and a placeholder layout is shown.
 */
package com.taldelor.MehndiDesighn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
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
 * Shows saved pages newest first and opens the chosen one in PDFActivity.
 */
public class SavedActivity extends AppCompatActivity {

    AdView adView;

    /**
     * Filled only in onCreate and passed to the adapter, which keeps this same list object, so the
     * list order is the on-screen row order.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        ListView listView = findViewById(R.id.listSaved);

        // getDataCount closes the database; getData reopens it through the helper.
        boolean isGotData = databaseHelper.getDataCount();

        // getDataCount is false on an empty table, as the placeholder test shows; in that case no
        // cursor is opened.
        if (isGotData) {

            Cursor cursor = databaseHelper.getData();

            // The cursor starts before its first row, so each moveToNext moves to one row and the
            // loop stops after the last; with no rows the body never runs.
            while (cursor.moveToNext()) {

                // SELECT * returns columns in table order ID, TITLE, PAGENO, so index 2 is the
                // zero-based page and index 1 the title.
                SavedDetails savedDetails = new SavedDetails(cursor.getInt(2), cursor.getString(1));

                arrayList.add(savedDetails);
            }

            // Both are closed once the rows are copied, because from here on the adapter reads
            // only arrayList.
            cursor.close();
            databaseHelper.close();

            CustomAdapter customAdapter = new CustomAdapter(arrayList);

            listView.setAdapter(customAdapter);
        }

        else {

            // With an empty table the placeholder layout replaces the list.
            LinearLayout linearLayout = findViewById(R.id.linearLayout);

            linearLayout.setVisibility(View.VISIBLE);

            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Position i indexes arrayList, so row 0 is the first row getData returned; as in
     * PagesActivity, the item and its id are both just i.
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

            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater layoutInflater = getLayoutInflater();

            // A new row is inflated on every call, and the view argument passed in is not reused.
            View rowView = layoutInflater.inflate(R.layout.list_item_saved_data, null);

            TextView title = rowView.findViewById(R.id.title);
            final TextView pageNo = rowView.findViewById(R.id.pageNo);

            // The stored page is zero-based: it is labelled as in PagesActivity and sent back
            // unchanged as the pageNo extra, so 0 shows "Index Page 1" and opens the first page.
            final int savedPageNo = arrayList.get(i).pageNo;

            title.setText(arrayList.get(i).getTitle());
            // E.g. with totalDescPages 2 and firstPage 1, a savedPageNo of 7 fails 8 <= 2, so the
            // label is (7 + 1) - 2 + 1, which gives "Page 7".
            if (savedPageNo + 1 <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page " + (savedPageNo + 1));
            else
                pageNo.setText("Page " + ((savedPageNo + 1) - getResources().getInteger(R.integer.totalDescPages) + getResources().getInteger(R.integer.firstPage)));

            // The listener captures this row's savedPageNo, so each row opens its own stored page.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(SavedActivity.this, PDFActivity.class);
                    intent.putExtra("pageNo", savedPageNo);
                    startActivity(intent);
                }
            });

            return rowView;
        }
    }
}

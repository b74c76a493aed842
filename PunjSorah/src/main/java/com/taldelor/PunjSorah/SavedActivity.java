/*
 * Shows the pages saved through DatabaseHelper, newest first, each with its title and a page
 * label, and opens PDFActivity at the saved page when a row is tapped. Rows are read once in
 * onCreate into arrayList and handed to the adapter. When the table is empty, the list is hidden
 * and a placeholder layout is shown instead.
 */
package com.taldelor.PunjSorah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

@SuppressWarnings("WeakerAccess")
public class SavedActivity extends AppCompatActivity {
    AdView adView;
    /**
     * Filled once in onCreate. The adapter holds this same list, so both see the same rows.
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
        ListView listSaved = findViewById(R.id.listSaved);
        // The count is checked first, so an empty table goes straight to the placeholder without
        // opening a cursor.
        if (databaseHelper.getDataCount()) {
            Cursor cursor = databaseHelper.getData();
            while (cursor.moveToNext()) {
                // Column 2 is PAGENO and column 1 is TITLE, following the order in which
                // DatabaseHelper creates them. The rows arrive newest first.
                SavedDetails savedDetails = new SavedDetails(cursor.getInt(2), cursor.getString(1));
                arrayList.add(savedDetails);
            }
            cursor.close();
            // The helper is closed only after the cursor, because getData leaves the database open
            // for reading.
            databaseHelper.close();
            listSaved.setAdapter(new CustomAdapter(arrayList));
        } else {
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            listSaved.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("ALL")
    class CustomAdapter extends BaseAdapter {
        /**
         * The rows to show, in cursor order, so position 0 is the most recently saved page.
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
            // A fresh row is inflated on every call, and the recycled view argument is not used.
            View rowView = layoutInflater.inflate(R.layout.list_item_saved_data, null);
            TextView title = rowView.findViewById(R.id.title);
            TextView pageNo = rowView.findViewById(R.id.pageNo);
            // Treated as the zero-based page: it is labelled plus one and sent unchanged as the
            // "pageNo" extra.
            final int savedPageNo = arrayList.get(i).pageNo;
            title.setText(arrayList.get(i).getTitle());
            // Same totalDescPages/firstPage mapping as PagesActivity, so this label matches the
            // viewer's title for the same page.
            if (savedPageNo + 1 <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page " + (savedPageNo + 1));
            else
                pageNo.setText("Page " + ((savedPageNo + 1 - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            // Each row's listener captures its own savedPageNo, so a tap opens that row's page
            // regardless of later positions.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(SavedActivity.this, PDFActivity.class);
                    i.putExtra("pageNo", savedPageNo);
                    startActivity(i);
                }
            });
            return rowView;
        }
    }
}

/*
 * Reads every bookmark from DatabaseHelper once, in onCreate, into arrayList and gives that list
 * to the inner adapter; when the table is empty it shows a placeholder layout and hides the list.
 * Each row shows the title and a page label. Tapping a row starts PDFActivity with the stored
 * zero-based page as the "pageNo" extra, the same extra PagesActivity sends. Rows are read only in
 * onCreate, so a bookmark saved while this screen exists appears after the screen is recreated.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists saved bookmarks, newest first, and opens PDFActivity at the chosen page.
 */
public class SavedActivity extends AppCompatActivity {


    /**
     * Filled once in onCreate; the adapter keeps a reference to this same list.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<>();


    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);


        // Shows the up arrow that leads back to the parent screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        adView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);


        DatabaseHelper db = new DatabaseHelper(this);


        ListView listSaved = findViewById(R.id.listSaved);


        // The count check opens and closes its own connection before getData opens another one.
        if (db.getDataCount()){


            // getData orders by ID descending, so the newest bookmark becomes position 0.
            Cursor cursor = db.getData();


            // The cursor starts before the first row, so each row is visited once and the loop
            // ends after the last.
            while (cursor.moveToNext()){


                // Column 2 is PAGENO and column 1 is TITLE, as fixed by the table definition.
                SavedDetails savedDetails = new SavedDetails(cursor.getInt(2),cursor.getString(1));


                arrayList.add(savedDetails);

            }
            // Closed only after every row has been copied, since the cursor reads from the
            // database that getData left open.
            cursor.close();
            db.close();


            // The adapter is set only in this branch, so an empty table leaves the list without
            // one.
            listSaved.setAdapter(new CustomAdapter(arrayList));


        } else {


            // The placeholder replaces the list when no bookmark exists.
            findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);


            listSaved.setVisibility(View.GONE);

        }

    }


    class CustomAdapter extends BaseAdapter {


        ArrayList<SavedDetails> arrayList;

        CustomAdapter(ArrayList<SavedDetails> arrayList){


            this.arrayList = arrayList;

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {


            // Returns the position as a Long, not the SavedDetails stored there.
            return getItemId(i);

        }

        @Override
        public long getItemId(int i) {


            return i;

        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {


            // Inflates a fresh row on each call and ignores the recycled view, which is why the
            // ViewHolder and InflateParams lint checks are suppressed.
            view = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);


            TextView title = view.findViewById(R.id.title);


            TextView pageNo = view.findViewById(R.id.pageNo);


            // Holds the zero-based page that was stored as PAGENO.
            final int pageNumber = arrayList.get(i).pageNo;


            title.setText(arrayList.get(i).getTitle());


            // Labelled as in PagesActivity. The raw zero-based value is what goes into the intent.
            if (pageNumber+1 <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page "+(pageNumber+1));
            else
                pageNo.setText("Page "+((pageNumber+1)-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));


            // The listener is set on the whole row, so a tap anywhere in it opens the page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(SavedActivity.this,PDFActivity.class);


                    // With the two index pages and first page 1 that the tests expect, a stored 7
                    // shows "Page 7" from (7+1) - 2 + 1 and opens zero-based page 7.
                    intent.putExtra("pageNo",pageNumber);


                    startActivity(intent);

                }
            });


            return view;

        }

    }

}

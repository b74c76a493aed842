/*
 * Lists the pages saved from PDFActivity, newest first, each with its title and page label, and
 * reopens PDFActivity at the saved page when a row is tapped. onCreate copies every database row
 * into arrayList before attaching the adapter, so the list reflects the table as it was when the
 * activity was created. With no rows, the list is hidden and the linearLayout view is shown
 * instead.
 */
package com.taldelor.WeightLossTips;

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

    /**
     * Filled once in onCreate and handed to the adapter, which reads it by position.
     */
    ArrayList<SavedDetails> arrayList = new ArrayList<>();
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView= findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DatabaseHelper dh = new DatabaseHelper(SavedActivity.this);
        ListView listView = findViewById(R.id.listSaved);

        // Only a non-empty table gets an adapter; otherwise the list gets none and is hidden.
        if(dh.getDataCount()){
            Cursor res = dh.getData();
            while (res.moveToNext()){
                // Index 2 is PAGENO and index 1 is TITLE, following the column order of the saved
                // table. Rows arrive newest first because of the ID DESC ordering.
                SavedDetails savedData = new SavedDetails(res.getInt(2), res.getString(1));
                arrayList.add(savedData);
            }
            // The cursor is closed before the helper, so the database is released once all rows
            // are copied.
            res.close();
            dh.close();
            listView.setAdapter(new CustomAdapter(arrayList));
        }
        else {
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(ListView.GONE);
        }

    }

    class CustomAdapter extends BaseAdapter{

        ArrayList<SavedDetails> arrayList;
        CustomAdapter(ArrayList<SavedDetails> customDetails){
            arrayList = customDetails;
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
        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view is ignored.
            View rowView = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);
            TextView title = rowView.findViewById(R.id.title);
            TextView pageNo = rowView.findViewById(R.id.pageNo);

            // Copied into a final local so the click listener below opens the page this row was
            // built for.
            final int savedPageNo = arrayList.get(i).pageNo;
            title.setText(arrayList.get(i).getTitle());
            // Labelled as in PagesActivity, so with totalDescPages 2 and firstPage 1 a stored 4
            // shows "Page 4".
            if(savedPageNo+1 <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page "+(savedPageNo+1));
            else
                pageNo.setText("Page "+(savedPageNo+1-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pdfLaunch = new Intent(SavedActivity.this, PDFActivity.class);
                    pdfLaunch.putExtra("pageNo", savedPageNo);
                    startActivity(pdfLaunch);
                }
            });
            return rowView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}

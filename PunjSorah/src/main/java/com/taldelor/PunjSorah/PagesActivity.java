/*
 * Lists the document's pages and opens PDFActivity at the page the user taps. The row count comes
 * from the noOfPages resource, and each row is labelled either as an index page or as a numbered
 * page, using the same totalDescPages and firstPage rule as the viewer's title.
 */
package com.taldelor.PunjSorah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("WeakerAccess")
public class PagesActivity extends AppCompatActivity {
    ListView pagesList;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        getSupportActionBar().setHomeButtonEnabled(true);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        pagesList = findViewById(R.id.listPages);


        CustomAdapter customAdapter = new CustomAdapter();
        pagesList.setAdapter(customAdapter);


        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intentPDF = new Intent(PagesActivity.this, PDFActivity.class);
                // The zero-based row position is the page PDFActivity opens at, so row 0 opens the
                // first page of the document.
                intentPDF.putExtra("pageNo", i);
                startActivity(intentPDF);
            }
        });
    }

    /**
     * Rows map one-to-one to pages, and both item and id are simply the position.
     */
    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The number of rows comes from a resource, not from the PDF, so it sets how many
            // pages can be chosen here.
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i) {
            // The item is the position itself, boxed as a Long.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // A fresh row is inflated on every call, and the recycled view argument is not used.
            View rowView = layoutInflater.inflate(R.layout.list_item_page_number, null);
            TextView textPageNo = rowView.findViewById(R.id.pageNo);
            int pageNo = position + 1;
            // Positions are shifted to count from one before labelling. For example, with
            // totalDescPages 4 and firstPage 1, position 3 reads "Index Page 4" and position 4
            // reads "Page 2", matching the viewer's title for those pages.
            if (pageNo <= getResources().getInteger(R.integer.totalDescPages)) {
                textPageNo.setText("Index Page " + pageNo);
            } else {
                textPageNo.setText("Page " + ((pageNo - (getResources().getInteger(R.integer.totalDescPages))) + getResources().getInteger(R.integer.firstPage)));
            }
            return rowView;
        }
    }
}

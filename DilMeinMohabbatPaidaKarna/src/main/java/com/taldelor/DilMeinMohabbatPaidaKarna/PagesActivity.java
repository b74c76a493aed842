/*
 * Lists every page of the PDF with the same index and content labels as PDFActivity, and opens
 * PDFActivity at the tapped row by passing the row position as the zero-based pageNo extra. A
 * banner ad loads in onCreate.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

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


        CustomAdapter adapter = new CustomAdapter();


        pagesList.setAdapter(adapter);


        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                Intent intent = new Intent(PagesActivity.this,PDFActivity.class);


                // Row position equals the zero-based page, so row 0 opens the first page.
                intent.putExtra("pageNo",position);


                startActivity(intent);

            }

        });

    }


    /**
     * The row count comes from the noOfPages resource, and each item and its ID are just the row
     * position.
     */
    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return getResources().getInteger(R.integer.noOfPages);

        }

        @Override
        public Object getItem(int i) {


            // Returns the position boxed as a Long, since getItemId returns long.
            return getItemId(i);

        }

        @Override
        public long getItemId(int i) {


            return i;

        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {


            // Inflates a new row on every call and ignores the recycled view passed in.
            view = getLayoutInflater().inflate(R.layout.list_item_page_number, null);


            TextView pageNo = view.findViewById(R.id.pageNo);


            // For example, with totalDescPages 2 and firstPage 10, row 0 reads Index Page 1 and
            // row 2 reads Page 11.
            if (i+1 <= getResources().getInteger(R.integer.totalDescPages))

                pageNo.setText("Index Page "+(i+1));
            else

                pageNo.setText("Page "+((i+1)-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));


            return view;
        }

    }

}

/*
 * Lists every page of the book as a row and opens the PDF viewer at the chosen page. The row count
 * and the label thresholds come from integer resources, and a row's position is the zero-based
 * page index that PDFActivity reads from the "pageNo" extra. Rows are labelled "Index Page n" for
 * the leading index pages and "Page n" for the rest, with the same arithmetic as the viewer's
 * title.
 */
package com.taldelor.AllamaIqbalShayari;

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

//This class is used to show pages of book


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

//        Set Click Event on List. It will be called when user choose any shayari.

        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

//            This method will be called when user choose any shayari.

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);
                // Position i equals the viewer's page index, so row 0 opens the first PDF page.
                intent.putExtra("pageNo", i);
                startActivity(intent);
            }
        });
    }

    //It will show page number of book
//    clicking on any page will send you to shayari page
    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per PDF page, counted by a resource.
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates its own row layout rather than using the passed-in view.
            view = getLayoutInflater().inflate(R.layout.list_item_page_number, null);

            final TextView pageNo;
            pageNo = view.findViewById(R.id.pageNo);

            // With totalDescPages 2 and firstPage 5, row 3 gives page 4, which reads "Page 7" (4 -
            // 2 + 5).
            int page = i + 1;
            if (page <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page " + page);
            else
                pageNo.setText("Page " + ((page - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));

            return view;
        }
    }
}

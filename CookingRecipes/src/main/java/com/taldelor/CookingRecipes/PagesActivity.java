/*
 * Lists every page of the PDF as a tappable row and opens PDFActivity at the tapped row's
 * position. The adapter labels each row with the same index-page and numbered-page mapping that
 * the viewer uses for its title. As a result, row i and viewer page i show the same number, though
 * the list says "Page" where the title says "Page No.".
 */
package com.taldelor.CookingRecipes;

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
        CustomAdapter customAdapter = new CustomAdapter();
        pagesList.setAdapter(customAdapter);

        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pageNo, long l) {
                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);
                intent.putExtra("pageNo", pageNo);
                startActivity(intent);
            }
        });
    }

    class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The list length follows this resource, not the PDF's own page count.
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i) {
            // Returns the position as a boxed long, via getItemId.
            return getItemId(i);
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on each call and ignores the recycled view passed in.
            view = getLayoutInflater().inflate(R.layout.list_item_page_number, null);
            TextView pageNo = view.findViewById(R.id.pageNo);
            int titleNo = i + 1;
            // For example, with totalDescPages 2 and firstPage 1, rows 0 and 1 read "Index Page 1"
            // and "Index Page 2", and row 2 reads "Page 1" (3 - 2 + 1).
            if (titleNo <= getResources().getInteger(R.integer.totalDescPages)) {
                pageNo.setText("Index Page " + titleNo);
            } else {
                titleNo -= getResources().getInteger(R.integer.totalDescPages);
                titleNo += getResources().getInteger(R.integer.firstPage);
                pageNo.setText("Page " + titleNo);

            }


            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}

/*
 * Lists the PDF's pages as rows labeled with the same index-page and page-number scheme
 * PDFActivity uses for its title, and loads a banner ad. Tapping a row opens PDFActivity with the
 * row position as pageNo, so row i opens zero-based page i.
 */
package com.taldelor.MehndiDesighn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class PagesActivity extends AppCompatActivity {

    ListView pagesList;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pages);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        pagesList = findViewById(R.id.listPages);

        CustomAdapter customAdapter = new CustomAdapter();

        pagesList.setAdapter(customAdapter);

        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);
                intent.putExtra("pageNo", i);
                startActivity(intent);
            }
        });
    }

    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // The row count comes from the noOfPages resource, not from the PDF itself.
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i) {

            // Returns the boxed position, the same value as getItemId.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Each call inflates a fresh row and ignores the recycled view passed in.
            LayoutInflater layoutInflater = getLayoutInflater();

            View rowView = layoutInflater.inflate(R.layout.list_item_page_number, null);

            TextView pageNo = rowView.findViewById(R.id.pageNo);

            // With totalDescPages d and firstPage f, row i reads Index Page i + 1 while i + 1 <=
            // d, and Page (i + 1 - d + f) after that. For example, d = 2 and f = 5 label rows 0 to
            // 2 as Index Page 1, Index Page 2 and Page 6.
            if (i + 1 <= getResources().getInteger(R.integer.totalDescPages)) {

                pageNo.setText("Index Page " + (i + 1));
            }

            else {

                pageNo.setText("Page " + ((i + 1) - getResources().getInteger(R.integer.totalDescPages) + getResources().getInteger(R.integer.firstPage)));
            }

            return rowView;
        }
    }
}

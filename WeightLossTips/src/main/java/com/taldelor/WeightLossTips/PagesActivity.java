/*
 * Lists one row per page of the PDF, with the row count taken from R.integer.noOfPages, and opens
 * PDFActivity with the tapped row's position as its zero-based pageNo. Row labels follow the same
 * index-page and firstPage renumbering that PDFActivity uses for its title.
 */
package com.taldelor.WeightLossTips;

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
        adView= findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        pagesList = findViewById(R.id.listPages);
        CustomAdapter customAdapter = new CustomAdapter();
        pagesList.setAdapter(customAdapter);

        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent pdfLaunch = new Intent(PagesActivity.this, PDFActivity.class);
                // The position equals the zero-based page index, so row 0 opens the first page.
                pdfLaunch.putExtra("pageNo", position);
                startActivity(pdfLaunch);
            }
        });
    }

    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from a resource rather than from the PDF itself.
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i) {
            // Returns the position boxed as a Long, the same value as getItemId.
            return getItemId(i);
        }

        @Override
        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            View listModeLayout;
            // A new row is inflated on every call, and the recycled view is ignored.
            listModeLayout = getLayoutInflater().inflate(R.layout.list_item_page_number, null);
            TextView pageNoText = listModeLayout.findViewById(R.id.pageNo);
            int pageNumber = i + 1;
            // With totalDescPages 2 and firstPage 1, row 0 reads Index Page 1, and row 2 gives 3 -
            // 2 + 1, which reads Page 2.
            if(pageNumber<=getResources().getInteger(R.integer.totalDescPages))
                pageNoText.setText("Index Page "+pageNumber);
            else
                pageNoText.setText("Page "+(pageNumber-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));
            return listModeLayout;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}

/*
 * Lists every page of the bundled PDF by label and opens PDFActivity at the tapped row, passing
 * the row position as the zero-based pageNo extra. The row count comes from the noOfPages
 * resource, and each label follows the same index-page and renumbering rule as PDFActivity's
 * title.
 */
package com.taldelor.hakaytesaadis;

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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);
                // Row positions start at 0, matching the zero-based page PDFActivity expects.
                intent.putExtra("pageNo", i);
                startActivity(intent);
            }
        });
    }

    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i) {
            // Returns the position boxed as a Long, since the item id is the position itself.
            return getItemId(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the passed-in view is not reused.
            View rowView = getLayoutInflater().inflate(R.layout.list_item_page_number, null);
            TextView pageNo = rowView.findViewById(R.id.pageNo);
            int pageNum = position + 1;

            if (pageNum <= getResources().getInteger(R.integer.totalDescPages)) {
                pageNo.setText("Index Page " + pageNum);
            } else {
                // For example, with totalDescPages 4 and firstPage 1, position 5 is pageNum 6 and
                // reads Page 3.
                pageNo.setText("Page " + ((pageNum - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
            }
            return rowView;
        }
    }
}

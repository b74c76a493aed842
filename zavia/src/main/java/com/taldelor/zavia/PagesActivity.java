/*
 * Lists every page of the PDF by label and opens PDFActivity at the tapped page. CustomAdapter
 * reports noOfPages rows and labels row i with the same mapping PDFActivity uses for its title.
 * The click handler passes the zero-based row position as the "pageNo" extra, so row 0 opens the
 * first page.
 */
package com.taldelor.zavia;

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

public class PagesActivity extends AppCompatActivity
{
    ListView pagesList;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        getSupportActionBar().setHomeButtonEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        pagesList = findViewById(R.id.listPages);
        CustomAdapter customAdapter = new CustomAdapter();
        pagesList.setAdapter(customAdapter);

        pagesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Intent intent = new Intent(PagesActivity.this, PDFActivity.class);
                // i is the zero-based row, which PDFActivity uses as its default page.
                intent.putExtra("pageNo", i);
                startActivity(intent);
            }
        });
    }


    class CustomAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // The row count comes from a resource, not from the PDF, so it must match the asset's
            // page count.
            return getResources().getInteger(R.integer.noOfPages);
        }

        @Override
        public Object getItem(int i)
        {
            // Returns the position boxed as a Long; no separate item data exists.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A new row is inflated for every call and the recycled view is ignored.
            view = getLayoutInflater().inflate(R.layout.list_item_page_number, null);
            TextView pageNo = view.findViewById(R.id.pageNo);

            // One-based label. For example, with totalDescPages 4 and firstPage 1, row 5 gives k =
            // 6, which becomes 6 - 4 + 1 = 3 and reads "Page 3", while row 2 reads "Index Page 3".
            int k = i+1;
            if(k <= getResources().getInteger(R.integer.totalDescPages))
            {
                pageNo.setText("Index Page "+k);
            }
            else
            {
                k = (k - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage);
                pageNo.setText("Page "+k);
            }

            return view;
        }
    }
}

package com.taldelor.AllamaIqbalShayari;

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

//    This class used to show saved shayari of user.
//    If there is no data stored then it will notify user that we have empty list
public class SavedActivity extends AppCompatActivity {
    AdView adView;
    ArrayList<SavedDetails> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        arrayList = new ArrayList<>();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        final ListView savedList;
        savedList = findViewById(R.id.listSaved);

        // With no saved rows, the placeholder layout is shown and the list is removed from the
        // layout.
        if (databaseHelper.getDataCount()) {
            Cursor data = databaseHelper.getData();
            // Rows arrive newest first, as ordered by getData.
            while (data.moveToNext()) {
                // Columns are read by position: 2 is PAGENO and 1 is TITLE.
                SavedDetails savedDetails = new SavedDetails(data.getInt(2), data.getString(1));
                arrayList.add(savedDetails);
            }
            data.close();
            databaseHelper.close();
            savedList.setAdapter(new CustomAdapter(arrayList));
        } else {
            LinearLayout linearLayout;
            linearLayout = findViewById(R.id.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            savedList.setVisibility(View.GONE);
        }
    }

//    custom adapter to show shayari.
    class CustomAdapter extends BaseAdapter {
        ArrayList<SavedDetails> arrayList;

        /**
         * Keeps the list reference it is given, without copying it.
         */
        CustomAdapter(ArrayList<SavedDetails> data) {
            arrayList = data;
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
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
//    This method is used to show data to user
//    shows title and page no based on data store in database.
        public View getView(int i, View view, final ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.list_item_saved_data, null);

            final TextView title, pageNo;
            title = view.findViewById(R.id.title);
            pageNo = view.findViewById(R.id.pageNo);

            final int page;

            // This value is used as the zero-based page index for both the label and the intent.
            page = arrayList.get(i).pageNo;

            title.setText(arrayList.get(i).getTitle());
            // Labelled as in PagesActivity. For example, with totalDescPages 2 and firstPage 1, a
            // saved index of 5 reads "Page 5".
            if (page + 1 <= getResources().getInteger(R.integer.totalDescPages))
                pageNo.setText("Index Page " + (page + 1));
            else
                pageNo.setText("Page " + ((page + 1 - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));

            view.setOnClickListener(new View.OnClickListener() {
//            This method will be called when user choose any shayari.
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SavedActivity.this, PDFActivity.class);
                    // Reopens the PDF at the saved zero-based page.
                    intent.putExtra("pageNo", page);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}

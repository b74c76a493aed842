/*
 * Launcher screen with two buttons: one starts PagesActivity and the other starts SavedActivity.
 * Both click listeners are attached in onCreate after the layout is inflated, because findViewById
 * needs that layout.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher. Opens the page list or the saved bookmarks; both name this screen as their parent.
 */
public class MainActivity extends AppCompatActivity {


    Button pages, saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // findViewById finds these buttons only after setContentView above has inflated
        // activity_main.
        pages = findViewById(R.id.pages);


        saved = findViewById(R.id.saved);


        pages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Carries no extras; the page list chooses the page to open.
                startActivity(new Intent(MainActivity.this,PagesActivity.class));

            }
        });


        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // SavedActivity loads the bookmark table itself, so this intent needs no data.
                startActivity(new Intent(MainActivity.this,SavedActivity.class));

            }
        });

    }

}

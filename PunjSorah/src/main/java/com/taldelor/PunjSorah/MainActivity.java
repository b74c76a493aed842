/*
 * Sends the user on from the launch screen: each button's click builds an explicit intent naming
 * its target screen and starts it without finishing this activity, so Back from either list
 * returns here.
 */
package com.taldelor.PunjSorah;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: one button opens the page list, the other the saved pages. Both name this
 * activity as their parent in the manifest.
 */
@SuppressWarnings("WeakerAccess")
public class MainActivity extends AppCompatActivity {
    Button pages;
    Button saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The generic findViewById casts to Button on assignment, so the ids pages and saved must
        // name Button views in activity_main or onCreate throws ClassCastException.
        pages = findViewById(R.id.pages);
        saved = findViewById(R.id.saved);
        pages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPages = new Intent(MainActivity.this, PagesActivity.class);
                startActivity(intentPages);
            }
        });
        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSaved = new Intent(MainActivity.this, SavedActivity.class);
                startActivity(intentSaved);
            }
        });
    }
}

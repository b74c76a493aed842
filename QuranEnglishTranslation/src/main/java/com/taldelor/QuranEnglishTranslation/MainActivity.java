/*
 * Shows the home screen with two buttons, each of which only starts another activity: pages opens
 * PagesActivity and saved opens SavedActivity, with no extras passed.
 */
package com.taldelor.QuranEnglishTranslation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity
{
    Button pages, saved;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These lookups must come after setContentView, because before it the layout holding these
        // IDs is not set.
        pages = findViewById(R.id.pages);
        saved = findViewById(R.id.saved);

        // The manifest makes this activity the parent of both lists, so their up arrow returns here.
        pages.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // No pageNo extra is needed here; PagesActivity adds it when a row is tapped.
                Intent intent = new Intent(MainActivity.this, PagesActivity.class);
                startActivity(intent);
            }
        });

        saved.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SavedActivity.class);
                startActivity(intent);
            }
        });
    }
}

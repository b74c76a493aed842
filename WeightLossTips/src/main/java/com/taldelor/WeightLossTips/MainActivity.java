/*
 * Home screen with two buttons: one starts PagesActivity and the other SavedActivity, each through
 * an explicit intent with no extras; this activity is not finished, so it stays beneath them in
 * the back stack.
 */
package com.taldelor.WeightLossTips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {
    /**
     * Both are looked up in onCreate after setContentView; before that they are null.
     */
    Button pages, saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages= findViewById(R.id.pages);
        saved= findViewById(R.id.saved);
        pages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pagesLaunch = new Intent(MainActivity.this, PagesActivity.class);
                startActivity(pagesLaunch);
            }
        });
        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent savedLaunch = new Intent(MainActivity.this, SavedActivity.class);
                startActivity(savedLaunch);
            }
        });
    }
}

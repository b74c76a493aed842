package com.taldelor.MehndiDesighn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Opens the page list or the saved pages. The manifest names it the parent of both, so their up
 * arrow comes back here.
 */
public class MainActivity extends AppCompatActivity {
    Button pages, saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pages = findViewById(R.id.pages);
        saved = findViewById(R.id.saved);

        pages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PagesActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SavedActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
    }
}

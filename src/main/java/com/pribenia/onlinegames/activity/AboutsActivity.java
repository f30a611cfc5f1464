/*
 * Shows a screen with no behaviour of its own: onCreate only sets the content view to layout a.
 */
package com.pribenia.onlinegames.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pribenia.onlinegames.R;

public class AboutsActivity extends AppCompatActivity  {
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
    }
}

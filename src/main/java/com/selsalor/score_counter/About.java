/*
 * Shows a static screen by setting the about layout once the base activity's onCreate has run.
 */
package com.selsalor.score_counter;

import android.os.Bundle;

import app.scores.AdActivity;

public class About extends AdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
    }

}

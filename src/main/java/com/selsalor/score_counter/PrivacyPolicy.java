/*
 * Inflates the privacy policy layout once the parent's onCreate has run; the screen adds no
 * behaviour of its own.
 */
package com.selsalor.score_counter;

import android.os.Bundle;

import app.scores.AdActivity;

/**
 * Static privacy policy screen; ad handling comes from AdActivity.
 */
public class PrivacyPolicy extends AdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);
    }
}

/*
 * Shows the privacy_policy string in a padded TextView inside a ScrollView. Both views are built
 * in code with no layout file, and long text scrolls.
 */
package com.template.media.movie.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pphannadev.dramacollection.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // setPadding takes raw pixels, so this is 32 px on each side, not dp.
        policy.setPadding(32, 32, 32, 32);
        policy.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}

/*
 * Builds the home screen in onCreate. It places a banner, asks DataUtil to fill the slider, and
 * then adds one titled row per list under home_rows in a fixed order: latest, popular, then each
 * entry of R.array.categories. Each row's RecyclerView goes to the matching DataUtil call to be
 * filled. The bottom navigation opens search or privacy, or the store page through Util.
 */
package com.template.media.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.pphannadev.dramacollection.R;
import com.template.media.movie.api.Constant;
import com.template.media.movie.utils.DataUtil;
import com.template.media.movie.utils.FacebookAdsUtil;
import com.template.media.movie.utils.Util;

/**
 * The start screen: the featured slider, then rows of the latest, the popular and each category's
 * playlists; a category's More opens all of its playlists.
 */
public class HomeActivity extends AppCompatActivity {

    private AdView adView;

    /**
     * Returning true marks the item as selected; an id this switch does not handle returns false
     * and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // This screen is already showing.
                case R.id.navigation_home:
                    return true;
                case R.id.navigation_search:
                    // Declared in this case and reused by the next, since all cases share the
                    // switch's scope.
                    Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_privacy:
                    intent = new Intent(HomeActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_store:
                    Util.loadURL(HomeActivity.this, Constant.URL_STORE);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAdsUtil.showFacebookBanner(this, adContainer, adView);

        DataUtil.setFeature(this, findViewById(R.id.slider_pager), findViewById(R.id.indicator));
        // Latest and popular are passed no category, so their rows get no More; the order of these
        // calls is the order of the rows on screen.
        DataUtil.setLatestCategory(this, addRow(getString(R.string.latest), null));
        DataUtil.setPopularCategory(this, addRow(getString(R.string.popular), null));
        for (String category : getResources().getStringArray(R.array.categories)) {
            // A row's title is its array entry upper-cased plus " DRAMA", so an entry "korean"
            // gives "KOREAN DRAMA"; the entry itself, unchanged, is what More passes on.
            DataUtil.setCategory(this, addRow(category.toUpperCase() + " " + Constant.VALUE_DRAMA, category), category);
        }

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Adds a titled row below the slider and returns its list; a row with a category gets a More
     * that opens MoreActivity for it.
     */
    private RecyclerView addRow(String title, final String category) {
        LinearLayout rows = findViewById(R.id.home_rows);
        // Inflated without attaching, and added to rows only after its title and More are set.
        View row = getLayoutInflater().inflate(R.layout.item_row, rows, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        View more = row.findViewById(R.id.row_more);
        if (category == null) {
            // INVISIBLE rather than GONE, so the header keeps the space of More.
            more.setVisibility(View.INVISIBLE);
        } else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, MoreActivity.class);
                    // The raw array entry, not the upper-cased title, so MoreActivity receives,
                    // for example, "chinese".
                    intent.putExtra(Constant.PROPERTY_TYPE, category);
                    startActivity(intent);
                }
            });
        }
        rows.addView(row);
        // Only the list is returned; the row is already in home_rows, so whatever fills the list
        // shows up in place.
        return row.findViewById(R.id.row_list);
    }
}

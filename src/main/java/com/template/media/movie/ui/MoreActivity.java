/*
 * Lists the playlists of one category chosen by the launching intent. onCreate builds the screen
 * and then calls syncData once with the category string. The response is parsed into CategoryGson,
 * each playlist becomes a Movie appended to movieList, and the adapter, which holds that same
 * list, is told to redraw. A bottom navigation bar moves to the other screens.
 */
package com.template.media.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pphannadev.dramacollection.R;
import com.template.media.movie.adapters.MovieAdapter;
import com.template.media.movie.api.Constant;
import com.template.media.movie.gsons.CategoryGson;
import com.template.media.movie.models.Movie;
import com.template.media.movie.utils.FacebookAdsUtil;
import com.template.media.movie.utils.Util;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends AppCompatActivity {

    private RecyclerView recyclerViewAuto;
    private MovieAdapter movieAdapter;
    /**
     * Shared with movieAdapter, so rows appear only after entries are added here and
     * notifyDataSetChanged is called.
     */
    private List<Movie> movieList;
    private boolean loading = true;
    private int pastVisiblesItems = 0, visibleItemCount = 0, totalItemCount = 0;
    private int indexPage = 0;
    private AsyncHttpClient categoryAsyncHttpClient;
    private String typeCategory = "";
    private Gson gson = new Gson();
    private AdView adView;

    /**
     * Returning true marks the tapped item as selected; an id not handled here returns false and
     * the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(MoreActivity.this, HomeActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_search:
                    intent = new Intent(MoreActivity.this, SearchActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_privacy:
                    intent = new Intent(MoreActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_store:
                    // The store entry opens Constant.URL_STORE through Util.loadURL instead of
                    // starting one of this app's screens.
                    Util.loadURL(MoreActivity.this, Constant.URL_STORE);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAdsUtil.showFacebookBanner(this, adContainer, adView);

        recyclerViewAuto = findViewById(R.id.act_more_recyclerview);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no relayout of the view itself.
        recyclerViewAuto.setHasFixedSize(true);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        categoryAsyncHttpClient = new AsyncHttpClient();
        movieList = new ArrayList<>();
        movieAdapter = new MovieAdapter(this, movieList);
        recyclerViewAuto.setAdapter(movieAdapter);

        Intent intent = getIntent();
        // Required extra: it is both the title and the API path, and toUpperCase is called on it
        // directly.
        typeCategory = intent.getStringExtra(Constant.PROPERTY_TYPE);
        // For a type of "korean" the title becomes "KOREAN " followed by Constant.VALUE_DRAMA.
        getSupportActionBar().setTitle(typeCategory.toUpperCase() + " " + Constant.VALUE_DRAMA);
        syncData(typeCategory);
    }

    private void syncData(String query) {
        // The category string is appended to API_URL as it is, with no encoding.
        String URL = Constant.API_URL + query;

        categoryAsyncHttpClient.get(this, URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                CategoryGson dataGson = gson.fromJson(response, CategoryGson.class);
                // An empty body or JSON without the playlist array leaves the list as it is.
                if (dataGson == null || dataGson.getYOUTUBE_PLAYLIST() == null) return;

                // Only pid, name and image are copied from each record into a Movie; the other
                // fields of the response are not kept.
                for (int i = 0; i < dataGson.getYOUTUBE_PLAYLIST().size(); i++) {
                    String pid = dataGson.getYOUTUBE_PLAYLIST().get(i).getPid();
                    String playlist_name = dataGson.getYOUTUBE_PLAYLIST().get(i).getPlaylist_name();
                    String playlist_image = dataGson.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image();
                    movieList.add(new Movie(pid, playlist_name, playlist_image));
                }

                loading = false;
                // A single notifyDataSetChanged after the loop redraws all new rows at once rather
                // than once per item.
                movieAdapter.notifyDataSetChanged();
            }

            // A failed request leaves movieList as it was, so the screen stays empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }
}

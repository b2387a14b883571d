/*
 * Searches playlists and shows the matches in a list. onCreate sets up the screen and runs an
 * empty search. onCreateOptionsMenu attaches a SearchView whose submitted text goes to syncData,
 * which clears movieList, cancels any pending request, fetches API_URL_SEARCH with the encoded
 * query and fills the list from the response. Typing alone does nothing; only submitting starts a
 * search.
 */
package com.template.media.movie.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.SearchView;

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

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private RecyclerView recyclerViewAuto;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private MovieAdapter movieAdapter;
    /**
     * Shared with movieAdapter; syncData both empties and refills it, each time followed by
     * notifyDataSetChanged.
     */
    private List<Movie> movieList;
    private AsyncHttpClient categoryAsyncHttpClient;
    private Gson gson = new Gson();
    private AdView adView;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(SearchActivity.this, HomeActivity.class);
                    startActivity(intent);
                    return true;
                // Already on this screen, so the search item is marked selected without starting
                // anything.
                case R.id.navigation_search:
                    return true;
                case R.id.navigation_privacy:
                    intent = new Intent(SearchActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_store:
                    Util.loadURL(SearchActivity.this, Constant.URL_STORE);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAdsUtil.showFacebookBanner(this, adContainer, adView);

        recyclerViewAuto = findViewById(R.id.act_searcy_recyclerview);
        recyclerViewAuto.setHasFixedSize(true);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        categoryAsyncHttpClient = new AsyncHttpClient();
        // The query is encoded in syncData, so the client must not decode and re-encode it.
        categoryAsyncHttpClient.setURLEncodingEnabled(false);
        movieList = new ArrayList<>();
        movieAdapter = new MovieAdapter(this, movieList);
        recyclerViewAuto.setAdapter(movieAdapter);

        // An empty query encodes to an empty string, so the first request is API_URL_SEARCH with
        // an empty placeholder.
        syncData("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Binds the view to this activity's searchable configuration taken from the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // Routes text events to onQueryTextSubmit and onQueryTextChange below.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        syncData(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves change handling to the SearchView, and no request is made while
        // the user types.
        return false;
    }

    private void syncData(String query) {
        // Cleared before the request so each search replaces the previous results instead of
        // extending them, and a search still on its way is cancelled.
        movieList.clear();
        movieAdapter.notifyDataSetChanged();
        // Matches requests by the context they were started with, which is this activity in the
        // get below; true lets a request already running be interrupted.
        categoryAsyncHttpClient.cancelRequests(this, true);
        // API_URL_SEARCH is a format pattern, and the encoded query fills its placeholder.
        String URL = String.format(Constant.API_URL_SEARCH, Uri.encode(query));

        categoryAsyncHttpClient.get(this, URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the bytes with the platform default charset before Gson parses them.
                String response = new String(responseBody);
                CategoryGson dataGson = gson.fromJson(response, CategoryGson.class);
                if (dataGson == null || dataGson.getYOUTUBE_PLAYLIST() == null) return;

                // Each record becomes a Movie with pid, name and image, appended to the list that
                // syncData just cleared.
                for (int i = 0; i < dataGson.getYOUTUBE_PLAYLIST().size(); i++) {
                    String pid = dataGson.getYOUTUBE_PLAYLIST().get(i).getPid();
                    String playlist_name = dataGson.getYOUTUBE_PLAYLIST().get(i).getPlaylist_name();
                    String playlist_image = dataGson.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image();
                    movieList.add(new Movie(pid, playlist_name, playlist_image));
                }

                movieAdapter.notifyDataSetChanged();
            }

            // A failed search leaves the list empty, because syncData cleared it before the
            // request.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

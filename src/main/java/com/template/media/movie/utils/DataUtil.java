/*
 * Static helpers that fetch lists of playlists over HTTP and put them on screen, plus two requests
 * that report a view of a category or a video. Each fetch method makes its own AsyncHttpClient and
 * result list and sends a GET. In the success callback it decodes the body and parses it with
 * categoryGson into a CategoryGson. It then copies at most the first ten YOUTUBE_PLAYLIST entries
 * into Movie or Slide objects and installs a new adapter on the view it was given. Nothing is
 * shown until the request returns, and the fetch methods share no state besides that Gson
 * instance.
 */
package com.template.media.movie.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.template.media.movie.adapters.MovieAdapter;
import com.template.media.movie.adapters.SliderPagerAdapter;
import com.template.media.movie.api.Constant;
import com.template.media.movie.gsons.CategoryGson;
import com.template.media.movie.listeners.SliderTimer;
import com.template.media.movie.models.Movie;
import com.template.media.movie.models.Slide;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DataUtil {

    private static Gson featureGson = new Gson();
    /**
     * The single parser used by all four playlist fetches.
     */
    private static Gson categoryGson = new Gson();

    private static AsyncHttpClient featureAsyncHttpClient;
    private static AsyncHttpClient categoryAsyncHttpClient;
    private static AsyncHttpClient updateAsyncHttpClient;

    private static List<Movie> movieList = new ArrayList<>();

    /**
     * Fetches Constant.API_URL_LATEST and, on success, shows up to ten playlists as a horizontal
     * row in recyclerView, replacing its adapter and layout manager.
     */
    public static void setLatestCategory(final Context context, final RecyclerView recyclerView) {
        AsyncHttpClient client = new AsyncHttpClient();
        // A fresh list for each call, captured by the callback, so results of repeated calls never
        // mix.
        final List<Movie> movieList = new ArrayList<>();
        client.get(context, Constant.API_URL_LATEST, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset before Gson parses it.
                String categoryResponse = new String(bytes);
                CategoryGson categoryRes = categoryGson.fromJson(categoryResponse, CategoryGson.class);
                if (categoryRes == null || categoryRes.getYOUTUBE_PLAYLIST() == null) return;
                for (int j = 0; j < categoryRes.getYOUTUBE_PLAYLIST().size(); j++) {
                    String playlistId = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPid();
                    String playlistName = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_name();
                    String playlistPicture = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_image();
                    movieList.add(new Movie(playlistId, playlistName, playlistPicture));
                    // Caps the list at ten. At j == 9 the index jumps to size, and the loop's j++
                    // then ends it. With 25 playlists, only indices 0 to 9 are added; with 4
                    // playlists, all 4 are.
                    if (j == 9) {
                        j = categoryRes.getYOUTUBE_PLAYLIST().size();
                    }
                }
                // A new adapter replaces whatever the view showed before, and the horizontal
                // LinearLayoutManager lays the items out in one row.
                MovieAdapter adapter = new MovieAdapter(context, movieList);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }

            // A failed request, or one with no playlists in its body, is ignored and the view
            // is left unchanged.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Same flow as setLatestCategory against Constant.API_URL_POPULAR: up to ten playlists in a
     * horizontal row, and a failed request or an empty body leaves the view as it was.
     */
    public static void setPopularCategory(final Context context, final RecyclerView recyclerView) {
        AsyncHttpClient client = new AsyncHttpClient();
        final List<Movie> movieList = new ArrayList<>();
        client.get(context, Constant.API_URL_POPULAR, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String categoryResponse = new String(bytes);
                CategoryGson categoryRes = categoryGson.fromJson(categoryResponse, CategoryGson.class);
                if (categoryRes == null || categoryRes.getYOUTUBE_PLAYLIST() == null) return;
                for (int j = 0; j < categoryRes.getYOUTUBE_PLAYLIST().size(); j++) {
                    String playlistId = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPid();
                    String playlistName = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_name();
                    String playlistPicture = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_image();
                    movieList.add(new Movie(playlistId, playlistName, playlistPicture));
                    // Same ten-item cap as in setLatestCategory.
                    if (j == 9) {
                        j = categoryRes.getYOUTUBE_PLAYLIST().size();
                    }
                }
                MovieAdapter adapter = new MovieAdapter(context, movieList);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }


    /**
     * Requests Constant.API_URL with categoryName appended as given, without encoding, then fills
     * recyclerView exactly as setLatestCategory does.
     */
    public static void setCategory(final Context context, final RecyclerView recyclerView, String categoryName) {
        AsyncHttpClient client = new AsyncHttpClient();
        final List<Movie> movieList = new ArrayList<>();
        client.get(context,(Constant.API_URL+categoryName), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String categoryResponse = new String(bytes);
                CategoryGson categoryRes = categoryGson.fromJson(categoryResponse, CategoryGson.class);
                if (categoryRes == null || categoryRes.getYOUTUBE_PLAYLIST() == null) return;
                for (int j = 0; j < categoryRes.getYOUTUBE_PLAYLIST().size(); j++) {
                    String playlistId = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPid();
                    String playlistName = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_name();
                    String playlistPicture = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_image();
                    movieList.add(new Movie(playlistId, playlistName, playlistPicture));
                    if (j == 9) {
                        j = categoryRes.getYOUTUBE_PLAYLIST().size();
                    }
                }
                MovieAdapter adapter = new MovieAdapter(context, movieList);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Fetches Constant.API_URL_FEATURED, turns up to ten playlists into Slide objects for the
     * pager, then starts an auto-advance timer and links the tab indicator.
     */
    public static void setFeature(final Context context, final ViewPager sliderpager, final TabLayout indicator) {
        AsyncHttpClient client = new AsyncHttpClient();
        final List<Slide> slideList = new ArrayList<>();
        client.get(context, Constant.API_URL_FEATURED, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String categoryResponse = new String(bytes);
                CategoryGson categoryRes = categoryGson.fromJson(categoryResponse, CategoryGson.class);
                if (categoryRes == null || categoryRes.getYOUTUBE_PLAYLIST() == null) return;
                for (int j = 0; j < categoryRes.getYOUTUBE_PLAYLIST().size(); j++) {
                    String playlistId = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPid();
                    String playlistName = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_name();
                    String playlistPicture = categoryRes.getYOUTUBE_PLAYLIST().get(j).getPlaylist_image();
                    slideList.add(new Slide(playlistId, playlistName, playlistPicture));
                    // Same ten-item cap as in setLatestCategory.
                    if (j == 9) {
                        j = categoryRes.getYOUTUBE_PLAYLIST().size();
                    }
                }
                SliderPagerAdapter adapter = new SliderPagerAdapter(context, slideList);
                sliderpager.setAdapter(adapter);

                // A new Timer is created on every successful call; its task stops once the
                // pager's screen is destroyed.
                Timer sliderTimer = new Timer();
                // SliderTimer first runs 4000 ms after scheduling and then every 6000 ms, so at
                // about 4 s, 10 s, 16 s and so on. Fixed-rate scheduling tries to keep that pace
                // even when a run starts late.
                sliderTimer.scheduleAtFixedRate(new SliderTimer(context,sliderpager,slideList), 4000L, 6000L);

                // Called after setAdapter so the indicator builds its tabs from the new adapter;
                // passing true makes it rebuild them when the adapter's data changes.
                indicator.setupWithViewPager(sliderpager, true);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Reports a view of the category with this id. The id is put into the
     * Constant.API_URL_UPDATE_CATEGORY_VIEWER template through String.format, and the reply is
     * only printed, so no caller waits on it.
     */
    public static void updateCategoryViewer(final Context context, final String id) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, String.format(Constant.API_URL_UPDATE_CATEGORY_VIEWER,id), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String response = new String(bytes);
                // The id is printed with the reply so the log shows which ping answered.
                System.out.println("response "+id+": "+response);
            }

            // A failed ping is dropped without a retry or a message.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Same as updateCategoryViewer but for a video id and Constant.API_URL_UPDATE_VIDEO_VIEWER;
     * VideoActivity calls it each time it starts either player.
     */
    public static void updateVideoViewer(final Context context, final String id) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, String.format(Constant.API_URL_UPDATE_VIDEO_VIEWER,id), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String response = new String(bytes);
                System.out.println("response "+id+": "+response);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

}

/*
 * Shows one playlist's detail page. Its title and two images come from the launching intent's
 * extras, and its videos come from a request built from the playlist id. onCreate sets up the ads
 * and views, calls iniViews to fill the header, wires the list to a PlayListAdapter that shares
 * videoList, and then starts syncPlayList. Tapping a row opens VideoActivity with that row's id,
 * url and type. The intent must carry extras with PROPERTY_ID set, since both onCreate and
 * iniViews read them without checks.
 */
package com.template.media.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pphannadev.dramacollection.R;
import com.squareup.picasso.Picasso;
import com.template.media.movie.adapters.PlayListAdapter;
import com.template.media.movie.api.Constant;
import com.template.media.movie.gsons.PlayListGson;
import com.template.media.movie.listeners.RecyclerItemClickListener;
import com.template.media.movie.models.PlayList;
import com.template.media.movie.utils.DataUtil;
import com.template.media.movie.utils.FacebookAdsUtil;
import com.template.media.movie.utils.Util;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailActivity extends AppCompatActivity {

    private ImageView MovieThumbnailImg, MovieCoverImg;
    private TextView tv_title, tv_description;
    private FloatingActionButton play_fab;
    private RecyclerView recyclerView;
    /**
     * Holds the last PlayList built in syncPlayList; each of them is also added to videoList,
     * which is the list the adapter shows.
     */
    private PlayList playList;
    /**
     * Shared with mAdapter, so additions here appear only after notifyDataSetChanged.
     */
    private List<PlayList> videoList;
    private PlayListAdapter mAdapter;
    private Gson gsonPlayList = new Gson();
    private AsyncHttpClient asyncHttpClient;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Home, search and privacy start their screens on top of this one, and store opens
     * Constant.URL_STORE; any other id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(MovieDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_search:
                    intent = new Intent(MovieDetailActivity.this, SearchActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_privacy:
                    intent = new Intent(MovieDetailActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_store:
                    Util.loadURL(MovieDetailActivity.this, Constant.URL_STORE);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAdsUtil.showFacebookBanner(this, adContainer, adView);

        FacebookAdsUtil.showFacebookInterstitial(this, interstitialAd);

        // iniViews must run after setContentView, because it looks up views in the inflated
        // layout.
        iniViews();

        FacebookAdsUtil.showFacebookNativeAd(this);
        FacebookAdsUtil.showFacebookNativeBannerAd(this);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        recyclerView = findViewById(R.id.detail_movie_playlist);
        asyncHttpClient = new AsyncHttpClient();
        videoList = new ArrayList<>();
        mAdapter = new PlayListAdapter(this, videoList);
        // A vertical LinearLayoutManager with a DividerItemDecoration draws a line between each
        // pair of consecutive rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Read again here although iniViews already read it; both read the same extra.
        String pid = getIntent().getExtras().getString(Constant.PROPERTY_ID);
        syncPlayList(pid);

        // RecyclerItemClickListener reports taps at the touch level, so the row's data is
        // recovered from its view and not from the adapter position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MovieDetailActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's name view must carry a List tag whose entries 0, 1 and 2 are
                // id, url and type; a shorter list or a missing tag throws here.
                String id = ((List) view.findViewById(R.id.name).getTag()).get(0).toString();
                String url = ((List) view.findViewById(R.id.name).getTag()).get(1).toString();
                String type = ((List) view.findViewById(R.id.name).getTag()).get(2).toString();
                // Each tap starts a new VideoActivity; the position argument is not used.
                Intent intent = new Intent(MovieDetailActivity.this, VideoActivity.class);
                intent.putExtra(Constant.PROPERTY_ID, id);
                intent.putExtra(Constant.PROPERTY_URL, url);
                intent.putExtra(Constant.PROPERTY_TYPE, type);
                startActivity(intent);
            }
        }));
    }

    private void syncPlayList(String pid) {
        // API_URL_PLAYLIST is a format pattern whose placeholder takes the pid as given, without
        // URL encoding.
        String URL = String.format(Constant.API_URL_PLAYLIST, pid);

        asyncHttpClient.get(this, URL, new AsyncHttpResponseHandler() {
            // The handler is created on the main thread, so this runs there, and videoList and the
            // adapter are only touched on that thread.
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the bytes with the platform default charset.
                String response = new String(responseBody);
                PlayListGson dataGson = gsonPlayList.fromJson(response, PlayListGson.class);
                if (dataGson == null || dataGson.getYOUTUBE_PLAYLIST() == null) return;

                // videoList is not cleared here. This runs only from onCreate, so the list starts
                // empty and one response fills it once.
                for (int i = 0; i < dataGson.getYOUTUBE_PLAYLIST().size(); i++) {
                    // Four fields are copied from each record into a PlayList, in the constructor
                    // order id, name, url, type.
                    String id = dataGson.getYOUTUBE_PLAYLIST().get(i).getId();
                    String video_name = dataGson.getYOUTUBE_PLAYLIST().get(i).getVideo_name();
                    String video_url = dataGson.getYOUTUBE_PLAYLIST().get(i).getVideo_url();
                    String playlist_type = dataGson.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
                    playList = new PlayList(id, video_name, video_url, playlist_type);
                    videoList.add(playList);
                }

                // Redraws all rows once, after the whole response has been appended.
                mAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the playlist empty, and no error is shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {/*no-op*/}
        });
    }

    /**
     * Fills the header from the extras: the title text, the PROPERTY_IMAGE_URL image into the
     * thumbnail view and the PROPERTY_IMAGE_COVER image into the cover view, both loaded
     * asynchronously by Picasso.
     */
    void iniViews() {
        play_fab = findViewById(R.id.play_fab);

        String pid = getIntent().getExtras().getString(Constant.PROPERTY_ID);
        String playlist_name = getIntent().getExtras().getString(Constant.PROPERTY_TITLE);
        String playlist_image = getIntent().getExtras().getString(Constant.PROPERTY_IMAGE_URL);
        String playlist_image_thumb = getIntent().getExtras().getString(Constant.PROPERTY_IMAGE_COVER);

        // Called from onCreate through iniViews, so it runs once each time this activity is
        // created, including after a recreation.
        DataUtil.updateCategoryViewer(MovieDetailActivity.this, pid);

        MovieThumbnailImg = findViewById(R.id.detail_movie_img);
        Picasso.get().load(playlist_image).into(MovieThumbnailImg);

        MovieCoverImg = findViewById(R.id.detail_movie_cover);
        Picasso.get().load(playlist_image_thumb).into(MovieCoverImg);

        tv_title = findViewById(R.id.detail_movie_title);
        tv_title.setText(playlist_name);

        tv_description = findViewById(R.id.detail_movie_desc);

        // Both views use one animation resource, but each gets its own loaded Animation instance.
        MovieCoverImg.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_animation));
        play_fab.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_animation));
    }
}

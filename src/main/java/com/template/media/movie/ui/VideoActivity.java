/*
 * Plays one video, chosen by intent extras, either in a WebView or in a YouTube player that share
 * one screen. onCreate sets up both views, starts YouTube player initialization, then reads the
 * id, url and type extras. A type equal to Constant.API_SERVER_URL loads the url into the WebView
 * at once. A type equal to Constant.API_SERVER_YOUTUBE waits until onInitializationSuccess hands
 * over the player. Either path reports a view for the id through DataUtil.updateVideoViewer and
 * hides the other view, and the lifecycle methods pause and resume whichever players exist.
 */
package com.template.media.movie.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pphannadev.dramacollection.R;
import com.template.media.movie.api.Constant;
import com.template.media.movie.utils.DataUtil;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {

    /**
     * Set from the intent extras in onCreate and read again in onInitializationSuccess, so the
     * YouTube path depends on them holding the extras by the time that callback runs.
     */
    private String id = "";
    private String url = "";
    private String type = "";
    private WebView webPlayer;
    /**
     * Stays null until onInitializationSuccess runs, and stays null if initialization fails, which
     * is why the lifecycle methods check it before use.
     */
    private YouTubePlayer ytPlayer;
    private YouTubePlayerView youTubePlayerView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video);

        webPlayer = findViewById(R.id.act_video_web_player);
        webPlayer.setWebViewClient(new MyBrowser());
        webPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
        webPlayer.setWebViewClient(new WebViewClient());
        webPlayer.setWebChromeClient(new WebChromeClient());
        webPlayer.getSettings().setJavaScriptEnabled(true);
        enableSettingWebView();

        youTubePlayerView = findViewById(R.id.act_video_yt_player);
        // The key and this activity as listener start the player's setup; the player arrives later
        // through onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(Constant.YOUTUBE_API_KEY, this);

        Intent intent = getIntent();
        id = intent.getStringExtra(Constant.PROPERTY_ID);
        url = intent.getStringExtra(Constant.PROPERTY_URL);
        type = intent.getStringExtra(Constant.PROPERTY_TYPE);

        // API SOURCE
        if(type.equals(Constant.API_SERVER_URL)){
            loadURL(id, url);
        }

    }

    private void enableSettingWebView() {
        webPlayer.getSettings().setDomStorageEnabled(true);
        webPlayer.getSettings().setDefaultTextEncodingName("UTF-8");
        webPlayer.getSettings().setUseWideViewPort(true);
        webPlayer.getSettings().setLoadWithOverviewMode(true);
        webPlayer.getSettings().setBuiltInZoomControls(true);
        webPlayer.getSettings().setDisplayZoomControls(false);
        webPlayer.getSettings().setLoadWithOverviewMode(true);
        webPlayer.getSettings().setUserAgentString("Android WebView");
        webPlayer.getSettings().setSupportMultipleWindows(true);
        webPlayer.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
    }

    // API SOURCE
    private void loadURL(String id, String url) {
        DataUtil.updateVideoViewer(VideoActivity.this, id);
        webPlayer.setVisibility(View.VISIBLE);
        youTubePlayerView.setVisibility(View.GONE);
        webPlayer.loadUrl(url);
    }

    // YOUTUBE
    public void playYoutube(String id, String url){
        DataUtil.updateVideoViewer(VideoActivity.this, id);
        webPlayer.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);
        // cueVideo takes a YouTube video id, so on this path the url extra must hold a video id;
        // cueing prepares the video without starting playback.
        ytPlayer.cueVideo(url);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        if (youTubePlayer == null) return;
        ytPlayer = youTubePlayer;

        if (type.equals(Constant.API_SERVER_YOUTUBE)) {
            playYoutube(id, url);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    protected void onDestroy() {
        if (ytPlayer != null) {
            ytPlayer.pause();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding the pause lets the WebView suspend the page's pausable work, such as
        // animations, and onResume below undoes it.
        webPlayer.onPause();
        if (ytPlayer != null) {
            ytPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webPlayer.onResume();
        if (ytPlayer != null) {
            // Calls play on every resume once a player exists, so a video that was only cued also
            // starts here.
            ytPlayer.play();
        }
    }

}

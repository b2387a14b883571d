/*
 * Stand-in for the YouTube Android Player API, which plays through the YouTube app on a device and
 * which no registry here serves.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that is its own player: it keeps the cued video and whether it plays, and shows nothing.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {

    public String cuedVideo;
    public boolean playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the listener this player on a later turn of the main thread.
     */
    @Override
    public void initialize(String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, YouTubePlayerView.this, false);
            }
        });
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideo = videoId;
        playing = false;
    }

    @Override
    public void play() {
        playing = cuedVideo != null;
    }

    @Override
    public void pause() {
        playing = false;
    }
}

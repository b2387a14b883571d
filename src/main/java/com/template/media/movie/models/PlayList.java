/*
 * One video of a playlist as the server's JSON gives it. The fields keep the JSON's names, which
 * is how Gson fills them through PlayListGson.
 */
package com.template.media.movie.models;

/**
 * One video of a playlist; playlist_type tells how it plays (Constant.API_SERVER_URL or
 * API_SERVER_YOUTUBE).
 */
public class PlayList {

    private String id;
    private String video_name;
    private String video_url;
    private String playlist_type;

    public PlayList(String id, String video_name, String video_url, String playlist_type) {
        this.id = id;
        this.video_name = video_name;
        this.video_url = video_url;
        this.playlist_type = playlist_type;
    }

    public String getId() {
        return id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }
}

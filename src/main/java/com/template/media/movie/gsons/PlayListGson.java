package com.template.media.movie.gsons;

import com.template.media.movie.models.PlayList;

import java.util.List;

/**
 * Gson model of a playlist's videos: a YOUTUBE_PLAYLIST array of entries with id, video_name,
 * video_url and playlist_type, the field names of PlayList.
 */
public class PlayListGson {

    private List<PlayList> YOUTUBE_PLAYLIST;

    public List<PlayList> getYOUTUBE_PLAYLIST() {
        return YOUTUBE_PLAYLIST;
    }
}

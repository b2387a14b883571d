package com.template.media.movie.gsons;

import com.template.media.movie.models.Category;

/**
 * The API's list of playlists, read by Gson: the same YOUTUBE_PLAYLIST model as Category.
 */
public class CategoryGson extends Category {
}

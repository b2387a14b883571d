package com.template.media.movie.api;

/**
 * Intent extra keys, the API server's addresses and the ids of the outside services.
 */
public class Constant {

    public static final String PROPERTY_ID = "property_id";
    public static final String PROPERTY_TITLE = "property_title";
    public static final String PROPERTY_IMAGE_URL = "property_image_url";
    public static final String PROPERTY_IMAGE_COVER = "property_image_cover";
    public static final String PROPERTY_URL = "property_url";
    public static final String PROPERTY_TYPE = "property_type";

    public static final String VALUE_DRAMA = "DRAMA";

    /**
     * The API server on this machine (the stand-in in stubs/); the setting api.port gives another
     * port.
     */
    public static final String API_BASE_URL = "http://localhost:" + System.getProperty("api.port", "8765") + "/";
    public static final String API_URL = API_BASE_URL + "category/";
    public static final String API_URL_LATEST = API_BASE_URL + "latest";
    public static final String API_URL_POPULAR = API_BASE_URL + "popular";
    public static final String API_URL_FEATURED = API_BASE_URL + "featured";
    public static final String API_URL_SEARCH = API_BASE_URL + "search?q=%s";
    public static final String API_URL_PLAYLIST = API_BASE_URL + "playlist?id=%s";
    public static final String API_URL_UPDATE_CATEGORY_VIEWER = API_BASE_URL + "view/playlist?id=%s";
    public static final String API_URL_UPDATE_VIDEO_VIEWER = API_BASE_URL + "view/video?id=%s";

    /**
     * The playlist_type of a video: a page address played in the WebView, or a YouTube video id.
     */
    public static final String API_SERVER_URL = "url";
    public static final String API_SERVER_YOUTUBE = "youtube";

    public static final String URL_STORE = "https://play.google.com/store/apps/details?id=com.pphannadev.dramacollection";

    /**
     * Placeholders: the real key and placement ids are the publisher's own.
     */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String FACEBOOK_BANNER_ID = "YOUR_BANNER_PLACEMENT_ID";
    public static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String FACEBOOK_NATIVE_ID = "YOUR_NATIVE_PLACEMENT_ID";
    public static final String FACEBOOK_NATIVE_BANNER_ID = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
}

package com.template.media.movie.models;

/**
 * One playlist as a list shows it: its id, name and image address.
 */
public class Movie {

    private String id;
    private String title;
    private String image;

    public Movie(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

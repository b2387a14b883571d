package com.template.media.movie.models;

/**
 * One featured playlist on the home slider.
 */
public class Slide extends Movie {

    public Slide(String id, String title, String image) {
        super(id, title, image);
    }
}

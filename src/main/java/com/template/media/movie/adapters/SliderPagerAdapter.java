/*
 * Supplies the slider's pages. instantiateItem inflates an item_movie view, fills it and makes it
 * tappable through MovieAdapter.bind, and adds it to the container. destroyItem removes the same
 * view again.
 */
package com.template.media.movie.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pphannadev.dramacollection.R;
import com.template.media.movie.models.Slide;

import java.util.List;

/**
 * The home slider's pages: a featured playlist each, opened like a row of MovieAdapter.
 */
public class SliderPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Slide> slideList;

    public SliderPagerAdapter(Context context, List<Slide> slideList) {
        this.context = context;
        this.slideList = slideList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_movie, container, false);
        // Slide extends Movie, so the shared bind applies unchanged.
        MovieAdapter.bind(view, slideList.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return slideList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches its key only
        // by identity.
        return view == object;
    }
}

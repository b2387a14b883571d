/*
 * Binds a list of Movie entries to item_movie rows. onBindViewHolder hands each row and its Movie
 * to the static bind, which sets the title, starts the Picasso image load and attaches the tap
 * that starts MovieDetailActivity with the playlist's id, title and image. bind needs only a view
 * and a Movie, so SliderPagerAdapter reuses it for its pages, and both fill and open entries the
 * same way.
 */
package com.template.media.movie.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pphannadev.dramacollection.R;
import com.squareup.picasso.Picasso;
import com.template.media.movie.api.Constant;
import com.template.media.movie.models.Movie;
import com.template.media.movie.ui.MovieDetailActivity;

import java.util.List;

/**
 * Shows playlists as poster and name; a tapped one opens its detail screen.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read by position on every bind and for the item count; the adapter keeps this same list, so
     * later changes to it appear only after the adapter is notified.
     */
    private List<Movie> movieList;

    public MovieAdapter(Context context, List<Movie> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder caches no views, so bind looks up the title and image views again on every
        // bind.
        bind(holder.itemView, movieList.get(position));
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    /**
     * Fills an item_movie view with the playlist and makes a tap on it open the detail screen.
     */
    static void bind(View view, final Movie movie) {
        // Taken from the view, not from the adapter, so bind also works for SliderPagerAdapter,
        // which has no MovieAdapter.
        final Context context = view.getContext();
        ((TextView) view.findViewById(R.id.item_title)).setText(movie.getTitle());
        Picasso.get().load(movie.getImage()).into((ImageView) view.findViewById(R.id.item_image));
        // Replaced on every bind, so a recycled row opens the Movie it shows now, not the one it
        // showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playlist has one image, which serves as both picture and cover.
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra(Constant.PROPERTY_ID, movie.getId());
                intent.putExtra(Constant.PROPERTY_TITLE, movie.getTitle());
                intent.putExtra(Constant.PROPERTY_IMAGE_URL, movie.getImage());
                intent.putExtra(Constant.PROPERTY_IMAGE_COVER, movie.getImage());
                context.startActivity(intent);
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

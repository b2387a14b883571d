/*
 * Binds PlayList entries to item_playlist rows, showing each video's name. It sets no click
 * handler; instead, each row's name view gets a tag holding the video's id, url and type, so
 * whatever handles the tap can read the video straight from the touched view.
 */
package com.template.media.movie.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pphannadev.dramacollection.R;
import com.template.media.movie.models.PlayList;

import java.util.Arrays;
import java.util.List;

/**
 * Lists a playlist's videos by name. Each row's name view carries the List [id, url, type] that
 * MovieDetailActivity reads when the row is tapped.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.MyViewHolder> {

    private Context context;
    private List<PlayList> videoList;

    public PlayListAdapter(Context context, List<PlayList> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PlayList playList = videoList.get(position);
        holder.name.setText(playList.getVideo_name());
        // Rebuilt on every bind, so a recycled row always carries the tag of the video it now
        // shows; the order is id, url, type, and Arrays.asList gives a fixed-size list.
        holder.name.setTag(Arrays.asList(playList.getId(), playList.getVideo_url(), playList.getPlaylist_type()));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is made, then reused across binds.
         */
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}

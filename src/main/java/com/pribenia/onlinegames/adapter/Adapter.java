/*
 * Shows a list of Song items in a RecyclerView, each row with a title and a cover image loaded by
 * Glide. onCreateViewHolder inflates a row and ViewHolder looks up its two views once, so binds
 * reuse them. onBindViewHolder fills those views for a position and sends a tap on the whole row
 * to the listener given in the constructor. The list is kept by reference, not copied, so the
 * caller must notify the adapter after changing it.
 */
package com.pribenia.onlinegames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Song;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    public final List<Song> songs;
    public final LayoutInflater inflater;
    /**
     * Must be non-null before any row is tapped, because the click handler calls it without a
     * check.
     */
    public GameClickListener listener;

    // Define the method that will be triggered when a app view is clicked
    public interface GameClickListener {
        void onGameClick(Song game);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView coverImage;
        public final TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage= itemView.findViewById(R.id.b0);
            title = itemView.findViewById(R.id.E1);
        }
    }

    /**
     * The inflater is built once from the given context and reused for every row that
     * onCreateViewHolder creates.
     */
    public Adapter(Context context, List<Song> games, GameClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.songs = games;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The song is held in a final local so the click handler reports the item bound now; a
        // recycled holder gets a new handler on its next bind.
        final Song song = songs.get(position);
        holder.title.setText(song.getTitle());

        Glide.with(holder.itemView)
                .load(song.getCoverImage())
                .placeholder(R.drawable.R4)
                .into(holder.coverImage);

        // Attach a listener to app view clicks
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(song);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.K, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}

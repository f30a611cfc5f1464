/*
 * Displays an ArrayList of Games in a RecyclerView, each row showing an image from an app resource
 * and the game's title. The constructor keeps the caller's list and listener by reference.
 * onCreateViewHolder inflates a row from the parent's context, and onBindViewHolder fills it for a
 * position. Only the cover image forwards taps to the listener, not the whole row.
 * SeachGameitemAdapter also takes this GameClickListener type.
 */
package com.pribenia.onlinegames.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Games;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public class AtmAdapter extends RecyclerView.Adapter<AtmAdapter.ViewHolder> {

    public interface GameClickListener {
        void onGameClick(Games game);
    }
    public Activity activity;
    public ArrayList<Games> games;
    public GameClickListener listener;

    public AtmAdapter(ArrayList<Games> games, Context context, GameClickListener listener) {
        this.games = games;
        this.context = context;
        this.listener = listener;
    }

    public Context context;

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView coverImage;
        public TextView title, subtitle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage= itemView.findViewById(R.id.b0);
            title = itemView.findViewById(R.id.E1);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull AtmAdapter.ViewHolder holder, int position) {
        Games game = games.get(position);
        holder.coverImage.setImageResource(game.getImageResourse());
        holder.title.setText(game.getTitle());
        // Replaces any handler a recycled holder had, so a tap reports the game bound most
        // recently.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGameClick(game);
            }
        });

    }

    @NonNull
    @Override
    public AtmAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.C, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}

/*
 * Lists games with a live text filter. The constructor stores the caller's list as the displayed
 * list and copies its current items into allGames. filter rebuilds the displayed list from that
 * copy and refreshes the view. Taps on a row's image go to an AtmAdapter.GameClickListener, so one
 * listener type serves both adapters.
 */
package com.pribenia.onlinegames.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Games;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SeachGameitemAdapter extends RecyclerView.Adapter<SeachGameitemAdapter.ViewHolder> {

    public ArrayList<Games> games;
    /**
     * A snapshot taken at construction; items added to games later are lost on the next filter
     * call, which refills only from here.
     */
    public List<Games> allGames;
    public AtmAdapter.GameClickListener listener;

    public SeachGameitemAdapter(ArrayList<Games> games, Context context, AtmAdapter.GameClickListener listener) {
        this.games = games;
        this.context = context;
        this.listener = listener;
        allGames = new ArrayList<>();
        allGames.addAll(games);
    }

    public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageButton button;
        public TextView title;
        public final ShapeableImageView coverImage;

        public ViewHolder(@NonNull View view) {
            super(view);
            coverImage= view.findViewById(R.id.b0);
            title = view.findViewById(R.id.E1);
        }
    }

    /**
     * Case-insensitive substring match on titles: query "Car" keeps "Race Cars" because "race
     * cars" contains "car", and an empty query restores every item. A null query or a null title
     * throws NullPointerException. Both non-empty branches keep allGames order; the stream branch
     * needs API 24.
     */
    public void filter(String query) {
        if (query.length() == 0) {
            // games is the caller's own list object, so clearing and refilling it changes that
            // list for the caller too.
            this.games.clear();
            this.games.addAll(allGames);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.games.clear();
            List<Games> matches = allGames.stream().filter((Games item) -> {
                        return item.getTitle().toLowerCase().contains(query.toLowerCase());
                    })
                    .collect(Collectors.toList());
            this.games.addAll(matches);
        } else {
            this.games.clear();
            for (Games item : allGames) {
                if (item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    this.games.add(item);
                }
            }
        }
        // Rebinds every row, since the filter keeps no record of which items changed.
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull SeachGameitemAdapter.ViewHolder holder, int position) {
        final Games game = games.get(position);
        holder.coverImage.setImageResource(game.getImageResourse());
        holder.title.setText(game.getTitle());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(game);
            }
        });
    }

    @NonNull
    @Override
    public SeachGameitemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.C, parent, false);
        return new SeachGameitemAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }


}

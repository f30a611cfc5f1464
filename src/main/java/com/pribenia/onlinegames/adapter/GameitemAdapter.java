/*
 * Binds an ArrayList of Games to rows the same way AtmAdapter does: a resource image and a title
 * per row, with taps on the image passed to a listener. It declares its own GameClickListener, so
 * a listener written for AtmAdapter cannot be passed here even though both receive a Games. The
 * list is held by reference, and the caller must notify the adapter after changing it.
 */
package com.pribenia.onlinegames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Games;

import java.util.ArrayList;

public class GameitemAdapter extends RecyclerView.Adapter<GameitemAdapter.ViewHolder> {

    public interface GameClickListener {
        void onGameClick(Games game);
    }
    public ArrayList<Games> games;
    public GameitemAdapter.GameClickListener listener;

    public GameitemAdapter(ArrayList<Games> games, Context context, GameitemAdapter.GameClickListener listener) {
        this.games = games;
        this.context = context;
        this.listener = listener;
    }

    public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, subtitle;
        public ImageView thumbnail, coverImage;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage=itemView.findViewById(R.id.b0);
            title = itemView.findViewById(R.id.E1);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull GameitemAdapter.ViewHolder holder, int position) {
        // Read once per bind and captured by the handler below, so a tap reports the item shown at
        // this position.
        Games game = games.get(position);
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
    public GameitemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.C, parent, false);
        return new GameitemAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}

/*
 * RecyclerView adapter that shows Item games as cards with a title and an image, and reports taps
 * to an OnGameClickListener. At construction it opens a private preferences file and loads a
 * favorites list stored there as a JSON array under favorite_items. saveFavorites writes the list
 * back under the same key. Images load through Glide, and a spinner stays visible until each load
 * succeeds or fails.
 */
package com.pribenia.onlinegames.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pribenia.onlinegames.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PopularGameAdapter extends RecyclerView.Adapter<PopularGameAdapter.PopularGameViewHolder> {
    /**
     * This file name is shared by loading and saving. Changing it makes the adapter read from a
     * different file, so earlier favorites are no longer found.
     */
    public static final String PREFS_NAME = "MyAppPrefs";
    /**
     * Binding and click handling index this list directly by position. A null passed to the
     * constructor becomes an empty list, so getItemCount can always call size.
     */
    public  List<Item> games;
    public Context context;
    public  OnGameClickListener listener;
    public SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused by every saveFavorites call.
     */
    public SharedPreferences.Editor editor;
    /**
     * loadFavorites replaces this list as a whole, and saveFavorites serializes it as a whole.
     */
    public List<Item> favorites ;
    public boolean favoritesOnly;
    public boolean refreshing=false;
    public FirebaseAnalytics analytics;

    public interface OnGameClickListener {
        void onGameClick(Item item);

    }

    public PopularGameAdapter(List<Item> games, Context context, OnGameClickListener listener ,boolean favoritesOnly) {
        this.games = (games != null) ? games : new ArrayList<>();
        this.context = context;
        this.listener = listener;
        // The preferences must exist before loadFavorites runs, because it reads from them.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        loadFavorites();
        analytics = FirebaseAnalytics.getInstance(context);
        this.favoritesOnly = favoritesOnly;

    }
    public final void loadFavorites() {
        // The default "[]" makes a first run, with nothing stored yet, decode to an empty list.
        String json = prefs.getString("favorite_items", "[]");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Item>, so Gson builds Item
        // objects rather than untyped maps.
        Type type = new TypeToken<List<Item>>(){}.getType();
        favorites = gson.fromJson(json, type);
        // Gson returns null for empty input or a stored JSON null, so fall back to an empty list.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
    }
    @NonNull
    @Override
    public PopularGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.F, parent, false);
        return new PopularGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularGameViewHolder holder, int position) {

        // RecyclerView passes a position from 0 to getItemCount() - 1.
        Item item = games.get(position);
        holder.bindItem(item);
    }



    public final void saveFavorites() {
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        editor.putString("favorite_items", json);
        // apply writes to disk in the background, while the in-memory preferences see the new JSON
        // at once.
        editor.apply();
    }


    @Override
    public int getItemCount() {
        return games.size();
    }

    public class PopularGameViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;
        public TextView titleView;
        public final ProgressBar progressBar;

        public PopularGameViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.V);
            titleView = itemView.findViewById(R.id.W);
            progressBar = itemView.findViewById(R.id.F0);
            // The listener is set once per holder and looks up the item at click time. It
            // therefore stays correct after the holder is recycled for another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        int position=getAdapterPosition();
                        // NO_POSITION appears while the holder is detached or its position is
                        // waiting on an update; a tap at that moment is ignored.
                        if (position !=RecyclerView.NO_POSITION){
                            Item item = games.get(position);
                            listener.onGameClick(item);
                        }
                    }
                }
            });
        }

        public void bindItem(Item item) {
            titleView.setText(item.getTitle());
            // The spinner is shown before every load, and both listener callbacks hide it again.
            // DiskCacheStrategy.ALL caches both the original download and the transformed image.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.R4)
                    .error(R.drawable.R4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide continue and show the error drawable in
                            // imageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded image into imageView
                            // itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }
}

/*
 * Shows games in rows like RecyclerViewAdapter but opens a tapped row's URL in a Custom Tab rather
 * than an app activity. Each bind attaches a handler to the whole row. The handler builds a
 * CustomTabsIntent, tints its toolbar when the API level allows, and launches the URL using the
 * constructor's context. Rows are inflated with that same context instead of the parent's.
 */
package com.pribenia.onlinegames.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Games;

import java.util.List;

public class RecyclerViewAdapterTT extends RecyclerView.Adapter<RecyclerViewAdapterTT.MyViewHolder> {


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView icon;
        public CardView card;

        public MyViewHolder(@NonNull View itemView) {
            super (itemView);
            icon = itemView.findViewById(R.id.b0);
            title = itemView.findViewById(R.id.E1);
            card = itemView.findViewById(R.id.u);
        }
    }

    //Variable for storing application data
    public List<Games> games;
    public Context context;

    /**
     * Both arguments are stored without copies or null checks; a null list makes getItemCount
     * throw as soon as RecyclerView asks for the count.
     */
    public RecyclerViewAdapterTT(Context context, List<Games> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.title.setText(games.get(position).getTitle());
        holder.icon.setImageResource(games.get(position).getImageResourse());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // Guards the setToolbarColor call to API 23 and up; older devices get the default tab look.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                try {
                    // The list is read through the outer instance when tapped, with the position
                    // captured at bind. If no app can handle the intent, the
                    // ActivityNotFoundException is caught and the tap has no visible effect.
                    customTabsIntent.launchUrl(context, Uri.parse(RecyclerViewAdapterTT.this.games.get(position).getUrl()));
                } catch (ActivityNotFoundException e) {
                }
                                }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.C,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }


}

/*
 * Lists games and opens the tapped game's URL in a Custom Tab instead of handing it to a listener.
 * onBindViewHolder sets the image and title, then attaches a handler to the image. That handler
 * builds a CustomTabsIntent, tints its toolbar where the API level allows, and launches the game's
 * URL with the context given to the constructor. That context field is declared at the end of the
 * class but is set in the constructor, before any bind.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.model.Games;

import java.util.ArrayList;

public class GamezopGamepixAdapter extends RecyclerView.Adapter<GamezopGamepixAdapter.ViewHolder>{

    public ArrayList<Games> games;

    public GamezopGamepixAdapter(ArrayList<Games> games, Context context) {
        this.games = games;
        this.context = context;
    }

    //class ViewHolder will have views
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.b0);
            title = itemView.findViewById(R.id.E1);

        }
    }
    //binding views to ViewHolder
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(games.get(position).getImageResourse());
        holder.title.setText(games.get(position).getTitle());

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // Guards the setToolbarColor call to API 23 and up; older devices open the tab with default
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                try {
                    // The URL is looked up when the tap happens, using the position from this
                    // bind. If no app on the device can handle the intent, launchUrl throws
                    // ActivityNotFoundException, and the empty catch absorbs it so the tap simply
                    // does nothing.
                    customTabsIntent.launchUrl(context, Uri.parse(games.get(position).getUrl()));
                } catch (ActivityNotFoundException e) {

                }
            }
        });
    }

    @NonNull
    @Override
    public GamezopGamepixAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.C,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Used both for the toolbar colour lookup and as the context that launchUrl starts the tab
     * from.
     */
    public Context context;

}

/*
 * Binds a List of Games to rows with a title and a resource image. The constructor's context
 * serves two purposes: it inflates rows instead of the parent's context, and it starts the web
 * activity when a row is tapped. The game's URL travels to that activity as an Intent extra, read
 * from the list at tap time. The intent's flags are combined so that the web activity's launch
 * clears existing activities.
 */
package com.pribenia.onlinegames.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.activity.ZopWebActivity;
import com.pribenia.onlinegames.model.Games;

import java.util.List;

/**
 * Opens ZopWebActivity with the tapped game's URL; the whole row is the tap target.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    public final String TAG = RecyclerViewAdapter.class.getSimpleName();
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView icon;
        public CardView card;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.E1);
            icon = itemView.findViewById(R.id.b0);
            card = itemView.findViewById(R.id.u);

        }
    }

    //Variable for storing application data
    public Context context;
    /**
     * Held by reference; the row count comes from its size, and click handlers read it again when
     * tapped.
     */
    public List<Games> games;

    public RecyclerViewAdapter(Context context, List<Games> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * The position is final so the handler can capture it, and the URL is fetched when the tap
     * happens, not when the row is bound.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        holder.title.setText(games.get(position).getTitle());
        holder.icon.setImageResource(games.get(position).getImageResourse());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZopWebActivity.class);
                // ZopWebActivity must read the URL under this same "url" key.
                intent.putExtra("url"
                        , RecyclerViewAdapter.this.games.get(position).getUrl());
                // setFlags must come first because it overwrites every flag, while the next
                // addFlags ORs CLEAR_TASK in; swapping the two calls would drop CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Uses the adapter's stored context rather than the parent's, with attachToRoot false so
     * RecyclerView attaches the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the xml file for icon and description
        View v = LayoutInflater.from(context).inflate(R.layout.C, parent, false);
        //Return the view
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}

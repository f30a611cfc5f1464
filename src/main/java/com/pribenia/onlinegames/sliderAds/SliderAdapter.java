/*
 * RecyclerView adapter for a row of image slides. Each Item's image loads through Glide. Tapping a
 * slide opens its webUrl in a Custom Tab, or else in any activity that can view the URL, or else
 * shows a toast when no such activity exists. The adapter also defines a broadcast receiver and
 * builds a PendingIntent aimed at it.
 */
package com.pribenia.onlinegames.sliderAds;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribenia.onlinegames.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.pribenia.onlinegames.api.Item;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    public List<Item> items;
    public Context context;

    public SliderAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SliderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.G, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Target of the PendingIntent from createActionPendingIntent; it only shows a short toast.
     */
    public static class ActionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle menu item click
            Toast.makeText(context, "Menu item clicked", Toast.LENGTH_SHORT).show();
        }
    }
    public final PendingIntent createActionPendingIntent() {
        Intent intent = new Intent(context, ActionBroadcastReceiver.class);
        // An explicit intent with request code 0 means repeated calls match and return the same
        // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later
        // require.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

    }

    @Override
    public void onBindViewHolder(@NonNull SliderAdapter.ViewHolder holder, int position) {
        Item item = items.get(position);
        Glide.with(context).load(item.getImageUrl()).into(holder.imageView);
        // The lambda captures this row's item, so rebinding a recycled holder replaces the
        // listener with the new row's URL.
        holder.itemView.setOnClickListener(view -> {
           openUrl(context, item.getWebUrl());
        });
    }
    public final void openUrl(Context context, String url) {
        // launchUrl throws ActivityNotFoundException when no installed app can take the view
        // intent, which moves control into the fallback below.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checking with resolveActivity first avoids calling startActivity, which would throw
            // when nothing handles the intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because its size is read directly
        // here.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.b0);
        }
    }
}

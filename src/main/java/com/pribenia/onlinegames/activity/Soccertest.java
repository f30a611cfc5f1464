/*
 * Shows a three-column grid of soccer games read from a JSON array, and opens a tapped game's URL
 * in a custom tab or a browser. onCreateView parses a cached copy of the array from
 * SharedPreferences when one exists, and fetches it with Volley only when it does not. A network
 * parse that succeeds writes the raw text back as that cache. parseSongs fills the songs list in
 * place and the adapter reads that same list, so the list must stay the same object once the
 * adapter is built.
 */
package com.pribenia.onlinegames.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.adapter.Adapter;
import com.pribenia.onlinegames.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Soccertest extends Fragment implements Adapter.GameClickListener {
    public View rootView;


    public static final String TAG = "Soccertest";
    public Adapter adapter;
    public List<Song> songs = new ArrayList<>();
    public static int clickCounter = 1;

    // Factory method to create an instance of the fragment
    public static Soccertest newInstance() {
        return new Soccertest();
    }


    public static String gamesUrl = "https://www.games-data.example//app/allgames_fun/Soccer.json";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f, container, false);


        TextView itemName = rootView.findViewById(R.id.c1);
        itemName.setText("Soccer Games");

        RecyclerView recyclerView = rootView.findViewById(R.id.U0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Replaced before the adapter is built, so the adapter and parseSongs share this one list.
        songs = new ArrayList<>();

        adapter = new Adapter(requireContext(), songs, this::onGameClick);
        recyclerView.setAdapter(adapter);

        ProgressBar progressBar = rootView.findViewById(R.id.F0);
        // The file and key are soccer-specific; the key is written only after a whole response
        // parses without error.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("MyPrefsSoccer", Context.MODE_PRIVATE);
        String cachedResponse = sharedPreferences.getString("cachedResponseSoccer", null);

        // A stored copy stops the network call entirely, and nothing in this class refreshes it,
        // so the cached list is what shows.
        if (cachedResponse != null) {
            try {
                JSONArray cachedJsonArray = new JSONArray(cachedResponse);
                parseSongs(cachedJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Error parsing cached data", Toast.LENGTH_SHORT).show();
            }
        } else {
            fetchSongsFromNetwork(progressBar, sharedPreferences);
        }

        return rootView;
    }

    private void fetchSongsFromNetwork(ProgressBar progressBar, SharedPreferences sharedPreferences) {
        // A new queue for each fetch; both handlers stop it once the single response arrives.
        RequestQueue queue = Volley.newRequestQueue(getContext());

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                gamesUrl,
                null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    queue.stop(); // The queue served only this request.
                    try {
                        // Stored only after parsing succeeds, so a malformed response is never
                        // cached and the next visit fetches again.
                        parseSongs(response);

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("cachedResponseSoccer", response.toString());
                        editor.apply();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Shows the items parsed before the bad one.
                        adapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    // On error only the spinner is hidden. The grid stays empty and nothing is
                    // cached, so the next visit tries the network again.
                    progressBar.setVisibility(View.GONE);
                    queue.stop(); // The queue served only this request.
                    error.getMessage();
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley sends these headers with every attempt, retries included.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                return headers;
            }
        };

        // Set the retry policy for the request
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, // initial timeout (ms)
                3,     // max retry attempts
                1.0f   // backoff multiplier
        ));

        // Visible until one of the handlers runs. Under the retry policy each retry grows the
        // timeout by the multiplier, so the four attempts wait 10, 20, 40 and 80 seconds, about
        // 150 seconds at most.
        progressBar.setVisibility(View.VISIBLE);

        // Add the request to the queue
        queue.add(jsonArrayRequest);
    }

    /**
     * Every object must have "song", "cover_image" and "url", or a JSONException is thrown. Items
     * added before the failing one stay in the list, and the caller notifies the adapter. An empty
     * array clears the list.
     */
    private void parseSongs(JSONArray response) throws JSONException {
        // Cleared first, so parsing again replaces the list instead of appending to it.
        songs.clear();

        for (int i = 0; i < response.length(); i++) {
            JSONObject songObject = response.getJSONObject(i);
            String title = songObject.getString("song");
            String coverImage = songObject.getString("cover_image");
            String url = songObject.getString("url");

            Song song = new Song(title, coverImage, url);
            songs.add(song);
        }

        // Notified once after the loop rather than once per item.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onGameClick(Song song) {
        try {
            // No package is set, so the system chooses which browser provides the custom tab;
            // ActivityNotFoundException falls back to a plain view intent.
            new CustomTabsIntent.Builder().build()
                    .launchUrl(getContext(), Uri.parse(song.getUrl()));
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
            // If no app can handle the URL, the tap does nothing.
            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(browserIntent);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

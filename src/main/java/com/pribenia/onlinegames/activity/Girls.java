/*
 * Shows a three-column grid of games read from a JSON array, with ads around it. The list comes
 * from a copy cached in shared preferences if one exists, otherwise from a Volley request whose
 * response is parsed into songs and then cached. On view creation a native ad fills the template,
 * and an ad-unit fetch leads to an interstitial that is shown at once; after it loads, a second
 * fetch preloads pendingInterstitialAd. A game tap shows that pending ad if one is ready and opens
 * the game URL in a custom tab once the ad closes or fails to show, or at once when none is
 * pending.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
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
import com.pribenia.onlinegames.ads.AdsUnits;
import com.pribenia.onlinegames.ads.NativeTemplateStyle;
import com.pribenia.onlinegames.ads.TemplateView;
import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;
import com.pribenia.onlinegames.model.Song;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Girls extends Fragment implements Adapter.GameClickListener {
    public static final String logTag = "Girls";
    /**
     * Static, so the value outlives any one instance of this fragment; onGameClick reads it to
     * choose between the direct launch and the ad branch, and the ad branch sets it back to 1.
     */
    public static int clickCount = 1;
    public Adapter adapter;
    /**
     * The adapter is given this list object; parseSongs mutates it in place, so the grid only
     * reflects changes while the adapter still holds this same list.
     */
    public List<Song> songs;
    public View rootView;
    /**
     * Kept so the loaded native ad can be destroyed when a newer one replaces it or when the view
     * is torn down.
     */
    public NativeAd nativeAd;
    public WebView webView;
    public Handler handler = new Handler();
    public SharedPreferences preferences;
    /**
     * Interstitial shown as soon as it loads during view creation; set back to null on dismissal,
     * on a failed show or on a failed load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Preloaded interstitial held for the next game tap; loadInterstitialAd sets it and it is set
     * back to null once dismissed, when it fails to show or when loading fails.
     */
    public InterstitialAd pendingInterstitialAd;
    /**
     * Source of the games JSON array; it is requested only when no cached copy exists.
     */
    public static String gamesUrl = "https://api.npoint.io/49d5455697189dd94a23";
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public final int requestTimeoutMs = 30000;
    /**
     * Starts with an empty list so songs is never null before onCreateView assigns its own list.
     */
    public Girls() {
        songs = new ArrayList<>();
    }
    /**
     * Factory that returns a fresh fragment with no arguments.
     */
    public static Girls newInstance() {
        return new Girls();
    }
    /**
     * Inflates the screen, wires back navigation and ads, then fills the grid from the cache or
     * the network; every later step looks up views in rootView, so inflation has to come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f, container, false);
        TextView headerTitle = rootView.findViewById(R.id.c1);
        headerTitle.setText("Girls Games");
        FragmentActivity activity = getActivity();
        // Lets the host configure itself only when it is MainActivity; any other host is left as
        // it is.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).configureActivity(activity);
        }
        ImageView backButton = rootView.findViewById(R.id.q);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the container with a new HomeActivity fragment; adding the transaction
                // to the back stack lets system back return to this screen.
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.A, new HomeActivity());
                transaction.addToBackStack("HomeFragment");
                transaction.commit();

            }
        });
        // Ad SDK initialization; the completion result is not awaited, so the ad loads below start
        // at once.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.initialize(getContext(), initializationStatus -> {});
        // Loads one native ad and binds it to the template view in the layout with default styles.
        new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
            .forNativeAd(nativeAd -> {
                // Destroys any earlier native ad before keeping the new one, so only one is held
                // alive at a time.
                if (Girls.this.nativeAd != null) {
                    Girls.this.nativeAd.destroy();
                }
                Girls.this.nativeAd = nativeAd;
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = rootView.findViewById(R.id.y0);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            })
            .withAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder().build())
            .build()
            .loadAd(new AdRequest.Builder().build());
        // Fetch ad units and show interstitial after activity is created and ready
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        // First interstitial path: once the ad units arrive, the main interstitial unit is loaded
        // and shown at once.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                WeakReference<FragmentActivity> weakReference = new WeakReference<>(getActivity());

                FragmentActivity safeActivity = weakReference.get();

                // Posts only while an activity is attached and not finishing; runOnUiThread puts
                // the ad load on the main thread, whatever thread the fetcher calls back on.
                if (safeActivity != null && !safeActivity.isFinishing()) {
                    safeActivity.runOnUiThread(() -> {
                        loadAndShowInterstitial(adUnitResponse.interstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                Activity safeActivity = getActivity();
                if (safeActivity != null && isAdded()) {
                    safeActivity.runOnUiThread(() -> {
                    });
                }
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.U0);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        songs = new ArrayList<>();
        // The adapter keeps this list object, and every tap on a cell comes back through
        // onGameClick.
        adapter = new Adapter(requireContext(), songs,this::onGameClick);
        recyclerView.setAdapter(adapter);
        ProgressBar progressBar = rootView.findViewById(R.id.F0);
        // The cache uses a fixed preferences file and key, and fetchGames writes to that same key.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("MyPrefs2zza", Context.MODE_PRIVATE);
        String cachedResponse = sharedPreferences.getString("cachedResponse2zza", null);

        // Once a response is cached, this view parses it and makes no network request, so the grid
        // shows whatever was cached earlier.
        if (cachedResponse != null) {
            try {
                JSONArray cachedJsonArray = new JSONArray(cachedResponse);
                parseSongs(cachedJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Error parsing cached data", Toast.LENGTH_SHORT).show();
            }
        } else {
            // No cache yet: fetch from the network, which also writes the cache on success.
            fetchGames(progressBar, sharedPreferences);
        }

        return rootView;
    }

    /**
     * Second interstitial path: fetches the ad units again and preloads the item interstitial unit
     * into pendingInterstitialAd without showing it; it runs after the first interstitial loads
     * and after each pending ad closes or fails to show.
     */
    private void fetchInterstitialAdUnit() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                Activity safeActivity = getActivity();
                // isAdded guards against the fragment having been detached while the fetch was
                // running.
                if (safeActivity != null && isAdded()) {
                    safeActivity.runOnUiThread(() -> {
                        loadInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                // Failure is ignored
            }
        });
    }

    /**
     * Loads an ad but never shows it; onGameClick later shows whatever this method stored.
     */
    private void loadInterstitialAd(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Store the pending ad for future use
                Girls.this.pendingInterstitialAd = ad;
                // Sets the field back to null after dismissal or a failed show, since an
                // interstitial is shown only once; onGameClick installs its own callback when it
                // shows the ad, replacing this one.
                Girls.this.pendingInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Girls.this.pendingInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Girls.this.pendingInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Girls.this.pendingInterstitialAd = null;
            }
        });
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives, then starts preloading the next
     * one. It returns early for a null or empty unit id, or when the fragment has no activity or
     * view, because showing needs a live screen.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        // Check if activity context is still valid
        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;
                Girls.this.interstitialAd = ad;
                Girls.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Girls.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Girls.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                });

                // Add safety check before showing
                if (Girls.this.interstitialAd != null) {
                    Girls.this.interstitialAd.show(getActivity());
                }
                // Preloading starts only after this load succeeds; a failed load leaves
                // pendingInterstitialAd as it was.
                fetchInterstitialAdUnit();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Girls.this.interstitialAd = null;
            }
        });
    }

    /**
     * Fetches the games array through a Volley queue made for this one request, parses it into the
     * grid and caches the raw JSON. The progress bar shows while the request is in flight and is
     * hidden in both outcomes.
     */
    public final void fetchGames(ProgressBar progressBar, SharedPreferences sharedPreferences) {
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // Volley delivers responses and errors on the main thread, so both listeners can touch
        // views directly.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, gamesUrl, null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    requestQueue.stop(); // The queue served only this request.
                    try {
                        parseSongs(response);
                        // The cache is written only after parseSongs finishes without throwing, so
                        // a malformed response is never stored.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("cachedResponse2zza", response.toString());
                        editor.apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Shows the entries parsed before the bad one.
                        adapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    // On an error nothing is cached and the grid stays as it was.
                    progressBar.setVisibility(View.GONE);
                    requestQueue.stop(); // The queue served only this request.
                    error.getMessage();
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                return headers;
            }
        };

        // Timeout 10 s, up to 3 retries, backoff multiplier 1: Volley adds timeout × multiplier on
        // each retry, so the attempts wait 10, 20, 40 and 80 s, four tries in all.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        // Shown before the request is queued, so it is visible before either callback can hide it.
        progressBar.setVisibility(View.VISIBLE);
        requestQueue.add(request);
    }

    /**
     * Replaces the list with one Song per array element, read from the song, cover_image and url
     * strings. A missing key or a non-object element throws JSONException partway through, leaving
     * the entries before it in the list. An empty array clears the grid.
     */
    public final void parseSongs(JSONArray jsonArray) throws JSONException {
        songs.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            String title = jsonObject.getString("song");
            String coverImage = jsonObject.getString("cover_image");
            String url = jsonObject.getString("url");

            Song songItem = new Song(title, coverImage, url);
            songs.add(songItem);
        }
        // Reached only when every element parsed; after an exception, refreshing is left to the
        // caller.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGameClick(Song song) {
        if (clickCount < 1) {
            clickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar colour is applied only on API 23 (M) and later; older devices keep the
            // default toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }

            CustomTabsIntent customTabsIntent = builder.build();
            // The package is set on this built intent, which the launch below uses.
            customTabsIntent.intent.setPackage("com.android.chrome");
            // If the pinned browser package is not installed, launchUrl throws
            // ActivityNotFoundException and a plain view intent is tried instead.
            try {
                customTabsIntent
                        .launchUrl(getContext(), Uri.parse(song.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                // Started only if some app can handle the URL; otherwise the tap does nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        }
        else {
            // The ad branch sets the counter back to 1.
            clickCount = 1;
            if (pendingInterstitialAd != null) {
                // Show the pending interstitial ad
                pendingInterstitialAd.show(getActivity());
                // Replaces the callback set in loadInterstitialAd, so closing the ad or failing to
                // show it here clears the field, preloads the next ad and then opens the game.
                pendingInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The ad has been dismissed. We no longer need the current instance of the ad.
                        pendingInterstitialAd = null;
                        // Now, preload the NEXT interstitial ad so it's ready when needed again.
                        fetchInterstitialAdUnit();

                        // Open the game after the ad
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat
                                    .getColor(getContext(), R.color.a));
                        }

                        CustomTabsIntent customTabsIntent = builder.build();
                        // Same launch and fallback as the direct branch, run only after the ad has
                        // left the screen.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent
                                    .launchUrl(getContext(), Uri.parse(song.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {

                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        pendingInterstitialAd = null; // Clear the failed ad
                        // Preload a new one anyway
                        fetchInterstitialAdUnit();

                        // Proceed with navigation despite ad failure
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        // A failed show still opens the game, so a broken ad never blocks
                        // navigation.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent
                                    .launchUrl(getContext(), Uri.parse(song.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }
                });
            } else {
                // If ad was not loaded, proceed directly with navigation
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                // With no pending ad the game opens at once, and nothing is preloaded here.
                customTabsIntent.intent.setPackage("com.android.chrome");
                try {
                    customTabsIntent
                            .launchUrl(getContext(), Uri.parse(song.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }
            }
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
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

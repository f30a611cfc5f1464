/*
 * Shows a three-column grid of games in a fragment, filling it from a JSON array that is read from
 * shared preferences when cached and otherwise fetched once with Volley and then cached. Each view
 * creation also loads a native ad into the layout and asks AdUnitFetcher for ad unit ids. The
 * interstitialAdUnitId ad is loaded and shown at once, and only after it loads does a second fetch
 * preload another interstitial into gameInterstitialAd. A grid tap reaches onGameClick, which uses
 * the static clickCount to choose between opening the game's url straight away and first showing
 * the preloaded ad. The url opens in a custom tab pinned to one browser package, falling back to
 * any app that handles a view intent.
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

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Adapter.GameClickListener so the grid adapter can hand each tapped Song back through
 * onGameClick.
 */
public class Animal extends Fragment implements Adapter.GameClickListener {

    public static final String TAG = Animal.class.getSimpleName();
    /**
     * Static, so the count is shared by every instance of this fragment and survives its views
     * being recreated; onGameClick reads it and resets it to 1 whenever it takes the ad path.
     */
    public static int clickCount = 1;
    public WebView webView;
    /**
     * Requested with a single GET only when nothing is cached; the body must be a JSON array of
     * objects carrying song, cover_image and url strings.
     */
    public static String songListUrl = "https://api.npoint.io/f273e2a5985c9b163d9e";
    public AdView bannerAdView;
    /**
     * The native ad currently bound to the template view, kept so it can be destroyed when a new
     * one replaces it or when the view is torn down.
     */
    public NativeAd nativeAd;
    public Adapter adapter;
    public View rootView;
    /**
     * Preloaded interstitial for game taps, set by loadInterstitialAd and null whenever no ad is
     * ready to show.
     */
    public InterstitialAd gameInterstitialAd;
    public Handler handler = new Handler();

    public final int timeoutMillis = 30000;
    /**
     * Interstitial shown on entry by loadAndShowInterstitialAd, held apart from gameInterstitialAd
     * so the entry ad and the tap ad do not replace each other.
     */
    public InterstitialAd interstitialAd;

    public static Animal newInstance() {
        return new Animal();

    }

    /**
     * Asks AdUnitFetcher for ids and preloads the itemoradapterinterstitialAdUnitId unit for game
     * taps. The callback can arrive after the fragment is detached, so the load only runs while
     * isAdded is true and an activity exists, and it is moved to the UI thread before ad state is
     * touched. A failed fetch leaves gameInterstitialAd as it was.
     */
    private void fetchInterstitialAdUnits() {
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        loadInterstitialAd(response.itemoradapterinterstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Preloads an interstitial into gameInterstitialAd without showing it. The field is nulled on
     * dismiss, on failure to show, and on failure to load, and onGameClick relies on null meaning
     * there is no usable ad.
     */
    private void loadInterstitialAd(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Replaces any earlier preloaded ad. The callback set here only clears the
                        // field; onGameClick sets its own callback when it shows the ad, replacing
                        // this one, so that closing the ad opens the game.
                        gameInterstitialAd = interstitialAd;
                        gameInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                gameInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                gameInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        gameInterstitialAd = null;
                    }
                });
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. It returns early on a null or
     * empty id, or when the fragment has no activity or no view, because showing needs an activity
     * and the ad is meant only while this screen is on display.
     */
    private void loadAndShowInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        Animal.this.interstitialAd = interstitialAd;
                        Animal.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Animal.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Animal.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });

                        if (Animal.this.interstitialAd != null) {
                            Animal.this.interstitialAd.show(getActivity());
                        }
                        // The preload for game taps is chained from here, so gameInterstitialAd
                        // can be filled only after this entry ad has loaded; when this load fails,
                        // no tap ad is requested.
                        fetchInterstitialAdUnits();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Animal.this.interstitialAd = null;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the native ad callback later looks up the template view through
        // it, after onCreateView has returned.
        rootView = inflater.inflate(R.layout.f, container, false);
        TextView textView = rootView.findViewById(R.id.c1);
        textView.setText("Animal Games");

        ImageView backbtn = rootView.findViewById(R.id.q);
        // Replaces the fragment in container R.id.A with a new HomeActivity and records the step
        // on the back stack under HomeFragment, so system back returns to this grid.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.A, new HomeActivity());
                transaction.addToBackStack("HomeFragment");
                transaction.commit();
            }
        });
        FragmentActivity activity = getActivity();
        // Only a MainActivity host has its action bar hidden; any other host is left unchanged.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.U0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<Song> songList = new ArrayList<>();
        // The adapter is given songList before it is filled. Items are added to that same list
        // afterwards, which is why adapter.notifyDataSetChanged() follows each fill.
        Adapter adapter = new Adapter(requireContext(), songList, this::onGameClick);
        recyclerView.setAdapter(adapter);

        final ProgressBar progressBar = rootView.findViewById(R.id.F0);

        // The cache uses its own preferences file and key. Once a response is stored, every later
        // view creation takes the cached branch, and the url is not requested again.
        final SharedPreferences prefs = requireContext().getSharedPreferences("MyPrefsan", Context.MODE_PRIVATE);
        String cachedResponse = prefs.getString("cachedResponsean", null);
        if (cachedResponse != null) {
            try {
                // If the stored string is not a JSON array, the outer catch leaves the grid empty,
                // and the network branch is not tried in that case.
                JSONArray jsonArray = new JSONArray(cachedResponse);
                // As on the network path, a malformed cached entry is skipped and the rest
                // still load.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String title = jsonObject.getString("song");
                        String coverImage = jsonObject.getString("cover_image");
                        String url = jsonObject.getString("url");
                        Song song = new Song(title, coverImage, url);
                        songList.add(song);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A new queue is made for each fetch and stopped in both callbacks once its one
            // request ends.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, songListUrl, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            requestQueue.stop(); // The queue served only this request.
                            // As on the cached path, each entry is parsed in its own try, so a
                            // bad entry is skipped and the rest still load.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    String title = jsonObject.getString("song");
                                    String coverImage = jsonObject.getString("cover_image");
                                    String url = jsonObject.getString("url");
                                    Song song = new Song(title, coverImage, url);
                                    songList.add(song);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();

                            SharedPreferences.Editor editor = prefs.edit();
                            // The raw response is stored, including entries that failed to parse;
                            // the cached parse skips them the same way on the next open.
                            editor.putString("cachedResponsean", response.toString());
                            editor.apply();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            requestQueue.stop(); // The queue served only this request.
                        }
                    });

            // The spinner is shown only on the network path; the cached path fills the grid
            // synchronously before the view is returned.
            progressBar.setVisibility(View.VISIBLE);
            requestQueue.add(jsonArrayRequest);
        }

        // The callback is empty, so the ad loads below start without waiting for initialization to
        // finish.
        MobileAds.initialize(getContext(), initializationStatus -> {
        });

        // The native unit id comes from AdsUnits, unlike the interstitial ids, which come from
        // AdUnitFetcher.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(nativeAd -> {
                    // Destroying the previous ad before keeping the new one releases its resources
                    // when a fresh ad replaces it in the template.
                    if (this.nativeAd != null) {
                        this.nativeAd.destroy();
                    }
                    this.nativeAd = nativeAd;
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    TemplateView template = rootView.findViewById(R.id.y0);

                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        // This fetch drives the interstitial shown on entry: its success path passes
        // interstitialAdUnitId to loadAndShowInterstitialAd, while fetchInterstitialAdUnits later
        // reads the other id for game taps.
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                WeakReference<Activity> activityReference = new WeakReference<>(Animal.this.getActivity());
                Activity activity = activityReference.get();
                // The activity is checked for null and for finishing so no ad is loaded for a
                // screen that is going away; loadAndShowInterstitialAd repeats its own checks once
                // on the UI thread.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        loadAndShowInterstitialAd(response.interstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                Activity activity = Animal.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                    });
                }
            }
        });


        return rootView;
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
    public void onGameClick(Song game) {
        if (clickCount < 1) {
            clickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }

            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package makes launchUrl throw ActivityNotFoundException when that
            // browser is absent; the catch then opens the url with a plain view intent and does
            // nothing if no app can handle it.
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }
            }
        } else {
            clickCount = 1;
            if (gameInterstitialAd != null) {
                gameInterstitialAd.show(getActivity());
                // This callback replaces the one set in loadInterstitialAd, so closing the ad both
                // clears the field and opens the tapped game.
                gameInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        gameInterstitialAd = null;
                        // A shown interstitial cannot be shown again, so a new one is requested
                        // for the next tap while the game opens.
                        fetchInterstitialAdUnits();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        gameInterstitialAd = null;
                        // A failure to show is handled like a dismissal, so the tap still opens
                        // the game and a fresh ad is requested.
                        fetchInterstitialAdUnits();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }

                });

            } else {
                // With no preloaded ad, the game opens at once, and no new ad fetch is started
                // from this branch.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(intent);
                    }
                }
            }

        }
    }
}

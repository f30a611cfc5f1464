/*
 * Shows a three-column grid of games, filled from a JSON array cached in shared preferences or,
 * when none is cached, from one network request whose response is then cached. Alongside the list
 * it loads a native ad into a template view. Once AdUnitFetcher returns unit ids, it loads an
 * interstitial that is shown as soon as it arrives. That interstitial's load starts the fetch of a
 * second, click interstitial, which onGameClick shows before opening the tapped game's URL and
 * which is fetched again after each dismissal or show failure. Games open in a Chrome custom tab,
 * falling back to any app that can view the URL.
 */
package com.pribenia.onlinegames.activity;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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
 * Passes itself to the grid adapter as its click listener, so every tap on a game cell arrives at
 * onGameClick.
 */
public class Popular extends Fragment implements Adapter.GameClickListener {
    private View rootView;
    private static final String TAG = Popular.class.getSimpleName();

    private final int requestTimeoutMs = 30 * 1000;
    private AdView bannerAdView;
    private Adapter gameAdapter;
    /**
     * Static, so the count is shared by all instances of this fragment and outlives a recreated
     * view; onGameClick's else branch resets it to 1.
     */
    private static int clickCount = 1;
    /**
     * Holds the native ad on display; the load callback and onDestroyView each destroy it before
     * dropping it, so only one is held at a time.
     */
    private NativeAd nativeAd;
    private Handler handler = new Handler();

    /**
     * showInterstitialAd is shown right after loading; clickInterstitialAd waits for a game tap.
     * Each is set to null once dismissed, failed to show or failed to load, and null means no ad
     * is ready.
     */
    private InterstitialAd showInterstitialAd,clickInterstitialAd;
    private WebView webView;

    /**
     * Endpoint of the JSON array of games; it is requested only when no cached response exists.
     */
    private static String popularUrl = "https://api.npoint.io/YOUR_BIN_ID";

    public static Popular newInstance() {
        return new Popular();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_popular, container, false);

        TextView textView = rootView.findViewById(R.id.title_text);
        ImageView imageButton = rootView.findViewById(R.id.back_button);
        textView.setText("Popular Games");

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in a new HomeActivity fragment and records the transaction on the back
                // stack, so pressing Back pops it and returns to this list.
                FragmentTransaction trans = requireActivity().getSupportFragmentManager().beginTransaction();
                trans.replace(R.id.A, new HomeActivity());
                trans.addToBackStack("HomeFragment");
                trans.commit();
            }
        });

        FragmentActivity activity = getActivity();
        // Hides the action bar only when the host is MainActivity; other hosts keep theirs.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        RecyclerView gameRecyclerView = rootView.findViewById(R.id.game_recycler_view);
        gameRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // songList is shared by reference with the adapter, so both load paths add to it and then
        // call notifyDataSetChanged rather than giving the adapter a new list.
        List<Song> songList = new ArrayList<>();
        Adapter adapter = new Adapter(requireContext(), songList, this);
        gameRecyclerView.setAdapter(adapter);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        // While the cache key holds a string, the network branch below is skipped entirely, so the
        // grid shows whatever response was stored.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("MyPrefspu", Context.MODE_PRIVATE);
        String cachedResponse = sharedPreferences.getString("cachedResponsepu", null);

        if (cachedResponse != null) {
            try {
                // Each cached item has its own try, as on the network path below, so a bad item
                // is skipped and the rest still load.
                JSONArray response = new JSONArray(cachedResponse);

                // Example: a cached array of 5 items where item 2 lacks "url" gives 4 games;
                // getString throws for the missing key and only that item is dropped.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String title = jsonObject.getString("song");
                        String thumbnailUrl = jsonObject.getString("cover_image");
                        String url = jsonObject.getString("url");

                        songList.add(new Song(title, thumbnailUrl, url));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Volley delivers both listeners on the main thread, which is why they touch the
            // progress bar and adapter directly.
            RequestQueue queue = Volley.newRequestQueue(getContext());
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, popularUrl, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            queue.stop(); // The queue served only this request.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    String title = jsonObject.getString("song");
                                    String thumbnailUrl = jsonObject.getString("cover_image");
                                    String url = jsonObject.getString("url");

                                    Song song = new Song(title, thumbnailUrl, url);
                                    songList.add(song);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The whole response is cached, including items that failed to parse
                            // above; the cache path skips them the same way.
                            editor.putString("cachedResponsepu", response.toString());
                            editor.apply();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Nothing is cached on failure, so the next view of this screen sends the
                    // request again.
                    progressBar.setVisibility(View.GONE);
                    queue.stop(); // The queue served only this request.
                }
            });
            // The spinner appears only on this network path; the cached path fills the grid
            // synchronously and never shows it.
            progressBar.setVisibility(View.VISIBLE);
            queue.add(jsonArrayRequest);

        }

        // The empty listener means the ad loads below do not wait for initialization to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization completed successfully
            }
        });

        // Each delivered native ad replaces the previous one, which is destroyed first to free its
        // resources; the template view is looked up from rootView when the ad arrives.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(ad -> {
                    // Destroy previous NativeAd instance
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }

                    // Assign the new NativeAd instance
                    nativeAd = ad;

                    // Build and apply native ad styles
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = rootView.findViewById(R.id.native_ad_template);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        // Fetches ad unit ids. Success starts the interstitial chain; failure starts no ad load.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {

                FragmentActivity activity = getActivity();
                WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);

                // Skips the load when the fragment has no activity or its activity is finishing,
                // and otherwise runs it on the UI thread.
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    activityRef.get().runOnUiThread(() -> {
                        loadShowInterstitial(response.interstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                FragmentActivity activity = getActivity();
                WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);

                if (isAdded()) {
                    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                        if (isAdded()) {
                            activityRef.get().runOnUiThread(() -> {
                            });
                        }
                    }
                }


            }
        });


        return rootView;
    }
    /**
     * Fetches the ad unit ids again and loads the click interstitial from
     * itemoradapterinterstitialAdUnitId. It is called after the first interstitial loads and after
     * each click interstitial is dismissed or fails to show. On fetch failure no new ad loads, so
     * taps open games with no ad.
     */
    private void fetchClickAdUnits() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Drops the result when the fragment is no longer attached, since the load needs
                // its context.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        loadClickInterstitial(response.itemoradapterinterstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }


    /**
     * Loads into clickInterstitialAd without showing it; onGameClick is the only place it is
     * shown. The callbacks set here clear the field after one use, and onGameClick replaces them
     * when it shows the ad.
     */
    private void loadClickInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                clickInterstitialAd = interstitialAd;
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        clickInterstitialAd = null;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when the impression is recorded for an ad.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                clickInterstitialAd = null;
            }
        });
    }

    /**
     * Loads an interstitial, shows it as soon as it arrives, then starts the click interstitial
     * fetch. It returns without a request when the id is null or empty, or the fragment has no
     * activity or view. Example: an empty interstitialAdUnitId means no ad loads,
     * fetchClickAdUnits is never reached from here, and every game tap opens its URL directly.
     */
    private void loadShowInterstitial(String adUnitId) {

        if(adUnitId != null && !adUnitId.isEmpty()){
            if (getActivity() == null) {
                return;
            }

            if (getView() == null) {
                return;
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The screen was left while the ad loaded: show nothing over another screen.
                    if (getView() == null) return;
                    showInterstitialAd = interstitialAd;
                    showInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            showInterstitialAd = null;

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            showInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when the impression is recorded for an ad.
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                        }
                    });
                    if(showInterstitialAd != null){
                        showInterstitialAd.show(getActivity());
                    }
                    // The click ad chain starts only here, so it depends on this ad having loaded;
                    // if the load fails, clickInterstitialAd stays null.
                    fetchClickAdUnits();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    showInterstitialAd = null;
                }
            });
        }

    }

    /**
     * With a click ad ready, the URL opens from the ad's dismiss or show-failure callback, so the
     * game appears only after the ad closes. With none ready, it opens at once.
     */
    @Override
    public void onGameClick(Song song) {
        if(clickCount < 1){
            clickCount++;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning Chrome makes launchUrl throw ActivityNotFoundException when Chrome is
            // absent, and the catch turns that into a plain view intent.
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));
            } catch (ActivityNotFoundException e){
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                // Checks that some app handles the URL first, so startActivity is not called
                // without a target; with no handler, the tap does nothing.
                if (webIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(webIntent);
                }
            }
        }else {
            clickCount = 1;
            if(clickInterstitialAd!= null)
            {
                clickInterstitialAd.show(getActivity());
                // This callback replaces the one set in loadClickInterstitial. It clears the
                // field, refetches the next click ad and then opens the game, whether the ad was
                // dismissed or failed to show.
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        clickInterstitialAd = null;
                        // Starts loading the next click ad so that a later tap can show one.
                        fetchClickAdUnits();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));
                        } catch (ActivityNotFoundException e){
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                            if (webIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(webIntent);
                            }
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        clickInterstitialAd = null;
                        fetchClickAdUnits();

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));
                        } catch (ActivityNotFoundException e){
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                            if (webIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(webIntent);
                            }
                        }


                    }
                });
            }else{

                // No click ad is loaded, so the game opens immediately.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));
                } catch (ActivityNotFoundException e){
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                    if (webIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(webIntent);
                    }
                }
            }

        }


    }

    /**
     * Destroys the native ad together with the view, since the template it was bound to is gone;
     * the interstitial fields are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Only defers to Fragment; no request or ad is paused or resumed here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

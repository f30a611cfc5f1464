package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.ads.AdsUnits;
import com.pribenia.onlinegames.ads.NativeTemplateStyle;
import com.pribenia.onlinegames.ads.TemplateView;
import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;
import com.pribenia.onlinegames.api.Item;
import com.pribenia.onlinegames.api.NetworkChangeReceiver;
import com.pribenia.onlinegames.api.PopularGameAdapter;
import com.pribenia.onlinegames.model.Games;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtmGameAll extends Fragment implements NetworkChangeReceiver.NetworkChangeListener, PopularGameAdapter.OnGameClickListener {
    public ArrayList<Games> gameList ;
    public RecyclerView popularRecyclerView;
    public PopularGameAdapter popularAdapter;
    public WebView webView;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public NativeAd nativeAd;
    public NetworkChangeReceiver networkReceiver;
    public ArrayList<Games> allGames = new ArrayList<>();
    public LinearLayout bannerLayout;
    public View rootView;
    public InterstitialAd interstitialAd;



    public final String tag = AtmGameAll.class.getSimpleName();
    public AdView bannerAdView;
    public Handler handler = new Handler();
    /**
     * 30000 ms is 30 seconds.
     */
    public final int retryDelayMs = 30000;

    public WeakReference<Activity> activityRef;


    public static AtmGameAll newInstance() {

        return new AtmGameAll();
    }


    /**
     * Stores the loaded ad in interstitialAd for onGameClick. Both dismissal and a failed show
     * clear the field, so a used ad is never shown a second time.
     */
    private void preloadInterstitial(String adId) {
        // Request new interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adId, adRequest,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // onGameClick replaces this callback when it shows the ad, so these
                        // handlers only run if the ad is shown some other way.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {}

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        interstitialAd = null;

                    }
                });
    }

    public InterstitialAd loadedInterstitial;

    /**
     * Loads the interstitial named by the server's interstitialAdUnitId and shows it as soon as it
     * arrives. It stores it in loadedInterstitial, kept apart from interstitialAd, which game
     * clicks use.
     */
    private void loadAndShowInterstitial(String adId) {
        // A null or empty unit id returns before any ad request is made.
        if (adId == null || adId.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return; // Avoid crash if fragment is detached
        }
        if (getView() == null) {
            return;
        }


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adId, adRequest,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        loadedInterstitial = ad;
                        loadedInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                loadedInterstitial = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                loadedInterstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });
                        if (loadedInterstitial != null) {
                            loadedInterstitial.show(getActivity());  // Show interstitial immediately after loading
                        }
                        // After showing the interstitial, fetch a new ad unit ID from the server and preload it
                        fetchInterstitialAdUnit();
                        if (activityRef != null) {
                            Activity currentActivity = activityRef.get();
                            if (currentActivity != null) {
                                loadedInterstitial.show(currentActivity);  // Show interstitial using stored activity
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        loadedInterstitial  = null;

                    }
                });
    }








    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.g, container, false);
        rootView.findViewById(R.id.o).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction transaction =  getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.A,new HomeActivity());
                transaction.addToBackStack("Home Activity");
                transaction.commit();
            }
        });




        // initViews sets up prefs and the views, so it must run before loadOrFetchItems reads
        // prefs and shows items.
        initViews(); // Call this method to initialize views and set up the RecyclerView
        loadOrFetchItems(); // Check for cached items or fetch new ones if not available

        // Register the BroadcastReceiver for network changes
        networkReceiver = new NetworkChangeReceiver(this);
        // The receiver reports connectivity changes through onNetworkConnected and
        // onNetworkDisconnected.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        requireContext().registerReceiver(networkReceiver, filter);
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // The lambda's parameter shadows the nativeAd field, so the field is reached through
        // AtmGameAll.this.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(nativeAd -> {
                    // Destroy the previous ad if it exists
                    if (AtmGameAll.this.nativeAd != null) {
                        // Destroys the ad being replaced before the field is overwritten, so its
                        // resources are released.
                        AtmGameAll.this.nativeAd.destroy();
                    }

                    // Assign the new nativeAd
                    AtmGameAll.this.nativeAd = nativeAd;

                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .build();

                    TemplateView template = rootView.findViewById(R.id.y0);

                    // Set the styles
                    template.setStyles(styles);

                    // Set the nativeAd to the template view
                    template.setNativeAd(nativeAd);
                })

                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Load the ad
        adLoader.loadAd(new AdRequest.Builder().build());
        // Initialize AdUnitFetcher and fetch ad unit
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        // Fetch the ad unit for the interstitial ad
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Get the hosting activity
                Activity fragmentActivity = new WeakReference<Activity>(getActivity()).get();
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    // The load and show run on the UI thread, whichever thread delivers the fetch
                    // result.
                    fragmentActivity.runOnUiThread(() -> {
                        // Fetch and show the interstitial ad unit ID from the server response
                        String interstitialAdUnitId = response.interstitialAdUnitId;
                        loadAndShowInterstitial(interstitialAdUnitId);  // Load and show interstitial ad
                    });
                }
            }


            @Override
            public void onFetchFailed() {

                Activity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(() -> {


                    });
                }
            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is created again.
        requireContext().unregisterReceiver(networkReceiver);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    /**
     * Writes under "popular_items", the key loadOrFetchItems checks. Once this is stored, later
     * launches show the cache and skip the network fetch.
     */
    public final void cacheItems(List<Item> items) {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            Gson gson = new Gson();
            String json = gson.toJson(items);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("popular_items", json);
            editor.apply();
        }
    }
    public final void showItems(List<Item> items) {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            progressBar.setVisibility(View.GONE);
            popularRecyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built on each call, so the whole list is replaced and never merged.
            popularAdapter = new PopularGameAdapter(items, requireContext(), this , false);
            popularRecyclerView.setAdapter(popularAdapter);
        }
    }


    /**
     * Expects {"populer":[{"items":[{"game_name","gameLogo","gUrl"}, ...]}, ...]}. The items of
     * every group are flattened into one list, in order.
     */
    public final void fetchPopularGames() {
        if (isAdded()) {
            // Define the URL from which to fetch popular games data
            String url = "https://catalog.example/app/web_hero_all_games/gamereo.json";

            // Every request appends to the shared allItems, so all URLs build one combined list.
            List<String> dataUrls = Arrays.asList(
                    url
            );
            // List to hold all Item objects from all fetched data
            List<Item> allItems = new ArrayList<>();
            // Iterate through each URL and add a new request to the queue
            for (String dataUrl : dataUrls) {
                // Create a new JsonObjectRequest to fetch JSON data from the URL
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, dataUrl, null,
                        response -> {
                            // Any missing key or wrong type throws JSONException and drops the
                            // whole response. Nothing is then cached or shown, and the progress
                            // bar stays visible.
                            try {
                                // Extract the array associated with the key "populer"
                                JSONArray itemsArray = response.getJSONArray("populer");

                                // Iterate through the "populer" array
                                for (int i = 0; i < itemsArray.length(); i++) {
                                    // Get each JSON object at index i in the "populer" array
                                    JSONObject itemObject = itemsArray.getJSONObject(i);

                                    // Extract the array associated with the key "items" from the item object
                                    JSONArray gamesArray = itemObject.getJSONArray("items");

                                    // Iterate through the "items" array
                                    for (int j = 0; j < gamesArray.length(); j++) {
                                        // Get each JSON object at index j in the "items" array
                                        JSONObject gameObject = gamesArray.getJSONObject(j);

                                        // Create a new Item object and populate its properties with data from the game object
                                        Item game = new Item();
                                        game.setTitle(gameObject.getString("game_name"));
                                        game.setImageUrl(gameObject.getString("gameLogo"));
                                        game.setWebUrl(gameObject.getString("gUrl"));

                                        // Add the Item object to the list of all items
                                        allItems.add(game);
                                    }
                                }
                                // Check if the current URL is the last one in the list
                                if (dataUrl.equals(dataUrls.get(dataUrls.size() - 1))) {
                                    // If it is the last URL, cache and show all fetched items
                                    cacheItems(allItems);
                                    showItems(allItems);
                                }
                            } catch (JSONException e) {
                                // Print stack trace if there is an error parsing the JSON data
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            // Handle errors in fetching data
                            progressBar.setVisibility(View.GONE);
                            error.getMessage();
                        }
                );

                // Add the request to the request queue for processing
                Volley.newRequestQueue(requireContext()).add(request);
            }
        }
    }


    public final void initViews() {
        if (isAdded()) {
            // Initialize RecyclerView
            popularRecyclerView = rootView.findViewById(R.id.P0);

            progressBar =  rootView.findViewById(R.id.H0);
            // The game grid always uses 3 columns.
            popularRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3)); // 3 columns
            // Initialize SharedPreferences
            prefs = requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns false when the guard fails or when there is no active, connected network.
     */
    public final boolean isNetworkConnected() {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        // If the fragment is not attached to an activity, return false
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Always returns null. The unit id arrives later in the listener, which passes it to
     * preloadInterstitial, so callers must not use the return value.
     */
    public final String fetchInterstitialAdUnit() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Ensure the fragment is still added and we have context
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Fetch and preload the interstitial ad unit ID from the server response
                        String interstitialAdUnitId = response.itemoradapterinterstitialAdUnitId;
                        preloadInterstitial(interstitialAdUnitId); // Preload the interstitial ad
                    });
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });

        return null;
    }

    /**
     * Static, so the count is shared by every instance of this fragment. It starts at 1 and is
     * reset to 1 after each ad branch.
     */
    public static int adClickCount = 1;

    /**
     * Unlike loadOrFetchItems, this does nothing when there is no cache.
     */
    public final void loadCachedItems() {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            String json = prefs.getString("popular_items", null);
            if (json != null) {
                parseCachedItems(json);
            }
        }
    }

    /**
     * A cached list always wins over the network. fetchPopularGames runs only when "popular_items"
     * has never been stored.
     */
    public final void loadOrFetchItems() {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            String json = prefs.getString("popular_items", null);
            if (json != null) {
                parseCachedItems(json);
            } else {
                fetchPopularGames();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the Gson form written by cacheItems. The TypeToken keeps the element type, so the
     * items come back as Item objects and not as generic maps.
     */
    public final void parseCachedItems(String json) {
        if (isAdded()) { // Ensure the fragment is currently added to an activity
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Item>>() {}.getType();
                List<Item> items = gson.fromJson(json, type);
                showItems(items);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("No Internet Connection")
                .setMessage("Please turn on your network connection to continue.")
                .setCancelable(false)
                .setPositiveButton("Turn On", (dialog, which) -> {
                    AlertDialog.Builder networkBuilder = new AlertDialog.Builder(requireContext());
                    networkBuilder.setTitle("Choose Network")
                            .setCancelable(false)
                            .setItems(new CharSequence[]{"Wi-Fi", "Mobile Network"}, (networkDialog, choice) -> {
                                // Case indexes follow the order of the list items: 0 opens Wi-Fi
                                // settings and 1 opens mobile operator settings.
                                switch (choice) {
                                    case 0: // Wi-Fi
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        break;
                                    case 1: // Mobile Network
                                        startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
                                        break;
                                }
                            })
                            .setNegativeButton("Cancel", (networkDialog, choice) -> networkDialog.dismiss());
                    networkBuilder.create().show();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Opens the game's web URL. When a preloaded interstitial exists, the game opens only after
     * that ad is dismissed or fails to show. With no ad loaded, it opens at once.
     */
    @Override
    public void onGameClick(Item game) {

         if(adClickCount<1) {
            adClickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // Set the toolbar color if building for API level 23 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }

            // Build the custom tabs intent builder
            CustomTabsIntent customTabsIntent = builder.build();
            // Set the package name of the browser to be used as Chrome
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                // Try to launch custom tabs
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getWebUrl()));
            } catch (ActivityNotFoundException e) {
                // Fallback to regular browser if custom tabs is not available
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getWebUrl()));
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        }else{
            adClickCount=1;
            if (interstitialAd != null) {
                interstitialAd.show(getActivity());
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is single-use. Clearing it and fetching a new unit id keeps the
                        // next click from reusing it.
                        super.onAdDismissedFullScreenContent();
                        interstitialAd = null;
                        fetchInterstitialAdUnit();


                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                        // Set the toolbar color if building for API level 23 and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        // Build the custom tabs intent builder
                        CustomTabsIntent customTabsIntent = builder.build();
                        // Set the package name of the browser to be used as Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // When no activity handles the custom tab, this falls back to a plain
                        // ACTION_VIEW intent. If nothing resolves that either, the click does
                        // nothing.
                        try {
                            // Try to launch custom tabs
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getWebUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fallback to regular browser if custom tabs is not available
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getWebUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }

                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // The game still opens when the ad cannot be shown, so a failed ad never
                        // blocks the click.
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitialAd = null;
                        fetchInterstitialAdUnit();


                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                        // Set the toolbar color if building for API level 23 and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        // Build the custom tabs intent builder
                        CustomTabsIntent customTabsIntent = builder.build();
                        // Set the package name of the browser to be used as Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            // Try to launch custom tabs
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getWebUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fallback to regular browser if custom tabs is not available
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getWebUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }

                    }
                });
            }else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                // Set the toolbar color if building for API level 23 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }

                // Build the custom tabs intent builder
                CustomTabsIntent customTabsIntent = builder.build();
                // Set the package name of the browser to be used as Chrome
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    // Try to launch custom tabs
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getWebUrl()));
                } catch (ActivityNotFoundException e) {
                    // Fallback to regular browser if custom tabs is not available
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getWebUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }
            }
        }

    }

    @Override
    public void onNetworkConnected() {
        // Acts only when an active connection is confirmed at the time of the callback.
        if (isNetworkConnected()) {
            // Network is connected
            String json = prefs.getString("popular_items", null);
            if (json == null) {

                // Fetch popular items from server
                fetchPopularGames();
            } else {
                // Load the cached items
                loadCachedItems();
            }




        }
    }

    @Override
    public void onNetworkDisconnected() {
        // Load popular items from cache
        String json = prefs.getString("popular_items", null);
        // Nothing is shown from the cache before a list was ever stored.
        if (json != null) {
            parseCachedItems(json);
        }
    }
}

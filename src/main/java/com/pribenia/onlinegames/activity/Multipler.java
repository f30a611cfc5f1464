/*
 * Shows a three-column grid of games read from a JSON array, which is downloaded once with Volley
 * and then kept as raw text in SharedPreferences. A tapped game's url opens in a Chrome Custom
 * Tab, or in any app that handles the link. When the view is created, the fragment also loads a
 * native ad into the template view and asks AdUnitFetcher for ad unit ids. The screen-open
 * interstitial is then loaded and shown at once, and only after it loads does fetchClickAdUnits
 * preload a second interstitial for game taps. The fields preloadedAd and interstitialAd are the
 * state shared between the ad callbacks and onGameClick; each is set to null once its ad is
 * dismissed, fails to show or fails to load.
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
import androidx.fragment.app.FragmentManager;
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
 * Implements Adapter.GameClickListener so the grid adapter can hand each tapped Song to
 * onGameClick.
 */
public class Multipler extends Fragment implements Adapter.GameClickListener   {

    private WebView webView;

    /**
     * Endpoint read with a GET request only when nothing is cached yet. It must return a JSON
     * array whose items each carry "song", "cover_image" and "url" strings.
     */
    private static String gamesUrl = "https://api.npoint.io/YOUR_BIN_ID";

    /**
     * Static, so one value is shared by every instance of this fragment and survives the fragment
     * being recreated.
     */
    private static int clickCount = 1;

    private Adapter gameAdapter;
    private NativeAd nativeAd;
    private AdView bannerAdView;

    /**
     * Screen-open interstitial, held only from its load until it is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Interstitial kept ready for the next game tap. Null means no ad is ready, and a tap then
     * opens the game directly.
     */
    private InterstitialAd preloadedAd;
    private static final String TAG = Multipler.class.getSimpleName();


    /**
     * Kept in a field because the native ad callback runs after onCreateView has returned and
     * still needs to find the template view in this layout.
     */
    private View rootView;

    private final int retryDelayMillis = 30000;
    private Handler handler = new Handler();


    public static Multipler newInstance() {
        return new Multipler();
    }

    /**
     * Fetches ad unit ids again and preloads the tap interstitial from the
     * itemoradapterinterstitialAdUnitId field of the response. It is called after the screen-open
     * ad loads and after each tap ad is dismissed or fails to show.
     */
    private void fetchClickAdUnits() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnits) {
                // The fetch answers asynchronously, so the fragment may already be detached. The
                // preload runs only while the fragment is attached to an activity, and always on
                // the UI thread.
                if (isAdded() == true && getActivity() != null) {
                    getActivity().runOnUiThread(() -> preloadInterstitial(adUnits.itemoradapterinterstitialAdUnitId));

                }
            }

            // When the fetch fails, nothing is preloaded. preloadedAd keeps its current value, so
            // later taps open games with no ad until a new fetch succeeds.
            @Override
            public void onFetchFailed() {

            }



        });
    }


    /**
     * Loads an interstitial but does not show it. On success the ad waits in preloadedAd until
     * onGameClick shows it.
     */
    private void preloadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        preloadedAd = ad;
                        // Clearing preloadedAd on dismissal or on failure to show keeps one ad
                        // instance from being shown twice. onGameClick later replaces this
                        // callback with its own.
                        preloadedAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        preloadedAd = null;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        preloadedAd = null;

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
                        // A failed load leaves preloadedAd null, so the next tap skips the ad and
                        // opens the game at once.
                        preloadedAd = null;
                    }
                });
    }

    /**
     * Loads a fresh interstitial and shows it as soon as it arrives. Nothing is kept beyond the
     * one show. A successful load also starts the preload for game taps.
     */
    private void showInterstitial(String interstitialAdUnitId) {
        // A missing or empty id returns before any load, so no tap ad is preloaded by this path
        // either.
        if (interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()) {
            return;
        }


        if(getActivity() == null){
            return;
        }


        // With no view, the fragment's view has not been created or has already been destroyed, so
        // no ad is loaded.
        if(getView() == null){

            return;
        }



        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        interstitialAd = null;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        interstitialAd = null;

                                    }

                                    @Override
                                    public void onAdImpression() {

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                        // The ad is shown on the current activity right after its callback is
                        // attached, so dismissal clears interstitialAd.
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }
                        // Preload the next interstitial for game clicks
                        fetchClickAdUnits();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // If the screen-open ad fails to load, fetchClickAdUnits is never reached
                        // from here, and game taps open games without an ad.
                        interstitialAd = null;
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_multipler, container, false);

        TextView titleTextView = rootView.findViewById(R.id.title_text);
        titleTextView.setText("Multiplayer Games");

        ImageView backimage = rootView.findViewById(R.id.back_image);
        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces whatever fragment sits in the R.id.A container with a new HomeActivity
                // instance. The back-stack entry lets Back return to this list.
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.A, new HomeActivity());
                transaction.addToBackStack("HomeFragment");
                transaction.commit();

            }
        });

        FragmentActivity activity = getActivity();
        // The action bar is hidden only when the host is a MainActivity; other hosts keep theirs.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // Three columns: for example, 7 games fill two full rows and one cell of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Both the cache path and the download path add to this same list, which the adapter
        // shows, and then call notifyDataSetChanged.
        List<Song> itemList = new ArrayList<>();

        // Local adapter; each tap on a grid cell calls this fragment's onGameClick with that
        // cell's Song.
        Adapter gameAdapter = new Adapter(requireContext(), itemList, this::onGameClick);
        recyclerView.setAdapter(gameAdapter);


        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);

        // Use the cached game list when present, otherwise download and cache it
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("MyPrefsml", Context.MODE_PRIVATE);
        // Once any response is stored under this key, this fragment reads only the cache and never
        // downloads again. The download runs only while the key is absent.
        String cachedResponse = sharedPreferences.getString("cachedResponseml", null);
        if (cachedResponse != null) {
            // Each item has its own try, as on the download path, so a malformed item, or one
            // missing "song", "cover_image" or "url", is skipped and the rest still load.
            try {
                // If the cached text is not a valid JSON array, this outer catch leaves the grid
                // empty, and no download is tried, because this is the cache branch.
                JSONArray jsonArray = new JSONArray(cachedResponse);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);

                        String title = item.getString("song");
                        String coverImage = item.getString("cover_image");
                        String url = item.getString("url");

                        Song song = new Song(title, coverImage, url);
                        itemList.add(song);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The items were added after the adapter was attached, so the adapter must be told
                // that its data changed.
                gameAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            // A new Volley request queue is created for each view created on this path.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());

            // A null request body makes this a plain GET. The response listener and the error
            // listener run on the main thread, so views can be touched there.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, gamesUrl, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // The progress bar is hidden before parsing, whether or not the items
                            // parse.
                            progressBar.setVisibility(View.GONE);
                            for (int i = 0; i < response.length(); i++) {
                                // Each item has its own try, so a bad item is skipped and the rest
                                // still load, as on the cache path.
                                try {
                                    JSONObject item = response.getJSONObject(i);

                                    String title = item.getString("song");
                                    String coverImage = item.getString("cover_image");
                                    String url = item.getString("url");

                                    Song song = new Song(title, coverImage, url);
                                    itemList.add(song);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }

                            // One refresh after the whole loop, rather than one per item.
                            gameAdapter.notifyDataSetChanged();

                            // The raw response is cached, including items that failed to parse
                            // here. Read back from the cache, such an item is skipped again.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("cachedResponseml", response.toString());
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the main thread does not block.
                            editor.apply();

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On error, nothing is cached and the list stays empty. The next
                            // onCreateView therefore tries the download again.
                            progressBar.setVisibility(View.GONE);

                        }
                    });

            // Made visible before the request is queued, so it shows for the whole wait; both
            // listeners hide it.
            progressBar.setVisibility(View.VISIBLE);
            requestQueue.add(jsonArrayRequest);
        }

        // The completion listener is empty, and the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads one native ad from the fixed AdsUnits.nativeAdUnitId, not from the fetched ids,
        // and draws it with the default template style.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {

                                // A new native ad may arrive while an older one is still held. The
                                // older one is destroyed first, so its resources are released
                                // before the field is overwritten.
                                if (Multipler.this.nativeAd != null){
                                    Multipler.this.nativeAd.destroy();
                                }

                                Multipler.this.nativeAd = nativeAd;

                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                // Looked up through rootView, because this callback can run after
                                // onCreateView has returned.
                                TemplateView nativeAdView = rootView.findViewById(R.id.native_template);

                                nativeAdView.setStyles(styles);
                                nativeAdView.setNativeAd(nativeAd);

                            }
                        })
                .withAdListener(
                        new AdListener() {
                            public void onAdFailedToLoad(int errorCode) {
                            }
                        })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());


        // This fetch serves the screen-open ad, through interstitialAdUnitId. The tap ad uses the
        // separate itemoradapterinterstitialAdUnitId field from the fetch in fetchClickAdUnits.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnits) {
                WeakReference<FragmentActivity> activityRef = new WeakReference<>(getActivity());
                Activity activity = activityRef.get();

                // The interstitial is shown only while the host activity exists and is not
                // finishing, and showInterstitial always runs on the UI thread.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showInterstitial(adUnits.interstitialAdUnitId));

                }
            }

            @Override
            public void onFetchFailed() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {


                    });

                }
            }
        });
        return rootView;

    }

    /**
     * Destroys the held native ad with the view that displays it and clears the field, so a later
     * view starts with none.
     */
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


    /**
     * Opens the tapped game's url. When a preloaded interstitial is ready, it is shown first and
     * the game opens only after the ad is dismissed or fails to show; otherwise the game opens
     * immediately.
     */
    @Override
    public void onGameClick(final Song song) {

        if (clickCount < 1) {
            clickCount++;



                // The tinted, Chrome-bound intent built here is the one launched.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
                }

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));

                } catch (ActivityNotFoundException e) {
                    Intent alternateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                    if (alternateIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(alternateIntent);
                    }
                }

        } else {
            clickCount = 1;

            // An ad is shown only when the preload finished successfully. A null preloadedAd falls
            // through to the direct launch below.
            if (preloadedAd != null) {
                preloadedAd.show(getActivity());
                // This callback replaces the one set in preloadInterstitial, so on this path the
                // tap ad's end is handled here: it clears the field, starts the next preload and
                // opens the game.
                preloadedAd.setFullScreenContentCallback(new
                                                                 FullScreenContentCallback(){
                                                                     @Override
                                                                     public void onAdDismissedFullScreenContent() {
                                                                         super.onAdDismissedFullScreenContent();

                                                                         // The ad is cleared and a new one is requested right
                                                                         // away, so the next tap can show a fresh ad.
                                                                         preloadedAd = null;
                                                                         fetchClickAdUnits();

                                                                         CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                                                         // The toolbar colour is set only on API 23 (M) and
                                                                         // up; older devices get the default Custom Tab
                                                                         // toolbar.
                                                                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                             builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
                                                                         }

                                                                         CustomTabsIntent customTabsIntent = builder.build();
                                                                         customTabsIntent.intent.setPackage("com.android.chrome");

                                                                         try {
                                                                             customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));

                                                                         } catch (ActivityNotFoundException e) {
                                                                             Intent alternateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                                                                             if (alternateIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                                                                 requireContext().startActivity(alternateIntent);
                                                                             }
                                                                         }


                                                                     }

                                                                     // Even when the ad cannot be shown, the game still
                                                                     // opens, so a broken ad never blocks the tap.
                                                                     @Override
                                                                     public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                                         super.onAdFailedToShowFullScreenContent(adError);

                                                                         preloadedAd = null;
                                                                         fetchClickAdUnits();
                                                                         CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                                                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                             builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
                                                                         }

                                                                         CustomTabsIntent customTabsIntent = builder.build();
                                                                         customTabsIntent.intent.setPackage("com.android.chrome");

                                                                         try {
                                                                             customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));

                                                                         } catch (ActivityNotFoundException e) {
                                                                             Intent alternateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                                                                             if (alternateIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                                                                 requireContext().startActivity(alternateIntent);
                                                                             }
                                                                         }

                                                                     }


                                                                 });
            } else {

                // No ad is ready, so the game opens directly with the same Custom Tab setup used
                // after an ad.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
                }

                CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the intent to the Chrome package means devices without Chrome throw
                // ActivityNotFoundException at launch, and the catch below handles that.
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(song.getUrl()));

                } catch (ActivityNotFoundException e) {
                    // The fallback is a plain view intent for the same url, handled by whatever
                    // app accepts it.
                    Intent alternateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(song.getUrl()));
                    // It is started only if some activity resolves it. With no handler at all, the
                    // tap does nothing and does not crash.
                    if (alternateIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(alternateIntent);
                    }
                }

            }

        }

    }

}

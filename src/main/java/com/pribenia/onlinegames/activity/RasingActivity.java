/*
 * Shows a racing screen with two hard-coded game grids, where a tap opens the game's URL in a
 * Chrome custom tab, with interstitial and native ads around the grids. onCreateView builds the
 * grids, loads a native ad into the template view and asks AdUnitFetcher for ad unit ids. The
 * fetched main id is loaded and shown at once, and that success calls fetchSecondaryAdUnit, which
 * caches gameInterstitialAd for taps. onGameClick shows the cached ad and opens the game once the
 * ad closes or fails, then refetches to refill the cache. Ad fields are cleared by their own
 * callbacks, and the native ad is destroyed in onDestroyView.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.adapter.AtmAdapter;
import com.pribenia.onlinegames.ads.AdsUnits;
import com.pribenia.onlinegames.ads.NativeTemplateStyle;
import com.pribenia.onlinegames.ads.TemplateView;
import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A Fragment despite its name; both AtmAdapter grids report taps to it through GameClickListener.
 */
public class RasingActivity extends Fragment implements AtmAdapter.GameClickListener {

    /**
     * Interstitial cached for game taps. It is null until loadGameInterstitialAd succeeds and null
     * again after its show ends or fails; while null, a tap opens the game without an ad.
     */
    public InterstitialAd gameInterstitialAd;
    /**
     * Static, so one value is shared by every instance and survives the fragment being recreated.
     * onGameClick skips the ad only when it is below 1, and the ad branch resets it to 1. Nothing
     * in this class lowers it, so from the start value of 1 each tap here takes the ad branch.
     */
    public static int adClickCounter = 1;
    /**
     * Kept as a field so the native ad callback, which fires after onCreateView returns, can find
     * the template view.
     */
    public View rootView;
    public AdView adView;
    public static final String TAG = "RasingActivity";

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Main interstitial, shown as soon as it loads; set back to null on dismissal, on show failure
     * and on load failure.
     */
    public InterstitialAd interstitialAd;

    /**
     * Loads the main interstitial and shows it immediately on load. A null or empty unit id, or a
     * null getActivity() or getView(), means no request is made at all.
     */
    private void loadMainInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            // Skip loading entirely if ad unit ID is null or empty
            return;
        }

        // Do nothing if the fragment is detached
        if (getActivity() == null) return;
        if (getView() == null) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so the user may have left by the time the callback runs;
        // onAdLoaded checks for that.
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;
                RasingActivity.getLogTag();
                interstitialAd = ad;

                // This callback only clears the field, so dismissing the main ad opens nothing,
                // unlike the callback onGameClick puts on the game ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RasingActivity.getLogTag();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        RasingActivity.getLogTag();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        RasingActivity.getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        RasingActivity.getLogTag();
                    }
                });

                if (interstitialAd != null) {
                    interstitialAd.show(RasingActivity.this.getActivity());
                }
                // Runs right after show() is called, without waiting for dismissal, so the game ad
                // is requested while the main ad is on screen. If the main ad fails to load or its
                // id is empty, this is never reached, and nothing in this class fetches the game
                // ad; taps then open games directly.
                fetchSecondaryAdUnit();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                RasingActivity.getLogTag();
                // A failed load shows nothing and does not start the game-ad fetch.
                interstitialAd = null;
            }
        });
    }


    /**
     * Fetches the unit id for the game interstitial. The load is posted to the UI thread only when
     * isAdded() holds and getActivity() is non-null; otherwise the response is dropped. On fetch failure nothing
     * is cached, so taps go straight to the game.
     */
    private void fetchSecondaryAdUnit() {
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // The fetch answers asynchronously, so the fragment may have detached by then;
                // this check keeps a load from starting for a screen that is gone.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Uses the response's itemoradapterinterstitialAdUnitId for the tap ad,
                        // not the interstitialAdUnitId used for the main ad.
                        loadGameInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId);
                    });
                } else {
                    RasingActivity.getLogTag();
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Only caches the ad for onGameClick; it never shows it. Unlike the main loader, it does not
     * check the unit id for null or empty.
     */
    private void loadGameInterstitialAd(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                RasingActivity.getLogTag();
                // A later successful load overwrites this field, so at most one game ad is cached.
                gameInterstitialAd = ad;

                // Default callback that only clears the field; onGameClick replaces it with one
                // that also opens the tapped game.
                gameInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RasingActivity.getLogTag();
                        gameInterstitialAd = null;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        RasingActivity.getLogTag();
                        gameInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        RasingActivity.getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        RasingActivity.getLogTag();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                RasingActivity.getLogTag();
                // After a failed load, taps open games directly until a later fetch loads an ad.
                gameInterstitialAd = null;
            }
        });
    }

    public NativeAd nativeAd;

    public static RasingActivity newInstance() {
        return new RasingActivity();
    }

    @Override
    public void onGameClick(Games game) {


        // Below 1 means no ad for this tap: the counter is raised and the game opens straight
        // away.
        if (adClickCounter < 1) {
            adClickCounter++;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar color is set only on API 23 and above; older devices get the default
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package to Chrome makes launchUrl throw ActivityNotFoundException when
            // Chrome is missing or disabled, and the catch below handles that.
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // Falls back to any app that can view the URL; if none resolves, the tap does
                // nothing.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }


        } else {

            // Reset so the counter is 1 again after every tap that takes the ad branch.
            adClickCounter = 1;

            if (gameInterstitialAd != null) {
                // The game is not opened here; it opens only from the callback set below, after
                // the ad closes or fails.
                gameInterstitialAd.show(RasingActivity.this.getActivity());

                // Replaces the callback set in loadGameInterstitialAd and captures this tap's
                // game, so the right URL opens when the ad ends.
                gameInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        super.onAdDismissedFullScreenContent();
                        // Cleared first, so a tap made before the refetch finishes opens its game
                        // without an ad instead of reusing the ad already shown.
                        gameInterstitialAd = null;

                        // Refills the cache for the next tap; the fetch and load run while the
                        // game opens.
                        fetchSecondaryAdUnit();


                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content fails to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Handled the same way as a dismissal: a failed show still opens the game,
                        // so the tap is not lost.
                        gameInterstitialAd = null;

                        fetchSecondaryAdUnit();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }

                    }
                });

            } else {

                // No cached ad, so the game opens at once with the same Chrome-first,
                // browser-fallback launch.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }

            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated again on each view creation; the game lists and adapters below are rebuilt
        // along with it.
        rootView = inflater.inflate(R.layout.q, container, false);

        FragmentActivity activity = getActivity();
        // Only a MainActivity host hides its action bar; any other host keeps its own.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        View homeButton = rootView.findViewById(R.id.q);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the R.id.A container and adds the change to the back stack, so Back
                // returns to this screen.
                HomeActivity homeFragment = new HomeActivity();
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.A, homeFragment);
                transaction.addToBackStack("Home Activity");
                transaction.commit();
            }
        });


        // Each Games entry gets a title, a URL, two empty strings and a drawable; both lists are
        // rebuilt each time the view is created.
        racingGames = new ArrayList<>();
        racingGames.add(new Games("Rafting Adventure", "https://trynowgames.com/game/rafting-adventure", "", "", R.drawable.bd));
        racingGames.add(new Games("Truck parking pro ", "https://trynowgames.com/game/truck-parking-pro", "", "", R.drawable.R5));
        racingGames.add(new Games(" Traffic", "https://trynowgames.com/game/traffic", "", "", R.drawable.X4));
        racingGames.add(new Games("Speedy driving ", "https://trynowgames.com/game/speedy-driving", "", "", R.drawable.c5));
        racingGames.add(new Games(" Creepy day", "https://trynowgames.com/game/creepy-day", "", "", R.drawable.E5));
        racingGames.add(new Games("Crazy runner ", "https://trynowgames.com/game/crazy-runner", "", "", R.drawable.F5));
        racingGames.add(new Games("Cars ", "https://trynowgames.com/game/cars", "", "", R.drawable.G5));
        racingGames.add(new Games("Speed racer ", "https://trynowgames.com/game/speed-racer", "", "", R.drawable.Y5));
        racingGames.add(new Games("Road racer ", "https://trynowgames.com/game/road-racer", "", "", R.drawable.a6));
        racingGames.add(new Games("Traffic command ", "https://trynowgames.com/game/traffic-command", "", "", R.drawable.v6));
        racingGames.add(new Games("Cube dash ", "https://trynowgames.com/game/cube-dash", "", "", R.drawable.E6));
        racingGames.add(new Games("Scary run ", "https://trynowgames.com/game/scary-run", "", "", R.drawable.Q5));

        arcadeGames = new ArrayList<>();
        arcadeGames.add(new Games("Cube ninja ", "https://trynowgames.com/game/cube-ninja", "", "", R.drawable.z6));
        arcadeGames.add(new Games("Santa run", "https://trynowgames.com/game/santa-run", "", "", R.drawable.W5));
        arcadeGames.add(new Games("Dark ninja ", "https://trynowgames.com/game/dark-ninja", "", "", R.drawable.u6));
        arcadeGames.add(new Games(" Stud Rider", "https://trynowgames.com/game/stud-rider", "", "", R.drawable.q4));
        arcadeGames.add(new Games(" Speedy Boat", "https://trynowgames.com/game/speedy-boat", "", "", R.drawable.r4));
        arcadeGames.add(new Games("Road Fight", "https://trynowgames.com/game/road-fight", "", "", R.drawable.s4));
        arcadeGames.add(new Games("Sea Ship Racing ", "https://trynowgames.com/game/sea-ship-racing", "", "", R.drawable.t4));
        arcadeGames.add(new Games(" Chase Racing Car", "https://trynowgames.com/game/chase-racing-car ", "", "", R.drawable.y4));
        arcadeGames.add(new Games("Car Speed Booster ", "https://trynowgames.com/game/car-speed-booster ", "", "", R.drawable.D3));

        RecyclerView racingRecyclerView = rootView.findViewById(R.id.V0);
        AtmAdapter racingAdapter = new AtmAdapter(racingGames, getContext(), this::onGameClick);


        // Orientation picks the grid setup. Both cases use 3 columns but keep different numbers of
        // off-screen views, 170 in portrait and 150 in landscape. Any other orientation value sets
        // no layout manager and no adapter, so the grid shows nothing.
        int racingOrientation = getActivity().getResources().getConfiguration().orientation;

        if (racingOrientation == Configuration.ORIENTATION_PORTRAIT) {
            racingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // improve perf a bit
            racingRecyclerView.setHasFixedSize(true);
            racingRecyclerView.setItemViewCacheSize(170);
            racingRecyclerView.isDrawingCacheEnabled();
            racingRecyclerView.setAdapter(racingAdapter);
        } else {
            // A separate adapter over the same racingGames list, attached only in landscape.
            AtmAdapter racingLandscapeAdapter = new AtmAdapter(racingGames, getContext(), this::onGameClick);
            if (racingOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                racingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // improve perf a bit
                racingRecyclerView.setHasFixedSize(true);
                racingRecyclerView.setItemViewCacheSize(150);
                racingRecyclerView.isDrawingCacheEnabled();
                racingRecyclerView.setAdapter(racingLandscapeAdapter);
            }
        }

        RecyclerView arcadeRecyclerView = rootView.findViewById(R.id.W0);

        AtmAdapter arcadeAdapter = new AtmAdapter(arcadeGames, getContext(), this::onGameClick);


        // Read again, and within one call it equals racingOrientation; the arcade grid gets the
        // same portrait and landscape split.
        int arcadeOrientation = getActivity().getResources().getConfiguration().orientation;

        if (arcadeOrientation == Configuration.ORIENTATION_PORTRAIT) {
            arcadeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // improve perf a bit
            arcadeRecyclerView.setHasFixedSize(true);
            arcadeRecyclerView.setItemViewCacheSize(170);
            arcadeRecyclerView.isDrawingCacheEnabled();
            arcadeRecyclerView.setAdapter(arcadeAdapter);
        } else {
            AtmAdapter arcadeLandscapeAdapter = new AtmAdapter(arcadeGames, getContext(), this::onGameClick);
            if (arcadeOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                arcadeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // improve perf a bit
                arcadeRecyclerView.setHasFixedSize(true);
                arcadeRecyclerView.setItemViewCacheSize(150);
                arcadeRecyclerView.isDrawingCacheEnabled();
                arcadeRecyclerView.setAdapter(arcadeLandscapeAdapter);
            }
        }

        // Initialization is not awaited: the ad loads below start before onInitializationComplete,
        // which does nothing.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId);
        // Runs each time a native ad loads.
        builder.forNativeAd(nativeAd -> {

            // Release the previously shown native ad
            if (this.nativeAd != null) {
                // The old ad is destroyed before its reference is overwritten, so only the latest
                // native ad stays alive.
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

            TemplateView template = rootView.findViewById(R.id.y0);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);


        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                RasingActivity.getLogTag();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // One request, so this loader binds at most one ad to the template.
        adLoader.loadAd(new AdRequest.Builder().build());

        // A fetch separate from fetchSecondaryAdUnit. Its main id starts the chain that ends with
        // the game ad being cached.
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                Activity fragmentActivity = new WeakReference<FragmentActivity>(getActivity()).get();
                // The load is posted only to a live activity that is not finishing, so a fetch
                // that answers after the screen closed loads nothing.
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    fragmentActivity.runOnUiThread(() -> {
                        loadMainInterstitialAd(adUnitResponse.interstitialAdUnitId);
                    });
                } else {
                    RasingActivity.getLogTag();
                }
            }

            @Override
            public void onFetchFailed() {
                // Hold a weak reference to the activity
                WeakReference<Activity> weakActivity = new WeakReference<>(getActivity());

                if (isAdded()) {

                    Activity activity = weakActivity.get();
                    if (activity != null && !activity.isFinishing() && isAdded()) {
                        activity.runOnUiThread(() -> {
                            RasingActivity.getLogTag();
                        });
                    } else {
                        RasingActivity.getLogTag();
                    }
                } else {
                    RasingActivity.getLogTag();
                }
            }
        });

        return rootView;
    }

    public Adapter adapter;
    /**
     * Rebuilt in each onCreateView; the adapters are built over these lists.
     */
    public ArrayList<Games> racingGames;
    public ArrayList<Games> arcadeGames;


    /**
     * Releases the native ad together with the view. Setting the field to null means the next
     * load's callback has nothing left over to destroy.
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
}

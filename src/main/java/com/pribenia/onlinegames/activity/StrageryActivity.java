/*
 * Shows a screen with two three-column grids of games, one built from puzzleGames and one from
 * strategyGames, and each cell hands its Games back through onGameClick. A tap opens the game's
 * URL in a Chrome custom tab, or in any app that handles ACTION_VIEW if Chrome is absent.
 * Depending on the static clickCounter, the tap may first show secondInterstitialAd and open the
 * game only once that ad is dismissed or fails to show. View creation also loads a native ad into
 * the template view and asks AdUnitFetcher for ad unit IDs; the first interstitial is shown as
 * soon as it loads. That load, and each dismissal or show failure of the click ad, starts
 * fetchSecondAdUnit to prepare the next click ad.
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
 * A Fragment that is also the listener AtmAdapter calls for each tapped game, so the ad fields
 * below are shared between the view setup and the click handler.
 */
public class StrageryActivity extends Fragment implements AtmAdapter.GameClickListener {

    /**
     * Creates an instance with no arguments, so nothing has to be restored from a Bundle when it
     * is recreated.
     */
    public static StrageryActivity newInstance() {
        return new StrageryActivity();
    }

    /**
     * Kept after onCreateView returns so the native ad callback, which runs later, can still find
     * the template view.
     */
    public View rootView;
    public AdView mAdView ;
    public ArrayList<Games> puzzleGames, strategyGames;
    public Adapter listAdapter;
    /**
     * interstitialAd holds the ad shown once after loading, and secondInterstitialAd holds the one
     * shown on game clicks. Each is set back to null when its ad is dismissed, fails to show or
     * fails to load, and null is what makes onGameClick skip the ad and open the game at once.
     */
    public InterstitialAd interstitialAd, secondInterstitialAd;
    public static final String TAG = "StrageryActivity";
    /**
     * The native ad currently in the template; it is destroyed when a newer one arrives and when
     * the view is torn down.
     */
    public NativeAd nativeAd;
    /**
     * Static, so one value is shared by every instance and survives the fragment being recreated.
     * onGameClick opens the game directly while the value is below 1, then increments it;
     * otherwise it resets it to 1 and takes the ad path. Starting from 1, a click takes the ad
     * path.
     */
    public static int clickCounter = 1; // Counter to track consecutive clicks
    /**
     * Builds both grids, starts the native ad load and the ad unit fetch, then returns the view;
     * ad results arrive later through callbacks that use rootView and the ad fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stragery, container, false);
        FragmentActivity activity = getActivity();
        // Only a MainActivity host gets setupActivity; any other host still gets the grids and the
        // ads.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActivity(activity);
        }
        View strageryMenu = rootView.findViewById(R.id.stragery_menu);

        // Tapping the menu view puts a new HomeActivity fragment in container A and records the
        // swap on the back stack, so Back returns to this screen.
        strageryMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transactionHomeFragment = getParentFragmentManager().beginTransaction();

                HomeActivity fragmentHome = new HomeActivity();
                transactionHomeFragment.replace(R.id.A, fragmentHome);
                transactionHomeFragment.addToBackStack("Home Activity");
                transactionHomeFragment.commit();
            }
        });

        // Both lists are rebuilt on every onCreateView, and the order of the add calls is the
        // order of the grid cells.
        puzzleGames = new ArrayList<Games>();
        puzzleGames.add(new Games("Ludo Dash", "https://trynowgames.com/game/ludo-dash", "","",R.drawable.ludo_dash));
        puzzleGames.add(new Games("Spell Wizard", "https://trynowgames.com/game/spell-wizard", "","", R.drawable.spell_wizard));
        puzzleGames.add(new Games("Minesweeper Classic", "https://trynowgames.com/game/minesweeper-classic", "","", R.drawable.minesweeper_classic));
        puzzleGames.add(new Games("Crazy Pizza", "https://trynowgames.com/game/crazy-pizza", "", "",R.drawable.crazy_pizza));
        puzzleGames.add(new Games("Yummy Taco", "https://trynowgames.com/game/yummy-taco", "", "",R.drawable.yummy_taco));
        puzzleGames.add(new Games("Carrom Hero", "https://trynowgames.com/game/carrom-hero", "", "",R.drawable.carrom_hero));
        puzzleGames.add(new Games("Junior Chess", "https://trynowgames.com/game/junior-chess", "", "",R.drawable.junior_chess));
        puzzleGames.add(new Games("Jelly Bears", "https://trynowgames.com/game/jelly-bears", "", "",R.drawable.jelly_bears));
        puzzleGames.add(new Games("Monsterjong", "https://trynowgames.com/game/monsterjong", "", "",R.drawable.monsterjong));
        puzzleGames.add(new Games("Save Your Pinky", "https://trynowgames.com/game/save-your-pinky", "", "",R.drawable.save_your_pinky));
        puzzleGames.add(new Games("Ludo With Friends", "https://trynowgames.com/game/ludo-with-friends", "","", R.drawable.ludo_with_friends));
        puzzleGames.add(new Games("Bubble Wipeout", "https://trynowgames.com/game/bubble-wipeout", "","", R.drawable.bubble_wipeout));

        strategyGames = new ArrayList<Games>();
        strategyGames.add(new Games("Merge Mania", "https://trynowgames.com/game/merge-mania", "","",R.drawable.merge_mania));
        strategyGames.add(new Games("Illuminate", "https://PROPERTY_ID.play.gamezop.com/g/rkHuVQ-1K", "","",R.drawable.illuminate));
        strategyGames.add(new Games("Greedy Gnomes", "https://trynowgames.com/game/greedy-gnomes", "","",R.drawable.greedy_gnomes));
        strategyGames.add(new Games("Pebble Boy", "https://trynowgames.com/game/pebble-boy", "","",R.drawable.pebble_boy));
        strategyGames.add(new Games("Snack Time", "https://trynowgames.com/game/snack-time", "","",R.drawable.snack_time));
        strategyGames.add(new Games("Kingdom Fight", "https://trynowgames.com/game/kingdom-fight", "","",R.drawable.kingdom_fight));
        strategyGames.add(new Games("Let Me Grow", "https://trynowgames.com/game/let-me-grow", "","",R.drawable.let_me_grow));
        strategyGames.add(new Games("Pirates Pillage Aye Aye", "https://trynowgames.com/game/pirates-pillage-aye-aye", "","",R.drawable.pirates_pillage_aye_aye));
        strategyGames.add(new Games("Brick Plunge", "https://trynowgames.com/game/brick-plunge", "","",R.drawable.brick_plunge));
        strategyGames.add(new Games("Tic Tac Toe", "https://trynowgames.com/game/tic-tac-toe-11", "", "",R.drawable.tic_tac_toe));
        strategyGames.add(new Games("Zigzag Clash", "https://trynowgames.com/game/zigzag-clash", "", "",R.drawable.zigzag_clash));
        strategyGames.add(new Games("Ship It Up", "https://trynowgames.com/game/ship-it-up", "","", R.drawable.ship_it_up));
        strategyGames.add(new Games("Chess Grandmaster", "https://trynowgames.com/game/chess-grandmaster", "","", R.drawable.chess_grandmaster));
        strategyGames.add(new Games("Road Safety", "https://trynowgames.com/game/road-safety", "","", R.drawable.road_safety));
        strategyGames.add(new Games("Tiny Tripper", "https://trynowgames.com/game/tiny-tripper", "","", R.drawable.tiny_tripper));
        strategyGames.add(new Games("Hex Burst", "https://trynowgames.com/game/hex-burst", "", "",R.drawable.hex_burst));
        strategyGames.add(new Games("Battleships Armada", "https://trynowgames.com/game/battleships-armada", "", "",R.drawable.battleships_armada));
        strategyGames.add(new Games("Coin Grab", "https://trynowgames.com/game/coin-grab ", "", "",R.drawable.coin_grab));
        strategyGames.add(new Games("Traffic Command", "https://trynowgames.com/game/traffic-command", "","", R.drawable.traffic_command));


        RecyclerView recyclerView = rootView.findViewById(R.id.puzzle_recycler);
        // Every adapter gets this::onGameClick, so taps from either grid reach the same handler
        // and share clickCounter.
        AtmAdapter listAdapter = new AtmAdapter(puzzleGames, getContext(),this::onGameClick);


        // Both orientations use three columns; only the view cache size differs, 170 in portrait
        // and 150 in landscape. An orientation that is neither value leaves the grid without a
        // layout manager or an adapter.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setHasFixedSize(true);
            // With 12 puzzle entries and 19 strategy entries, a cache of 150 or 170 can hold a
            // view for every cell once it has been bound.
            recyclerView.setItemViewCacheSize(170);
            recyclerView.isDrawingCacheEnabled();
            recyclerView.setAdapter(listAdapter);
        }
        else {

            // A separate adapter over the same list; which adapter is attached depends only on the
            // orientation check.
            AtmAdapter listAdapterLand = new AtmAdapter(puzzleGames, getContext(),this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(150);
                recyclerView.isDrawingCacheEnabled();
                recyclerView.setAdapter(listAdapterLand);

            }
        }



        // strategyGames feeds strategy_recycler under the same orientation rules as the puzzle
        // grid.
        RecyclerView strategyRecyclerView = rootView.findViewById(R.id.strategy_recycler);
        AtmAdapter strategyAdapter = new AtmAdapter(strategyGames, getContext(),this::onGameClick);
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            strategyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            strategyRecyclerView.setHasFixedSize(true);
            strategyRecyclerView.setItemViewCacheSize(170);
            strategyRecyclerView.isDrawingCacheEnabled();
            strategyRecyclerView.setAdapter(strategyAdapter);
        }
        else {
            AtmAdapter strategyAdapterLand = new AtmAdapter(strategyGames, getContext(),this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                strategyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                strategyRecyclerView.setHasFixedSize(true);
                strategyRecyclerView.setItemViewCacheSize(150);
                strategyRecyclerView.isDrawingCacheEnabled();
                strategyRecyclerView.setAdapter(strategyAdapterLand);

            }
        }

        // Initialization finishes asynchronously, and the ad loads below are issued straight away
        // without waiting for it.
        MobileAds.initialize(getContext(), 	new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // do nothing
            }
        });
        // The native ad uses the fixed unit ID from AdsUnits, while both interstitials take their
        // IDs from AdUnitFetcher responses.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId);
        builder.forNativeAd(
                ad -> {
                    // Show the ad inside the TemplateView.
                    // A later native ad replaces the current one. The old one is destroyed first
                    // so its resources are not held by an ad nobody can see.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    // A default-built style, so the template keeps the look defined in its layout.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = rootView.findViewById(R.id.native_template);
                    template.setStyles(styles);
                    template.setNativeAd(ad);

                });
        // The failure callback is empty, so a failed native load leaves the template as it was
        // inflated.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Fetch ad unit IDs
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        // The fetch answers through a listener; the interstitial load is posted to the UI thread
        // before it runs.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // The weak reference is read at once, so this amounts to a check on the current
                // host: if there is none, or it is finishing, the callback ends without loading an
                // ad.
                WeakReference<FragmentActivity> activityRef = new WeakReference<>(getActivity());
                FragmentActivity activity = activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    loadAndShowInterstitial(response.interstitialAdUnitId);
                });
            }

            @Override
            public void onFetchFailed() {
                // On failure the callback checks the host state and posts an empty task; no new
                // fetch is made.
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || !isAdded()) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // Nothing to show on failure
                });
            }
        });

        return rootView;
    }
    /**
     * Destroys the native ad together with the view it was shown in. Setting the field to null
     * lets the next onCreateView start fresh, and it stops the forNativeAd callback from
     * destroying the same ad a second time.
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
     * Pass-through lifecycle overrides that add no work.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onGameClick(Games game) {
        // Direct path: count the click and open the game with no ad.
        if (clickCounter < 1) {
            clickCounter++;
            // Open the game in a custom tab
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar colour is set only from API 23 (M) upward; older devices get the default
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
            }

            CustomTabsIntent customTabsIntent = builder.build();
            // The launch below uses this intent, so the tab opens in Chrome with this colour.
            customTabsIntent.intent.setPackage("com.android.chrome");

            // launchUrl throws ActivityNotFoundException when the Chrome package cannot take the
            // intent. The fallback then offers the URL to any app that resolves ACTION_VIEW, and
            // does nothing if none does.
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        } else {
            // Show the interstitial ad before opening the game
            clickCounter = 1; // Reset the counter

            // Null means no click ad has loaded yet or the last one was already used, so the game
            // opens at once.
            if (secondInterstitialAd != null) {
                secondInterstitialAd.show(getActivity());
                // Registered right after show, this replaces the callback loadSecondInterstitial
                // attached, so these handlers decide what happens when this show ends.
                secondInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The spent ad is cleared before a new unit ID is fetched, so a tap during
                        // the fetch takes the no-ad branch.
                        secondInterstitialAd = null;
                        fetchSecondAdUnit();

                        // Open external browser after ad is dismissed
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
                        }

                        // Same Chrome-then-ACTION_VIEW launch as the direct path, but the game
                        // opens only after the ad has left the screen.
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
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A show failure is handled like a dismissal: drop the ad, prepare
                        // another, and still open the game so the tap is not lost.
                        secondInterstitialAd = null;
                        fetchSecondAdUnit();

                        // Open external browser after ad show fails
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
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
                // Open external browser if ad is not ready to show
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.toolbar_color));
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

    /**
     * Loads one interstitial with the fetched unit ID, shows it as soon as it loads, then starts
     * preparing the click ad. It returns early on a null or empty ID, a missing host or a
     * destroyed view, because the load needs a context and the show needs an activity.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        // Validate ad unit ID before proceeding
        if (adUnitId == null || adUnitId.isEmpty()) return;

        // Check fragment state
        Activity activity = getActivity();
        if (activity == null) return;

        if (getView() == null) return;

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load interstitial ad
        InterstitialAd.load(
                getContext(),
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        // Store ad in class-level variable
                        interstitialAd = ad;

                        // Setup ad callbacks
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {}

                            @Override
                            public void onAdImpression() {}
                        });

                        // Show ad if available
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }

                        // Prepare the interstitial shown on game clicks
                        fetchSecondAdUnit();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load shows nothing and, with no click ad prepared, every tap
                        // opens its game directly.
                        interstitialAd = null;
                    }
                }
        );
    }
    /**
     * Fetches ad unit IDs again and loads the click ad from the response's
     * itemoradapterinterstitialAdUnitId. A failed fetch leaves secondInterstitialAd null, so taps
     * go straight to the game.
     */
    private void fetchSecondAdUnit() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Add null and lifecycle checks
                if (!isAdded() || getActivity() == null) return;
                // The load is posted to the UI thread, the same thread on which onGameClick reads
                // secondInterstitialAd.
                getActivity().runOnUiThread(() -> {
                    loadSecondInterstitial(response.itemoradapterinterstitialAdUnitId);
                });
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Loads the click ad into secondInterstitialAd but does not show it; the next tap that reaches
     * the ad branch shows it.
     */
    private void loadSecondInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                getContext(),
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        secondInterstitialAd = ad;
                        // These default callbacks only clear the field; onGameClick replaces them
                        // with its own when it shows the ad.
                        secondInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                secondInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                secondInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {}

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load keeps the field null, so the next ad-branch tap opens the
                        // game without an ad.
                        secondInterstitialAd = null;
                    }
                }
        );
    }
}

/*
 * Shows a screen of two game grids, runner and arcade, and opens a tapped game's URL in a Chrome
 * custom tab, or failing that in any app that can view it. Ads run alongside: a native ad fills a
 * template view, and during onCreateView an ad unit fetch leads through AvengerAdUnitListener to
 * an interstitial that is loaded and shown at once. When that interstitial loads while the view
 * still exists, a second fetch through AvengerFallbackAdUnitListener preloads a fallback
 * interstitial into a field. onGameClick shows that stored ad before opening the game, and the
 * ad's dismissal or show failure starts the next fallback fetch. The ad fields and the static
 * click counter are the state shared between these asynchronous callbacks and the click handler.
 */
package com.pribenia.onlinegames.activity;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

/**
 * Every AtmAdapter built here gets onGameClick as its click callback, so taps in either grid go
 * through the same ad-then-open flow.
 */
public class AvengerActivity extends Fragment implements AtmAdapter.GameClickListener {
    public static final String TAG = "AvengerActivity";
    /**
     * Kept in a field so the native ad callback, which runs after onCreateView has returned, can
     * still find the template view inside it.
     */
    public View rootView;
    /**
     * Both game lists are rebuilt from scratch on every onCreateView, so entries never pile up
     * when the view is recreated.
     */
    public ArrayList<Games> runnerGames;
    public ArrayList<Games> arcadeGames;
    public Adapter adapter;
    public AdView bannerAdView;
    /**
     * Holds the native ad currently on screen so that a newer ad, or onDestroyView, can destroy
     * it.
     */
    public NativeAd nativeAd;
    /**
     * Static, so one count is shared by every instance of this fragment and lasts as long as the
     * process; onGameClick reads it and resets it.
     */
    public static int clickCounter = 1;
    /**
     * Set when the fetched interstitial loads, and set back to null on load failure, on dismissal
     * or on failure to show.
     */
    public InterstitialAd interstitialAd;
    /**
     * Preloaded ad waiting for the next game click; null means none is ready, and onGameClick then
     * opens the game with no ad.
     */
    public InterstitialAd fallbackInterstitialAd;


    public static String getLogTag() {
        return TAG;
    }

    // Called from the ad unit listeners on the UI thread.
    public static void showInterstitial(AvengerActivity fragment, String adUnitId) {
        // Static bridge that lets the separate listener class reach the private loader.
        fragment.loadAndShowInterstitial(adUnitId);
    }

    /**
     * Used by AvengerFallbackAdUnitListener; unlike showInterstitial it only preloads, and the
     * showing is left to onGameClick.
     */
    public static void loadFallbackAd(AvengerActivity fragment, String fallbackAdUnitId) {
        fragment.loadFallbackInterstitial(fallbackAdUnitId);
    }

    /**
     * Loads and shows immediately. Returns without loading when the unit id is null or empty, or
     * when getActivity() or getView() is null.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        // Each call builds a fresh default request; the load is asynchronous, so this method
        // returns before any ad exists.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                getContext(),
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        // Stored in the field so the full-screen callbacks below can clear it once
                        // the ad is finished.
                        interstitialAd = ad;
                        // Both outcomes that end the ad, dismissal and failure to show, drop the
                        // reference; the showed and impression events need no action.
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
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        });


                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }
                        // Within this class the fallback chain begins only here, after show() is
                        // called, so when the main interstitial fails to load no fallback is
                        // fetched by this path.
                        reloadFallbackAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load only clears the field; nothing retries and no fallback
                        // fetch starts.
                        interstitialAd = null;
                    }
                });
    }


    /**
     * Each call builds a new AdUnitFetcher and a new listener, and the fetched fallback unit id
     * then reaches loadFallbackInterstitial on the UI thread; callers are onAdLoaded above and the
     * two ad callbacks in onGameClick.
     */
    private void reloadFallbackAd() {
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AvengerFallbackAdUnitListener(this));
    }


    /**
     * Only loads. The ad waits in fallbackInterstitialAd until onGameClick shows it. A failed
     * load leaves it null, and clicks then open games directly.
     */
    private void loadFallbackInterstitial(String fallbackAdUnitId) {
        AdRequest fallbackAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                getContext(),
                fallbackAdUnitId,
                fallbackAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Nothing is shown here; the new ad simply replaces whatever was in the
                        // field before.
                        fallbackInterstitialAd = ad;
                        // Clears the field when the ad ends; onGameClick installs its own callback
                        // over this one when it uses the ad.
                        fallbackInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                fallbackInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                fallbackInterstitialAd = null;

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
                        // No ad is ready after this, so the next game click opens the game at
                        // once, and that click starts no new fallback fetch.
                        fallbackInterstitialAd = null;
                    }
                });
    }


    public static AvengerActivity newInstance() {
        return new AvengerActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_avenger, container, false);
        FragmentActivity act = getActivity();
        // Only a MainActivity host is told the current activity; any other host skips this step.
        if (act instanceof MainActivity) {
            ((MainActivity) act).setCurrentActivity(act);
        }
        View homeButton = rootView.findViewById(R.id.home_button);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();

                transaction.replace(R.id.A, new HomeActivity());
                // Adding the transaction to the back stack lets Back undo the replace and return
                // to this screen.
                transaction.addToBackStack("Home Activity");

                transaction.commit();
            }
        });

        // Each Games entry pairs a display name, kept exactly as written with its spaces, with the
        // URL that onGameClick opens and a drawable resource.
        runnerGames = new ArrayList<>();

        runnerGames.add(new Games("Escape Run", "https://arcade.example/game/escape-run", "", "", R.drawable.escape_run));
        runnerGames.add(new Games("Fruit snake ", "https://arcade.example/game/fruit-snake", "", "", R.drawable.fruit_snake));
        runnerGames.add(new Games("Gold miner jack", "https://arcade.example/game/gold-miner-jack", "", "", R.drawable.gold_miner_jack));
        runnerGames.add(new Games("Fruit slasher ", "https://arcade.example/game/fruit-slasher", "", "", R.drawable.fruit_slasher));
        runnerGames.add(new Games("Defence champion ", "https://arcade.example/game/defence-champion", "", "", R.drawable.defence_champion));
        runnerGames.add(new Games("Dead land adventure 2 ", "https://arcade.example/game/dead-land-adventure", "", "", R.drawable.dead_land_adventure_2));
        runnerGames.add(new Games("Zoo run ", "https://arcade.example/game/zoo-run", "", "", R.drawable.zoo_run));
        runnerGames.add(new Games("Stick panda ", "https://arcade.example/game/stick-panda", "", "", R.drawable.stick_panda));
        runnerGames.add(new Games(" Stick monkey", "https://arcade.example/game/stick-monkey", "", "", R.drawable.stick_monkey));
        runnerGames.add(new Games("Stack jump ", "https://arcade.example/game/stack-jump", "", "", R.drawable.stack_jump));
        runnerGames.add(new Games("Floor jumper-escape ", "https://arcade.example/game/floor-jumper-escape", "", "", R.drawable.floor_jumper_escape));
        runnerGames.add(new Games("Ninja run ", "https://arcade.example/game/ninja-run", "", "", R.drawable.ninja_run));


        arcadeGames = new ArrayList<>();
        arcadeGames.add(new Games("Flappy pig ", "https://arcade.example/game/flappy-pig", "", "", R.drawable.flappy_pig));
        arcadeGames.add(new Games("Piggybank adventure ", "https://arcade.example/game/piggybank-adventure", "", "", R.drawable.piggybank_adventure));
        arcadeGames.add(new Games("Plumber ", "https://arcade.example/game/plumber", "", "", R.drawable.plumber));
        arcadeGames.add(new Games("Playful kitty ", "https://arcade.example/game/playful-kitty-game", "", "", R.drawable.playful_kitty));
        arcadeGames.add(new Games("Jump jump ", "https://arcade.example/game/jump-jump", "", "", R.drawable.jump_jump));
        arcadeGames.add(new Games("Joee adventure ", "https://arcade.example/game/joee-adventure", "", "", R.drawable.joee_adventure));
        arcadeGames.add(new Games("Catch a pult", "https://arcade.example/game/catch-a-pult", "", "", R.drawable.catch_a_pult));
        arcadeGames.add(new Games("One More Flight", "https://arcade.example/game/one-more-flight", "", "", R.drawable.one_more_flight));
        arcadeGames.add(new Games("Flying School", "https://arcade.example/game/flying-school", "", "", R.drawable.flying_school));
        arcadeGames.add(new Games("Jumpy The First Jumper", "https://arcade.example/game/jumpy-the-first-jumper", "", "", R.drawable.jumpy_the_first_jumper));
        arcadeGames.add(new Games("Jumpy Ape Joe", "https://arcade.example/game/jumpy-ape-joe", "", "", R.drawable.jumpy_ape_joe));
        arcadeGames.add(new Games("Dont Touch the Wall", "https://arcade.example/game/dont-touch-the-wall", "", "", R.drawable.dont_touch_the_wall));
        arcadeGames.add(new Games("Alfy", "https://arcade.example/game/alfy-games", "", "", R.drawable.alfy));
        arcadeGames.add(new Games("Snappy Spy", "https://arcade.example/game/snappy-spy", "", "", R.drawable.snappy_spy));
        arcadeGames.add(new Games("Dodge Bot", "https://arcade.example/game/dodge-bot", "", "", R.drawable.dodge_bot));
        arcadeGames.add(new Games("Nosedive", "https://arcade.example/game/nosedive-games", "", "", R.drawable.nosedive));
        arcadeGames.add(new Games("Jimbo Jump", "https://arcade.example/game/jimbo-jump", "", "", R.drawable.jimbo_jump));
        arcadeGames.add(new Games("Enchanted Waters", "https://arcade.example/game/enchanted-waters", "", "", R.drawable.enchanted_waters));
        arcadeGames.add(new Games("Penguin Skip", "https://arcade.example/game/penguin-skip", "", "", R.drawable.penguin_skip));
        arcadeGames.add(new Games("Aqua Thief", "https://arcade.example/game/aqua-thief", "", "", R.drawable.aqua_thief));
        arcadeGames.add(new Games("Hero Archer", "https://arcade.example/game/hero-archer", "", "", R.drawable.hero_archer));
        arcadeGames.add(new Games("Monster Wants Candy", "https://arcade.example/game/monster-wants-candy", "", "", R.drawable.monster_wants_candy));
        arcadeGames.add(new Games("Astro Knot", "https://arcade.example/game/astro-knot", "", "", R.drawable.astro_knot));
        arcadeGames.add(new Games("Rope Ninja", "https://arcade.example/game/rope-ninja", "", "", R.drawable.rope_ninja));
        arcadeGames.add(new Games("Holiday Cheer", "https://arcade.example/game/holiday-cheer", "", "", R.drawable.holiday_cheer));
        arcadeGames.add(new Games("Odd One Out", "https://arcade.example/game/odd-one-out", "", "", R.drawable.odd_one_out));
        arcadeGames.add(new Games("Knife Flip", "https://arcade.example/game/knife-flip", "", "", R.drawable.knife_flip));
        arcadeGames.add(new Games("Rollout", "https://arcade.example/game/rollout", "", "", R.drawable.rollout));
        arcadeGames.add(new Games("Submarine Dash", "https://arcade.example/game/submarine-dash", "", "", R.drawable.submarine_dash));
        arcadeGames.add(new Games("Sir Bottomtight", "https://arcade.example/game/sir-bottomtight", "", "", R.drawable.sir_bottomtight));
        arcadeGames.add(new Games("Snakes and Ladders", "https://arcade.example/game/snakes-and-ladders", "", "", R.drawable.snakes_and_ladders));
        arcadeGames.add(new Games("Knight Ride", "https://arcade.example/game/knight-ride", "", "", R.drawable.knight_ride));
        arcadeGames.add(new Games("Saucer Dodge", "https://PUBLISHER_ID.play.gamezop.com/g/B1Gbjphf_gZ", "", "", R.drawable.saucer_dodge));
        arcadeGames.add(new Games("Battle Fish", "https://arcade.example/game/battle-fish", "", "", R.drawable.battle_fish));
        arcadeGames.add(new Games("Go Chicken Go", "https://arcade.example/game/go-chicken-go", "", "", R.drawable.go_chicken_go));
        arcadeGames.add(new Games("Sticky Goo", "https://arcade.example/game/sticky-goo", "", "", R.drawable.sticky_goo));
        arcadeGames.add(new Games("Colour Chase", "https://arcade.example/game/colour-chase", "", "", R.drawable.colour_chase));
        arcadeGames.add(new Games("TheSea LionAct", "https://arcade.example/game/thesea-lionact", "", "", R.drawable.thesea_lionact));
        arcadeGames.add(new Games("Sway Bay", "https://arcade.example/game/sway-bay", "", "", R.drawable.sway_bay));
        arcadeGames.add(new Games("Terra Infirma", "https://arcade.example/game/terra-infirma", "", "", R.drawable.terra_infirma));
        arcadeGames.add(new Games("Twin Hop", "https://arcade.example/game/twin-hop", "", "", R.drawable.twin_hop));
        arcadeGames.add(new Games("Fruit Chef ", "https://arcade.example/game/fruit-chef", "", "", R.drawable.fruit_chef));
        arcadeGames.add(new Games(" Droid-O", "https://arcade.example/game/droid-o", "", "", R.drawable.droid_o));
        arcadeGames.add(new Games("Robo Clone ", "https://arcade.example/game/robo-clone-game", "", "", R.drawable.robo_clone));
        arcadeGames.add(new Games("Birds VS Blocks ", "https://arcade.example/game/birds-vs-blocks ", "", "", R.drawable.birds_vs_blocks));
        arcadeGames.add(new Games("The Office Guy ", "https://arcade.example/game/the-office-guy ", "", "", R.drawable.the_office_guy));
        arcadeGames.add(new Games(" Knights Diamond", "https://arcade.example/game/-knights-diamond-game", "", "", R.drawable.knights_diamond));
        RecyclerView runners = rootView.findViewById(R.id.runner_recycler_view);
        AtmAdapter runnerAdapter = new AtmAdapter(runnerGames, getContext(),
                AvengerActivity.this::onGameClick);
        // Portrait and landscape set up each list the same way, three columns per row, and differ
        // only in the view cache size, 170 against 150.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            runners.setLayoutManager(new GridLayoutManager(getContext(), 3));
            runners.setHasFixedSize(true);
            // The runner list holds 12 games, well under either cache size, so every item view
            // built can stay cached.
            runners.setItemViewCacheSize(170);
            runners.isDrawingCacheEnabled();
            runners.setAdapter(runnerAdapter);
        } else {
            // A second adapter over the same list is built only on the non-portrait path.
            AtmAdapter landscapeRunnerAdapter = new AtmAdapter(runnerGames, getContext(),
                    AvengerActivity.this::onGameClick);
            // An orientation value that is neither portrait nor landscape leaves this list with no
            // layout manager and no adapter.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                runners.setLayoutManager(new GridLayoutManager(getContext(), 3));
                runners.setHasFixedSize(true);
                runners.setItemViewCacheSize(150);
                runners.isDrawingCacheEnabled();
                runners.setAdapter(landscapeRunnerAdapter);
            }
        }
        RecyclerView arcadeRecyclerView = rootView.findViewById(R.id.arcade_recycler_view);
        AtmAdapter arcadeAdapter = new AtmAdapter(arcadeGames, getContext(),
                AvengerActivity.this::onGameClick);
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            arcadeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            arcadeRecyclerView.setHasFixedSize(true);
            // The arcade list holds 47 games, so it also fits under either cache size.
            arcadeRecyclerView.setItemViewCacheSize(170);
            arcadeRecyclerView.isDrawingCacheEnabled();
            arcadeRecyclerView.setAdapter(arcadeAdapter);
        } else {
            AtmAdapter landscapeArcadeAdapter = new AtmAdapter(arcadeGames, getContext(),
                    AvengerActivity.this::onGameClick);
            // As with the runner list, any other orientation value leaves this list without layout
            // manager or adapter.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                arcadeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                arcadeRecyclerView.setHasFixedSize(true);
                arcadeRecyclerView.setItemViewCacheSize(150);
                arcadeRecyclerView.isDrawingCacheEnabled();
                arcadeRecyclerView.setAdapter(landscapeArcadeAdapter);
            }
        }

        // Initialization gets an empty completion callback, and the native and interstitial loads
        // below start without waiting for it.
        MobileAds.initialize(getContext(), initializationStatus -> {
        });
        // The native ad uses the fixed unit id from AdsUnits, while both interstitials use ids
        // fetched at runtime through AdUnitFetcher.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(ad -> {
                    // A replacement ad destroys the previous one first, so only one native ad is
                    // held at a time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();
                    TemplateView template = rootView.findViewById(R.id.native_template_view);
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        AvengerActivity.getLogTag();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        // This fetch starts the interstitial chain; its listener loads an ad and shows it as soon
        // as it arrives, so an interstitial can appear right after the screen opens.
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new AvengerAdUnitListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the native ad together with the view; if the view is recreated, onCreateView
        // loads a fresh one.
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
     * Opens the game's URL either at once or after the preloaded fallback interstitial, chosen by
     * the static clickCounter: below 1 the counter is incremented and the game opens directly,
     * otherwise it is reset to 1 and the ad path runs. For example, with the counter at its
     * starting value of 1 the click takes the ad path and leaves the counter at 1.
     */
    @Override
    public void onGameClick(Games game) {
        if (clickCounter < 1) {
            clickCounter++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar color is set only on API 23 and above; older devices keep the default
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package to Chrome makes launchUrl throw ActivityNotFoundException when
            // Chrome is absent, and the catch below then tries a plain ACTION_VIEW intent instead.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // When no installed app can handle the URL either, the click does nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        } else {
            clickCounter = 1;
            // With an ad ready, the game opens only from the ad's callback, after the ad is
            // dismissed or fails to show.
            if (fallbackInterstitialAd != null) {
                fallbackInterstitialAd.show(getActivity());
                // Replaces the callback set in loadFallbackInterstitial, so dismissal and show
                // failure now also fetch the next fallback and open the game.
                fallbackInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Cleared before the reload so that a click made while the new ad loads
                        // opens the game without an ad.
                        fallbackInterstitialAd = null;
                        reloadFallbackAd();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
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
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A show failure takes the same steps as dismissal, so the player still
                        // reaches the game.
                        fallbackInterstitialAd = null;
                        reloadFallbackAd();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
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
                // No ad is ready, because none was fetched, it is still loading or its load
                // failed, so the game opens directly and no fetch starts.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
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
}

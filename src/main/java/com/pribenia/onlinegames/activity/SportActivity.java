/*
 * Shows a sports games screen as a fragment: two three-column grids of games built from fixed
 * lists, a native ad, and two kinds of interstitial ad. Each onCreateView rebuilds both lists,
 * requests the native ad, and asks AdUnitFetcher for ad unit ids; the fetched entry interstitial
 * is shown as soon as it loads, and only after that does a second fetch load a separate click
 * interstitial. A tap on a game goes through onGameClick, which shows the click interstitial when
 * one is held and opens the game's URL once that ad closes, or opens the URL at once otherwise.
 * The ad objects live in fields that the load callbacks set and the show callbacks clear, and the
 * public static helpers reach the same fields through a fragment reference.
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
import androidx.fragment.app.FragmentManager;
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
 * Fragment whose grid taps arrive through AtmAdapter.GameClickListener; every ad field below
 * belongs to one instance except adClickCount, which is static and so shared by all instances.
 */
public class SportActivity extends Fragment implements AtmAdapter.GameClickListener{
    public static final String TAG = SportActivity.class.getSimpleName();

    /**
     * Returns TAG; the calls to getLogTag throughout discard the result, so those calls change no
     * state.
     */
    public static String getLogTag() {
        return TAG;
    }
    /**
     * Starts at 1 and is shared by every instance; onGameClick resets it to 1 on the ad path and
     * increments it only on the path taken when it is below 1.
     */
    public static int adClickCount = 1;
    /**
     * Builds a fragment with no arguments, the same as calling the public constructor.
     */
    public static SportActivity newInstance() {
        return new SportActivity();
    }

    /**
     * Entry interstitial: set when loadAndShowInterstitial gets an ad, shown right away, and set
     * back to null when it is dismissed or fails to show.
     */
    public InterstitialAd interstitialAd;
    // Array list to add games
    public ArrayList<Games> popularGames, sportsGames;

    public AdView bannerAdView;
    public Adapter gridAdapter;
    public NativeAd nativeAd;
    /**
     * View from the latest onCreateView; the native ad callback looks up its TemplateView here.
     */
    public View rootView;
    /**
     * Interstitial kept for game taps: loaded by loadClickInterstitial, shown and then cleared in
     * onGameClick; null means a tap opens the game with no ad.
     */
    public InterstitialAd clickInterstitialAd;

    /**
     * Asks AdUnitFetcher for ad unit ids and loads the click interstitial from the
     * itemoradapterinterstitialAdUnitId field of the response; the result arrives later through
     * the listener, so clickInterstitialAd is unchanged when this returns.
     */
    private void fetchClickAdUnits() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // The ad is loaded only while isAdded() holds and getActivity() is non-null; otherwise the
                // fetched ad unit is dropped and clickInterstitialAd stays as it was.
                if (isAdded() && getActivity() != null) {
                    // InterstitialAd.load must run on the main thread, so the load is posted there
                    // whatever thread delivers the fetch result.
                    getActivity().runOnUiThread(() -> {
                        SportActivity.loadClickAd(SportActivity.this, adUnitResponse.itemoradapterinterstitialAdUnitId);

                    });
                } else {
                    getLogTag();
                }
            }

            @Override
            public void onFetchFailed() {
                // Nothing to do when the fetch fails
            }
        });
    }


    /**
     * Loads an interstitial into clickInterstitialAd without showing it; onGameClick shows it on a
     * later tap.
     */
    private void loadClickInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                getLogTag();
                // Held until a tap; a newer successful load overwrites the field.
                clickInterstitialAd = ad;

                // Clearing the field after a dismiss or a failed show keeps one ad from being
                // shown twice; onGameClick installs its own callbacks when it shows the ad,
                // replacing these.
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent () {
                        getLogTag();
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent (AdError adError){
                        getLogTag();
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent () {
                        getLogTag();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        getLogTag();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                // A failed load leaves no click ad and nothing here retries, so taps open games
                // directly until refreshClickAd runs again.
                clickInterstitialAd = null;
            }
        });
    }

    /**
     * Loads the entry interstitial for the fetched id, shows it at once, then starts the chain
     * that loads the click interstitial.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        // A null or empty ad unit id, or a null getActivity() or getView(), loads nothing, and interstitialAd
        // keeps its previous value.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        Activity theActivity = getActivity();
        if (theActivity == null) {
            return;
        } else if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;
                getLogTag();
                interstitialAd = ad;

                // Clearing interstitialAd on dismiss or failed show means the field only ever
                // holds an ad that has not yet been shown.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        getLogTag();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        getLogTag();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        getLogTag();
                    }

                    @Override
                    public void onAdImpression() {
                        getLogTag();
                    }
                });

                if (interstitialAd != null) {
                    // Shown as soon as it loads, so each onCreateView that gets an ad unit ends in
                    // a full-screen ad, unless the screen was left first.
                    interstitialAd.show(getActivity());
                }
                // This is where the first click ad is requested: it runs only after an entry ad
                // loaded while the view existed, so if that load fails or the screen was left,
                // clickInterstitialAd stays null and taps open games without an ad. The fetch
                // starts while the entry ad is still showing.
                refreshClickAd(SportActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                // No refreshClickAd on this path, so no click ad is requested from here.
                interstitialAd = null;
            }
        });
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate this fragment
     * after a configuration change or process restart.
     */
    public SportActivity() {
    }

    /**
     * Builds the screen and starts every ad request each time the view is created, so returning to
     * this screen repeats the lists, the native ad load and the entry interstitial.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sport, container, false);


        FragmentActivity activity = getActivity();

        // Only a MainActivity host has its action bar hidden; any other host keeps it.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }


        // Home button swaps this screen for the home fragment.
        rootView.findViewById(R.id.home_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fragmentManager = getParentFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The new HomeActivity fragment takes this fragment's place, and
                        // addToBackStack lets Back undo the swap, which creates this view again
                        // through onCreateView.
                        fragmentTransaction.replace(R.id.A, new HomeActivity());
                        fragmentTransaction.addToBackStack("Home Activity");
                        fragmentTransaction.commit();
                    }
                });


        // Adding games to fill GridView

        popularGames = new ArrayList<>();
        // Twelve entries, added in this order.
        popularGames.add(new Games("Cricket Live ", "https://arcade.example/game/cricket-live ", "", "", R.drawable.cricket_live));
        popularGames.add(new Games("Billiards ", "https://arcade.example/game/billiards", "", "", R.drawable.billiards));
        popularGames.add(new Games("Basketball ", "https://arcade.example/game/basketball", "", "", R.drawable.basketball));
        popularGames.add(new Games("Pool 8 ball ", "https://arcade.example/game/pool-8-ball", "", "", R.drawable.pool_8_ball));
        popularGames.add(new Games("Air hockey ", "https://arcade.example/game/air-hockey", "", "", R.drawable.air_hockey));
        popularGames.add(new Games("Stickman table tennis ", "https://arcade.example/game/stickman-table-tennis-", "", "", R.drawable.stickman_table_tennis));
        popularGames.add(new Games("Barn dash  ", "https://arcade.example/game/barn-dash", "", "", R.drawable.barn_dash));
        popularGames.add(new Games("Pops billiards ", "https://arcade.example/game/pops-billiards", "", "", R.drawable.pops_billiards));
        popularGames.add(new Games("Jungle treasure ", "https://arcade.example/game/jungle-treasure", "", "", R.drawable.jungle_treasure));
        popularGames.add(new Games(" Jumpers", "https://arcade.example/game/jumpers-game", "", "", R.drawable.jumpers));
        popularGames.add(new Games("Penalty challenge ", "https://arcade.example/game/penalty-challenge-multiplayer", "", "", R.drawable.penalty_challenge));
        popularGames.add(new Games(" football monster ", "https://arcade.example/game/Football-masters", "", "", R.drawable.football_monster));

        // Adding games to fill GridView

        sportsGames = new ArrayList<>();
        // Forty-five entries; some repeat entries of popularGames, such as Cricket Live, and Darts
        // appears twice with different images.
        sportsGames.add(new Games("Space purge ", "https://arcade.example/game/space-purge", "", "", R.drawable.space_purge));
        sportsGames.add(new Games("Super pon goal ", "https://arcade.example/game/super-pon-goal2", "", "", R.drawable.super_pon_goal));

        sportsGames.add(new Games("Basketball", "https://arcade.example/game/basketball ", "", "", R.drawable.basketball_2));
        sportsGames.add(new Games(" Football Stars", "https://arcade.example/game/football-stars ", "", "", R.drawable.football_stars));
        sportsGames.add(new Games("Cricket Live ", "https://arcade.example/game/cricket-live ", "", "", R.drawable.cricket_live));
        sportsGames.add(new Games("Basket Champ ", "https://arcade.example/game/basket-champ ", "", "", R.drawable.basket_champ));
        sportsGames.add(new Games(" CPL Tournament", "https://arcade.example/game/cpl-tournament", "", "", R.drawable.cpl_tournament));
        sportsGames.add(new Games("Cricket 2020 ", "https://arcade.example/game/cricket-2020 ", "", "", R.drawable.cricket_2020));
        sportsGames.add(new Games(" Street Cricket", "https://arcade.example/game/street-cricket", "", "", R.drawable.street_cricket));
        sportsGames.add(new Games(" Cricket World Cup", "https://arcade.example/game/cricket-world-cup", "", "", R.drawable.cricket_world_cup));
        sportsGames.add(new Games(" Golf Park", "https://arcade.example/game/golf-park", "", "", R.drawable.golf_park));
        sportsGames.add(new Games(" Cricket Battle", "https://arcade.example/game/cricket-battle", "", "", R.drawable.cricket_battle));
        sportsGames.add(new Games("Pool Master", "https://arcade.example/game/pool-master", "", "", R.drawable.pool_master));
        sportsGames.add(new Games("Rampage Racer", "https://arcade.example/game/rampage-racer", "", "", R.drawable.rampage_racer));
        sportsGames.add(new Games("Darts", "https://arcade.example/game/darts", "", "", R.drawable.darts));
        sportsGames.add(new Games("Furious Speed", "https://YOUR_GAMEZOP_PROPERTY_ID.play.gamezop.com/g/rkwCYBZuV", "", "", R.drawable.furious_speed));
        sportsGames.add(new Games("Minigolf Kingdom", "https://arcade.example/game/minigolf-kingdom", "", "", R.drawable.minigolf_kingdom));
        sportsGames.add(new Games("City Cricket", "https://arcade.example/game/city-cricket", "", "", R.drawable.city_cricket));
        sportsGames.add(new Games("Table Tennis Shots", "https://arcade.example/game/table-tennis-shots", "", "", R.drawable.table_tennis_shots));
        sportsGames.add(new Games("Archery Champs", "https://arcade.example/game/archery-champs", "", "", R.drawable.archery_champs));
        sportsGames.add(new Games("Foot Chinko", "https://arcade.example/game/foot-chinko", "", "", R.drawable.foot_chinko));
        sportsGames.add(new Games("Foosball Kick", "https://arcade.example/game/foosball-kick", "", "", R.drawable.foosball_kick));
        sportsGames.add(new Games("Mafia Billiard Tricks", "https://arcade.example/game/mafia-billiard-tricks", "", "", R.drawable.mafia_billiard_tricks));
        sportsGames.add(new Games("Basket Champs", "https://arcade.example/game/basket-champs", "", "", R.drawable.basket_champs));
        sportsGames.add(new Games("Rafting Adventure", "https://arcade.example/game/rafting-adventure", "", "", R.drawable.rafting_adventure));
        sportsGames.add(new Games("Soccer Jerks", "https://arcade.example/game/soccer-jerks", "", "", R.drawable.soccer_jerks));
        sportsGames.add(new Games("Home Run Hit", "https://arcade.example/game/home-run-hit", "", "", R.drawable.home_run_hit));
        sportsGames.add(new Games("Dunk Shot", "https://arcade.example/game/dunk-shot", "", "", R.drawable.dunk_shot));
        sportsGames.add(new Games("Kickin It", "https://arcade.example/game/kickin-it", "", "", R.drawable.kickin_it));
        sportsGames.add(new Games("Super Goalie Auditions", "https://arcade.example/game/super-goalie-auditions", "", "", R.drawable.super_goalie_auditions));
        sportsGames.add(new Games("Lets Go Fishing", "https://arcade.example/game/lets-go-fishing", "", "", R.drawable.lets_go_fishing));
        sportsGames.add(new Games("Clay Pigeon Tap and Shoot", "https://arcade.example/game/clay-pigeon-tap-and-shoot", "", "", R.drawable.clay_pigeon_tap_and_shoot));
        sportsGames.add(new Games("Cricket Gunda", "https://arcade.example/game/cricket-gunda", "", "", R.drawable.cricket_gunda));
        sportsGames.add(new Games("Lane Battles", "https://arcade.example/game/lane-battles", "", "", R.drawable.lane_battles));
        sportsGames.add(new Games("Hats Off", "https://arcade.example/game/hats-off", "", "", R.drawable.hats_off));
        sportsGames.add(new Games("Groovy Ski", "https://arcade.example/game/groovy-ski", "", "", R.drawable.groovy_ski));
        sportsGames.add(new Games("Crossbar Shots", "https://arcade.example/game/crossbar-shots", "", "", R.drawable.crossbar_shots));
        sportsGames.add(new Games("Street Dunkies", "https://arcade.example/game/street-dunkies", "", "", R.drawable.street_dunkies));
        sportsGames.add(new Games("Flappy Foot Chinko", "https://arcade.example/game/flappy-foot-chinko", "", "", R.drawable.flappy_foot_chinko));
        sportsGames.add(new Games("Darts", "https://arcade.example/game/darts", "", "", R.drawable.darts_2));
        sportsGames.add(new Games("8 Ball Pool", "https://arcade.example/game/pool-8-ball", "", "", R.drawable.eight_ball_pool));
        sportsGames.add(new Games("Quack Hunt", "https://arcade.example/game/quack-hunt", "", "", R.drawable.quack_hunt));
        sportsGames.add(new Games("Bowling Stars", "https://arcade.example/game/bowling-stars", "", "", R.drawable.bowling_stars));
        sportsGames.add(new Games("Dribble Kings", "https://arcade.example/game/dribble-kings", "", "", R.drawable.dribble_kings));
        sportsGames.add(new Games("Basketball Master", "https://arcade.example/game/basketball-master", "", "", R.drawable.basketball_master));

        // First grid: popular games
        RecyclerView recyclerView_one = rootView.findViewById(R.id.recycler_view_one);

        // Each adapter is given this::onGameClick, so taps in either grid are handled by
        // onGameClick.
        final AtmAdapter popularAdapter = new AtmAdapter(popularGames, getContext(), this::onGameClick);
        // getActivity() is read without a null check; during onCreateView the fragment is
        // attached, so it is non-null here.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Both orientations use three columns; they differ only in the view cache size, 170 in
        // portrait and 150 in landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView_one.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Tells RecyclerView its own size does not depend on adapter contents, so changes to
            // the items need not re-measure the RecyclerView itself.
            recyclerView_one.setHasFixedSize(true);
            // Keeps up to this many off-screen item views before recycling them; both lists hold
            // fewer entries than either size.
            recyclerView_one.setItemViewCacheSize(170);
            recyclerView_one.isDrawingCacheEnabled();
            recyclerView_one.setAdapter(popularAdapter);
        } else {
            // Created for any non-portrait value but attached only for ORIENTATION_LANDSCAPE; for
            // any other value, such as ORIENTATION_UNDEFINED, this grid gets no layout manager or
            // adapter.
            final AtmAdapter popularLandscapeAdapter = new AtmAdapter(popularGames, getContext(), this::onGameClick);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView_one.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView_one.setHasFixedSize(true);
                recyclerView_one.setItemViewCacheSize(150);
                recyclerView_one.isDrawingCacheEnabled();
                recyclerView_one.setAdapter(popularLandscapeAdapter);
            }
        }

        // Second grid: sports games
        RecyclerView recyclerView_two = rootView.findViewById(R.id.recycler_view_two);
        final AtmAdapter sportsAdapter = new AtmAdapter(sportsGames, getContext(), this::onGameClick);
        // Read again for the second grid; it follows the same portrait and landscape rules as the
        // first.
        final int sportsOrientation = getActivity().getResources().getConfiguration().orientation;
        if (sportsOrientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView_two.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView_two.setHasFixedSize(true);
            recyclerView_two.setItemViewCacheSize(170);
            recyclerView_two.isDrawingCacheEnabled();
            recyclerView_two.setAdapter(sportsAdapter);
        } else {
            final AtmAdapter sportsLandscapeAdapter = new AtmAdapter(sportsGames, getContext(), this::onGameClick);
            if (sportsOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView_two.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView_two.setHasFixedSize(true);
                recyclerView_two.setItemViewCacheSize(150);
                recyclerView_two.isDrawingCacheEnabled();
                recyclerView_two.setAdapter(sportsLandscapeAdapter);
            }
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            // The completion listener is empty, so no later step waits on initialization.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Native ad
        // The native ad always uses AdsUnits.nativeAdUnitId, not the fetched ad units. The request
        // is sent right after MobileAds.initialize without waiting for its completion.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(ad -> {
                    // Show the ad.
                    if (nativeAd != null) {
                        // The previous native ad is destroyed before the field is replaced so it
                        // is released; onDestroyView does the same for the one held at the end.
                        nativeAd.destroy();
                    }

                    nativeAd = ad;

                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();

                    // rootView is the field, so the ad goes into the view from the most recent
                    // onCreateView.
                    TemplateView templateView = rootView.findViewById(R.id.native_template_view);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(ad);

                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        getLogTag();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        // Starts the native ad request; the ad reaches the template through the forNativeAd
        // callback above.
        adLoader.loadAd(new AdRequest.Builder().build());

        // A separate fetch from fetchClickAdUnits; this one reads interstitialAdUnitId and leads
        // to the entry interstitial.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                Activity theActivity;
                WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
                theActivity = activityWeakReference.get();
                // The ad is loaded only when the host activity exists and is not finishing; the
                // check runs when the result arrives, not when the fetch began.
                if (theActivity != null && !theActivity.isFinishing()) {
                    theActivity.runOnUiThread(() -> {
                        // Posted to the main thread, where InterstitialAd.load must run.
                        showAdUnit(SportActivity.this, adUnitResponse.interstitialAdUnitId);
                    });
                } else {
                    getLogTag();
                }
            }

            // On failure no entry ad is loaded, and because the click interstitial is only
            // requested after the entry one loads, taps then open games with no ad.
            @Override
            public void onFetchFailed() {

                Activity theActivity;
                WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
                if (isAdded()) {
                    theActivity = activityWeakReference.get();
                    if (theActivity != null && !theActivity.isFinishing()) {
                        if (isAdded()) {
                             theActivity.runOnUiThread(() -> {
                                getLogTag();
                            });
                        } else {
                            getLogTag();
                        }
                    } else {
                        getLogTag();
                    }
                } else {
                    getLogTag();
                }
            }
        });



        // The view is returned before any of the ad requests above complete.
        return rootView;
    }

    /**
     * Frees the native ad together with the view that showed it; the interstitial fields keep
     * their values.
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
     * Calls through to the superclass only; no ad is paused or resumed here.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Calls through to the superclass only; nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    // Fetch another ad unit for clickInterstitialAd
    public static void refreshClickAd(SportActivity fragment) {
        // The fetch result arrives later, so clickInterstitialAd is not yet replaced when this
        // returns.
        fragment.fetchClickAdUnits();
    }

    /**
     * Lets the fetch listener start a load through a fragment reference; the ad is stored, not
     * shown.
     */
    public static void loadClickAd(SportActivity fragment, String adUnitId) {
        fragment.loadClickInterstitial(adUnitId);
    }

    /**
     * Returns the held click ad, or null when none has loaded or the last one was used.
     */
    public static InterstitialAd getClickInterstitialAd(SportActivity fragment) {
        return fragment.clickInterstitialAd;
    }

    /**
     * Returns the ad passed in; passing null clears the field, as onGameClick does after the ad
     * closes.
     */
    public static InterstitialAd setClickInterstitialAd(SportActivity fragment, InterstitialAd ad) {
        fragment.clickInterstitialAd = ad;
        return ad;
    }


    /**
     * Loads and shows the entry interstitial; returns before the ad loads.
     */
    public static void showAdUnit(SportActivity fragment, String adUnitId) {
        fragment.loadAndShowInterstitial(adUnitId);
    }

    /**
     * Returns the entry interstitial, or null when none is loaded or it was already dismissed.
     */
    public static InterstitialAd getInterstitialAd(SportActivity fragment) {
        return fragment.interstitialAd;
    }

    /**
     * Returns the ad passed in; the field is not shown from here.
     */
    public static InterstitialAd setInterstitialAd(SportActivity fragment, InterstitialAd ad) {
        fragment.interstitialAd = ad;
        return ad;
    }



    // Opens the clicked game's URL, showing the click interstitial first when one is loaded
    @Override
    public void onGameClick(Games game) {

        // adClickCount starts at 1, so each tap takes the else branch and sets it back to 1; this
        // branch runs only when other code lowers the public counter below 1, and then opens the
        // game with no ad.
        if (adClickCount < 1) {
            adClickCount++; // Increment the click counts

            // Open the current game URL
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Below API 23 the tab keeps its default toolbar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // setPackage limits the intent to Chrome; without Chrome launchUrl throws
            // ActivityNotFoundException, which the catch turns into a plain ACTION_VIEW intent.
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException ex) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // The fallback starts only when some app resolves the intent; otherwise the tap
                // opens nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        } else {
            // Reset happens before the ad check, so the counter is 1 whether or not an ad is
            // shown.
            adClickCount = 1; // Reset the click counts
            if (clickInterstitialAd != null) {
                // show is called before the new callbacks are set; on this path the game opens
                // only from those callbacks, after the ad closes or fails to show.
                clickInterstitialAd.show(getActivity());
                // Replaces the callbacks set in loadClickInterstitial, so their clearing of the
                // field is repeated here through setClickInterstitialAd.
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();


                        // Cleared first so a tap while the next ad loads opens the game directly;
                        // refreshClickAd then fetches and loads a new click ad in the background.
                        setClickInterstitialAd(SportActivity.this, null); // Clear the existing ad
                        refreshClickAd(SportActivity.this); // Refresh the ad


                        // The game opens only after the ad is dismissed, with the same
                        // Chrome-then-browser fallback as the first branch.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException ex) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // A failed show is handled like a dismiss: clear, refresh, then open the
                        // game, so the tap still reaches its game.
                        setClickInterstitialAd(SportActivity.this, null); // Clear the existing ad
                        refreshClickAd(SportActivity.this); // Refresh the ad

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException ex) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }
                });
            } else {
                // If the ad is not available, open the game URL directly
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // No refresh is started on this path, so a later click ad only comes from the
                // entry interstitial path or an earlier refresh still in flight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");

                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException ex) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }
            }
        }
    }




}

/*
 * Shows two fixed grids of web games with a native ad, and puts an interstitial ad around game
 * launches. initViews builds both lists, binds each to an AtmAdapter that calls back into
 * onGameClick, and starts two ad flows. Ad unit IDs come from AdUnitFetcher: the first
 * interstitial is shown as soon as it loads, and that success triggers fetchInterstitialAdUnits
 * and preloadInterstitial, which fill preloadedInterstitialAd for clicks. onGameClick either opens
 * the game's URL in a custom tab or first shows the preloaded ad and opens the game when that ad
 * closes or fails to show. nativeAd is destroyed and cleared in onDestroyView.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A fragment that acts as the click listener for both grids, so every tile in either list ends up
 * in onGameClick.
 */
public class ThreeDActivity extends com.pribenia.onlinegames.activity.AdvancedFragment implements AtmAdapter.GameClickListener
{

    /**
     * Holds the simple class name, which is what getLogTag returns.
     */
    public static final String TAG2 = ThreeDActivity.class.getSimpleName();
    /**
     * Built fresh on every initViews call, and each list is the data behind one grid.
     */
    public ArrayList<Games> gamesSecondRow,gamesFirstRow;
    /**
     * The interstitial shown when the screen opens; it is set only after a load succeeds while the
     * view exists, and cleared when the ad is dismissed or fails to show.
     */
    public InterstitialAd interstitialAd;

    public int counter = 0;

    /**
     * The interstitial kept for game clicks. A null value means clicks open the game with no ad,
     * and it is nulled again once it is dismissed, fails to show or fails to load.
     */
    public InterstitialAd preloadedInterstitialAd;
    /**
     * Static, so its value is shared by every instance of this fragment and survives the view
     * being rebuilt; onGameClick reads it and resets it.
     */
    public static int clickCounter = 1;
    public static String getLogTag()
    {
        return TAG2;
    }
    public AdView adView;
    /**
     * Runs with the inflated layout root v; every findViewById below resolves against that root,
     * including the native template looked up later inside the ad callback.
     */
    @Override
    public void initViews(View v) {
        FragmentActivity activity = getActivity();
        // The action bar is hidden only when the host is MainActivity; other hosts keep theirs.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        v.findViewById(R.id.home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the content of container R.id.A with the home screen and adds the
                // change to the back stack, so the back button returns to these grids.
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.A, new HomeActivity());
                fragmentTransaction.addToBackStack("Home Activity");
                fragmentTransaction.commit();
            }
        });

        // Each entry holds a display title, a game URL, two empty strings and a drawable for the
        // tile; only getUrl is read in this class.
        gamesFirstRow = new ArrayList<>();
        gamesFirstRow.add(new Games("Tom & Jerry Run ", "https://trynowgames.com/game/tom---jerry-run", "", "", R.drawable.tom_jerry_run));
        gamesFirstRow.add(new Games("City Bike Stunt", "https://trynowgames.com/game/city-bike-stunt", "", "", R.drawable.city_bike_stunt));
        gamesFirstRow.add(new Games("Cross Sprint ", "https://trynowgames.com/game/cross-sprint", "", "", R.drawable.cross_sprint));
        gamesFirstRow.add(new Games("High Heels Online New", "https://trynowgames.com/game/high-heels-online-new", "", "", R.drawable.high_heels_online_new));
        gamesFirstRow.add(new Games(" Snake Run", "https://trynowgames.com/game/snake-run", "", "", R.drawable.snake_run));
        gamesFirstRow.add(new Games("Breaking Fall 2", "https://trynowgames.com/game/breaking-fall-2", "", "", R.drawable.breaking_fall_2));
        gamesFirstRow.add(new Games("Game Station ", "https://trynowgames.com/game/game-station", "", "", R.drawable.game_station));
        gamesFirstRow.add(new Games("Cube Runner Adventure", "https://trynowgames.com/game/cube-runner-adventure", "", "", R.drawable.cube_runner_adventure));
        gamesFirstRow.add(new Games("Merge Car 3D", "https://trynowgames.com/game/merge-car-3d", "", "", R.drawable.merge_car_3d));
        gamesFirstRow.add(new Games("Mining Rush 3D: Underwater", "https://trynowgames.com/game/mining-rush-3d--underwater", "", "", R.drawable.mining_rush_3d_underwater));
        gamesFirstRow.add(new Games(" Draw Car Race", "https://trynowgames.com/game/draw-car-race", "", "", R.drawable.draw_car_race));
        gamesFirstRow.add(new Games("Uphill Rush Water Park 3D", "https://trynowgames.com/game/uphill-rush-water-park-3d", "", "", R.drawable.uphill_rush_water_park_3d));

        // The second grid's list, built the same way as the first.
        gamesSecondRow = new ArrayList<>();
        gamesSecondRow.add(new Games(" Cubic Link : Exclusive", "https://trynowgames.com/game/cubic-link---exclusive", "", "", R.drawable.cubic_link_exclusive));
        gamesSecondRow.add(new Games("Robot Car Transform", "https://trynowgames.com/game/robot-car-transform", "", "", R.drawable.robot_car_transform));
        gamesSecondRow.add(new Games(" Saw Hero Escape 3D", "https://trynowgames.com/game/saw-hero-escape-3d", "", "", R.drawable.saw_hero_escape_3d));
        gamesSecondRow.add(new Games("Ball Drop Blitz", "https://trynowgames.com/game/ball-drop-blitz", "", "", R.drawable.ball_drop_blitz));
        gamesSecondRow.add(new Games("Furious Soldier 2", "https://trynowgames.com/game/furious-soldier-2", "", "", R.drawable.furious_soldier_2));
        gamesSecondRow.add(new Games("Doomsday shooter", "https://trynowgames.com/game/doomsday-shooter", "", "", R.drawable.doomsday_shooter));
        gamesSecondRow.add(new Games("Liquid Sorting ", "https://trynowgames.com/game/liquid-sorting", "", "", R.drawable.liquid_sorting));
        gamesSecondRow.add(new Games("Stone-Grass-Game", "https://trynowgames.com/game/stone-grass-game", "", "", R.drawable.stone_grass_game));
        gamesSecondRow.add(new Games("Hyper Neon Ball ", "https://trynowgames.com/game/hyper-neon-ball", "", "", R.drawable.hyper_neon_ball));
        gamesSecondRow.add(new Games("The king of war", "https://trynowgames.com/game/the-king-of-war", "", "", R.drawable.the_king_of_war));
        gamesSecondRow.add(new Games("Roller Ball 3D Fidget ", "https://trynowgames.com/game/roller-ball-3d-fidget", "", "", R.drawable.roller_ball_3d_fidget));
        gamesSecondRow.add(new Games("Monster Hero Rescue City", "https://trynowgames.com/game/monster-hero-rescue-city", "", "", R.drawable.monster_hero_rescue_city));
        gamesSecondRow.add(new Games("Angry Birds Casual ", "https://trynowgames.com/game/angry-birds-casual", "", "", R.drawable.angry_birds_casual));
        gamesSecondRow.add(new Games("Monster Race 3D", "https://trynowgames.com/game/monster-race-3d", "", "", R.drawable.monster_race_3d));
        gamesSecondRow.add(new Games("Fall Race : Season 2 ", "https://trynowgames.com/game/fall-race---season-2", "", "", R.drawable.fall_race_season_2));
        gamesSecondRow.add(new Games("Bus Rush - Bus Surfer", "https://trynowgames.com/game/bus-rush---bus-surfer", "", "", R.drawable.bus_rush_bus_surfer));

        RecyclerView firstRowRecyclerView = v.findViewById(R.id.recycler_first_row);
        // The adapter gets this::onGameClick, so a tap on any tile passes that tile's Games object
        // to onGameClick.
        AtmAdapter firstRowAdapter = new AtmAdapter(gamesFirstRow, getContext(), this::onGameClick);

        // Both orientations use three columns and differ only in item view cache size (170 in
        // portrait, 150 in landscape); if the orientation is neither value, no layout manager or
        // adapter is set and the grid stays empty.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            firstRowRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            firstRowRecyclerView.setHasFixedSize(true);
            firstRowRecyclerView.setItemViewCacheSize(170);
            firstRowRecyclerView.isDrawingCacheEnabled();
            firstRowRecyclerView.setAdapter(firstRowAdapter);
        } else {
            // Built from the same gamesFirstRow list as firstRowAdapter, so it shows the same
            // tiles.
            AtmAdapter landscapeAdapter = new AtmAdapter(gamesFirstRow, getContext(), this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                firstRowRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                firstRowRecyclerView.setHasFixedSize(true);
                firstRowRecyclerView.setItemViewCacheSize(150);
                firstRowRecyclerView.isDrawingCacheEnabled();
                firstRowRecyclerView.setAdapter(landscapeAdapter);
            }
        }

        RecyclerView secondRowRecyclerView = v.findViewById(R.id.recycler_second_row);
        AtmAdapter secondRowAdapter = new AtmAdapter(gamesSecondRow, getContext(), this::onGameClick);
        // Repeats the first grid's orientation setup for the second list.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            secondRowRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            secondRowRecyclerView.setHasFixedSize(true);
            secondRowRecyclerView.setItemViewCacheSize(170);
            secondRowRecyclerView.isDrawingCacheEnabled();
            secondRowRecyclerView.setAdapter(secondRowAdapter);
        } else {
            AtmAdapter landscapeAdapter = new AtmAdapter(gamesSecondRow, getContext(), this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                secondRowRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                secondRowRecyclerView.setHasFixedSize(true);
                secondRowRecyclerView.setItemViewCacheSize(150);
                secondRowRecyclerView.isDrawingCacheEnabled();
                secondRowRecyclerView.setAdapter(landscapeAdapter);
            }
        }

        // The initialization callback is empty; the ad loader below does not wait for it to
        // finish.
        MobileAds.initialize(getContext(), initializationStatus -> {
        });
        // Loads one native ad from the fixed AdsUnits.nativeAdUnitId, unlike the interstitials,
        // whose unit IDs are fetched at run time.
        new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(ad -> {
                    // Destroys any native ad held from an earlier load before keeping the new one,
                    // so the fragment holds at most one native ad at a time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();

                    // Looks the template up in the root v captured by this lambda and binds the ad
                    // to it with default styles.
                    TemplateView template = v.findViewById(R.id.native_template);
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build()
                .loadAd(new AdRequest.Builder().build());

        // Fetch the ad unit IDs, then load and show an interstitial
        com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher fetcher = new com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher.AdUnitResponse adUnits) {
                // Reads the fragment's activity when the callback runs; the activity must exist
                // and not be finishing before work is posted to it.
                WeakReference<Activity> activityRef = new WeakReference<>(getActivity());
                Activity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    // Posting to the UI thread lets the interstitial load and show run on the main
                    // thread, which the Mobile Ads SDK expects.
                    activity.runOnUiThread(() -> {
                        loadAndShowInterstitial(adUnits.interstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                WeakReference<Activity> activityRef = new WeakReference<>(getActivity());
                if (isAdded()) {
                    Activity activity = activityRef.get();
                    if (activity != null && !activity.isFinishing() && isAdded()) {
                        activity.runOnUiThread(() -> {
                        });
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the native ad with the view, and the null stops a later load callback from
        // destroying the same ad a second time.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * The layout resource for this screen, which must contain every view ID that initViews looks
     * up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_three_d;
    }

    /**
     * Preloads the interstitial used on game clicks from itemoradapterinterstitialAdUnitId, not
     * from the unit shown when the screen opens. Nothing is requested unless isAdded() holds and the
     * fragment still has an activity. A failed fetch leaves no ad preloaded, and later clicks open
     * games directly.
     */
    private void fetchInterstitialAdUnits() {
        com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher fetcher = new com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher.AdUnitResponse adUnits) {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        preloadInterstitial(adUnits.itemoradapterinterstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }
    /**
     * Starts a load of the click interstitial and returns at once; preloadedInterstitialAd is
     * filled only when the load callback arrives, so a click made before then finds null and opens
     * the game with no ad.
     */
    private void preloadInterstitial(String adUnitId) {
        AdRequest adRequest =  new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The callback installed here covers an ad that is shown without onGameClick
                // setting its own; onGameClick replaces it right after calling show.
                preloadedInterstitialAd = ad;
                // Set up callbacks for when the ad is shown
                preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        preloadedInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        preloadedInterstitialAd = null;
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
                // A failed load leaves nothing preloaded, and in this method nothing retries.
                preloadedInterstitialAd = null;

            }
        });
    }

    /**
     * Loads the interstitial that opens with the screen and shows it as soon as it arrives. A null
     * or empty unit ID, a missing activity or a missing view ends the call before any request is
     * made.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) return;

        Activity activity = getActivity();
        if (activity == null) return;

        // With no view, the fragment is not on screen, so no ad should be requested for it.
        if (getView() == null) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;

                        // Stores the ad before show so the dismiss and failure callbacks can clear
                        // the same field.
                        interstitialAd = ad;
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
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });

                        // Shows the ad over the current activity.
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }

                        // Preload the next ad
                        fetchInterstitialAdUnits();

                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load for the opening ad shows nothing and leaves the click ad
                        // unrequested, because fetchInterstitialAdUnits is called only after a
                        // successful load.
                        interstitialAd = null;
                    }

                });
    }



    /**
     * Opens the tapped game's URL, and may put the preloaded interstitial in front of it. Each
     * path builds a custom tab with the app's toolbar colour and pins its intent to one browser
     * package. If that launch throws ActivityNotFoundException, it falls back to a plain
     * ACTION_VIEW intent, which is started only if some activity resolves it.
     */
    @Override
    public void onGameClick(Games game) {
        // Below 1, the game opens directly and the counter goes up; at 1 or more, the counter is
        // set back to 1 and the ad path runs. Starting from 1, with no other code lowering it,
        // each click takes the ad path and leaves the counter at 1.
        if (clickCounter < 1) {
            clickCounter++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar colour is set only on API 23 and above; older versions get the default
            // tab colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package makes launchUrl throw ActivityNotFoundException when that
            // browser is missing, and the catch below handles that case.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // Checking resolveActivity first keeps startActivity from throwing when no app on
                // the device can open the URL.
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }
            }
        } else {
            clickCounter = 1;
            // Shows the ad and then sets its callback, replacing the one from preloadInterstitial;
            // from then on the game opens only from onAdDismissedFullScreenContent or
            // onAdFailedToShowFullScreenContent.
            if (preloadedInterstitialAd != null) {
                preloadedInterstitialAd.show(getActivity());
                preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears the used ad and asks for a new unit ID, so the next click may
                        // have an ad ready; the game URL, captured from this click, opens after
                        // that.
                        super.onAdDismissedFullScreenContent();
                        preloadedInterstitialAd = null;
                        // Reload the ad for future use
                        fetchInterstitialAdUnits();

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException ex) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        // A failed show follows the same steps as a dismissal, so the tapped game
                        // still opens.
                        super.onAdFailedToShowFullScreenContent(adError);
                        preloadedInterstitialAd = null;
                        // Reload the ad for future use
                        fetchInterstitialAdUnits();

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException ex) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // With no ad preloaded, the game opens at once, and this path starts no new
                // preload.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * The single native ad held by this fragment, replaced on each load and destroyed in
     * onDestroyView.
     */
    public NativeAd nativeAd;

}

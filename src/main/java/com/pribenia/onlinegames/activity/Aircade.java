/*
 * Shows two three-column grids of browser games, a native ad and full-screen interstitial ads, and
 * opens a tapped game in a custom tab or, failing that, in any app that can view the link.
 * onCreateView builds both game lists and binds them to adapters that report taps back to
 * onGameClick, loads the native ad into its template view, and asks AdUnitFetcher for ad unit ids.
 * The fetched id drives loadAndShowInterstitial, which shows one interstitial as soon as it loads
 * and then starts fetchPreloadAdUnits. That chain ends in loadPreloadedInterstitial, which keeps a
 * second ad in preloadedInterstitialAd without showing it. onGameClick shows that stored ad before
 * opening the game, clears the field and starts the next fetch. The static clickCount is shared by
 * every instance of the fragment.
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
import android.webkit.WebView;
import android.widget.Adapter;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
 * Fragment that shows two game grids, a native ad and interstitial ads. It is its own click
 * listener, so every tile tap from either adapter arrives in onGameClick.
 */
public class Aircade extends Fragment implements AtmAdapter.GameClickListener {

    private static final String TAG = Aircade.class.getSimpleName();
    /**
     * Set in onCreateView and read later by the native ad callback, which looks up the template
     * view through it, so it must be assigned before the ad loader is built.
     */
    View rootView;
    /**
     * Tiles for the main grid, rebuilt from scratch on each onCreateView call.
     */
    ArrayList<Games> games;
    Adapter gridAdapter;
    /**
     * Holds the native ad currently shown, so it can be destroyed when a newer ad replaces it or
     * when the view is torn down.
     */
    NativeAd nativeAd;
    private WebView webView;
    /**
     * The interstitial shown on entry; reset to null when it is dismissed, fails to show or fails
     * to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * An interstitial loaded ahead of time for the next game tap; null whenever none is ready, in
     * which case onGameClick opens the game straight away.
     */
    private InterstitialAd preloadedInterstitialAd;
    /**
     * Tiles for the featured grid, also rebuilt on each onCreateView call.
     */
    ArrayList<Games> featuredGames;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment Aircade.
     */
    public static Aircade newInstance() {
        // No arguments bundle is set, so the fragment needs no saved state to rebuild itself.
        return new Aircade();
    }
    /**
     * Static, so the value is shared by all Aircade instances and outlives any single fragment for
     * as long as the class stays loaded; it starts at 1.
     */
    private static int clickCount = 1;

    /**
     * Builds the view, wires both grids and starts every ad request; each call creates fresh
     * lists, adapters and an ad loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_aircade, container, false);

        // Get the activity reference
        Activity activity = getActivity();

        // instanceof is false for a null activity, so setupActivity runs only when the host is a
        // MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActivity(activity);
        }

        // The home button swaps this fragment out instead of starting a new activity.
        rootView.findViewById(R.id.home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getParentFragmentManager(); // Get the fragment manager
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // Start a fragment transaction

                fragmentTransaction.replace(R.id.A, new HomeActivity()); // Put the home fragment into the container
                // Adding to the back stack lets the back button pop this transaction and bring
                // this fragment back.
                fragmentTransaction.addToBackStack("Home Activity"); // Add the transaction to the back stack
                fragmentTransaction.commit(); // Commit the transaction
            }
        });

        // Each entry passes a title, the game link, two empty strings and a drawable; the featured
        // list holds 12 entries, which fill exactly 4 rows of the 3-column grid.
        featuredGames = new ArrayList<>();
        featuredGames.add(new Games("The Dandy ","https://arcade.example/game/the-dandy", "", "", R.drawable.the_dandy));
        featuredGames.add(new Games("Robo Clone ","https://arcade.example/game/robo-clone", "", "", R.drawable.robo_clone));
        featuredGames.add(new Games("Jungle Bricks ","https://arcade.example/game/jungle-bricks", "", "", R.drawable.jungle_bricks));
        featuredGames.add(new Games(" Thank You Santa","https://arcade.example/game/thank-you-santa", "", "", R.drawable.thank_you_santa));
        featuredGames.add(new Games(" Halloween Night","https://arcade.example/game/halloween-night", "", "", R.drawable.halloween_night));
        featuredGames.add(new Games(" Santa or Thief","https://arcade.example/game/santa-or-thief", "", "", R.drawable.santa_or_thief));
        featuredGames.add(new Games("Santa Ski ","https://arcade.example/game/santa-ski", "", "", R.drawable.santa_ski));
        featuredGames.add(new Games("Crazy Balls ","https://arcade.example/game/crazy-balls", "", "", R.drawable.crazy_balls));
        featuredGames.add(new Games("Caveman Adventure ","https://arcade.example/game/caveman-adventure ", "", "", R.drawable.caveman_adventure));
        featuredGames.add(new Games("Squirrel Hop ","https://arcade.example/game/squirrel-hop", "", "", R.drawable.squirrel_hop));
        featuredGames.add(new Games(" Egypt Stone War","https://arcade.example/game/egypt-stone-war", "", "", R.drawable.egypt_stone_war));
        featuredGames.add(new Games("Robbers in Town ","https://arcade.example/game/robbers-in-town", "", "", R.drawable.robbers_in_town));

        // The main list holds 49 entries; in 3 columns that is 16 full rows plus a last row with
        // one tile (49 = 16 × 3 + 1).
        games = new ArrayList<>();
        games.add(new Games("Santa on Skates ","https://arcade.example/game/santa-city-run", "", "", R.drawable.santa_on_skates));
        games.add(new Games("Poop It ","https://arcade.example/game/poop-it", "", "", R.drawable.poop_it));
        games.add(new Games("Flying Turtle ","https://arcade.example/game/flying-turtle", "", "", R.drawable.flying_turtle));
        games.add(new Games("Mr. Potato ","https://arcade.example/game/mr--potato", "", "", R.drawable.mr_potato));
        games.add(new Games("Bounce Ball ","https://arcade.example/game/bounce-ball", "", "", R.drawable.bounce_ball));
        games.add(new Games(" Goblin Vs Skeleton","https://arcade.example/game/goblin-vs-skeleton", "", "", R.drawable.goblin_vs_skeleton));
        games.add(new Games(" Swing Robbers","https://arcade.example/game/swing-robbers", "", "", R.drawable.swing_robbers));
        games.add(new Games(" Mini Jump","https://arcade.example/game/mini-jump", "", "", R.drawable.mini_jump));
        games.add(new Games("Lizard Rocket ","https://arcade.example/game/lizard-rocket", "", "", R.drawable.lizard_rocket));
        games.add(new Games("Incredible Ninja ","https://arcade.example/game/incredible-ninja ", "", "", R.drawable.incredible_ninja));
        games.add(new Games("Mushroom Fall ","https://arcade.example/game/mushroom-fall ", "", "", R.drawable.mushroom_fall));
        games.add(new Games(" Jungle Slump","https://arcade.example/game/jungle-slump ", "", "", R.drawable.jungle_slump));
        games.add(new Games("Tom Skate ","https://arcade.example/game/tom-skate", "", "", R.drawable.tom_skate));
        games.add(new Games("Fall Jump Roll ","https://arcade.example/game/fall-jump-roll", "", "", R.drawable.fall_jump_roll));
        games.add(new Games(" Double Stickman","https://arcade.example/game/double-stickman", "", "", R.drawable.double_stickman));
        games.add(new Games("Barrel Jump ","https://arcade.example/game/barrel-jump", "", "", R.drawable.barrel_jump));
        games.add(new Games(" Angry Dragon","https://arcade.example/game/angry-draogn", "", "", R.drawable.angry_dragon));
        games.add(new Games("Flying Santa Gifts ","https://arcade.example/game/flying-santa-gifts ", "", "", R.drawable.flying_santa_gifts));
        games.add(new Games("Break the Rock","https://arcade.example/game/break-the-rock", "", "", R.drawable.break_the_rock));
        games.add(new Games("Hoopball Legends","https://arcade.example/game/hoopball-legends", "", "", R.drawable.hoopball_legends));
        games.add(new Games("Exoplanet Express","https://arcade.example/game/exoplanet-express", "", "", R.drawable.exoplanet_express));
        games.add(new Games("Spinning Shooter","https://arcade.example/game/spinning-shooter", "", "", R.drawable.spinning_shooter));
        games.add(new Games("Flexi Snake","https://arcade.example/game/flexi-snake", "", "", R.drawable.flexi_snake));
        games.add(new Games("Zoo Pinball","https://arcade.example/game/zoo-pinball", "", "", R.drawable.zoo_pinball));
        games.add(new Games("Stay On The Road","https://arcade.example/game/stay-on-the-road", "", "", R.drawable.stay_on_the_road));
        games.add(new Games("Sheep Stacking","https://arcade.example/game/sheep-stacking", "", "", R.drawable.sheep_stacking));
        games.add(new Games("Pizza Dash","https://arcade.example/game/pizza-dash", "", "", R.drawable.pizza_dash));
        games.add(new Games("Grumpy Gorilla","https://arcade.example/game/grumpy-gorilla", "", "", R.drawable.grumpy_gorilla));
        games.add(new Games("Bouncing Beasts","https://arcade.example/game/bouncing-beasts", "", "", R.drawable.bouncing_beasts));
        games.add(new Games("Fruit Chop","https://arcade.example/game/fruit-chop", "", "", R.drawable.fruit_chop));
        games.add(new Games("Vegetables vs Chef","https://arcade.example/game/vegetables-vs-chef", "", "", R.drawable.vegetables_vs_chef));
        games.add(new Games("Tower Twist","https://arcade.example/game/tower-twist", "", "", R.drawable.tower_twist));
        games.add(new Games("Rock the Dock","https://arcade.example/game/rock-the-dock", "", "", R.drawable.rock_the_dock));
        games.add(new Games("Snake King","https://arcade.example/game/snake-king", "", "", R.drawable.snake_king));
        games.add(new Games("Dodgy","https://arcade.example/game/dodgy", "", "", R.drawable.dodgy));
        games.add(new Games("Car Flip","https://arcade.example/game/car-flip", "", "", R.drawable.car_flip));
        games.add(new Games("Bouncing Beasts","https://arcade.example/game/bouncing-beasts", "", "", R.drawable.bouncing_beasts_alt));
        games.add(new Games("Shade Shuffle","https://arcade.example/game/shade-shuffle", "", "", R.drawable.shade_shuffle));
        games.add(new Games("Falling Through","https://arcade.example/game/falling-through", "", "", R.drawable.falling_through));
        games.add(new Games("Super Sprint","https://arcade.example/game/super-sprint", "", "", R.drawable.super_sprint));
        games.add(new Games("Jom Jom Jump","https://arcade.example/game/jom-jom-jump", "", "", R.drawable.jom_jom_jump));
        games.add(new Games("Skill Shot","https://arcade.example/game/skill-shot", "", "", R.drawable.skill_shot));
        games.add(new Games("Fidgety Frog","https://arcade.example/game/fidgety-frog", "", "", R.drawable.fidgety_frog));
        games.add(new Games("Watch The Walls","https://arcade.example/game/watch-the-walls", "", "", R.drawable.watch_the_walls));
        games.add(new Games("Fly Safe","https://arcade.example/game/fly-safe", "", "", R.drawable.fly_safe));
        games.add(new Games("Fizz Fuss","https://arcade.example/game/fizz-fuss", "", "", R.drawable.fizz_fuss));
        games.add(new Games("Dunk Draw","https://arcade.example/game/dunk-draw", "", "", R.drawable.dunk_draw));
        games.add(new Games("Tricky Trip","https://arcade.example/game/tricky-trip", "", "", R.drawable.tricky_trip));
        games.add(new Games("Mushroom Fall ","https://arcade.example/game/mushroom-fall", "", "", R.drawable.mushroom_fall));
        // Find the RecyclerView in the layout
        RecyclerView featuredRecyclerView = rootView.findViewById(R.id.featured_games_list);

        // Create an instance of AtmAdapter with the list data
        AtmAdapter featuredAdapter = new AtmAdapter(featuredGames, getContext(), this);

        // Set up the grid for the current orientation
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both orientations use 3 columns, so rotation changes only the view cache size.
            featuredRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3 columns for portrait
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip a full re-layout when items change.
            featuredRecyclerView.setHasFixedSize(true);
            // Keeps up to 170 off-screen item views before recycling; that exceeds the 12 featured
            // tiles, so every bound tile can stay cached.
            featuredRecyclerView.setItemViewCacheSize(170);
            featuredRecyclerView.isDrawingCacheEnabled();
            featuredRecyclerView.setAdapter(featuredAdapter);

        } else {
            featuredAdapter = new AtmAdapter(featuredGames, getContext(), this);
            // When the orientation is neither portrait nor landscape, neither branch runs, and no
            // layout manager or adapter is set on this list.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                featuredRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3 columns for landscape
                featuredRecyclerView.setHasFixedSize(true);
                // 150 still exceeds both list sizes (12 and 49), so every tile can be cached in
                // landscape too.
                featuredRecyclerView.setItemViewCacheSize(150);
                featuredRecyclerView.isDrawingCacheEnabled();
                featuredRecyclerView.setAdapter(featuredAdapter);

            }
        }
        // Find the RecyclerView in the layout
        RecyclerView gamesRecyclerView = rootView.findViewById(R.id.games_list);

        // Create an instance of AtmAdapter with the list data
        AtmAdapter gamesAdapter = new AtmAdapter(games, getContext(), this);

        // Set up the grid for the current orientation
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Same setup as the featured grid, using the same orientation test.
            gamesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3 columns for portrait
            gamesRecyclerView.setHasFixedSize(true);
            // 170 exceeds the 49 main tiles, so in practice every tile view can stay cached.
            gamesRecyclerView.setItemViewCacheSize(170);
            gamesRecyclerView.isDrawingCacheEnabled();
            gamesRecyclerView.setAdapter(gamesAdapter);

        } else {
            gamesAdapter = new AtmAdapter(games, getContext(), this);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Same as the portrait branch apart from the smaller cache size, which is still
                // above 49.
                gamesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3 columns for landscape
                gamesRecyclerView.setHasFixedSize(true);
                gamesRecyclerView.setItemViewCacheSize(150);
                gamesRecyclerView.isDrawingCacheEnabled();
                gamesRecyclerView.setAdapter(gamesAdapter);

            }
        }
        // The completion listener is empty, so the native ad and interstitial requests below are
        // issued without waiting for initialization to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The native ad unit id comes from the static AdsUnits field, while the interstitial ids
        // come from AdUnitFetcher at run time.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(nativeAd -> {
                    // Destroy the previous NativeAd if exists
                    if (this.nativeAd != null) {
                        // Releases the previous ad's resources before its reference is
                        // overwritten; without this the old ad would never be destroyed.
                        this.nativeAd.destroy();
                    }
                    // The lambda parameter shadows the field, so this.nativeAd is needed to store
                    // the new ad in the field.
                    this.nativeAd = nativeAd;

                    // Set NativeAd in your TemplateView
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    // Looked up through rootView rather than getView(), so it uses the view
                    // inflated in this onCreateView call.
                    TemplateView template = rootView.findViewById(R.id.native_ad_template);
                    // Styles must be set before the ad so the template renders the ad with them;
                    // an empty builder gives default styles.
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        // Starts one native ad request; a later success runs the forNativeAd callback above.
        adLoader.loadAd(new AdRequest.Builder().build());


        // The first fetch decides the entry interstitial; its success is what starts the chain
        // that fills preloadedInterstitialAd.
        new AdUnitFetcher(getContext()).fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                Activity activity = new WeakReference<>(getActivity()).get();
                // Skips the load when the fragment is no longer attached or its activity is
                // closing, so no ad is shown over a screen that is going away.
                if (activity != null && !activity.isFinishing()) {
                    // runOnUiThread puts the load on the main thread whatever thread the fetcher
                    // calls back on.
                    activity.runOnUiThread(() -> loadAndShowInterstitial(response.interstitialAdUnitId));
                }
            }



            @Override
            public void onFetchFailed() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> { });
                }
            }
        });
        return rootView;
    }

    /**
     * Loads one interstitial and shows it as soon as it arrives. It returns without loading when
     * the id is null or empty, or when getActivity() or getView() is null.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }


        if (getActivity() == null) {
            return;
        }
        // getView() is null before onCreateView returns or after onDestroyView, so a load posted
        // after the view is gone is dropped.
        if (getView() == null) {

            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous; exactly one of the two callbacks below receives the result.
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;
                interstitialAd = ad;
                // Both terminal callbacks clear the field, so after one showing interstitialAd no
                // longer holds a used ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }
                });
                // The field was assigned just above, so this check passes whenever the callback
                // reaches it.
                if (interstitialAd != null) {
                    // getActivity() supplies the activity to show over; the getView() check above
                    // ran in this same callback.
                    interstitialAd.show(getActivity()); // Show the ad if it's not null
                }
                // The preload chain starts only after an entry ad has loaded, and it starts
                // whether or not the show succeeds.
                fetchPreloadAdUnits();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }
    /**
     * Fetches ad unit ids again and loads itemoradapterinterstitialAdUnitId into
     * preloadedInterstitialAd without showing it. The load is posted only while isAdded() is true and
     * getActivity() is not null. A failed fetch leaves the field unchanged and is not retried.
     */
    private void fetchPreloadAdUnits() {
        // A new fetcher is made per call, so each preload does its own request for ad unit ids.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // isAdded() is false once the fragment has been removed, so a late fetch result
                // does not load an ad for a fragment that is gone.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() ->
                            loadPreloadedInterstitial(response.itemoradapterinterstitialAdUnitId)
                    );

                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Loads one interstitial into preloadedInterstitialAd and only stores it; showing it is left
     * to onGameClick. A successful load overwrites any ad already stored in the field.
     */
    private void loadPreloadedInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Stored here so the next onGameClick finds it; until then the ad stays loaded but
                // unshown.
                preloadedInterstitialAd = ad;
                // onGameClick replaces this callback with its own when it shows the ad.
                preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        preloadedInterstitialAd = null; // Nullify after showing
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError e) {
                        preloadedInterstitialAd = null; // Nullify on failure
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
                // Clearing on failure makes onGameClick take its direct-open path instead of
                // showing a stale ad.
                preloadedInterstitialAd = null; // Reset preloaded ad if loading fails
            }
        });
    }






    /**
     * Ad views die with the fragment view, so the native ad is destroyed here, and nulling it
     * stops the next forNativeAd call from destroying it twice.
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
        // Only delegates to the superclass; no ad state is paused or released here.
        super.onPause();

    }
    /**
     * Called by both adapters for every tap. A counter check picks a direct open; otherwise a
     * stored preloaded ad is shown first and the game opens once that ad is dismissed or fails to
     * show; with no stored ad the game opens at once.
     */
    @Override
    public void onGameClick(final Games game) {
        // When clickCount is below 1 the game opens with no ad and the counter goes up by one; any
        // other value is reset to 1 and the ad path below runs.
        if (clickCount < 1) {
            clickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // setToolbarColor is applied only on API 23 and up; on older releases the tab keeps
            // its default toolbar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
            }

            CustomTabsIntent customTabsIntent = builder.build();

            // Pinning the intent to one browser package makes launchUrl throw
            // ActivityNotFoundException when that package cannot handle it, which the catch below
            // handles.
            customTabsIntent.intent.setPackage("com.android.chrome");

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // No activity for the custom tab, fall back to a plain view intent
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // The fallback intent has no package set, so any app that handles ACTION_VIEW for
                // the link can take it; when resolveActivity finds none, the tap does nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
            return ;
        } else {
            clickCount = 1;
        }


        // Non-null means loadPreloadedInterstitial finished and the ad has not yet been shown or
        // cleared.
        if (preloadedInterstitialAd != null) {
            // The callback below is set right after show(), replacing the one set in
            // loadPreloadedInterstitial, so this tap's game is what opens afterwards.
            preloadedInterstitialAd.show(getActivity()); // Show preloaded interstitial

            // Both callbacks open the game, so a tap leads to the game whether the ad shows or
            // fails. game is final so these callbacks can capture it.
            preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    // Cleared before the next fetch so a second tap made before the new ad arrives
                    // finds null and opens its game directly. For example, tap one shows the ad
                    // and then opens game A; tap two, before the reload finishes, opens game B
                    // with no ad.
                    preloadedInterstitialAd = null; // Reset after dismissal

                    // Each shown preloaded ad starts exactly one new fetch and load, keeping at
                    // most one ad stored in the field.
                    fetchPreloadAdUnits();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                    }

                    CustomTabsIntent customTabsIntent = builder.build();

                    // Same launch and fallback sequence as the direct path, run only after the ad
                    // is closed.
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    try {
                        customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // No activity for the custom tab, fall back to a plain view intent
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(browserIntent);
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    // Failure to show still clears the field and requests a new ad, so a broken ad
                    // is not tried again on the next tap.
                    preloadedInterstitialAd = null; // Reset after failure
                    fetchPreloadAdUnits(); // Preload next ad

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
                    }

                    CustomTabsIntent customTabsIntent = builder.build();

                    // The game opens even though the ad never appeared, so the tap is not lost.
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    try {
                        customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // No activity for the custom tab, fall back to a plain view intent
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(browserIntent);
                        }
                    }


                }
            });

            // Returning here keeps the game from also opening below while the ad is on screen; it
            // opens from the ad callbacks instead.
            return ; // Exit the method if preloaded interstitial is shown
        }




        // If no interstitial ad is available, just open the URL
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // Reached when no preloaded ad is stored, for example when the first fetch failed or the
        // reload has not finished yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.custom_tab_color));
        }

        CustomTabsIntent customTabsIntent = builder.build();
        // Pinned to the same browser package as the other paths; the catch below covers the case
        // where it cannot be launched.
        customTabsIntent.intent.setPackage("com.android.chrome");

        try {
            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
        } catch (ActivityNotFoundException e) {
            // No activity for the custom tab, fall back to a plain view intent
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
            // As in the other paths, the tap does nothing when no app resolves the plain view
            // intent.
            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(browserIntent);
            }
        }
    }
}

/*
 * Shows two grids of browser games, a twelve-entry tournament list and a 61-entry list, plus a
 * native ad and interstitial ads, and opens a tapped game's address in a Chrome Custom Tab or in
 * any browser. onCreateView builds both lists and binds each one to an AtmAdapter whose taps come
 * back to onGameClick. It also loads the native ad and asks AdUnitFetcher for ad unit ids. The
 * fetched id drives loadAndShowInterstitial, which shows an interstitial at once and then calls
 * fetchPreloadAdUnit. That call leads to preloadInterstitial, which parks an ad in
 * preloadedInterstitialAd, and onGameClick shows that parked ad before the game opens and then
 * starts the next preload.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts as the tap listener for every AtmAdapter it creates, so taps in both grids and in both
 * orientations end in onGameClick.
 */
public class ActionFragment extends Fragment implements AtmAdapter.GameClickListener {
    private Handler handler = new Handler();
    Adapter adapter;
    /**
     * Holds the ad loaded by loadAndShowInterstitial. It is set when that ad loads and set back to
     * null when the ad is dismissed, fails to show or fails to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Rebuilt from scratch each time onCreateView runs, so a recreated view gets fresh lists
     * rather than growing ones.
     */
    ArrayList<Games> gamesList;
    ArrayList<Games> tournamentGames;
    WebView webView;
    /**
     * Kept as a field so the native ad callback, which fires after onCreateView has returned, can
     * still find its template view.
     */
    View rootView;
    private static final String TAG = ActionFragment.class.getSimpleName();
    public ActionFragment() {
    }
    AdView adView;
    /**
     * At most one native ad is held. It is destroyed before a newer one replaces it and again in
     * onDestroyView.
     */
    private NativeAd nativeAd;
    private static int clickCount = 1;
    private AdManagerInterstitialAd adManagerInterstitialAd;

    /**
     * Filled by preloadInterstitial and used by onGameClick. It is null whenever no ready ad is
     * held, and then a tap opens the game with no ad.
     */
    private InterstitialAd preloadedInterstitialAd;

    private final int timeoutMillis = 30000;
    private final int startCount = 0;
    /**
     * Takes no arguments, so every instance is configured the same way and the fragment holds no
     * per-instance state that needs restoring.
     */
    public static ActionFragment newInstance() {
        return new ActionFragment();
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // attachToRoot is false because the fragment manager attaches the returned view to the
         // container itself.
         rootView = inflater.inflate(R.layout.A, container, false);
        // A tap on this view swaps the screen for a new HomeActivity.
        rootView.findViewById(R.id.q).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                // Replaces whatever fills container A. addToBackStack records the step, so Back
                // pops the transaction and this fragment returns with a newly created view.
                fragmentTransaction.replace(R.id.A, new HomeActivity());
                fragmentTransaction.addToBackStack("Home Activity");
                fragmentTransaction.commit();
            }
        });
        FragmentActivity fragmentActivity=getActivity();
        // The action bar is hidden only when the host is MainActivity, and any other host keeps
        // its own bar.
        if(fragmentActivity instanceof MainActivity){
            ((MainActivity) fragmentActivity).hideActionBar(fragmentActivity);
        }
        // Completion is not awaited. The native and interstitial loads below start at once, and
        // the listener does nothing.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Twelve fixed entries. Each Games gets a title, a game address, two empty strings and a
        // drawable for its tile.
        tournamentGames = new ArrayList<>();
        tournamentGames.add(new Games("Temple Run 2", "https://trynowgames.com/game/temple-runner-2", "", "", R.drawable.R9));
        tournamentGames.add(new Games("Bottle Shoot", "https://trynowgames.com/game/bottle-shoot", "", "", R.drawable.Ue));
        tournamentGames.add(new Games("Slap Fest", "https://trynowgames.com/game/slap-fest-games", "", "", R.drawable.wd));
        tournamentGames.add(new Games("Strike expert ", "https://trynowgames.com/game/strike-expert", "", "", R.drawable.d5));
        tournamentGames.add(new Games("Alien hunter 2 ", "https://trynowgames.com/game/alien-hunter-2", "", "", R.drawable.K5));
        tournamentGames.add(new Games("Tank defender ", "https://trynowgames.com/game/tank-defender", "", "", R.drawable.g6));
        tournamentGames.add(new Games("Tank wars", "https://trynowgames.com/game/tank-wars", "", "", R.drawable.C6));
        tournamentGames.add(new Games("Shoot robbers ", "https://trynowgames.com/game/shoot-robbers", "", "", R.drawable.f5));
        tournamentGames.add(new Games("Gold miner ", "https://trynowgames.com/game/gold-miner", "", "", R.drawable.r5));
        tournamentGames.add(new Games("Fishing frenzy ", "https://trynowgames.com/game/fishing-frenzy", "", "", R.drawable.y5));
        tournamentGames.add(new Games("Fire soldier ", "https://trynowgames.com/game/fire-soldier", "", "", R.drawable.A5));
        tournamentGames.add(new Games("Duck shooter ", "https://trynowgames.com/game/duck-shooter", "", "", R.drawable.B5));
        // Fixed list for the first grid, 61 entries in all. An entry may also appear in the
        // tournament list, for example "Bottle Shoot".
        gamesList = new ArrayList<>();
        gamesList.add(new Games("Duck hunter ", "https://trynowgames.com/game/duck-hunter-game", "", "", R.drawable.C5));
        gamesList.add(new Games("Burger time ", "https://trynowgames.com/game/burger-time", "", "", R.drawable.H5));
        gamesList.add(new Games("Assassin knight ", "https://trynowgames.com/game/assassin-knight", "", "", R.drawable.M5));
        gamesList.add(new Games("Fruit slasher ", "https://trynowgames.com/game/fruit-slasher", "", "", R.drawable.O5));
        gamesList.add(new Games("Mad shark ", "https://trynowgames.com/game/mad-shark", "", "", R.drawable.d6));
        gamesList.add(new Games("Air warfare ", "https://trynowgames.com/game/air-warfare", "", "", R.drawable.e6));
        gamesList.add(new Games("Great air battles ", "https://trynowgames.com/game/great-air-battles", "", "", R.drawable.i6));
        gamesList.add(new Games("Cyber slashman ", "https://trynowgames.com/game/cyber-slashman", "", "", R.drawable.q6));
        gamesList.add(new Games("Cyber soldier ", "https://trynowgames.com/game/cyber-soldier", "", "", R.drawable.B6));
        gamesList.add(new Games("Dashers ", "https://trynowgames.com/game/dashers", "", "", R.drawable.F6));
        gamesList.add(new Games("Duosometric jump ", "https://trynowgames.com/game/duosometric-jump", "", "", R.drawable.G6));
        gamesList.add(new Games("Air hockey ", "https://trynowgames.com/game/air-hockey", "", "", R.drawable.y6));
        gamesList.add(new Games("Shoot robbers ", "https://trynowgames.com/game/shoot-robbers", "", "", R.drawable.f5));
        gamesList.add(new Games("Zoo run ", "https://trynowgames.com/game/zoo-run", "", "", R.drawable.I6));
        gamesList.add(new Games("Ranger vs zombies ", "https://trynowgames.com/game/ranger-vs-zombies", "", "", R.drawable.n6));
        gamesList.add(new Games("Fruit-snake ", "https://trynowgames.com/game/fruit-snake-/", "", "", R.drawable.u5));

        gamesList.add(new Games(" Droid O", "https://trynowgames.com/game/droid-o", "", "", R.drawable.K3));
        gamesList.add(new Games(" Soldier Combat", "https://trynowgames.com/game/soldier-combat", "", "", R.drawable.u4));
        gamesList.add(new Games(" Forest Warrior", "https://trynowgames.com/game/-forest-warrio", "", "", R.drawable.v4));
        gamesList.add(new Games("Jungle War ", "https://trynowgames.com/game/jungle-warr", "", "", R.drawable.w4));
        gamesList.add(new Games(" Captain War Monster", "https://trynowgames.com/game/captain-war-monster ", "", "", R.drawable.x4));
        gamesList.add(new Games("Cowboy Shoot Zombies ", "https://trynowgames.com/game/cowboy-shoot-zombies", "", "", R.drawable.R3));
        gamesList.add(new Games(" Ogre Defense", "https://trynowgames.com/game/-ogre-defense ", "", "", R.drawable.l4));
        gamesList.add(new Games("Shoot Angry Zombies ", "https://trynowgames.com/game/shoot-angry-zombies", "", "", R.drawable.A3));
        gamesList.add(new Games(" School Boy Waarrior", "https://trynowgames.com/game/school-boy-waarrio", "", "", R.drawable.B3));
        gamesList.add(new Games(" Captain War Zombie Killer", "https://trynowgames.com/game/captain-war-zombie-killer", "", "", R.drawable.i4));
        gamesList.add(new Games(" Bazooka Gun Boy", "https://trynowgames.com/game/bazooka-gun-boy", "", "", R.drawable.F3));
        gamesList.add(new Games("Alien Galaxy War ", "https://trynowgames.com/game/alien-galaxy-war", "", "", R.drawable.H3));
        gamesList.add(new Games("Fruit Chef ", "https://trynowgames.com/game/fruit-chef", "", "", R.drawable.J3));
        gamesList.add(new Games("Robo Clone ", "https://trynowgames.com/game/robo-clone", "", "", R.drawable.L3));
        gamesList.add(new Games("Birds VS Blocks ", "https://trynowgames.com/game/birds-vs-blocks ", "", "", R.drawable.M3));
        gamesList.add(new Games("The Office Guy ", "https://trynowgames.com/game/the-office-guy ", "", "", R.drawable.N3));
        gamesList.add(new Games(" Knights Diamond", "https://trynowgames.com/game/knights-diamond", "", "", R.drawable.O3));
        gamesList.add(new Games("Zombies Can't Jump 2", "https://trynowgames.com/game/zombies-can-t-jump-2", "", "", R.drawable.ke));
        gamesList.add(new Games("Gun Master", "https://trynowgames.com/game/gun-master", "", "", R.drawable.le));
        gamesList.add(new Games("Oltaa", "https://trynowgames.com/game/ooltaa-game", "", "", R.drawable.kc));
        gamesList.add(new Games("Ninja SpeedRunner", "https://trynowgames.com/game/ninja-speed-runner", "", "", R.drawable.ie));
        gamesList.add(new Games("Aliens Attack", "https://trynowgames.com/game/aliens-attack", "", "", R.drawable.ye));
        gamesList.add(new Games("Pumpkin Smasher", "https://trynowgames.com/game/pumpkin-smasher", "", "", R.drawable.Je));
        gamesList.add(new Games("Bottle Shoot", "https://trynowgames.com/game/bottle-shoot", "", "", R.drawable.Ue));
        gamesList.add(new Games("Gerbil Jump", "https://trynowgames.com/game/gerbil-jump", "", "", R.drawable.ff));
        gamesList.add(new Games("Crunching Ninjas", "https://trynowgames.com/game/crunching-ninjas", "", "", R.drawable.rf));
        gamesList.add(new Games("Troll Boxing", "https://trynowgames.com/game/troll-boxing", "", "", R.drawable.Cf));
        gamesList.add(new Games("Plane Fight", "https://trynowgames.com/game/plane-fight", "", "", R.drawable.Nf));
        gamesList.add(new Games("Shadow Run", "https://trynowgames.com/game/shadow-run", "", "", R.drawable.lc));
        gamesList.add(new Games("Rocket Man", "https://trynowgames.com/game/rocket-man", "", "", R.drawable.vc));
        gamesList.add(new Games("Boulder Blast", "https://trynowgames.com/game/boulder-blast", "", "", R.drawable.Fc));
        gamesList.add(new Games("Pixel Zombies", "https://trynowgames.com/game/pixel-zombies", "", "", R.drawable.Pc));
        gamesList.add(new Games("Savage Revenge", "https://trynowgames.com/game/savage-revenge", "", "", R.drawable.ad));
        gamesList.add(new Games("Pie Attack", "https://trynowgames.com/game/pie-attack", "", "", R.drawable.ld));
        gamesList.add(new Games("Slap Fest", "https://trynowgames.com/game/slap-fest", "", "", R.drawable.wd));
        gamesList.add(new Games("Valley of Terror", "https://trynowgames.com/game/valley-of-terror-games", "", "", R.drawable.Fd));
        gamesList.add(new Games("Defense of Karmax 3", "https://trynowgames.com/game/defense-of-karmax-3", "", "", R.drawable.Od));
        gamesList.add(new Games("Cuby Zap", "https://trynowgames.com/game/cuby-zap", "", "", R.drawable.Yd));
        gamesList.add(new Games("Blazing Blades", "https://trynowgames.com/game/blazing-blades", "", "", R.drawable.je));
        gamesList.add(new Games("Evil Wyrm", "https://trynowgames.com/game/evil-wyrm", "", "", R.drawable.pe));
        gamesList.add(new Games("Pirate Hunt", "https://trynowgames.com/game/pirate-hunt", "", "", R.drawable.qe));
        gamesList.add(new Games("Sheriffs Wrath", "https://trynowgames.com/game/sheriffs-wrath", "", "", R.drawable.re));
        gamesList.add(new Games("Saloon Robbery", "https://trynowgames.com/game/saloon-robbery-gamezop", "", "", R.drawable.se));
        gamesList.add(new Games("Punch Heroes", "https://trynowgames.com/game/punch-heroes-games", "", "", R.drawable.te));
        gamesList.add(new Games("Rabbit Punch", "https://trynowgames.com/game/rabbit-punch", "", "", R.drawable.ue));



        // Both orientations use three columns. Portrait sets an item view cache of 170 and
        // landscape one of 150. Both exceed the 61 entries here and the 12 in the tournament list,
        // so a bound item view stays cached and is not rebound when scrolled back into view.
        RecyclerView gamesRecyclerView = rootView.findViewById(R.id.Q0);

        // The adapter receives this::onGameClick, so a tap hands the tapped Games straight to the
        // fragment.
        AtmAdapter gamesAdapter = new AtmAdapter(gamesList, getContext(),this::onGameClick);
        // The orientation is read from the current configuration once, when the view is created.
        // Rotating recreates the view, and this choice runs again.
        Configuration gamesConfiguration = getActivity().getResources().getConfiguration();
        if (gamesConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gamesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            gamesRecyclerView.setHasFixedSize(true);
            gamesRecyclerView.setItemViewCacheSize(170);
            gamesRecyclerView.isDrawingCacheEnabled();
            gamesRecyclerView.setAdapter(gamesAdapter);


        }
        else{
            AtmAdapter landscapeGamesAdapter = new AtmAdapter(gamesList, getContext(),this::onGameClick);
            Configuration configuration = getActivity().getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gamesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                gamesRecyclerView.setHasFixedSize(true);
                gamesRecyclerView.setItemViewCacheSize(150);
                gamesRecyclerView.isDrawingCacheEnabled();
                gamesRecyclerView.setAdapter(landscapeGamesAdapter);

            }

        }

        // The tournament grid follows the same orientation scheme as the first grid. It uses its
        // own adapter instances over the twelve-entry list.
        RecyclerView tournamentRecyclerView = rootView.findViewById(R.id.R0);
       AtmAdapter tournamentAdapter = new AtmAdapter(tournamentGames, getContext(), this::onGameClick);
        Configuration configuration = getActivity().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tournamentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            tournamentRecyclerView.setHasFixedSize(true);
            tournamentRecyclerView.setItemViewCacheSize(170);
            tournamentRecyclerView.isDrawingCacheEnabled();
            tournamentRecyclerView.setAdapter(tournamentAdapter);

        }
       else{
           // Mirrors the first grid's landscape branch. An orientation that is neither portrait
           // nor landscape again leaves this grid without an adapter.
           AtmAdapter landscapeTournamentAdapter = new AtmAdapter(tournamentGames, getContext(), this::onGameClick);
            Configuration landscapeConfiguration = getActivity().getResources().getConfiguration();
            if (landscapeConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tournamentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                tournamentRecyclerView.setHasFixedSize(true);
                tournamentRecyclerView.setItemViewCacheSize(150);
                tournamentRecyclerView.isDrawingCacheEnabled();
                tournamentRecyclerView.setAdapter(landscapeTournamentAdapter);

            }

        }


        // Builds a loader for one native ad from the shared AdsUnits.nativeAdUnitId. The result is
        // bound into the template view with id y0.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(nativeAd -> {
                    // Destroying the previous ad before storing the new one keeps only one native
                    // ad alive, even if this callback fires more than once.
                    if (this.nativeAd != null) {
                        this.nativeAd.destroy();
                    }
                    this.nativeAd = nativeAd;

                    // Default styles are used, so the template keeps whatever look its own layout
                    // defines.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = rootView.findViewById(R.id.y0);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    // A failed load is only logged. The template stays as it was inflated, and no
                    // retry is made.
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                       Log.d(TAG,"Failed to fetch native ad");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();


        // One request only. A new native ad is requested only when onCreateView runs again.
        adLoader.loadAd(new AdRequest.Builder().build());


        // Asks for ad unit ids for the interstitial shown when this screen opens. Its result also
        // starts the preload chain used by game taps.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // The reference is read back at once. The checks below then decide whether the
                // fragment still has a live activity.
                WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
                Activity activity = activityWeakReference.get();
                // When the activity is gone or finishing, nothing loads. In that case the preload
                // chain never starts for this view, and every tap opens its game with no ad.
                if (activity != null && !activity.isFinishing()) {
                    // runOnUiThread makes the load run on the main thread, whichever thread
                    // delivers this callback.
                    activity.runOnUiThread(() -> {
                       loadAndShowInterstitial(response.interstitialAdUnitId);
                    });
                }
                else{
                    Log.d(TAG, "Activity not available");
                }
            }

            @Override
            public void onFetchFailed() {
                WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
                // A detached fragment has no activity to post to, so the method returns before
                // dereferencing one.
                if (!isAdded()) { // Fragment not attached to an activity
                    Log.d(TAG, "Fragment not in an active state");
                    return;
                }
                Activity activity = activityWeakReference.get();
                // The failure is only logged. No interstitial is loaded, and fetchPreloadAdUnit is
                // never reached from this path.
                if (activity != null && !activity.isFinishing() && isAdded()) {
                    // Activity is active and UI operations are safe
                    activity.runOnUiThread(() -> {
                        Log.d(TAG, "Ad unit fetch failed");
                    });
                } else {
                    // Activity likely in background or fragment not attached
                    Log.d(TAG, "Fragment not in an active state");
                }
            }
        });

        return rootView;



    }
    /**
     * Starts a new fetch of ad unit ids on each call and, on success, preloads an interstitial
     * from the itemoradapterinterstitialAdUnitId field. That is a different field from the one
     * used for the launch interstitial. loadAndShowInterstitial calls this after showing its ad,
     * and onGameClick calls it after a parked ad closes.
     */
    private void fetchPreloadAdUnit() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // The fetch can finish after the user has left this screen. Returning here keeps a
                // detached fragment from loading an ad it could not show.
                if (!isAdded() || getActivity() == null) {
                    Log.d(TAG, "Fragment not in an active state");
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    preloadInterstitial(response.itemoradapterinterstitialAdUnitId);
                }); // Preload the next ad unit
            }

            // A failed fetch leaves preloadedInterstitialAd null, and no retry follows. Until the
            // view is created again, or a later call succeeds, taps open games directly.
            @Override
            public void onFetchFailed() {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    /**
     * Loads an interstitial and keeps it for the next game tap instead of showing it. onGameClick
     * replaces the callback set here right after it calls show.
     */
    private void preloadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d(TAG,"Preloaded interstitial ad loaded ");
                // The ad is stored, not shown. onGameClick is the only place that shows it.
                preloadedInterstitialAd = interstitialAd;
                // Both end callbacks clear the field, so a shown or broken ad is never offered to
                // a later tap.
                preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG,"Ad dismissed fullscreen content preloadinterestial");
                       preloadedInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG,"Ad failed to show fullscreen content preloadinterestial");
                        preloadedInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d(TAG,"Ad Impression fullscreen content preloadinterestial");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG,"Ad showed fullscreen content preloadinterestial");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure the field is cleared, and onGameClick then falls back to opening the
                // game at once.
                Log.e(TAG,"Failed to load preloaded interestial ad");
                preloadedInterstitialAd = null;
            }
        });
    }
    /**
     * Loads an interstitial and shows it as soon as it arrives. It then hands off to
     * fetchPreloadAdUnit, so game taps have an ad ready. It is called once per onCreateView
     * through the ad unit fetch.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        // A null or empty id ends the work here. The preload chain then never starts, and every
        // game tap opens directly.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        // Both checks stop a load for a fragment that has lost its activity or its view before the
        // fetch returned.
        if (getActivity() == null) {
            // Activity is not available, cannot proceed with ad loading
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
                Log.d(TAG,"Ad showed fullscreen content");
                // The ad is kept in a field so its callbacks can clear it when the user dismisses
                // it or it fails to show.
                ActionFragment.this.interstitialAd = interstitialAd;
                ActionFragment.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG,"Ad showed fullscreen content dissmised");
                        ActionFragment.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG,"Ad showed fullscreen content failed to load");
                        ActionFragment.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d(TAG,"Ad showed fullscreen content impression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG,"Ad showed fullscreen content");
                    }
                });

                if (ActionFragment.this.interstitialAd != null) {
                    // Shown over the current activity right away, on top of the game grids.
                    ActionFragment.this.interstitialAd.show(getActivity());
                }
                // The preload starts while this ad is still on screen, so a parked ad may already
                // be ready by the time the user taps the first game.
                fetchPreloadAdUnit();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG,"Failed to load interestial ad load interestial");
                // After a failed load, fetchPreloadAdUnit is not called. No ad gets parked for
                // game taps until the view is created again.
                ActionFragment.this.interstitialAd = null;
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ad with the view. The next onCreateView loads a new one, and a late
        // callback cannot keep using a destroyed ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Opens the tapped game's address. When an ad is parked, the ad is shown first and the game
     * opens only from its dismissal or show-failure callback. Example: tap A while an ad is held,
     * and the ad shows, then A opens on close and a new preload starts. Tap B before that preload
     * loads, and the field is still null, so B opens at once.
     */
    @Override
    public void onGameClick(Games game) {
        if(clickCount < 1) {
            clickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            // Launch the URL in a Custom Tab
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // If no browser supports Custom Tabs, fallback to other browsers
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // Check if there is an app available to handle the intent
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    requireActivity().startActivity(intent);
                }
            }

            return;
        }
        clickCount = 1;
        // Opening is deferred into the callbacks below, so the game never opens underneath the ad.
        if (preloadedInterstitialAd != null) {
            preloadedInterstitialAd.show(getActivity());
            // Replaces the callback set in preloadInterstitial. These handlers clear the field as
            // before, and they also restart the preload and open the game.
            preloadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The field is cleared before the new fetch begins, so a tap made during the
                    // fetch opens directly instead of reusing this ad.
                    preloadedInterstitialAd = null;
                    fetchPreloadAdUnit();
                    // Builds a Custom Tab for the game with the same toolbar colour as the direct
                    // path.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                    }
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the tab to Chrome. Without Chrome installed, launchUrl throws
                    // ActivityNotFoundException, and the catch below falls back to a plain view
                    // intent.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // Launch the URL in a Custom Tab
                    try {
                        customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // If no browser supports Custom Tabs, fallback to other browsers
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        // Check if there is an app available to handle the intent
                        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                            requireActivity().startActivity(intent);
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show is treated like a dismissal. The field is cleared, a new
                    // preload starts, and the game still opens.
                    preloadedInterstitialAd = null;
                    fetchPreloadAdUnit();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                    }
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // Launch the URL in a Custom Tab
                    try {
                        customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // If no browser supports Custom Tabs, fallback to other browsers
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        // Check if there is an app available to handle the intent
                        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                            requireActivity().startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // Handle the case where the interstitial ad is not loaded yet
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar colour is set only on API 23 and newer. Older devices get the Custom
            // Tab's default toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Same Chrome pin as in the ad callbacks. A missing Chrome leads to the plain-intent
            // fallback below.
            customTabsIntent.intent.setPackage("com.android.chrome");
            // Launch the URL in a Custom Tab
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // If no browser supports Custom Tabs, fallback to other browsers
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // Check if there is an app available to handle the intent
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    requireActivity().startActivity(intent);
                }
            }
        }
    }
}

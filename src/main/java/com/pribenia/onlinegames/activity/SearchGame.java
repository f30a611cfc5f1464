/*
 * Shows a searchable three-column grid of web games, opens the tapped game's page in a Custom Tab,
 * and shows full-screen interstitial ads along the way. On view creation it inflates the layout,
 * starts the Mobile Ads SDK and asks AdUnitFetcher for ad unit ids. The entry id goes to
 * loadInterstitial, which shows that ad as soon as it loads. Only after that load succeeds does
 * fetchSecondaryAdUnits fetch ids again and load a second interstitial, which is kept for taps.
 * The grid is fed by buildGameList, and each edit in the search box is forwarded to the adapter's
 * filter. A tap reaches onGameClick, which reads the static clickCount and the held ad. When an ad
 * is held, it shows that ad and opens the page only after the ad is dismissed or fails to show,
 * then requests a fresh held ad.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.adapter.AtmAdapter;
import com.pribenia.onlinegames.adapter.SeachGameitemAdapter;
import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;
import com.pribenia.onlinegames.model.Games;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves as both listeners the screen needs: onCreateView registers it with the SearchView for
 * text changes, and hands the adapter a method reference to onGameClick for taps. All state lives
 * in public fields. clickCount is static, so it is shared by every instance and outlives any
 * single fragment.
 */
public class SearchGame extends Fragment implements SearchView.OnQueryTextListener, AtmAdapter.GameClickListener {
    /**
     * Returned by getLogTag. Every call to getLogTag in the ad and fetch callbacks drops the
     * returned value, so those calls write nothing and change no state.
     */
    public static final String TAG = "SearchGame";
    /**
     * Holds the layout inflated in onCreateView, the same object returned to the fragment manager.
     * It is written on each onCreateView call and not cleared here when the view is destroyed.
     */
    public View rootView;
    /**
     * Assigned by bindViews from the inflated layout. onCreateView sets its grid layout manager
     * and adapter right after, so it must be bound before either step.
     */
    public RecyclerView recyclerView;
    /**
     * Also assigned by bindViews; this fragment becomes its query listener only as the last step
     * of onCreateView.
     */
    public SearchView searchView;
    /**
     * Created in onCreateView over the games list. onQueryTextChange calls filter on it without a
     * null check, which holds because the query listener is registered only after this field is
     * assigned.
     */
    public SeachGameitemAdapter gameAdapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * The list built by buildGameList and handed to the adapter. It is rebuilt, and so replaced,
     * on every onCreateView call.
     */
    public ArrayList<Games> games;
    /**
     * Static, starting at 1; shared across all instances for the life of the process. onGameClick
     * reads it and rewrites it on every tap.
     */
    public static int clickCount = 1;
    public AdView adView;
    /**
     * The ad loaded on entry. It is set in loadInterstitial's onAdLoaded and shown at once, then
     * set back to null when it is dismissed or fails to show, or when its load fails.
     */
    public InterstitialAd interstitialAd;
    /**
     * The ad held back for game taps. A non-null value means a loaded ad that has not been shown
     * yet. onGameClick reads it to choose between showing an ad first and opening the page at
     * once, and clears it after use so a spent ad is not offered again.
     */
    public InterstitialAd secondaryInterstitialAd;
    /**
     * Static accessor for TAG with no side effects; the callbacks below call it only as a no-op
     * statement.
     */
    public static String getLogTag() {
        return TAG;
    }
    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection after configuration changes or process death. It sets nothing, since every field
     * is filled in onCreateView or by ad callbacks.
     */
    public SearchGame() {
    }

    /**
     * Factory that only calls the constructor. No arguments bundle is attached, so a re-created
     * instance has nothing to restore and builds everything again in onCreateView.
     */
    public static SearchGame newInstance() {
        return new SearchGame();
    }
    /**
     * Fetches ad unit ids again and loads the held tap ad from the
     * itemoradapterinterstitialAdUnitId field of the response. It is reached after the entry ad
     * loads, or after a held ad is dismissed or fails to show in onGameClick. Each call makes a
     * new AdUnitFetcher from the current context, so no fetcher is shared between calls.
     */
    private void fetchSecondaryAdUnits() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        // The load below is posted with runOnUiThread so that InterstitialAd.load starts on the
        // main thread, whichever thread delivers this callback.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Both isAdded() and getActivity() must hold; otherwise the fetched id is dropped and no click ad
                // is loaded.
                if (isAdded() && getActivity() != null) {
                    // Switch to the main thread to load the interstitial ad
                    getActivity().runOnUiThread(() -> {
                        // The isAdded and getActivity checks are made before posting. When this
                        // callback arrives from another thread, the posted task runs later and
                        // does not repeat those checks.
                        SearchGame.this.loadSecondaryInterstitial(response.itemoradapterinterstitialAdUnitId);
                    });
                } else {
                    getLogTag();
                }
            }

            // A failed fetch does nothing and schedules no retry, so secondaryInterstitialAd keeps
            // its current value. After a dismissal or show failure in onGameClick, that value is
            // null, and taps open pages directly until some later fetch succeeds.
            @Override
            public void onFetchFailed() {
            }
        });
    }
    /**
     * Loads the ad kept for game clicks. Unlike loadInterstitial it does not check the id or the
     * host; its only caller, fetchSecondaryAdUnits, checks isAdded() and getActivity() first. The loaded ad is stored,
     * not shown.
     */
    private void loadSecondaryInterstitial(String secondaryInterstitialAdUnitId) {
        // Request a new ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses getContext() at the moment of the call. The ad is kept only once onAdLoaded runs;
        // if two loads overlap, whichever onAdLoaded runs last decides the stored ad.
        InterstitialAd.load(getContext(), secondaryInterstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            // Runs once per successful load. Unlike the entry ad's onAdLoaded, it does not check
            // getView(), so the ad is kept even if the screen was left, and onGameClick can use it
            // only on a later tap.
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                getLogTag();
                // Stored only; nothing in this method shows it. onGameClick shows it on the next
                // tap that reaches the ad branch.
                secondaryInterstitialAd = ad;

                // Set full screen content callback
                secondaryInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        getLogTag();
                        // Cleared because a shown interstitial cannot be shown again. This handler
                        // does not fetch a replacement, unlike the one onGameClick installs.
                        secondaryInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        getLogTag();
                        // A show failure also spends the ad, so the field is cleared the same way
                        // as on dismissal.
                        secondaryInterstitialAd = null;
                    }

                    // Impression and show events only call getLogTag; only dismissal and failure
                    // change the stored field.
                    @Override
                    public void onAdImpression() {
                        getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        getLogTag();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                // With the field null, onGameClick's null check sends taps to the branch that
                // opens the page with no ad. No retry is scheduled here.
                secondaryInterstitialAd = null;
            }
        });
    }

    /**
     * Loads the first interstitial and shows it as soon as it arrives, then chains to
     * fetchSecondaryAdUnits to prepare the ad used on game clicks. Its caller posts it to the UI thread
     * from onCreateView's fetch listener.
     */
    private void loadInterstitial(String interstitialId) {
        // A null or empty id stops the whole chain. The first held tap ad is requested only from
        // this method's onAdLoaded, so in that case no tap ad is loaded either, and every tap
        // opens its page at once.
        if (interstitialId == null || interstitialId.isEmpty()) {
            return;
        }
        // A detached fragment has no host activity to show the ad over, so nothing is requested.
        if (getActivity() == null) {
            // Activity is null, avoid proceeding
            return;
        }

        // A null getView() also stops the call before InterstitialAd.load is reached.
        if (getView() == null) {
            return;
        }
        // A default request built with no extra options; the same form is used for the tap ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // getContext() is read when the request starts. The callback below runs later, so the
        // screen's state is checked again there rather than trusted from this point.
        InterstitialAd.load(getContext(), interstitialId, adRequest, new InterstitialAdLoadCallback() {
            // Does four things in order: store the ad, attach its handlers, show it, then start
            // the tap ad fetch. The handlers are attached before show so that a dismissal or show
            // failure clears the field.
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;
                getLogTag();
                // Kept in the field so the dismiss and failure handlers can clear it after the
                // single show below.
                interstitialAd = ad;

                // Set full screen content callback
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

                    // As with the tap ad, impression and show events leave the field untouched.
                    @Override
                    public void onAdImpression() {
                        getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        getLogTag();
                    }
                });
                // Shows the ad at once over the current host activity, with no wait for any user
                // action. It appears as soon as loading completes on an attached screen.
                if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                }
                // fetchSecondaryAdUnits runs only after the first interstitial has loaded, so the ad used
                // on game clicks is requested no earlier than that. If the first load fails, this
                // line is never reached, and clicks take the no-ad branch of onGameClick.
                fetchSecondaryAdUnits();
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                // A failed load leaves the field null; no retry is made, and fetchSecondaryAdUnits is not
                // called on this path.
                interstitialAd = null;
            }
        });
    }

    /**
     * Returns a new list of 384 entries on each call, in insertion order; nothing is read from
     * storage or the network. Each entry passes a display title, a page URL, two empty strings and
     * a drawable resource id to the Games constructor. Titles are kept exactly as typed, including
     * leading and trailing spaces such as " Knife vs zombies" or "Space purge ". Some title, URL
     * or image combinations appear more than once.
     */
    public final ArrayList<Games> buildGameList() {
        ArrayList<Games> gameslist = new ArrayList<>();
        // First block of 95 entries. Every URL here shares one host and a /gamesintro/ path
        // followed by a readable slug.
        gameslist.add(new Games("Fruit slasher", "https://gamesworld.atmegame.com/gamesintro/fruitslasher", "", "", R.drawable.S4));
        gameslist.add(new Games("Strike expert", "https://gamesworld.atmegame.com/gamesintro/strike-expert", "", "", R.drawable.d5));
        gameslist.add(new Games(" Knife vs zombies", "https://gamesworld.atmegame.com/gamesintro/knife-vs-zombies", "", "", R.drawable.o5));
        gameslist.add(new Games("Stickman table tennis", "https://gamesworld.atmegame.com/gamesintro/stickman-table-tennis", "", "", R.drawable.z5));
        gameslist.add(new Games("Alien hunter-2", "https://gamesworld.atmegame.com/gamesintro/alien-hunter-2", "", "", R.drawable.K5));
        gameslist.add(new Games("Gold miner jack", "https://gamesworld.atmegame.com/gamesintro/gold-miner-jack", "", "", R.drawable.V5));
        gameslist.add(new Games("Tank defender", "https://gamesworld.atmegame.com/gamesintro/tank-defender", "", "", R.drawable.g6));
        gameslist.add(new Games("Ninja run", "https://gamesworld.atmegame.com/gamesintro/ninja-run", "", "", R.drawable.r6));
        gameslist.add(new Games("Tank wars", "https://gamesworld.atmegame.com/gamesintro/tank-wars", "", "", R.drawable.C6));
        gameslist.add(new Games("Stack jump", "https://gamesworld.atmegame.com/gamesintro/stack-jump", "", "", R.drawable.T4));
        gameslist.add(new Games("Vikings vs skeletons", "https://gamesworld.atmegame.com/gamesintro/vikings-vs-skeletons", "", "", R.drawable.U4));
        gameslist.add(new Games("Viking escape", "https://gamesworld.atmegame.com/gamesintro/viking-escape", "", "", R.drawable.V4));
        gameslist.add(new Games(" Viking attack", "https://gamesworld.atmegame.com/gamesintro/viking-attack", "", "", R.drawable.W4));
        gameslist.add(new Games(" Traffic", "https://gamesworld.atmegame.com/gamesintro/traffic", "", "", R.drawable.X4));
        gameslist.add(new Games("Super pon goal", "https://gamesworld.atmegame.com/gamesintro/super-pon-goal", "", "", R.drawable.Y4));
        gameslist.add(new Games("Super cowboy run", "https://gamesworld.atmegame.com/gamesintro/super-cowboy-run", "", "", R.drawable.Z4));
        gameslist.add(new Games("Stick panda", "https://gamesworld.atmegame.com/gamesintro/stick-panda", "", "", R.drawable.a5));
        gameslist.add(new Games(" Stick monkey", "https://gamesworld.atmegame.com/gamesintro/stick-monkey", "", "", R.drawable.b5));
        gameslist.add(new Games("Speedy driving", "https://gamesworld.atmegame.com/gamesintro/speedy-driving", "", "", R.drawable.c5));
        gameslist.add(new Games("Space purge ", "https://gamesworld.atmegame.com/gamesintro/space-purge", "", "", R.drawable.e5));
        gameslist.add(new Games("Shoot robbers", "https://gamesworld.atmegame.com/gamesintro/shoot-robbers", "", "", R.drawable.f5));
        gameslist.add(new Games("Popstar dress up", "https://gamesworld.atmegame.com/gamesintro/popstar-dress-up", "", "", R.drawable.g5));
        gameslist.add(new Games("Pops billiards", "https://gamesworld.atmegame.com/gamesintro/pops-billiards", "", "", R.drawable.h5));
        gameslist.add(new Games("Piggybank adventure", "https://gamesworld.atmegame.com/gamesintro/piggybank-adventure", "", "", R.drawable.i5));
        gameslist.add(new Games("Penalty challenge", "https://gamesworld.atmegame.com/gamesintro/penalty-challenge", "", "", R.drawable.j5));
        gameslist.add(new Games("Monster truck football", "https://gamesworld.atmegame.com/gamesintro/monster-truck-football", "", "", R.drawable.k5));
        gameslist.add(new Games("Jungle treasure", "https://gamesworld.atmegame.com/gamesintro/jungle-treasure", "", "", R.drawable.l5));
        gameslist.add(new Games(" Jumpers", "https://gamesworld.atmegame.com/gamesintro/jumpers", "", "", R.drawable.m5));
        gameslist.add(new Games("Hexa puzzle", "https://gamesworld.atmegame.com/gamesintro/hexa-puzzle", "", "", R.drawable.n5));
        gameslist.add(new Games("Happy halloween", "https://gamesworld.atmegame.com/gamesintro/happy-halloween", "", "", R.drawable.p5));
        gameslist.add(new Games("Halloween bubble shooter", "https://gamesworld.atmegame.com/gamesintro/halloween-bubble-shooter", "", "", R.drawable.q5));
        gameslist.add(new Games("Gold miner", "https://gamesworld.atmegame.com/gamesintro/gold-miner", "", "", R.drawable.r5));
        gameslist.add(new Games("Girl dress up", "https://gamesworld.atmegame.com/gamesintro/girl-dress-up", "", "", R.drawable.s5));
        gameslist.add(new Games("Funny animals match3", "https://gamesworld.atmegame.com/gamesintro/funny-animals-match3", "", "", R.drawable.t5));
        gameslist.add(new Games("Fruit-snake", "https://gamesworld.atmegame.com/gamesintro/fruit-snake", "", "", R.drawable.u5));
        gameslist.add(new Games("Frog super bubbles", "https://gamesworld.atmegame.com/gamesintro/frog-super-bubbles", "", "", R.drawable.v5));
        gameslist.add(new Games("Floor jumper escape", "https://gamesworld.atmegame.com/gamesintro/floor-jumper-escape", "", "", R.drawable.w5));
        gameslist.add(new Games("Flappy pig", "https://gamesworld.atmegame.com/gamesintro/flappy-pig", "", "", R.drawable.x5));
        gameslist.add(new Games("Fishing frenzy", "https://gamesworld.atmegame.com/gamesintro/fishing-frenzy", "", "", R.drawable.y5));
        gameslist.add(new Games("Fire soldier", "https://gamesworld.atmegame.com/gamesintro/fire-soldier", "", "", R.drawable.A5));
        gameslist.add(new Games("Duck shooter", "https://gamesworld.atmegame.com/gamesintro/duck-shooter", "", "", R.drawable.B5));
        gameslist.add(new Games("Duck hunter", "https://gamesworld.atmegame.com/gamesintro/duck-hunter", "", "", R.drawable.C5));
        gameslist.add(new Games("Defence champion", "https://gamesworld.atmegame.com/gamesintro/defence-champion", "", "", R.drawable.D5));
        gameslist.add(new Games(" Creepy day", "https://gamesworld.atmegame.com/gamesintro/creepy-day", "", "", R.drawable.E5));
        gameslist.add(new Games("Crazy runner", "https://gamesworld.atmegame.com/gamesintro/crazy-runner", "", "", R.drawable.F5));
        gameslist.add(new Games("Cars", "https://gamesworld.atmegame.com/gamesintro/cars", "", "", R.drawable.G5));
        gameslist.add(new Games("Burger time", "https://gamesworld.atmegame.com/gamesintro/burger-time", "", "", R.drawable.H5));
        gameslist.add(new Games("Bubblegum balloon", "https://gamesworld.atmegame.com/gamesintro/bubblegum-balloon", "", "", R.drawable.I5));
        gameslist.add(new Games("Breakfast time", "https://gamesworld.atmegame.com/gamesintro/breakfast-time", "", "", R.drawable.J5));
        gameslist.add(new Games("Block pile", "https://gamesworld.atmegame.com/gamesintro/block-pile", "", "", R.drawable.L5));
        gameslist.add(new Games("Assassin knight", "https://gamesworld.atmegame.com/gamesintro/assassin-knight", "", "", R.drawable.M5));
        gameslist.add(new Games("Animals crush match3", "https://gamesworld.atmegame.com/gamesintro/animals-crush-match3", "", "", R.drawable.N5));
        // Same URL as the first entry, but with a different title and image. The list keeps both
        // as separate items.
        gameslist.add(new Games("Fruits lasher", "https://gamesworld.atmegame.com/gamesintro/fruitslasher", "", "", R.drawable.O5));
        gameslist.add(new Games("Angry cat shot", "https://gamesworld.atmegame.com/gamesintro/angry-cat-shot", "", "", R.drawable.P5));
        gameslist.add(new Games("Scary run", "https://gamesworld.atmegame.com/gamesintro/scary-run", "", "", R.drawable.Q5));
        gameslist.add(new Games("Truck parking pro", "https://gamesworld.atmegame.com/gamesintro/truck-parking-pro", "", "", R.drawable.R5));
        gameslist.add(new Games("Zombie buster", "https://gamesworld.atmegame.com/gamesintro/zombie-buster", "", "", R.drawable.S5));
        gameslist.add(new Games("The bandit hunter", "https://gamesworld.atmegame.com/gamesintro/the-bandit-hunter", "", "", R.drawable.T5));
        gameslist.add(new Games("Rocky jetpack", "https://gamesworld.atmegame.com/gamesintro/rocky-jetpack", "", "", R.drawable.U5));
        gameslist.add(new Games("Santa run", "https://gamesworld.atmegame.com/gamesintro/santa-run", "", "", R.drawable.W5));
        gameslist.add(new Games("Billiards", "https://gamesworld.atmegame.com/gamesintro/billiards", "", "", R.drawable.X5));
        gameslist.add(new Games("Speed racer", "https://gamesworld.atmegame.com/gamesintro/speed-racer", "", "", R.drawable.Y5));
        gameslist.add(new Games("Swat vs zombies", "https://gamesworld.atmegame.com/gamesintro/swat-vs-zombies", "", "", R.drawable.Z5));
        gameslist.add(new Games("Road racer", "https://gamesworld.atmegame.com/gamesintro/road-racer", "", "", R.drawable.a6));
        gameslist.add(new Games("Basketball", "https://gamesworld.atmegame.com/gamesintro/basketball", "", "", R.drawable.b6));
        gameslist.add(new Games("Block snake", "https://gamesworld.atmegame.com/gamesintro/block-snake", "", "", R.drawable.c6));
        gameslist.add(new Games("Mad shark", "https://gamesworld.atmegame.com/gamesintro/mad-shark", "", "", R.drawable.d6));
        gameslist.add(new Games("Air warfare", "https://gamesworld.atmegame.com/gamesintro/air-warfare", "", "", R.drawable.e6));
        gameslist.add(new Games("Plumber", "https://gamesworld.atmegame.com/gamesintro/plumber", "", "", R.drawable.f6));
        gameslist.add(new Games("Handless millionaire", "https://gamesworld.atmegame.com/gamesintro/handless-millionaire", "", "", R.drawable.h6));
        gameslist.add(new Games("Great air battles", "https://gamesworld.atmegame.com/gamesintro/great-air-battles", "", "", R.drawable.i6));
        gameslist.add(new Games("Mummy candies", "https://gamesworld.atmegame.com/gamesintro/mummy-candies", "", "", R.drawable.j6));
        gameslist.add(new Games("Monster rush", "https://gamesworld.atmegame.com/gamesintro/monster-rush", "", "", R.drawable.k6));
        gameslist.add(new Games("Joee adventure", "https://gamesworld.atmegame.com/gamesintro/joee-adventure", "", "", R.drawable.l6));
        gameslist.add(new Games("Pool 8 ball", "https://gamesworld.atmegame.com/gamesintro/pool-8-ball", "", "", R.drawable.m6));
        gameslist.add(new Games("Ranger vs zombies", "https://gamesworld.atmegame.com/gamesintro/ranger-vs-zombies", "", "", R.drawable.n6));
        gameslist.add(new Games("Going nuts", "https://gamesworld.atmegame.com/gamesintro/going-nuts", "", "", R.drawable.o6));
        gameslist.add(new Games("Playful kitty", "https://gamesworld.atmegame.com/gamesintro/playful-kitty", "", "", R.drawable.p6));
        gameslist.add(new Games("Cyber slashman", "https://gamesworld.atmegame.com/gamesintro/cyber-slashman", "", "", R.drawable.q6));
        gameslist.add(new Games("Wothan escape", "https://gamesworld.atmegame.com/gamesintro/wothan-escape", "", "", R.drawable.s6));
        gameslist.add(new Games("Mad scientist", "https://gamesworld.atmegame.com/gamesintro/mad-scientist", "", "", R.drawable.t6));
        gameslist.add(new Games("Dark ninja", "https://gamesworld.atmegame.com/gamesintro/dark-ninja", "", "", R.drawable.u6));
        gameslist.add(new Games("Traffic command", "https://gamesworld.atmegame.com/gamesintro/traffic-command", "", "", R.drawable.v6));
        gameslist.add(new Games("Dead land adventure-2", "https://gamesworld.atmegame.com/gamesintro/dead-land-adventure-2", "", "", R.drawable.w6));
        gameslist.add(new Games("Brickout", "https://gamesworld.atmegame.com/gamesintro/brickout", "", "", R.drawable.x6));
        gameslist.add(new Games("Air hockey", "https://gamesworld.atmegame.com/gamesintro/air-hockey", "", "", R.drawable.y6));
        gameslist.add(new Games("Cube ninja", "https://gamesworld.atmegame.com/gamesintro/cube-ninja", "", "", R.drawable.z6));
        gameslist.add(new Games("Zombie shooter", "https://gamesworld.atmegame.com/gamesintro/zombie-shooter", "", "", R.drawable.A6));
        gameslist.add(new Games("Cyber soldier", "https://gamesworld.atmegame.com/gamesintro/cyber-soldier", "", "", R.drawable.B6));
        gameslist.add(new Games("Barn dash ", "https://gamesworld.atmegame.com/gamesintro/barn-dash", "", "", R.drawable.D6));
        gameslist.add(new Games("Cube dash", "https://gamesworld.atmegame.com/gamesintro/cube-dash", "", "", R.drawable.E6));
        gameslist.add(new Games("Dashers", "https://gamesworld.atmegame.com/gamesintro/dashers", "", "", R.drawable.F6));
        gameslist.add(new Games("Duosometric jump", "https://gamesworld.atmegame.com/gamesintro/duosometric-jump", "", "", R.drawable.G6));
        gameslist.add(new Games("Jump jump", "https://gamesworld.atmegame.com/gamesintro/jump-jump", "", "", R.drawable.H6));
        gameslist.add(new Games("Zoo run", "https://gamesworld.atmegame.com/gamesintro/zoo-run", "", "", R.drawable.I6));
        // Second block of 92 entries, all on another host under a /game/ path. It runs until the
        // first URL with a /g/ path.
        gameslist.add(new Games(" Captain Gold", "https://www.softbuild.freakxapps.com/game/captain-gold", "", "", R.drawable.O2));
        gameslist.add(new Games(" Feed Bobo", "https://www.softbuild.freakxapps.com/game/feed-bobo-online", "", "", R.drawable.b3));
        gameslist.add(new Games("Run Panda Run", "https://www.softbuild.freakxapps.com/game/run-panda-run-online", "", "", R.drawable.l3));
        gameslist.add(new Games(" Piggy Night", "https://www.softbuild.freakxapps.com/game/piggy-night-online", "", "", R.drawable.w3));
        gameslist.add(new Games("Pingu & Friends", "https://www.softbuild.freakxapps.com/game/pingu-and-friends-online", "", "", R.drawable.G3));
        gameslist.add(new Games("Hit The Glow", "https://www.softbuild.freakxapps.com/game/hit-the-glow-online", "", "", R.drawable.I3));
        gameslist.add(new Games("Jumpy Kangaroo", "https://www.softbuild.freakxapps.com/game/jumpy-kangaroo-online", "", "", R.drawable.S3));
        gameslist.add(new Games(" Tomato Crush", "https://www.softbuild.freakxapps.com/game/tomato-crush-online", "", "", R.drawable.d4));
        gameslist.add(new Games(" Sumo Saga", "https://www.softbuild.freakxapps.com/game/sumo-saga-online", "", "", R.drawable.o4));
        gameslist.add(new Games("Ninja Action 2", "https://www.softbuild.freakxapps.com/game/ninja-action-2-online", "", "", R.drawable.P2));
        gameslist.add(new Games("Ninja Action", "https://www.softbuild.freakxapps.com/game/ninja-action-online", "", "", R.drawable.X3));
        gameslist.add(new Games("Rolling Panda", "https://www.softbuild.freakxapps.com/game/rolling-panda-online", "", "", R.drawable.Y3));
        gameslist.add(new Games("Dino Jump", "https://www.softbuild.freakxapps.com/game/dino-jump-online", "", "", R.drawable.Z3));
        gameslist.add(new Games("Monsters Up", "https://www.softbuild.freakxapps.com/game/monsters-up-online", "", "", R.drawable.a4));
        gameslist.add(new Games("Jelly Jump", "https://www.softbuild.freakxapps.com/game/jelly-jump-online", "", "", R.drawable.W3));
        gameslist.add(new Games("Rise Up", "https://www.softbuild.freakxapps.com/game/rise-up-online", "", "", R.drawable.T3));
        gameslist.add(new Games("Monkey Banana Jump", "https://www.softbuild.freakxapps.com/game/monkey-banana-jump-online", "", "", R.drawable.j4));
        gameslist.add(new Games("Jumping Angry Ape", "https://www.softbuild.freakxapps.com/game/jumping-angry-ape-online", "", "", R.drawable.u3));
        gameslist.add(new Games("Cute Monster Jump", "https://www.softbuild.freakxapps.com/game/cute-monster-jump-online", "", "", R.drawable.v3));
        gameslist.add(new Games("The Dandy", "https://www.softbuild.freakxapps.com/game/the-dandy", "", "", R.drawable.S2));
        gameslist.add(new Games("Robo Clone", "https://www.softbuild.freakxapps.com/game/robo-clone-online", "", "", R.drawable.L3));
        gameslist.add(new Games("Jungle Bricks", "https://www.softbuild.freakxapps.com/game/jungle-bricks-online", "", "", R.drawable.T2));
        gameslist.add(new Games(" Thank You Santa", "https://www.softbuild.freakxapps.com/game/thank-you-santa-online", "", "", R.drawable.U2));
        gameslist.add(new Games(" Halloween Night", "https://www.softbuild.freakxapps.com/game/halloween-night-online", "", "", R.drawable.V2));
        gameslist.add(new Games(" Santa or Thief", "https://www.softbuild.freakxapps.com/game/santa-or-thief-online", "", "", R.drawable.W2));
        gameslist.add(new Games("Santa Ski", "https://www.softbuild.freakxapps.com/game/santa-ski-online", "", "", R.drawable.X2));
        gameslist.add(new Games("Crazy Balls", "https://www.softbuild.freakxapps.com/game/crazy-balls-online", "", "", R.drawable.Y2));
        gameslist.add(new Games("Caveman Adventure", "https://www.softbuild.freakxapps.com/game/caveman-adventures-online", "", "", R.drawable.Z2));
        gameslist.add(new Games("Squirrel Hop", "https://www.softbuild.freakxapps.com/game/squirrel-hop-online", "", "", R.drawable.a3));
        gameslist.add(new Games(" Egypt Stone War", "https://www.softbuild.freakxapps.com/game/egypt-stone-war-online", "", "", R.drawable.c3));
        gameslist.add(new Games("Robbers in Town", "https://www.softbuild.freakxapps.com/game/robbers-in-town-online", "", "", R.drawable.k3));
        gameslist.add(new Games("Santa on Skates", "https://www.softbuild.freakxapps.com/game/santa-on-skates-online", "", "", R.drawable.m3));
        gameslist.add(new Games("Poop It", "https://www.softbuild.freakxapps.com/game/poop-it-online", "", "", R.drawable.b4));
        gameslist.add(new Games("Flying Turtle", "https://www.softbuild.freakxapps.com/game/flying-turtle-online", "", "", R.drawable.c4));
        gameslist.add(new Games("Mr. Potato", "https://www.softbuild.freakxapps.com/game/mr-potato-online", "", "", R.drawable.e4));
        gameslist.add(new Games("Bounce Ball", "https://www.softbuild.freakxapps.com/game/bounce-ball-online", "", "", R.drawable.U3));
        gameslist.add(new Games(" Goblin Vs Skeleton", "https://www.softbuild.freakxapps.com/game/goblin-vs-skeleton-online", "", "", R.drawable.V3));
        gameslist.add(new Games(" Swing Robbers", "https://www.softbuild.freakxapps.com/game/swing-robber-online", "", "", R.drawable.R3));
        gameslist.add(new Games(" Mini Jump", "https://www.softbuild.freakxapps.com/game/mini-jump-online", "", "", R.drawable.j3));
        gameslist.add(new Games("Lizard Rocket", "https://www.softbuild.freakxapps.com/game/lizard-rocket-online", "", "", R.drawable.r3));
        gameslist.add(new Games("Incredible Ninja", "https://www.softbuild.freakxapps.com/game/incredible-ninja-online", "", "", R.drawable.m4));
        gameslist.add(new Games("Mushroom Fall", "https://www.softbuild.freakxapps.com/game/mushroom-fall-online", "", "", R.drawable.n4));
        gameslist.add(new Games(" Jungle Slump", "https://www.softbuild.freakxapps.com/game/jungle-slump-online", "", "", R.drawable.p4));
        gameslist.add(new Games("Tom Skate", "https://www.softbuild.freakxapps.com/game/tom-skate-online", "", "", R.drawable.k4));
        gameslist.add(new Games("Fall Jump Roll", "https://www.softbuild.freakxapps.com/game/fall-jump-roll-online", "", "", R.drawable.P3));
        gameslist.add(new Games(" Double Stickman", "https://www.softbuild.freakxapps.com/game/double-stickman-online", "", "", R.drawable.Q3));
        gameslist.add(new Games("Barrel Jump", "https://www.softbuild.freakxapps.com/game/barrel-jump-online", "", "", R.drawable.x3));
        gameslist.add(new Games(" Angry Draogn", "https://www.softbuild.freakxapps.com/game/angry-dragon-online", "", "", R.drawable.y3));
        gameslist.add(new Games("Flying Santa Gifts", "https://www.softbuild.freakxapps.com/game/flying-santa-gifts-online", "", "", R.drawable.z3));
        gameslist.add(new Games("Break the Rock", "https://www.softbuild.freakxapps.com/game/break-the-rock-online", "", "", R.drawable.E3));
        gameslist.add(new Games(" Football Stars", "https://www.softbuild.freakxapps.com/game/football-stars", "", "", R.drawable.d3));
        gameslist.add(new Games("Cricket Live", "https://www.softbuild.freakxapps.com/game/cricket-live", "", "", R.drawable.C3));
        gameslist.add(new Games("Basket Champ", "https://www.softbuild.freakxapps.com/game/basket-champ-online", "", "", R.drawable.e3));
        gameslist.add(new Games(" CPL Tournament", "https://www.softbuild.freakxapps.com/game/cpl-tournament-online", "", "", R.drawable.f3));
        gameslist.add(new Games("Cricket 2020", "https://www.softbuild.freakxapps.com/game/cricket-2020-online", "", "", R.drawable.g3));
        gameslist.add(new Games(" Street Cricket", "https://www.softbuild.freakxapps.com/game/street-cricket-online", "", "", R.drawable.h3));
        gameslist.add(new Games(" Cricket World Cup", "https://www.softbuild.freakxapps.com/game/cricket-world-cup-online", "", "", R.drawable.i3));
        gameslist.add(new Games("Aqua Blocks", "https://www.softbuild.freakxapps.com/game/aqua-blocks-online", "", "", R.drawable.n3));
        gameslist.add(new Games("Halloween Bingo", "https://www.softbuild.freakxapps.com/game/halloween-bingo-online", "", "", R.drawable.o3));
        gameslist.add(new Games(" Maze Lover", "https://www.softbuild.freakxapps.com/game/maze-lover-online", "", "", R.drawable.p3));
        gameslist.add(new Games("Light Rays", "https://www.softbuild.freakxapps.com/game/light-rays-online", "", "", R.drawable.q3));
        // Repeats an earlier entry exactly, with the same title, URL and image. ArrayList does not
        // drop duplicates, so both are kept.
        gameslist.add(new Games("Cricket Live", "https://www.softbuild.freakxapps.com/game/cricket-live", "", "", R.drawable.C3));
        gameslist.add(new Games("Ludo Life", "https://www.softbuild.freakxapps.com/game/ludo-life-pvp-online", "", "", R.drawable.Q2));
        gameslist.add(new Games("Fruit Chef", "https://www.softbuild.freakxapps.com/game/fruit-chef", "", "", R.drawable.J3));
        gameslist.add(new Games(" Droid-O", "https://www.softbuild.freakxapps.com/game/droid-o-online", "", "", R.drawable.K3));
        // Another exact repeat of an earlier entry, kept as a second item.
        gameslist.add(new Games("Robo Clone", "https://www.softbuild.freakxapps.com/game/robo-clone-online", "", "", R.drawable.L3));
        gameslist.add(new Games("Birds VS Blocks", "https://www.softbuild.freakxapps.com/game/birds-vs-blocks-online", "", "", R.drawable.M3));
        gameslist.add(new Games("The Office Guy", "https://www.softbuild.freakxapps.com/game/the-office-guy-online", "", "", R.drawable.N3));
        gameslist.add(new Games(" Knights Diamond", "https://www.softbuild.freakxapps.com/game/knights-diamond-online", "", "", R.drawable.O3));
        // The & in this path is handed to Uri.parse unchanged at tap time; no encoding step exists
        // in this class.
        gameslist.add(new Games("Guns & Bottles", "https://www.softbuild.freakxapps.com/game/guns-&-bottles-online", "", "", R.drawable.f4));
        gameslist.add(new Games("Airplane Battle", "https://www.softbuild.freakxapps.com/game/airplane-battle-online", "", "", R.drawable.g4));
        gameslist.add(new Games("Cupid Heart", "https://www.softbuild.freakxapps.com/game/cupid-heart-online", "", "", R.drawable.h4));
        gameslist.add(new Games("Defender Mission", "https://www.softbuild.freakxapps.com/game/defender-mission-online", "", "", R.drawable.s3));
        gameslist.add(new Games("Fighting Aircraft Battle", "https://www.softbuild.freakxapps.com/game/fighting-aircraft-battle-online", "", "", R.drawable.t3));
        gameslist.add(new Games(" Stud Rider", "https://www.softbuild.freakxapps.com/game/stud-rider-online", "", "", R.drawable.q4));
        gameslist.add(new Games(" Speedy Boat", "https://www.softbuild.freakxapps.com/game/speedy-boat-online", "", "", R.drawable.r4));
        gameslist.add(new Games("Road Fight", "https://www.softbuild.freakxapps.com/game/road-fight-online", "", "", R.drawable.s4));
        gameslist.add(new Games("Sea Ship  Racing", "https://www.softbuild.freakxapps.com/game/sea-ship-racing-online", "", "", R.drawable.t4));
        gameslist.add(new Games(" Chase Racing Car", "https://www.softbuild.freakxapps.com/game/chase-racing-cars-online", "", "", R.drawable.y4));
        gameslist.add(new Games("Car Speed Booster", "https://www.softbuild.freakxapps.com/game/car-speed-booster-online", "", "", R.drawable.D3));
        // Exact repeat of an earlier entry with the same title, URL and image.
        gameslist.add(new Games(" Droid-O", "https://www.softbuild.freakxapps.com/game/droid-o-online", "", "", R.drawable.K3));
        gameslist.add(new Games(" Soldier Combat", "https://www.softbuild.freakxapps.com/game/soldier-combat-online", "", "", R.drawable.u4));
        gameslist.add(new Games(" Forest Warrior", "https://www.softbuild.freakxapps.com/game/forest-warrior-online", "", "", R.drawable.v4));
        gameslist.add(new Games("Jungle War", "https://www.softbuild.freakxapps.com/game/jungle-war-online", "", "", R.drawable.w4));
        gameslist.add(new Games(" Captain War Monster Rage", "https://www.softbuild.freakxapps.com/game/captain-war-monster-rage-online", "", "", R.drawable.x4));
        // Shares its drawable id with an earlier, different game, so two items carry the same
        // image id.
        gameslist.add(new Games("Cowboy Shoot Zombies", "https://www.softbuild.freakxapps.com/game/cowboy-shoot-zombies-online", "", "", R.drawable.R3));
        gameslist.add(new Games(" Ogre Defense", "https://www.softbuild.freakxapps.com/game/ogre-defense-online", "", "", R.drawable.l4));
        gameslist.add(new Games("Shoot Angry Zombies", "https://www.softbuild.freakxapps.com/game/shoot-angry-zombies-online", "", "", R.drawable.A3));
        gameslist.add(new Games(" School Boy Waarrior", "https://www.softbuild.freakxapps.com/game/school-boy-warrior-online", "", "", R.drawable.B3));
        gameslist.add(new Games(" Captain War Zombie Killer", "https://www.softbuild.freakxapps.com/game/captain-war-zombie-killer-online", "", "", R.drawable.i4));
        gameslist.add(new Games(" Bazooka Gun Boy", "https://www.softbuild.freakxapps.com/game/bazooka-gun-boy-online", "", "", R.drawable.F3));
        gameslist.add(new Games("Alien Galaxy War", "https://www.softbuild.freakxapps.com/game/alien-galaxy-war-online", "", "", R.drawable.H3));
        // Third block of 197 entries, running to the end of the list. Each URL is a host plus /g/
        // and an opaque id token.
        gameslist.add(new Games("Zombies Can't Jump 2", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkxMV8TI6Wg", "", "", R.drawable.ke));
        gameslist.add(new Games("Gun Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/REwFeKcoN", "", "", R.drawable.le));
        gameslist.add(new Games("Ooltaa", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJMB7qTb", "", "", R.drawable.kc));
        gameslist.add(new Games("Ninja Speed Runner", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/QPcVkaHi1", "", "", R.drawable.ie));
        gameslist.add(new Games("Aliens Attack", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/N1tgz_kzW5x", "", "", R.drawable.ye));
        gameslist.add(new Games("Pumpkin Smasher", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJXlRtBWd4", "", "", R.drawable.Je));
        gameslist.add(new Games("Bottle Shoot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1fSpMkP51m", "", "", R.drawable.Ue));
        gameslist.add(new Games("Gerbil Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJzGTMJv91Q", "", "", R.drawable.ff));
        gameslist.add(new Games("Crunching Ninjas", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJnzu1fb9g", "", "", R.drawable.rf));
        gameslist.add(new Games("Troll Boxing", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hy2xAKHb_V", "", "", R.drawable.Cf));
        gameslist.add(new Games("Plane Fight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1IEpMJP917", "", "", R.drawable.Nf));
        gameslist.add(new Games("Shadow Run", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1kGWUim8Ux", "", "", R.drawable.lc));
        gameslist.add(new Games("Rocket Man", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyXuN7W1F", "", "", R.drawable.vc));
        gameslist.add(new Games("Boulder Blast", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkTQJhTXqRS", "", "", R.drawable.Fc));
        gameslist.add(new Games("Pixel Zombies", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S14VrK8B", "", "", R.drawable.Pc));
        gameslist.add(new Games("Savage Revenge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry6bwfUt_Jg", "", "", R.drawable.ad));
        gameslist.add(new Games("Pie Attack", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NJ8gGuyMZ5e", "", "", R.drawable.ld));
        gameslist.add(new Games("Slap Fest", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryN9EGAQa", "", "", R.drawable.wd));
        gameslist.add(new Games("Valley of Terror", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1jZWUoXUIe", "", "", R.drawable.Fd));
        gameslist.add(new Games("Defense of Karmax 3", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1zCFBZdV", "", "", R.drawable.Od));
        gameslist.add(new Games("Cuby Zap", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJeMLsQI8x", "", "", R.drawable.Yd));
        gameslist.add(new Games("Blazing Blades", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/UYiznUAya", "", "", R.drawable.je));
        gameslist.add(new Games("Evil Wyrm", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry8RYrWu4", "", "", R.drawable.pe));
        gameslist.add(new Games("Pirate Hunt", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1gBpzJwqJQ", "", "", R.drawable.qe));
        gameslist.add(new Games("Sheriffs Wrath", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJlMwGUY_yl", "", "", R.drawable.re));
        gameslist.add(new Games("Saloon Robbery", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ8X6zyPcyX", "", "", R.drawable.se));
        gameslist.add(new Games("Punch Heroes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy64_WbU", "", "", R.drawable.te));
        gameslist.add(new Games("Rabbit Punch", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkxMV8TI6W", "", "", R.drawable.ue));
        gameslist.add(new Games("Hoopball Legends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H15Qk3pQ5CH", "", "", R.drawable.ne));
        gameslist.add(new Games("Exoplanet Express", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyEQTzyw91X", "", "", R.drawable.kf));
        gameslist.add(new Games("Spinning Shooter", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B19EafJP9JX", "", "", R.drawable.lf));
        gameslist.add(new Games("Flexi Snake", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkQwnwnbK", "", "", R.drawable.mf));
        gameslist.add(new Games("Zoo Pinball", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkeCtBbdV", "", "", R.drawable.nf));
        // Same URL as an earlier entry whose title is written without the space, but with a
        // different image id.
        gameslist.add(new Games("Hoop ball Legends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H15Qk3pQ5CH", "", "", R.drawable.of));
        gameslist.add(new Games("Stay On The Road", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJ72IFXyg", "", "", R.drawable.pf));
        gameslist.add(new Games("Sheep Stacking", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/V1IZG_1fqg", "", "", R.drawable.qf));
        gameslist.add(new Games("Pizza Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/wMm3YDfJC", "", "", R.drawable.sf));
        gameslist.add(new Games("Cuby Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy6b98udz0", "", "", R.drawable.tf));
        gameslist.add(new Games("Grumpy Gorilla", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/N1sZfO1fWqg", "", "", R.drawable.uf));
        gameslist.add(new Games("Bouncing Beasts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1Tz6z1Dqym", "", "", R.drawable.vf));
        gameslist.add(new Games("Fruit Chop", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkWfy2pXq0r", "", "", R.drawable.wf));
        gameslist.add(new Games("Vegetablesvs Chef", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1be5Ef0Qp", "", "", R.drawable.xf));
        gameslist.add(new Games("Tower Twist", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJT46GkPcy7", "", "", R.drawable.yf));
        gameslist.add(new Games("Rock the Dock", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJoezu1MWqg", "", "", R.drawable.zf));
        gameslist.add(new Games("Snake King", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryTknTX5AS", "", "", R.drawable.Af));
        gameslist.add(new Games("Dodgy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryRWrDaNPF", "", "", R.drawable.Bf));
        gameslist.add(new Games("Car Flip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByRkh6XcAB", "", "", R.drawable.Df));
        // Same title as an earlier entry but a different URL and image, so the two items open
        // different pages.
        gameslist.add(new Games("Bouncing Beasts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4y6efOyf-5g", "", "", R.drawable.Ef));
        gameslist.add(new Games("Shade Shuffle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyFcNzAX6", "", "", R.drawable.Ff));
        gameslist.add(new Games("Falling Through", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByGqEfCXa", "", "", R.drawable.Gf));
        gameslist.add(new Games("Super Sprint", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyV_NmkK", "", "", R.drawable.Hf));
        gameslist.add(new Games("Jom Jom Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyjAFrdE", "", "", R.drawable.If));
        gameslist.add(new Games("Skill Shot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByvOVQZkK", "", "", R.drawable.Jf));
        gameslist.add(new Games("Fidgety Frog", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NkxfOJMqg", "", "", R.drawable.Kf));
        gameslist.add(new Games("Watch The Walls", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJm9VfCmp", "", "", R.drawable.Lf));
        gameslist.add(new Games("Fly Safe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hkww3v3F", "", "", R.drawable.Mf));
        gameslist.add(new Games("Fizz Fuss", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1VZ-LjQUUl", "", "", R.drawable.Of));
        gameslist.add(new Games("Dunk Draw", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1xZyhTQ50r", "", "", R.drawable.Pf));
        gameslist.add(new Games("Tricky Trip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NJ3xGOyfb5l", "", "", R.drawable.Qf));
        gameslist.add(new Games("Catchapult", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkRWoanGOx", "", "", R.drawable.ve));
        gameslist.add(new Games("One More Flight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJZsT2zOeZ", "", "", R.drawable.we));
        gameslist.add(new Games("Flying School", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/VJOGOyGb9l", "", "", R.drawable.xe));
        gameslist.add(new Games("Jumpy The First Jumper", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkOwf8F_Jx", "", "", R.drawable.ze));
        gameslist.add(new Games("Jumpy Ape Joe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Clo6hMdeb", "", "", R.drawable.Ae));
        gameslist.add(new Games("Dont Touch the Wall", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rybx12amqCB", "", "", R.drawable.Be));
        gameslist.add(new Games("Alfy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJAqNMC7T", "", "", R.drawable.Ce));
        gameslist.add(new Games("Snappy Spy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SysZvGUt_ye", "", "", R.drawable.De));
        gameslist.add(new Games("Dodge Bot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ2OGpIn", "", "", R.drawable.Ee));
        gameslist.add(new Games("Nosedive", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJXVafJP51Q", "", "", R.drawable.Fe));
        gameslist.add(new Games("Jimbo Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkXW1a__", "", "", R.drawable.Ge));
        gameslist.add(new Games("Enchanted Waters", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJskh679Cr", "", "", R.drawable.He));
        gameslist.add(new Games("Penguin Skip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJee0YHZ_E", "", "", R.drawable.Ie));
        gameslist.add(new Games("Aqua Thief", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ9ZE86I6Wg", "", "", R.drawable.Ke));
        gameslist.add(new Games("Hero Archer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1u7J3TmqCS", "", "", R.drawable.Le));
        gameslist.add(new Games("Monster Wants Candy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkXGK1_L", "", "", R.drawable.Me));
        gameslist.add(new Games("Astro Knot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJD9VMRQa", "", "", R.drawable.Ne));
        gameslist.add(new Games("Rope Ninja", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r10NLT86bx", "", "", R.drawable.Oe));
        gameslist.add(new Games("Holiday Cheer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1SmafkP5kQ", "", "", R.drawable.Pe));
        gameslist.add(new Games("Odd One Out", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk4ML6470x", "", "", R.drawable.Qe));
        gameslist.add(new Games("Knife Flip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1PJn6mqAr", "", "", R.drawable.Re));
        gameslist.add(new Games("Rollout", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkRMTzJDck7", "", "", R.drawable.Se));
        gameslist.add(new Games("Submarine Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJz7kTud", "", "", R.drawable.Te));
        gameslist.add(new Games("Sir Bottomtight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJDlAKHbdV", "", "", R.drawable.Ve));
        gameslist.add(new Games("Snakes and Ladders", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJWyhp79RS", "", "", R.drawable.We));
        gameslist.add(new Games("Knight Ride", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkYbNLTITx", "", "", R.drawable.Xe));
        gameslist.add(new Games("Saucer Dodge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1Gbjphf_gZ", "", "", R.drawable.Ye));
        gameslist.add(new Games("Battle Fish", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry3vtunu", "", "", R.drawable.Ze));
        gameslist.add(new Games("Go Chicken Go", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJ57aMJDcJm", "", "", R.drawable.af));
        gameslist.add(new Games("Sticky Goo", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJJMVIa8px", "", "", R.drawable.bf));
        gameslist.add(new Games("Colour Chase", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1JBaM1D9y7", "", "", R.drawable.cf));
        gameslist.add(new Games("TheSea LionAct", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyQZs6nzueW", "", "", R.drawable.df));
        gameslist.add(new Games("Sway Bay", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1PMIp4XCe", "", "", R.drawable.ef));
        gameslist.add(new Games("Terra Infirma", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkBWwMUFOye", "", "", R.drawable.gf));
        gameslist.add(new Games("Twin Hop", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJrMI6E7Rl", "", "", R.drawable.hf));
        gameslist.add(new Games("Escape Run", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Skz4pzkDqyX", "", "", R.drawable.jf));
        gameslist.add(new Games("Veggi Rabbit", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkpeAKrW_E", "", "", R.drawable.Rf));
        gameslist.add(new Games("Aquatic Rescue", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1xZj62MOe", "", "", R.drawable.Sf));
        gameslist.add(new Games("Oh No", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkqTS_1b", "", "", R.drawable.Tf));
        gameslist.add(new Games("Tower Loot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1MXhUFQke", "", "", R.drawable.Uf));
        gameslist.add(new Games("Cyberfusion", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJXei0j", "", "", R.drawable.Vf));
        gameslist.add(new Games("Fancy Diver", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkWemI2q", "", "", R.drawable.Wf));
        gameslist.add(new Games("Alien Kindergarten", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1Xm38FQkl", "", "", R.drawable.Xf));
        gameslist.add(new Games("Cubes Got Moves", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1JXaMJDqJX", "", "", R.drawable.mc));
        gameslist.add(new Games("Jelly Slice", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ3ELT8px", "", "", R.drawable.nc));
        gameslist.add(new Games("Happy Kittens Puzzle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJsmaGJw91m", "", "", R.drawable.oc));
        gameslist.add(new Games("Slit Sight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk25EzR7T", "", "", R.drawable.pc));
        gameslist.add(new Games("Laser Locked", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hk3bj6nMdgb", "", "", R.drawable.qc));
        gameslist.add(new Games("Pixel Slime", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sk728YXJx", "", "", R.drawable.rc));
        gameslist.add(new Games("Swipe Art Puzzle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJsl0KSbuN", "", "", R.drawable.sc));
        gameslist.add(new Games("Bubble Smash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryJGkhT7qAB", "", "", R.drawable.tc));
        gameslist.add(new Games("Robotion", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1SlRFrWuN", "", "", R.drawable.uc));
        gameslist.add(new Games("Cowboy vs Martians", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyTeia3fOeZ", "", "", R.drawable.wc));
        gameslist.add(new Games("Juicy Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1lZem8hq", "", "", R.drawable.xc));
        gameslist.add(new Games("Oh Yes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkyRBO1b", "", "", R.drawable.yc));
        gameslist.add(new Games("Sudoku Classic", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJgx126Qc0H", "", "", R.drawable.zc));
        gameslist.add(new Games("Nut Physics", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJdZ8iXULl", "", "", R.drawable.Ac));
        gameslist.add(new Games("Drop Me", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJghvtd2_", "", "", R.drawable.Bc));
        gameslist.add(new Games("Box Crush", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Wrpf1v5ym", "", "", R.drawable.Cc));
        gameslist.add(new Games("Candy Fiesta", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1zG1h6m90H", "", "", R.drawable.Dc));
        gameslist.add(new Games("2048", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NyM_JGWcx", "", "", R.drawable.Ec));
        gameslist.add(new Games("Jelly Doods", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJsWV8aIa-l", "", "", R.drawable.Gc));
        gameslist.add(new Games("Rescue Juliet", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4ykgM_yzbcg", "", "", R.drawable.Hc));
        gameslist.add(new Games("Mirror Me", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJE-oa2z_l-", "", "", R.drawable.Ic));
        gameslist.add(new Games("Jello Go Round", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkRZZUoXI8g", "", "", R.drawable.Jc));
        gameslist.add(new Games("Salazar", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJWXkadu", "", "", R.drawable.Kc));
        gameslist.add(new Games("Word Finder", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1KJ3TQ5Ar", "", "", R.drawable.Lc));
        gameslist.add(new Games("1212!", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/41FZfdyG5x", "", "", R.drawable.Mc));
        gameslist.add(new Games("Pop Soap", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJX7TGkDq1X", "", "", R.drawable.Nc));
        gameslist.add(new Games("Blackbeards Island", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkRtrb_V", "", "", R.drawable.Oc));
        gameslist.add(new Games("Tic Tac Toe 11", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hk2yhp7cCH", "", "", R.drawable.Qc));
        // Reuses the drawable id of an earlier, different game. The same URL appears again later
        // under a capitalised title with its own image.
        gameslist.add(new Games("pool Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hgempP8Sc", "", "", R.drawable.ne));
        gameslist.add(new Games("Ramepage Racer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/p7HOjYF4O", "", "", R.drawable.me));
        gameslist.add(new Games("Darts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkF7yhp7q0B", "", "", R.drawable.oe));
        gameslist.add(new Games("Furious Speed", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkwCYBZuV", "", "", R.drawable.Rc));
        gameslist.add(new Games("Minigolf Kingdom", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1A0FBWuE", "", "", R.drawable.Sc));
        gameslist.add(new Games("City Cricket", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJP4afkvqJQ", "", "", R.drawable.Tc));
        gameslist.add(new Games("Table Tennis Shots", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJY4pfJP9JQ", "", "", R.drawable.Uc));
        gameslist.add(new Games("Archery Champs", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk9ynTQqCB", "", "", R.drawable.Vc));
        gameslist.add(new Games("Foot Chinko", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1JfKuB9nR", "", "", R.drawable.Wc));
        gameslist.add(new Games("Foosball Kick", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sk1Wyn6XqRH", "", "", R.drawable.Xc));
        gameslist.add(new Games("Mafia Billiard Tricks", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkkV6MJD51Q", "", "", R.drawable.Yc));
        gameslist.add(new Games("Basket Champs", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1_V6GyP5ym", "", "", R.drawable.Zc));
        gameslist.add(new Games("Rafting Adventure", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4JcZiV3XWql", "", "", R.drawable.bd));
        gameslist.add(new Games("Soccer Jerks", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ8Wb8j7ILx", "", "", R.drawable.cd));
        gameslist.add(new Games("Homerun Hit", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1H5NfCXa", "", "", R.drawable.dd));
        gameslist.add(new Games("Pool Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hgempP8Sc", "", "", R.drawable.ed));
        gameslist.add(new Games("Dunk Shot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Ne12TQqCH", "", "", R.drawable.fd));
        gameslist.add(new Games("Kickin It", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1ozpMkD5Jm", "", "", R.drawable.gd));
        gameslist.add(new Games("Super Goalie Auditions", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyO94GA7p", "", "", R.drawable.hd));
        gameslist.add(new Games("Lets Go Fishing", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1hCYSbdN", "", "", R.drawable.id));
        gameslist.add(new Games("Clay Pigeon Tap and Shoot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJKWbUj788l", "", "", R.drawable.jd));
        gameslist.add(new Games("Cricket Gunda", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkzmafyPqJm", "", "", R.drawable.kd));
        gameslist.add(new Games("Lane Battles", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4kZgf_1z-9l", "", "", R.drawable.md));
        gameslist.add(new Games("Hats Off", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyIM86VXAe", "", "", R.drawable.nd));
        gameslist.add(new Games("Groovy Ski", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJaG_JfW9l", "", "", R.drawable.od));
        gameslist.add(new Games("Crossbar Shots", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1CWk36mq0S", "", "", R.drawable.pd));
        gameslist.add(new Games("Street Dunkies", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rk7G6Mkvcym", "", "", R.drawable.qd));
        gameslist.add(new Games("Flappy Foot Chinko", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1z13aXqAB", "", "", R.drawable.rd));
        // Same URL as an earlier Darts entry, with a different image id.
        gameslist.add(new Games("Darts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkF7yhp7q0B", "", "", R.drawable.sd));
        gameslist.add(new Games("8 Ball Pool", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJiWkhaQ9CS", "", "", R.drawable.td));
        gameslist.add(new Games("Quack Hunt", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJXbW8smUUx", "", "", R.drawable.ud));
        gameslist.add(new Games("Bowling Stars", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkdJhTX50B", "", "", R.drawable.vd));
        gameslist.add(new Games("Dribble Kings", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkJf58Ouf0", "", "", R.drawable.xd));
        gameslist.add(new Games("Basketball Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyCKrWd4", "", "", R.drawable.yd));
        // Reuses the drawable id of the earlier Darts entry. The same title and URL are repeated a
        // few entries later with their own image.
        gameslist.add(new Games("Ludo Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJRX12TXcRH", "", "", R.drawable.oe));
        gameslist.add(new Games("Spell Wizard", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/zMxz8LNrp", "", "", R.drawable.zd));
        gameslist.add(new Games("Minesweeper Classic", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkmJ2aXcCS", "", "", R.drawable.Ad));
        gameslist.add(new Games("Crazy Pizza", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyN0KSWuV", "", "", R.drawable.Bd));
        gameslist.add(new Games("Yummy Taco", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJyWCKHbON", "", "", R.drawable.Cd));
        gameslist.add(new Games("Carrom Hero", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1Hgyn6XqAS", "", "", R.drawable.Dd));
        // Same title and URL as the earlier Ludo Dash entry, but a different drawable id.
        gameslist.add(new Games("Ludo Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJRX12TXcRH", "", "", R.drawable.Ed));
        gameslist.add(new Games("Junior Chess", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hkh7azyv9km", "", "", R.drawable.Gd));
        gameslist.add(new Games("Jelly Bears", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJcRYSbu4", "", "", R.drawable.Hd));
        gameslist.add(new Games("Monsterjong", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1-bxXI39", "", "", R.drawable.Id));
        gameslist.add(new Games("Save Your Pinky", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1pbZUoXIUl", "", "", R.drawable.Jd));
        gameslist.add(new Games("Ludo With Friends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkhljT2fdgb", "", "", R.drawable.Kd));
        gameslist.add(new Games("Bubble Wipeout", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1AN6fkwqJ7", "", "", R.drawable.Ld));
        gameslist.add(new Games("Merge Mania", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hfPOimYqY", "", "", R.drawable.Md));
        gameslist.add(new Games("Illuminate", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkHuVQ-1K", "", "", R.drawable.Nd));
        gameslist.add(new Games("Greedy Gnomes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BydCYS-ON", "", "", R.drawable.Pd));
        gameslist.add(new Games("Pebble Boy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1TbVUa8aWe", "", "", R.drawable.Qd));
        gameslist.add(new Games("Snack Time", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkKlAYSbuE", "", "", R.drawable.Rd));
        gameslist.add(new Games("Kingdom Fight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyfxJ3a75Cr", "", "", R.drawable.Sd));
        gameslist.add(new Games("Let Me Grow", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SklmW1ad_", "", "", R.drawable.Td));
        gameslist.add(new Games("Pirates Pillage Aye Aye", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1fl9VzRX6", "", "", R.drawable.Ud));
        gameslist.add(new Games("Brick Plunge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ9bvzIKdJl", "", "", R.drawable.Vd));
        gameslist.add(new Games("Tic Tac Toe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1WmafkP9JQ", "", "", R.drawable.Wd));
        gameslist.add(new Games("Zigzag Clash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJlg94zA76", "", "", R.drawable.Xd));
        gameslist.add(new Games("Ship It Up", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJybo6nfdgb", "", "", R.drawable.Zd));
        gameslist.add(new Games("Chess Grandmaster", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkAXTzkD5kX", "", "", R.drawable.ae));
        gameslist.add(new Games("Road Safety", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1z-eQ8nq", "", "", R.drawable.be));
        gameslist.add(new Games("Tiny Tripper", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkb--Io78Ux", "", "", R.drawable.ce));
        gameslist.add(new Games("Hex Burst", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1abja2M_eb", "", "", R.drawable.de));
        gameslist.add(new Games("Battleships Armada", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkt7TzJv9k7", "", "", R.drawable.ee));
        gameslist.add(new Games("Coin Grab", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkSWia3f_g-", "", "", R.drawable.fe));
        gameslist.add(new Games("Little Bouncing Guys", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy6RYB-u4", "", "", R.drawable.ge));
        gameslist.add(new Games("Traffic Command", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SykGDfUKOkg", "", "", R.drawable.he));

        // The caller keeps this list in games and passes that same instance to the adapter.
        return gameslist;
    }
    /**
     * Runs setup in a fixed order: inflate, start the Mobile Ads SDK, start the ad-id fetch, bind
     * views, then wire the grid and the search box. The fetch starts before the views are bound,
     * but its result reaches loadInterstitial through runOnUiThread. If that result arrived on the
     * main thread before this method returned, getView() would still be null and loadInterstitial
     * would return without loading.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.r, container, false);
        // The completion listener is empty, so nothing waits for initialization, and ad loads may
        // be requested before it finishes.
        MobileAds.initialize(getContext(), initializationStatus -> {
        });
        // A separate fetcher from the ones fetchSecondaryAdUnits creates; this one feeds only the
        // entry ad.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Only continue while the host activity is alive
                Activity activity = new WeakReference<Activity>(getActivity()).get();
                // isFinishing excludes an activity that is closing. The WeakReference is read back
                // in the same statement, so activity holds whatever getActivity() returned at that
                // moment.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        // Uses interstitialAdUnitId, the id for the ad shown on entry; the click
                        // ad comes from a different field in fetchSecondaryAdUnits.
                        SearchGame.this.loadInterstitial(response.interstitialAdUnitId);
                    });
                } else {
                    getLogTag();
                }
            }

            // A failed first fetch shows no entry ad. The tap ad chain starts only from the entry
            // ad's onAdLoaded, so no held tap ad is loaded either, and the grid still works with
            // pages opening directly.
            @Override
            public void onFetchFailed() {
                Activity activity = getActivity();
                if (activity != null) {
                    // The posted task only calls getLogTag, so posting changes no state and shows
                    // nothing to the user.
                    activity.runOnUiThread(() -> {
                        getLogTag();
                    });
                } else {
                    getLogTag();
                }
            }
        });
        // Must precede the next steps, which dereference recyclerView and, at the end, searchView.
        bindViews(rootView);
        // Three columns, so the 384 built entries fill exactly 128 rows; a shorter filtered list
        // ends with a partly filled row, e.g. 7 items give two full rows and one row with a single
        // item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        games = buildGameList();
        // The method reference routes taps to onGameClick, the same method this class implements
        // for AtmAdapter.GameClickListener.
        gameAdapter = new SeachGameitemAdapter(games, getContext(), this::onGameClick);
        recyclerView.setAdapter(gameAdapter);
        // Registered last, after gameAdapter exists, so onQueryTextChange can call filter on it
        // from the first keystroke.
        searchView.setOnQueryTextListener(this);
        return rootView;
    }

    /**
     * Looks up both views in the given layout; onCreateView passes rootView. If an id is missing
     * from that layout, findViewById returns null, and the first use in onCreateView throws.
     */
    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.b1);
        searchView = view.findViewById(R.id.g1);
    }

    /**
     * Returns false so the SearchView performs its default submit action. No extra filtering is
     * needed here because onQueryTextChange already ran for every edit of the text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Filters on every edit, including clearing the box to an empty query. The text is passed
     * unchanged, with no trimming or case change here, and returning false leaves the SearchView's
     * default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        gameAdapter.filter(newText);
        return false;
    }

    /**
     * Decides, per tap, whether to open the page at once or show the held ad first. Traced from
     * the start value: clickCount is 1, so 1 < 1 is false, the else branch resets it to 1 and
     * checks secondaryInterstitialAd. Unless clickCount is changed outside this method, every tap
     * takes that branch. If it were 0, the first branch would open the page directly and raise it
     * to 1, sending the next tap to the ad branch.
     */
    @Override
    public void onGameClick(Games game) {

        if (clickCount < 1) {
            clickCount++;

            // Each launch builds a fresh Custom Tabs intent. The toolbar colour is set only on API
            // 23 (M) and above, so older devices show the tab's default colour.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the intent to one browser package. When that package is absent, launchUrl
            // throws ActivityNotFoundException, and the catch falls back to a plain ACTION_VIEW
            // intent with no package.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // A view intent with no package lets any installed app that handles the URL open
                // it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // resolveActivity returns null when no installed app can handle the URL; in that
                // case the tap opens nothing and reports nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        } else {
            // Resets the counter before the ad check, so the value is 1 after every tap through
            // this branch, whether or not an ad is shown.
            clickCount = 1;

            // Null here means no held ad: none has loaded yet, a fetch or load failed, or the last
            // one was already used.
            if (secondaryInterstitialAd != null) {
                secondaryInterstitialAd.show(getActivity());
                // Installed right after show, replacing the callback set in
                // loadSecondaryInterstitial. The game page opens only from the two handlers below,
                // so it appears after the ad closes or fails to show and never while the ad is on
                // screen.
                secondaryInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal ends this ad's use: a shown interstitial cannot be shown
                        // again, so the field is cleared, and fetchSecondaryAdUnits starts loading the
                        // next one for a later click before the page opens.
                        super.onAdDismissedFullScreenContent();
                        secondaryInterstitialAd = null;
                        // Requests a replacement ad before launching the page, so the next tap can
                        // show one if that load finishes in time.
                        fetchSecondaryAdUnits();
                        // The launch steps below repeat the direct-open code: the same toolbar
                        // colour rule, package pin and fallback intent, using the game captured
                        // from this tap.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Same fallback as the direct-open path, reached when the pinned
                            // browser package is not installed.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }

                    // A show failure takes the same path as dismissal: clear the field, fetch a
                    // new ad and open the page, so the tap still opens its game.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        secondaryInterstitialAd = null;
                        fetchSecondaryAdUnits();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Same fallback intent again; if nothing resolves it, the tap ends
                            // with no page and no message.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }
                });
            } else {
                // Opens the page at once when no ad is held. This branch requests no new ad, so if
                // the entry-ad chain never produced one, taps keep arriving here.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                try {
                    // Uri.parse does not validate its input, so the URL is launched exactly as
                    // written in buildGameList.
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

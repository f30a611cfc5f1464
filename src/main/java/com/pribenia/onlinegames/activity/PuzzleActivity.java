/*
 * A fragment that shows two three-column grids of games, built from hard-coded lists, and opens
 * the tapped game's URL in a Custom Tab. If the pinned browser package is missing, it falls back
 * to any app that can view the URL. onCreateView builds the grids, loads a native ad into a
 * template view and fetches ad unit ids. It then loads a first interstitial and shows it at once.
 * A successful load of that first ad starts the chain that reserves a second interstitial in
 * secondInterstitialAd. onGameClick shows that reserved ad, if one is held, before opening the
 * game, and reserves a new one afterwards.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The GameClickListener contract is met by onGameClick. Each adapter built in onCreateView gets
 * that method as a method reference rather than the fragment itself.
 */
public class PuzzleActivity extends Fragment implements AtmAdapter.GameClickListener {

    private static final String LOG_TAG = PuzzleActivity.class.getSimpleName();
    ArrayList<Games> popularGames;
    WebView webView;
    private AdView bannerAdView;
    private NativeAd nativeAd;
    private Adapter adapter;
    private InterstitialAd interstitialAd;
    private InterstitialAd secondInterstitialAd;


    /**
     * No arguments bundle is set, so every list, view and ad this fragment uses is created in
     * onCreateView rather than restored from arguments.
     */
    public static PuzzleActivity newInstance() {
        return new PuzzleActivity();
    }

    /**
     * Fetches the ad unit ids and loads the reserved interstitial from
     * itemoradapterinterstitialAdUnitId. The load is posted to the UI thread and is skipped when
     * isAdded() is false or getActivity() is null. A failed fetch loads nothing, so the next click opens the game
     * without an ad.
     */
    private void fetchSecondAdUnits() {
        // Each call creates its own fetcher and starts a fresh fetch. onCreateView and
        // onGameClick's ad callbacks both reach this method, so every reserved ad is loaded from a
        // newly fetched id.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // The fetch result can arrive after the fragment has been detached. Checking both
                // isAdded and getActivity keeps the runOnUiThread call from dereferencing a null
                // activity.
                if (isAdded() && getActivity() != null) {
                    // This code does not fix the thread the listener runs on. runOnUiThread moves
                    // the interstitial load onto the main thread.
                    getActivity().runOnUiThread(() -> {
                        loadSecondInterstitialAd(response.itemoradapterinterstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Loads the interstitial kept for the next game click. The field is non-null only between a
     * successful load and that ad being dismissed or failing to show. onGameClick uses that null
     * check to choose between showing it and opening the game directly. A failed load leaves the
     * field null, and a new load overwrites any ad still held.
     */
    private void loadSecondInterstitialAd(String adUnitId) {
        // Each load builds a fresh request with no extra targeting or keywords.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {

                        // The ad is stored before its callback is set, so a click that lands
                        // between these two lines would still find it non-null and show it.
                        secondInterstitialAd = ad;

                        // This callback keeps the field in step with the ad's life. onGameClick
                        // sets its own callback on the same ad after calling show, and that one
                        // replaces this one for the ad actually shown.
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
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        secondInterstitialAd = null;
                    }
                });
    }

    /**
     * Loads the interstitial with the given unit id and shows it as soon as it arrives. A null or
     * empty id, a null getActivity() or a null getView() ends the call before any request is made. Only a
     * successful load goes on to fetch the reserved second ad. If this one fails to load, game
     * clicks open directly with no ad.
     */
    private void showInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;

                        // interstitialAd is only read and written inside this method. Its callback
                        // clears the field once the ad closes or cannot be shown.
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
                        if (interstitialAd != null) {
                            // show is given the current host activity. The ad appears over this
                            // screen as soon as it has loaded, not in answer to any click.
                            interstitialAd.show(getActivity());
                        }

                        // Load the second interstitial after showing this one
                        fetchSecondAdUnits();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The view is kept in the rootView field because the native ad listener looks up its
        // template view inside it later, after this method has returned.
        rootView = inflater.inflate(R.layout.p, container, false);

        FragmentActivity activity = getActivity();

        // The cast is guarded, so hosting this fragment in any other activity simply leaves that
        // host's action bar as it is.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        // The back control swaps the container R.id.A to a new HomeActivity fragment. The change
        // is recorded on the back stack under "Home Activity", so popping the stack reverses the
        // replace.
        rootView.findViewById(R.id.q).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft.replace(R.id.A, new HomeActivity());
                ft.addToBackStack("Home Activity");
                ft.commit();

            }
        });

        // List order is grid order. Each entry holds a display name, the game URL, two empty
        // strings and a drawable for its tile. The twelve entries here fill four rows of three.
        popularGames = new ArrayList<>();
        popularGames.add(new Games("Angry cat shot ", "https://trynowgames.com/game/angry-cat-shot", "", "", R.drawable.P5));
        popularGames.add(new Games("Animals crush match3 ", "https://trynowgames.com/game/animals-crush-match3", "", "", R.drawable.N5));
        popularGames.add(new Games("Funny animals match3 ", "https://trynowgames.com/game/funny-animals-match3", "", "", R.drawable.t5));
        popularGames.add(new Games("Happy halloween ", "https://trynowgames.com/game/happy-halloween", "", "", R.drawable.p5));
        popularGames.add(new Games("Halloween bubble shooter ", "https://trynowgames.com/game/halloween-bubble-shooter-2", "", "", R.drawable.q5));
        popularGames.add(new Games("Handless millionaire ", "https://trynowgames.com/game/handless-millionaire", "", "", R.drawable.h6));
        popularGames.add(new Games("Rocky jetpack ", "https://trynowgames.com/game/rocky-jetpac", "", "", R.drawable.U5));
        popularGames.add(new Games("Popstar dress up", "https://trynowgames.com/game/popstar-dress-up", "", "", R.drawable.g5));
        popularGames.add(new Games("Mummy candies ", "https://trynowgames.com/game/mummy-candies", "", "", R.drawable.j6));
        popularGames.add(new Games("Monster rush ", "https://trynowgames.com/game/monster-rush", "", "", R.drawable.k6));
        popularGames.add(new Games("Hexa puzzle ", "https://trynowgames.com/game/hexa-puzzle", "", "", R.drawable.n5));
        popularGames.add(new Games("Going nuts ", "https://trynowgames.com/game/going-nut", "", "", R.drawable.o6));

        // moreGames is a field declared further down. It is rebuilt on every onCreateView, and its
        // forty-five entries fill fifteen rows of three.
        moreGames = new ArrayList<>();
        moreGames.add(new Games("Girl dress up ", "https://trynowgames.com/game/girl-dress-up", "", "", R.drawable.s5));
        moreGames.add(new Games("Burger time ", "https://trynowgames.com/game/burger-time", "", "", R.drawable.H5));
        moreGames.add(new Games("Brickout ", "https://trynowgames.com/game/brickout", "", "", R.drawable.x6));
        moreGames.add(new Games("Bubblegum balloon ", "https://trynowgames.com/game/bubblegum-balloon", "", "", R.drawable.I5));
        moreGames.add(new Games("Block snake ", "https://trynowgames.com/game/block-snake", "", "", R.drawable.c6));
        moreGames.add(new Games("Breakfast time ", "https://trynowgames.com/game/breakfast-time", "", "", R.drawable.J5));
        moreGames.add(new Games("Block pile ", "https://trynowgames.com/game/block-pile", "", "", R.drawable.L5));
        moreGames.add(new Games("Aqua Blocks", "https://trynowgames.com/game/aqua-blocks", "", "", R.drawable.n3));
        moreGames.add(new Games(" Maze Lover", "https://trynowgames.com/game/maze-lover", "", "", R.drawable.p3));
        moreGames.add(new Games("Light Rays ", "https://trynowgames.com/game/light-rays", "", "", R.drawable.q3));
        moreGames.add(new Games("Veggie Rabbit", "https://trynowgames.com/game/veggie-rabbit", "", "", R.drawable.Rf));
        moreGames.add(new Games("Aquatic Rescue", "https://trynowgames.com/game/aquatic-rescue ", "", "", R.drawable.Sf));
        moreGames.add(new Games("Oh No", "https://trynowgames.com/game/oh-no", "", "", R.drawable.Tf));
        moreGames.add(new Games("Tower Loot", "https://trynowgames.com/game/tower-loot", "", "", R.drawable.Uf));
        moreGames.add(new Games("Cyberfusion", "https://trynowgames.com/game/cyberfusion", "", "", R.drawable.Vf));
        moreGames.add(new Games("Fancy Diver", "https://trynowgames.com/game/fancy-diver", "", "", R.drawable.Wf));
        moreGames.add(new Games("Alien Kindergarten", "https://trynowgames.com/game/alien-kindergarten", "", "", R.drawable.Xf));
        moreGames.add(new Games("Cubes Got Moves", "https://trynowgames.com/game/cubes-got-moves", "", "", R.drawable.mc));
        moreGames.add(new Games("Jelly Slice", "https://trynowgames.com/game/jelly-slice", "", "", R.drawable.nc));
        moreGames.add(new Games("Happy Kittens Puzzle", "https://trynowgames.com/game/happy-kittens-puzzle", "", "", R.drawable.oc));
        moreGames.add(new Games("Slit Sight", "https://trynowgames.com/game/slit-sight", "", "", R.drawable.pc));
        moreGames.add(new Games("Laser Locked", "https://trynowgames.com/game/laser-locked", "", "", R.drawable.qc));
        moreGames.add(new Games("Pixel Slime", "https://trynowgames.com/game/pixel-slime", "", "", R.drawable.rc));
        moreGames.add(new Games("Swipe Art Puzzle", "https://trynowgames.com/game/swipe-art-puzzle", "", "", R.drawable.sc));
        moreGames.add(new Games("Bubble Smash", "https://trynowgames.com/game/bubble-smash", "", "", R.drawable.tc));
        moreGames.add(new Games("Robotion", "https://trynowgames.com/game/robotion", "", "", R.drawable.uc));
        moreGames.add(new Games("Cowboy vs Martians", "https://trynowgames.com/game/cowboy-vs-martians", "", "", R.drawable.wc));
        moreGames.add(new Games("Juicy Dash", "https://trynowgames.com/game/juicy-dash", "", "", R.drawable.xc));
        moreGames.add(new Games("Oh Yes", "https://trynowgames.com/game/oh-yes", "", "", R.drawable.yc));
        moreGames.add(new Games("Sudoku Classic", "https://trynowgames.com/game/sudoku-classic", "", "", R.drawable.zc));
        moreGames.add(new Games("Nut Physics", "https://trynowgames.com/game/nut-physics", "", "", R.drawable.Ac));
        moreGames.add(new Games("Drop Me", "https://trynowgames.com/game/drop-me", "", "", R.drawable.Bc));
        moreGames.add(new Games("Box Crush", "https://trynowgames.com/game/box-crush", "", "", R.drawable.Cc));
        moreGames.add(new Games("Candy Fiesta", "https://trynowgames.com/game/candy-fiesta", "", "", R.drawable.Dc));
        moreGames.add(new Games("2048", "https://trynowgames.com/game/2048-", "", "", R.drawable.Ec));
        moreGames.add(new Games("Jelly Doods", "https://trynowgames.com/game/jelly-doods", "", "", R.drawable.Gc));
        moreGames.add(new Games("Rescue Juliet", "https://trynowgames.com/game/rescue-juliet", "", "", R.drawable.Hc));
        moreGames.add(new Games("Mirror Me", "https://trynowgames.com/game/mirror-me ", "", "", R.drawable.Ic));
        moreGames.add(new Games("Jello Go Round", "https://trynowgames.com/game/jello-go-round", "", "", R.drawable.Jc));
        moreGames.add(new Games("Salazar", "https://trynowgames.com/game/salazar", "", "", R.drawable.Kc));
        moreGames.add(new Games("Word Finder", "https://trynowgames.com/game/word-finder", "", "", R.drawable.Lc));
        moreGames.add(new Games("1212!", "https://trynowgames.com/game/1212", "", "", R.drawable.Mc));
        moreGames.add(new Games("Pop Soap", "https://YOUR_GAMEZOP_PROPERTY_ID.play.gamezop.com/g/SJX7TGkDq1X", "", "", R.drawable.Nc));
        moreGames.add(new Games("Blackbeards Island", "https://trynowgames.com/game/blackbeards-island", "", "", R.drawable.Oc));
        moreGames.add(new Games("Tic Tac Toe 11", "https://trynowgames.com/game/tic-tac-toe-11", "", "", R.drawable.Qc));

        // popularAdapter is used only in portrait. Otherwise a second adapter over the same list
        // is built, and both the layout manager and the adapter are attached only when the
        // orientation is exactly landscape. Any other orientation value leaves this grid with
        // neither.
        RecyclerView popularRecyclerView = rootView.findViewById(R.id.R0);
        AtmAdapter popularAdapter = new AtmAdapter(popularGames, getContext(), this::onGameClick);

        if ((this.getActivity().getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            // Both orientations use three columns. The two branches differ only in the size of the
            // item view cache.
            popularRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            popularRecyclerView.setHasFixedSize(true);
            // A cache of 170 is larger than either list, so items scrolled off screen keep their
            // views and are not rebound when they come back.
            popularRecyclerView.setItemViewCacheSize(170);
            popularRecyclerView.isDrawingCacheEnabled();
            popularRecyclerView.setAdapter(popularAdapter);
        } else {
            AtmAdapter popularLandscapeAdapter = new AtmAdapter(popularGames, getContext(), this::onGameClick);
            if (this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popularRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                popularRecyclerView.setHasFixedSize(true);
                popularRecyclerView.setItemViewCacheSize(150);
                popularRecyclerView.isDrawingCacheEnabled();
                popularRecyclerView.setAdapter(popularLandscapeAdapter);
            }
        }

        // This grid is set up the same way as the popular one, with the same orientation rule,
        // only over moreGames.
        RecyclerView moreRecyclerView = rootView.findViewById(R.id.Q0);
        AtmAdapter moreAdapter = new AtmAdapter(moreGames, getContext(), this::onGameClick);

        if ((this.getActivity().getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            moreRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            moreRecyclerView.setHasFixedSize(true);
            moreRecyclerView.setItemViewCacheSize(170);
            moreRecyclerView.isDrawingCacheEnabled();
            moreRecyclerView.setAdapter(moreAdapter);
        } else {
            AtmAdapter moreLandscapeAdapter = new AtmAdapter(moreGames, getContext(), this::onGameClick);
            if (this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                moreRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                moreRecyclerView.setHasFixedSize(true);
                moreRecyclerView.setItemViewCacheSize(150);
                moreRecyclerView.isDrawingCacheEnabled();
                moreRecyclerView.setAdapter(moreLandscapeAdapter);
            }
        }

        // The completion listener does nothing. The native ad and interstitial loads below are
        // started straight away, without waiting for this callback.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The native ad unit id comes from the static AdsUnits.nativeAdUnitId, not from the
        // fetched ids used for the interstitials.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
                        // The previous ad is destroyed before the field is replaced, so the
                        // fragment never holds more than one live native ad.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        // The template is looked up in the stored rootView, and the new ad is
                        // bound to it with default template styles.
                        TemplateView template = rootView.findViewById(R.id.y0);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        // This is the fetch that starts the interstitial chain. On success it shows the ad from
        // interstitialAdUnitId, and that path in turn reserves the second ad through
        // fetchSecondAdUnits.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // hostActivity holds whatever getActivity returns at callback time. A null value,
                // or a host that is finishing, skips the show altogether.
                Activity hostActivity = new WeakReference<>(getActivity()).get();
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    hostActivity.runOnUiThread(() -> {
                        showInterstitialAd(response.interstitialAdUnitId);
                    });
                }
            }

            @Override
            public void onFetchFailed() {
                Activity hostActivity = getActivity();
                if (hostActivity != null) {
                    // Nothing to show when the ad unit could not be fetched
                    hostActivity.runOnUiThread(() -> {
                    });
                }
            }
        });


        return rootView;
    }

    /**
     * These game entries are read by the adapter that backs the second grid.
     */
    private ArrayList<Games> moreGames;
    /**
     * Being static, clickCount is shared by every instance of this fragment and keeps its value
     * when the view or the fragment is recreated. Only onGameClick reads or changes it.
     */
    private static int clickCount = 1;

    /**
     * Only the native ad is released here. The interstitial fields are left as they are, so a
     * reserved ad can survive recreation of the view.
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

    private final int TIMEOUT_MILLIS = 30000; // 30 seconds
    private Handler handler = new Handler();

    /**
     * Each path ends by opening game.getUrl() through the same launch sequence. The only
     * difference is whether an interstitial is shown first, in which case the game opens from that
     * ad's callback once the ad has closed or failed to show.
     */
    @Override
    public void onGameClick(Games game) {
        // This branch adds one to clickCount and opens the game with no ad. The other branch puts
        // clickCount back to 1.
        if (clickCount < 1) {
            clickCount++;
            // The tab is built anew on each click, and its toolbar gets the app color R.color.a.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

       /* Toolbar settings using the builder*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setToolbarColor is applied only on API 23 and up. Older devices get the Custom
                // Tab's default toolbar color.
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }

            CustomTabsIntent customTabsIntent = builder.build();

            String packageName = "com.android.chrome";
            // Pinning the intent to this package makes launchUrl throw ActivityNotFoundException
            // when that app is not installed, which sends control to the catch below.
            customTabsIntent.intent.setPackage(packageName);

       /* Launch a Custom Tab.*/

            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // Fall back to any app that can view the URL
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // If no installed app resolves the view intent, nothing is started and the click
                // has no visible effect.
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }
            }
        } else {
            // The counter goes back to 1 on every click that reaches this branch, whether or not
            // an ad is held.
            clickCount = 1;
            // A non-null field means a reserved ad has loaded and has not yet been dismissed or
            // failed to show.
            if (secondInterstitialAd != null) {
                // show is called first, and only then is the callback below installed. That
                // callback takes the place of the one set in loadSecondInterstitialAd.
                secondInterstitialAd.show(getActivity());

                // Opening the game waits for this callback, so the URL is opened only after the
                // user closes the ad or the ad fails to show.
                secondInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the field before refetching means a click made while the new ad
                        // is loading opens the game directly.
                        secondInterstitialAd = null;

                        // This reserves a fresh ad for the next click. If the fetch or the load
                        // fails, later clicks open games with no ad.
                        fetchSecondAdUnits();

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        /* Toolbar settings using the builder*/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // This is the same tab setup as in the direct path: the app toolbar
                            // color on API 23 and up, then the pinned package.
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        CustomTabsIntent customTabsIntent = builder.build();

                        String packageName = "com.android.chrome";
                        customTabsIntent.intent.setPackage(packageName);

       /* Launch a Custom Tab.*/

                        try {
                            // If the pinned package is missing, the catch falls back to any app
                            // that resolves ACTION_VIEW for the URL. If none does, nothing opens.
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fall back to any app that can view the URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Called when fullscreen content failed to show.
                        secondInterstitialAd = null;


                        // A failed show is handled like a dismissal. The field is cleared, a new
                        // reserved ad is fetched, and the game is still opened.
                        fetchSecondAdUnits();

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        /* Toolbar settings using the builder*/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }

                        CustomTabsIntent customTabsIntent = builder.build();

                        String packageName = "com.android.chrome";
                        customTabsIntent.intent.setPackage(packageName);

       /* Launch a Custom Tab.*/

                        try {
                            // This is the same launch and fallback as after a dismissal, so a
                            // failed ad never blocks the game.
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fall back to any app that can view the URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // Ad is not ready, open the game directly
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        /* Toolbar settings using the builder*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This path opens the game at once, with the same toolbar color, package
                    // pinning and fallback as the ad paths.
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }

                CustomTabsIntent customTabsIntent = builder.build();

                String packageName = "com.android.chrome";
                customTabsIntent.intent.setPackage(packageName);

       /* Launch a Custom Tab.*/

                try {
                    // The reserved-ad field stays null along this path, and no new fetch is
                    // started here.
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException e) {
                    // Fall back to any app that can view the URL
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(intent);
                    }
                }
            }

        }
    }
}

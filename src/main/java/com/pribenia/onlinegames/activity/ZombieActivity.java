/*
 * Shows two three-column grids of hard-coded browser games with a native ad and interstitial ads,
 * and opens a tapped game's URL in a Chrome Custom Tab or another browser. onCreateView builds the
 * lists and grids, starts a native ad load and asks AdUnitFetcher for unit ids. The interstitial
 * unit it returns is loaded into the pending slot and shown as soon as it arrives. After that
 * show, refetchInterstitialUnits loads a second unit into the preloaded slot without showing it.
 * onGameClick uses the preloaded ad, opens the game once the ad closes or fails, and refetches
 * again.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * AtmAdapter calls back into onGameClick for every tapped cell in either grid, because this
 * fragment passes itself as the listener.
 */
public class ZombieActivity extends Fragment implements AtmAdapter.GameClickListener {
    /**
     * Static, so its value is shared by every instance. onGameClick opens the game without an ad
     * while the value is below 1 and increments it; otherwise it resets the value to 1 and tries
     * the preloaded interstitial.
     */
    public static int clickCount = 1;
    /**
     * Both lists are rebuilt on each onCreateView. Each one backs one grid, and list order is the
     * order in which cells are shown.
     */
    public ArrayList<Games> zombieGames, shootGames;
    public View rootView;
    public Adapter adapter;
    public AdView adView;
    /**
     * Holds the native ad now bound to the template view. Each new ad destroys the one before it,
     * and onDestroyView destroys and clears it.
     */
    public NativeAd nativeAd;
    public WebView webView;
    public static final String TAG = ZombieActivity.class.getSimpleName();
    public final int timeoutMillis = 30000;
    public Handler handler = new Handler();
    /**
     * Filled by fetchInterstitialUnits and used by onGameClick. It is null until a preload
     * succeeds, and again once the ad has been dismissed, has failed to show, or failed to load.
     */
    public InterstitialAd preloadedInterstitial;
    /**
     * Filled by loadAndShowInterstitial just before showing, and cleared when that ad is dismissed
     * or fails to show.
     */
    public InterstitialAd pendingInterstitial;

    public ZombieActivity() {
        // Required empty public constructor
    }

    public static ZombieActivity newInstance() {
        return new ZombieActivity();
    }


    /**
     * Starts a new AdUnitFetcher request. On success it preloads
     * itemoradapterinterstitialAdUnitId, but only while the fragment is still added to an
     * activity. On failure nothing changes, so preloadedInterstitial keeps whatever it held.
     */
    private void fetchInterstitialUnits() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // New interstitial unit information available - preload it
                if (isAdded() && getActivity() != null) {
                    // Starts the load from the UI thread, whichever thread delivers the fetch
                    // result.
                    getActivity().runOnUiThread(() -> {
                        startPreloadedLoad(ZombieActivity.this, adUnitResponse.itemoradapterinterstitialAdUnitId);
                    });
                } else {
                    // Fragment is detached or host is not available, do not load ads
                }

            }

            @Override
            public void onFetchFailed() {
            }
        });
    }

    /**
     * Loads an interstitial without showing it. A failed load sets the slot to null, so
     * onGameClick falls back to opening the game at once.
     */
    private void loadPreloadedInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        setPreloadedInterstitial(ZombieActivity.this, ad);
                        // Attached right after storing because an interstitial can be shown only
                        // once, and closing or failing has to empty the slot. onGameClick sets
                        // its own callback on the same ad, and that callback replaces this one.
                        getPreloadedInterstitial(ZombieActivity.this).setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                setPreloadedInterstitial(ZombieActivity.this, null);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                setPreloadedInterstitial(ZombieActivity.this, null);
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
                        setPreloadedInterstitial(ZombieActivity.this, null);
                    }
                });
    }

    /**
     * Static wrappers take the fragment as an argument and read or write its fields directly. The
     * setters return the value they stored, so passing null both clears the slot and returns null.
     */
    public static void startPreloadedLoad(ZombieActivity fragment, String adUnitId) {
         fragment.loadPreloadedInterstitial(adUnitId);
    }

    public static InterstitialAd getPreloadedInterstitial(ZombieActivity fragment) {
        return fragment.preloadedInterstitial;
    }

    public static InterstitialAd setPreloadedInterstitial(ZombieActivity fragment, InterstitialAd ad) {
        return fragment.preloadedInterstitial = ad;
    }

    /**
     * Loads and then shows straight away. Returns without loading when the unit id is null or
     * empty, or when getActivity() or getView() is null.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty() || getActivity() == null || getView() == null) {

            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The screen was left while the ad loaded: show nothing over another screen.
                        if (getView() == null) return;
                        // The ad is stored before its callback is attached, so dismissing the ad
                        // or failing to show it can empty the slot again.
                        setPendingInterstitial(ZombieActivity.this, ad);
                        getPendingInterstitial(ZombieActivity.this).setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                setPendingInterstitial(ZombieActivity.this, null);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                setPendingInterstitial(ZombieActivity.this, null);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        });
                        // The null check reads the slot again before showing on the current
                        // activity. The refetch that follows is what first fills
                        // preloadedInterstitial. Until it and its load complete, game clicks open
                        // the game with no ad.
                        if(getPendingInterstitial(ZombieActivity.this) != null) getPendingInterstitial(ZombieActivity.this).show(getActivity());
                        // After showing, refetch in background for future usage
                        refetchInterstitialUnits(ZombieActivity.this);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On a failed load nothing is shown and no refetch is started from here.
                        setPendingInterstitial(ZombieActivity.this, null);
                    }
                });
    }

    public static InterstitialAd getPendingInterstitial(ZombieActivity fragment) {
        return  fragment.pendingInterstitial;
    }

    public static void startInterstitialLoad(ZombieActivity fragment, String adUnitId) {
        fragment.loadAndShowInterstitial(adUnitId);
    }

    public static InterstitialAd setPendingInterstitial(ZombieActivity fragment, InterstitialAd ad) {
        return fragment.pendingInterstitial = ad;
    }

    /**
     * Each call starts a separate fetch. A successful fetch and load overwrites
     * preloadedInterstitial.
     */
    public static void refetchInterstitialUnits(ZombieActivity fragment) {
        fragment.fetchInterstitialUnits();
    }

    /**
     * Steps run in this order: view, header button, game lists, grids, native ad, then the
     * interstitial fetch. rootView must be assigned first, because the native ad callback looks up
     * its template in it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the native ad callbacks use it to find the template view after
        // this method has returned.
        rootView = inflater.inflate(R.layout.w, container, false);
        FragmentActivity activity = getActivity();
        // The action bar is hidden only when the host is MainActivity. Other hosts are left
        // unchanged.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);

        }
        // Replaces the contents of container A with a new HomeActivity fragment. The transaction
        // is added to the back stack, so pressing back returns to this screen.
        rootView.findViewById(R.id.q).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = ZombieActivity.this.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.A, new HomeActivity());
                transaction.addToBackStack("Home Activity");
                transaction.commit();
            }
        });
        // Each entry passes a title, a game URL, two empty strings and a thumbnail drawable. The
        // zombie list holds 12 entries.
        zombieGames = new ArrayList<>();
        zombieGames.add(new Games("Viking escape ",
                "https://trynowgames.com/game/viking-escape",  "", "", R.drawable.V4));
        zombieGames.add(new Games(" Viking attack",
                "https://trynowgames.com/game/viking-attack",  "", "", R.drawable.W4));
        zombieGames.add(new Games("Mad scientist ",
                "https://trynowgames.com/game/mad-scientist",  "", "", R.drawable.S4));
        zombieGames.add(new Games("Zombie shooter ",
                "https://trynowgames.com/game/zombie-shooter",  "", "", R.drawable.A6));
        zombieGames.add(new Games(" Knife vs zombies",
                "https://trynowgames.com/game/knife-vs-zombie",  "", "", R.drawable.o5));
        zombieGames.add(new Games("Super cowboy run ",
                "https://trynowgames.com/game/super-cowboy-run",  "", "", R.drawable.Z4));
        zombieGames.add(new Games("The bandit hunter ",
                "https://trynowgames.com/game/the-bandit-hunter",  "", "", R.drawable.T5));
        zombieGames.add(new Games("Zombie buster ",
                "https://trynowgames.com/game/zombie-buster",  "", "", R.drawable.S5));
        zombieGames.add(new Games("Swat vs zombies ",
                "https://trynowgames.com/game/swat-vs-zombies",  "", "", R.drawable.Z5));
        zombieGames.add(new Games("Wothan escape ",
                "https://trynowgames.com/game/wothan-escape",  "", "", R.drawable.s6));
        zombieGames.add(new Games("Ranger vs zombies ",
                "https://trynowgames.com/game/ranger-vs-zombies",  "", "", R.drawable.n6));
        zombieGames.add(new Games(" Bazooka Gun Boy",
                "https://trynowgames.com/game/-bazooka-gun-boy-",  "", "", R.drawable.F3));

        // The second grid's list, with two entries.
        shootGames = new ArrayList<>();

        shootGames.add(new Games("Shoot Angry Zombies ",
                "https://trynowgames.com/game/shoot-angry-zombies",  "", "", R.drawable.A3));


        shootGames.add(new Games("Cowboy Shoot Zombies ",
                "https://trynowgames.com/game/cowboy-shoot-zombies ",  "", "", R.drawable.R3));


        RecyclerView recyclerView = rootView.findViewById(R.id.V0);
        AtmAdapter adapter = new AtmAdapter(zombieGames, getContext(), this);
        // Portrait gives 3 columns and a view cache of 170. Landscape gives 3 columns and a cache
        // of 150. With 12 items, either cache keeps every off-screen cell instead of rebinding it.
        // Any other orientation value leaves this grid without a layout manager or adapter, so it
        // shows nothing.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(170);
            recyclerView.isDrawingCacheEnabled();
            recyclerView.setAdapter(adapter);
        } else {
            // Landscape uses its own adapter instance over the same zombieGames list.
            AtmAdapter landscapeAdapter = new AtmAdapter(zombieGames, getContext(), this);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(150);
                recyclerView.isDrawingCacheEnabled();
                recyclerView.setAdapter(landscapeAdapter);
            }
        }


        // Same orientation rules as the first grid, applied to the two shootGames entries.
        RecyclerView shootRecyclerView = rootView.findViewById(R.id.W0);
        AtmAdapter shootAdapter = new AtmAdapter(shootGames, getContext(), this);
        int shootOrientation = getActivity().getResources().getConfiguration().orientation;

        if (shootOrientation == Configuration.ORIENTATION_PORTRAIT) {
            shootRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            shootRecyclerView.setHasFixedSize(true);
            shootRecyclerView.setItemViewCacheSize(170);
            shootRecyclerView.isDrawingCacheEnabled();
            shootRecyclerView.setAdapter(shootAdapter);
        } else {
            AtmAdapter shootLandscapeAdapter = new AtmAdapter(shootGames, getContext(), this);

            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                shootRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                shootRecyclerView.setHasFixedSize(true);
                shootRecyclerView.setItemViewCacheSize(150);
                shootRecyclerView.isDrawingCacheEnabled();
                shootRecyclerView.setAdapter(shootLandscapeAdapter);
            }
        }


       //NativeAd
           MobileAds.initialize(getContext(), (InitializationStatus initializationStatus) -> {});
            // Loads one native ad from the fixed AdsUnits.nativeAdUnitId. A loaded ad is drawn
            // into template y0 with the default template style.
            AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // Only one native ad is kept. The previous one is destroyed before the
                        // reference to it is replaced.
                        if (nativeAd != null) nativeAd.destroy();
                        nativeAd = ad;
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = rootView.findViewById(R.id.y0);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);

        // When the fetch succeeds, interstitialAdUnitId is loaded and shown immediately. If the
        // host activity is gone or finishing, nothing is loaded. This field is separate from the
        // one fetchInterstitialUnits preloads.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // Check that the host activity is still valid before using it
                Activity activity = new WeakReference<>(getActivity()).get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    startInterstitialLoad(com.pribenia.onlinegames.activity.ZombieActivity.this, adUnitResponse.interstitialAdUnitId);
                });
            }

            @Override
            public void onFetchFailed() {
                if (isAdded()) {
                    Activity hostActivity = getActivity();
                    if (hostActivity == null || hostActivity.isFinishing() || !isAdded()) {
                        return;
                    }
                    hostActivity.runOnUiThread(() -> {
                    });
                }
            }
        });

        return rootView;
    }

    /**
     * Destroys the ad bound to the view being torn down. Setting the field to null keeps a later
     * load from calling destroy on it a second time.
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
     * Renders the same way as the load in onCreateView, but with a unit id chosen by the caller. Returns
     * without loading when the id is null or empty, or when getActivity() or getView() is null.
     */
    public final void loadNativeAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty() || getActivity() == null || getView() == null) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        if (nativeAd != null) nativeAd.destroy();
                        nativeAd = ad;
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = rootView.findViewById(R.id.y0);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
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
     * Worked example: when clickCount is 1, the else branch runs, keeps it at 1, and shows the
     * preloaded ad if one is ready. When clickCount is 0, it becomes 1 and the game opens with no
     * ad, so the next click takes the else branch.
     */
    @Override
    public void onGameClick(Games game) {

        if (clickCount < 1) {
            clickCount++;

            // A toolbar colour is set only on API 23 and above. setPackage restricts the tab to
            // Chrome. Without Chrome, launchUrl throws ActivityNotFoundException and the catch
            // tries a plain ACTION_VIEW. If no app can handle that either, the click does nothing.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");

            // Then, handle launching the URL with a fallback mechanism
            try {
                // Attempt to use Custom Tabs
                customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // Fallback: Open the URL in the default browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
        } else {
            clickCount = 1;
            // The ad is shown first and its callback attached after. Whichever callback fires, the
            // slot is cleared, a new preload is started and the game is opened.
            if (preloadedInterstitial != null) {
                preloadedInterstitial.show(getActivity());

                preloadedInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The game opens only after the ad is closed. The slot is cleared because
                        // an interstitial can be shown only once.
                        super.onAdDismissedFullScreenContent();
                        // Ad dismissed, load the next ad.
                        setPreloadedInterstitial(ZombieActivity.this, null);
                        // Refetch for subsequent ads
                        refetchInterstitialUnits(ZombieActivity.this);

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        try {
                            // Attempt to use Custom Tabs
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fallback: Open the URL in the default browser
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // When the ad cannot be shown, the click still opens the game, so the user
                        // is never left with neither the ad nor the game.
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Ad failed to display, load the next ad.
                        setPreloadedInterstitial(ZombieActivity.this, null);
                        // Refetch for subsequent ads
                        refetchInterstitialUnits(ZombieActivity.this);

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // Then, handle launching the URL with a fallback mechanism
                        try {
                            // Attempt to use Custom Tabs
                            customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            // Fallback: Open the URL in the default browser
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }
                });
            } else {
                // No preloaded ad is ready, so the game opens immediately.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");


                // Then, handle launching the URL with a fallback mechanism
                try {
                    // Attempt to use Custom Tabs
                    customTabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException e) {
                    // Fallback: Open the URL in the default browser
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }
            }
        }
    }


}

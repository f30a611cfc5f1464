/*
 * Shows a fragment screen that lists aircraft games in two three-column grids and opens a tapped
 * game's page in a custom tab. If the custom tab can't open, any app that handles a view intent is
 * tried instead. onCreateView builds the lists, loads a native ad into a template view and asks
 * AdUnitFetcher for ad unit ids. A fetched id goes to showInterstitialAd, which loads and shows an
 * interstitial and then calls fetchPreloadAdUnit, whose id loadPreloadedAd turns into preloadedAd.
 * onGameClick shows preloadedAd when one is ready before opening the game, then requests the next
 * one.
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
import androidx.annotation.Nullable;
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

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Grid adapters built here get this::onGameClick, so every tap in either grid comes back to
 * onGameClick.
 */
public class AirfighterActivity extends Fragment implements AtmAdapter.GameClickListener{

    public static final String TAG = "AirfighterActivity";
    /**
     * Callbacks below call this in their log-only branches and ignore the returned tag.
     */
    public static String getLogTag() { return TAG; }
    /**
     * Games for the first grid, rebuilt in full each time onCreateView runs.
     */
    public ArrayList<Games> gameList;
    /**
     * Backing list for the second grid; onCreateView creates it empty and nothing in this class
     * adds to it.
     */
    public ArrayList<Games> secondGameList;

    /**
     * Static, so one count is shared by every instance of this fragment and survives view
     * recreation. onGameClick resets it to 1 whenever it is not below 1; only a value below 1
     * skips the preloaded interstitial, and that path increments it instead.
     */
    public static int clickCounter = 1;

    public Adapter adapter;
    /**
     * Native ad shown in the template; each newly loaded ad destroys the previous one, and
     * onDestroyView destroys and clears it.
     */
    public NativeAd nativeAd;
    public AdView adView;
    /**
     * Interstitial loaded by showInterstitialAd; set back to null when it is dismissed, fails to
     * show or fails to load.
     */
    public InterstitialAd interstitialAd;

    /**
     * Interstitial kept ready for a later game tap; loadPreloadedAd sets it, and dismissal, a
     * failed show or a failed load set it to null, so onGameClick treats non-null as ready to
     * show.
     */
    public InterstitialAd preloadedAd;
    /**
     * Kept so the native ad callback can find its template after onCreateView has returned.
     */
    public View rootView;

    public static AirfighterActivity newInstance() {
        return new AirfighterActivity();
    }

    /**
     * Runs on each view creation, so the lists, grids, native ad load and ad unit fetch all repeat
     * every time the view is rebuilt.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the View
        rootView = inflater.inflate(R.layout.c, container, false);
        // Hides the action bar only when the host is MainActivity; other hosts keep theirs.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideActionBar(activity);
        }

        // Tapping this view swaps in a new HomeActivity fragment and records the step on the back
        // stack, so Back returns to this screen.
        rootView.findViewById(R.id.q)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      FragmentTransaction transaction =
                              getParentFragmentManager().beginTransaction();
                      transaction.replace(R.id.A, new HomeActivity());
                      transaction.addToBackStack("Home Activity");
                      transaction.commit();
                  }
              });
        // Each entry holds a display name, the page opened on tap, two empty strings and a
        // drawable for its tile.
        gameList = new ArrayList<>();

        gameList.add(new Games("Air Attack ", "https://trynowgames.com/game/air-attack", "", "", R.drawable.E9));
        gameList.add(new Games("Air Force Shooter Sky Strike", "https://trynowgames.com/game/air-force-shooter-sky-strike", "", "", R.drawable.F9));
        gameList.add(new Games("Air warfare ", "https://trynowgames.com/game/air-warfare", "", "", R.drawable.e6));
        gameList.add(new Games(" Air Space Attack ", "https://trynowgames.com/game/air-space", "", "", R.drawable.G9));
        gameList.add(new Games("Air Force Commando ", "https://trynowgames.com/game/air-force-commando", "", "", R.drawable.H9));
        gameList.add(new Games("Airplane IO ", "https://trynowgames.com/game/airplane-io", "", "", R.drawable.I9));
        gameList.add(new Games("Airplane Flying Simulator ", "https://trynowgames.com/game/airplane-flying-simulator", "", "", R.drawable.J9));
        gameList.add(new Games("Airplane Parking Mania 3D ", "https://trynowgames.com/game/airplane-parking-mania-3d", "", "", R.drawable.K9));
        gameList.add(new Games("Crash Landing 3D", "https://trynowgames.com/game/crash-landing-3d", "", "", R.drawable.L9));
        gameList.add(new Games("Panda Air Fighter", "https://trynowgames.com/game/panda-air-fighter", "", "", R.drawable.M9));
        gameList.add(new Games("Air Fighter", "https://trynowgames.com/game/air-fighter", "", "", R.drawable.N9));
        gameList.add(new Games("Sky Fighters Battle Ace ", "https://trynowgames.com/game/sky-fighters-battle-ace", "", "", R.drawable.P9));

        // Starts with no items, so the second grid has nothing to show from this class.
        secondGameList = new ArrayList<>();

        RecyclerView recyclerView = rootView.findViewById(R.id.V0);
        // Built for the portrait branch; the other branch builds its own adapter, so only one of
        // the two is ever attached.
        RecyclerView.Adapter adapter = new AtmAdapter(gameList,getContext(),this::onGameClick);

        // Both orientations use three columns; only the view cache differs, 170 in portrait and
        // 150 in landscape, keeping scrolled-off tiles instead of rebinding them.
        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(170);
            recyclerView.isDrawingCacheEnabled();
            recyclerView.setAdapter(adapter);
        }else{
            AtmAdapter atmAdapter = new AtmAdapter(gameList,getContext(),this::onGameClick);
            // Orientation can also be undefined; then neither branch sets a layout manager or
            // adapter and this grid shows nothing.
            if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(150);
                recyclerView.isDrawingCacheEnabled();
                recyclerView.setAdapter(atmAdapter);
            }
        }
        // The second grid repeats the same orientation logic over secondGameList.
        RecyclerView recyclerViewsec = rootView.findViewById(R.id.W0);
        RecyclerView.Adapter adaptersec = new AtmAdapter(secondGameList,getContext(),this::onGameClick);

        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            recyclerViewsec.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewsec.setHasFixedSize(true);
            recyclerViewsec.setItemViewCacheSize(170);
            recyclerViewsec.isDrawingCacheEnabled();


            recyclerViewsec.setAdapter(adaptersec);
        }else{
            AtmAdapter atmAdaptersec = new AtmAdapter(secondGameList,getContext(),this::onGameClick);

            if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                recyclerViewsec.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerViewsec.setHasFixedSize(true);
                recyclerViewsec.setItemViewCacheSize(150);
                recyclerViewsec.isDrawingCacheEnabled();

                recyclerViewsec.setAdapter(atmAdaptersec);
            }
        }

        // The completion callback is empty, and the loads below start right away rather than
        // waiting for it.
        MobileAds.initialize(getContext(), initializationStatus -> {});

        // native ad
        String nativeId= AdsUnits.nativeAdUnitId;

        // The native unit id comes from the static AdsUnits.nativeAdUnitId, while the interstitial
        // ids are fetched at runtime.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), nativeId);

        // Runs when a native ad arrives; it reads rootView, so that field must still hold the
        // inflated layout.
        builder.forNativeAd(nativeAd -> {
            // Release the previously shown native ad before replacing it
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }

            this.nativeAd = nativeAd;

            NativeTemplateStyle styles =new NativeTemplateStyle.Builder().build();

            TemplateView template = rootView.findViewById(R.id.y0);

            template.setStyles(styles);
            template.setNativeAd(nativeAd);

        });

        // The failure callback only reads the log tag, so a failed native load leaves the template
        // untouched and makes no retry.
        AdListener adListener = new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                getLogTag();
            }
        };

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();

        builder.withAdListener(adListener).withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        // Start loading the ad in the background.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Fetched on every view creation; a successful result leads to an interstitial shown as
        // soon as the screen opens.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {

                // The activity is read when the callback runs, not when the fetch started. A
                // closed or finishing screen gets no interstitial, and otherwise
                // showInterstitialAd is posted to the main thread.
                Activity activity = new WeakReference<Activity>(
                        getActivity()).get();
                if (activity != null && !activity.isFinishing()) {

                    activity.runOnUiThread(() -> showInterstitialAd(adUnitResponse.interstitialAdUnitId));
                } else {
                    getLogTag();
                }
            }

            @Override
            public void onFetchFailed() {

                Reference<Activity> weakActivity = new WeakReference<>(getActivity());

                // Returns after logging when isAdded() is false. Otherwise the failure is only logged,
                // on the main thread when the activity is still usable.
                if (!isAdded()) {

                    getLogTag();

                    return;
                }

                Activity activity = weakActivity.get();
                if (activity != null && !activity.isFinishing() && isAdded()) {

                    activity.runOnUiThread(() -> getLogTag());
                } else {
                    getLogTag();
                }
            }
        });

        return rootView;
    }

    /**
     * Fetches ad unit ids again and hands the item interstitial id to loadPreloadedAd. It is
     * called after an interstitial is shown and after a preloaded ad is dismissed or fails to
     * show. A failed fetch does nothing, so preloadedAd stays null until a later call succeeds.
     */
    private void fetchPreloadAdUnit() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // Drops the result when isAdded() is false or there is no activity, because loading
                // needs a context and the main thread.
                if(!isAdded() || getActivity() == null){
                    getLogTag();
                    return;
                }
                getActivity().runOnUiThread(()-> loadPreloadedAd(adUnitResponse.itemoradapterinterstitialAdUnitId));
            }

            @Override
            public void onFetchFailed() {

            }
        });
    }

    /**
     * Loads an interstitial into preloadedAd without showing it; onGameClick shows it on a later
     * tap. A failed load sets preloadedAd to null, which makes the next tap open the game straight
     * away.
     */
    private void loadPreloadedAd(String itemoradapterinterstitialId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), itemoradapterinterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {


                getLogTag();
                preloadedAd = ad;

                // Dismissal or a show failure clears preloadedAd; onGameClick replaces this
                // callback with one that also opens the game and fetches the next id.
                preloadedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        getLogTag();

                        preloadedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        getLogTag();

                        preloadedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Code to be executed when an impression is recorded.
                        getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Code to be executed when the ad showed full screen content.
                        getLogTag();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                preloadedAd = null;
            }
        });
    }

    /**
     * Loads and immediately shows an interstitial for the given id. It returns without loading
     * when the id is null or empty, or when the fragment has no activity or no view, so a fetch
     * that finishes after the screen is gone does nothing.
     */
    private void showInterstitialAd(String interstitialAdUnitId) {
        if( interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()){

            return;
        }
        if(getActivity() == null){

            return;
        }
        if (getView() == null){

            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;


                getLogTag();

                interstitialAd = ad;



                // Clears the field after dismissal or a failed show, so a used ad is not kept.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        getLogTag();

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        getLogTag();

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        getLogTag();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        getLogTag();
                    }
                });
                if(interstitialAd != null){

                    // Shown over the host activity.
                    interstitialAd.show(getActivity());
                }
                // Starts filling preloadedAd right after show is called, so a later game tap can
                // show the next ad.
                fetchPreloadAdUnit();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                getLogTag();
                interstitialAd = null;
            }
        });
    }

    /**
     * The template that displayed the native ad goes away with the view, so the ad is destroyed
     * here. Nulling the field keeps the next arriving ad's callback from destroying it a second
     * time.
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
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Opens the tapped game directly or after the preloaded interstitial. With clickCounter below
     * 1 it increments the counter and opens at once. Otherwise it resets the counter to 1; if
     * preloadedAd is ready it shows the ad and opens the game only once the ad is dismissed or
     * fails to show, and with no ad ready it opens at once.
     */
    @Override
    public void onGameClick(Games gameItem) {

        if (clickCounter < 1){
            clickCounter+=1;

            CustomTabsIntent.Builder  builder = new CustomTabsIntent.Builder();

            // The toolbar color is set only on API 23 (M) and above; older devices get the default
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int colorInt = ContextCompat.getColor(getContext(), R.color.a);
                builder.setToolbarColor(colorInt);
            }


            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the custom tab to the browser package named here. When that package is missing,
            // launchUrl throws ActivityNotFoundException and the catch retries with a plain view
            // intent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(getContext(), Uri.parse(gameItem.getUrl()));
            } catch(ActivityNotFoundException e){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));

                // resolveActivity returns null when no installed app can view the URL; then
                // nothing opens and the tap has no visible effect.
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);

                }
            }
        }else {

            clickCounter = 1;
            // preloadedAd is null before the first preload finishes and after a dismissal, a
            // failed show or a failed load. In those cases the else branch opens the game without
            // an ad.
            if (preloadedAd != null) {
                preloadedAd.show(getActivity());
                // Replaces the callback set in loadPreloadedAd, so the game opens only after the
                // ad closes or fails to show; gameItem is captured for that later launch.
                preloadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        super.onAdDismissedFullScreenContent();

                        // Preload the next interstitial ad.
                        preloadedAd = null;
                        fetchPreloadAdUnit();

                        CustomTabsIntent.Builder  builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int colorInt = ContextCompat.getColor(getContext(), R.color.a);
                            builder.setToolbarColor(colorInt);
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(gameItem.getUrl()));
                        } catch(ActivityNotFoundException e){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));

                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);

                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Same steps as on dismissal: clear the ad, fetch the next id, then open
                        // the game, so a failed show still leads to the game.
                        preloadedAd = null;
                        fetchPreloadAdUnit();

                        CustomTabsIntent.Builder  builder = new CustomTabsIntent.Builder();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int colorInt = ContextCompat.getColor(getContext(), R.color.a);
                            builder.setToolbarColor(colorInt);
                        }
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(getContext(), Uri.parse(gameItem.getUrl()));
                        } catch(ActivityNotFoundException e){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));
                            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(intent);
                            }
                        }
                    }

                });

            }else {

                // No ad is ready, so the game opens directly with the same custom tab and fallback
                // steps.
                CustomTabsIntent.Builder  builder = new CustomTabsIntent.Builder();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int colorInt = ContextCompat.getColor(getContext(), R.color.a);
                    builder.setToolbarColor(colorInt);
                }
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                try {
                    customTabsIntent.launchUrl(getContext(), Uri.parse(gameItem.getUrl()));
                } catch(ActivityNotFoundException e){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(intent);
                    }
                }
            }
        }
    }
}

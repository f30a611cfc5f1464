/*
 * Builds the home screen fragment: a horizontally scrolling slider filled from a remote JSON feed,
 * a row of page dots, one native ad and a set of category tiles that each open another fragment in
 * the host container. onCreateView wires the view, starts the first slider download with OkHttp
 * and Gson, and asks the Google Mobile Ads SDK for a native ad. onResume then starts two handler
 * loops: one reloads the feed every refreshIntervalMs and one advances the slider every 3000 ms.
 * Each downloaded list is written on the main thread into the same items list the SliderAdapter
 * reads, and the dots are rebuilt to match its size. onPause stops the loops, and onDestroyView
 * releases handlers, ad, list and view references so that a view recreated from the back stack
 * starts again from scratch.
 */
package com.pribenia.onlinegames.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.ads.AdsUnits;
import com.pribenia.onlinegames.ads.NativeTemplateStyle;
import com.pribenia.onlinegames.ads.TemplateView;
import com.pribenia.onlinegames.api.Item;
import com.pribenia.onlinegames.sliderAds.SliderAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A Fragment, not an Activity; it reaches MainActivity only through getActivity() and tells it
 * when this screen or the ATM games screen is shown.
 */
public class HomeActivity extends Fragment {

    public static final String TAG = "HomeActivity";
    // ads
    public View rootView;
    /**
     * The native ad this fragment currently owns; it is destroyed when a newer ad replaces it and
     * again in onDestroyView.
     */
    public NativeAd nativeAd;

    // slider
    public WebView webView;
    /**
     * Set in onCreateView and nulled in onDestroyView, so the runnables and callbacks check it
     * before use.
     */
    public RecyclerView recyclerView;
    public SliderAdapter sliderAdapter;
    /**
     * Shared by reference with sliderAdapter: loadSliderAds refills this list in place and then
     * notifies the adapter.
     */
    public List<Item> items;
    public LinearLayoutManager layoutManager;
    public OkHttpClient httpClient;
    public Gson gson;
    /**
     * Parent of the indicator dots; createDots does nothing while this is null.
     */
    public LinearLayout dotsContainer;
    /**
     * One indicator image per slider item, rebuilt by createDots; index i matches adapter position
     * i.
     */
    public ImageView[] dots;
    public String pendingUrl;
    public Context context;
    // time
    public final int refreshIntervalMs = 30000; // 30 seconds
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; onDestroyView sets it to null and onCreateView makes a new one.
     */
    public Handler refreshHandler = new Handler();
    public Handler sliderHandler = new Handler();
    /**
     * Page the auto-scroll last moved to; sliderRunnable advances it modulo the item count, and
     * manual swipes do not change it.
     */
    public int currentPage = 0;

    /**
     * Plain factory: no arguments Bundle is set, so every instance starts from the same field
     * defaults.
     */
    public static HomeActivity newInstance() {
        return new HomeActivity();
    }


    /**
     * The context kept here is cleared again in onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.I, container, false);
        // Handlers are released in onDestroyView; recreate them when the view comes back from the back stack
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        if (sliderHandler == null) {
            sliderHandler = new Handler();
        }
        // When isAdded() is false or getContext() is null, the inflated view is returned bare: no slider,
        // navigation or ads are set up.
        if (isAdded() && getContext() != null) {
            // MainActivity is notified every time the view is created, including when this
            // fragment comes back from the back stack.
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).onHomeShown(activity);
            }

            // Initialize RecyclerView and Adapter
            items = new ArrayList<>();
            // If the layout lacks the slider view, no adapter or scroll listener is set, and later
            // feed loads find sliderAdapter null and drop their results.
            recyclerView = rootView.findViewById(R.id.O0);
            if (recyclerView != null && getContext() != null) {
                // Horizontal and not reversed, so position 0 is the leftmost slide; the scroll
                // listener below reads its first visible position.
                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);

                // Initialize adapter with items list (populated from the remote slider JSON)
                sliderAdapter = new SliderAdapter(getContext(), items);
                recyclerView.setAdapter(sliderAdapter);

                // Add scroll listener to update dots
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Update highlighted dot based on the first visible item
                        int index = layoutManager.findFirstVisibleItemPosition();
                        // While the list is empty findFirstVisibleItemPosition returns
                        // RecyclerView.NO_POSITION (-1), which updateDots treats as no highlighted
                        // dot.
                        updateDots(index);
                    }
                });
            }

            // Initialize dots container
            dotsContainer = rootView.findViewById(R.id.y);
            // Setup navigation
            setupNavigation();
            if (getContext() != null) {
                // The initialization callback is left empty; the ad request below is sent straight
                // away without waiting for it.
                MobileAds.initialize(getContext(), initializationStatus -> {
                    // Optional: Callback when initialization is complete
                });
                // load nativeAds
                loadNativeAd();
            }

            // First feed request; onResume immediately sends another one through refreshRunnable.
            loadSliderAds();

            return rootView;
        }
        return rootView;
    }

    /**
     * Releases everything tied to the view; onCreateView rebuilds it if the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stop handlers
        if (refreshHandler != null) {
            // Passing null removes every pending callback and message, not only the two runnables
            // that onPause removes.
            refreshHandler.removeCallbacksAndMessages(null);
            // Nulling the handler also stops a runnable that is already running from re-posting
            // itself.
            refreshHandler = null;
        }
        if (sliderHandler != null) {
            sliderHandler.removeCallbacksAndMessages(null);
            sliderHandler = null;
        }

        // Destroy ads
        if (nativeAd != null) {
            // The ad's template view goes away with rootView, so the ad is released here; an ad
            // that arrives later sees rootView null and destroys itself in its callback.
            nativeAd.destroy();
            nativeAd = null;
        }

        // Clean RecyclerView + Adapter + data
        if (items != null) {
            // Clearing before dropping the reference also empties the adapter's view of this same
            // list.
            items.clear();
            items = null;
        }
        sliderAdapter = null;
        recyclerView = null;
        layoutManager = null;
        dotsContainer = null;
        dots = null;
        rootView = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the two runnables are removed and the handlers are kept, so onResume can post them again;
        // the full release happens in onDestroyView.
        if (refreshHandler != null) {
            // removeCallbacks matches by instance; this works because both runnables are final
            // fields and the same objects are posted in onResume.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        if (sliderHandler != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
        }
    }

    /**
     * True only while the fragment is attached to a host activity and has a context, combining the
     * checks the other methods make one by one.
     */
    public final boolean isReady() {
        return isAdded() && getActivity() != null && getContext() != null;
    }

    /**
     * Does nothing unless isAdded() is true and getContext() is non-null; a failed load leaves the ad slot
     * empty.
     */
    public final void loadNativeAd() {
        // getContext() is passed to AdLoader.Builder below, so it must be non-null before the
        // builder is created.
        if (!isAdded() || getContext() == null) return;

        // The ad unit id comes from AdsUnits; each call sends a fresh request, and the result
        // arrives on the listeners below.
        new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(nativeAdLoaded -> {
                    // The ad can arrive after the view is torn down (onDestroyView nulls rootView), so an ad
                    // that cannot be shown is destroyed here instead of being kept.
                    if (!isAdded() || getContext() == null || rootView == null) {
                        if (nativeAdLoaded != null) {
                            // This ad was never stored in nativeAd, so destroying it here leaves
                            // nothing else holding it.
                            nativeAdLoaded.destroy();
                        }
                        return;
                    }

                    // Only one ad is kept: the previous one is destroyed before its reference is
                    // overwritten, so repeated loads do not keep old ads alive.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = nativeAdLoaded;

                    // Without a template view in the layout, the ad is still kept in nativeAd and
                    // destroyed later with the view.
                    TemplateView template = rootView.findViewById(R.id.y0);
                    if (template != null) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        // Default styles from an empty builder are applied before the ad is bound.
                        template.setStyles(styles);
                        template.setNativeAd(nativeAdLoaded);
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // The ad slot simply stays empty
                    }
                })
                .withNativeAdOptions(new
                        com.google.android.gms.ads.nativead.NativeAdOptions.Builder()
                        .setMediaAspectRatio(2)
                        .build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Gives each category tile a click listener that swaps this fragment out for the matching
     * category fragment; a tile whose id is missing from the layout is skipped. It reads rootView,
     * so it must run after onCreateView has inflated the layout.
     */
    public final void setupNavigation() {

        RelativeLayout allGames = rootView.findViewById(R.id.B);
        if (allGames != null) {
            allGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    // Every tile repeats the same transaction: replace the container R.id.A, push
                    // it onto the back stack under "Home Activity", then commit.
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    AllActivity allActivityFragment = new AllActivity();
                    transaction.replace(R.id.A, allActivityFragment);
                    // With the back stack entry, replace keeps this fragment but destroys its
                    // view; pressing Back restores it, and onCreateView runs again to rebuild
                    // slider, ad and handlers.
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }

            });
        }
        RelativeLayout popularGames = rootView.findViewById(R.id.L);
        if (popularGames != null) {
            popularGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    Popular popularFragment = new Popular();
                    transaction.replace(R.id.A, popularFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout zombieGames = rootView.findViewById(R.id.O);
        if (zombieGames != null) {
            zombieGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    ZombieActivity zombieFragment = new ZombieActivity();
                    transaction.replace(R.id.A, zombieFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout actionGames = rootView.findViewById(R.id.R);
        if (actionGames != null) {
            actionGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    ActionFragment actionFragment = new ActionFragment();
                    transaction.replace(R.id.A, actionFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout puzzleGames = rootView.findViewById(R.id.Q);
        if (puzzleGames != null) {
            puzzleGames.setOnClickListener(v -> {


                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    PuzzleActivity puzzleFragment = new PuzzleActivity();
                    transaction.replace(R.id.A, puzzleFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout multiplerGames = rootView.findViewById(R.id.C);
        if (multiplerGames != null) {
            multiplerGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    Multipler multiplerFragment = new Multipler();
                    transaction.replace(R.id.A, multiplerFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout racingGames = rootView.findViewById(R.id.S);
        if (racingGames != null) {
            racingGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    RasingActivity racingFragment = new RasingActivity();
                    transaction.replace(R.id.A, racingFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout airfighterGames = rootView.findViewById(R.id.G);
        if (airfighterGames != null) {
            airfighterGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    AirfighterActivity airfighterFragment = new AirfighterActivity();
                    transaction.replace(R.id.A, airfighterFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }
        RelativeLayout sportGames = rootView.findViewById(R.id.D);
        if (sportGames != null) {
            sportGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    SportActivity sportFragment = new SportActivity();
                    transaction.replace(R.id.A, sportFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout avengerGames = rootView.findViewById(R.id.K);
        if (avengerGames != null) {
            avengerGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    AvengerActivity avengerFragment = new AvengerActivity();
                    transaction.replace(R.id.A, avengerFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout girlsGames = rootView.findViewById(R.id.F);
        if (girlsGames != null) {
            girlsGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    Girls girlsFragment = new Girls();
                    transaction.replace(R.id.A, girlsFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout threeDGamesLayout = rootView.findViewById(R.id.I);
        if (threeDGamesLayout != null) {
            threeDGamesLayout.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    ThreeDActivity threeDFragment = new ThreeDActivity();
                    transaction.replace(R.id.A, threeDFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout animalGames = rootView.findViewById(R.id.H);
        if (animalGames != null) {
            animalGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    Animal animalFragment = new Animal();
                    transaction.replace(R.id.A, animalFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout strageryGames = rootView.findViewById(R.id.M);
        if (strageryGames != null) {
            strageryGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    StrageryActivity strageryFragment = new StrageryActivity();
                    transaction.replace(R.id.A, strageryFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        RelativeLayout aircadeGames = rootView.findViewById(R.id.N);
        if (aircadeGames != null) {
            aircadeGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    Aircade aircadeFragment = new Aircade();
                    transaction.replace(R.id.A, aircadeFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        // Unlike the other tiles, this one also tells MainActivity that the ATM games screen is
        // being shown.
        RelativeLayout atmgames = rootView.findViewById(R.id.J);
        if (atmgames != null) {
            atmgames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    AtmGameAll atmFragment = new AtmGameAll();
                    transaction.replace(R.id.A, atmFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();

                    // commit() only schedules the transaction, so this notification runs before
                    // the new fragment is actually attached.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).onAtmGamesShown(activity);
                    }
                }
            });
        }

        RelativeLayout gamezopGames = rootView.findViewById(R.id.N1);
        if (gamezopGames != null) {
            gamezopGames.setOnClickListener(v -> {
                if (getParentFragmentManager() != null) {
                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    GamezopFragment gamezopFragment = new GamezopFragment();
                    transaction.replace(R.id.A, gamezopFragment);
                    transaction.addToBackStack("Home Activity");
                    transaction.commit();
                }
            });
        }

        // Opens a fixed web page in a Custom Tab instead of switching fragments, so nothing is
        // added to the back stack.
        FloatingActionButton discordBtn = rootView.findViewById(R.id.n);
        if (discordBtn != null) {
            discordBtn.setOnClickListener(v -> {
                FragmentActivity activityForTheme = getActivity();
                // This local context shadows the field and is read on each click, so a click after
                // detach does nothing.
                Context context = getContext();
                if (activityForTheme != null && context != null) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar colour is set only on API 23 (M) and later; older versions show
                    // the default Custom Tab toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(activityForTheme, R.color.s));
                    }
                    CustomTabsIntent customTabsIntent = builder.build();
                    try {
                        // If no app can handle the intent, ActivityNotFoundException is caught and
                        // the click has no visible effect.
                        customTabsIntent.launchUrl(context, Uri.parse("https://portal.example/"));
                    } catch (ActivityNotFoundException e) {
                        // No app available to open the link
                    }
                }
            });
        }

    }

    /**
     * Downloads the slider feed asynchronously and, when the response is a JSON array, swaps it
     * into items on the main thread. Network failures, error statuses, HTML pages, non-array JSON
     * and malformed JSON all leave the current slides as they are. Called from onCreateView and
     * from each refreshRunnable tick.
     */
    public final void loadSliderAds() {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // A new client is built on every call; its interceptor rewrites each request before it is
        // sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // header() replaces any earlier value with the same name, so these two values
                    // are the ones sent.
                    Request request = original.newBuilder()
                            .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3")
                            .header("Accept-Language", "en-US,en;q=0.9")
                            .build();
                    // proceed is given the rewritten request, so the original without these
                    // headers is never sent.
                    return chain.proceed(request);
                }).retryOnConnectionFailure(true)
                .build();
        Gson sliderGson = new Gson();

        Request sliderRequest = new Request.Builder()
                .url("https://feed.example/adslider.json")
                .build();

        // enqueue runs the request on OkHttp's worker threads, so both callbacks below run off the
        // main thread and must not touch views directly.
        client.newCall(sliderRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Keep the current slider items
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body into memory and closes it, so only the
                    // unsuccessful branch needs to close the response.
                    String json = response.body().string();

                    // An HTML page instead of JSON is ignored
                    if (json.startsWith("<html>")) {
                        return;
                    }

                    try {
                        // Malformed text makes parseString throw JsonSyntaxException, caught
                        // below; a valid object or primitive parses but fails the isJsonArray test
                        // and is ignored.
                        JsonElement jsonElement = JsonParser.parseString(json);
                        if (jsonElement.isJsonArray()) {
                            Type listType = new TypeToken<List<Item>>() {
                            }.getType();
                            // The TypeToken carries the generic element type so Gson builds Item
                            // objects; for example, an array of two objects gives a list of two
                            // Items.
                            List<Item> newItems = sliderGson.fromJson(jsonElement.getAsJsonArray(), listType);

                            // isAdded() is checked here on the worker thread and again inside the
                            // posted lambda, because the fragment can lose its view between the
                            // two checks.
                            FragmentActivity activity = getActivity();
                            if (activity != null && isAdded()) {
                                // This runs later on the main thread, so isAdded() and the fields are
                                // checked again here; after onDestroyView, items and sliderAdapter are null
                                // and the update is dropped.
                                activity.runOnUiThread(() -> {
                                    if (isAdded() && items != null && sliderAdapter != null) {
                                        // items is the same list instance handed to SliderAdapter
                                        // in onCreateView, so it is refilled in place rather than
                                        // reassigned.
                                        items.clear();
                                        items.addAll(newItems);
                                        sliderAdapter.notifyDataSetChanged();
                                        // The dots are rebuilt from the new list size, so their
                                        // count follows the last successful load and the highlight
                                        // resets to the first dot.
                                        createDots(newItems.size());
                                    }
                                });
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON: keep the current slider items
                    }
                } else {
                    // Not read, so closed here to release its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Replaces all indicator views with count new inactive dots, then marks the first one active.
     * Example: count 3 gives dot 0 active and dots 1 and 2 inactive; count 0 only empties the
     * container and leaves dots as an empty array.
     */
    public final void createDots(int count) {
        if (!isAdded() || getContext() == null) return;

        if (dotsContainer != null) {
            dotsContainer.removeAllViews();
            // Assigned even when count is 0, so updateDots then sees length 0 and returns early.
            dots = new ImageView[count];
            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(getContext());
                Drawable indicatorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.X6);
                dots[i].setImageDrawable(indicatorDrawable);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 8 on each side gives 16 pixels between neighbouring dots.
                params.setMargins(8, 0, 8, 0);
                dotsContainer.addView(dots[i], params);
            }
            // Keeps dots[0] from throwing when the feed returned an empty array.
            if (dots.length > 0) {
                Drawable activeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.U);
                dots[0].setImageDrawable(activeDrawable);
            }
        }
    }

    /**
     * Resets every dot to inactive, then highlights the dot at position. A position outside 0 to
     * length minus 1, such as -1 from findFirstVisibleItemPosition, leaves all dots inactive.
     * Example: with 4 dots and position 2, dots 0, 1 and 3 are inactive and dot 2 is active.
     */
    public final void updateDots(int position) {
        // dots is null until the first successful slider load and again after onDestroyView.
        if (!isAdded() || getContext() == null || dots == null || dots.length == 0) return;

        for (int j = 0; j < dots.length; j++) {
            if (dots[j] != null) {
                Drawable indicatorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.X6);
                dots[j].setImageDrawable(indicatorDrawable);
            }
        }
        if (position >= 0 && position < dots.length && dots[position] != null) {
            Drawable activeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.U);
            dots[position].setImageDrawable(activeDrawable);
        }
    }

    // Refresh Runnable for Ads
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // When the fragment is not added, the tick skips the load but still re-posts as long
            // as the handler exists.
            if (isAdded()) {
                loadSliderAds();
            }
            // Self-scheduling loop: it re-posts every 30000 ms until onPause removes it or onDestroyView nulls the
            // handler.
            if (refreshHandler != null) {
                refreshHandler.postDelayed(this, refreshIntervalMs);
            }
        }
    };

    // Slider Runnable for Auto-Scrolling
    public final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                // Requiring getItemCount() > 0 keeps the modulo divisor above zero. Example: with getItemCount() at 4
                // and currentPage at 3, the next page is (3 + 1) % 4 = 0, wrapping back to the
                // first slide.
                if (sliderAdapter != null && recyclerView != null && sliderAdapter.getItemCount() > 0) {
                    currentPage = (currentPage + 1) % sliderAdapter.getItemCount();
                    // The dots are set here directly, and onScrolled also updates them as the
                    // scroll animation changes the first visible item.
                    recyclerView.smoothScrollToPosition(currentPage);
                    updateDots(currentPage);
                }
            }
            if (sliderHandler != null) {
                // Re-posted even when there are no items, so the loop keeps polling until onPause
                // or onDestroyView stops it.
                sliderHandler.postDelayed(this, 3000); // Scroll every 3 seconds
            }
        }
    };

    /**
     * Starts both loops; onPause removes them again, so each resume begins a fresh cycle instead
     * of stacking duplicate callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshHandler != null) {
            // post runs the first tick at once, so every call to onResume starts a slider reload
            // immediately, on top of the one made in onCreateView, and then repeats every refreshIntervalMs.
            refreshHandler.post(refreshRunnable);
        }
        if (sliderHandler != null) {
            // post runs the first tick at once, so the slider advances one page immediately on
            // resume and then every 3000 ms.
            sliderHandler.post(sliderRunnable);
        }
    }
}

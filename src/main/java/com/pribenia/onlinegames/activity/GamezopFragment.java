/*
 * Builds a game-browsing screen with two hard-coded lists of Games, each shown in a three-column
 * grid whose adapters call back into onGameClick, and with ads from Google Mobile Ads.
 * onCreateView inflates the view, builds and binds both lists, starts SDK initialisation, requests
 * a native ad and asks an AdUnitFetcher for unit ids. When the ids arrive, a startup interstitial
 * is loaded and shown at once. Once that ad has loaded, a second fetch preloads
 * clickInterstitialAd, which onGameClick shows before it opens the game URL. Each dismissal or
 * show failure of that ad clears it and fetches again, so the fields hold at most one ready ad
 * each.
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
 * Shows two game grids, featured and full, plus a native ad and an interstitial at startup.
 * Tapping a game can show another interstitial before the game URL opens in a Custom Tab or a
 * browser. Implements AtmAdapter.GameClickListener so the adapters route taps to onGameClick.
 */
public class GamezopFragment extends Fragment implements AtmAdapter.GameClickListener {
    /**
     * Twelve entries built in onCreateView. They feed the second grid through their own adapter,
     * and a new list replaces this one each time the view is created.
     */
    public ArrayList<Games> featuredGames;
    /**
     * Kept as a field because the native-ad callback looks up its template view inside this root
     * after onCreateView has returned.
     */
    public View rootView;
    public static final String TAG = GamezopFragment.class.getSimpleName();
    public AdView adView;
    public NativeAd nativeAd;
    /**
     * The full catalogue of 185 entries, rebuilt on every onCreateView. Some titles and URLs
     * appear more than once, and each occurrence becomes its own grid tile.
     */
    public ArrayList<Games> games;
    /**
     * Written only by the loadClickInterstitial callback. It is set to null on dismissal, on a
     * failure to show and on a failed load, and onGameClick reads it to decide whether a tap first
     * shows an ad.
     */
    public InterstitialAd clickInterstitialAd; // For ad displayed before URL opens
    /**
     * Written in showInterstitial's load callback and cleared again on dismissal, on a failure to
     * show or on a failed load. After one showing it therefore never holds a stale ad.
     */
    public InterstitialAd interstitialAd; // Shown as soon as it has loaded

    public WebView webView;
    public Adapter gridAdapter;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment, and it throws if that thread has none.
     */
    public Handler handler = new Handler();
    public final int timeoutMs = 30000;


    /**
     * Returns a fragment with no arguments bundle, so onCreateView needs no saved arguments to
     * rebuild its state.
     */
    public static GamezopFragment newInstance() {
        return new GamezopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.B, container, false); 
        FragmentActivity activity = getActivity();  
        // The activity hook is only called when the host really is a MainActivity. Any other host
        // skips it, and getActivity() being null also fails the instanceof test.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActivity(activity);
        }

        // Tapping this view swaps in a new HomeActivity, which is used here as a fragment, in
        // place of whatever sits in the container that replace is given.
        View homeLayout = rootView.findViewById(R.id.q);
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transaction to replace HomeActivity fragment
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.A, new HomeActivity());
                // Putting the transaction on the back stack makes Back reverse the replace and
                // recreate this fragment's view, which runs onCreateView again.
                transaction.addToBackStack("Home Activity");
                transaction.commit();
            }
        });

        // Each entry passes a title, a game URL, two empty strings and a drawable id to the Games
        // constructor. onGameClick uses only the URL, through getUrl.
        featuredGames = new ArrayList<>();
        featuredGames.add(new Games("Zombies Can't Jump 2", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkxMV8TI6Wg", "", "", R.drawable.ke));
        featuredGames.add(new Games("Gun Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/REwFeKcoN", "", "", R.drawable.le));
        featuredGames.add(new Games("Ooltaa", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJMB7qTb", "", "", R.drawable.kc));
        featuredGames.add(new Games("Ninja Speed Runner", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/QPcVkaHi1", "", "", R.drawable.ie));
        featuredGames.add(new Games("Aliens Attack", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/N1tgz_kzW5x", "", "", R.drawable.ye));
        featuredGames.add(new Games("Pumpkin Smasher", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJXlRtBWd4", "", "", R.drawable.Je));
        featuredGames.add(new Games("Bottle Shoot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1fSpMkP51m", "", "", R.drawable.Ue));
        featuredGames.add(new Games("Gerbil Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJzGTMJv91Q", "", "", R.drawable.ff));
        featuredGames.add(new Games("Crunching Ninjas", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJnzu1fb9g", "", "", R.drawable.rf));
        featuredGames.add(new Games("Troll Boxing", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hy2xAKHb_V", "", "", R.drawable.Cf));
        featuredGames.add(new Games("Plane Fight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1IEpMJP917", "", "", R.drawable.Nf));
        featuredGames.add(new Games("Shadow Run", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1kGWUim8Ux", "", "", R.drawable.lc));

        // The order of the add calls is the order of the tiles. With 3 columns, 185 entries make
        // 62 rows, and the last row holds 2 tiles.
        games = new ArrayList<>();
        games.add(new Games("Rocket Man", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyXuN7W1F", "", "", R.drawable.vc));
        games.add(new Games("Boulder Blast", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkTQJhTXqRS", "", "", R.drawable.Fc));
        games.add(new Games("Pixel Zombies", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S14VrK8B", "", "", R.drawable.Pc));
        games.add(new Games("Savage Revenge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry6bwfUt_Jg", "", "", R.drawable.ad));
        games.add(new Games("Pie Attack", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NJ8gGuyMZ5e", "", "", R.drawable.ld));
        games.add(new Games("Slap Fest", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryN9EGAQa", "", "", R.drawable.wd));
        games.add(new Games("Valley of Terror", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1jZWUoXUIe", "", "", R.drawable.Fd));
        games.add(new Games("Defense of Karmax 3", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1zCFBZdV", "", "", R.drawable.Od));
        games.add(new Games("Cuby Zap", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJeMLsQI8x", "", "", R.drawable.Yd));
        games.add(new Games("Blazing Blades", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/UYiznUAya", "", "", R.drawable.je));
        games.add(new Games("Evil Wyrm", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry8RYrWu4", "", "", R.drawable.pe));
        games.add(new Games("Pirate Hunt", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1gBpzJwqJQ", "", "", R.drawable.qe));
        games.add(new Games("Sheriffs Wrath", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJlMwGUY_yl", "", "", R.drawable.re));
        games.add(new Games("Saloon Robbery", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ8X6zyPcyX", "", "", R.drawable.se));
        games.add(new Games("Punch Heroes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy64_WbU", "", "", R.drawable.te));
        games.add(new Games("Rabbit Punch", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkxMV8TI6W", "", "", R.drawable.ue));
        games.add(new Games("Hoopball Legends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H15Qk3pQ5CH", "", "", R.drawable.ne));
        games.add(new Games("Exoplanet Express", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyEQTzyw91X", "", "", R.drawable.kf));
        games.add(new Games("Spinning Shooter", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B19EafJP9JX", "", "", R.drawable.lf));
        games.add(new Games("Flexi Snake", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkQwnwnbK", "", "", R.drawable.mf));
        games.add(new Games("Zoo Pinball", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkeCtBbdV", "", "", R.drawable.nf));
        games.add(new Games("Hoop ball Legends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H15Qk3pQ5CH", "", "", R.drawable.of));
        games.add(new Games("Stay On The Road", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJ72IFXyg", "", "", R.drawable.pf));
        games.add(new Games("Sheep Stacking", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/V1IZG_1fqg", "", "", R.drawable.qf));
        games.add(new Games("Pizza Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/wMm3YDfJC", "", "", R.drawable.sf));
        games.add(new Games("Cuby Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy6b98udz0", "", "", R.drawable.tf));
        games.add(new Games("Grumpy Gorilla", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/N1sZfO1fWqg", "", "", R.drawable.uf));
        games.add(new Games("Bouncing Beasts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1Tz6z1Dqym", "", "", R.drawable.vf));
        games.add(new Games("Fruit Chop", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkWfy2pXq0r", "", "", R.drawable.wf));
        games.add(new Games("Vegetablesvs Chef", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1be5Ef0Qp", "", "", R.drawable.xf));
        games.add(new Games("Tower Twist", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJT46GkPcy7", "", "", R.drawable.yf));
        games.add(new Games("Rock the Dock", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJoezu1MWqg", "", "", R.drawable.zf));
        games.add(new Games("Snake King", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryTknTX5AS", "", "", R.drawable.Af));
        games.add(new Games("Dodgy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryRWrDaNPF", "", "", R.drawable.Bf));
        games.add(new Games("Car Flip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByRkh6XcAB", "", "", R.drawable.Df));
        games.add(new Games("Bouncing Beasts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4y6efOyf-5g", "", "", R.drawable.Ef));
        games.add(new Games("Shade Shuffle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyFcNzAX6", "", "", R.drawable.Ff));
        games.add(new Games("Falling Through", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByGqEfCXa", "", "", R.drawable.Gf));
        games.add(new Games("Super Sprint", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyV_Nm-kK", "", "", R.drawable.Hf));
        games.add(new Games("Jom Jom Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyjAFr-dE", "", "", R.drawable.If));
        games.add(new Games("Skill Shot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ByvOVQZkK", "", "", R.drawable.Jf));
        games.add(new Games("Fidgety Frog", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NkxfOJM-qg", "", "", R.drawable.Kf));
        games.add(new Games("Watch The Walls", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJm9VfCmp", "", "", R.drawable.Lf));
        games.add(new Games("Fly Safe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hkww3v3-F", "", "", R.drawable.Mf));
        games.add(new Games("Fizz Fuss", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1VZ-LjQUUl", "", "", R.drawable.Of));
        games.add(new Games("Dunk Draw", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1xZyhTQ50r", "", "", R.drawable.Pf));
        games.add(new Games("Tricky Trip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NJ3xGOyfb5l", "", "", R.drawable.Qf));
        games.add(new Games("Catchapult", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkRWoanGOx", "", "", R.drawable.ve));
        games.add(new Games("One More Flight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJZsT2zOeZ", "", "", R.drawable.we));
        games.add(new Games("Flying School", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/VJOGOyGb9l", "", "", R.drawable.xe));
        games.add(new Games("Jumpy The First Jumper", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkOwf8F_Jx", "", "", R.drawable.ze));
        games.add(new Games("Jumpy Ape Joe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Clo6hMdeb", "", "", R.drawable.Ae));
        games.add(new Games("Dont Touch the Wall", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rybx12amqCB", "", "", R.drawable.Be));
        games.add(new Games("Alfy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJAqNMC7T", "", "", R.drawable.Ce));
        games.add(new Games("Snappy Spy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SysZvGUt_ye", "", "", R.drawable.De));
        games.add(new Games("Dodge Bot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ2OGpIn", "", "", R.drawable.Ee));
        games.add(new Games("Nosedive", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJXVafJP51Q", "", "", R.drawable.Fe));
        games.add(new Games("Jimbo Jump", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkXW1a__", "", "", R.drawable.Ge));
        games.add(new Games("Enchanted Waters", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJskh679Cr", "", "", R.drawable.He));
        games.add(new Games("Penguin Skip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJee0YHZ_E", "", "", R.drawable.Ie));
        games.add(new Games("Aqua Thief", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ9ZE86I6Wg", "", "", R.drawable.Ke));
        games.add(new Games("Hero Archer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1u7J3TmqCS", "", "", R.drawable.Le));
        games.add(new Games("Monster Wants Candy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkXGK1_L", "", "", R.drawable.Me));
        games.add(new Games("Astro Knot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJD9VMRQa", "", "", R.drawable.Ne));
        games.add(new Games("Rope Ninja", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r10NLT86bx", "", "", R.drawable.Oe));
        games.add(new Games("Holiday Cheer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1SmafkP5kQ", "", "", R.drawable.Pe));
        games.add(new Games("Odd One Out", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk4ML6470x", "", "", R.drawable.Qe));
        games.add(new Games("Knife Flip", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1PJn6mqAr", "", "", R.drawable.Re));
        games.add(new Games("Rollout", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkRMTzJDck7", "", "", R.drawable.Se));
        games.add(new Games("Submarine Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJz7kTud", "", "", R.drawable.Te));
        games.add(new Games("Sir Bottomtight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJDlAKHbdV", "", "", R.drawable.Ve));
        games.add(new Games("Snakes and Ladders", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJWyhp79RS", "", "", R.drawable.We));
        games.add(new Games("Knight Ride", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkYbNLTITx", "", "", R.drawable.Xe));
        games.add(new Games("Saucer Dodge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1Gbjphf_gZ", "", "", R.drawable.Ye));
        games.add(new Games("Battle Fish", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ry3vtunu", "", "", R.drawable.Ze));
        games.add(new Games("Go Chicken Go", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJ57aMJDcJm", "", "", R.drawable.af));
        games.add(new Games("Sticky Goo", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJJMVIa8px", "", "", R.drawable.bf));
        games.add(new Games("Colour Chase", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1JBaM1D9y7", "", "", R.drawable.cf));
        games.add(new Games("TheSea LionAct", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyQZs6nzueW", "", "", R.drawable.df));
        games.add(new Games("Sway Bay", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1PMIp4XCe", "", "", R.drawable.ef));
        games.add(new Games("Terra Infirma", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkBWwMUFOye", "", "", R.drawable.gf));
        games.add(new Games("Twin Hop", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJrMI6E7Rl", "", "", R.drawable.hf));
        games.add(new Games("Escape Run", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Skz4pzkDqyX", "", "", R.drawable.jf));
        games.add(new Games("Veggi Rabbit", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkpeAKrW_E", "", "", R.drawable.Rf));
        games.add(new Games("Aquatic Rescue", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1xZj62MOe", "", "", R.drawable.Sf));
        games.add(new Games("Oh No", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkqTS_1b", "", "", R.drawable.Tf));
        games.add(new Games("Tower Loot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1MXhUFQke", "", "", R.drawable.Uf));
        games.add(new Games("Cyberfusion", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJXei0j", "", "", R.drawable.Vf));
        games.add(new Games("Fancy Diver", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkWemI2q", "", "", R.drawable.Wf));
        games.add(new Games("Alien Kindergarten", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1Xm38FQkl", "", "", R.drawable.Xf));
        games.add(new Games("Cubes Got Moves", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1JXaMJDqJX", "", "", R.drawable.mc));
        games.add(new Games("Jelly Slice", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJ3-ELT8p-x", "", "", R.drawable.nc));
        games.add(new Games("Happy Kittens Puzzle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJsmaGJw91m", "", "", R.drawable.oc));
        games.add(new Games("Slit Sight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk25EzR7T", "", "", R.drawable.pc));
        games.add(new Games("Laser Locked", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hk3bj6nMdgb", "", "", R.drawable.qc));
        games.add(new Games("Pixel Slime", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sk728YXJx", "", "", R.drawable.rc));
        games.add(new Games("Swipe Art Puzzle", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJsl0KSbuN", "", "", R.drawable.sc));
        games.add(new Games("Bubble Smash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/ryJGkhT7qAB", "", "", R.drawable.tc));
        games.add(new Games("Robotion", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1SlRFrWuN", "", "", R.drawable.uc));
        games.add(new Games("Cowboy vs Martians", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyTeia3fOeZ", "", "", R.drawable.wc));
        games.add(new Games("Juicy Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1lZem8hq", "", "", R.drawable.xc));
        games.add(new Games("Oh Yes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkyRBO1b", "", "", R.drawable.yc));
        games.add(new Games("Sudoku Classic", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJgx126Qc0H", "", "", R.drawable.zc));
        games.add(new Games("Nut Physics", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJdZ-8iXULl", "", "", R.drawable.Ac));
        games.add(new Games("Drop Me", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJghvtd2_", "", "", R.drawable.Bc));
        games.add(new Games("Box Crush", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Wrpf1v5ym", "", "", R.drawable.Cc));
        games.add(new Games("Candy Fiesta", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1zG1h6m90H", "", "", R.drawable.Dc));
        games.add(new Games("2048", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/NyM_JGWcx", "", "", R.drawable.Ec));
        games.add(new Games("Jelly Doods", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJsWV8aIa-l", "", "", R.drawable.Gc));
        games.add(new Games("Rescue Juliet", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4ykgM_yzbcg", "", "", R.drawable.Hc));
        games.add(new Games("Mirror Me", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJE-oa2z_l", "", "", R.drawable.Ic));
        games.add(new Games("Jello Go Round", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkRZZUoXI8g", "", "", R.drawable.Jc));
        games.add(new Games("Salazar", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJWX-kadu", "", "", R.drawable.Kc));
        games.add(new Games("Word Finder", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1K-J3TQ5Ar", "", "", R.drawable.Lc));
        games.add(new Games("1212!", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/41FZfdyG-5x", "", "", R.drawable.Mc));
        games.add(new Games("Pop Soap", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJX7TGkDq1X", "", "", R.drawable.Nc));
        games.add(new Games("Blackbeards Island", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rk-Rtrb_V", "", "", R.drawable.Oc));
        games.add(new Games("Tic Tac Toe 11", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hk2yhp7cCH", "", "", R.drawable.Qc));
        games.add(new Games("pool Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hgempP8Sc", "", "", R.drawable.ne));
        games.add(new Games("Ramepage Racer", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/p7HOjYF4O", "", "", R.drawable.me));
        games.add(new Games("Darts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkF7yhp7q0B", "", "", R.drawable.oe));
        games.add(new Games("Furious Speed", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkwCYBZuV", "", "", R.drawable.Rc));
        games.add(new Games("Minigolf Kingdom", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1A0FBWuE", "", "", R.drawable.Sc));
        games.add(new Games("City Cricket", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJP4afkvqJQ", "", "", R.drawable.Tc));
        games.add(new Games("Table Tennis Shots", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJY4pfJP9JQ", "", "", R.drawable.Uc));
        games.add(new Games("Archery Champs", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Bk9ynTQqCB", "", "", R.drawable.Vc));
        games.add(new Games("Foot Chinko", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1JfKuB9nR", "", "", R.drawable.Wc));
        games.add(new Games("Foosball Kick", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sk1Wyn6XqRH", "", "", R.drawable.Xc));
        games.add(new Games("Mafia Billiard Tricks", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkkV6MJD51Q", "", "", R.drawable.Yc));
        games.add(new Games("Basket Champs", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1_V6GyP5ym", "", "", R.drawable.Zc));
        games.add(new Games("Rafting Adventure", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4JcZiV3XWql", "", "", R.drawable.bd));
        games.add(new Games("Soccer Jerks", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ8Wb8j7ILx", "", "", R.drawable.cd));
        games.add(new Games("Homerun Hit", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1H5NfCXa", "", "", R.drawable.dd));
        games.add(new Games("Pool Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hgempP8Sc", "", "", R.drawable.ed));
        games.add(new Games("Dunk Shot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1Ne12TQqCH", "", "", R.drawable.fd));
        games.add(new Games("Kickin It", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1ozpMkD5Jm", "", "", R.drawable.gd));
        games.add(new Games("Super Goalie Auditions", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyO94GA7p", "", "", R.drawable.hd));
        games.add(new Games("Lets Go Fishing", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/B1hCYSbdN", "", "", R.drawable.id));
        games.add(new Games("Clay Pigeon Tap and Shoot", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HJKWbUj788l", "", "", R.drawable.jd));
        games.add(new Games("Cricket Gunda", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkzmafyPqJm", "", "", R.drawable.kd));
        games.add(new Games("Lane Battles", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/4kZgf_1z-9l", "", "", R.drawable.md));
        games.add(new Games("Hats Off", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyIM86VXAe", "", "", R.drawable.nd));
        games.add(new Games("Groovy Ski", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/EJaG_JfW9l", "", "", R.drawable.od));
        games.add(new Games("Crossbar Shots", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1CWk36mq0S", "", "", R.drawable.pd));
        games.add(new Games("Street Dunkies", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rk7G6Mkvcym", "", "", R.drawable.qd));
        games.add(new Games("Flappy Foot Chinko", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1z13aXqAB", "", "", R.drawable.rd));
        games.add(new Games("Darts", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkF7yhp7q0B", "", "", R.drawable.sd));
        games.add(new Games("8 Ball Pool", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJiWkhaQ9CS", "", "", R.drawable.td));
        games.add(new Games("Quack Hunt", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJXbW8smUUx", "", "", R.drawable.ud));
        games.add(new Games("Bowling Stars", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BkdJhTX50B", "", "", R.drawable.vd));
        games.add(new Games("Dribble Kings", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkJf58Ouf0", "", "", R.drawable.xd));
        games.add(new Games("Basketball Master", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HyCKrWd4", "", "", R.drawable.yd));
        games.add(new Games("Ludo Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJRX12TXcRH", "", "", R.drawable.oe));
        games.add(new Games("Spell Wizard", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/zMxz8LNrp", "", "", R.drawable.zd));
        games.add(new Games("Minesweeper Classic", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkmJ2aXcCS", "", "", R.drawable.Ad));
        games.add(new Games("Crazy Pizza", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyN0KSWuV", "", "", R.drawable.Bd));
        games.add(new Games("Yummy Taco", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJyWCKHbON", "", "", R.drawable.Cd));
        games.add(new Games("Carrom Hero", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1Hgyn6XqAS", "", "", R.drawable.Dd));
        games.add(new Games("Ludo Dash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJRX12TXcRH", "", "", R.drawable.Ed));
        games.add(new Games("Junior Chess", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Hkh7azyv9km", "", "", R.drawable.Gd));
        games.add(new Games("Jelly Bears", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SJcRYSbu4", "", "", R.drawable.Hd));
        games.add(new Games("Monsterjong", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1-bxXI39", "", "", R.drawable.Id));
        games.add(new Games("Save Your Pinky", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1pbZUoXIUl", "", "", R.drawable.Jd));
        games.add(new Games("Ludo With Friends", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkhljT2fdgb", "", "", R.drawable.Kd));
        games.add(new Games("Bubble Wipeout", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1AN6fkwqJ7", "", "", R.drawable.Ld));
        games.add(new Games("Merge Mania", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/hfPOimYqY", "", "", R.drawable.Md));
        games.add(new Games("Illuminate", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkHuVQ-1K", "", "", R.drawable.Nd));
        games.add(new Games("Greedy Gnomes", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BydCYS-ON", "", "", R.drawable.Pd));
        games.add(new Games("Pebble Boy", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1TbVUa8aWe", "", "", R.drawable.Qd));
        games.add(new Games("Snack Time", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SkKlAYSbuE", "", "", R.drawable.Rd));
        games.add(new Games("Kingdom Fight", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyfxJ3a75Cr", "", "", R.drawable.Sd));
        games.add(new Games("Let Me Grow", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SklmW1ad_", "", "", R.drawable.Td));
        games.add(new Games("Pirates Pillage Aye Aye", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1fl9VzRX6", "", "", R.drawable.Ud));
        games.add(new Games("Brick Plunge", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJ9bvzIKdJl", "", "", R.drawable.Vd));
        games.add(new Games("Tic Tac Toe", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1WmafkP9JQ", "", "", R.drawable.Wd));
        games.add(new Games("Zigzag Clash", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/BJlg94zA76", "", "", R.drawable.Xd));
        games.add(new Games("Ship It Up", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rJybo6nfdgb", "", "", R.drawable.Zd));
        games.add(new Games("Chess Grandmaster", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkAXTzkD5kX", "", "", R.drawable.ae));
        games.add(new Games("Road Safety", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/r1z-eQ8nq", "", "", R.drawable.be));
        games.add(new Games("Tiny Tripper", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkb--Io78Ux", "", "", R.drawable.ce));
        games.add(new Games("Hex Burst", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/H1abja2M_eb", "", "", R.drawable.de));
        games.add(new Games("Battleships Armada", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/rkt7TzJv9k7", "", "", R.drawable.ee));
        games.add(new Games("Coin Grab", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/HkSWia3f_g", "", "", R.drawable.fe));
        games.add(new Games("Little Bouncing Guys", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/Sy6RYB-u4", "", "", R.drawable.ge));
        games.add(new Games("Traffic Command", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SykGDfUKOkg", "", "", R.drawable.he));

        // This grid shows the full list, and the one found below shows the featured list. Both
        // take onGameClick, so a tap on either behaves the same.
        RecyclerView recyclerView = rootView.findViewById(R.id.Q0);
        // The method reference gives the adapter onGameClick as its tap callback. The adapter is
        // built even when the landscape branch below ends up using another one.
        AtmAdapter adapter = new AtmAdapter(games,getContext(), this::onGameClick);

        // The orientation is read once per view creation. Rotating the device recreates the view
        // and re-runs this choice.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both orientations use 3 columns. The branches differ only in the item view cache
            // size and in which adapter object is bound.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Declares that item changes do not resize the RecyclerView itself, so changes in the
            // adapter's contents do not trigger a new measure of the list.
            recyclerView.setHasFixedSize(true);
            // Keeps up to 170 off-screen item views without rebinding them. For the 185 entries
            // that is most of the list, which trades memory for smoother scrolling back.
            recyclerView.setItemViewCacheSize(170);
            recyclerView.isDrawingCacheEnabled();

            recyclerView.setAdapter(adapter);
        } else {
            // A second adapter over the same games list. It is bound only when the orientation is
            // landscape, and under an undefined orientation neither grid gets a layout manager or
            // an adapter.
            AtmAdapter landscapeAdapter = new AtmAdapter(games, getContext(), this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setHasFixedSize(true);
                // In landscape, up to 150 off-screen item views are cached, 20 fewer than in
                // portrait.
                recyclerView.setItemViewCacheSize(150);
                recyclerView.isDrawingCacheEnabled();

                recyclerView.setAdapter(landscapeAdapter);
            }
        }
        // The featured grid repeats the same orientation logic. Its 12 entries fill 4 rows of 3,
        // so both cache sizes exceed the list and every tile stays cached once it has been
        // created.
        RecyclerView featuredRecyclerView = rootView.findViewById(R.id.R0);
        AtmAdapter featuredAdapter = new AtmAdapter(featuredGames, getContext(), this::onGameClick);

        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            featuredRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            featuredRecyclerView.setHasFixedSize(true);
            featuredRecyclerView.setItemViewCacheSize(170);
            featuredRecyclerView.isDrawingCacheEnabled();

            featuredRecyclerView.setAdapter(featuredAdapter);
        } else {
            AtmAdapter landscapeFeaturedAdapter = new AtmAdapter(featuredGames, getContext(), this::onGameClick);
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                featuredRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                featuredRecyclerView.setHasFixedSize(true);
                featuredRecyclerView.setItemViewCacheSize(150);
                featuredRecyclerView.isDrawingCacheEnabled();

                featuredRecyclerView.setAdapter(landscapeFeaturedAdapter);
            }
        }

        // The completion callback is empty, and the native and interstitial loads below start
        // right away without waiting for it.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The unit id comes from a static field of AdsUnits. The interstitial ids, by contrast,
        // come later from the fetcher.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Show the ad.
                if (GamezopFragment.this.nativeAd != null) {
                    GamezopFragment.this.nativeAd.destroy();
                }
                // Stored so that onDestroyView can destroy it when the view goes away.
                GamezopFragment.this.nativeAd = nativeAd;
                // Create a style for the ad.
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                // Find the TemplateView defined in the XML and assign the style and the ad to it.
                TemplateView template = rootView.findViewById(R.id.y0);
                // The style is built with no options set, so the template keeps its default look.
                template.setStyles(styles);
                // Binds the ad to the template view found in rootView, the root that this run of
                // onCreateView inflated.
                template.setNativeAd(nativeAd);
            }
        });
        // This method takes an int and carries no @Override, so it is an overload of its own that
        // AdListener does not call on a failed load. A failed load therefore leaves the template
        // unfilled.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        // Handle the failure by logging, altering the UI, and so on.
                    }
                })

                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        // A single native-ad request per view creation. The loader is not kept, so nothing
        // requests another ad until onCreateView runs again.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The fetcher reports asynchronously through one of two listener methods. On success its
        // response supplies two ids: interstitialAdUnitId, used here, and
        // itemoradapterinterstitialAdUnitId, used by fetchInterstitialAds.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // getActivity() returns null once the fragment is detached. The weak reference
                // wraps the same object that act already holds, so the null and isFinishing check
                // decides whether the ad step runs.
                Activity act = getActivity();
                WeakReference<Activity> activityRef = new WeakReference<>(act);
                Activity currentActivity = activityRef.get();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    // runOnUiThread moves the load and show onto the main thread, whatever thread
                    // the fetcher calls back on.
                    act.runOnUiThread(() -> {
                        showInterstitial(response.interstitialAdUnitId);
                    });
                    return;
                }
            }
            @Override
            public void onFetchFailed() {
                // On failure the fragment checks that it is still attached, but the posted block
                // is empty. No startup interstitial is loaded, and because fetchInterstitialAds is
                // only reached from ad callbacks, no click ad is loaded either, so taps open URLs
                // directly.
                Activity activity = getActivity();
                if (activity != null && isAdded()) {
                    activity.runOnUiThread(() -> {
                    });
                    return;
                }
            }
        });

        // The grids and the native-ad template live inside this returned view, and the
        // asynchronous callbacks above fill them in after this point.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that went away before any native ad arrived.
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
     * Static, so the value is shared by every instance and survives a recreated fragment. Starting
     * at 1, a tap finds 1 < 1 false, takes the ad branch and sets the value back to 1.
     */
    public static int clickCount = 1;



    @Override
    public void onGameClick(final Games game) {
        // The first branch runs only while the count is below 1. For example, at 0 it raises the
        // count to 1 and opens the URL with no ad, so the next tap reaches the ad branch.
        if (clickCount < 1) {
            clickCount++;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // The toolbar colour is set only on API 23 (M) and above, and older devices keep the
            // Custom Tab's default toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
            }

            CustomTabsIntent tabsIntent = builder.build();
            // Pinning the intent to the Chrome package means launchUrl throws
            // ActivityNotFoundException when Chrome is absent or disabled, which is what sends the
            // flow to the catch block.
            tabsIntent.intent.setPackage("com.android.chrome"); // optional

            try {
                // getUrl is parsed as given. A malformed or empty URL is passed to the tab
                // unchanged, and only a missing handler is caught.
                tabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                // The fallback is a plain ACTION_VIEW intent for the same URL, so any installed
                // app that handles the link can open it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                // Starting the intent only when resolveActivity finds a handler avoids a second
                // ActivityNotFoundException. If none is found the tap does nothing.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }

        } else {
            // The count is reset before the ad check, so it stays at 1 whether or not an ad is
            // shown.
            clickCount = 1;

            // A null field means no click ad has loaded yet, or the last one was used or failed.
            // Either way the else branch opens the URL at once.
            if (clickInterstitialAd != null) {
                // show is called with the current activity, and the callback set just after
                // replaces the one that loadClickInterstitial attached. The URL opens only from
                // that callback's handlers.
                clickInterstitialAd.show(getActivity());
                // The game parameter is final so that these callbacks can read it after
                // onGameClick has returned. It is the only tap-specific state they need.
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the field first means a tap made before the refetch completes
                        // opens its URL directly and does not try to show a used ad.
                        clickInterstitialAd = null;
                        // Starts a new fetch of unit ids and a new load, so a later tap can show a
                        // fresh ad. If that fetch fails, the field stays null.
                        fetchInterstitialAds();
                        // After ad is dismissed, proceed to open URL
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // getContext and requireContext run after the ad closes.
                            // requireContext throws IllegalStateException if the fragment has been
                            // detached in the meantime.
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent tabsIntent = builder.build();
                        tabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            // Dismissal opens the same URL as the no-ad path, so the user reaches
                            // the game after watching the ad.
                            tabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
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
                        // A failed show is handled like a dismissal: the ad is dropped and
                        // refetched, and the game still opens below, so the ad never blocks the
                        // tap.
                        clickInterstitialAd = null;
                        fetchInterstitialAds();
                        // If ad fails to show, still open URL
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                        }
                        CustomTabsIntent tabsIntent = builder.build();
                        tabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            tabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                                requireContext().startActivity(browserIntent);
                            }
                        }
                    }
                });
            } else {
                // If no ad is ready, open URL directly
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                CustomTabsIntent tabsIntent = builder.build();
                tabsIntent.intent.setPackage("com.android.chrome");
                try {
                    tabsIntent.launchUrl(getContext(), Uri.parse(game.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                    if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                        requireContext().startActivity(browserIntent);
                    }
                }
            }
        }
    }

    // Loads an interstitial, shows it as soon as it is ready and then prefetches the click interstitial.
    private void showInterstitial(String adUnitId) {
        // A null or empty id skips the whole load, so no startup ad is shown and
        // fetchInterstitialAds is not reached from here.
        if (adUnitId != null && !adUnitId.isEmpty()) {
            // Both guards stop a load for a fragment that is detached or has no view. The same
            // view check is repeated when the load completes.
            if (getActivity() == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();

            // InterstitialAd.load returns at once and reports through exactly one of the two
            // callbacks below.
            InterstitialAd.load(getContext(), adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            // The screen was left while the ad loaded: show nothing over another screen.
                            if (getView() == null) return;
                            // The field is assigned only after the view check, so a late load onto
                            // a destroyed view is dropped and not stored.
                            interstitialAd = ad;

                            // The callback must be set before show so that dismissal and show
                            // failure are both seen and clear the field.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // After the startup ad closes, nothing reshows it. Showing
                                    // another one takes a new call to showInterstitial.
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
                                // The ad is shown as soon as it has loaded, over the current
                                // activity, with no user action.
                                interstitialAd.show(getActivity());
                            }
                            // Prefetching the click ad here chains the two loads. The click ad is
                            // requested only after the startup ad has loaded.
                            fetchInterstitialAds();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load ends the chain here. fetchInterstitialAds is not
                            // called, so clickInterstitialAd stays null and taps open URLs
                            // directly.
                            interstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Loads the ad kept for the next game tap. It is only stored here and is shown later from
     * onGameClick. The unit id comes from fetchInterstitialAds.
     */
    private void loadClickInterstitial(String adUnitId) {
       
        // The id is used as given, with no null or empty check. The one caller passes the
        // fetcher's second id unchanged.
        AdRequest adRequest = new AdRequest.Builder().build();

        // A newer load that completes overwrites any ad still held in clickInterstitialAd, so the
        // field keeps only the latest loaded ad.
        InterstitialAd.load(getContext(),adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The ad was loaded successfully.
                        clickInterstitialAd = ad;

                        // onGameClick sets its own callback when it shows this ad, and that
                        // callback replaces these.
                        clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // These handlers apply only if the ad is shown without onGameClick's
                            // callback. Whichever callback is active, dismissal clears the field
                            // so that the ad is never shown twice.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                clickInterstitialAd = null;


                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                clickInterstitialAd = null;


                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }
                        });
                    }

                    // A failed load leaves the field null, and nothing here retries. The next load
                    // starts only after a click ad is dismissed or fails to show, or after the
                    // startup ad loads again.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        clickInterstitialAd = null;

                    }
                });
    }
    /**
     * Fetches unit ids again and hands the second id to loadClickInterstitial. It is called after
     * the startup ad loads and after each click ad is dismissed or fails to show.
     */
    private void fetchInterstitialAds() {
        // Builds a new fetcher on every call, with no shared instance or caching, so each call
        // makes a new fetch.
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // The attachment check guards against a fetch that completes after the fragment
                // has left its activity, when getActivity() would be null.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Load the click interstitial ad
                        loadClickInterstitial(response.itemoradapterinterstitialAdUnitId);
                    });
                }
            }
            // A failed fetch is ignored and clickInterstitialAd keeps its current value, which is
            // null on the paths that call this method. Until another fetch succeeds, taps open
            // URLs directly.
            @Override
            public void onFetchFailed() {
            }
        });
    }
}

/*
 * Shows a grid of web games inside a Fragment, opens the tapped game's URL in a Custom Tab, and
 * places native and interstitial ads around that flow. onCreateView builds a fixed in-memory list
 * of Games and hands it to AtmAdapter, with onGameClick as the tap callback. It then loads one
 * native ad into a template view and starts an ad-unit fetch through a listener that holds this
 * fragment. Static package-level helpers forward fetched ids to two private loaders:
 * loadAndShowInterstitial shows an ad as soon as it loads and then starts a second fetch, while
 * loadPreloadedAd keeps an ad in preloadedAd for later. onGameClick shows that waiting ad when
 * there is one and opens the game only after the ad is dismissed or fails to show, then fetches
 * again; with no waiting ad it opens the game at once. The nativeAd, interstitialAd and
 * preloadedAd fields are shared between these asynchronous callbacks, and onDestroyView destroys
 * the native ad.
 */
package com.pribenia.onlinegames.activity;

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

import java.util.ArrayList;

/**
 * Implementing AtmAdapter.GameClickListener makes the fragment itself the receiver of tile taps.
 * onCreateView also passes onGameClick to the adapter as a method reference, so taps reach it
 * either way.
 */
public class AllActivity extends Fragment implements AtmAdapter.GameClickListener {
    /**
     * Holds the simple class name, worked out once when the class is loaded. Other classes in the
     * package can read it only through getLogTag, and nothing in this class logs with it.
     */
    private static final String TAG = AllActivity.class.getSimpleName();
    Adapter adapter;
    /**
     * Replaced with a new ArrayList on every onCreateView call, so returning to this fragment from
     * the back stack builds a fresh list instead of appending to the old one.
     */
    ArrayList<Games> games;

    // Ad tracking variables
    private static int adShownCount = 1; // Counter for gameItem clicks
    /**
     * Set only in loadAndShowInterstitial's onAdLoaded. It is cleared by that ad's dismiss or
     * fail-to-show callback, or by a failed load.
     */
    private InterstitialAd interstitialAd; // Shown as soon as it has loaded
    /**
     * Set by loadPreloadedAd's onAdLoaded. It is cleared on a failed load, on dismissal or on a
     * failed show. Whether it is null is the only test onGameClick uses to decide whether an ad
     * comes between the tap and the game.
     */
    private InterstitialAd preloadedAd; // Loaded ahead and shown on a game click

    /**
     * Held so that a newly loaded native ad can destroy the previous one, and so that onDestroyView can
     * destroy the last one.
     */
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Kept as a field because the native-ad callback runs after onCreateView has returned and
     * finds the template view through it.
     */
    private View rootView;
    private AdView adView;
    /**
     * The framework re-creates fragments through a public no-argument constructor, for example
     * after a process restart. It must therefore stay public and take no parameters.
     */
    public AllActivity() {
    }

    /**
     * Returns a fragment with no arguments Bundle. Nothing in the class reads arguments, so this
     * is the same as calling the constructor.
     */
    public static AllActivity newInstance() {
        return new AllActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Inflating with true would give the view a parent before the framework tries to
        // add it, and that add would fail.
        rootView = inflater.inflate(R.layout.d, container, false);


        // setupActivity is called only when the FragmentActivity from getActivity() is a MainActivity. Any
        // other host, or null, skips it.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActivity(activity);  // Pass the activity to MainActivity's method
        }
        // The view with id q works as a way back to the home screen. Each tap builds a new
        // HomeActivity and a new transaction, and reuses neither.
        rootView.findViewById(R.id.q).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                // replace removes every fragment the parent manager has added to container A and
                // adds the new HomeActivity there. If this fragment sits in that container, its
                // view is torn down and onDestroyView runs.
                fragmentTransaction.replace(R.id.A, new HomeActivity());
                // Because the transaction is on the back stack, Back reverses it and re-adds the
                // replaced fragments. For this fragment that runs onCreateView again, which
                // rebuilds the list and requests fresh ads.
                fragmentTransaction.addToBackStack("Home Activity");
                // commit schedules the transaction instead of running it at once. Calling it after
                // the host activity has saved its state throws an IllegalStateException.
                fragmentTransaction.commit();
            }
        });

        // Each entry becomes one grid tile, in the order it is added. Repeated titles and URLs are
        // not removed, so each occurrence gets its own tile.
        games = new ArrayList<Games>();
        // Each entry passes a name, a URL, two strings that every entry here leaves empty, and a
        // drawable resource id. onGameClick reads an entry only through getUrl.
        games.add(new Games("Subway Surfers", "https://games.example/game/subway-surfers", "", "", R.drawable.Q9));
        games.add(new Games("Bottle Shoot", "https://games.example/game/bottle-shoot", "", "", R.drawable.Ue));
        games.add(new Games("Slap Fest", "https://games.example/game/slap-fest-games", "", "", R.drawable.wd));
        games.add(new Games("Temple Run", "https://games.example/game/temple-run", "", "", R.drawable.J6));
        games.add(new Games("Strike expert ", "https://games.example/game/strike-expert", "", "", R.drawable.d5));
        games.add(new Games("Alien hunter 2 ", "https://games.example/game/alien-hunter-2", "", "", R.drawable.K5));
        games.add(new Games("Tank defender ", "https://games.example/game/tank-defender", "", "", R.drawable.g6));
        games.add(new Games("Tank wars", "https://games.example/game/tank-wars", "", "", R.drawable.C6));
        games.add(new Games("Temple Run 2", "https://games.example/game/temple-runner-2", "", "", R.drawable.R9));
        games.add(new Games("Shoot robbers ", "https://games.example/game/shoot-robbers", "", "", R.drawable.f5));
        games.add(new Games("Gold miner ", "https://games.example/game/gold-miner", "", "", R.drawable.r5));
        games.add(new Games("Fishing frenzy ", "https://games.example/game/fishing-frenzy", "", "", R.drawable.y5));
        games.add(new Games("Fire soldier ", "https://games.example/game/fire-soldier", "", "", R.drawable.A5));
        games.add(new Games("Duck shooter ", "https://games.example/game/duck-shooter", "", "", R.drawable.B5));
        games.add(new Games("Duck hunter ", "https://games.example/game/duck-hunter-game", "", "", R.drawable.C5));
        games.add(new Games("Burger time ", "https://games.example/game/burger-time", "", "", R.drawable.H5));
        games.add(new Games("Assassin knight ", "https://games.example/game/assassin-knight", "", "", R.drawable.M5));
        games.add(new Games("Fruit slasher ", "https://games.example/game/fruit-slasher", "", "", R.drawable.O5));
        games.add(new Games("Mad shark ", "https://games.example/game/mad-shark", "", "", R.drawable.d6));
        games.add(new Games("Air warfare ", "https://games.example/game/air-warfare", "", "", R.drawable.e6));
        games.add(new Games("Great air battles ", "https://games.example/game/great-air-battles", "", "", R.drawable.i6));
        games.add(new Games("Cyber slashman ", "https://games.example/game/cyber-slashman", "", "", R.drawable.q6));
        games.add(new Games("Cyber soldier ", "https://games.example/game/cyber-soldier", "", "", R.drawable.B6));
        games.add(new Games("Dashers ", "https://games.example/game/dashers", "", "", R.drawable.F6));
        games.add(new Games("Duosometric jump ", "https://games.example/game/duosometric-jump", "", "", R.drawable.G6));
        games.add(new Games("Air hockey ", "https://games.example/game/air-hockey", "", "", R.drawable.y6));
        games.add(new Games("Shoot robbers ", "https://games.example/game/shoot-robbers", "", "", R.drawable.f5));
        games.add(new Games("Zoo run ", "https://games.example/game/zoo-run", "", "", R.drawable.I6));
        games.add(new Games("Ranger vs zombies ", "https://games.example/game/ranger-vs-zombies", "", "", R.drawable.n6));
        games.add(new Games("Fruit-snake ", "https://games.example/game/fruit-snake-/", "", "", R.drawable.u5));
        // Names are passed as written, including leading and trailing spaces. Nothing in this
        // class trims them before they reach the adapter.
        games.add(new Games(" Droid O", "https://games.example/game/droid-o", "", "", R.drawable.K3));
        games.add(new Games(" Soldier Combat", "https://games.example/game/soldier-combat", "", "", R.drawable.u4));
        games.add(new Games(" Forest Warrior", "https://games.example/game/-forest-warrio", "", "", R.drawable.v4));
        games.add(new Games("Jungle War ", "https://games.example/game/jungle-warr", "", "", R.drawable.w4));
        // This URL and a few others end in a space. openGameUrl trims only for its emptiness test
        // and parses the string exactly as given.
        games.add(new Games(" Captain War Monster", "https://games.example/game/captain-war-monster ", "", "", R.drawable.x4));
        games.add(new Games("Cowboy Shoot Zombies ", "https://games.example/game/cowboy-shoot-zombies", "", "", R.drawable.R3));
        games.add(new Games(" Ogre Defense", "https://games.example/game/-ogre-defense ", "", "", R.drawable.l4));
        games.add(new Games("Shoot Angry Zombies ", "https://games.example/game/shoot-angry-zombies", "", "", R.drawable.A3));
        games.add(new Games(" School Boy Waarrior", "https://games.example/game/school-boy-waarrio", "", "", R.drawable.B3));
        games.add(new Games(" Captain War Zombie Killer", "https://games.example/game/captain-war-zombie-killer", "", "", R.drawable.i4));
        games.add(new Games(" Bazooka Gun Boy", "https://games.example/game/bazooka-gun-boy", "", "", R.drawable.F3));
        games.add(new Games("Alien Galaxy War ", "https://games.example/game/alien-galaxy-war", "", "", R.drawable.H3));
        games.add(new Games("Fruit Chef ", "https://games.example/game/fruit-chef", "", "", R.drawable.J3));
        games.add(new Games("Robo Clone ", "https://games.example/game/robo-clone", "", "", R.drawable.L3));
        games.add(new Games("Birds VS Blocks ", "https://games.example/game/birds-vs-blocks ", "", "", R.drawable.M3));
        games.add(new Games("The Office Guy ", "https://games.example/game/the-office-guy ", "", "", R.drawable.N3));
        games.add(new Games(" Knights Diamond", "https://games.example/game/knights-diamond", "", "", R.drawable.O3));
        games.add(new Games("Zombies Can't Jump 2", "https://games.example/game/zombies-can-t-jump-2", "", "", R.drawable.ke));
        games.add(new Games("Gun Master", "https://games.example/game/gun-master", "", "", R.drawable.le));
        games.add(new Games("Oltaa", "https://games.example/game/ooltaa-game", "", "", R.drawable.kc));
        games.add(new Games("Ninja SpeedRunner", "https://games.example/game/ninja-speed-runner", "", "", R.drawable.ie));
        games.add(new Games("Aliens Attack", "https://games.example/game/aliens-attack", "", "", R.drawable.ye));
        games.add(new Games("Pumpkin Smasher", "https://games.example/game/pumpkin-smasher", "", "", R.drawable.Je));
        games.add(new Games("Bottle Shoot", "https://games.example/game/bottle-shoot", "", "", R.drawable.Ue));
        games.add(new Games("Gerbil Jump", "https://games.example/game/gerbil-jump", "", "", R.drawable.ff));
        games.add(new Games("Crunching Ninjas", "https://games.example/game/crunching-ninjas", "", "", R.drawable.rf));
        games.add(new Games("Troll Boxing", "https://games.example/game/troll-boxing", "", "", R.drawable.Cf));
        games.add(new Games("Plane Fight", "https://games.example/game/plane-fight", "", "", R.drawable.Nf));
        games.add(new Games("Shadow Run", "https://games.example/game/shadow-run", "", "", R.drawable.lc));
        games.add(new Games("Rocket Man", "https://games.example/game/rocket-man", "", "", R.drawable.vc));
        games.add(new Games("Boulder Blast", "https://games.example/game/boulder-blast", "", "", R.drawable.Fc));
        games.add(new Games("Pixel Zombies", "https://games.example/game/pixel-zombies", "", "", R.drawable.Pc));
        games.add(new Games("Savage Revenge", "https://games.example/game/savage-revenge", "", "", R.drawable.ad));
        games.add(new Games("Pie Attack", "https://games.example/game/pie-attack", "", "", R.drawable.ld));
        games.add(new Games("Slap Fest", "https://games.example/game/slap-fest", "", "", R.drawable.wd));
        games.add(new Games("Valley of Terror", "https://games.example/game/valley-of-terror-games", "", "", R.drawable.Fd));
        games.add(new Games("Defense of Karmax 3", "https://games.example/game/defense-of-karmax-3", "", "", R.drawable.Od));
        games.add(new Games("Cuby Zap", "https://games.example/game/cuby-zap", "", "", R.drawable.Yd));
        games.add(new Games("Blazing Blades", "https://games.example/game/blazing-blades", "", "", R.drawable.je));
        games.add(new Games("Evil Wyrm", "https://games.example/game/evil-wyrm", "", "", R.drawable.pe));
        games.add(new Games("Pirate Hunt", "https://games.example/game/pirate-hunt", "", "", R.drawable.qe));
        games.add(new Games("Sheriffs Wrath", "https://games.example/game/sheriffs-wrath", "", "", R.drawable.re));
        games.add(new Games("Saloon Robbery", "https://games.example/game/saloon-robbery-gamezop", "", "", R.drawable.se));
        games.add(new Games("Punch Heroes", "https://games.example/game/punch-heroes-games", "", "", R.drawable.te));
        games.add(new Games("Rabbit Punch", "https://games.example/game/rabbit-punch", "", "", R.drawable.ue));
        games.add(new Games("The Dandy ", "https://games.example/game/the-dandy", "", "", R.drawable.S2));
        games.add(new Games("Robo Clone ", "https://games.example/game/robo-clone", "", "", R.drawable.L3));
        games.add(new Games("Jungle Bricks ", "https://games.example/game/jungle-bricks", "", "", R.drawable.T2));
        games.add(new Games(" Thank You Santa", "https://games.example/game/thank-you-santa", "", "", R.drawable.U2));
        games.add(new Games(" Halloween Night", "https://games.example/game/halloween-night", "", "", R.drawable.V2));
        games.add(new Games(" Santa or Thief", "https://games.example/game/santa-or-thief", "", "", R.drawable.W2));
        games.add(new Games("Santa Ski ", "https://games.example/game/santa-ski", "", "", R.drawable.X2));
        games.add(new Games("Crazy Balls ", "https://games.example/game/crazy-balls", "", "", R.drawable.Y2));
        games.add(new Games("Caveman Adventure ", "https://games.example/game/caveman-adventure ", "", "", R.drawable.Z2));
        games.add(new Games("Squirrel Hop ", "https://games.example/game/squirrel-hop", "", "", R.drawable.a3));
        games.add(new Games(" Egypt Stone War", "https://games.example/game/egypt-stone-war", "", "", R.drawable.c3));
        games.add(new Games("Robbers in Town ", "https://games.example/game/robbers-in-town", "", "", R.drawable.k3));
        games.add(new Games("Santa on Skates ", "https://games.example/game/santa-city-run", "", "", R.drawable.m3));
        games.add(new Games("Poop It ", "https://games.example/game/poop-it", "", "", R.drawable.b4));
        games.add(new Games("Flying Turtle ", "https://games.example/game/flying-turtle", "", "", R.drawable.c4));
        games.add(new Games("Mr. Potato ", "https://games.example/game/mr--potato ", "", "", R.drawable.e4));
        games.add(new Games("Bounce Ball ", "https://games.example/game/bounce-ball", "", "", R.drawable.U3));
        games.add(new Games(" Goblin Vs Skeleton", "https://games.example/game/goblin-vs-skeleton", "", "", R.drawable.V3));
        games.add(new Games(" Swing Robbers", "https://games.example/game/swing-robbers", "", "", R.drawable.R3));
        games.add(new Games(" Mini Jump", "https://games.example/game/mini-jump", "", "", R.drawable.j3));
        games.add(new Games("Lizard Rocket ", "https://games.example/game/lizard-rocket", "", "", R.drawable.r3));
        games.add(new Games("Incredible Ninja ", "https://games.example/game/incredible-ninja ", "", "", R.drawable.m4));
        games.add(new Games("Mushroom Fall ", "https://games.example/game/mushroom-fall ", "", "", R.drawable.n4));
        games.add(new Games(" Jungle Slump", "https://games.example/game/jungle-slump ", "", "", R.drawable.p4));
        games.add(new Games("Tom Skate ", "https://games.example/game/tom-skate", "", "", R.drawable.k4));
        games.add(new Games("Fall Jump Roll ", "https://games.example/game/fall-jump-roll", "", "", R.drawable.P3));
        games.add(new Games(" Double Stickman", "https://games.example/game/double-stickman", "", "", R.drawable.Q3));
        games.add(new Games("Barrel Jump ", "https://games.example/game/barrel-jump", "", "", R.drawable.x3));
        games.add(new Games(" Angry Dragon", "https://games.example/game/angry-draogn", "", "", R.drawable.y3));
        games.add(new Games("Flying Santa Gifts ", "https://games.example/game/flying-santa-gifts ", "", "", R.drawable.z3));
        games.add(new Games("Break the Rock", "https://games.example/game/break-the-rock", "", "", R.drawable.E3));
        games.add(new Games("Hoopball Legends", "https://games.example/game/hoopball-legends", "", "", R.drawable.ne));
        games.add(new Games("Exoplanet Express", "https://games.example/game/exoplanet-express", "", "", R.drawable.kf));
        games.add(new Games("Spinning Shooter", "https://games.example/game/spinning-shooter", "", "", R.drawable.lf));
        games.add(new Games("Flexi Snake", "https://games.example/game/flexi-snake", "", "", R.drawable.mf));
        games.add(new Games("Zoo Pinball", "https://games.example/game/zoo-pinball", "", "", R.drawable.nf));
        games.add(new Games("Stay On The Road", "https://games.example/game/stay-on-the-road", "", "", R.drawable.pf));
        games.add(new Games("Sheep Stacking", "https://games.example/game/sheep-stacking", "", "", R.drawable.qf));
        games.add(new Games("Pizza Dash", "https://games.example/game/pizza-dash", "", "", R.drawable.sf));
        games.add(new Games("Grumpy Gorilla", "https://games.example/game/grumpy-gorilla", "", "", R.drawable.uf));
        games.add(new Games("Bouncing Beasts", "https://games.example/game/bouncing-beasts", "", "", R.drawable.vf));
        games.add(new Games("Fruit Chop", "https://games.example/game/fruit-chop", "", "", R.drawable.wf));
        games.add(new Games("Vegetables vs Chef", "https://games.example/game/vegetables-vs-chef", "", "", R.drawable.xf));
        games.add(new Games("Tower Twist", "https://games.example/game/tower-twist", "", "", R.drawable.yf));
        games.add(new Games("Rock the Dock", "https://games.example/game/rock-the-dock", "", "", R.drawable.zf));
        games.add(new Games("Snake King", "https://games.example/game/snake-king", "", "", R.drawable.Af));
        games.add(new Games("Dodgy", "https://games.example/game/dodgy", "", "", R.drawable.Bf));
        games.add(new Games("Car Flip", "https://games.example/game/car-flip", "", "", R.drawable.Df));
        games.add(new Games("Bouncing Beasts", "https://games.example/game/bouncing-beasts", "", "", R.drawable.Ef));
        games.add(new Games("Shade Shuffle", "https://games.example/game/shade-shuffle", "", "", R.drawable.Ff));
        games.add(new Games("Falling Through", "https://games.example/game/falling-through", "", "", R.drawable.Gf));
        games.add(new Games("Super Sprint", "https://games.example/game/super-sprint", "", "", R.drawable.Hf));
        games.add(new Games("Jom Jom Jump", "https://games.example/game/jom-jom-jump", "", "", R.drawable.If));
        games.add(new Games("Skill Shot", "https://games.example/game/skill-shot", "", "", R.drawable.Jf));
        games.add(new Games("Fidgety Frog", "https://games.example/game/fidgety-frog", "", "", R.drawable.Kf));
        games.add(new Games("Watch The Walls", "https://games.example/game/watch-the-walls", "", "", R.drawable.Lf));
        games.add(new Games("Fly Safe", "https://games.example/game/fly-safe", "", "", R.drawable.Mf));
        games.add(new Games("Fizz Fuss", "https://games.example/game/fizz-fuss", "", "", R.drawable.Of));
        games.add(new Games("Dunk Draw", "https://games.example/game/dunk-draw", "", "", R.drawable.Pf));
        games.add(new Games("Tricky Trip", "https://games.example/game/tricky-trip", "", "", R.drawable.Qf));
        games.add(new Games("Mushroom Fall ", "https://games.example/game/mushroom-fall", "", "", R.drawable.n4));
        games.add(new Games("Angry cat shot ", "https://games.example/game/angry-cat-shot", "", "", R.drawable.P5));
        games.add(new Games("Animals crush match3 ", "https://games.example/game/animals-crush-match3", "", "", R.drawable.N5));
        games.add(new Games("Funny animals match3 ", "https://games.example/game/funny-animals-match3", "", "", R.drawable.t5));
        games.add(new Games("Happy halloween ", "https://games.example/game/happy-halloween", "", "", R.drawable.p5));
        games.add(new Games("Halloween bubble shooter ", "https://games.example/game/halloween-bubble-shooter-2", "", "", R.drawable.q5));
        games.add(new Games("Handless millionaire ", "https://games.example/game/handless-millionaire", "", "", R.drawable.h6));
        games.add(new Games("Rocky jetpack ", "https://games.example/game/rocky-jetpac", "", "", R.drawable.U5));
        games.add(new Games("Popstar dress up", "https://games.example/game/popstar-dress-up", "", "", R.drawable.g5));
        games.add(new Games("Mummy candies ", "https://games.example/game/mummy-candies", "", "", R.drawable.j6));
        games.add(new Games("Monster rush ", "https://games.example/game/monster-rush", "", "", R.drawable.k6));
        games.add(new Games("Hexa puzzle ", "https://games.example/game/hexa-puzzle", "", "", R.drawable.n5));
        games.add(new Games("Going nuts ", "https://games.example/game/going-nut", "", "", R.drawable.o6));
        games.add(new Games("Girl dress up ", "https://games.example/game/girl-dress-up", "", "", R.drawable.s5));
        games.add(new Games("Burger time ", "https://games.example/game/burger-time", "", "", R.drawable.H5));
        games.add(new Games("Brickout ", "https://games.example/game/brickout", "", "", R.drawable.x6));
        games.add(new Games("Bubblegum balloon ", "https://games.example/game/bubblegum-balloon", "", "", R.drawable.I5));
        games.add(new Games("Block snake ", "https://games.example/game/block-snake", "", "", R.drawable.c6));
        games.add(new Games("Breakfast time ", "https://games.example/game/breakfast-time", "", "", R.drawable.J5));
        games.add(new Games("Block pile ", "https://games.example/game/block-pile", "", "", R.drawable.L5));
        games.add(new Games("Aqua Blocks", "https://games.example/game/aqua-blocks", "", "", R.drawable.n3));
        games.add(new Games(" Maze Lover", "https://games.example/game/maze-lover", "", "", R.drawable.p3));
        games.add(new Games("Light Rays ", "https://games.example/game/light-rays", "", "", R.drawable.q3));
        games.add(new Games("Veggie Rabbit", "https://games.example/game/veggie-rabbit", "", "", R.drawable.Rf));
        games.add(new Games("Aquatic Rescue", "https://games.example/game/aquatic-rescue ", "", "", R.drawable.Sf));
        games.add(new Games("Oh No", "https://games.example/game/oh-no", "", "", R.drawable.Tf));
        games.add(new Games("Tower Loot", "https://games.example/game/tower-loot", "", "", R.drawable.Uf));
        games.add(new Games("Cyberfusion", "https://games.example/game/cyberfusion", "", "", R.drawable.Vf));
        games.add(new Games("Fancy Diver", "https://games.example/game/fancy-diver", "", "", R.drawable.Wf));
        games.add(new Games("Alien Kindergarten", "https://games.example/game/alien-kindergarten", "", "", R.drawable.Xf));
        games.add(new Games("Cubes Got Moves", "https://games.example/game/cubes-got-moves", "", "", R.drawable.mc));
        games.add(new Games("Jelly Slice", "https://games.example/game/jelly-slice", "", "", R.drawable.nc));
        games.add(new Games("Happy Kittens Puzzle", "https://games.example/game/happy-kittens-puzzle", "", "", R.drawable.oc));
        games.add(new Games("Slit Sight", "https://games.example/game/slit-sight", "", "", R.drawable.pc));
        games.add(new Games("Laser Locked", "https://games.example/game/laser-locked", "", "", R.drawable.qc));
        games.add(new Games("Pixel Slime", "https://games.example/game/pixel-slime", "", "", R.drawable.rc));
        games.add(new Games("Swipe Art Puzzle", "https://games.example/game/swipe-art-puzzle", "", "", R.drawable.sc));
        games.add(new Games("Bubble Smash", "https://games.example/game/bubble-smash", "", "", R.drawable.tc));
        games.add(new Games("Robotion", "https://games.example/game/robotion", "", "", R.drawable.uc));
        games.add(new Games("Cowboy vs Martians", "https://games.example/game/cowboy-vs-martians", "", "", R.drawable.wc));
        games.add(new Games("Juicy Dash", "https://games.example/game/juicy-dash", "", "", R.drawable.xc));
        games.add(new Games("Oh Yes", "https://games.example/game/oh-yes", "", "", R.drawable.yc));
        games.add(new Games("Sudoku Classic", "https://games.example/game/sudoku-classic", "", "", R.drawable.zc));
        games.add(new Games("Nut Physics", "https://games.example/game/nut-physics", "", "", R.drawable.Ac));
        games.add(new Games("Drop Me", "https://games.example/game/drop-me", "", "", R.drawable.Bc));
        games.add(new Games("Box Crush", "https://games.example/game/box-crush", "", "", R.drawable.Cc));
        games.add(new Games("Candy Fiesta", "https://games.example/game/candy-fiesta", "", "", R.drawable.Dc));
        games.add(new Games("2048", "https://games.example/game/2048-", "", "", R.drawable.Ec));
        games.add(new Games("Jelly Doods", "https://games.example/game/jelly-doods", "", "", R.drawable.Gc));
        games.add(new Games("Rescue Juliet", "https://games.example/game/rescue-juliet", "", "", R.drawable.Hc));
        games.add(new Games("Mirror Me", "https://games.example/game/mirror-me ", "", "", R.drawable.Ic));
        games.add(new Games("Jello Go Round", "https://games.example/game/jello-go-round", "", "", R.drawable.Jc));
        games.add(new Games("Salazar", "https://games.example/game/salazar", "", "", R.drawable.Kc));
        games.add(new Games("Word Finder", "https://games.example/game/word-finder", "", "", R.drawable.Lc));
        games.add(new Games("1212!", "https://games.example/game/1212", "", "", R.drawable.Mc));
        games.add(new Games("Pop Soap", "https://your-property-id.play.gamezop.com/g/SJX7TGkDq1X", "", "", R.drawable.Nc));
        games.add(new Games("Blackbeards Island", "https://games.example/game/blackbeards-island", "", "", R.drawable.Oc));
        games.add(new Games("Tic Tac Toe 11", "https://games.example/game/tic-tac-toe-11", "", "", R.drawable.Qc));
        games.add(new Games("Air Attack ", "https://games.example/game/air-attack", "", "", R.drawable.E9));
        games.add(new Games("Air Force Shooter Sky Strike", "https://games.example/game/air-force-shooter-sky-strike", "", "", R.drawable.F9));
        games.add(new Games("Air warfare ", "https://games.example/game/air-warfare", "", "", R.drawable.e6));
        games.add(new Games(" Air Space Attack ", "https://games.example/game/air-space", "", "", R.drawable.G9));
        games.add(new Games("Air Force Commando ", "https://games.example/game/air-force-commando", "", "", R.drawable.H9));
        games.add(new Games("Airplane IO ", "https://games.example/game/airplane-io", "", "", R.drawable.I9));
        games.add(new Games("Airplane Flying Simulator ", "https://games.example/game/airplane-flying-simulator", "", "", R.drawable.J9));
        games.add(new Games("Airplane Parking Mania 3D ", "https://games.example/game/airplane-parking-mania-3d", "", "", R.drawable.K9));
        games.add(new Games("Crash Landing 3D", "https://games.example/game/crash-landing-3d", "", "", R.drawable.L9));
        games.add(new Games("Panda Air Fighter", "https://games.example/game/panda-air-fighter", "", "", R.drawable.M9));
        games.add(new Games("Air Fighter", "https://games.example/game/air-fighter", "", "", R.drawable.N9));
        games.add(new Games("Sky Fighters Battle Ace ", "https://games.example/game/sky-fighters-battle-ace", "", "", R.drawable.P9));
        games.add(new Games("Escape Run", "https://games.example/game/escape-run", "", "", R.drawable.jf));
        games.add(new Games("Fruit snake ", "https://games.example/game/fruit-snake", "", "", R.drawable.u5));
        games.add(new Games("Gold miner jack", "https://games.example/game/gold-miner-jack", "", "", R.drawable.V5));
        games.add(new Games("Fruit slasher ", "https://games.example/game/fruit-slasher", "", "", R.drawable.S4));
        games.add(new Games("Defence champion ", "https://games.example/game/defence-champion", "", "", R.drawable.D5));
        games.add(new Games("Dead land adventure 2 ", "https://games.example/game/dead-land-adventure", "", "", R.drawable.w6));
        games.add(new Games("Zoo run ", "https://games.example/game/zoo-run", "", "", R.drawable.I6));
        games.add(new Games("Stick panda ", "https://games.example/game/stick-panda", "", "", R.drawable.a5));
        games.add(new Games(" Stick monkey", "https://games.example/game/stick-monkey", "", "", R.drawable.b5));
        games.add(new Games("Stack jump ", "https://games.example/game/stack-jump", "", "", R.drawable.T4));
        games.add(new Games("Floor jumper-escape ", "https://games.example/game/floor-jumper-escape", "", "", R.drawable.w5));
        games.add(new Games("Ninja run ", "https://games.example/game/ninja-run", "", "", R.drawable.r6));
        games.add(new Games("Flappy pig ", "https://games.example/game/flappy-pig", "", "", R.drawable.x5));
        games.add(new Games("Piggybank adventure ", "https://games.example/game/piggybank-adventure", "", "", R.drawable.i5));
        games.add(new Games("Plumber ", "https://games.example/game/plumber", "", "", R.drawable.f6));
        games.add(new Games("Playful kitty ", "https://games.example/game/playful-kitty-game", "", "", R.drawable.p6));
        games.add(new Games("Jump jump ", "https://games.example/game/jump-jump", "", "", R.drawable.H6));
        games.add(new Games("Joee adventure ", "https://games.example/game/joee-adventure", "", "", R.drawable.l6));
        games.add(new Games("Catch a pult", "https://games.example/game/catch-a-pult", "", "", R.drawable.ve));
        games.add(new Games("One More Flight", "https://games.example/game/one-more-flight", "", "", R.drawable.we));
        games.add(new Games("Flying School", "https://games.example/game/flying-school", "", "", R.drawable.xe));
        games.add(new Games("Jumpy The First Jumper", "https://games.example/game/jumpy-the-first-jumper", "", "", R.drawable.ze));
        games.add(new Games("Jumpy Ape Joe", "https://games.example/game/jumpy-ape-joe", "", "", R.drawable.Ae));
        games.add(new Games("Dont Touch the Wall", "https://games.example/game/dont-touch-the-wall", "", "", R.drawable.Be));
        games.add(new Games("Alfy", "https://games.example/game/alfy-games", "", "", R.drawable.Ce));
        games.add(new Games("Snappy Spy", "https://games.example/game/snappy-spy", "", "", R.drawable.De));
        games.add(new Games("Dodge Bot", "https://games.example/game/dodge-bot", "", "", R.drawable.Ee));
        games.add(new Games("Nosedive", "https://games.example/game/nosedive-games", "", "", R.drawable.Fe));
        games.add(new Games("Jimbo Jump", "https://games.example/game/jimbo-jump", "", "", R.drawable.Ge));
        games.add(new Games("Enchanted Waters", "https://games.example/game/enchanted-waters", "", "", R.drawable.He));
        games.add(new Games("Penguin Skip", "https://games.example/game/penguin-skip", "", "", R.drawable.Ie));
        games.add(new Games("Aqua Thief", "https://games.example/game/aqua-thief", "", "", R.drawable.Ke));
        games.add(new Games("Hero Archer", "https://games.example/game/hero-archer", "", "", R.drawable.Le));
        games.add(new Games("Monster Wants Candy", "https://games.example/game/monster-wants-candy", "", "", R.drawable.Me));
        games.add(new Games("Astro Knot", "https://games.example/game/astro-knot", "", "", R.drawable.Ne));
        games.add(new Games("Rope Ninja", "https://games.example/game/rope-ninja", "", "", R.drawable.Oe));
        games.add(new Games("Holiday Cheer", "https://games.example/game/holiday-cheer", "", "", R.drawable.Pe));
        games.add(new Games("Odd One Out", "https://games.example/game/odd-one-out", "", "", R.drawable.Qe));
        games.add(new Games("Knife Flip", "https://games.example/game/knife-flip", "", "", R.drawable.Re));
        games.add(new Games("Rollout", "https://games.example/game/rollout", "", "", R.drawable.Se));
        games.add(new Games("Submarine Dash", "https://games.example/game/submarine-dash", "", "", R.drawable.Te));
        games.add(new Games("Sir Bottomtight", "https://games.example/game/sir-bottomtight", "", "", R.drawable.Ve));
        games.add(new Games("Snakes and Ladders", "https://games.example/game/snakes-and-ladders", "", "", R.drawable.We));
        games.add(new Games("Knight Ride", "https://games.example/game/knight-ride", "", "", R.drawable.Xe));
        games.add(new Games("Saucer Dodge", "https://your-property-id.play.gamezop.com/g/B1Gbjphf_gZ", "", "", R.drawable.Ye));
        games.add(new Games("Battle Fish", "https://games.example/game/battle-fish", "", "", R.drawable.Ze));
        games.add(new Games("Go Chicken Go", "https://games.example/game/go-chicken-go", "", "", R.drawable.af));
        games.add(new Games("Sticky Goo", "https://games.example/game/sticky-goo", "", "", R.drawable.bf));
        games.add(new Games("Colour Chase", "https://games.example/game/colour-chase", "", "", R.drawable.cf));
        games.add(new Games("TheSea LionAct", "https://games.example/game/thesea-lionact", "", "", R.drawable.df));
        games.add(new Games("Sway Bay", "https://games.example/game/sway-bay", "", "", R.drawable.ef));
        games.add(new Games("Terra Infirma", "https://games.example/game/terra-infirma", "", "", R.drawable.gf));
        games.add(new Games("Twin Hop", "https://games.example/game/twin-hop", "", "", R.drawable.hf));
        games.add(new Games("Fruit Chef ", "https://games.example/game/fruit-chef", "", "", R.drawable.J3));
        games.add(new Games(" Droid-O", "https://games.example/game/droid-o", "", "", R.drawable.K3));
        games.add(new Games("Robo Clone ", "https://games.example/game/robo-clone-game", "", "", R.drawable.L3));
        games.add(new Games("Birds VS Blocks ", "https://games.example/game/birds-vs-blocks ", "", "", R.drawable.M3));
        games.add(new Games("The Office Guy ", "https://games.example/game/the-office-guy ", "", "", R.drawable.N3));
        games.add(new Games(" Knights Diamond", "https://games.example/game/-knights-diamond-game", "", "", R.drawable.O3));
        games.add(new Games("Baldi's Basics v1.4.3", "https://games.example/game/baldi-s-basics-v1-4-3", "", "", R.drawable.q9));
        games.add(new Games(" Track Control", "https://games.example/game/track-control", "", "", R.drawable.O9));
        games.add(new Games("Room Escape 3D", "https://games.example/game/room-escape-3d", "", "", R.drawable.A8));
        games.add(new Games("Popcorn Eater Game ", "https://games.example/game/popcorn-eater-game", "", "", R.drawable.B8));
        games.add(new Games("Stack Maze Puzzle", "https://games.example/game/stack-maze-puzzle", "", "", R.drawable.F8));
        games.add(new Games("Monster Hero Rescue City ", "https://games.example/game/monster-hero-rescue-city", "", "", R.drawable.c9));
        games.add(new Games("Tractor Trial 2", "https://games.example/game/tractor-trial-2", "", "", R.drawable.g9));
        games.add(new Games("Hungry Fish Evolution ", "https://games.example/game/hungry-fish-evolution", "", "", R.drawable.h9));
        games.add(new Games("Ball Fall 2", "https://games.example/game/ball-fall-2", "", "", R.drawable.i9));
        games.add(new Games("agc game ", "https://games.example/game/agc-game", "", "", R.drawable.j9));
        games.add(new Games("Drive Mad Game", "https://games.example/game/drive-mad-game", "", "", R.drawable.k9));
        games.add(new Games(" Colors Domination", "https://games.example/game/colors-domination", "", "", R.drawable.p9));
        games.add(new Games("Bubble shooter - Jeux bubble", "https://games.example/game/bubble-shooter---jeux-bubble", "", "", R.drawable.r9));
        games.add(new Games(" Snake.io: Jeu Serpent", "https://games.example/game/snake-io--jeu-serpent", "", "", R.drawable.s9));
        games.add(new Games("   Temple Run 2", "https://games.example/game/temple-runner-2", "", "", R.drawable.t9));
        games.add(new Games(" Bus Rush - Bus Surfer", "https://games.example/game/bus-rush---bus-surfer", "", "", R.drawable.u9));
        games.add(new Games("Ball Paint 3D", "https://games.example/game/ball-paint-3d", "", "", R.drawable.v9));
        games.add(new Games("Match To Paint ", "https://games.example/game/match-to-paint", "", "", R.drawable.w9));
        games.add(new Games("Captain Gold", "https://games.example/game/captain-gold ", "", "", R.drawable.O2));
        games.add(new Games(" Feed Bobo", "https://games.example/game/feed-bobo", "", "", R.drawable.b3));
        games.add(new Games("Run Panda Run ", "https://games.example/game/run-panda-run", "", "", R.drawable.l3));
        games.add(new Games(" Piggy Night", "https://games.example/game/piggy-night", "", "", R.drawable.w3));
        games.add(new Games("Pingu  Friends ", "https://games.example/game/pingu-friends ", "", "", R.drawable.G3));
        games.add(new Games("Hit The Glow ", "https://games.example/game/hit-the-glow", "", "", R.drawable.I3));
        games.add(new Games("Jumpy Kangaroo ", "https://games.example/game/jumpy-kangaroo", "", "", R.drawable.S3));
        games.add(new Games(" Tomato Crush", "https://games.example/game/tomato-crush", "", "", R.drawable.d4));
        games.add(new Games(" Sumo Saga", "https://games.example/game/sumo-saga", "", "", R.drawable.o4));
        games.add(new Games("Ninja Action 2 ", "https://games.example/game/ninja-action-2", "", "", R.drawable.P2));
        games.add(new Games("Ninja Action ", "https://games.example/game/ninja-action-2", "", "", R.drawable.X3));
        games.add(new Games("Rolling Panda ", "https://games.example/game/rolling-panda", "", "", R.drawable.Y3));
        games.add(new Games("Dino Jump ", "https://games.example/game/dino-jump", "", "", R.drawable.Z3));
        games.add(new Games("Monsters Up ", "https://games.example/game/monsters-up", "", "", R.drawable.a4));
        games.add(new Games("Jelly Jump ", "https://games.example/game/jelly-jump", "", "", R.drawable.W3));
        games.add(new Games("Rise Up ", "https://games.example/game/rise-up ", "", "", R.drawable.T3));
        games.add(new Games("Monkey Banana Jump ", "https://games.example/game/monkey-banana-jump", "", "", R.drawable.j4));
        games.add(new Games("Jumping Angry Ape ", "https://games.example/game/jumping-angry-ape ", "", "", R.drawable.u3));
        games.add(new Games("Cute Monster Jump ", "https://games.example/game/cute-monster-jump", "", "", R.drawable.v3));
        games.add(new Games("Paper.IO 2 ", "https://games.example/game/paper-io-2", "", "", R.drawable.y8));
        games.add(new Games("Worms Zone a Slithery Snake", "https://games.example/game/worms-zone-a-slithery-snake", "", "", R.drawable.D9));
        games.add(new Games(" Game Station", "https://games.example/game/game-station", "", "", R.drawable.K8));
        games.add(new Games(" HappySharks.io", "https://games.example/game/happysharks-io", "", "", R.drawable.J8));
        games.add(new Games("SoniK Run", "https://games.example/game/sonik-run", "", "", R.drawable.U8));
        games.add(new Games("Drunken Boxing 2 ", "https://games.example/game/drunken-boxing-2", "", "", R.drawable.f9));
        games.add(new Games("City Car Stunt 3", "https://games.example/game/city-car-stunt-3", "", "", R.drawable.S9));
        games.add(new Games("Fall Boys Ultimate Race Tournament Multiplayer ", "https://games.example/game/fall-boys-ultimate-race-tournament-multiplayer", "", "", R.drawable.z8));
        games.add(new Games("Shooting Blocky Combat Swat GunGame Survival", "https://games.example/game/shooting-blocky-combat-swat-gungame-survival", "", "", R.drawable.E8));
        games.add(new Games(" Two Bike Stunts", "https://games.example/game/two-bike-stunts", "", "", R.drawable.l9));
        games.add(new Games("Ludo Online Xmas", "https://games.example/game/ludo-online-xmas", "", "", R.drawable.n9));
        games.add(new Games(" Wormo.io", "https://games.example/game/wormo-io", "", "", R.drawable.o9));
        games.add(new Games("Workmate Sweetness", "https://games.example/game/wormate-sweetnes", "", "", R.drawable.x9));
        games.add(new Games("Wormeat.io Online cc", "https://games.example/game/wormeat-io-online-cc", "", "", R.drawable.y9));
        games.add(new Games("Candy Crush - puzzle match", "https://games.example/game/pendy-crush---puzzle-match", "", "", R.drawable.z9));
        games.add(new Games("Dames Online Elite ", "https://games.example/game/dames-online-elite", "", "", R.drawable.C9));
        games.add(new Games("Eat other fish", "https://games.example/game/eat-other-fish2", "", "", R.drawable.A9));
        games.add(new Games("Rafting Adventure", "https://games.example/game/rafting-adventure", "", "", R.drawable.bd));
        games.add(new Games("Truck parking pro ", "https://games.example/game/truck-parking-pro", "", "", R.drawable.R5));
        games.add(new Games(" Traffic", "https://games.example/game/traffic", "", "", R.drawable.X4));
        games.add(new Games("Speedy driving ", "https://games.example/game/speedy-driving", "", "", R.drawable.c5));
        games.add(new Games(" Creepy day", "https://games.example/game/creepy-day", "", "", R.drawable.E5));
        games.add(new Games("Crazy runner ", "https://games.example/game/crazy-runner", "", "", R.drawable.F5));
        games.add(new Games("Cars ", "https://games.example/game/cars", "", "", R.drawable.G5));
        games.add(new Games("Speed racer ", "https://games.example/game/speed-racer", "", "", R.drawable.Y5));
        games.add(new Games("Road racer ", "https://games.example/game/road-racer", "", "", R.drawable.a6));
        games.add(new Games("Traffic command ", "https://games.example/game/traffic-command", "", "", R.drawable.v6));
        games.add(new Games("Cube dash ", "https://games.example/game/cube-dash", "", "", R.drawable.E6));
        games.add(new Games("Scary run ", "https://games.example/game/scary-run", "", "", R.drawable.Q5));
        games.add(new Games("Cube ninja ", "https://games.example/game/cube-ninja", "", "", R.drawable.z6));
        games.add(new Games("Santa run", "https://games.example/game/santa-run", "", "", R.drawable.W5));
        games.add(new Games("Dark ninja ", "https://games.example/game/dark-ninja", "", "", R.drawable.u6));
        games.add(new Games(" Stud Rider", "https://games.example/game/stud-rider", "", "", R.drawable.q4));
        games.add(new Games(" Speedy Boat", "https://games.example/game/speedy-boat", "", "", R.drawable.r4));
        games.add(new Games("Road Fight", "https://games.example/game/road-fight", "", "", R.drawable.s4));
        games.add(new Games("Sea Ship Racing ", "https://games.example/game/sea-ship-racing", "", "", R.drawable.t4));
        games.add(new Games(" Chase Racing Car", "https://games.example/game/chase-racing-car ", "", "", R.drawable.y4));
        games.add(new Games("Car Speed Booster ", "https://games.example/game/car-speed-booster ", "", "", R.drawable.D3));
        games.add(new Games("Cricket Live ", "https://games.example/game/cricket-live ", "", "", R.drawable.C3));
        games.add(new Games("Billiards ", "https://games.example/game/billiards", "", "", R.drawable.X5));
        games.add(new Games("Basketball ", "https://games.example/game/basketball", "", "", R.drawable.b6));
        games.add(new Games("Pool 8 ball ", "https://games.example/game/pool-8-ball", "", "", R.drawable.m6));
        games.add(new Games("Air hockey ", "https://games.example/game/air-hockey", "", "", R.drawable.y6));
        games.add(new Games("Stickman table tennis ", "https://games.example/game/stickman-table-tennis-", "", "", R.drawable.z5));
        games.add(new Games("Barn dash  ", "https://games.example/game/barn-dash", "", "", R.drawable.D6));
        games.add(new Games("Pops billiards ", "https://games.example/game/pops-billiards", "", "", R.drawable.h5));
        games.add(new Games("Jungle treasure ", "https://games.example/game/jungle-treasure", "", "", R.drawable.l5));
        games.add(new Games(" Jumpers", "https://games.example/game/jumpers-game", "", "", R.drawable.m5));
        games.add(new Games("Penalty challenge ", "https://games.example/game/penalty-challenge-multiplayer", "", "", R.drawable.j5));
        games.add(new Games(" football monster ", "https://games.example/game/Football-masters", "", "", R.drawable.k5));
        games.add(new Games("Space purge ", "https://games.example/game/space-purge", "", "", R.drawable.e5));
        games.add(new Games("Super pon goal ", "https://games.example/game/super-pon-goal2", "", "", R.drawable.Y4));
        games.add(new Games("Basketball", "https://games.example/game/basketball ", "", "", R.drawable.N6));
        games.add(new Games(" Football Stars", "https://games.example/game/football-stars ", "", "", R.drawable.d3));
        games.add(new Games("Cricket Live ", "https://games.example/game/cricket-live ", "", "", R.drawable.C3));
        games.add(new Games("Basket Champ ", "https://games.example/game/basket-champ ", "", "", R.drawable.e3));
        games.add(new Games(" CPL Tournament", "https://games.example/game/cpl-tournament", "", "", R.drawable.f3));
        games.add(new Games("Cricket 2020 ", "https://games.example/game/cricket-2020 ", "", "", R.drawable.g3));
        games.add(new Games(" Street Cricket", "https://games.example/game/street-cricket", "", "", R.drawable.h3));
        games.add(new Games(" Cricket World Cup", "https://games.example/game/cricket-world-cup", "", "", R.drawable.i3));
        games.add(new Games(" Golf Park", "https://games.example/game/golf-park", "", "", R.drawable.m7));
        games.add(new Games(" Cricket Battle", "https://games.example/game/cricket-battle", "", "", R.drawable.R2));
        games.add(new Games("Pool Master", "https://games.example/game/pool-master", "", "", R.drawable.ne));
        games.add(new Games("Rampage Racer", "https://games.example/game/rampage-racer", "", "", R.drawable.me));
        games.add(new Games("Darts", "https://games.example/game/darts", "", "", R.drawable.oe));
        games.add(new Games("Furious Speed", "https://your-property-id.play.gamezop.com/g/rkwCYBZuV", "", "", R.drawable.Rc));
        games.add(new Games("Minigolf Kingdom", "https://games.example/game/minigolf-kingdom", "", "", R.drawable.Sc));
        games.add(new Games("City Cricket", "https://games.example/game/city-cricket", "", "", R.drawable.Tc));
        games.add(new Games("Table Tennis Shots", "https://games.example/game/table-tennis-shots", "", "", R.drawable.Uc));
        games.add(new Games("Archery Champs", "https://games.example/game/archery-champs", "", "", R.drawable.Vc));
        games.add(new Games("Foot Chinko", "https://games.example/game/foot-chinko", "", "", R.drawable.Wc));
        games.add(new Games("Foosball Kick", "https://games.example/game/foosball-kick", "", "", R.drawable.Xc));
        games.add(new Games("Mafia Billiard Tricks", "https://games.example/game/mafia-billiard-tricks", "", "", R.drawable.Yc));
        games.add(new Games("Basket Champs", "https://games.example/game/basket-champs", "", "", R.drawable.Zc));
        games.add(new Games("Rafting Adventure", "https://games.example/game/rafting-adventure", "", "", R.drawable.bd));
        games.add(new Games("Soccer Jerks", "https://games.example/game/soccer-jerks", "", "", R.drawable.cd));
        games.add(new Games("Home Run Hit", "https://games.example/game/home-run-hit", "", "", R.drawable.dd));
        games.add(new Games("Dunk Shot", "https://games.example/game/dunk-shot", "", "", R.drawable.fd));
        games.add(new Games("Kickin It", "https://games.example/game/kickin-it", "", "", R.drawable.gd));
        games.add(new Games("Super Goalie Auditions", "https://games.example/game/super-goalie-auditions", "", "", R.drawable.hd));
        games.add(new Games("Lets Go Fishing", "https://games.example/game/lets-go-fishing", "", "", R.drawable.id));
        games.add(new Games("Clay Pigeon Tap and Shoot", "https://games.example/game/clay-pigeon-tap-and-shoot", "", "", R.drawable.jd));
        games.add(new Games("Cricket Gunda", "https://games.example/game/cricket-gunda", "", "", R.drawable.kd));
        games.add(new Games("Lane Battles", "https://games.example/game/lane-battles", "", "", R.drawable.md));
        games.add(new Games("Hats Off", "https://games.example/game/hats-off", "", "", R.drawable.nd));
        games.add(new Games("Groovy Ski", "https://games.example/game/groovy-ski", "", "", R.drawable.od));
        games.add(new Games("Crossbar Shots", "https://games.example/game/crossbar-shots", "", "", R.drawable.pd));
        games.add(new Games("Street Dunkies", "https://games.example/game/street-dunkies", "", "", R.drawable.qd));
        games.add(new Games("Flappy Foot Chinko", "https://games.example/game/flappy-foot-chinko", "", "", R.drawable.rd));
        games.add(new Games("Darts", "https://games.example/game/darts", "", "", R.drawable.sd));
        games.add(new Games("8 Ball Pool", "https://games.example/game/pool-8-ball", "", "", R.drawable.td));
        games.add(new Games("Quack Hunt", "https://games.example/game/quack-hunt", "", "", R.drawable.ud));
        games.add(new Games("Bowling Stars", "https://games.example/game/bowling-stars", "", "", R.drawable.vd));
        games.add(new Games("Dribble Kings", "https://games.example/game/dribble-kings", "", "", R.drawable.xd));
        games.add(new Games("Basketball Master", "https://games.example/game/basketball-master", "", "", R.drawable.yd));
        games.add(new Games("Ludo Dash", "https://games.example/game/ludo-dash", "", "", R.drawable.oe));
        games.add(new Games("Spell Wizard", "https://games.example/game/spell-wizard", "", "", R.drawable.zd));
        games.add(new Games("Minesweeper Classic", "https://games.example/game/minesweeper-classic", "", "", R.drawable.Ad));
        games.add(new Games("Crazy Pizza", "https://games.example/game/crazy-pizza", "", "", R.drawable.Bd));
        games.add(new Games("Yummy Taco", "https://games.example/game/yummy-taco", "", "", R.drawable.Cd));
        games.add(new Games("Carrom Hero", "https://games.example/game/carrom-hero", "", "", R.drawable.Dd));
        games.add(new Games("Junior Chess", "https://games.example/game/junior-chess", "", "", R.drawable.Gd));
        games.add(new Games("Jelly Bears", "https://games.example/game/jelly-bears", "", "", R.drawable.Hd));
        games.add(new Games("Monsterjong", "https://games.example/game/monsterjong", "", "", R.drawable.Id));
        games.add(new Games("Save Your Pinky", "https://games.example/game/save-your-pinky", "", "", R.drawable.Jd));
        games.add(new Games("Ludo With Friends", "https://games.example/game/ludo-with-friends", "", "", R.drawable.Kd));
        games.add(new Games("Bubble Wipeout", "https://games.example/game/bubble-wipeout", "", "", R.drawable.Ld));
        games.add(new Games("Merge Mania", "https://games.example/game/merge-mania", "", "", R.drawable.Md));
        games.add(new Games("Illuminate", "https://your-property-id.play.gamezop.com/g/rkHuVQ-1K", "", "", R.drawable.Nd));
        games.add(new Games("Greedy Gnomes", "https://games.example/game/greedy-gnomes", "", "", R.drawable.Pd));
        games.add(new Games("Pebble Boy", "https://games.example/game/pebble-boy", "", "", R.drawable.Qd));
        games.add(new Games("Snack Time", "https://games.example/game/snack-time", "", "", R.drawable.Rd));
        games.add(new Games("Kingdom Fight", "https://games.example/game/kingdom-fight", "", "", R.drawable.Sd));
        games.add(new Games("Let Me Grow", "https://games.example/game/let-me-grow", "", "", R.drawable.Td));
        games.add(new Games("Pirates Pillage Aye Aye", "https://games.example/game/pirates-pillage-aye-aye", "", "", R.drawable.Ud));
        games.add(new Games("Brick Plunge", "https://games.example/game/brick-plunge", "", "", R.drawable.Vd));
        games.add(new Games("Tic Tac Toe", "https://games.example/game/tic-tac-toe-11", "", "", R.drawable.Wd));
        games.add(new Games("Zigzag Clash", "https://games.example/game/zigzag-clash", "", "", R.drawable.Xd));
        games.add(new Games("Ship It Up", "https://games.example/game/ship-it-up", "", "", R.drawable.Zd));
        games.add(new Games("Chess Grandmaster", "https://games.example/game/chess-grandmaster", "", "", R.drawable.ae));
        games.add(new Games("Road Safety", "https://games.example/game/road-safety", "", "", R.drawable.be));
        games.add(new Games("Tiny Tripper", "https://games.example/game/tiny-tripper", "", "", R.drawable.ce));
        games.add(new Games("Hex Burst", "https://games.example/game/hex-burst", "", "", R.drawable.de));
        games.add(new Games("Battleships Armada", "https://games.example/game/battleships-armada", "", "", R.drawable.ee));
        games.add(new Games("Coin Grab", "https://games.example/game/coin-grab ", "", "", R.drawable.fe));
        games.add(new Games("Traffic Command", "https://games.example/game/traffic-command", "", "", R.drawable.he));
        games.add(new Games("Tom & Jerry Run ", "https://games.example/game/tom---jerry-run", "", "", R.drawable.B9));
        games.add(new Games("City Bike Stunt", "https://games.example/game/city-bike-stunt", "", "", R.drawable.C8));
        games.add(new Games("Cross Sprint ", "https://games.example/game/cross-sprint", "", "", R.drawable.D8));
        games.add(new Games("High Heels Online New", "https://games.example/game/high-heels-online-new", "", "", R.drawable.G8));
        games.add(new Games(" Snake Run", "https://games.example/game/snake-run", "", "", R.drawable.H8));
        games.add(new Games("Breaking Fall 2", "https://games.example/game/breaking-fall-2", "", "", R.drawable.I8));
        games.add(new Games("Game Station ", "https://games.example/game/game-station", "", "", R.drawable.K8));
        games.add(new Games("Cube Runner Adventure", "https://games.example/game/cube-runner-adventure", "", "", R.drawable.L8));
        games.add(new Games("Merge Car 3D", "https://games.example/game/merge-car-3d", "", "", R.drawable.M8));
        games.add(new Games("Mining Rush 3D: Underwater", "https://games.example/game/mining-rush-3d--underwater", "", "", R.drawable.N8));
        games.add(new Games(" Draw Car Race", "https://games.example/game/draw-car-race", "", "", R.drawable.O8));
        games.add(new Games("Uphill Rush Water Park 3D", "https://games.example/game/uphill-rush-water-park-3d", "", "", R.drawable.P8));
        games.add(new Games(" Cubic Link : Exclusive", "https://games.example/game/cubic-link---exclusive", "", "", R.drawable.Q8));
        games.add(new Games("Robot Car Transform", "https://games.example/game/robot-car-transform", "", "", R.drawable.R8));
        games.add(new Games(" Saw Hero Escape 3D", "https://games.example/game/saw-hero-escape-3d", "", "", R.drawable.S8));
        games.add(new Games("Ball Drop Blitz", "https://games.example/game/ball-drop-blitz", "", "", R.drawable.T8));
        games.add(new Games("Furious Soldier 2", "https://games.example/game/furious-soldier-2", "", "", R.drawable.V8));
        games.add(new Games("Doomsday shooter", "https://games.example/game/doomsday-shooter", "", "", R.drawable.W8));
        games.add(new Games("Liquid Sorting ", "https://games.example/game/liquid-sorting", "", "", R.drawable.X8));
        games.add(new Games("Stone-Grass-Game", "https://games.example/game/stone-grass-game", "", "", R.drawable.Y8));
        games.add(new Games("Hyper Neon Ball ", "https://games.example/game/hyper-neon-ball", "", "", R.drawable.Z8));
        games.add(new Games("The king of war", "https://games.example/game/the-king-of-war", "", "", R.drawable.a9));
        games.add(new Games("Roller Ball 3D Fidget ", "https://games.example/game/roller-ball-3d-fidget", "", "", R.drawable.b9));
        games.add(new Games("Monster Hero Rescue City", "https://games.example/game/monster-hero-rescue-city", "", "", R.drawable.c9));
        games.add(new Games("Angry Birds Casual ", "https://games.example/game/angry-birds-casual", "", "", R.drawable.d9));
        games.add(new Games("Monster Race 3D", "https://games.example/game/monster-race-3d", "", "", R.drawable.e9));
        games.add(new Games("Fall Race : Season 2 ", "https://games.example/game/fall-race---season-2", "", "", R.drawable.m9));
        games.add(new Games("Bus Rush - Bus Surfer", "https://games.example/game/bus-rush---bus-surfer", "", "", R.drawable.u9));
        games.add(new Games("Viking escape ", "https://games.example/game/viking-escape", "", "", R.drawable.V4));
        games.add(new Games(" Viking attack", "https://games.example/game/viking-attack", "", "", R.drawable.W4));
        games.add(new Games("Mad scientist ", "https://games.example/game/mad-scientist", "", "", R.drawable.S4));
        games.add(new Games("Zombie shooter ", "https://games.example/game/zombie-shooter", "", "", R.drawable.A6));
        games.add(new Games(" Knife vs zombies", "https://games.example/game/knife-vs-zombie", "", "", R.drawable.o5));
        games.add(new Games("Super cowboy run ", "https://games.example/game/super-cowboy-run", "", "", R.drawable.Z4));
        games.add(new Games("The bandit hunter ", "https://games.example/game/the-bandit-hunter", "", "", R.drawable.T5));
        games.add(new Games("Zombie buster ", "https://games.example/game/zombie-buster", "", "", R.drawable.S5));
        games.add(new Games("Swat vs zombies ", "https://games.example/game/swat-vs-zombies", "", "", R.drawable.Z5));
        games.add(new Games("Wothan escape ", "https://games.example/game/wothan-escape", "", "", R.drawable.s6));
        games.add(new Games("Ranger vs zombies ", "https://games.example/game/ranger-vs-zombies", "", "", R.drawable.n6));
        games.add(new Games(" Bazooka Gun Boy", "https://games.example/game/-bazooka-gun-boy-", "", "", R.drawable.F3));
        games.add(new Games("Shoot Angry Zombies ", "https://games.example/game/shoot-angry-zombies", "", "", R.drawable.A3));
        // Last entry. The list is complete before the adapter below is created, and nothing in the
        // class adds to it afterwards.
        games.add(new Games("Cowboy Shoot Zombies ", "https://games.example/game/cowboy-shoot-zombies ", "", "", R.drawable.R3));

        // S0 must be a RecyclerView in layout d. The generic findViewById return is cast to the
        // declared type, so any other view type fails here with a ClassCastException.
        RecyclerView recyclerView = rootView.findViewById(R.id.S0);
        // The fragment hands its own onGameClick to the adapter as a method reference. Every tile
        // tap in the grid reaches onGameClick with that tile's Games entry.
        AtmAdapter atmAdapter = new AtmAdapter(games, getContext(), this::onGameClick);
        // Orientation is read once, when the view is built. Unless the host handles configuration
        // changes itself, a rotation re-creates the fragment and this code runs again with the new
        // value.
        Configuration configuration = getActivity().getResources().getConfiguration();
        //portPhone
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses 3 columns. The tile at position 7 lands in row 7 / 3 = 2 and column 7
            // % 3 = 1, both counted from zero.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Tells RecyclerView that adapter changes never change its own size, so item changes
            // can skip a full layout pass of the list view itself.
            recyclerView.setHasFixedSize(true);
            // Up to 150 off-screen item views stay bound before they go to the shared recycled
            // pool. This uses more memory but rebinds less when scrolling back over recent tiles.
            recyclerView.setItemViewCacheSize(150);
            recyclerView.isDrawingCacheEnabled();
            // The adapter is set only inside the two orientation branches. For
            // ORIENTATION_UNDEFINED or any other value neither branch runs, and the grid is left
            // with no layout manager and no adapter.
            recyclerView.setAdapter(atmAdapter);
        }

//       landPhone
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Landscape uses 4 columns. Position 7 lands in row 7 / 4 = 1 and column 7 % 4 = 3, so
            // each row holds one more tile than in portrait.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(150);
            recyclerView.isDrawingCacheEnabled();
            // The same adapter instance is used as in portrait; only the column count differs.
            recyclerView.setAdapter(atmAdapter);
        }


        // Initialize Google Mobile Ads SDK
        MobileAds.initialize(getContext(), initializationStatus -> {
        });
        // Load Native Ad
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(loadedAd -> {
                    // Destroy previous ad if it exists
                    if (nativeAd != null) {
                        // Runs each time the loader delivers an ad. The older ad is destroyed
                        // before the field is overwritten, so only the newest ad keeps its
                        // resources and the old one is never bound again.
                        nativeAd.destroy();
                    }
                    nativeAd = loadedAd;

                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    // The lookup goes through rootView because this lambda runs later, from the ad
                    // callback, and has no inflater or container of its own. y0 must be a
                    // TemplateView, or the assignment fails with a ClassCastException.
                    TemplateView template = rootView.findViewById(R.id.y0);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    // A failed load never reaches the forNativeAd lambda, so the template keeps
                    // whatever it showed before: nothing on the first attempt, otherwise the
                    // previous ad.
                    public void onAdFailedToLoad(int errorCode) {
                        // Nothing to do when the native ad fails to load
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build());

        // Build and load the ad
        builder.build().loadAd(new AdRequest.Builder().build());

        // Started last, after MobileAds.initialize and the native request. initialize is given an
        // empty completion listener, so nothing here waits for it. The listener holds this
        // fragment, and loadAndShowInterstitialStatic is the package-level route into this
        // fragment's interstitial loader.
        new AdUnitFetcher(getContext()).fetchAdUnits(new InterstitialFetchListener(this));
        // The returned view is the same object stored in rootView, which the native-ad callback
        // reads later.
        return rootView;
    }

    /**
     * Runs when the view is torn down, for example after the replace above. The fragment instance
     * can stay on the back stack and get a new view later. Only the native ad is destroyed here;
     * interstitialAd and preloadedAd keep their values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Opens url with up to three attempts. The first is a Custom Tab bound to one browser package.
     * If that package cannot handle the intent, it tries an unbound Custom Tab. If building or
     * launching a tab throws, it uses a plain ACTION_VIEW intent. Every failure ends quietly and
     * nothing is reported to the caller.
     */
    private void openGameUrl(String url) {
        try {
            // The isAdded check protects the later requireContext calls, which throw
            // IllegalStateException when the fragment is detached. A whitespace-only URL such as "
            // " returns here, but trim is used only for this test; the untrimmed string is what
            // gets parsed below.
            if (getContext() == null || !isAdded() || url == null || url.trim().isEmpty()) {
                return; // Abort if the context, activity state, or URL is invalid.
            }
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // Version_codes.M is API 23. Below that, setToolbarColor is not called and the tab keeps the
                // builder's defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.a));
                }
                // build returns a CustomTabsIntent whose public intent field is an ACTION_VIEW
                // intent. The setPackage call below changes that field in place.
                CustomTabsIntent customIntent = builder.build();
                // Setting the package here
                // also limits the launch and the resolve check below to that one package.
                customIntent.intent.setPackage("com.android.chrome");
                // Asks the package manager whether the named package has an activity for this
                // intent. On API 30 and above the answer also depends on the package visibility
                // the app declares in its manifest.
                if (customIntent.intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    // launchUrl puts the parsed URI on the stored intent and starts it from the
                    // fragment's context.
                    customIntent.launchUrl(getContext(), Uri.parse(url));
                } else {
                    // A fresh builder has no package and no toolbar colour. The system picks any
                    // handler, and the colour chosen above is not carried over.
                    new CustomTabsIntent.Builder().build().launchUrl(getContext(), Uri.parse(url));
                }
            } catch (Exception e) {
                e.getMessage();
                // Any exception from building, resolving or launching the tab lands here, for
                // example ActivityNotFoundException when nothing handles the unbound tab. The
                // plain browser intent is tried instead.
                openGameUrlInBrowser(url);
            }
        } catch (Exception e) {
            // The outer catch ends the method quietly for anything the inner block does not
            // handle. No retry is made and the caller is not told.
            e.getMessage();
        }
    }

    /**
     * Last fallback: a plain ACTION_VIEW intent for the URL, started only when some installed
     * activity resolves it. Each failure type is caught and dropped, so a device with no handler
     * simply opens nothing.
     */
    private void openGameUrlInBrowser(String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK launches the handler in a task of its own instead of on top
            // of this app's task.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The resolve check keeps startActivity from throwing ActivityNotFoundException when
            // nothing handles the URL. requireContext throws IllegalStateException if the fragment
            // is detached; the general catch below drops that.
            if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        } catch (ActivityNotFoundException e) {
            // A handler that disappears between the resolve check and the start ends up here, and
            // the URL stays unopened.
            e.getMessage();
        } catch (SecurityException e) {
            e.getMessage();
        } catch (Exception e) {
            // Handle any other unexpected exceptions
            e.getMessage();
        }
    }

    /**
     * Second fetch of ad unit ids, reading itemoradapterinterstitialAdUnitId instead of interstitialAdUnitId. It runs after the first
     * interstitial loads and again each time a preloaded ad is dismissed or fails to show, so at
     * most one preloaded ad is kept ready. A null itemoradapterinterstitialAdUnitId or a fetch error leaves preloadedAd as it
     * was.
     */
    private void fetchPreloadAdUnits() {
        // Each call creates a new AdUnitFetcher bound to the current context and starts its own
        // fetch. Two calls close together therefore start two fetches, and each one may load an ad
        // into preloadedAd.
        new AdUnitFetcher(getContext()).fetchAdUnits(new PreloadFetchListener(this));
    }

    /**
     * Package-level read access to TAG for code outside this class.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * Static bridge into the private loadAndShowInterstitial for a given fragment, callable from
     * other classes in the package. It adds no checks of its own; the null, empty and lifecycle
     * checks are inside the loader.
     */
    static void loadAndShowInterstitialStatic(AllActivity fragment, String adUnitId) {
        fragment.loadAndShowInterstitial(adUnitId);
    }

    /**
     * Static bridge into loadPreloadedAd. Unlike the interstitial bridge, it does the null check
     * itself, because loadPreloadedAd has none. An empty string still passes through to the load
     * call.
     */
    static void loadPreloadedAdStatic(AllActivity fragment, String adUnitId) {
        // A null id means no preload request is made.
        if (adUnitId != null) {
            fragment.loadPreloadedAd(adUnitId);
        }
    }

    /**
     * Keeps the loaded ad in preloadedAd until a click shows it. The callback set here only clears
     * the field. It applies while the ad waits unshown; once onGameClick shows the ad, it sets
     * its own callback.
     */
    private void loadPreloadedAd(String adUnitId) {
        // An ad request with no extras. Each call starts a new load even when preloadedAd already
        // holds an ad, and a successful load then replaces that ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Overwrites any ad already waiting, and the older ad is dropped without being
                // shown. A successful load after a failed one brings the field back from null.
                preloadedAd = ad;
                preloadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // An interstitial can be shown only once, so the field is emptied after it
                        // closes. Without this, onGameClick would try to show a spent ad on the
                        // next tap.
                        preloadedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        // A failed show also clears the field, so the next tap skips the ad and
                        // opens its game directly.
                        preloadedAd = null;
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

                // After a failed load the field stays null, and every click goes straight to its
                // game until a later fetchPreloadAdUnits call loads a new ad.
                preloadedAd = null;
            }
        });
    }

    /**
     * Loads one interstitial and shows it as soon as it arrives. On success it also calls
     * fetchPreloadAdUnits, which starts the preload chain that onGameClick depends on. If the user
     * leaves the screen before the ad arrives, onAdLoaded returns before storing or showing it,
     * and no preload fetch starts.
     */
    private void loadAndShowInterstitial(String adUnitId) {
        // Null or empty ids return here without a request. This check has to live here because the
        // static bridge passes any value through.
        if (adUnitId == null || adUnitId.isEmpty()) return;
        // An activity is needed to show the ad, and its context is passed to the loader, so a
        // fragment with no host loads nothing.
        if (getActivity() == null) return; // Ensure fragment has an associated activity
        // A fragment whose view is gone, for example after the replace to HomeActivity, loads
        // nothing either.
        if (getView() == null) return; // Ensure fragment is still not destroyed
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so fragment state can change while the request is in flight.
        // That is why onAdLoaded checks getView again before doing anything.
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The screen was left while the ad loaded: show nothing over another screen.
                if (getView() == null) return;

                // Kept in a field so the callbacks below can clear it once the ad has been used.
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
                    // Shown over the host activity right after it loads, with no user action
                    // involved. The callbacks set above handle what happens when it closes.
                    interstitialAd.show(getActivity());
                }
                // Called once the ad has been stored and show requested, while the interstitial
                // may still be on screen. The preload fetch therefore starts as soon as the first
                // interstitial is delivered.
                fetchPreloadAdUnits();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load shows nothing and starts no preload fetch. For the rest of this
                // view, clicks open games without an ad unless something else calls fetchPreloadAdUnits.
                interstitialAd = null;
            }
        });
    }

    /**
     * Pausing leaves every ad field untouched. An ad waiting in preloadedAd is still there when
     * the fragment resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called for each tile tap. With an ad waiting, the game opens only from that ad's dismiss or
     * fail-to-show callback; with none, it opens at once. The tapped gameItem is captured by the
     * callback, so the game that opens after the ad is the one tapped.
     */
    @Override
    public void onGameClick(Games gameItem) {

        // adShownCount starts at 1 and this branch sets it back to 1, so with the values assigned
        // in this class every click takes this branch. The else branch runs only when the counter
        // is below 1. Being static, the counter is shared by every instance of this fragment in
        // the process and survives view re-creation.
        if (adShownCount >= 1) {
            adShownCount = 1;

            // This null test is the whole decision. Before the first preload finishes, or after a
            // failed one, taps open games directly.
            if (preloadedAd != null) {
                // The callback set next replaces the one from loadPreloadedAd, so dismissing this
                // ad also starts a new fetch and opens the tapped game.
                preloadedAd.show(getActivity());
                preloadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // Cleared before the fetch, because the shown ad cannot be shown again and
                        // the next load must be free to take the field.
                        preloadedAd = null;
                        // Starts the next preload straight away, so a later tap may find an ad
                        // waiting. The game URL opens in the same callback right after.
                        fetchPreloadAdUnits();
                        // The game opens only once the ad has closed, using the URL of the
                        // gameItem captured when the tap happened.
                        openGameUrl(gameItem.getUrl());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // A failed show follows the same path as a dismissal, so the tap still
                        // reaches its game and a new preload still starts.
                        preloadedAd = null;
                        fetchPreloadAdUnits();
                        openGameUrl(gameItem.getUrl());
                    }
                });
            } else {

                // No ad is waiting, so the game opens immediately. No fetch starts here, so
                // preloadedAd stays null until another path calls fetchPreloadAdUnits.
                openGameUrl(gameItem.getUrl());
            }
        } else {
            // Counts a click that took the no-ad path. The next click tests the counter again.
            adShownCount++;

            openGameUrl(gameItem.getUrl());
        }
    }

    /**
     * Nothing is reloaded on resume. Ads come only from onCreateView's fetch and the callbacks
     * that follow from it.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

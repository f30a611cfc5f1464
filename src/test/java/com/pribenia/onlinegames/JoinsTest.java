/*
 * Drives MainActivity under Robolectric against feed files written to a temporary folder, then
 * checks that each screen binds the fetched items into its list and that tapping an item starts
 * the expected intent. A test calls serve before start, because the activity fetches while it is
 * being set up. Results arrive off the main thread, so waitFor polls while draining the main
 * looper. The Soccer/Girls and ATM tests also check that a screen keeps its own list across
 * navigation and across connectivity broadcasts.
 */
package com.pribenia.onlinegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.activity.AtmGameAll;
import com.pribenia.onlinegames.activity.Girls;
import com.pribenia.onlinegames.activity.MainActivity;
import com.pribenia.onlinegames.activity.Soccertest;
import com.pribenia.onlinegames.activity.ZopWebActivity;
import com.pribenia.onlinegames.adapter.RecyclerViewAdapter;
import com.pribenia.onlinegames.model.Games;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/** The parts of issue 5 as the app joins them: MainActivity started, feeds served, items tapped. */
@RunWith(RobolectricTestRunner.class)
public class JoinsTest {

    /**
     * Each serve call takes a fresh folder from this rule, and the rule deletes them after the
     * test, so feed files never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SOCCER = "www.games-data.example/app/allgames_fun/Soccer.json";
    private static final String GIRLS = "api.npoint.io/49d5455697189dd94a23";
    private static final String CATALOG = "catalog.example/app/web_hero_all_games/gamereo.json";

    /** Serves a new folder holding the given (host/path, body) pairs; no ad config, so no ads. */
    private void serve(String... pathsAndBodies) throws Exception {
        // A new folder on every call means a second serve, as in the ATM test, replaces the
        // earlier files rather than adding to them.
        Path dir = tmp.newFolder().toPath();
        // The arguments come in pairs, so i steps by 2. For example, ("a/b.json", "[..]") writes
        // dir/a/b.json. An odd count makes pathsAndBodies[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            Path file = dir.resolve(pathsAndBodies[i]);
            // Creates the host and path folders above the file, which must exist before
            // Files.write can create it.
            Files.createDirectories(file.getParent());
            Files.write(file, pathsAndBodies[i + 1].getBytes("UTF-8"));
        }
        // Called only after every file is written, so the folder is complete when it is handed
        // over.
        FeedServer.start(dir);
    }

    /**
     * Builds a one-item JSON array with the song, cover_image and url fields that the Soccer and
     * Girls lists read. The title and URL are inserted unescaped, so they must not contain quotes.
     */
    private static String songs(String title, String url) {
        return "[{\"song\":\"" + title + "\",\"cover_image\":\"https://images.example/x.png\",\"url\":\"" + url + "\"}]";
    }

    /**
     * Builds one populer group holding one item with game_name, gameLogo and gUrl, the nesting the
     * ATM screen's popular list reads.
     */
    private static String catalog(String title) {
        return "{\"populer\":[{\"items\":[{\"game_name\":\"" + title
                + "\",\"gameLogo\":\"https://images.example/x.png\",\"gUrl\":\"https://games.example/atm\"}]}]}";
    }

    private static MainActivity start() {
        // Must run before buildActivity, so that any bind to this action during setup is already
        // refused.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // setup runs create, start and resume. visible attaches the window, so views are measured
        // and RecyclerViews get child rows to read and click.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private static void idle() {
        // Runs every task due on the main looper now. Fragment commits and results posted from
        // network threads take effect only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, and idles after each sleep so posted
     * results get applied. The final assert makes a condition that is never met fail the test
     * instead of passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment shown(MainActivity activity) {
        // Idles first so the fragment transaction committed by the preceding click has run before
        // container A is looked up.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.A);
    }

    /** Texts of the views with this id in the list's rows, as laid out. */
    private static List<String> texts(RecyclerView list, int id) {
        // Reads only laid-out children, so rows scrolled off-screen are missing from the result.
        // The cast fails if that id is not a TextView in some row.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The Custom Tab (ACTION_VIEW) the tap started. */
    private static void assertOpened(MainActivity activity, String url) {
        // Takes the oldest started intent not yet read. It returns null if nothing was started,
        // and the getAction call then fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void gameTileBoundByAtmAdapterOpensItsUrl() throws Exception {
        // No feed files are served: the expected title, with its trailing space, and the URL are
        // what the 3D screen shows with an empty folder.
        serve();
        MainActivity activity = start();
        activity.findViewById(R.id.I).performClick(); // the 3D games tile
        shown(activity);
        RecyclerView row = activity.findViewById(R.id.recycler_first_row);
        waitFor(() -> row.getChildCount() > 0);
        assertEquals("Tom & Jerry Run ", texts(row, R.id.E1).get(0));
        // The tap goes to the row's b0 view rather than to the row itself.
        row.getChildAt(0).findViewById(R.id.b0).performClick();
        assertOpened(activity, "https://trynowgames.com/game/tom---jerry-run");
    }

    @Test
    public void sliderItemParsedFromFeedBindsAndOpensItsWebUrl() throws Exception {
        // A single slide under the feed path the slider reads, so waiting for exactly one child
        // proves the served feed was used.
        serve("feed.example/adslider.json",
                "[{\"imageUrl\":\"https://images.example/s.png\",\"title\":\"Slide\",\"webUrl\":\"https://games.example/slide\"}]");
        MainActivity activity = start();
        RecyclerView slider = activity.findViewById(R.id.O0);
        waitFor(() -> slider.getChildCount() == 1);
        // The whole slide view is tapped, and the expected URL is its webUrl.
        slider.getChildAt(0).performClick();
        assertOpened(activity, "https://games.example/slide");
    }

    @Test
    public void soccerRowBoundByAdapterOpensItsGame() throws Exception {
        serve(SOCCER, songs("Kick", "https://games.example/kick"));
        MainActivity activity = start();
        // clickMenuItem goes through the activity's options-item handling for the soccer id, which
        // is how the Soccertest screen is reached here.
        shadowOf(activity).clickMenuItem(R.id.soccer);
        // The search is scoped to the shown fragment's view because Soccer and Girls both use the
        // list id U0.
        RecyclerView list = shown(activity).getView().findViewById(R.id.U0);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Kick"), texts(list, R.id.E1));
        list.getChildAt(0).performClick();
        assertOpened(activity, "https://games.example/kick");
    }

    @Test
    public void soccerAndGirlsKeepTheirOwnLists() throws Exception {
        // Each feed has a different title and URL, so the list a screen shows proves which feed it
        // fetched.
        serve(SOCCER, songs("Kick", "https://games.example/kick"), GIRLS, songs("Dress", "https://games.example/dress"));
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.soccer);
        Soccertest soccer = (Soccertest) shown(activity);
        // Waits on the fragment's songs field, so Soccer has loaded its feed before the test
        // leaves it.
        waitFor(() -> soccer.songs.size() == 1);
        // Pops the Soccer transaction synchronously, so Home's tile F is back on screen to click.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // Girls opens after Soccer has cached its feed, and must fetch and show its own.
        activity.findViewById(R.id.F).performClick();
        Girls girls = (Girls) shown(activity);
        RecyclerView girlsList = girls.getView().findViewById(R.id.U0);
        waitFor(() -> girlsList.getChildCount() == 1);
        assertEquals(Arrays.asList("Dress"), texts(girlsList, R.id.E1));

        // Soccer, opened again, still shows its own cached list.
        shadowOf(activity).clickMenuItem(R.id.soccer);
        RecyclerView soccerList = shown(activity).getView().findViewById(R.id.U0);
        waitFor(() -> soccerList.getChildCount() == 1);
        assertEquals(Arrays.asList("Kick"), texts(soccerList, R.id.E1));
    }

    @Test
    public void recyclerViewAdapterPlaysTheGameInZopWebActivity() {
        MainActivity activity = start();
        // A stand-alone list outside any screen, so only RecyclerViewAdapter's binding and click
        // handling are exercised.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerViewAdapter(activity, new ArrayList<>(Arrays.asList(
                new Games("Chess", "https://games.example/chess", "", "", R.drawable.R4)))));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lets the newly added list measure and lay out so that child 0 exists.
        idle();
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Unlike the other screens, this adapter starts ZopWebActivity by explicit component
        // rather than with ACTION_VIEW.
        assertEquals(ZopWebActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the URL reaches the web view through the same extras
        // the app passes.
        ZopWebActivity web = Robolectric.buildActivity(ZopWebActivity.class, intent).setup().get();
        assertEquals("https://games.example/chess", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void atmGamesShowTheirCachedListWhenTheNetworkChanges() throws Exception {
        // The catalog holds one game, Racer, so the popular list has exactly one row.
        serve(CATALOG, catalog("Racer"));
        MainActivity activity = start();
        activity.findViewById(R.id.J).performClick(); // the ATM games tile
        AtmGameAll atm = (AtmGameAll) shown(activity);
        waitFor(() -> atm.popularRecyclerView.getChildCount() == 1);
        // The feed changes now: only the cached list may show when the network comes and goes.
        serve(CATALOG, catalog("Other"));

        // The shadow ConnectivityManager is set before each broadcast, so receivers that query it
        // see the new state.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can prove the broadcast made the screen set a new adapter.
        RecyclerView.Adapter<?> before = atm.popularRecyclerView.getAdapter();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast reaches receivers registered for CONNECTIVITY_ACTION, and the
        // following idle runs them.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // showItems builds a new adapter: the cached list was shown again, at once.
        assertNotSame(before, atm.popularRecyclerView.getAdapter());
        // Racer, not Other: the list is shown again from the cache, not fetched again from the
        // changed feed.
        assertEquals(Arrays.asList("Racer"), texts(atm.popularRecyclerView, R.id.W));

        // Re-captured, so the next assertNotSame compares against the adapter set by the connect
        // broadcast.
        before = atm.popularRecyclerView.getAdapter();
        // Losing the network must also re-show the cached list rather than leaving or clearing the
        // old one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNotSame(before, atm.popularRecyclerView.getAdapter());
        assertEquals(Arrays.asList("Racer"), texts(atm.popularRecyclerView, R.id.W));
    }
}

/*
 * Runs MainActivity under Robolectric against feed files written to temporary folders. It checks
 * what the home slider, the ATM games list and the song screens show, what they cache in shared
 * preferences and what a tap opens. It also checks how they behave when the request fails or the
 * feed is malformed. The tests expect a request for host/path to be answered from dir/host/path of
 * the folder last given to FeedServer.start, and a missing file to make the request fail. The
 * looper is paused, so timers advance only through idleFor.
 */
package com.pribenia.onlinegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.activity.MainActivity;
import com.pribenia.onlinegames.api.NetworkChangeReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import feedserver.FeedServer;

/** The jobs that read the remote feeds, through the feed stand-in with each test's own files. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedsTest {

    /**
     * A fresh folder tree per test, so one test's feeds and images never leak into another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Runs before any MainActivity is built, because each activity's onStart binds the Custom Tabs
     * service.
     */
    @Before
    public void setUp() {
        // No Custom Tabs browser is installed here: its service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    @Test
    public void homeSliderFillsAdvancesOpensAndKeepsItOnBadFeeds() throws Exception {
        // The first loads fail (404): the slider stays empty until the 30 s refresh finds the feed.
        Path dir = temp.newFolder().toPath();
        FeedServer.start(dir);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView slider = activity.findViewById(R.id.O0);
        ViewGroup dots = activity.findViewById(R.id.y);
        serve(dir, "feed.example/adslider.json", sliderJson(3));
        // Only the next refresh reads the new file, so the clock is moved over the 30 s period.
        idleFor(Duration.ofSeconds(30));
        waitFor(() -> dots.getChildCount() == 3);
        assertEquals(3, slider.getAdapter().getItemCount());
        assertActiveDot(dots, 0);

        // Every 3 s the slider moves on one slide and the active dot follows, wrapping at the end.
        nextSlide(slider);
        assertActiveDot(dots, 1);
        nextSlide(slider);
        nextSlide(slider);
        assertActiveDot(dots, 0);

        // A tapped slide opens its webUrl in a Custom Tab.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop earlier starts
        }
        // The loop above emptied the started-activity queue, so the next started intent is the one
        // this click caused; position 0 is the slide whose webUrl ends in /slide/0.
        slider.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://games.example/slide/0", tab.getDataString());

        // An HTML page, an object or a failed request on the next refresh leaves the slider as it was.
        for (String bad : new String[] {"<html><body>[1]</body></html>", "{\"imageUrl\":\"x\"}", null}) {
            // A null body deletes the file, so that round's request fails; the object round is
            // valid JSON but not an array.
            serve(dir, "feed.example/adslider.json", bad);
            idleFor(Duration.ofSeconds(30));
            // Expected to time out: up to 20 tries, about 1 s, lets the refresh reply arrive, so a
            // slider that was wrongly cleared or refilled is caught by the asserts below.
            waitFor(() -> dots.getChildCount() != 3, 20);
            assertEquals(3, dots.getChildCount());
            assertEquals(3, slider.getAdapter().getItemCount());
        }
    }

    @Test
    public void atmGamesShowEveryGroupCacheAndOpen() throws Exception {
        Path dir = temp.newFolder().toPath();
        // Two groups under "populer", holding a and then b and c; the screen must show the items
        // of every group in order, as three tiles.
        serve(dir, "catalog.example/app/web_hero_all_games/gamereo.json", "{\"populer\":["
                + "{\"items\":[" + atmItem("a") + "]},"
                + "{\"items\":[" + atmItem("b") + "," + atmItem("c") + "]}]}");
        Files.createDirectories(dir.resolve("images.example"));
        // Real 6 by 4 PNGs at each gameLogo URL, so imagesLoaded can tell a loaded image from the
        // placeholder.
        for (String name : new String[] {"a", "b", "c"}) {
            ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png",
                    dir.resolve("images.example/" + name + ".png").toFile());
        }
        MainActivity activity = openFromHome(R.id.J);
        RecyclerView list = activity.findViewById(R.id.P0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && imagesLoaded(list, 3));
        assertTitles(list, R.id.W, "a", "b", "c");
        // The whole list is cached under MyAppPrefs/popular_items; finding c's gUrl shows the
        // second group is cached too.
        String cached = prefs("MyAppPrefs").getString("popular_items", null);
        assertNotNull(cached);
        assertTrue(cached.contains("https://games.example/atm/c"));

        // A tapped tile opens its gUrl.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop earlier starts
        }
        // Position 1 is b, the first item of the second group.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://games.example/atm/b", tab.getDataString());

        // Next time the cached list is shown without the network.
        FeedServer.start(temp.newFolder().toPath());
        // The new, empty folder makes every request fail, so the three titles can only come from
        // the cached preference.
        RecyclerView again = openFromHome(R.id.J).findViewById(R.id.P0);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        assertTitles(again, R.id.W, "a", "b", "c");
    }

    @Test
    public void atmGamesGoOfflineWithNothingCachedAndKeepOneNetworkReceiver() throws Exception {
        FeedServer.start(temp.newFolder().toPath());
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes NetworkChangeReceiver report onNetworkDisconnected for the
        // broadcast below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = openFromHome(R.id.J);
        RecyclerView list = activity.findViewById(R.id.P0);
        // The connection drops before any list was cached: the screen stays, with no list.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits about 1 s for an adapter that must not appear; the asserts then check it stayed
        // null and nothing was cached.
        waitFor(() -> list.getAdapter() != null, 20);
        assertNull(list.getAdapter());
        assertNull(prefs("MyAppPrefs").getString("popular_items", null));

        // Home and Back again create the screen's view anew; it listens with one receiver only.
        activity.findViewById(R.id.o).performClick();
        // Lets the Home transaction run before Back, which pops the back stack entry and restores
        // the screen with a new view.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts only NetworkChangeReceiver instances among all registered receivers; two would
        // mean the first view's receiver stayed registered after its view was gone.
        long receivers = shadowOf((Application) app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver() instanceof NetworkChangeReceiver).count();
        assertEquals(1, receivers);
    }

    @Test
    public void songScreensShowCacheAndSurviveAFailedRequest() throws Exception {
        // screen opener (a Home tile, or 0 for the menu's Soccer), feed path, prefs, key, list, spinner
        Object[][] screens = {
                {R.id.L, "api.npoint.io/YOUR_BIN_ID", "MyPrefspu", "cachedResponsepu", R.id.game_recycler_view, R.id.progress_bar},
                {R.id.F, "api.npoint.io/49d5455697189dd94a23", "MyPrefs2zza", "cachedResponse2zza", R.id.U0, R.id.F0},
                {R.id.H, "api.npoint.io/f273e2a5985c9b163d9e", "MyPrefsan", "cachedResponsean", R.id.U0, R.id.F0},
                {R.id.C, "api.npoint.io/YOUR_BIN_ID", "MyPrefsml", "cachedResponseml", R.id.recycler_view, R.id.progress_bar},
                {0, "www.games-data.example/app/allgames_fun/Soccer.json", "MyPrefsSoccer", "cachedResponseSoccer", R.id.U0, R.id.F0},
        };
        // The empty folder fails every request; the feeds folder holds a two-song array at each
        // screen's path.
        Path empty = temp.newFolder().toPath();
        Path feeds = temp.newFolder().toPath();
        for (Object[] screen : screens) {
            serve(feeds, (String) screen[1], "[" + song("x") + "," + song("y") + "]");
        }
        // The failing open comes first for each row, while its preference key is still unset. Each
        // row has its own preferences file, so an earlier row's cache cannot answer for a later
        // one.
        for (Object[] screen : screens) {
            String name = (String) screen[1];
            // A failed request hides the spinner and caches nothing.
            FeedServer.start(empty);
            MainActivity failed = open((int) screen[0]);
            View spinner = failed.findViewById((int) screen[5]);
            waitFor(() -> spinner.getVisibility() == View.GONE);
            // The list gets an adapter even on failure, with zero items; the row's feed path
            // labels any failed assert.
            assertEquals(name, 0, ((RecyclerView) failed.findViewById((int) screen[4])).getAdapter().getItemCount());
            assertNull(name, prefs((String) screen[2]).getString((String) screen[3], null));

            // The feed shows one tile each and is cached...
            FeedServer.start(feeds);
            RecyclerView list = open((int) screen[0]).findViewById((int) screen[4]);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertTitles(list, R.id.E1, "x", "y");
            assertNotNull(name, prefs((String) screen[2]).getString((String) screen[3], null));

            // ...and shown from the cache next time, without the network.
            FeedServer.start(empty);
            // Back on the empty folder, so the two titles here can only come from the cache
            // written above.
            RecyclerView cached = open((int) screen[0]).findViewById((int) screen[4]);
            waitFor(() -> cached.getAdapter().getItemCount() == 2);
            assertTitles(cached, R.id.E1, "x", "y");
        }
    }

    /**
     * 0 opens Soccer through the options menu, which MainActivity handles by replacing the
     * container with a Soccertest fragment; the idle runs that transaction.
     */
    private MainActivity open(int tile) {
        if (tile != 0) {
            return openFromHome(tile);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(activity).clickMenuItem(R.id.soccer);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a started, resumed and visible MainActivity, taps the given view and idles, so the
     * fragment transaction the tap commits has run before the caller looks up views.
     */
    private static MainActivity openFromHome(int tile) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Writes body at dir/path, or leaves no file when body is null so that path fails, then calls
     * FeedServer.start on dir; deleting first is what turns a null body into a missing file.
     */
    private static void serve(Path dir, String path, String body) throws Exception {
        Path file = dir.resolve(path);
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        if (body != null) {
            Files.write(file, body.getBytes(StandardCharsets.UTF_8));
        }
        FeedServer.start(dir);
    }

    private static String sliderJson(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append("{\"imageUrl\":\"https://images.example/slide").append(i)
                    .append(".png\",\"title\":\"s").append(i).append("\",\"webUrl\":\"https://games.example/slide/")
                    .append(i).append("\"}");
        }
        return json.append("]").toString();
    }

    private static String atmItem(String name) {
        return "{\"game_name\":\"" + name + "\",\"gameLogo\":\"https://images.example/" + name
                + ".png\",\"gUrl\":\"https://games.example/atm/" + name + "\"}";
    }

    private static String song(String name) {
        return "{\"song\":\"" + name + "\",\"cover_image\":\"https://images.example/" + name
                + ".png\",\"url\":\"https://games.example/" + name + "\"}";
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The active dot must show drawable U and every other dot X6, read back through the resource
     * id each drawable was created from.
     */
    private static void assertActiveDot(ViewGroup dots, int active) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals("dot " + i, i == active ? R.drawable.U : R.drawable.X6, res);
        }
    }

    /**
     * Each position must already be laid out: otherwise findViewHolderForAdapterPosition returns
     * null and the next line throws.
     */
    private static void assertTitles(RecyclerView list, int titleId, String... titles) {
        for (int i = 0; i < titles.length; i++) {
            View tile = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) tile.findViewById(titleId)).getText().toString());
        }
    }

    /** Whether the first count tiles show their loaded image instead of the placeholder. */
    private static boolean imagesLoaded(RecyclerView list, int count) {
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                return false;
            }
            Drawable image = ((ImageView) holder.itemView.findViewById(R.id.V)).getDrawable();
            // R4 is what a tile shows until its image arrives; a null drawable also counts as not
            // loaded.
            if (image == null || shadowOf(image).getCreatedFromResId() == R.drawable.R4) {
                return false;
            }
        }
        return true;
    }

    /** Runs the clock on 3 s, one slider step, and lets its smooth scroll finish. */
    private static void nextSlide(RecyclerView slider) {
        idleFor(Duration.ofSeconds(3));
        // Up to 100 frames of 16 ms, about 1.6 s, until the smooth scroll reports idle; a slider
        // that never settles just ends the loop.
        for (int i = 0; i < 100 && slider.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            idleFor(Duration.ofMillis(16));
        }
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Up to 100 tries, about 5 s, then fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 100);
        assertTrue(condition.getAsBoolean());
    }

    /** Lets replies from the background threads arrive, up to tries * 50 ms. */
    private static void waitFor(BooleanSupplier condition, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            // Sleeping lets background threads finish; idling then runs whatever they posted to
            // the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

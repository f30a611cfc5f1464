/*
 * Tests how screens handle ads from the ad stubs, with the main looper paused and the feed server
 * answering from its default folder or from an empty temporary folder, where every request gets a
 * 404. The helpers start MainActivity, open the fragment behind tile R.id.B into container R.id.A,
 * tap the first grid item and check for a Custom Tab Intent. poll and the config loop alternate
 * sleeping with idling the main looper, giving work on other threads time to post its results
 * back. Private fields and methods of the screens are reached by reflection, so renaming them
 * breaks these tests only at run time.
 */
package com.pribenia.onlinegames.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.activity.AllActivity;
import com.pribenia.onlinegames.activity.HomeActivity;
import com.pribenia.onlinegames.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/** The ad chain of the All Games screen (opened from Home) and Home's native ad, against the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdsTest {

    /**
     * The data URI the first grid item must open; it comes from the default feed folder's content.
     */
    private static final String FIRST_GAME = "https://games.example/game/subway-surfers";

    /**
     * Kept empty: serving it makes the feed server answer every path with 404 Not Found.
     */
    @Rule
    public TemporaryFolder noConfig = new TemporaryFolder();

    @Test
    public void servedConfigShowsOpenAdPreloadsTapAdAndOpensGameAfterIt() throws Exception {
        FeedServer.start(null);
        MainActivity activity = start();
        HomeActivity home = (HomeActivity) activity.getSupportFragmentManager().findFragmentById(R.id.A);
        TemplateView homeTemplate = activity.findViewById(R.id.y0);
        // Waits until Home's template holds a native ad; the assertSame then requires the fragment
        // and the template to hold the same ad object.
        poll(() -> homeTemplate.nativeAd != null);
        assertSame(home.nativeAd, homeTemplate.nativeAd);

        AllActivity all = openAllGames(activity);
        // poll gives up silently after about 5 s (100 tries of 50 ms), so a missing ad shows up as
        // a failure in the next assertion, not here.
        poll(() -> field(all, "preloadedAd") != null);
        // The tap ad is preloaded only once the on-open interstitial has loaded and show() was
        // called; its field is cleared only by its dismissal.
        assertNull(field(all, "interstitialAd"));

        tapFirstGame(all);
        // The stub's show() posts its callbacks, so right after the tap, before any idle, no game
        // may have been started.
        assertNull("game opened while the tap ad is on screen", shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the posted showed and dismissed callbacks, and only then must the game
        // Intent appear.
        assertOpened(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableConfigOpensTappedGameAtOnce() throws Exception {
        FeedServer.start(noConfig.getRoot().toPath());
        MainActivity activity = start();
        AllActivity all = openAllGames(activity);
        // The 404 leaves no tap ad: waiting as long as the served config needs gives none.
        for (int i = 0; i < 20 && field(all, "preloadedAd") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At most 20 tries of 50 ms, about 1 s; the loop stops early if an ad does appear, and
        // then this assertion fails.
        assertNull(field(all, "preloadedAd"));

        tapFirstGame(all);
        // With no tap ad, the tap opens the game at once, without idling the looper.
        assertOpened(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openingInterstitialThatLoadsAfterTheUserLeftIsDropped() throws Exception {
        FeedServer.start(noConfig.getRoot().toPath());
        // Home tile (0: the menu's Search) and the screen's method that loads and shows the
        // interstitial on opening.
        Object[][] screens = {
                {R.id.B, "loadAndShowInterstitial"}, {R.id.L, "loadShowInterstitial"},
                {R.id.O, "loadAndShowInterstitial"}, {R.id.R, "loadAndShowInterstitial"},
                {R.id.Q, "showInterstitialAd"}, {R.id.C, "showInterstitial"},
                {R.id.S, "loadMainInterstitialAd"}, {R.id.G, "showInterstitialAd"},
                {R.id.D, "loadAndShowInterstitial"}, {R.id.K, "loadAndShowInterstitial"},
                {R.id.F, "loadAndShowInterstitial"}, {R.id.I, "loadAndShowInterstitial"},
                {R.id.H, "loadAndShowInterstitialAd"}, {R.id.M, "loadAndShowInterstitial"},
                {R.id.N, "loadAndShowInterstitial"}, {R.id.J, "loadAndShowInterstitial"},
                {R.id.N1, "showInterstitial"}, {0, "loadInterstitial"},
        };
        // Each screen gets a fresh MainActivity, so one screen's leftover state cannot affect the
        // next.
        for (Object[] screen : screens) {
            MainActivity activity = start();
            // The id 0 stands for the menu's Search item, which is clicked through the menu and
            // not found as a view.
            if ((int) screen[0] == 0) {
                shadowOf(activity).clickMenuItem(R.id.search);
            } else {
                activity.findViewById((int) screen[0]).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.A);
            // getDeclaredMethod looks only at the fragment's own class, so the method must be
            // declared there and take a single String; "unit" is non-empty, so the stub loads an
            // ad instead of failing.
            Method load = shown.getClass().getDeclaredMethod((String) screen[1], String.class);
            load.setAccessible(true);
            load.invoke(shown, "unit");
            // Back closes the screen before the ad arrives: the ad is neither shown nor followed
            // by a fetch for the detached screen.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.A) instanceof HomeActivity);
            // getActivity() returning null means the fragment is detached; the class name in the
            // message tells which screen failed.
            assertNull(shown.getClass().getSimpleName(), shown.getActivity());
        }
    }

    private static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // visible() attaches the window so the views are laid out, which the tile clicks and the
        // grid's view holders rely on.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * The click's fragment change runs only when the looper is idled; the cast fails if another
     * fragment fills R.id.A.
     */
    private static AllActivity openAllGames(MainActivity activity) throws Exception {
        activity.findViewById(R.id.B).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AllActivity) activity.getSupportFragmentManager().findFragmentById(R.id.A);
    }

    private static void tapFirstGame(AllActivity all) {
        RecyclerView grid = all.getView().findViewById(R.id.S0);
        // This throws a NullPointerException if the grid has no view holder at position 0 yet.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b0).performClick();
    }

    private static void assertOpened(Intent intent) {
        assertNotNull("no game opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(FIRST_GAME, intent.getDataString());
        // CustomTabsIntent always puts EXTRA_SESSION, even without a session, so its presence
        // marks a Custom Tab launch and not a plain browser Intent.
        assertTrue("not a Custom Tab", intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private static void poll(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses; a missing or
     * unreadable field fails the test as an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

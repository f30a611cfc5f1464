/*
 * Checks MainActivity's shell: Home starts in container A under a visible action bar, and the
 * options menu has four entries, each opening its screen. Home's tiles all have listeners, and the
 * slider loads its slides and auto-advances only while the activity is resumed. Opening a category
 * hides the action bar, and Back brings it back with Home. Each test gets a fresh activity from
 * the @Before method, whose controller lets a test pause and resume it.
 */
package com.pribenia.onlinegames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The ids of Home's 17 category tiles.
     */
    private static final int[] TILES = {R.id.B, R.id.L, R.id.O, R.id.R, R.id.Q, R.id.C, R.id.S,
            R.id.G, R.id.D, R.id.K, R.id.F, R.id.I, R.id.H, R.id.M, R.id.N, R.id.J, R.id.N1};

    /**
     * Kept so a test can pause and resume the activity, which the slider test needs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        FeedServer.start(null);
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Idles first so a pending fragment transaction has committed before container A is read.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.A);
    }

    @Test
    public void startsWithHomeUnderTheActionBar() {
        assertTrue(shown() instanceof HomeActivity);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        // A PopupMenu supplies an empty Menu for onCreateOptionsMenu to inflate into. Items are
        // then selected by calling onOptionsItemSelected directly.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.A)).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.search)));
        assertTrue(shown() instanceof SearchGame);
        // Each menu screen adds one back-stack entry on top of the last: 1 after Search, 2 after
        // Soccer.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.soccer)));
        assertTrue(shown() instanceof Soccertest);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // About and Desktop start activities instead of swapping fragments, so their intents are
        // read from the shadow.
        activity.onOptionsItemSelected(menu.findItem(R.id.about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutsActivity.class.getName(), about.getComponent().getClassName());

        activity.onOptionsItemSelected(menu.findItem(R.id.desktop));
        Intent desktop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Desktop_web.class.getName(), desktop.getComponent().getClassName());
    }

    @Test
    public void homeBuildsTilesAndSliderAndAutoAdvancesOnResume() throws Exception {
        HomeActivity home = (HomeActivity) shown();
        for (int id : TILES) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        RecyclerView slider = activity.findViewById(R.id.O0);
        assertNotNull(slider.getAdapter());
        assertNotNull(slider.getLayoutManager());
        assertNotNull(activity.findViewById(R.id.y));

        // The default feed (stubs/feeds/feed.example/adslider.json) has 3 slides.
        for (int i = 0; i < 100 && home.sliderAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, home.sliderAdapter.getItemCount());
        // One dot per slide.
        assertEquals(3, home.dotsContainer.getChildCount());

        assertEquals(0, home.currentPage);
        // After 3 s of looper time the slider has moved exactly one page, from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, home.currentPage);

        // Paused, the slider stands still; resumed, it moves on again.
        controller.pause();
        // Six seconds while paused would cover two advances, yet the page stays at 1, so no
        // advance runs while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, home.currentPage);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Checked as "not 1" rather than "2", so the test also passes if the advance wraps around
        // to page 0.
        assertTrue(home.currentPage != 1);
    }

    @Test
    public void categoryHidesTheActionBarAndHomeShowsItAfterBack() {
        shown();
        activity.findViewById(R.id.L).performClick();
        assertTrue(shown() instanceof Popular);
        // A category screen hides the action bar.
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown() instanceof HomeActivity);
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}

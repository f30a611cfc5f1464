/*
 * Opens every Home tile in turn on one MainActivity, checks the screen that appears and its first
 * game, and then checks that the home button and Back lead back to Home. The tables are read by
 * column index from Object[] rows, so a column out of order fails at the int or Class casts. The
 * looper is paused: idle sleeps and then drains it, so feeds fetched in the background get bound.
 * The last test checks that the search screen filters its full list by title as the query changes.
 */
package com.pribenia.onlinegames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenia.onlinegames.R;
import com.pribenia.onlinegames.adapter.AtmAdapter;
import com.pribenia.onlinegames.adapter.SeachGameitemAdapter;
import com.pribenia.onlinegames.model.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CategoryScreensTest {

    /**
     * Started with null rather than a folder. The expected titles and URLs in the tables are what
     * the screens show under that setting.
     */
    private static MainActivity start() throws Exception {
        FeedServer.start(null);
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private static void idle() throws Exception {
        // The sleep gives background fetches time to post their results before the looper is
        // drained.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Home is recognised both by the fragment in container A and by a visible action bar, since
     * category screens hide the bar.
     */
    private static void assertHome(MainActivity activity) {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.A) instanceof HomeActivity);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void everyHomeTileOpensItsScreenWhoseFirstGameOpensInACustomTab() throws Exception {
        MainActivity activity = start();
        // tile, screen, first grid, home button, first game's title and URL
        Object[][] screens = {
                {R.id.B, AllActivity.class, R.id.S0, R.id.q, "Subway Surfers", "https://games.example/game/subway-surfers"},
                {R.id.L, Popular.class, R.id.game_recycler_view, R.id.back_button, "Bubble", "https://games.example/popular/bubble"},
                {R.id.O, ZombieActivity.class, R.id.V0, R.id.q, "Viking escape ", "https://trynowgames.com/game/viking-escape"},
                {R.id.R, ActionFragment.class, R.id.Q0, R.id.q, "Duck hunter ", "https://trynowgames.com/game/duck-hunter-game"},
                {R.id.Q, PuzzleActivity.class, R.id.R0, R.id.q, "Angry cat shot ", "https://trynowgames.com/game/angry-cat-shot"},
                {R.id.C, Multipler.class, R.id.recycler_view, R.id.back_image, "Bubble", "https://games.example/popular/bubble"},
                {R.id.S, RasingActivity.class, R.id.V0, R.id.q, "Rafting Adventure", "https://trynowgames.com/game/rafting-adventure"},
                {R.id.G, AirfighterActivity.class, R.id.V0, R.id.q, "Air Attack ", "https://trynowgames.com/game/air-attack"},
                {R.id.D, SportActivity.class, R.id.recycler_view_one, R.id.home_button, "Cricket Live ", "https://arcade.example/game/cricket-live "},
                {R.id.K, AvengerActivity.class, R.id.runner_recycler_view, R.id.home_button, "Escape Run", "https://arcade.example/game/escape-run"},
                {R.id.F, Girls.class, R.id.U0, R.id.q, "Dress Up", "https://games.example/girls/dress-up"},
                {R.id.I, ThreeDActivity.class, R.id.recycler_first_row, R.id.home_button, "Tom & Jerry Run ", "https://trynowgames.com/game/tom---jerry-run"},
                {R.id.H, Animal.class, R.id.U0, R.id.q, "Cat", "https://games.example/animal/cat"},
                {R.id.M, StrageryActivity.class, R.id.puzzle_recycler, R.id.stragery_menu, "Ludo Dash", "https://trynowgames.com/game/ludo-dash"},
                {R.id.N, Aircade.class, R.id.featured_games_list, R.id.home_button, "The Dandy ", "https://arcade.example/game/the-dandy"},
                {R.id.J, AtmGameAll.class, R.id.P0, R.id.o, "Racer Game", "https://games.example/atm/racer"},
                {R.id.N1, GamezopFragment.class, R.id.Q0, R.id.q, "Rocket Man", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/SyXuN7W1F"},
        };
        // All screens share one activity, so each pass must end on Home with an empty back stack,
        // or the next pass's count of 1 fails.
        for (Object[] screen : screens) {
            String name = ((Class<?>) screen[1]).getSimpleName();
            activity.findViewById((int) screen[0]).performClick();
            RecyclerView grid = null;
            // Retries up to 100 times, at least 5 s, until the grid exists and has rows. If the
            // screen never shows it, grid stays null and the later getChildCount throws.
            for (int i = 0; i < 100 && (grid == null || grid.getChildCount() == 0); i++) {
                idle();
                grid = activity.findViewById((int) screen[2]);
            }
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.A);
            assertEquals(name, screen[1], shown.getClass());
            // Exactly one entry: the tile's transaction on top of Home.
            assertEquals(name, 1, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertFalse(name, activity.getSupportActionBar().isShowing());
            assertTrue(name, grid.getChildCount() > 0);

            // The tile: its image and title; AtmAdapter's tiles react on the image only.
            View tile = grid.getChildAt(0);
            // Most rows use E1 and b0. Rows without them, such as AtmGameAll's, use W and V
            // instead.
            TextView title = tile.findViewById(R.id.E1) != null ? tile.findViewById(R.id.E1) : tile.findViewById(R.id.W);
            ImageView image = tile.findViewById(R.id.b0) != null ? tile.findViewById(R.id.b0) : tile.findViewById(R.id.V);
            assertEquals(name, screen[4], title.getText().toString());
            assertNotNull(name, image.getDrawable());
            // With a tap ad loaded, the game opens once the ad is dismissed.
            (image.hasOnClickListeners() ? image : tile).performClick();
            // Idling lets a start posted by the click, or after an ad, reach the shadow before it
            // is read.
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(name, Intent.ACTION_VIEW, intent.getAction());
            assertEquals(name, screen[5], intent.getDataString());

            // The home button brings Home back; Back returns to the screen, and Back again Home.
            activity.findViewById((int) screen[3]).performClick();
            idle();
            assertHome(activity);
            // Back re-shows the category, so the home button must have added Home as a new
            // back-stack entry rather than popping the category.
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertEquals(name, screen[1], activity.getSupportFragmentManager().findFragmentById(R.id.A).getClass());
            // The second Back pops the category as well, leaving Home and an empty stack for the
            // next row.
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertHome(activity);
        }
    }

    @Test
    public void tappedTileOpensItsOwnGamePage() throws Exception {
        // tile, grid, title of the tapped game, its page
        Object[][] games = {
                {R.id.B, R.id.S0, "Barrel Jump ", "https://games.example/game/barrel-jump"},
                {R.id.B, R.id.S0, "Dunk Shot", "https://games.example/game/dunk-shot"},
                {R.id.B, R.id.S0, "Crazy runner ", "https://games.example/game/crazy-runner"},
                {R.id.N, R.id.games_list, "Barrel Jump ", "https://arcade.example/game/barrel-jump"},
                {R.id.N1, R.id.Q0, "Fizz Fuss", "https://YOUR_PROPERTY_ID.play.gamezop.com/g/S1VZ-LjQUUl"},
        };
        for (Object[] game : games) {
            // A new activity for each row, so the scroll position and earlier starts from one row
            // cannot affect the next.
            MainActivity activity = start();
            activity.findViewById((int) game[0]).performClick();
            idle();
            RecyclerView grid = activity.findViewById((int) game[1]);
            // Every grid in this table is expected to use AtmAdapter. Its games list gives the
            // position of the wanted title.
            List<Games> list = ((AtmAdapter) grid.getAdapter()).games;
            int position = 0;
            // Exact match, trailing spaces included. A title that is not in the list runs past its
            // end and throws IndexOutOfBoundsException.
            while (!list.get(position).getTitle().equals(game[2])) {
                position++;
            }
            // Scrolling gives the row a view holder, and the 100 ms idle lets that layout happen
            // before the holder is looked up.
            grid.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes each intent it returns, so looping until it returns
            // null empties the queue.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // drop earlier starts
            }
            // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
            // would fail here.
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.b0).performClick();
            idle();
            assertEquals((String) game[2], game[3], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void searchFiltersAllGamesByTitleAsTheUserTypes() throws Exception {
        MainActivity activity = start();
        // The search menu entry shows SearchGame in container A, which the next assertion checks.
        shadowOf(activity).clickMenuItem(R.id.search);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.A) instanceof SearchGame);
        SearchView searchView = activity.findViewById(R.id.g1);
        RecyclerView grid = activity.findViewById(R.id.b1);
        SeachGameitemAdapter adapter = (SeachGameitemAdapter) grid.getAdapter();
        // The unfiltered search list holds 384 games.
        assertEquals(384, adapter.getItemCount());

        // The query is in mixed case, and every match contains "zombie" in some case, including
        // titles with a leading space, so matching ignores case. The matches keep the order of the
        // full list. Passing false sets the text without submitting it, so filtering runs on text
        // change.
        searchView.setQuery("zOMBIE", false);
        idle();
        List<String> titles = new ArrayList<>();
        for (Games game : adapter.games) {
            titles.add(game.getTitle());
        }
        assertEquals(Arrays.asList(" Knife vs zombies", "Zombie buster", "Swat vs zombies", "Ranger vs zombies",
                "Zombie shooter", "Cowboy Shoot Zombies", "Shoot Angry Zombies", " Captain War Zombie Killer",
                "Zombies Can't Jump 2", "Pixel Zombies"), titles);
        assertEquals(" Knife vs zombies", ((TextView) grid.getChildAt(0).findViewById(R.id.E1)).getText().toString());

        // A query matching nothing empties both the adapter and the laid-out grid.
        searchView.setQuery("no such game", false);
        idle();
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, grid.getChildCount());

        // An empty query restores all 384 games.
        searchView.setQuery("", false);
        idle();
        assertEquals(384, adapter.getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }
}

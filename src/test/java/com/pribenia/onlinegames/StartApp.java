/*
 * Runs MainActivity against feed files read from the folder named by the feeds.dir system
 * property, and lets it load for a fixed time. It then prints the visible screen texts and the
 * action bar menu titles, and writes a PNG of the window. Native graphics mode and the
 * w360dp-h640dp-xhdpi qualifier make the drawing real pixels at a fixed size. The paused looper
 * means background results are applied only when the loop idles the main looper.
 */
package com.pribenia.onlinegames;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribenia.onlinegames.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import feedserver.FeedServer;

/**
 * The start command (see README): runs MainActivity with the feed stand-in from stubs/, prints the
 * texts its screen shows and its menu, and saves a screenshot. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // feeds.dir must be set: without it, Paths.get receives null and the run fails before the
        // activity starts.
        FeedServer.start(Paths.get(System.getProperty("feeds.dir")));
        // No Custom Tabs browser is installed here: its service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets the slider's feed and its images arrive over the stand-in.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen texts:" + texts);
        // A PopupMenu's menu serves as an empty Menu for onCreateOptionsMenu to fill, with no real
        // action bar involved.
        android.view.Menu menu = new android.widget.PopupMenu(activity, root).getMenu();
        activity.onCreateOptionsMenu(menu);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            entries.append(" [").append(menu.getItem(i).getTitle()).append(']');
        }
        System.out.println("Action bar menu:" + entries);
        // The bitmap matches the laid-out root. At xhdpi, two pixels per dp, a 360x640 dp window
        // is up to 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, and the printed absolute path shows where the
        // file landed.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Walks the tree depth-first, skipping a whole subtree when its root is INVISIBLE or GONE, and
     * also skipping empty TextViews. Buttons are TextViews, so their labels are collected too.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

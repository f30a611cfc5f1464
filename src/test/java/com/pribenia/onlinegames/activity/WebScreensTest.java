/*
 * Robolectric tests for two web-view screens and the main menu, run with the main looper paused so
 * that posted work waits until a test idles the looper. The first test starts ZopWebActivity with
 * a url extra and checks the first load, the web settings and what the view R.id.J0 does as pages
 * start and finish. It then uses pressBack to open the exit dialog three times, once for each
 * button. The second test starts the feed server and MainActivity, then follows the Intents that
 * two menu items start, building AboutsActivity and Desktop_web from them.
 */
package com.pribenia.onlinegames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.pribenia.onlinegames.BuildConfig;
import com.pribenia.onlinegames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebScreensTest {

    @Test
    public void zopWebLoadsGameAsDesktopAndAsksBeforeExit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZopWebActivity.class)
                .putExtra("url", "https://games.example/play/1");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // url extra has already been loaded when it returns.
        ZopWebActivity activity = Robolectric.buildActivity(ZopWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.L1);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://games.example/play/1", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().startsWith("Mozilla/5.0 (X11; Linux x86_64) AppleWebkit"));
        // Setup already leaves one reload, so the neutral button later brings the count to exactly
        // 2.
        assertEquals(1, web.getReloadInvocations());

        View progress = activity.findViewById(R.id.J0);
        // The shadow web view loads nothing, so the test calls the client's callbacks itself;
        // finishing a page must hide R.id.J0 and starting the next one must show it again.
        web.getWebViewClient().onPageFinished(webView, "https://games.example/play/1");
        assertEquals(View.GONE, progress.getVisibility());
        web.getWebViewClient().onPageStarted(webView, "https://games.example/play/2", null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The negative button only closes the dialog: after idling, the dialog is gone and the
        // activity keeps running.
        AlertDialog dialog = pressBack(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Each button is tried on a fresh dialog from another back press; the neutral one reloads
        // the page without finishing the activity.
        pressBack(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, web.getReloadInvocations());
        assertFalse(activity.isFinishing());

        // Only the positive button ends the screen: the web view is destroyed and the activity
        // finishes.
        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.wasDestroyCalled());
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses back and idles so the dialog is really shown, then takes the last dialog Robolectric
     * saw; the cast fails if that dialog is not an AppCompat AlertDialog, and the assertion fails
     * if it is not showing.
     */
    private static AlertDialog pressBack(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void menuOpensAboutAndDesktopPage() throws Exception {
        // Starts the local feed proxy on its default folder before MainActivity is built, or only
        // points it there if it is already running.
        FeedServer.start(null);
        // Makes bindService return false for the custom tabs service action, so no custom tabs
        // connection is made during the test.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // clickMenuItem reports whether the item was handled; Robolectric only records the started
        // Intent, so the test builds the next activity from it.
        assertTrue(shadowOf(main).clickMenuItem(R.id.about));
        AboutsActivity about = Robolectric.buildActivity(AboutsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View root = about.findViewById(android.R.id.content);
        assertEquals(1, count(root, about.getString(R.string.app_name)));
        assertEquals(1, count(root, BuildConfig.VERSION_NAME));

        assertTrue(shadowOf(main).clickMenuItem(R.id.desktop));
        Desktop_web desktop = Robolectric.buildActivity(Desktop_web.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebSettings settings = desktop.webView.getSettings();
        assertTrue(settings.getUserAgentString().contains("(Macintosh; Intel Mac OS X 10_12)"));
        assertTrue(settings.getUserAgentString().endsWith("Safari/602.1.50"));
        assertTrue(settings.supportZoom() && settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertEquals("https://google.com", shadowOf(desktop.webView).getLastLoadedUrl());
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case, so 1 means
     * exactly one view under root shows it.
     */
    private static int count(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}

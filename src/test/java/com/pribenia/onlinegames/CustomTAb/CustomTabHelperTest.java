/*
 * Drives CustomTabHelper against a browser service registered with the Robolectric application.
 * Binding must warm the browser up once and yield a session that is created once and then cached.
 * A disconnect must drop the session, and unbinding must release the same connection that was
 * bound. The looper is paused, so service connection callbacks run only when the test idles the
 * main looper.
 */
package com.pribenia.onlinegames.CustomTAb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomTabHelperTest {

    /** The browser's side: records warmups and new sessions, accepts every session. */
    static class FakeService extends ICustomTabsService.Stub {
        int warmups;
        int sessions;
        @Override public boolean warmup(long flags) { warmups++; return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { sessions++; return true; }
        /**
         * Every entry point other than warmup and newSession answers false, zero or null, so the
         * test passes only if the helper relies on those two.
         */
        @Override public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) { return false; }
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return false; }
        @Override public Bundle extraCommand(String name, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri origin, Bundle extras) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
        @Override public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) { return false; }
        @Override public boolean isEngagementSignalsApiAvailable(ICustomTabsCallback callback, Bundle extras) { return false; }
        @Override public boolean setEngagementSignalsCallback(ICustomTabsCallback callback, IBinder signals, Bundle extras) { return false; }
    }

    @Test
    public void sessionLivesWhileConnected() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ComponentName chrome = new ComponentName("com.android.chrome", "CustomTabsService");
        FakeService service = new FakeService();
        // Robolectric hands this service to a bindService call whose intent carries this action
        // and package, and reports it under the given component.
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
                chrome, service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabHelper helper = new CustomTabHelper();

        assertNull(helper.getSession());
        helper.bindCustomTabService(activity);
        // With the looper paused, onServiceConnected is delivered only here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.warmups);
        assertNotNull(helper.getSession());
        // Both calls return the same object and the service saw one newSession, so the session is
        // created once and then reused.
        assertSame(helper.getSession(), helper.getSession());
        assertEquals(1, service.sessions);

        // The first recorded connection is the one the helper bound; calling onServiceDisconnected
        // by hand plays the browser process going away.
        ServiceConnection connection = app.getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(chrome);
        assertNull(helper.getSession());

        helper.unbindCustomTabService(activity);
        // The unbound list holds exactly that connection, which shows the helper releases the
        // connection it bound, and only once.
        assertEquals(List.of(connection), app.getUnboundServiceConnections());
    }
}

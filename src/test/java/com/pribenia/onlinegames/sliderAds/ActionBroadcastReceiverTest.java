/*
 * Builds a SliderAdapter with an empty list, sends the PendingIntent from
 * createActionPendingIntent, idles the main looper and checks the latest toast text. The test
 * passes only if the broadcast reaches a receiver that shows that toast.
 */
package com.pribenia.onlinegames.sliderAds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActionBroadcastReceiverTest {

    @Test
    public void actionIntentReachesReceiverWhichShowsToast() throws Exception {
        new SliderAdapter(RuntimeEnvironment.getApplication(), Collections.emptyList())
                .createActionPendingIntent().send();
        // In paused mode the broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Menu item clicked", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Asks the app set client twice for its id info. It checks that a non-null id comes back and that
 * both calls agree on id and scope.
 */
package com.google.android.gms.internal.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {

    @Test
    public void sameIdAndScopeTwice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppSetIdInfo first = get(context);
        AppSetIdInfo second = get(context);

        assertNotNull(first.getId());
        assertEquals(first.getId(), second.getId());
        assertEquals(first.getScope(), second.getScope());
    }

    // The local client answers on its own thread; the continuation runs on the main looper.
    private static AppSetIdInfo get(Context context) throws Exception {
        Task<AppSetIdInfo> task = AppSet.getClient(context).getAppSetIdInfo();
        // Polls up to 500 times at 10 ms, about 5 s, and idles the looper each time so the task's
        // completion can be delivered.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // getResult throws on a failed task, so success is asserted first to fail with a clear
        // message.
        assertTrue(task.isSuccessful());
        return task.getResult();
    }
}

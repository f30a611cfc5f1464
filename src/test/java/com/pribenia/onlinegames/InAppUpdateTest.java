/*
 * Drives InAppUpdate against the Play Core FakeAppUpdateManager. It checks which flow each start
 * method opens and the restart snackbar after a flexible download. It also checks that the install
 * listener does not pile up across activities, and that the resume methods restart only an update
 * already in progress. The looper is paused, so the manager's task callbacks run only when idle is
 * called.
 */
package com.pribenia.onlinegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InAppUpdateTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own created, started and
     * resumed activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private FakeAppUpdateManager available() {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity);
        // setUpdateAvailable makes the next update info report an available update.
        manager.setUpdateAvailable(84);
        return manager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void availableUpdateStartsItsFlow() {
        FakeAppUpdateManager flexible = available();
        InAppUpdate.startFlexibleUpdate(flexible, activity);
        // The availability check answers through a task callback, so nothing is shown until the
        // looper runs.
        idle();
        assertTrue(flexible.isConfirmationDialogVisible());
        assertFalse(flexible.isImmediateFlowVisible());

        FakeAppUpdateManager immediate = available();
        InAppUpdate.startImmediateUpdate(immediate, activity);
        idle();
        assertTrue(immediate.isImmediateFlowVisible());
        assertFalse(immediate.isConfirmationDialogVisible());
    }

    @Test
    public void downloadedFlexibleUpdateOffersRestart() {
        FakeAppUpdateManager manager = available();
        InAppUpdate.startFlexibleUpdate(manager, activity);
        idle();
        // Plays the user accepting the dialog and the download running to its end; the states
        // reach the app's install listener once the looper idles.
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        manager.downloadCompletes();
        idle();
        // The snackbar is looked up among the activity's views through the Material library's own
        // ids.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        Button action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.H), text.getText().toString());
        assertEquals(activity.getString(R.string.G), action.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.p), action.getCurrentTextColor());
        // The fake shows its install splash screen once the app asks it to complete the update.
        action.performClick();
        idle();
        assertTrue(manager.isInstallSplashScreenVisible());
    }

    @Test
    public void recreatedActivityLeavesOneInstallListener() {
        // A rotation destroys the activity and starts the flow again from the new one.
        Set<InstallStateUpdatedListener> listeners = new HashSet<>();
        // Adds registered listeners and removes unregistered ones, so the set holds the listeners
        // still attached.
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity) {
            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
                listeners.add(listener);
                super.registerListener(listener);
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
                listeners.remove(listener);
                super.unregisterListener(listener);
            }
        };
        manager.setUpdateAvailable(84);
        ActivityController<AppCompatActivity> rotated = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InAppUpdate.startFlexibleUpdate(manager, rotated.get());
        // Destroys the first activity before the flow is started again from the second; one
        // listener left shows the first activity's listener was removed.
        rotated.pause().stop().destroy();
        InAppUpdate.startFlexibleUpdate(manager, activity);
        idle();
        assertEquals(1, listeners.size());
    }

    @Test
    public void updateInProgressIsResumed() {
        // The fake allows no flow type while an update is in progress: record "availability:type" asked for.
        List<String> types = new ArrayList<>();
        // Records each requested flow as "availability:type" before the fake decides whether to
        // allow it.
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity from, int requestCode) {
                types.add(info.updateAvailability() + ":" + type);
                return super.startUpdateFlowForResult(info, type, from, requestCode);
            }
        };
        manager.setUpdateAvailable(84);
        // With an update merely available, neither resume method may start a flow.
        InAppUpdate.resumeFlexibleUpdate(manager, activity);
        InAppUpdate.resumeImmediateUpdate(manager, activity);
        idle();
        assertEquals(Collections.emptyList(), types);

        InAppUpdate.startFlexibleUpdate(manager, activity);
        idle();
        // After the user accepts and the download starts, the update counts as in progress.
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        InAppUpdate.resumeFlexibleUpdate(manager, activity);
        idle();
        InAppUpdate.resumeImmediateUpdate(manager, activity);
        idle();
        // In Play Core, availability 2 is UPDATE_AVAILABLE and 3 is
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, type 0 is FLEXIBLE and 1 is IMMEDIATE. So the
        // start asked for a flexible flow on an available update, and each resume then asked
        // again, flexible and then immediate, for the update in progress.
        assertEquals(Arrays.asList("2:0", "3:0", "3:1"), types);
    }
}

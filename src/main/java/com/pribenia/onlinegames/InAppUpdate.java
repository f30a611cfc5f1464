/*
 * Starts or resumes Play in-app updates for an Activity, in flexible or immediate mode. Each
 * method asks AppUpdateManager for update info asynchronously and, only when the status matches,
 * launches the update flow with the shared REQUEST_CODE, so results come back to the activity's
 * onActivityResult under that code. Only the flexible start also watches install progress,
 * prompting the user to install once the download ends. Failed lookups and SendIntentExceptions
 * are not reported to the caller.
 */
package com.pribenia.onlinegames;

import android.app.Activity;
import android.content.IntentSender;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdate {
    /**
     * Shared by all four methods, so the activity cannot tell flexible results from immediate ones
     * by this code alone.
     */
    public static int REQUEST_CODE = 3002;


    public static void startFlexibleUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        // Built before the info lookup so it can be registered at once; it reacts only to
        // DOWNLOADED and ignores every other install state.
        InstallStateUpdatedListener updatedListener=installState -> {
            // the update has been downloaded, offer to install it
            if (installState.installStatus()==InstallStatus.DOWNLOADED){
                // The snackbar stays until the user taps its action, and is anchored to the
                // activity's content root.
                Snackbar.make(activity.

                         findViewById(android.R.id.content),activity.getString(R.string.H),
                         Snackbar.LENGTH_INDEFINITE)

                        .setAction(activity.getString(R.string.G),view -> {
                            // Installs the downloaded update; Play restarts the app to apply it.
                            appUpdateManager.completeUpdate();

                        })
                        .setActionTextColor(activity.getResources().getColor(R.color.p))
                        .show();
            }
        };

        // Runs asynchronously; a failed lookup has no listener, so no flow starts and nothing is
        // shown.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // an update is available
            if (appUpdateInfo.updateAvailability()==UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

       // If the activity is not a LifecycleOwner, the listener is never unregistered here.
       appUpdateManager.registerListener(updatedListener);
        // Unregistered when the activity is destroyed, so that a new activity (after a rotation,
        // say) does not add a second listener nor keep the old activity.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    appUpdateManager.unregisterListener(updatedListener);
                }
            });
        }

    }

    /**
     * Matches only an update this app already started, and reopens it in flexible mode whichever
     * mode began it.
     */
    public static void resumeFlexibleUpdate(AppUpdateManager appUpdateManager, Activity activity) {

        // Reopens an interrupted update as flexible.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // an update started by the app is in progress
            if (appUpdateInfo.updateAvailability()==UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Registers no install listener, unlike startFlexibleUpdate, so nothing here calls
     * completeUpdate.
     */
    public static void startImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Same available status as in startFlexibleUpdate, but also requires immediate updates
            // to be allowed.
            if (appUpdateInfo.updateAvailability()==UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void resumeImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Same in-progress check as resumeFlexibleUpdate, but the flow is reopened as
            // immediate.
            if (appUpdateInfo.updateAvailability()==UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}

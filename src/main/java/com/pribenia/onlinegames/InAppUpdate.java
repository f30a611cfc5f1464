package com.pribenia.onlinegames;

import android.app.Activity;
import android.content.IntentSender;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class InAppUpdate {
    /**
     * Results of every flow started here come back under this request code.
     */
    public static int REQUEST_CODE = 3002;


    // Update type 0 is flexible, 1 is immediate.
    public static void startFlexibleUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        InstallStateUpdatedListener updatedListener=installState -> {
            // 11: the update has been downloaded, offer to install it
            if (installState.installStatus()==11){
                Snackbar.make(activity.

                         findViewById(android.R.id.content),activity.getString(R.string.H),
                         -2)

                        .setAction(activity.getString(R.string.G),view -> {
                            appUpdateManager.completeUpdate();

                        })
                        .setActionTextColor(activity.getResources().getColor(R.color.p))
                        .show();
            }
        };

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // 2: an update is available
            if (appUpdateInfo.updateAvailability()==2 && appUpdateInfo.isUpdateTypeAllowed(0)){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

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

    public static void resumeFlexibleUpdate(AppUpdateManager appUpdateManager, Activity activity) {

        // Reopens an interrupted update as flexible (type 0).
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // 3: an update started by the app is in progress
            if (appUpdateInfo.updateAvailability()==3){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public static void startImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Same available status as in startFlexibleUpdate, but also requires immediate updates
            // (type 1) to be allowed.
            if (appUpdateInfo.updateAvailability()==2 && appUpdateInfo.isUpdateTypeAllowed(1)){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void resumeImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Same in-progress status as in resumeFlexibleUpdate, but reopens the flow as
            // immediate, so the user must finish the update first.
            if (appUpdateInfo.updateAvailability()==3){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}

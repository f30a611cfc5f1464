/*
 * Hosts the app's screens as fragments in the container R.id.A, starting with HomeActivity, and
 * switches to the search or Soccer fragment or to other activities from the options menu. The
 * in-app update flow is started once in onCreate and resumed on every onResume. The Custom Tabs
 * service is bound from onStart to onStop. The fragments call the public show and hide methods to
 * set the action bar for the screen they show.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.pribenia.onlinegames.CustomTAb.CustomTabHelper;
import com.pribenia.onlinegames.InAppUpdate;
import com.pribenia.onlinegames.R;

/**
 * The start: holds the fragment container R.id.A with HomeActivity in it, the action bar and its
 * menu, the flexible in-app update and the Custom Tabs connection.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One helper for the activity's whole life, bound in onStart and unbound in onStop.
     */
    private final CustomTabHelper customTabHelper = new CustomTabHelper();
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // With a saved state, the fragment manager restores the shown fragment itself, and
        // replacing it again would swap in a new HomeActivity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.A, new HomeActivity()).commit();
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);
        InAppUpdate.startFlexibleUpdate(appUpdateManager, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        customTabHelper.bindCustomTabService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InAppUpdate.resumeFlexibleUpdate(appUpdateManager, this);
    }

    @Override
    protected void onStop() {
        // Unbinds before super.onStop, mirroring the bind made after super.onStart.
        customTabHelper.unbindCustomTabService(this);
        super.onStop();
    }

    // The category screens draw their own header and home button: they hide the action bar.
    public void hideActionBar(Activity activity) {
        showActionBar(false);
    }

    public void setupActivity(Activity activity) {
        showActionBar(false);
    }

    public void configureActivity(Activity activity) {
        showActionBar(false);
    }

    public void setCurrentActivity(Activity activity) {
        showActionBar(false);
    }

    public void onAtmGamesShown(Activity activity) {
        showActionBar(false);
    }

    public void onHomeShown(Activity activity) {
        showActionBar(true);
    }

    private void showActionBar(boolean shown) {
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null when the theme supplies none, and the call then does nothing.
        if (actionBar == null) {
            return;
        }
        if (shown) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            open(new SearchGame());
        } else if (id == R.id.soccer) {
            open(new Soccertest());
        } else if (id == R.id.about) {
            startActivity(new Intent(this, AboutsActivity.class));
        } else if (id == R.id.desktop) {
            startActivity(new Intent(this, Desktop_web.class));
        } else {
            // Unhandled ids fall through to the default handling, which reports whether it
            // consumed the item.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void open(Fragment fragment) {
        // The back stack entry lets Back return to the screen this replaced; commit runs later on
        // the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.A, fragment).addToBackStack(null).commit();
    }
}

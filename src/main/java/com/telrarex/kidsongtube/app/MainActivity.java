/*
 * Hosts the navigation drawer and swaps the content container between a YouTube-backed list and an
 * SQLite-backed list, depending on the drawer entry chosen. In onCreate, if the cached global
 * settings exist and enable interstitials, it requests one interstitial ad. When that ad loads, a
 * Runnable is posted to the handler to show it 10 seconds later, and onDestroy clears anything
 * still pending. The title saved through onSectionAttached is applied to the action bar whenever
 * the options menu is built while the drawer is closed.
 */
package com.telrarex.kidsongtube.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telrarex.kidsongtube.app.rest.global.GlobalRestAPI;

import org.codechimp.apprater.AppRater;

public class MainActivity extends Activity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private boolean show = false;
    /**
     * Set to true once the interstitial is requested and reset to false after it is shown; on a
     * new instance it starts false.
     */
    private boolean hasLoaded = false;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;

    private ViewGroup adplace;

    private AdView adview;

    /**
     * Created on the main thread in onCreate, so delayed Runnables posted here run on the UI
     * thread.
     */
    private Handler handler;

    /**
     * Stays null unless cached global settings exist and turn interstitials on.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AppRater.app_launched(this);
        this.handler = new Handler();


        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The activity title is used until a section reports its own title.
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        Application application = (Application) this.getApplication();
        // The settings are null when global.json was missing or unreadable, so no ad is set up.
        if (application.getGlobalResponse() != null) {
            GlobalRestAPI.GlobalResponse globalResponse = application.getGlobalResponse();
            if (globalResponse.isAdmobInterstitial()) {
                this.interstitial = new InterstitialAd(this);
                this.interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad 10 * 1000 ms, that is 10 seconds, after it finishes
                        // loading.
                        MainActivity.this.handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MainActivity.this.show = true;
                                MainActivity.this.interstitial.show();
                                MainActivity.this.hasLoaded = false;
                            }
                        }, 10 * 1000);

                    }
                });
                // The ad unit id comes from the cached settings and must be set before loadAd.
                this.interstitial.setAdUnitId(globalResponse.getAdmobInterstitialId());
                if (!this.hasLoaded) {
                    this.interstitial.loadAd(application.getAdRequest());
                    this.hasLoaded = true;
                }

            }
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(String name) {
        // update the main content by replacing fragments

        if (name.equals("What to Watch") || name.equals(this.getString(R.string.app_name))) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, YoutubeListFragment.newInstance(name))
                    .commit();
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, SQLiteListFragment.newInstance(name))
                    .commit();
        }

    }

    /**
     * The title is only stored here; it reaches the action bar on the next restoreActionBar call.
     */
    public void onSectionAttached(String title) {
        mTitle = title;
    }

    /**
     * Switches the action bar to standard navigation and shows the last stored title.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getActionBar();
        try {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        } catch (NullPointerException e) {
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = true;
        // While the drawer is open, the global menu is not inflated and the title is not restored.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.global, menu);
            restoreActionBar();
        } else {
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean result;
        int id = item.getItemId();

        // About is handled here and consumed; Rate calls AppRater and still passes the item to the
        // superclass, whose result is returned.
        if (id == R.id.action_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            this.startActivity(intent);
            result = true;
        } else {
            if (id == R.id.action_rate) {
                AppRater.rateNow(this);
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The interstitial waiting on the handler must not show for a finished activity.
        this.handler.removeCallbacksAndMessages(null);
        // Pending interstitial Runnables are removed before the activity is torn down.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

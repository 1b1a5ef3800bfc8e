/*
 * Fills the drawer's ListView with playlist names from the app's data context. On a tap it checks
 * the row, closes the drawer and passes the name to the host through NavigationDrawerCallbacks.
 * onCreateView builds the list and adapter and, on a fresh start, picks row 0. The host's setUp
 * call later binds the DrawerLayout and the action bar toggle; before it, isDrawerOpen returns
 * false and selectItem skips closing. The activity reference is held only between onAttach and
 * onDetach.
 */
package com.telrarex.kidsongtube.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telrarex.kidsongtube.app.helper.ExceptionsHelper;
import com.telrarex.kidsongtube.app.model.entity.Playlist;
import com.telrarex.kidsongtube.app.model.sets.PlaylistObjectSet;
import com.mobandme.ada.exceptions.AdaFrameworkException;

import java.util.ArrayList;

/**
 * Lists the stored playlists in the navigation drawer and reports the one picked to the activity.
 * The list is read again each time the drawer opens, so playlists made since show up.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Callbacks that the hosting activity implements.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Receives the shown playlist name, not its position; it is called only for positions
         * inside the adapter.
         */
        void onNavigationDrawerItemSelected(String name);
    }

    /**
     * Set in onAttach and cleared in onDetach; while it is null, selectItem only checks the row.
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Created in setUp and null before it, which onConfigurationChanged and onOptionsItemSelected
     * test for.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Like mFragmentContainerView, given only by setUp.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;
    /**
     * Holds names only, in the order the object set iterates, so a drawer position is also an
     * adapter position.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the drawer toggle handle the action bar's home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the inflated ListView is returned as the fragment's view,
        // and the framework adds it.
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // The activated row layout highlights the row that setItemChecked marks, which shows the
        // current section.
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
                android.R.id.text1, new ArrayList<String>());
        mDrawerListView.setAdapter(mAdapter);
        // Must follow setAdapter, because loadPlaylists clears and refills mAdapter.
        loadPlaylists();
        // On first creation the first playlist ("What to Watch") is shown; a re-created activity
        // keeps the fragment its container restores.
        if (savedInstanceState == null) {
            selectItem(0);
        }
        return mDrawerListView;
    }

    public boolean isDrawerOpen() {
        // False until setUp has given the layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Ties the drawer to the action bar's home button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId must name this fragment's container inside drawerLayout; closeDrawer and
        // isDrawerOpen find the drawer by that view.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.drawable.ic_drawer,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer events can arrive after the fragment is detached, when getActivity()
                // would be null; isAdded guards against that.
                if (isAdded()) {
                    loadPlaylists();
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (isAdded()) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        };
        // Posted so that syncState runs after the drawer has taken its open or closed state, and
        // the indicator then matches it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // The toggle is the drawer's listener, so its overrides above are how this fragment hears
        // of opening and closing.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void loadPlaylists() {
        PlaylistObjectSet playlists = ((Application) getActivity().getApplication()).getDataContext().playlistObjectSet;
        try {
            playlists.fill();
        } catch (AdaFrameworkException e) {
            ExceptionsHelper.manage(getActivity(), e);
        }
        // Cleared first so that opening the drawer again does not add the names twice.
        mAdapter.clear();
        for (Playlist playlist : playlists) {
            mAdapter.add(playlist.name);
        }
    }

    private void selectItem(int position) {
        mDrawerListView.setItemChecked(position, true);
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        // The range test keeps getItem in bounds when the set is empty or short: with 3 names,
        // position 3 notifies no one.
        if (mCallbacks != null && position < mAdapter.getCount()) {
            mCallbacks.onNavigationDrawerItemSelected(mAdapter.getItem(position));
            // The action bar title follows the section the activity is told of.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button click and opens or closes the drawer; other items get
        // the default handling.
        return (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

}

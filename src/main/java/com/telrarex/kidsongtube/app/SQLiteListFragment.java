/*
 * Shows the videos saved under one playlist title in a grid, reading them from the application's
 * data context each time the fragment resumes. The title arrives as a fragment argument. It serves
 * as the playlist key, as the section name reported to the host MainActivity, and as the playlist
 * given to the unsubscribe dialog opened from each cell's menu icon. When the view is created, a
 * background thread looks up the global settings for the app's package, then stores them and saves
 * them to a file. A smart banner is requested only if settings were already held at that moment,
 * and tapping a cell opens the video in the standalone YouTube player only once settings exist.
 */
package com.telrarex.kidsongtube.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.telrarex.kidsongtube.app.dialog.UnsubscribeVideoDialog;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.telrarex.kidsongtube.app.rest.global.GlobalRestAPI;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SQLiteListFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Bundle key under which newInstance stores the section title; onAttach, the menu click and
     * onResume read it back through getArguments().
     */
    private static final String ARG_SECTION_TITLE = "section_title";
    private GridView gridView;

    /**
     * Backing list shared with the adapter: onResume refills it in place, and getView and
     * onItemClick index it by grid position, so it must stay the same list object.
     */
    private List<Video> items;
    private ArrayAdapter<Video> adapter;
    private Handler handler = new Handler();

    /**
     * Banner container from the layout; the AdView replaces its children only after an ad has
     * loaded.
     */
    private ViewGroup adplace;
    private AdView adview;

    private String nextToken;
    private Thread thread;

    /**
     * Latest visible range reported by onScroll: first index, number of visible cells and total
     * cells.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Returns a new instance of this fragment for the given section title.
     */
    public static SQLiteListFragment newInstance(String sectionTitle) {
        // Putting the title in the argument bundle lets the lifecycle methods read it back through
        // getArguments().
        SQLiteListFragment fragment = new SQLiteListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_TITLE, sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public static String getArgSectionTitle() {
        return ARG_SECTION_TITLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);

        items = new ArrayList<Video>();
        // The adapter is built over items with R.id.textView as its text field. getView lets the
        // superclass inflate or recycle the cell and set its text, then overwrites that text with
        // the title, loads the thumbnail with Picasso and wires the menu icon.
        adapter = new ArrayAdapter<Video>(getActivity(), R.layout.listview_item_style_a, R.id.textView, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Video item = items.get(position);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                Picasso.with(getActivity()).load(item.picture).into(imageView);

                ImageView ic_menu_context = (ImageView) view.findViewById(R.id.ic_menu_context);
                // A new ViewHolder is set as the icon's tag on every bind, so a recycled cell's
                // icon carries the video it now shows; the click listener reads the video from the
                // tag, not from a position.
                final ViewHolder video = new ViewHolder();
                video.videoId = item.videoId;
                video.title = item.title;
                video.description = item.description;
                video.id = item.getID();
                video.picture = item.picture;
                ic_menu_context.setTag(video);

                ic_menu_context.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's fields are filled before show: the tapped video, the
                        // section title as its playlist, and the adapter shared with this grid.
                        UnsubscribeVideoDialog dialog = new UnsubscribeVideoDialog();
                        dialog.video = (ViewHolder) view.getTag();
                        dialog.playlist = getArguments().getString(ARG_SECTION_TITLE);
                        dialog.adapter = adapter;
                        dialog.show(getActivity().getFragmentManager(), "UnsubscribeVideoDialog");
                    }
                });

                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setText(item.title);

                return view;
            }
        };
        gridView.setAdapter(adapter);

        adplace = (ViewGroup) rootView.findViewById(R.id.adplace);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lookup runs on a separate thread so the UI thread does not wait on it; getActivity()
        // is checked only once, when the thread starts.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // get global object
                if(SQLiteListFragment.this.getActivity() != null) {
                    Application application = (Application) SQLiteListFragment.this.getActivity().getApplication();
                    // The settings are looked up by this app's package name; a null result leaves
                    // both the stored settings and the saved file as they were.
                    GlobalRestAPI.GlobalResponse globalResponse = application.getGlobalRestAPI().lookup(SQLiteListFragment.this.getActivity().getPackageName());
                    if(globalResponse != null) {
                        application.setGlobalResponse(globalResponse);
                        saveGlobalObject(globalResponse);
                    }
                }
            }
        });
        thread.start();

        // activate ads
        Application application = (Application) getActivity().getApplication();
        // Only settings already held at this point decide the banner. The lookup above runs in
        // parallel, so settings it stores are seen here only if they were set before this check.
        if(application.getGlobalResponse() != null) {
            GlobalRestAPI.GlobalResponse globalResponse = application.getGlobalResponse();
            if (globalResponse.isAdmobSmartBanner() && adplace != null) {
                adview = new AdView(getActivity());
                adview.setAdSize(AdSize.SMART_BANNER);
                adview.setAdUnitId(globalResponse.getAdmobSmartBannerId());

                // handles ad events
                AdRequest request = ((Application)getActivity().getApplicationContext()).getAdRequest();
                adview.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // removeAllViews clears whatever the layout put in adplace before the
                        // loaded AdView goes in; if loading fails, nothing changes.
                        adplace.removeAllViews();
                        adplace.addView(adview);
                        adview.setVisibility(View.VISIBLE);
                        adplace.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });

                adview.loadAd(request);
            }
        }
    }

    /**
     * Writes the application's stored settings as Gson JSON to global.json in the app's files
     * directory, overwriting any earlier copy. The lookup thread stores the response just before
     * calling this. Open, write and close errors are swallowed, so a failed save can leave a
     * missing or partial file without notice.
     */
    protected void saveGlobalObject(GlobalRestAPI.GlobalResponse globalResponse) {
        if(getActivity() != null) {
            Application application = (Application) getActivity().getApplication();
            File global = new File(getActivity().getFilesDir(), "global.json");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(global);
                application.getGson().toJson(application.getGlobalResponse(), fileWriter);
            } catch (IOException e) {
                // do nothing
            } finally {
                // fileWriter is still null if the FileWriter constructor threw, and close is
                // skipped in that case.
                if(fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adview exists only if onViewCreated set up a banner, so resume, pause and destroy are
        // all guarded for null.
        if(adview != null) {
            adview.resume();
        }

        // data context
        Application application = (Application) getActivity().getApplicationContext();
        DataContext dataContext = application.getDataContext();

        // list content
        List<Video> items = dataContext.videoObjectSet.searchByPlaylist(getArguments().getString(ARG_SECTION_TITLE));
        // Rows are replaced in place so the adapter keeps its list. A null result keeps the old
        // rows, but the adapter is still notified.
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adview != null) {
            adview.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adview != null) {
            adview.destroy();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a MainActivity or this cast fails; the section title is reported to it
        // on every attach.
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getString(ARG_SECTION_TITLE));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without the application's global response there is no player key yet, so the tap is
        // ignored.
        if(getActivity() != null && ((Application) getActivity().getApplication()).getGlobalResponse() != null) {
            // position indexes items directly, because the adapter shows that list in order.
            Video item = items.get(position);
            String developerKey = ((Application) getActivity().getApplication()).getGlobalResponse().getYoutubePlayerApiKeyRelease();
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(), developerKey, item.videoId);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        firstVisibleItem = first;
        visibleItemCount = visible;
        totalItemCount = total;
    }
}

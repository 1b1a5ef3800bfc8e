/*
 * Shows one YouTube playlist in a grid, fetched in pages of 50 through a REST client using the API
 * key and playlist id from the application's global settings. A background lookup refreshes those
 * settings when the view is created. If no settings were held yet, that thread starts the first
 * load; otherwise onResume loads on each resume. Fetches run on worker threads and post their
 * results through a handler made on the main thread, where only the fetch still recorded in the
 * thread field may change the list. Scrolling to the end while idle appends the next page using
 * the stored page token, and each cell's menu icon opens a playlist dialog.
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
import com.telrarex.kidsongtube.app.dialog.PlaylistDialog;
import com.telrarex.kidsongtube.app.rest.global.GlobalRestAPI;
import com.telrarex.kidsongtube.app.rest.youtube.YoutubePlaylistRestAPI;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YoutubeListFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final String ARG_SECTION_TITLE = "section_title";

    /**
     * True when no settings were held at view creation; the lookup thread then makes the first
     * load and clears the flag, and onResume skips loading until then. Example: on a run with no
     * settings the flag is true, so onResume skips; the lookup stores settings, calls load and
     * sets it false; later resumes reload.
     */
    private boolean shouldLoad = true;

    private GridView gridView;

    /**
     * Backing list shared with the adapter; load clears and refills it, scrolling appends to it,
     * and getView and onItemClick index it by position.
     */
    private List<YoutubePlaylistRestAPI.Item> items;
    private ArrayAdapter<YoutubePlaylistRestAPI.Item> adapter;
    private Handler handler = new Handler();

    private ViewGroup adplace;
    private AdView adview;

    /**
     * Page token from the last applied fetch; a null or empty value stops paging in
     * onScrollStateChanged.
     */
    private String nextToken;
    /**
     * The most recent fetch thread; a posted result is applied only while its worker is still the
     * one held here.
     */
    private Thread thread;

    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Returns a new instance of this fragment for the given section title.
     */
    public static YoutubeListFragment newInstance(String sectionTitle) {
        YoutubeListFragment fragment = new YoutubeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_TITLE, sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);

        items = new ArrayList<YoutubePlaylistRestAPI.Item>();
        // Same cell binding as the stored-video grid, but every field comes from the item's
        // snippet. getView reads the snippet, the high thumbnail and the resource id for every
        // row.
        adapter = new ArrayAdapter<YoutubePlaylistRestAPI.Item>(getActivity(), R.layout.listview_item_style_a, R.id.textView, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                YoutubePlaylistRestAPI.Item item = items.get(position);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                Picasso.with(getActivity()).load(item.getSnippet().getThumbnails().getHigh().getUrl()).into(imageView);

                ImageView ic_menu_context = (ImageView) view.findViewById(R.id.ic_menu_context);
                // No id is set, so the tag's id stays null for playlist items.
                ViewHolder tag = new ViewHolder();
                tag.videoId = item.getSnippet().getResourceId().getVideoId();
                tag.title = item.getSnippet().getTitle();
                tag.description = item.getSnippet().getDescription();
                tag.picture = item.getSnippet().getThumbnails().getHigh().getUrl();
                ic_menu_context.setTag(tag);

                ic_menu_context.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives only the tapped video, read back from the icon's tag
                        // rather than from a position.
                        PlaylistDialog dialog = new PlaylistDialog();
                        dialog.video = (ViewHolder) view.getTag();
                        dialog.show(getActivity().getFragmentManager(), "PlaylistDialog");
                    }
                });

                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setText(item.getSnippet().getTitle());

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

        // application is final so the lookup thread can use it. shouldLoad is fixed from the
        // settings held before that thread starts.
        final Application application = (Application) getActivity().getApplication();
        this.shouldLoad = application.getGlobalResponse() == null;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // get global object
                if(YoutubeListFragment.this.getActivity() != null) {
                    // The lookup uses this app's package name; a null result changes nothing, so
                    // the flag stays set and no load happens from this thread.
                    GlobalRestAPI.GlobalResponse globalResponse = application.getGlobalRestAPI().lookup(YoutubeListFragment.this.getActivity().getPackageName());
                    if(globalResponse != null) {
                        // Set before the load below, whose thread reads it.
                        application.setGlobalResponse(globalResponse);
                        // Loads only when no settings were held at view creation. Clearing the
                        // flag afterwards lets onResume load from then on.
                        if(shouldLoad) {
                            load();
                            shouldLoad = false;
                        }
                        saveGlobalObject(globalResponse);
                    }
                }
            }
        });
        thread.start();

        // activate ads
        if(application.getGlobalResponse() != null) {
            // Only settings held at this point decide the banner; ones the lookup stores later are
            // not seen here.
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
                        // removeAllViews clears the placeholder content before the loaded AdView
                        // goes in; if loading fails, adplace stays as laid out.
                        adplace.removeAllViews();
                        adplace.addView(adview);
                        adview.setVisibility(View.VISIBLE);
                        adplace.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // do nothing
                    }
                });

                adview.loadAd(request);
            }
        }
    }

    /**
     * Saves the application's stored settings as Gson JSON to global.json in the files directory,
     * overwriting any earlier copy. The lookup thread stores the response just before calling
     * this. Every I/O error is swallowed, and the writer is closed only if it was opened.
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

    /**
     * Interrupts any running fetch and drops its result, then replaces the list with the first
     * page and records the token for the next one. Errors are printed and the current list is kept.
     */
    protected void load() {
        if(thread != null) {
            thread.interrupt();
            thread = null;
        }

        // Both the lookup thread and onResume call load, so this can run on either the worker
        // thread or the main thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getActivity() is read only when the worker runs; if the fragment is detached
                    // by then, the resulting exception is caught and printed below, like a failed
                    // request.
                    Application application = (Application) getActivity().getApplicationContext();
                    YoutubePlaylistRestAPI youtubePlaylistAPI = application.getYoutubePlaylistRestAPI();
                    // Passes the snippet part, 50 and no page token, so this returns the first
                    // page.
                    final YoutubePlaylistRestAPI.YoutubePlaylistResponse response = youtubePlaylistAPI.fetch(
                            application.getGlobalResponse().getYoutubeRestApiKey(),
                            "snippet",
                            application.getGlobalResponse().getYoutubeRestPlaylistId(),
                            50L
                    );
                    // Captured on the worker so the posted runnable can tell which fetch produced
                    // this response.
                    final Thread fetch = Thread.currentThread();
                    // The handler was created on the main thread with the fragment, so the list
                    // and the adapter change on the UI thread, as views require. The interrupt
                    // does not stop a fetch, so one that a newer fetch replaced is dropped here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(thread == fetch) {
                                nextToken = response.getNextPageToken();
                                // Clearing before adding makes a reload replace the rows,
                                // including pages added by scrolling; the token restarts from this
                                // response.
                                items.clear();
                                items.addAll(Arrays.asList(response.getItems()));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adview != null) {
            adview.resume();
        }

        // Once shouldLoad is cleared and settings exist, every resume reloads the first page.
        Application application = (Application) getActivity().getApplicationContext();
        if(!shouldLoad && application.getGlobalResponse() != null) {
            load();
        }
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
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getString(ARG_SECTION_TITLE));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes items directly; the player key comes from the application's global
        // settings.
        if(getActivity() != null) {
            YoutubePlaylistRestAPI.Item item = items.get(position);
            String developerKey = ((Application) getActivity().getApplication()).getGlobalResponse().getYoutubePlayerApiKeyRelease();
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(), developerKey, item.getSnippet().getResourceId().getVideoId());
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scroll) {
        if(getActivity() != null) {
            final Application application = (Application) getActivity().getApplicationContext();
            // Fetches only when scrolling has stopped, the last row is visible, and a non-empty
            // token remains. Example: first 9, visible 6, total 15 gives 15 >= 15, so a fetch
            // starts. A null or empty token ends paging.
            if(scroll == SCROLL_STATE_IDLE && (firstVisibleItem + visibleItemCount) >= totalItemCount && nextToken != null && !"".equals(nextToken)) {
                // Any running fetch is interrupted before the next page is requested; its result
                // is dropped.
                if(thread != null) {
                    thread.interrupt();
                    thread = null;
                }

                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures are swallowed and nextToken is left unchanged, so the next idle
                        // scroll at the end requests the same page again.
                        try {
                            // This worker uses the application captured on the main thread, not
                            // getActivity(); nextToken is read when the worker builds the request,
                            // not when scrolling stopped.
                            YoutubePlaylistRestAPI youtubeAPI = application.getYoutubePlaylistRestAPI();
                            final YoutubePlaylistRestAPI.YoutubePlaylistResponse response = youtubeAPI.fetch(
                                    application.getGlobalResponse().getYoutubeRestApiKey(),
                                    "snippet",
                                    application.getGlobalResponse().getYoutubeRestPlaylistId(),
                                    50L,
                                    nextToken
                            );
                            final Thread fetch = Thread.currentThread();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On the UI thread, and only for the latest fetch, as in load.
                                    if(thread == fetch) {
                                        nextToken = response.getNextPageToken();
                                        // Appends to the current rows, whereas load replaces them.
                                        items.addAll(Arrays.asList(response.getItems()));
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            // do nothing
                        }
                    }
                });
                thread.start();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // Recorded for the end-of-list test in onScrollStateChanged, which receives no positions
        // of its own.
        firstVisibleItem = first;
        visibleItemCount = visible;
        totalItemCount = total;
    }
}

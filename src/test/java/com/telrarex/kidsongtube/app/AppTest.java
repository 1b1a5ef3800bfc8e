/*
 * Runs MainActivity under Robolectric while one class-wide local HTTP server answers both the
 * settings lookup and the playlistItems calls from a temporary folder. The folder holds SETTINGS
 * and items titled Song 0 to Song 59, with video ids v0 to v59. Each test builds the activity with
 * setup() and then steps the paused main looper by hand, because background fetches post their
 * results there. waitUntil and whatToWatch poll for those results, and ReflectionHelpers reads
 * private fields such as the list fragment's thread and the activity's show flag. Stored data goes
 * through the Application's data context and is read back by storedPlaylists and videoIds.
 */
package com.telrarex.kidsongtube.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mobandme.ada.Entity;
import com.mobandme.ada.exceptions.AdaFrameworkException;
import com.sun.net.httpserver.HttpServer;
import com.telrarex.kidsongtube.app.dialog.NewPlaylistDialog;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.model.entity.Playlist;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.telrarex.kidsongtube.app.rest.global.GlobalRestAPI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The app's jobs through MainActivity as the app joins it, against the stand-in servers on a
 * free port, serving a playlist of 60 videos.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Written as the server's settings file and parsed by cacheSettings. The tests read its values
     * back: rest-key as the REST key, PLtest as the playlist file, player-key as the player's
     * developer_key, and both ad flags set to true.
     */
    private static final String SETTINGS = "{\"youtubeRestApiKey\":\"rest-key\",\"youtubeRestPlaylistId\":\"PLtest\","
            + "\"youtubePlayerApiKeyRelease\":\"player-key\",\"admobSmartBanner\":true,\"admobInterstitial\":true}";

    private static HttpServer server;
    private static File data;

    @BeforeClass
    public static void startStandIn() throws IOException {
        data = Files.createTempDirectory("stand-in").toFile();
        server = serve(data);
        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder items = new StringBuilder();
        // Each line is one item in the API's JSON shape. For i = 7, for example, the item has
        // title Song 7, description About 7, a thumbnail URL on this server and video id v7. %n
        // ends each line, so the server reads 60 non-blank lines.
        for (int i = 0; i < 60; i++) {
            items.append(String.format("{\"snippet\":{\"title\":\"Song %d\",\"description\":\"About %d\",\"thumbnails\":"
                    + "{\"high\":{\"url\":\"%s/thumbnails/%d.jpg\"}},\"resourceId\":{\"videoId\":\"v%d\"}}}%n", i, i, endpoint, i, i));
        }
        new File(data, "settings").mkdir();
        new File(data, "playlists").mkdir();
        // The server maps a GET of /com.telrarex.kidsongtube.app to this file, because it turns
        // the path into settings/{path}.json.
        Files.writeString(new File(data, "settings/com.telrarex.kidsongtube.app.json").toPath(), SETTINGS);
        Files.writeString(new File(data, "playlists/PLtest.jsonl").toPath(), items);
    }

    /** Starts the stand-in servers on a free port, serving the folder, and points the app at them. */
    static HttpServer serve(File data) throws IOException {
        // Port 0 lets the system pick a free port, which is then read back from getAddress.
        HttpServer server = StandInServer.start(0, data);
        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both properties carry the same address, because one server tells settings requests from
        // playlistItems requests by path.
        System.setProperty("kidsongtube.global.endpoint", endpoint);
        System.setProperty("kidsongtube.youtube.endpoint", endpoint);
        return server;
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** Settings as a previous start left them. */
    private static void cacheSettings() {
        // Puts the settings straight onto the Application, so the tests that use it need not wait
        // for the lookup to answer.
        app().setGlobalResponse(app().getGson().fromJson(SETTINGS, GlobalRestAPI.GlobalResponse.class));
    }

    private static MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the drawer and the first
        // list fragment exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; results posted by background
        // threads reach the views only after such a call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s. The final assertTrue then fails the test if the
        // condition is still false.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AdapterView<?> grid(MainActivity activity) {
        return (AdapterView<?>) activity.findViewById(R.id.gridView);
    }

    private static Fragment content(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Waits for What to Watch's first page, and for its last load to end: when the lookup answers
     * before onResume, both load it.
     */
    private static AdapterView<?> whatToWatch(MainActivity activity) throws InterruptedException {
        AdapterView<?> grid = grid(activity);
        Fragment fragment = content(activity);
        // 50 rows is one full first page out of 60 items. Waiting for the fragment's thread to end
        // means no second load can replace the list after the test looks.
        waitUntil(() -> grid.getAdapter().getCount() == 50 && !ReflectionHelpers.<Thread>getField(fragment, "thread").isAlive());
        return grid;
    }

    static List<String> titles(AdapterView<?> list, int textViewId) {
        List<String> titles = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds each row afresh with getView(i, null, list) instead of reading on-screen
            // children, so rows that are not laid out are read too.
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(textViewId)).getText().toString());
        }
        return titles;
    }

    /** Taps the menu icon of the grid's item. */
    private static AlertDialog openItemMenu(AdapterView<?> grid, int position) {
        // Clicks the icon on a row view that the adapter builds fresh, then idles so that the
        // dialog it opens is showing before it is fetched as the latest one.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.ic_menu_context).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void storeVideo(String playlist, String videoId) throws AdaFrameworkException {
        Video video = new Video();
        video.videoId = videoId;
        video.title = "Title of " + videoId;
        video.playlist = playlist;
        video.picture = "http://127.0.0.1/" + videoId + ".jpg";
        app().getDataContext().videoObjectSet.add(video);
        app().getDataContext().videoObjectSet.save();
    }

    private static List<String> storedPlaylists() throws AdaFrameworkException {
        // fill loads the stored rows first, so playlists the app has saved since are included.
        app().getDataContext().playlistObjectSet.fill();
        List<String> names = new ArrayList<>();
        for (Playlist playlist : app().getDataContext().playlistObjectSet) {
            names.add(playlist.name);
        }
        return names;
    }

    private static List<String> videoIds(String playlist) {
        List<String> ids = new ArrayList<>();
        for (Video video : app().getDataContext().videoObjectSet.searchByPlaylist(playlist)) {
            ids.add(video.videoId);
        }
        return ids;
    }

    @Test
    public void startShowsDrawerAndWhatToWatchCountsLaunchAndShowsInterstitialTenSecondsAfterLoad() {
        // The settings are cached before the start, so the drawer, title and timer checks below do
        // not depend on when the lookup answers.
        cacheSettings();
        MainActivity activity = start();
        assertEquals(Arrays.asList("What to Watch", "Watch Later", "Favourite"),
                titles((AdapterView<?>) activity.findViewById(R.id.navigation_drawer), android.R.id.text1));
        assertTrue(content(activity) instanceof YoutubeListFragment);
        assertEquals("What to Watch", activity.getActionBar().getTitle());
        // One start counts one launch in the apprater preferences.
        assertEquals(1, app().getSharedPreferences("apprater", 0).getLong("launch_count", 0));

        // Idling 9900 ms and then 100 ms more brackets the 10 000 ms mark: the private show flag
        // is still false just before it and true at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "show"));
    }

    @Test
    public void listScreenLooksUpSettingsAndCachesThemForTheNextStart() throws Exception {
        File cache = new File(app().getFilesDir(), "global.json");
        start();
        // No settings are cached here, so this start must look them up from the server; the file
        // becomes non-empty once the answer is written.
        waitUntil(() -> cache.length() > 0);
        assertEquals("rest-key", app().getGlobalResponse().getYoutubeRestApiKey());

        app().setGlobalResponse(null);
        // Running onCreate again with the field cleared shows that the Application reads the
        // settings back from global.json.
        app().onCreate();
        assertEquals("PLtest", app().getGlobalResponse().getYoutubeRestPlaylistId());
        assertTrue(app().getGlobalResponse().isAdmobSmartBanner());

        // A truncated JSON file: the reload must leave the settings null instead of failing.
        Files.writeString(cache.toPath(), "{\"youtubeRestApiKey\":\"rest-");
        app().setGlobalResponse(null);
        app().onCreate();
        assertNull(app().getGlobalResponse());
    }

    @Test
    public void whatToWatchShowsFirstPageOfSettingsPlaylist() throws Exception {
        List<String> titles = titles(whatToWatch(start()), R.id.textView);
        assertEquals("Song 0", titles.get(0));
        assertEquals("Song 49", titles.get(49));
    }

    @Test
    public void stoppingAtEndAppendsNextPageUntilNoTokenRemains() throws Exception {
        MainActivity activity = start();
        AdapterView<?> grid = whatToWatch(activity);
        YoutubeListFragment fragment = (YoutubeListFragment) content(activity);
        // Reports rows 44 to 49 visible out of 50, so the last row is on screen; the idle scroll
        // state that follows is what asks for the next page.
        fragment.onScroll((AbsListView) grid, 44, 6, 50);
        fragment.onScrollStateChanged((AbsListView) grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread first = ReflectionHelpers.getField(fragment, "thread");
        // A second stop before the first fetch answers asks for the same page.
        fragment.onScrollStateChanged((AbsListView) grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread second = ReflectionHelpers.getField(fragment, "thread");
        // Joining waits for both fetches, but their items reach the grid only through the main
        // looper, so the count is still 50 until idle runs.
        first.join(10000);
        second.join(10000);
        assertEquals(50, grid.getAdapter().getCount());
        idle();
        // 50 plus the last 10 items gives 60; if both requests had appended, there would be 70.
        assertEquals(60, grid.getAdapter().getCount());
        assertEquals("Song 59", titles(grid, R.id.textView).get(59));

        // Now rows 54 to 59 of 60 are visible. The last reply had no nextPageToken, so stopping
        // again must fetch nothing, and after 300 ms the count is still 60.
        fragment.onScroll((AbsListView) grid, 54, 6, 60);
        fragment.onScrollStateChanged((AbsListView) grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread.sleep(300);
        idle();
        assertEquals(60, grid.getAdapter().getCount());
    }

    @Test
    public void tappingVideoInEitherListStartsPlayerWithReleaseKeyAndVideoId() throws Exception {
        storeVideo("Favourite", "f1");
        File settings = new File(data, "settings/com.telrarex.kidsongtube.app.json");
        // With the file gone the server answers 404, so this start has no settings, and a tap must
        // start no activity.
        assertTrue(settings.delete());
        try {
            MainActivity withoutSettings = start();
            withoutSettings.onNavigationDrawerItemSelected("Favourite");
            idle();
            grid(withoutSettings).performItemClick(null, 0, 0);
            assertNull(shadowOf(withoutSettings).getNextStartedActivity());
        } finally {
            // Restored in finally, because every test in the class shares the server and the data
            // folder.
            Files.writeString(settings.toPath(), SETTINGS);
        }

        MainActivity activity = start();
        // Position 3 holds Song 3, whose video id is v3.
        whatToWatch(activity).performItemClick(null, 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("player-key", intent.getStringExtra("developer_key"));
        assertEquals("v3", intent.getStringExtra("video_id"));

        activity.onNavigationDrawerItemSelected("Favourite");
        idle();
        grid(activity).performItemClick(null, 0, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("player-key", intent.getStringExtra("developer_key"));
        assertEquals("f1", intent.getStringExtra("video_id"));
    }

    @Test
    public void playlistDialogOffersStoredPlaylistsAndStoresVideoOncePerPlaylist() throws Exception {
        AdapterView<?> grid = whatToWatch(start());
        ShadowAlertDialog dialog = shadowOf(openItemMenu(grid, 2));
        // Offers the stored playlists other than What to Watch, with New Playlist last.
        assertArrayEquals(new CharSequence[] {"Watch Later", "Favourite", "New Playlist"}, dialog.getItems());
        // Favourite is picked twice and Watch Later once, yet each must hold v2 only once.
        dialog.clickOnItem(1);
        shadowOf(openItemMenu(grid, 2)).clickOnItem(1);
        shadowOf(openItemMenu(grid, 2)).clickOnItem(0);

        assertEquals(Arrays.asList("v2"), videoIds("Favourite"));
        assertEquals(Arrays.asList("v2"), videoIds("Watch Later"));
        assertEquals("Song 2", app().getDataContext().videoObjectSet.searchByPlaylist("Favourite").get(0).title);

        DataContext context = app().getDataContext();
        context.playlistObjectSet.fill();
        for (Playlist playlist : context.playlistObjectSet) {
            // Every playlist is marked deleted and saved, after which the menu offers only New
            // Playlist.
            playlist.setStatus(Entity.STATUS_DELETED);
        }
        context.playlistObjectSet.save();
        assertArrayEquals(new CharSequence[] {"New Playlist"}, shadowOf(openItemMenu(grid, 2)).getItems());
    }

    /** Types the name into the new playlist dialog and presses Ok. */
    private static void newPlaylist(AlertDialog dialog, String name) {
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The dialog's view is its EditText. Pressing the positive button and then idling lets the
        // dialog's handler finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void newPlaylistFromPlaylistDialogCreatesItAndStoresVideo() throws Exception {
        MainActivity activity = start();
        // Item 2 is New Playlist; the short idle lets the second dialog appear before it is
        // fetched as the latest one.
        shadowOf(openItemMenu(whatToWatch(activity), 5)).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        newPlaylist((AlertDialog) ShadowDialog.getLatestDialog(), "Bedtime");

        // The new name comes after the three existing playlists, and the video at position 5, v5,
        // is stored in it.
        assertEquals(Arrays.asList("What to Watch", "Watch Later", "Favourite", "Bedtime"), storedPlaylists());
        assertEquals(Arrays.asList("v5"), videoIds("Bedtime"));
    }

    @Test
    public void newPlaylistRefusesEmptyAndWhatToWatchAndReusesNameIgnoringCase() throws Exception {
        MainActivity activity = start();
        // Each name goes into a fresh dialog. The empty name and What to Watch are refused, and
        // favourite matches Favourite regardless of case, so v7 goes there and no new playlist is
        // made.
        for (String name : new String[] {"", "What to Watch", "favourite"}) {
            NewPlaylistDialog dialog = new NewPlaylistDialog();
            // video is set directly, as a ViewHolder holding only the id and the title.
            dialog.video = new ViewHolder();
            dialog.video.videoId = "v7";
            dialog.video.title = "Song 7";
            dialog.show(activity.getFragmentManager(), "NewPlaylistDialog");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            newPlaylist((AlertDialog) ShadowDialog.getLatestDialog(), name);
        }
        assertEquals(Arrays.asList("What to Watch", "Watch Later", "Favourite"), storedPlaylists());
        assertEquals(Arrays.asList(), videoIds(""));
        assertEquals(Arrays.asList(), videoIds("What to Watch"));
        assertEquals(Arrays.asList("v7"), videoIds("Favourite"));
    }

    /** Steps the drawer's slide to its end, as nothing draws here. */
    private static void settle(DrawerLayout drawerLayout) {
        // Two rounds of one second with computeScroll in between move the drawer's slide forward,
        // because no frame is drawn to do it. The last idle lets the open or close callbacks run.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void drawerListsPlaylistsMadeSinceAndShowsPickedOneWithItsTitle() throws Exception {
        MainActivity activity = start();
        Playlist bedtime = new Playlist();
        bedtime.name = "Bedtime";
        // Stored after the activity has started, so the drawer lists it only if it reloads when it
        // opens.
        app().getDataContext().playlistObjectSet.add(bedtime);
        app().getDataContext().playlistObjectSet.save();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        settle(drawerLayout);
        AdapterView<?> drawer = (AdapterView<?>) activity.findViewById(R.id.navigation_drawer);
        assertEquals(Arrays.asList("What to Watch", "Watch Later", "Favourite", "Bedtime"), titles(drawer, android.R.id.text1));

        // Row 2 is Favourite, which SQLiteListFragment shows; row 0, What to Watch, brings back
        // the YouTube list.
        drawer.performItemClick(null, 2, 2);
        settle(drawerLayout);
        assertTrue(content(activity) instanceof SQLiteListFragment);
        assertEquals("Favourite", activity.getActionBar().getTitle());
        drawer.performItemClick(null, 0, 0);
        settle(drawerLayout);
        assertTrue(content(activity) instanceof YoutubeListFragment);
        assertEquals("What to Watch", activity.getActionBar().getTitle());
    }

    @Test
    public void localPlaylistShowsItsStoredVideosAgainOnEveryResume() throws Exception {
        storeVideo("Watch Later", "a1");
        storeVideo("Favourite", "b1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onNavigationDrawerItemSelected("Watch Later");
        idle();
        assertEquals(Arrays.asList("Title of a1"), titles(grid(controller.get()), R.id.textView));

        storeVideo("Watch Later", "a2");
        // Only a pause and a resume come between the second store and the check, so the list must
        // be refreshed on resume.
        controller.pause().resume();
        assertEquals(Arrays.asList("Title of a1", "Title of a2"), titles(grid(controller.get()), R.id.textView));
    }

    @Test
    public void unsubscribeOkDeletesVideoFromThatPlaylistAndShowsItAgain() throws Exception {
        storeVideo("Favourite", "c1");
        // c1 is stored in two playlists, to show that removing it from Favourite leaves the copy
        // in Watch Later.
        storeVideo("Watch Later", "c1");
        MainActivity activity = start();
        activity.onNavigationDrawerItemSelected("Favourite");
        idle();
        Fragment shown = content(activity);
        // In a stored playlist, the row menu is a confirmation dialog, and its positive button
        // removes the video.
        openItemMenu(grid(activity), 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(Arrays.asList(), videoIds("Favourite"));
        assertEquals(Arrays.asList("c1"), videoIds("Watch Later"));
        // The removal swaps in a new SQLiteListFragment instance, which now has no rows.
        assertTrue(content(activity) instanceof SQLiteListFragment && content(activity) != shown);
        assertEquals(0, grid(activity).getAdapter().getCount());
    }

    @Test
    public void bannerJoinsAdPlaceOfEachListScreenOnceLoaded() {
        cacheSettings();
        MainActivity activity = start();
        for (String section : new String[] {"What to Watch", "Favourite"}) {
            activity.onNavigationDrawerItemSelected(section);
            idle();
            ViewGroup adplace = (ViewGroup) content(activity).getView().findViewById(R.id.adplace);
            // adplace must be showing and hold the AdView as its first child.
            assertTrue(adplace.isShown());
            assertTrue(adplace.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void aboutMenuOpensAboutScreenWithItsText() {
        MainActivity activity = start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // AboutActivity is built from the intent the menu started, so the test opens the screen
        // the app asked for.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.title_activity_about), about.getTitle());
        // The first child of the content frame is the layout's root, the TextView with the about
        // text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_content), text.getText().toString());
    }

    @Test
    public void rateMenuOpensStorePageOfThisApp() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.telrarex.kidsongtube.app", intent.getDataString());
    }

    @Test
    public void md5GivesLowercaseHexWithLeadingZeroes() {
        // The digest of "a" starts with the byte 0x0c.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Application.md5("a"));
    }

    @Test
    public void secondPlaylistOfSameNameIsRefused() throws Exception {
        Playlist favourite = new Playlist();
        favourite.name = "Favourite";
        DataContext context = app().getDataContext();
        context.playlistObjectSet.fill();
        // fill runs first so that the set holds the stored rows before a second Favourite is
        // added.
        context.playlistObjectSet.add(favourite);
        try {
            // save must throw AdaFrameworkException; if it returns, the duplicate was stored and
            // the test fails.
            context.playlistObjectSet.save();
            throw new AssertionError("a second Favourite was stored");
        } catch (AdaFrameworkException expected) {
            // Exactly the three playlists remain, so the failed save stored nothing.
            assertEquals(Arrays.asList("What to Watch", "Watch Later", "Favourite"), storedPlaylists());
        }
    }
}

/*
 * Brings up the app once and reports what it shows. @BeforeClass points both endpoint properties
 * at a server that reads stubs/data through AppTest.serve. start() then waits for the app's first
 * results, renders the window into a bitmap and prints the action bar title, the drawer names and
 * the grid titles. Nothing is asserted, so the run passes whatever the screen shows.
 */
package com.telrarex.kidsongtube.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, not a test: brings up the stand-in servers on the sample data of stubs/data, starts
 * the app in its host, Robolectric, as the manifest declares it, lets the app's threads finish,
 * writes a screenshot of the window to target/start.png and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startStandIn() throws IOException {
        // serve passes port 0, so the system picks a free port; nothing in this class stops the
        // server.
        AppTest.serve(new File("stubs/data"));
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.gridView);
        File settings = new File(activity.getFilesDir(), "global.json");
        // Polls up to 400 rounds of 25 ms until the grid has rows and global.json is non-empty.
        // Idling the main looper each round lets the posted results reach the views. A timeout
        // does not fail the run, so the report may show an empty grid.
        for (int i = 0; i < 400 && (grid.getAdapter().getCount() == 0 || settings.length() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode, set on the class, makes this draw produce real pixels.
        window.draw(new Canvas(screenshot));
        // Relative to the working directory; if target does not exist, FileOutputStream throws and
        // the run fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Screenshot: target/start.png");
        System.out.println("Settings written to global.json: " + (settings.length() > 0));
        System.out.println("Action bar title: " + activity.getActionBar().getTitle());
        System.out.println("Drawer: " + String.join(" | ", AppTest.titles((AdapterView<?>) activity.findViewById(R.id.navigation_drawer), android.R.id.text1)));
        System.out.println("Grid: " + String.join(" | ", AppTest.titles(grid, R.id.textView)));
    }
}

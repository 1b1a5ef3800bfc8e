/*
 * Shows the about screen by inflating activity_about as its whole content; it keeps no state and
 * handles no input.
 */
package com.telrarex.kidsongtube.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the about text; its title comes from the manifest's label.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

}

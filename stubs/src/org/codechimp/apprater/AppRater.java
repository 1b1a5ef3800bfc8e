/*
 * Stand-in for the AppRater library (org.codechimp.apprater), which no registry here serves: a
 * small working replacement with only the members this app calls.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once enough launches and days have passed, offers to rate the app.
 */
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static final long DAYS_UNTIL_PROMPT = 3;

    private static final String PREFERENCES = "apprater";

    public static void app_launched(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean("dont_show_again", false)) {
            return;
        }
        long launches = preferences.getLong("launch_count", 0) + 1;
        long firstLaunch = preferences.getLong("first_launch", System.currentTimeMillis());
        preferences.edit().putLong("launch_count", launches).putLong("first_launch", firstLaunch).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            showRateDialog(context, preferences);
        }
    }

    /** Opens the app's page in the store. */
    public static void rateNow(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    private static void showRateDialog(final Context context, final SharedPreferences preferences) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    preferences.edit().putBoolean("dont_show_again", true).apply();
                    rateNow(context);
                })
                .setNeutralButton("Later", (dialog, which) -> preferences.edit().remove("launch_count").remove("first_launch").apply())
                .setNegativeButton("No, thanks", (dialog, which) -> preferences.edit().putBoolean("dont_show_again", true).apply())
                .show();
    }
}

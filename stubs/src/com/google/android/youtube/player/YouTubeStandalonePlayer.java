/*
 * Stand-in for the YouTube Android Player API, which no registry here serves. The player is the
 * YouTube app on the device, so this only builds the intent that would start it.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent("com.google.android.youtube.player.action.PLAY_VIDEO")
                .setPackage("com.google.android.youtube")
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId);
    }
}

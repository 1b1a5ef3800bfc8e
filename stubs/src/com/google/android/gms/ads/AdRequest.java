/*
 * Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served
 * here: it lets the app's code run, reports every load as loaded and shows nothing of its own.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * The ID is dropped here, while the real builder keeps it so that device gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

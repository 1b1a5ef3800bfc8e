/*
 * Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served
 * here: it lets the app's code run, reports every load as loaded and shows nothing of its own.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Reports a load to the listener on the main thread. */
    static void loaded(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }
    }
}

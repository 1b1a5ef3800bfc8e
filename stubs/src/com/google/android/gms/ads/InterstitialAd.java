/*
 * Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served
 * here: it lets the app's code run, reports every load as loaded and shows nothing of its own.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdListener.loaded(listener);
    }

    /**
     * This shows nothing, while the real one opens a full-screen ad.
     */
    public void show() {
    }
}

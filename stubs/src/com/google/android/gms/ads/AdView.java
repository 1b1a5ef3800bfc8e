/*
 * Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served
 * here: it lets the app's code run, reports every load as loaded and shows nothing of its own.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        // This stub never calls onAdFailedToLoad, which the real AdView does when no ad is served.
        AdListener.loaded(listener);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}

/*
 * Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served
 * here: it lets the app's code run, reports every load as loaded and shows nothing of its own.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}

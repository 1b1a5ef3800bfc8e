/*
 * Writes a caught exception and its stack trace to the Android error log under one tag; the
 * Context overload adds the context's toString to the message.
 */
package com.telrarex.kidsongtube.app.helper;

import android.content.Context;
import android.util.Log;

/**
 * Logs exceptions that the callers recover from; never throws, so callers go on after it.
 */
public class ExceptionsHelper {

    private static final String TAG = "ExceptionsHelper";

    public static void manage(Exception exception) {
        Log.e(TAG, "Handled exception", exception);
    }

    public static void manage(Context context, Exception exception) {
        Log.e(TAG, "Handled exception in " + context, exception);
    }

}

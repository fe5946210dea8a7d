/*
 * Stand-in for the Crashlytics crash-report service (no served package has it).
 * It only writes the reported exceptions to the log; nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        // Only an error-level logcat entry with the stack trace is written, where
        // Crashlytics.logException would record a non-fatal crash report.
        Log.e(TAG, "logException", throwable);
    }
}

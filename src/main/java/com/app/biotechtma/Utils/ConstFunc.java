/*
 * getInsConstFunct creates the single instance on its first call. The instance methods only
 * delegate to ActivityHelper or build a dialog. sendCrash ignores its context and only forwards
 * the exception to Crashlytics.
 */
package com.app.biotechtma.Utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Crash reporting, and a shared instance for the network check and a fresh progress dialog.
 */
public class ConstFunc {

    private static ConstFunc constFunc;

    public static ConstFunc getInsConstFunct() {
        if (constFunc == null) {
            constFunc = new ConstFunc();
        }
        return constFunc;
    }

    public static void sendCrash(Context context, Exception e) {
        Crashlytics.logException(e);
    }

    public boolean isConnectingToInternet(Context context) {
        return ActivityHelper.isConnectingToInternet(context);
    }

    /**
     * A new, not yet shown "Please Wait" dialog that the caller shows and dismisses.
     */
    public ProgressDialog getProgressDialog(Context context) {
        // Unlike ActivityHelper's shared dialog, this one is not tracked anywhere, so only the
        // caller can dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}

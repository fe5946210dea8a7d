/*
 * Static helpers used by the screens for connectivity, one shared progress dialog, alerts,
 * keyboard hiding, rounding and date text. The progress dialog lives in a static field, so
 * showProgressDialog first closes any dialog still open, and each show is paired with
 * dismissProgressDialog. The date helpers build a new SimpleDateFormat on every call, in the
 * device's default locale unless a locale is given. They either throw ParseException or turn a
 * failed parse into 0 or "".
 */
package com.app.biotechtma.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.biotechtma.Listener.AlertDialogCallBack;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: network check, the one progress dialog, alerts, keyboard,
 * rounding and date text.
 */
public class ActivityHelper {

    /**
     * The one progress dialog; dismissProgressDialog closes whatever showProgressDialog opened.
     */
    private static ProgressDialog progressDialog;

    /**
     * Tells only whether a network is connected, not whether the server answers, so a request can
     * still fail while this returns true.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // Closing the previous dialog first keeps only one open; otherwise the old dialog would be
        // left with no reference to dismiss it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing, twice in a row, or after the dialog's activity has
     * gone.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the dialog's window has already been removed with its activity
            }
            // Cleared even when dismiss threw, so the next call starts fresh.
            progressDialog = null;
        }
    }

    public static void showAlertDialogOK(Context context, String message) {
        // Non-cancelable and without a listener, so OK only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Yes calls back Clicked(true), No calls back Clicked(false).
     */
    public static void showAlertDialogYESNOWithCallBack(Activity activity, String message, final AlertDialogCallBack callBack) {
        // Back and outside taps are disabled, so the dialog closes only through Yes or No.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.Clicked(true);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.Clicked(false);
                    }
                })
                .show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used, so the call still targets this
        // activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public static double getTwoDecimalNumber(double number) {
        // String.valueOf first turns the double into its shortest decimal text, so 2.675 is
        // rounded from "2.675" to 2.68 rather than from its binary value. NaN or infinity makes
        // the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The current month's English name, e.g. "June": the part of a Month's MonthName before "-".
     */
    public static String getCurrentMonthName() {
        // Locale.ENGLISH keeps the month name the same whatever the device language is.
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
    }

    /**
     * The current month as the trip month list names it, e.g. "June-2018".
     */
    public static String getCurrentMonthName2() {
        return new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Milliseconds from start to end, both "dd/MM/yyyy hh:mm a"; 0 when either does not parse.
     */
    public static long getDifferenceMillis(String startDate, String endDate) {
        try {
            // With hh and a, the text "10:00 AM" to "11:30 AM" on the same day gives 5400000, and
            // an end before the start gives a negative value. A null string is not caught.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            return format.parse(endDate).getTime() - format.parse(startDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today as "dd/MM/yyyy".
     */
    public static String getTodayDate() {
        return getTodayDate("dd/MM/yyyy");
    }

    public static String getTodayDate(String format) {
        // The device's default locale and time zone apply both to the pattern letters and to the
        // current time.
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * Rewrites a date from one pattern to another; "" when it does not parse.
     */
    public static String getDateformatedString(String date, String inputFormat, String outputFormat) {
        try {
            // Any ParseException from parsing yields ""; formateDate declares that exception, but
            // formatting does not throw it.
            return formateDate(parseDateSimple(date, inputFormat), outputFormat);
        } catch (ParseException e) {
            return "";
        }
    }

    public static Date parseDateSimple(String date, String format) throws ParseException {
        // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
        // the next year instead of failing. Parse reads only the leading match and ignores any
        // text after it.
        return new SimpleDateFormat(format).parse(date);
    }

    public static Date parseTimeSimple(String time, String format) throws ParseException {
        // Same as parseDateSimple; only the pattern decides whether the text is read as a time.
        return parseDateSimple(time, format);
    }

    public static String formateDate(Date date, String format) throws ParseException {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * The date's time in milliseconds; 0 when it does not parse.
     */
    public static long getMillisForStringDate(String date, String format) {
        // 0 is also the value of the epoch itself, so a caller cannot tell a failed parse from
        // that instant.
        try {
            return parseDateSimple(date, format).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

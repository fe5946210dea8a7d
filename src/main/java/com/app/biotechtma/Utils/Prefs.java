/*
 * Static helpers read and write string, int and boolean values in one preferences file. Each call
 * opens the file through the given Context, and most calls clear the static reference afterward.
 */
package com.app.biotechtma.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the private "BioTech" preferences file. Writes use apply, so they are visible
 * in memory at once and reach disk asynchronously.
 */
public class Prefs {
    /**
     * Holds the preferences only during a call. It is set by openPrefs and set back to null after
     * most reads and writes.
     */
    private static SharedPreferences shprefrences;

    private static void openPrefs(Context context) {
        shprefrences = context.getSharedPreferences("BioTech", Context.MODE_PRIVATE);
    }


    /**
     * Clears every key except FCMTOKEN_BIOTECH. The token is read before the clear and written
     * back afterward; reading it after the clear would give "". If no token was stored, the key
     * ends up holding "". Exceptions are ignored.
     */
    public static void clearall(Context context) {

        try {

            String prefKey = Prefs.getValue(context, "FCMTOKEN_BIOTECH", "");

            openPrefs(context);
            SharedPreferences.Editor edit = shprefrences.edit();

            edit.clear();
            edit.apply();

            Prefs.setValue(context, "FCMTOKEN_BIOTECH", prefKey);

        } catch (Exception e) {

        }
    }




    /**
     * Removes one key. Removing a key that is absent changes nothing.
     */
    public static void clearSpecific(Context context, String key) {
        openPrefs(context);
        SharedPreferences.Editor edit = shprefrences.edit();

        edit.remove(key);
        edit.apply();
    }

    public static void setValue(Context context, String key, String value) {
        openPrefs(context);
        SharedPreferences.Editor edit = shprefrences.edit();

        edit.putString(key, value);
        edit.apply();
        shprefrences = null;
    }

    /**
     * Reads an int, and returns value when the key is absent.
     */
    public static int gettheme(Context context, String key, int value) {
        openPrefs(context);
        int returnvalue = shprefrences.getInt(key, value);
        shprefrences = null;
        return returnvalue;
    }

    /**
     * Returns value when the key is absent.
     */
    public static String getValue(Context context, String key, String value) {
        openPrefs(context);
        String returnvalue = shprefrences.getString(key, value);
        shprefrences = null;
        return returnvalue;
    }

    public static void setValueBoolen(Context context, String key, Boolean value) {
        openPrefs(context);
        SharedPreferences.Editor edit = shprefrences.edit();

        edit.putBoolean(key, value);
        edit.apply();
        shprefrences = null;
    }

    /**
     * Returns value when the key is absent.
     */
    public static Boolean getValueBoolen(Context context, String key,
                                         Boolean value) {
        openPrefs(context);
        Boolean returnvalue = shprefrences.getBoolean(key, value);
        shprefrences = null;
        return returnvalue;
    }
}

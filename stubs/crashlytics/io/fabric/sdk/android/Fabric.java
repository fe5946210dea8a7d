/*
 * Stand-in for the Fabric SDK start-up (no served package has it).
 * It only logs which kits the app starts.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /**
     * This takes any objects, ignores the context and returns nothing, unlike Fabric.with(Context,
     * Kit...), which initializes the kits and returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}

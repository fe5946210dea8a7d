/*
 * Records the integer code sent to this ResultReceiver so a caller can wait briefly for it after
 * handing the receiver to an input-method call.
 */
package com.app.biotechtma.Utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

public class IMMResult extends ResultReceiver {
    /**
     * The value -1 means not yet received; volatile lets the polling thread see a write made on
     * another thread. It is never reset, so a reused instance returns the old code at once.
     */
    public volatile int result = -1;
    public IMMResult() {
        super(null);
    }

    @Override
    public void onReceiveResult(int r, Bundle data) {
        result = r;
    }

    // poll result value for up to 500 milliseconds
    public int getResult() {
        try {
            int sleep = 0;
            while (result == -1 && sleep < 500) {
                Thread.sleep(100);
                sleep += 100;
            }
        } catch (InterruptedException e) {
            Log.e("IMMResult", e.getMessage());
        }
        return result;
    }
}

/*
 * Callback interface that hands a successful response back as a String.
 */
package com.app.biotechtma.Listener;

public interface ICallback {
    void onSuccess(String Response);
}

/*
 * Callback that hands its receiver a response string and a key.
 */
package com.app.biotechtma.Utils;

public interface GetResponse {
    public void getResponse(String response,String Key);
}

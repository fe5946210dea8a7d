/*
 * Sends JSON request bodies through Volley and hands the reply text, or the error text, to a
 * GetResponse listener together with the URL. getQueue keeps one queue for the whole app, while
 * callWebService uses a queue owned by the instance. Each request waits up to 60 seconds and
 * retries once.
 */
package com.app.biotechtma.Utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * One queue per instance, created lazily with the context of the first call. getQueue holds the
 * one queue that the app's screens and tasks share.
 */
public class WebServiceCall {
    /**
     * Built from the application context, so the shared queue does not keep an Activity alive.
     */
    static RequestQueue appQueue;
    /**
     * Created on this instance's first callWebService call with the Context passed to that call,
     * and reused for later calls on the same instance.
     */
    RequestQueue que;
    public final String TAG = "WebService";

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * queues.
     */
    public static synchronized RequestQueue getQueue(Context context) {
        if (appQueue == null) {
            appQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return appQueue;
    }

    /**
     * res may be null, in which case replies and errors are only logged. An error with a body
     * passes the server's error text to res; otherwise res gets the error message, which may be
     * null.
     */
    public void callWebService(Context context, int method, final String url, final String jsonData, final GetResponse res) {
        Log.e(TAG + " url", "" + url);
        Log.e(TAG + " jsonData", "" + jsonData);


        if (que == null) {
            que = Volley.newRequestQueue(context);
        }

        StringRequest strReq = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG + " OnResponse", "" + response);
                if (res != null) {
                    res.getResponse(response, url);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG + " OnError", "" + error.getMessage());
                Log.e(TAG + " OnError", "" + error.getCause());
                if (res != null) {

                    NetworkResponse response = error.networkResponse;
                    Log.e(TAG + " OnErrorNet", "" + response);
                    if (response != null && response.data != null) {
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        String errorString = new String(response.data);
                        res.getResponse(errorString, url);
                        return;
                    }
                    res.getResponse(error.getMessage(), url);
                }

            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }


            @Override
            public byte[] getBody() throws AuthFailureError {
                // jsonData must not be null, or getBytes throws when the request is sent.
                return jsonData.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }
        };

        // The first attempt waits 60000 ms. With a backoff multiplier of 1, the retry waits 60000
        // + 60000 × 1 = 120000 ms.
        int socketTimeout = 60000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                1,  // one retry
                1f);


        strReq.setRetryPolicy(policy);
        que.add(strReq);
    }
}

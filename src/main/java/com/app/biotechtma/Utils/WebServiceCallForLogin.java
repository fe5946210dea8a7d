/*
 * Sends a JSON request through the app's shared Volley queue and passes the decoded reply, or the
 * server's error text, to a GetResponse listener together with the URL. parseNetworkResponse
 * decodes the body on Volley's worker thread before the listeners run. CustomStringRequest is a
 * separate request type that returns the reply body together with the auth-token response header.
 */
package com.app.biotechtma.Utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike WebServiceCall, this uses the app's shared queue and decodes the reply using the charset
 * from its headers.
 */
public class WebServiceCallForLogin {
    public final String TAG = "WebService";

    /**
     * res must not be null when a reply succeeds, because the success path calls it without a
     * check. On the error path, a null res only skips the callback.
     */
    public void callWebService(Context context, int method, final String url, final String jsonData, final GetResponse res) {
        Log.e(TAG + " url", "" + url);
        RequestQueue queue = WebServiceCall.getQueue(context);

        StringRequest strReq = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replies that decode to null are not passed to res.
                if (response != null) {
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
                        // The error body is decoded with the platform default charset and not with
                        // the reply's charset.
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
                return jsonData.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }


            // Decodes the body with the charset named in the Content-Type header. When that header
            // names no charset, HttpHeaderParser uses ISO-8859-1, and an unsupported charset falls
            // back to the platform default. The result is cached according to the reply's cache
            // headers.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String headers = "";

                if (response.headers.containsKey("auth-token")) {
                    headers = response.headers.get("auth-token");
                }

                String utf8String;
                try {
                    utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                } catch (UnsupportedEncodingException e) {
                    utf8String = new String(response.data);
                }

                return Response.success(utf8String,HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // The same retry policy as WebServiceCall: 60000 ms, then one retry at 120000 ms.
        int socketTimeout = 60000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                1,  // one retry
                1f);

        strReq.setRetryPolicy(policy);
        queue.add(strReq);

    }


    /**
     * Returns the decoded body and the auth-token header together in one ResponseM. It is an inner
     * class, so creating it needs an enclosing WebServiceCallForLogin instance.
     */
    public class CustomStringRequest extends Request<CustomStringRequest.ResponseM> {

        /**
         * Holds the decoded body and the auth-token header value, which is null when the reply has
         * no such header.
         */
        public class ResponseM {
            String response;
            String headers;
        }


        private Response.Listener<ResponseM> mListener;

        public CustomStringRequest(int method, String url, Response.Listener<ResponseM> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mListener = listener;
        }

        @Override
        protected void deliverResponse(ResponseM response) {
            // Called by Volley on the main thread with the result of parseNetworkResponse. The
            // listener given to the constructor must not be null.
            this.mListener.onResponse(response);
        }

        @Override
        protected Response<ResponseM> parseNetworkResponse(NetworkResponse response) {

            String utf8String;
            try {
                // The same charset handling as in callWebService: the charset comes from the reply
                // headers, and an unsupported one falls back to the platform default.
                utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                utf8String = new String(response.data);
            }
            ResponseM result = new ResponseM();
            // Map.get returns null when the reply carries no auth-token header.
            result.headers = response.headers.get("auth-token");

            result.response = utf8String;

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }


    }
}

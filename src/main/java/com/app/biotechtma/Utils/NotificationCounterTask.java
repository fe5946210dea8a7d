/*
 * Fetches the user's pending actions from the server and counts the actions whose origin employee
 * matches any listed employee. It reports the count and the parsed Data through the callback, and
 * after a 200 reply it also posts a device log. onPreExecute stops the task when there is no
 * connection. doInBackground only adds a GET request to the shared Volley queue and returns, so
 * parsing, counting and callbacks happen later in the request's listeners, which Volley runs on
 * the main thread by default. The listeners and the callback share the notificationCount and data
 * fields.
 */
package com.app.biotechtma.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.LoginActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCounterTask extends AsyncTask<Void, Void, Void> {
    /**
     * Reset in the constructor and in onPreExecute, so counting starts from zero and the error
     * listener reports 0 when no response was parsed.
     */
    public int notificationCount = 0;
    /**
     * Starts as an empty Data. It is replaced only when a response has a non-empty actions
     * payload, and it is passed as is to the callback in the zero and error cases.
     */
    public Data data;
    public Context context;
    public GetCounterCallBack callBack;
    private Location lastLocation;

    public NotificationCounterTask(Context context, GetCounterCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        notificationCount = 0;
        data = new Data();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        notificationCount = 0;
        // With no connection, the callback receives 0 together with the empty Data created in the
        // constructor, and the task is cancelled before its request.
        if (!ActivityHelper.isConnectingToInternet(context)) {
            callBack.NotificationCount(0, data);
            cancel(true);
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Prepare Parameters and Url
        String url = "https://api.example/api/getNotification";

        // Volley sends this request after doInBackground has returned. The Toast and startActivity
        // calls in the listeners work because the listeners run on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    // statusCode is read as a string here and as an int below, so both 200 and
                    // "200" match here, and both 500 and "500" reach the next branch.
                    if (jsonResponse.getString("statusCode").equalsIgnoreCase("200")) {
                        JSONArray arrayData = jsonResponse.getJSONArray("data");
                        // The payload is used only if the data array is non-empty, its first
                        // element is not an empty array, and that element is an object with an
                        // "actions" key. If the first element is not an object, getJSONObject
                        // throws, and the catch below reports 0.
                        if(arrayData != null && arrayData.length() > 0
                                && !arrayData.get(0).toString().equals("[]")
                                && arrayData.getJSONObject(0).has("actions")) {

                            data = new Gson().fromJson(arrayData.getString(0), Data.class);
                            // Every action is checked against every employee, and each matching
                            // pair adds one. For example, actions with origins 5, 7, 5 and
                            // employees with ids 5 and 9 give a count of 2, and an employee id
                            // listed twice would count each match twice.
                            for (int i = 0; i < data.getActions().size(); i++) {

                                for (int j = 0; j < data.getEmps().size(); j++) {
                                    if (data.getActions().get(i).getWfOriginEmployee() == data.getEmps().get(j).getEmployeeId()) {
                                        notificationCount++;
                                    }
                                }
                                // The callback fires once, after the last action, or below
                                // for an empty actions list.
                                if (data.getActions().size() - 1 == i) {
                                    callBack.NotificationCount(notificationCount, data);
                                }


                            }
                            // An empty actions list never enters the loop body, so this is the
                            // only callback in that case.
                            if (data.getActions().isEmpty()) {
                                callBack.NotificationCount(0, data);
                            }
                        }else{
                            callBack.NotificationCount(0, data);
                        }
                        // Runs after every 200 reply, whether or not a count was found, and only
                        // then.
                        callUserLog();
                    }else if(jsonResponse.getInt("statusCode") == 500){
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(context,R.string.error_500,Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else {
                        // If the reply has no "message" key, getString throws and the catch
                        // reports 0.
                        Toast.makeText(context, jsonResponse.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A fresh empty Data is reported here, so any partly parsed payload is
                    // dropped.
                    callBack.NotificationCount(0, new Data());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                // onResponse never ran on this path, so these are still 0 and the empty Data from
                // the constructor.
                callBack.NotificationCount(notificationCount, data);
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                // An empty token is sent when none is stored.
                headers.put("AppToken", Prefs.getValue(context, "AppToken", ""));
                return headers;
            }
        };

        RequestQueue requestQueue = WebServiceCall.getQueue(context);
        requestQueue.add(jsonObjectRequest);
        return null;
    }

    /**
     * Posts the user id, stored coordinates, device model, battery level and local time to the
     * user log endpoint, and ignores a 200 reply.
     */
    private void callUserLog() {
        int batLevel = 0;
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // getIntProperty needs API 21, so older devices report a battery level of 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        String url = "https://api.example/api/userLog";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("UserId", Prefs.getValue(context, "UserId", ""));
            // Sent as "latitude,longitude" from the stored strings, for example "12.5,77.6". If
            // neither value is stored, it is sent as ",".
            jsonBody.put("Pin", Prefs.getValue(context, "CURRENTLATITUDE_BIOTECH", "") + "," + Prefs.getValue(context, "CURRENTLONGITUDE_BIOTECH", ""));
            jsonBody.put("DeviceName", Build.MODEL);
            jsonBody.put("DeviceBattery", String.valueOf(batLevel));
            jsonBody.put("DeviceTime", ActivityHelper.getTodayDate("yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            // If a put fails, the request is still sent with the fields that were added before it.
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    if (jsonResponse.getString("statusCode").equalsIgnoreCase("200")) {

                    }else if(jsonResponse.getInt("statusCode") == 500){
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(context,R.string.error_500,Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else {
                        Toast.makeText(context, jsonResponse.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AppToken", Prefs.getValue(context, "AppToken", ""));
                headers.put("Content-Type", "application/json");
                return headers;
            }

        };
        RequestQueue requestQueue = WebServiceCall.getQueue(context);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Returns "" when neither location permission is granted. Otherwise it returns the last known
     * location of the best enabled provider at the time of the call.
     */
    private String getLatLong() {
        String provider = "";
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Criteria criteria = new Criteria();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With an empty Criteria and enabledOnly set to true, any enabled provider can be chosen.
        provider = locationManager.getBestProvider(criteria, true);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            lastLocation = locationManager.getLastKnownLocation(provider);


            LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        lastLocation = location;
                    }
                }

                public void onProviderDisabled(String provider) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };

            try {
                // The single update arrives later on this thread's looper, after this method has
                // returned. It only changes lastLocation for later reads.
                locationManager.requestSingleUpdate(criteria, locationListener, Looper.myLooper());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("LatLong", "city : " + e.toString());
            }

        }
        return lastLocation.getLatitude() + "," + lastLocation.getLongitude();

    }

}

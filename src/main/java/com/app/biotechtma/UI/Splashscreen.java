/*
 * Shows an animated splash screen, then after a fixed delay either sends the user to LoginActivity
 * or logs in again in the background with the credentials stored in Prefs. The background path is
 * a strict chain of Volley requests. Login returns an AppToken, which is saved and passed to the
 * status request. Its success triggers the currency request, whose success finally opens
 * DashBoardActivity. Each request first checks connectivity, and a missing connection, an error
 * response or a JSONException sends the user to LoginActivity and finishes this activity. The
 * status and currency responses are written into LocalDataBase tables, and the status response
 * also sets the static monthlySubmissions flag.
 */
package com.app.biotechtma.UI;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.ConstFunc;
import com.app.biotechtma.Utils.GetResponse;
import com.app.biotechtma.Utils.Prefs;
import com.app.biotechtma.Utils.WebServiceCallForLogin;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends AppCompatActivity implements GetResponse {
    ProgressDialog progressDialog;
    VideoView videoView;
    TextView tv_skip_label, tv_splash_version_code;
    /**
     * Delay in milliseconds before the splash decides where to go; 2000 ms is two seconds.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Created in onCreate and written by the status and currency responses, so it must exist
     * before the delayed Runnable fires.
     */
    private LocalDataBase localDataBase;

    /**
     * Holds this activity so the anonymous listeners can use it as a Context and launch screens.
     */
    private AppCompatActivity activity;

    private ImageView loading_splashscreen_iv;
    /**
     * Static so other screens can read it without a reference to this activity. It is set from
     * essConfig in the status response, and when the data array has several entries the last one
     * wins, since each pass overwrites it.
     */
    public static boolean monthlySubmissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is set up first, so exceptions that the response handlers later log
        // through Crashlytics are recorded.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.splash_screen);
        activity = this;
        localDataBase = new LocalDataBase(activity);

        // onCreate already runs on the main thread, so runOnUiThread executes this Runnable at
        // once and the loading animation starts right after the layout is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading_splashscreen_iv = (ImageView)findViewById(R.id.loading_splashscreen_iv);
                Animation animation = AnimationUtils.loadAnimation(activity,
                        R.anim.loading_animation);
                loading_splashscreen_iv.startAnimation(animation);
            }
        });

        /*
        Open Activity after 2 seconds delay*/
        final Handler mainHandler = new Handler();
        // The Handler is created on the main thread, so the Runnable runs there after
        // SPLASH_TIME_OUT. It is not cancelled when the activity goes away, hence the isFinishing
        // check.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user left during the delay, the activity is finishing, and starting
                // another screen now would bring the app back to the front.
                if (isFinishing()) {
                    return;
                }
                // A null username means no stored login, so the user goes to LoginActivity. Any
                // stored value, even an empty one, starts the background login.
                String userName =  Prefs.getValue(activity,"BIOTECH_USERNAME",null);
                if(userName == null){
                    startActivity(new Intent(activity,LoginActivity.class));
                    finish();
                }else {
                    callPostLoginApi();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * First link of the startup chain: logs in again with the stored credentials. Only a
     * data.login of "true" (case ignored) continues to CallGetStatusApi with the returned token;
     * any other value opens LoginActivity.
     */
    private void callPostLoginApi() {
        // Without connectivity no request is queued. The user is told and sent to LoginActivity,
        // and the return stops the method after finish().
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            startActivity(new Intent(activity,LoginActivity.class));
            finish();
            return;
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/api/login",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        String token = null;
                        Log.i("logindata", "onResponse");
                        try {
                            JSONObject object = new JSONObject(response);
                            // A response lacking data, login or AppToken throws JSONException and
                            // lands in the catch below instead of continuing.
                            if (object.getJSONObject("data").getString("login").equalsIgnoreCase("true")){
                                 token = object.getJSONObject("data").getString("AppToken");
                                // The token is stored before the status call so later screens can
                                // read AppToken from Prefs. The same value is also passed straight
                                // on as the header for both following requests.
                                Prefs.setValue(activity,"AppToken",token);
                                CallGetStatusApi(token);

                            }else{
                                startActivity(new Intent(activity,LoginActivity.class));
                                finish();
                            }
                            Log.d("LoginApi","login response received");
                        } catch (JSONException e) {
                            ConstFunc.sendCrash(Splashscreen.this, e);
                            Crashlytics.logException(e);
                            startActivity(new Intent(activity,LoginActivity.class));
                            finish();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and HTTP error statuses all arrive here, and
                        // the user must then log in by hand.
                        Crashlytics.logException(error);
                        startActivity(new Intent(activity,LoginActivity.class));
                        finish();
                    }
                }
        ) {
            // Volley sends these as form-encoded POST body fields. The empty-string defaults keep
            // null values out of the map.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("username", Prefs.getValue(activity,"BIOTECH_USERNAME",""));
                params.put("password", Prefs.getValue(activity,"BIOTECH_PASSWORD",""));
                params.put("FcmToken", Prefs.getValue(activity,"FCMTOKEN_BIOTECH",""));
                // Build.MODEL supplies the device model string sent as DeviceName.
                params.put("DeviceName", Build.MODEL);

                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(postRequest);
    }

    /**
     * Last link of the chain, called only after the status data was stored. It refreshes the
     * currencyMaster and TripMode tables and opens DashBoardActivity only when both sections parse
     * fully.
     */
    private void CallGetCurrencyMaster(final String Token) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            startActivity(new Intent(activity,LoginActivity.class));
            finish();
            return;
        }
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://api.example/api/currencyMaster",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The table is cleared before parsing, so a JSONException part-way
                            // through leaves it holding only the rows inserted up to that point.
                            localDataBase.deleteRecord("currencyMaster");
                            Log.i("CallGetCurrencyMaster", "CallGetCurrencyMaster onResponse:"+ response);
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONObject("data").getJSONArray("currency");
                            // One ContentValues is reused for every currency. Each pass puts all
                            // seven columns again, so no value from the previous row remains.
                            ContentValues contentValues = new ContentValues();
                            for(int i=0; i< jsonArray.length(); i++) {
                                JSONObject objectCurrency = jsonArray.getJSONObject(i);
                                String currencyId = objectCurrency.getString("CurrencyId");
                                String name = objectCurrency.getString("Name");
                                String shortcode = objectCurrency.getString("Shortcode");
                                String conversionrate = objectCurrency.getString("Conversionrate");
                                String fordate = objectCurrency.getString("Fordate");
                                String createdAt = objectCurrency.getString("CreatedAt");
                                String updatedAt = objectCurrency.getString("UpdatedAt");

                                contentValues.put("CurrencyId", currencyId);
                                contentValues.put("Name", name);
                                contentValues.put("Shortcode", shortcode);
                                contentValues.put("Conversionrate", conversionrate);
                                contentValues.put("Fordate", fordate);
                                contentValues.put("CreatedAt", createdAt);
                                contentValues.put("UpdatedAt", updatedAt);

                                localDataBase.insertAtLogin(contentValues, "currencyMaster", activity);
                            }
                            // tripmode is an object that maps each trip mode id (the key) to its
                            // name (the value). Both are stored as strings, in iterator order.
                            JSONObject jsonTripMode = object.getJSONObject("data").getJSONObject("tripmode");
                            Iterator<String> iterator = jsonTripMode.keys();
                            while (iterator.hasNext()) {
                                String objectTripID = iterator.next();
                                String objectTripName = jsonTripMode.getString(objectTripID);
                                ContentValues contentValues1 = new ContentValues();
                                contentValues1.put("TRIP_MODE_ID", objectTripID);
                                contentValues1.put("TRIP_MODE", objectTripName);

                                localDataBase.insertAtLogin(contentValues1, "TripMode", activity);
                            }
                            // Reached only when both the currency array and the tripmode object
                            // parsed without error.
                            startActivity(new Intent(activity,DashBoardActivity.class));
                            finish();

                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            ConstFunc.sendCrash(Splashscreen.this, e);
                            startActivity(new Intent(activity,LoginActivity.class));
                            finish();
                        }
                        // Runs after either branch, so the raw response is logged whether or not
                        // parsing succeeded.
                        Log.d("data", response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(activity,LoginActivity.class));
                        finish();
                    }
                }
        ) {
           // The token from login authenticates this GET through the AppToken header; no body is
           // sent.
           @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Token);
                return params;

            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(postRequest);

    }

    /**
     * Second link of the chain: refreshes the status lookup tables from the server and, on
     * success, hands the same token on to CallGetCurrencyMaster.
     */
    private void CallGetStatusApi(final String mToken) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            startActivity(new Intent(activity,LoginActivity.class));
            finish();
            return;
        }
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://api.example/api/getStatus",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.i("CallGetStatusApi", "CallGetStatusApi onResponse:"+ response);
                        //get json object
                        try {
                            JSONObject mainobject = new JSONObject(response);
                            // data must be an array. Each element carries every section read
                            // below, and an element missing any of them stops the loop through
                            // JSONException.
                            JSONArray jsonArray = mainobject.getJSONArray("data");
                            // drop old status data from table and update newly
                            localDataBase.dropStatusData();
                            for (int i = 0; i< jsonArray.length(); i++) {
                                ArrayList<String> list_sid = new ArrayList<>();

                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                JSONObject getExpensesObj = dataObject.getJSONObject("Expenses");
                                Iterator<String> iterator = getExpensesObj.keys();

                                while (iterator.hasNext()) {
                                    // The keys of Expenses are numeric status ids. Each is parsed
                                    // to an int for SID, then turned back into a string to read
                                    // its status name.
                                    int key = Integer.parseInt(iterator.next());
                                    ContentValues cv = new ContentValues();
                                    cv.put("SID", key);
                                    cv.put("StatusName", getExpensesObj.getString(String.valueOf(key)));

                                    localDataBase.insertStatusData(cv, "Expenses", activity);
                                }
                                JSONArray statusTripsJsonArray = dataObject.getJSONArray("statusTrips");

                                for (int j = 0; j < statusTripsJsonArray.length(); j++) {
                                    JSONObject objects = statusTripsJsonArray.getJSONObject(j);

                                    ContentValues contentValues1 = new ContentValues();
                                    contentValues1.put("SID", objects.getString("id"));
                                    contentValues1.put("status", objects.getString("status"));
                                    contentValues1.put("color", objects.getString("color"));
                                    contentValues1.put("data", objects.getString("data"));
                                    localDataBase.insertStatusData(contentValues1, "statusTrips", activity);
                                }
                                JSONArray ExpenseFiltersJsonArray = dataObject.getJSONArray("ExpenseFilters");

                                for (int j = 0; j < ExpenseFiltersJsonArray.length(); j++) {
                                    JSONObject objects = ExpenseFiltersJsonArray.getJSONObject(j);

                                    ContentValues contentValues1 = new ContentValues();
                                    contentValues1.put("SID", objects.getString("id"));
                                    String temp = objects.getString("desc");
                                    // The filter described as "Approval Pending" is stored under
                                    // the display name "Team Expenses". All other descriptions are
                                    // kept as given, and the whole filter object goes into
                                    // JsonData.
                                    if(temp.equals("Approval Pending"))
                                        contentValues1.put("StatusName", "Team Expenses");
                                    else
                                        contentValues1.put("StatusName", temp);
                                    contentValues1.put("JsonData", objects.toString());
                                    localDataBase.insertStatusData(contentValues1, "ExpenseFilters", activity);
                                }

                                JSONArray TripFiltersNewJsonArray = dataObject.getJSONArray("TripFiltersNew");

                                for (int j = 0; j < TripFiltersNewJsonArray.length(); j++) {
                                    JSONObject objects = TripFiltersNewJsonArray.getJSONObject(j);

                                    ContentValues contentValues1 = new ContentValues();
                                    contentValues1.put("SID", objects.getString("id"));
                                    contentValues1.put("StatusName", objects.getString("desc"));
                                    localDataBase.insertStatusData(contentValues1, "TripFiltersNew", activity);
                                }

                                //--------------------------------------------------------------------
                                //Add Record in notificationColor table
                                JSONObject notificationColorJsonObject = dataObject.getJSONObject("notificationColor");
                                ContentValues contentValues1 = new ContentValues();
                                contentValues1.put("Trips", notificationColorJsonObject.getString("Trips"));
                                contentValues1.put("Expenses", notificationColorJsonObject.getString("Expenses"));
                                localDataBase.insertStatusData(contentValues1, "notificationColor", activity);

                                //--------------------------------------------------------------------
                                //add record in date filter table
                                JSONObject dateFilterJsonObject = dataObject.getJSONObject("dateFilter");
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("month", dateFilterJsonObject.getString("month"));
                                contentValues2.put("startDate", dateFilterJsonObject.getString("startDate"));
                                contentValues2.put("endDate", dateFilterJsonObject.getString("endDate"));
                                contentValues2.put("SMstartDate", dateFilterJsonObject.getString("SMstartDate"));
                                contentValues2.put("SMendDate", dateFilterJsonObject.getString("SMendDate"));
                                contentValues2.put("EMendStartDate", dateFilterJsonObject.getString("EMendStartDate"));
                                contentValues2.put("EMendDate", dateFilterJsonObject.getString("EMendDate"));
                                localDataBase.insertStatusData(contentValues2, "dateFilter", activity);

                                localDataBase.getOnlyStatusData("TripFiltersNew", "SID", "P");
                                //--------------------------------------------------------------------
                                //read the monthly submission flag from essConfig
                                JSONObject essConfigJsonObject = dataObject.getJSONObject("essConfig");
                                // org.json getBoolean also accepts the strings "true" and "false";
                                // any other value throws JSONException.
                                monthlySubmissions = essConfigJsonObject.getBoolean("monthlySubmissions");
                            }
                            // Called after the loop, so currency data is fetched only once every
                            // status table has been written.
                            CallGetCurrencyMaster(mToken);

                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            ConstFunc.sendCrash(Splashscreen.this, e);
                            startActivity(new Intent(activity,LoginActivity.class));
                            finish();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure ends the chain. The status tables keep their
                        // earlier rows, since dropStatusData runs only when a response arrives.
                        startActivity(new Intent(activity,LoginActivity.class));
                        finish();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", mToken);
                return params;

            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(postRequest);


    }

    /**
     * A second startup path keyed on EMAIL rather than BIOTECH_USERNAME. With internet it calls
     * callLoginApi. Without internet it only shows a toast and stays here. With no stored email it
     * finishes with a slide transition.
     */
    private void callMethod(){
        String email = Prefs.getValue(this,"EMAIL",null);
        if (email != null) {
            if (ConstFunc.getInsConstFunct().isConnectingToInternet(this)) {
                callLoginApi();
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
            // Must follow finish() so the rightin/leftout animation replaces the default closing
            // transition.
            overridePendingTransition(R.anim.rightin, R.anim.leftout);
        }
    }

    /**
     * Sends EMAIL and LOGIN_PWD from Prefs as a JSON body through WebServiceCallForLogin, with
     * this activity as the GetResponse callback. The progress dialog is shown before the call is
     * made.
     */
    private void callLoginApi() {
        try {
            progressDialog= ConstFunc.getInsConstFunct().getProgressDialog(this);
            progressDialog.show();
            JSONObject object = new JSONObject();
            object.put("username", Prefs.getValue(this,"EMAIL",""));
            object.put("password", Prefs.getValue(this,"LOGIN_PWD",""));

            new WebServiceCallForLogin().callWebService(getApplicationContext(), Request.Method.POST, "https://api.example/api/login", object.toString(), this);
        } catch (Exception e) {
            // Any exception, including a JSONException from put, is reported and printed rather
            // than thrown.
            ConstFunc.sendCrash(Splashscreen.this, e);
            e.printStackTrace();
        }
    }

    /**
     * Callback for WebServiceCallForLogin. serviceType is compared with the login URL, ignoring
     * case, to tell which request answered. A malformed body is reported to crash logging instead
     * of being thrown.
     */
    @Override
    public void getResponse(String response, String serviceType) {
        try {
            if ("https://api.example/api/login".equalsIgnoreCase(serviceType)) {
                JSONObject jsonObject = new JSONObject(response);
            }
        } catch (JSONException e) {
            ConstFunc.sendCrash(Splashscreen.this, e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}

/*
 * Shows one trip, passed as JSON in the launching intent, and lets the user act on it through up
 * to three workflow buttons. Initialize fills the views from the trip, looks up the currency name
 * and the status record in the local database, and picks the status's button list for the trip's
 * workflow step level. Each button either resubmits the trip unchanged or posts the button's id as
 * a new status, some behind a yes/no dialog or a remark dialog first. Both posts carry the saved
 * app token. On success each sets RESULT_OK and finishes, and a 404 sends the user to login with
 * the task cleared. Each resume refreshes the notification counter once location permission is
 * held.
 */
package com.app.biotechtma.UI;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Listener.AlertDialogCallBack;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initialize fills the fields once. After that the click handlers and the two request methods read
 * them, so tripId, the dates, trip and buttonList must be set before any button can post.
 */
public class TripDetailActivity extends AppCompatActivity {
    private AppCompatActivity activity;
    /** Set once the user denies location here, so resuming does not ask again. */
    private boolean locationDenied = false;
    private Toolbar trip_toolbar;
    private TextView tv_trip_notification;
    private Button btn_trip, btn_approve, btn_reject, btn_cancel;
    private LinearLayout approve_ll_bottom;

    private TextView tv_trip_type, tv_reason, tv_currency, tv_status;
    private TextView type, from, To, from_date, to_date;

    private TextView tv_trip_EndDateTime, tv_trip_StrDateTime;

    /**
     * tripId is the trip's numeric id as a string. It goes into the status body and becomes the
     * path suffix for a resubmit.
     */
    private String tripId = "", currencyId = "";
    private String startDate = "", endDate = "";
    private int buttonStatus = 0;
    int approveId, rejectId;
    /**
     * The buttons offered for this status and step. Entries 0, 1 and 2 drive the approve, reject
     * and cancel views in that order, so each handler reads a fixed index.
     */
    List<com.app.biotechtma.Model.Button> buttonList = new ArrayList<>();
    /**
     * The note sent with a status post. Only the remark dialog sets it, so it stays empty for
     * buttons that need no reason.
     */
    private String remark = "";
    private ModelClass modelClass = new ModelClass();
    int notificationCount = 0;
    int cancelId = 0;
    int WfDocStatus, WfStepLevel;
    Trip trip = new Trip();
    StatusTrip statusTrip = new StatusTrip();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        activity = this;
        trip_toolbar = (Toolbar) findViewById(R.id.trip_toolbar);
        tv_trip_notification = (TextView) findViewById(R.id.tv_trip_notification);
        // Opens the notification list. The same view shows the unread count that NotificatoinTask
        // writes.
        tv_trip_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TripDetailActivity.this, NotificationActivity.class));
            }
        });
        Initialize();
    }

    private void Initialize() {
        LocalDataBase localDataBase = new LocalDataBase(this);
        btn_trip = (Button) findViewById(R.id.btn_trip);
        btn_approve = (Button) findViewById(R.id.btn_approve);
        btn_reject = (Button) findViewById(R.id.btn_reject);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        approve_ll_bottom = (LinearLayout) findViewById(R.id.approve_ll_bottom);
        tv_trip_type = (TextView) findViewById(R.id.tv_trip_type);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_currency = (TextView) findViewById(R.id.tv_currency);
        type = (TextView) findViewById(R.id.type);
        from = (TextView) findViewById(R.id.from);
        To = (TextView) findViewById(R.id.To);
        from_date = (TextView) findViewById(R.id.from_date);
        to_date = (TextView) findViewById(R.id.To_date);
        tv_status = (TextView) findViewById(R.id.tv_status);
        Intent intent = getIntent();
        // Both workflow values default to 0 when the launcher did not supply them. Only
        // WfStepLevel changes behavior here.
        WfDocStatus = intent.getIntExtra("WfDocStatus", 0);
        WfStepLevel = intent.getIntExtra("WfStepLevel", 0);
        // The trip arrives as a JSON string under the "Trip" extra. Every later line reads fields
        // from the parsed object.
        trip = new Gson().fromJson(intent.getStringExtra("Trip"), Trip.class);
        // A trip type of 1 reads as "Ex-HQ", and any other value reads as "Out-Station".
        String tripTypeNew = (trip.getTripType() == 1) ? "Ex-HQ" : "Out-Station";
        type.setText(tripTypeNew);
        from.setText(trip.getTripOriginName());
        To.setText(trip.getTripDestinationName());
        // The server's date-time keeps a 'T' between date and time. Replacing it with a space lets
        // the text match the space in the "yyyy-MM-dd HH:mm:ssz" input pattern used below.
        String strDateTime = trip.getTripStartDate().replace("T", " ");
        String endDateTime = trip.getTripEndDate().replace("T", " ");
        // The views show a 24-hour clock, for example 21:30. The copies kept for resubmit use a
        // 12-hour clock with a marker, such as 09:30 PM.
        from_date.setText(ActivityHelper.getDateformatedString(strDateTime, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm"));
        to_date.setText(ActivityHelper.getDateformatedString(endDateTime, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm"));
        // A resubmit sends the trip's own dates, as the add-trip form writes them.
        startDate = ActivityHelper.getDateformatedString(strDateTime, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy hh:mm a");
        endDate = ActivityHelper.getDateformatedString(endDateTime, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy hh:mm a");
        tv_reason.setText(trip.getTripReason());
        tv_currency.setText(localDataBase.getCurrencyName(trip.getTripCurrency()));
        tripId = String.valueOf(trip.getTripId());
        currencyId = trip.getTripCurrency();
        // The status record supplies both the label shown in tv_status and the two button lists
        // chosen from below.
        statusTrip = localDataBase.getStatusTrips("SID", trip.getTripStatus());
        tv_status.setText(statusTrip.getData().getDesc());
        buttonList = new ArrayList<>();
        // At step level 1 the alternate button list is used. Every other level, including the
        // default 0, gets the regular list.
        if (WfStepLevel == 1)
            buttonList = statusTrip.getData().getAlterbutton();
        else
            buttonList = statusTrip.getData().getButton();
        // A null or empty list hides all three action buttons.
        if (buttonList == null || buttonList.size() == 0) {
            btn_approve.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        } else {
            // Sizes 1 to 3 show that many buttons in order, each labeled from its entry. A list of
            // four or more entries changes no visibility here.
            if (buttonList.size() == 1) {
                btn_approve.setVisibility(View.VISIBLE);
                btn_approve.setText(buttonList.get(0).getBtnText());
            } else if (buttonList.size() == 2) {
                btn_approve.setVisibility(View.VISIBLE);
                btn_approve.setText(buttonList.get(0).getBtnText());
                btn_reject.setVisibility(View.VISIBLE);
                btn_reject.setText(buttonList.get(1).getBtnText());
            } else if (buttonList.size() == 3) {
                btn_approve.setVisibility(View.VISIBLE);
                btn_approve.setText(buttonList.get(0).getBtnText());
                btn_reject.setVisibility(View.VISIBLE);
                btn_reject.setText(buttonList.get(1).getBtnText());
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(buttonList.get(2).getBtnText());
            }
        }
        // btn_trip is always hidden here, so its handler runs only if something else makes the
        // view visible again.
        btn_trip.setVisibility(View.GONE);
        btn_trip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the status's regular button list, not buttonList. At step level 1
                // these two lists can differ.
                if (statusTrip.getData().getButton().get(0).getId() == 1)// means resubmit
                    callAddTripAPIforReSubmit("/" + tripId);
                else
                    callTripApproveRejectCancelAPI(buttonStatus);

            }
        });
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 resubmits by posting to the trips endpoint with "/" plus the trip id
                // appended to the path. Ids 4 and 6 ask for a yes/no confirmation first, and any
                // other id goes straight to the status post.
                if (buttonList.get(0).getId() == 1)// means resubmit
                    callAddTripAPIforReSubmit("/" + tripId);
                else if (buttonList.get(0).getId() == 4) {
                    ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Are you sure you want to cancel this Trip?", new AlertDialogCallBack() {
                        @Override
                        public void Clicked(boolean status) {
                            // Only a "yes" answer continues. A "no" leaves the screen unchanged.
                            if (status)
                                CallTripApproveRejectCancelAPIbyButton(buttonList.get(0));
                        }
                    });
                } else if (buttonList.get(0).getId() == 6) {
                    ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Expense for this trip will be deleted, if any. Are you sure you want to delete the trip?", new AlertDialogCallBack() {
                        @Override
                        public void Clicked(boolean status) {
                            if (status)
                                CallTripApproveRejectCancelAPIbyButton(buttonList.get(0));
                        }
                    });
                } else
                    CallTripApproveRejectCancelAPIbyButton(buttonList.get(0));
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button only asks for confirmation when its id is 6. Otherwise it
                // posts directly, and it never takes the resubmit path.
                if (buttonList.get(1).getId() == 6) {
                    ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Expense for this trip will be deleted, if any. Are you sure you want to delete the trip?", new AlertDialogCallBack() {
                        @Override
                        public void Clicked(boolean status) {
                            if (status)
                                CallTripApproveRejectCancelAPIbyButton(buttonList.get(1));
                        }
                    });
                } else
                    CallTripApproveRejectCancelAPIbyButton(buttonList.get(1));
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third button always posts its id with no confirmation dialog.
                CallTripApproveRejectCancelAPIbyButton(buttonList.get(2));

            }
        });


    }

    /**
     * A button whose reason flag is true must collect a remark before its id is posted as the
     * status. Checking for null before unboxing makes a missing flag count as false instead of
     * throwing.
     */
    private void CallTripApproveRejectCancelAPIbyButton(com.app.biotechtma.Model.Button button) {
        if (button.getReason() != null && button.getReason()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_remark_dialog);
            // The dialog cannot be cancelled with back or an outside touch. Only its own cancel
            // and submit controls close it.
            dialog.setCancelable(false);
            dialog.show();
            final EditText edt_remark = (EditText) dialog.findViewById(R.id.edt_custom_remark_dialog);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel_custom_remark_dialog);
            TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit_custom_remark_dialog);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty remark keeps the dialog open and shows an alert. Text that is only
                    // spaces still counts as non-empty, because it is not trimmed.
                    if (!edt_remark.getText().toString().isEmpty()) {
                        dialog.dismiss();
                        // The remark is stored in the field before the post, because
                        // callTripApproveRejectCancelAPI reads the field rather than taking the
                        // text as an argument.
                        remark = edt_remark.getText().toString();
                        callTripApproveRejectCancelAPI(button.getId());
                    } else {
                        ActivityHelper.showAlertDialogOK(activity, "Enter Remark*");
                    }

                }
            });
        } else
            callTripApproveRejectCancelAPI(button.getId());

    }

    /**
     * Posts the trip id, the chosen status id and the current remark. Without a connection it
     * shows a toast and returns before any dialog or request is made.
     */
    public void callTripApproveRejectCancelAPI(int status) {
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        JSONObject jobPArams = new JSONObject();
        try {
            // The trip id goes out as a string, while status goes out as the int it was given.
            jobPArams.put("TripId", tripId);
            jobPArams.put("status", status);
            jobPArams.put("note", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jobReq = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/tripApproveRejectCancel?type=trip", jobPArams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jObj = new JSONObject(response.toString());
                    // statusCode is compared as text. A response without that key throws
                    // JSONException, which shows the exception message. Any value other than "200"
                    // only closes the progress dialog, with no message to the user.
                    if (jObj.getString("statusCode").equalsIgnoreCase("200")) {
                        Toast.makeText(TripDetailActivity.this, "" + jObj.getString("message"), Toast.LENGTH_SHORT).show();
                        // RESULT_OK lets the caller know the trip changed before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TripDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // The finally block closes the progress dialog on both success and parse
                    // failure.
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // Only a 404 with a network response leads to login. Timeouts and other codes just
                // close the progress dialog silently.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(TripDetailActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    // NEW_TASK together with CLEAR_TASK clears the back stack, so back cannot
                    // return to this screen after the switch to login.
                    startActivity(new Intent(TripDetailActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // When no token is saved, the AppToken header is sent as an empty string.
                params.put("AppToken", Prefs.getValue(TripDetailActivity.this, "AppToken", ""));
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        WebServiceCall.getQueue(this).add(jobReq);
    }

    /**
     * Resends the trip's own fields to the trips endpoint plus urlParam, with status "1". Dates
     * and times go as separate fields taken from the 12-hour copies built in Initialize.
     */
    public void callAddTripAPIforReSubmit(String urlParam) {
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        // Splitting on spaces gives the date, the clock time and the AM/PM marker. The time field
        // is rebuilt from the last two, for example "09:30 PM". A value with fewer than three
        // parts throws ArrayIndexOutOfBoundsException here.
        String[] start = startDate.split(" ");
        String strDate = start[0];
        String strTime = start[1] + " " + start[2];

        String[] end = endDate.split(" ");
        String enDate = end[0];
        String endTime = end[1] + " " + end[2];

        JSONObject jobPArams = new JSONObject();
        try {
            // The trip resubmitted as it stands, with the status the add-trip form's resubmit sends.
            jobPArams.put("TripStatus", "1");
            jobPArams.put("TripType", trip.getTripType());
            jobPArams.put("TripOrigin", trip.getTripOrigin());
            jobPArams.put("LocationAutoComplete_TripOrigin", trip.getTripOriginName());

            jobPArams.put("TripDestination", trip.getTripDestination());
            jobPArams.put("LocationAutoComplete_TripDestination", trip.getTripDestinationName());

            jobPArams.put("TripReason", trip.getTripReason());
            jobPArams.put("StartDate", strDate);
            jobPArams.put("StartTime", strTime);
            jobPArams.put("EndDate", enDate);
            jobPArams.put("EndTime", endTime);
            // The currency goes out as the stored id, not as the name shown on screen.
            jobPArams.put("TripCurrency", currencyId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jobReq = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/getTrips" + urlParam, jobPArams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jObj = new JSONObject(response.toString());
                    // statusCode takes priority. A response without it falls back to showing
                    // "error", then "message". If none of these keys is present, nothing is shown.
                    if (jObj.has("statusCode")) {
                        if (jObj.getString("statusCode").equalsIgnoreCase("200")) {
                            Toast.makeText(TripDetailActivity.this, jObj.getString("message"), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();

                        } else if (jObj.getString("statusCode").equalsIgnoreCase("500")) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(TripDetailActivity.this, "" + jObj.getString("message"), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(TripDetailActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    } else if (jObj.has("error")) {
                        Toast.makeText(TripDetailActivity.this, "" + jObj.getString("error"), Toast.LENGTH_SHORT).show();
                    } else if (jObj.has("message")) {
                        Toast.makeText(TripDetailActivity.this, "" + jObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                    // This runs on every path that does not throw, including after finish() on a
                    // 200, so the progress dialog is always closed.
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(TripDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(TripDetailActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(TripDetailActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Unlike the status post, no Content-Type is added here; Volley's
                // JsonObjectRequest already sends its body as JSON.
                params.put("AppToken", Prefs.getValue(TripDetailActivity.this, "AppToken", ""));
                return params;
            }
        };
        WebServiceCall.getQueue(this).add(jobReq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission counts as missing only when neither fine nor coarse location is granted.
        // Having either one is enough to refresh the counter.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // After a denial on this screen the request is not repeated. The counter is then not
            // refreshed on later resumes until the activity is recreated.
            if (!locationDenied)
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            NotificatoinTask();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only a grant of the first requested permission, fine location, refreshes the
                    // counter.
                    NotificatoinTask();
                } else {
                    // An empty result from a cancelled request is treated like a denial, so it
                    // also stops future prompts.
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * A new counter task is built on each call and reports through its callback. The callback
     * writes the count into the toolbar badge.
     */
    private void NotificatoinTask() {
        NotificationCounterTask notificationCounterTask = new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int count, Data data) {
                // A count of zero or less clears the badge text instead of showing "0".
                if (count > 0)
                    tv_trip_notification.setText(String.valueOf(count));
                else
                    tv_trip_notification.setText("");
            }
        });
        notificationCounterTask.execute();
    }

}

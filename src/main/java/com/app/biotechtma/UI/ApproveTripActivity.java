/*
 * Shows an approver's trips for a chosen status and month, and lets them approve, reject or cancel
 * the trips of selected employees. The intent supplies the status list, which fills the first
 * spinner. Choosing a status calls setData, which loads the month list into the second spinner.
 * Choosing a month loads either the user's own trips (first status) or the team trips awaiting
 * approval (any other status). Ticked rows in the awaiting list collect employee ids in
 * EmpIdArray, and the three action buttons send them with a status id read from the local
 * database. Every request goes through the shared Volley queue with the stored AppToken header.
 */
package com.app.biotechtma.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Adapter.ApprovalRequestedAdapter;
import com.app.biotechtma.Adapter.MyApprovedAdapter;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.Expense;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.Model.MonthList;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCheckClickEvent so the awaiting-approval adapter can report each row's checkbox
 * change back to this activity through OnCheckClick.
 */
public class ApproveTripActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ApprovalRequestedAdapter.OnCheckClickEvent {
    private RecyclerView myapproved_recycle, pending_approval_recycle, approvalRequested_recycle, closeCancel_recycle;
    public CheckBox checkBox_Approvedtrip_type, checkbox_myapproved_type, checkbox_approveRequest, check_select, checkBox_closeCancel;
    CheckBox approve_checkbox;
    private LinearLayout ll_pangingApproval, ll_approval_requested, ll_closeCancel, ll_auto_Tv, ll_myapproved;
    private LinearLayout approve_ll_bottom;
    private Button btn_Aprl_Request, btn_reject_Aprl_Request, btn_clos_cancelled_submit, btn_approve_to, btn_calcel_to, btn_reject_to;
    private Toolbar to_approve_toolbar;
    private TextView tv_trip_header, tv_approve_notification, no_trips;
    private MyApprovedAdapter approvedAdapter;
    private ApprovalRequestedAdapter approvalRequestedAdapter;
    private AutoCompleteTextView auto_tv;
    boolean isSelected;
    private ArrayList<ModelClass> modelClasses;
    private Spinner tapprove_spinner1, tapprove_spinner2;
    /**
     * Status entries decoded from the Trips_Data extra, in the same order as the first spinner's
     * items; element 0's SID is the filter used whenever the own-trips list is loaded.
     */
    private List<ModelClass> lcs;
    TextView tv_notification;
    String key = new String();
    ModelClass modelClass;
    int notificationCount = 0;
    private ArrayList<ModelClass> tripData = new ArrayList<>();
    /**
     * Rows of the awaiting-approval list; this same list object is handed to
     * ApprovalRequestedAdapter, so the position reported to OnCheckClick indexes it directly.
     */
    private List<Employee> teamTripData = new ArrayList<>();
    /**
     * Employee ids, as text, of the ticked awaiting-approval rows; they are joined and sent by the
     * action buttons, and the list is cleared on every reload of the awaiting list.
     */
    private ArrayList<String> EmpIdArray = new ArrayList<>();
    StatusTrip statusTrip = new StatusTrip();
    boolean check = false;
    String[] splitIds;
    /**
     * Server status ids for the approve, reject and cancel buttons, filled from the first three
     * alterbutton entries in setData; they stay 0 while only the first status has been chosen.
     */
    int approveId, rejectId, cancelId;
    int spinnerTrips;
    /**
     * Same object as this, kept so the anonymous listeners can pass the activity as a context
     * without qualifying it.
     */
    private ApproveTripActivity activity;
    /** Set once the user denies location here, so resuming does not ask again. */
    private boolean locationDenied = false;
    /**
     * Months from the last date-range response, in the same order as the second spinner's items,
     * so a spinner position maps straight to its month id; a new list replaces it on each
     * response.
     */
    List<MonthList> monthLists = new ArrayList<>();

    /**
     * Display texts for the four trip views, each kept in its constant's label.
     */
    public enum ApproveTrip {
        MyApproved("My Approved"),
        PendingApproval("Pending Approval"),
        ClosedCancelled("Closed/Cancelled"),
        ApprovalRequested("Approval Requested");
        String label;

        ApproveTrip(String label) {
            this.label = label;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_trip);
        activity = this;
        to_approve_toolbar = (Toolbar) findViewById(R.id.to_approve_toolbar);
        tv_approve_notification = (TextView) findViewById(R.id.tv_approve_notification);
        tv_approve_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ApproveTripActivity.this, NotificationActivity.class));
            }
        });
        Initialize();
    }


    /**
     * Wires both spinners and the three action buttons and fills the status spinner from the
     * intent extras; no data is loaded here, the first load starts from the status selection.
     */
    private void Initialize() {

        tapprove_spinner1 = (Spinner) findViewById(R.id.tapprove_spinner1);
        // Both spinners get this activity as listener first, but the anonymous listeners set
        // further down replace it, so the activity's own onItemSelected does not run for them.
        tapprove_spinner1.setOnItemSelectedListener(this);
        tapprove_spinner2 = (Spinner) findViewById(R.id.tapprove_spinner2);
        tapprove_spinner2.setOnItemSelectedListener(this);
        no_trips = (TextView) findViewById(R.id.no_trips);
        tv_trip_header = (TextView) findViewById(R.id.tv_trip_header);
        tv_trip_header.setText("Trips");
        check_select = (CheckBox) findViewById(R.id.check_select);

        ll_pangingApproval = (LinearLayout) findViewById(R.id.ll_pangingApproval);
        ll_approval_requested = (LinearLayout) findViewById(R.id.ll_approval_requested);
        ll_closeCancel = (LinearLayout) findViewById(R.id.ll_closeCancel);
        ll_auto_Tv = (LinearLayout) findViewById(R.id.ll_auto_Tv);
        ll_myapproved = (LinearLayout) findViewById(R.id.ll_myapproved);
        approve_ll_bottom = (LinearLayout) findViewById(R.id.approve_ll_bottom);

        btn_approve_to = (Button) findViewById(R.id.btn_approve);
        btn_reject_to = (Button) findViewById(R.id.btn_reject);
        btn_calcel_to = (Button) findViewById(R.id.btn_cancel);


        Gson gson = new Gson();
        // The Trips extra carries the status the caller came from; it is decoded only to preselect
        // that status name in the first spinner.
        Expense objExpense = gson.fromJson(getIntent().getStringExtra("Trips"), Expense.class);
        Type type = new TypeToken<List<ModelClass>>() {
        }.getType();
        // A TypeToken is needed because a generic List type cannot be named with a class literal;
        // each decoded entry then gives its expense status name to the first spinner.
        lcs = gson.fromJson(getIntent().getStringExtra("Trips_Data"), type);
        List<String> spiner1List = new ArrayList<>();
        for (int i = 0; i < lcs.size(); i++) {
            spiner1List.add(lcs.get(i).getExpense().getStatusName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spiner1List);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tapprove_spinner1.setAdapter(dataAdapter);
        // Preselects the caller's status by name; the spinner delivers the selection to the
        // listener set next once it is laid out, which runs setData and starts the first load.
        tapprove_spinner1.setSelection(dataAdapter.getPosition(objExpense.getStatusName()));
        tapprove_spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every status change redoes the list setup and refetches the months, which in
                // turn selects a month and reloads the trip list.
                setData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tapprove_spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // For an ArrayAdapter the item id equals the position, so 0 means the first
                // status: the user's own trips filtered by the first entry's SID; any other status
                // shows the team trips awaiting approval.
                if (tapprove_spinner1.getSelectedItemId() == 0) {
                    // The spinner position indexes monthLists because both the spinner items and
                    // monthLists were filled by the same loop in the same order.
                    callGetTripsAPI(lcs.get(0).getExpense().getSID(), monthLists.get(position).getMonthidtrip());
                } else {
                    callAwaitingApprovalTrip(monthLists.get(position).getMonthidtrip());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        check_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the select-all state to the adapter; within this activity, EmpIdArray
                // itself changes only through OnCheckClick and the clear in
                // callAwaitingApprovalTrip.
                approvalRequestedAdapter.setBooleanData(check_select.isChecked());
            }
        });
        btn_approve_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmpIdArray.size() > 0) {
                    // Turns the ids into the comma-separated text the server takes: for ids 12 and
                    // 40, toString gives "[12, 40]", splitting on "[" leaves "12, 40]" in
                    // parts[1], and splitting that on "]" leaves "12, 40" in splitIds[0].
                    String str = EmpIdArray.toString();
                    String[] parts = str.split("\\[");
                    splitIds = parts[1].split("\\]");
                    Log.d("sd", splitIds[0]);
                    // approveId was set by setData, which runs before the awaiting list and its
                    // action bar are shown.
                    callTripApproveRejectCancelAPI(String.valueOf(approveId), splitIds[0]);
                } else {
                    // With nothing ticked, no request is sent and the user is asked to pick an
                    // employee.
                    Toast.makeText(ApproveTripActivity.this, "Please Select atleast one employee", Toast.LENGTH_SHORT).show();

                }
            }

        });
        btn_reject_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmpIdArray.size() > 0) {
                    String str = EmpIdArray.toString();
                    String[] parts = str.split("\\[");
                    splitIds = parts[1].split("\\]");
                    Log.d("sd", splitIds[0]);
                    // Same id joining as the approve button, sent with the reject status id.
                    callTripApproveRejectCancelAPI(String.valueOf(rejectId), splitIds[0]);
                } else {
                    Toast.makeText(ApproveTripActivity.this, "Please Select atleast one employee", Toast.LENGTH_SHORT).show();

                }

            }
        });
        btn_calcel_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmpIdArray.size() > 0) {
                    String str = EmpIdArray.toString();
                    String[] parts = str.split("\\[");
                    splitIds = parts[1].split("\\]");
                    Log.d("sd", splitIds[0]);
                    // Same id joining again, sent with the cancel status id.
                    callTripApproveRejectCancelAPI(String.valueOf(cancelId), splitIds[0]);
                } else {
                    Toast.makeText(ApproveTripActivity.this, "Please Select atleast one employee", Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    /**
     * Sets both lists up as single-column vertical grids, then picks the source by status: the
     * first status hides the approval list and loads the own-trip months; any other status hides
     * the own list, labels the action buttons and loads the team-trip months.
     */
    private void setData() {
        LocalDataBase localDataBase = new LocalDataBase(this);
        myapproved_recycle = (RecyclerView) findViewById(R.id.myapproved_recycle);
        myapproved_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myapproved_recycle.setItemAnimator(new DefaultItemAnimator());
        approvalRequested_recycle = (RecyclerView) findViewById(R.id.approvalRequested_recycle);
        approvalRequested_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        approvalRequested_recycle.setItemAnimator(new DefaultItemAnimator());
        if (tapprove_spinner1.getSelectedItemId() == 0) {
            ll_approval_requested.setVisibility(View.GONE);
            callGetTripStartEndDateAPI("api/getTripStartEndDate");
        } else {
            ll_myapproved.setVisibility(View.GONE);
            // Button texts and status ids come from the locally stored status record looked up
            // with SID "1"; its alterbutton list must hold at least three entries in approve,
            // reject, cancel order, since indexes 0 to 2 are read directly.
            statusTrip = localDataBase.getStatusTrips("SID", "1");
            List<com.app.biotechtma.Model.Button> buttonList = statusTrip.getData().getAlterbutton();

            btn_approve_to.setText(buttonList.get(0).getBtnText());
            approveId = buttonList.get(0).getId();
            btn_reject_to.setText(buttonList.get(1).getBtnText());
            rejectId = buttonList.get(1).getId();
            btn_calcel_to.setText(buttonList.get(2).getBtnText());
            cancelId = buttonList.get(2).getId();

            // The team endpoint returns the months for trips awaiting approval; its result drives
            // the month spinner exactly as in the first branch.
            callGetTripStartEndDateAPI("api/getTripStartEndDateTeamTrips");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //For back press button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key to onBackPressed and returns true, so the default key
        // handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void OnCheckClick(CompoundButton checkbox, boolean isChecked, int pos) {
        if (isChecked) {

            EmpIdArray.add(String.valueOf(teamTripData.get(pos).getEmployeeId()));
        } else {

            EmpIdArray.remove(String.valueOf(teamTripData.get(pos).getEmployeeId()));
        }
        Log.d("Array", EmpIdArray.toString());
    }

    /**
     * Returns a new array ordered by the TripStartDate text, compared character by character.
     * Collections.sort is stable, so trips with equal start text keep their input order. Entries
     * that are not JSON objects are dropped, because getJSONObject throws for them and the
     * exception is only logged.
     */
    public static JSONArray sortJsonArray(JSONArray array) {

        List<JSONObject> jsons = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            try {
                jsons.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(jsons, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                String date1 = null, date2 = null;
                try {
                    date1 = lhs.getString("TripStartDate");
                    date2 = rhs.getString("TripStartDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });
        return new JSONArray(jsons);
    }

    /**
     * Loads the user's own trips for one status filter (a SID) and one month id and shows them in
     * the my-approved list. Without a connection it only shows a toast. Otherwise the progress
     * dialog is dismissed on every outcome: in the finally block after a response, or in the error
     * listener.
     */
    public void callGetTripsAPI(String filter, String filterdate) {

        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        // The rows shown come from the local tripList built in the response handler; tripData is
        // only cleared and logged here.
        tripData.clear();
        String url = "https://api.example/api/trip?filter=" + filter + "&filterdate=" + filterdate;
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("su", response);
                        List<Trip> tripList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The trips are read from data.data only when data is an object; any
                            // other data value leaves tripList empty, and the screen then shows
                            // the no-trips text.
                            if (jsonObject.get("data") instanceof JSONObject) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                                JSONArray jsonArray1 = new JSONArray();

                                // jsonArray1 is always empty here, so the trips keep the server order
                                if (jsonArray1 != null && !(jsonArray1.length() == 0)) {
                                    jsonArray = sortJsonArray(jsonArray);
                                }


                                if (jsonArray.length() > 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // Each trip object is mapped onto Trip by Gson from its
                                        // JSON text, keeping the response order.
                                        Gson gson = new Gson();
                                        Trip trip = gson.fromJson(jsonObject1.toString(), Trip.class);
                                        tripList.add(trip);
                                    }
                                }

                            }
                            Log.d("tripData", String.valueOf(tripData.size()));
                            // This view offers no actions, so the action bar and the approval list
                            // are hidden whether or not trips arrived.
                            approve_ll_bottom.setVisibility(View.GONE);
                            ll_approval_requested.setVisibility(View.GONE);
                            if (tripList.size() > 0) {

                                no_trips.setVisibility(View.GONE);
                                ll_myapproved.setVisibility(View.VISIBLE);
                                // A new adapter is built for each response, which replaces the
                                // previous month's rows.
                                approvedAdapter = new MyApprovedAdapter(activity, tripList);
                                myapproved_recycle.setAdapter(approvedAdapter);

                            } else {
                                no_trips.setVisibility(View.VISIBLE);
                                ll_myapproved.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ActivityHelper.dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("fail", "faill");
                        ActivityHelper.dismissProgressDialog();

                        // A 404 is read as a session that is no longer valid: the login screen
                        // starts in a new task that clears this one, so back cannot return here.
                        // Any other failure, including no response at all, only asks the user to
                        // retry.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                            Toast.makeText(ApproveTripActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(ApproveTripActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } else {
                            Toast.makeText(ApproveTripActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //add headers <key,value>
                Map<String, String> headers = new HashMap<String, String>();
                String token = Prefs.getValue(ApproveTripActivity.this, "AppToken", "");
                headers.put("AppToken", token);


                return headers;
            }
        };

        // All requests share the queue from WebServiceCall rather than creating one per call.
        RequestQueue requestQueue = WebServiceCall.getQueue(ApproveTripActivity.this);
        requestQueue.add(sr);

    }

    /**
     * Fetches the month list from the given endpoint, fills the month spinner with it and selects
     * the current month, or the first month when the current one is absent. That selection is what
     * starts the trip list load for the chosen status.
     */
    public void callGetTripStartEndDateAPI(String endpoint) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        String url = "https://api.example/" + endpoint;
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjectMonth = new JSONObject(response);
                            // monthLists is replaced before parsing, so months from an earlier
                            // status never mix with the new ones, and a parse failure leaves it
                            // empty.
                            monthLists = new ArrayList<>();

                            // statusCode is read as text so that both a numeric and a string 200
                            // match, since org.json's getString also converts numbers to text.
                            if (jsonObjectMonth.getString("statusCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObjectMonth.getJSONArray("data");
                                List<String> monthList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    MonthList monthListModel = new MonthList();
                                    monthListModel = new Gson().fromJson(jsonObject1.toString(), MonthList.class);
                                    monthList.add(monthListModel.getMonthnametrip());
                                    monthLists.add(monthListModel);
                                }
                                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ApproveTripActivity.this, android.R.layout.simple_spinner_item, monthList);
                                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                tapprove_spinner2.setAdapter(dataAdapter1);
                                // The dialog is not dismissed on this path; the month selection
                                // starts a trip load, and that load's finally block dismisses it.
                                if (monthLists.size() > 0) {
                                    // The match only works when getCurrentMonthName2 produces the
                                    // same text as the server's Monthnametrip; the matching month
                                    // is then selected by its adapter position.
                                    String currentMonth = ActivityHelper.getCurrentMonthName2();
                                    if (monthList.contains(currentMonth)) {
                                        int position = dataAdapter1.getPosition(currentMonth);
                                        tapprove_spinner2.setSelection(position);
                                    } else {
                                        tapprove_spinner2.setSelection(0);
                                    }
                                } else {
                                    // An empty month list means there is nothing to select and no
                                    // trip load follows, so the dialog is closed here and the
                                    // no-trips text is shown.
                                    no_trips.setVisibility(View.VISIBLE);
                                    ActivityHelper.dismissProgressDialog();
                                }

                            } else if (jsonObjectMonth.getInt("statusCode") == 500) {
                                ActivityHelper.dismissProgressDialog();

                                Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                                startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            } else {
                                ActivityHelper.dismissProgressDialog();
                                // Any other status code shows the server's message and leaves the
                                // screen as it is.
                                Toast.makeText(activity, jsonObjectMonth.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ActivityHelper.dismissProgressDialog();
                            // A malformed body shows the parser's message to the user.
                            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        ActivityHelper.dismissProgressDialog();

                        // Only a 404 is acted on here; other network failures just close the
                        // dialog without a message.
                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                activity.finish();
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //add headers <key,value>
                Map<String, String> headers = new HashMap<String, String>();
                String token = Prefs.getValue(activity, "AppToken", "");
                headers.put("AppToken", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }


        };

        RequestQueue requestQueue = WebServiceCall.getQueue(activity);
        requestQueue.add(sr);

    }

    /**
     * Loads the team trips awaiting approval for the month id passed in as empIdTrip and shows
     * them with the approve, reject and cancel bar.
     */
    public void callAwaitingApprovalTrip(final String empIdTrip) {
        // Both lists are emptied before the request, so adapter positions and the selected ids
        // start fresh, and ids ticked for an earlier month are never sent with this one.
        teamTripData.clear();
        EmpIdArray.clear();
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        String url = "https://api.example/api/getawatingApprovalTripNew?filterdate=" + empIdTrip;
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("su", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Employee employee = new Employee();
                                    Gson gson = new Gson();
                                    // Each entry becomes an Employee through Gson; teamTripData
                                    // keeps the server order, which is the order of the rows.
                                    employee = gson.fromJson(jsonObject1.toString(), Employee.class);
                                    teamTripData.add(employee);
                                }
                                if (teamTripData.size() > 0) {

                                    no_trips.setVisibility(View.GONE);
                                    ll_approval_requested.setVisibility(View.VISIBLE);
                                    approve_ll_bottom.setVisibility(View.VISIBLE);
                                    // The activity is passed as the OnCheckClickEvent listener, so
                                    // each row's tick reaches OnCheckClick with its position in
                                    // teamTripData.
                                    approvalRequestedAdapter = new ApprovalRequestedAdapter(ApproveTripActivity.this, teamTripData,ApproveTripActivity.this);
                                    approvalRequested_recycle.setAdapter(approvalRequestedAdapter);
                                } else {
                                    no_trips.setVisibility(View.VISIBLE);
                                    ll_approval_requested.setVisibility(View.GONE);
                                    approve_ll_bottom.setVisibility(View.GONE);
                                }

                                // The own-trips list is hidden in both cases, since this path only
                                // shows the awaiting list.
                                ll_myapproved.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ActivityHelper.dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("fail", "faill");
                        ActivityHelper.dismissProgressDialog();
                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                Toast.makeText(ApproveTripActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(ApproveTripActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //add headers <key,value>
                Map<String, String> headers = new HashMap<String, String>();
                String token = Prefs.getValue(ApproveTripActivity.this, "AppToken", "");
                headers.put("AppToken", token);
                return headers;
            }
        };

        RequestQueue requestQueue = WebServiceCall.getQueue(ApproveTripActivity.this);
        requestQueue.add(sr);

    }

    /**
     * Posts one action for all selected employees. EmpId holds the comma-separated ids, status
     * holds the chosen button's status id, and note is sent empty. On a 200 body the server
     * message is shown and the awaiting list for the current month is reloaded, which also clears
     * the selection. Any other statusCode only closes the dialog.
     */
    public void callTripApproveRejectCancelAPI(String status, String empId) {

        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        String url = "https://api.example/api/tripApproveRejectCancel?type=employee";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmpId", empId);
            jsonObject.put("status", status);
            jsonObject.put("note", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JsonObjectRequest sends jsonObject as the POST body and hands the reply to the listener
        // already parsed as JSON.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    if (jsonObject1.getString("statusCode").equalsIgnoreCase("200")) {
                        Toast.makeText(ApproveTripActivity.this, "" + jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                        // The reload uses the month still selected in the second spinner, looked
                        // up by position in monthLists.
                        MonthList monthList = monthLists.get(tapprove_spinner2.getSelectedItemPosition());
                        callAwaitingApprovalTrip(monthList.getMonthidtrip());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ActivityHelper.dismissProgressDialog();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();

                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 404) {
                        Toast.makeText(ApproveTripActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(ApproveTripActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //add headers <key,value>
                Map<String, String> headers = new HashMap<String, String>();
                String token = Prefs.getValue(ApproveTripActivity.this, "AppToken", "");
                headers.put("AppToken", token);
                // The body is JSON, so the Content-Type header is set alongside the token.
                headers.put("Content-Type", "application/json");

                return headers;
            }
        };

        RequestQueue requestQueue = WebServiceCall.getQueue(ApproveTripActivity.this);
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested only when neither fine nor coarse location is granted, and only
        // until a denial sets locationDenied, because the permission dialog returns through
        // onResume. With either one granted, the counter task runs.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //PERMISSION NOT GRANTED
            if (!locationDenied)
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
        } else {
            NotificatoinTask();
        }
        if (monthLists.size() < 1) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotificatoinTask();
                } else {
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs NotificationCounterTask and shows its count on the toolbar counter; zero or a negative
     * count leaves the text blank.
     */
    private void NotificatoinTask() {
        new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int Count, Data callData) {
                if (Count > 0) {

                    tv_approve_notification.setText(String.valueOf(Count));
                } else {
                    tv_approve_notification.setText("");
                }
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (tapprove_spinner1.getSelectedItemId() == 0) {
                callGetTripsAPI(lcs.get(0).getExpense().getSID(), monthLists.get(tapprove_spinner2.getSelectedItemPosition()).getMonthidtrip());
            } else {
                callAwaitingApprovalTrip(monthLists.get(tapprove_spinner2.getSelectedItemPosition()).getMonthidtrip());
            }
        }
    }
}

/*
 * Shows the pending trips of one employee, or in team mode one month's expense rows, with
 * checkboxes and action buttons, and sends the chosen approve, reject or cancel status to the
 * server. onCreate reads the mode, builds buttonList from locally stored button definitions and
 * then calls callAPI, which loads trips or expense rows into a PendingApprovalAdapter. Checkbox
 * callbacks from the adapter collect ids in EmpIdArray for trip actions, while team actions read
 * the checked rows from the adapter itself. Every request carries the stored AppToken header;
 * success closes the screen or returns to the dashboard, and a 404 sends the user to
 * LoginActivity.
 */
package com.app.biotechtma.UI;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Adapter.PendingApprovalAdapter;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.GetExpanseMasterModel;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives per-row checkbox events from PendingApprovalAdapter through OnCheckClick, so the
 * selection state kept here follows the list.
 */
public class PendingApproval extends AppCompatActivity implements PendingApprovalAdapter.OnCheckClickEvent {
    private TextView tv_Fullname, tv_designation, tv_mail, tv_header_startdate, tv_header_enddate;
    private ImageView img_profile_pending_approval;
    LocalDataBase localDataBase;
    /**
     * Id taken from the "ExpId" intent extra, defaulting to 0 when absent. In trip mode it becomes
     * the last path segment of the trip request; in team mode it is sent as the EmpId body field.
     */
    private int ExpId = 0;
    private Button btn_approve, btn_reject, btn_cancel;
    public CheckBox created_checkbox;
    private RecyclerView pendingApprovalRecycler;
    private PendingApprovalAdapter pendingApprovalAdapter;
    private AppCompatActivity activity;
    /** Set once the user denies location here, so resuming does not ask again. */
    private boolean locationDenied = false;
    private ArrayList<ModelClass> EmptripData = new ArrayList<>();
    /**
     * Selected ids as strings, in tick order: trip ids in trip mode, employee ids in team mode.
     * Trip actions turn its toString form into the TripId value sent to the server. It is cleared
     * on each trip reload so ticks from an older list do not survive.
     */
    private ArrayList<String> EmpIdArray = new ArrayList<>();
    StatusTrip statusTrip = new StatusTrip();
    ExpenseFilter expenseFilter = new ExpenseFilter();
    /**
     * Action definitions in fixed positional order: index 0 drives approve, 1 reject and 2 cancel,
     * so each handler assumes the list holds at least as many entries as the index it reads.
     */
    List<com.app.biotechtma.Model.Button> buttonList = new ArrayList<>();
    /**
     * Expense rows of the team list, replaced wholesale on each load; team approve and reject only
     * proceed when it is non-empty.
     */
    List<GetExpanseMasterModel.Employee> employeeList = new ArrayList<>();//for Expense employeeList
    private TextView notification_icon;
    private Employee employee = new Employee();
    int notificationCount = 0;
    /**
     * Written by each trip action handler before the remark dialog opens and read again when the
     * dialog's submit is tapped, so the ids sent are the ones captured when the button was
     * pressed.
     */
    String[] splitIds;
    /**
     * Chosen once from the "isTeamExpense" extra. It decides which request, adapter constructor,
     * button source and action endpoint are used throughout.
     */
    private boolean isTeamExpense = false;
    private String month = "";
    /**
     * Holds the trips in the same order as the adapter, so the pos passed to OnCheckClick indexes
     * straight into it.
     */
    private List<Trip> tripList = new ArrayList<>();
    /**
     * Set when a started activity returns RESULT_OK and the list was reloaded, so back navigation
     * reports RESULT_OK to this screen's caller as well.
     */
    private boolean isActivityRefreshed = false;

    /**
     * Binds the views, builds the button list for the chosen mode, parses the employee passed in
     * as JSON and starts the first load. Listeners are attached last; they read buttonList and the
     * loaded lists only when tapped, after the asynchronous load may have finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_approval);
        activity = this;
        localDataBase = new LocalDataBase(PendingApproval.this);
        tv_Fullname = (TextView) findViewById(R.id.tv_Fullname_pending_approval);
        tv_designation = (TextView) findViewById(R.id.tv_designation_pending_approval);
        tv_mail = (TextView) findViewById(R.id.tv_mail_pending_approval);
        notification_icon = (TextView) findViewById(R.id.tv_notification_icon_pending_approval);
        img_profile_pending_approval = (ImageView) findViewById(R.id.img_profile_pending_approval);
        created_checkbox = findViewById(R.id.created_checkbox);
        tv_header_startdate = (TextView) findViewById(R.id.tv_header_startdate_pending_approval);
        tv_header_enddate = (TextView) findViewById(R.id.tv_header_enddate_pending_approval);
        btn_approve = (Button) findViewById(R.id.btn_approve);
        btn_reject = (Button) findViewById(R.id.btn_reject);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        pendingApprovalRecycler = (RecyclerView) findViewById(R.id.pending_recycler);
        // A single-column staggered grid, which lays the rows out like a plain vertical list.
        pendingApprovalRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        pendingApprovalRecycler.setItemAnimator(new DefaultItemAnimator());
        isTeamExpense = getIntent().getBooleanExtra("isTeamExpense", false);
        // Team mode takes its buttons from the stored "Team Expenses" filter and shows only as
        // many as that defines. Trip mode takes them from the stored status trip with SID "1" and
        // makes all three buttons visible whatever the length of that list.
        if (isTeamExpense) {
            setCheckBox_Button();
        } else {
            statusTrip = localDataBase.getStatusTrips("SID", "1");
            List<com.app.biotechtma.Model.Button> buttons = statusTrip.getData().getAlterbutton();
            btn_approve.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            buttonList = new ArrayList<>();
            // Copies the entries into a fresh list, so later reads go through buttonList rather
            // than the model's own list.
            for (int buttonIndex = 0; buttonIndex < buttons.size(); buttonIndex++) {
                buttonList.add(buttons.get(buttonIndex));
            }
        }

        ExpId = getIntent().getIntExtra("ExpId", 0);
        Gson gson = new Gson();
        // The employee arrives serialized as JSON in the "Employee" extra and is rebuilt with
        // Gson; setProfile dereferences it, so it has to be parsed before that call.
        employee = gson.fromJson(getIntent().getStringExtra("Employee"), Employee.class);

        setProfile();
        // Must run after ExpId and isTeamExpense are read, since callAPI relies on both.
        callAPI();
        created_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header checkbox toggles every row through the adapter; taps are ignored
                // until a load has created the adapter.
                if (pendingApprovalAdapter != null)
                    pendingApprovalAdapter.setBooleanData(created_checkbox.isChecked());
            }
        });
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team approvals go through setParamForAPI with the first button's id; the
                // adapter's checked rows decide what is sent, not EmpIdArray.
                if (isTeamExpense) {
                    if (employeeList.size() > 0)
                        setParamForAPI(buttonList.get(0).getId(), btn_approve.getText().toString());
                    else
                        Toast.makeText(PendingApproval.this, "Please Select atleast one Expnese.", Toast.LENGTH_SHORT).show();
                } else {
                    if (EmpIdArray.size() > 0) {
                        // Turns the list into a comma-separated id string by stripping the
                        // brackets of its toString form. For ["12", "15"] toString gives "[12,
                        // 15]", splitting on "[" leaves "12, 15]" at index 1, and splitting that
                        // on "]" leaves "12, 15", which becomes the TripId value.
                        String Str = EmpIdArray.toString();
                        String[] separated = Str.split("\\[");
                        splitIds = separated[1].split("\\]");
                        Log.d("sd", splitIds[0]);
                        callTripApproveRejectCancelAPI(buttonList.get(0).getBtnText(), String.valueOf(buttonList.get(0).getId()), splitIds[0], "");
                    } else {
                        Toast.makeText(PendingApproval.this, "Please Select atleast one trip", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeamExpense) {
                    if (employeeList.size() > 0)
                        setParamForAPI(buttonList.get(1).getId(), btn_approve.getText().toString());
                    else
                        Toast.makeText(PendingApproval.this, "Please Select atleast one Expnese.", Toast.LENGTH_SHORT).show();
                } else {
                    if (EmpIdArray.size() > 0) {
                        String Str = EmpIdArray.toString();
                        String[] separated = Str.split("\\[");
                        splitIds = separated[1].split("\\]");
                        Log.d("sd", splitIds[0]);
                        // When the reject definition's reason flag is true, the request waits for
                        // a non-empty remark typed into the dialog. A null flag counts as false,
                        // and the reject is sent at once with an empty note.
                        if (buttonList.get(1).getReason() != null && buttonList.get(1).getReason()) {
                            final Dialog dialog = new Dialog(activity);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.custom_remark_dialog);
                            // Not cancelable, so the dialog closes only through its own cancel or
                            // submit views.
                            dialog.setCancelable(false);
                            dialog.show();
                            final EditText edt_remark = dialog.findViewById(R.id.edt_custom_remark_dialog);
                            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel_custom_remark_dialog);
                            TextView tv_submit = dialog.findViewById(R.id.tv_submit_custom_remark_dialog);
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            tv_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty remark keeps the dialog open and shows an alert;
                                    // text made only of spaces counts as non-empty, since it is
                                    // not trimmed.
                                    if (!edt_remark.getText().toString().isEmpty()) {
                                        dialog.dismiss();
                                        String remark = edt_remark.getText().toString();
                                        callTripApproveRejectCancelAPI(buttonList.get(1).getBtnText(), String.valueOf(buttonList.get(1).getId()), splitIds[0], remark);
                                    }else {
                                        ActivityHelper.showAlertDialogOK(activity, "Enter Remark*");
                                    }
                                }
                            });
                        } else {
                            callTripApproveRejectCancelAPI(buttonList.get(1).getBtnText(), String.valueOf(buttonList.get(1).getId()), splitIds[0], "");
                        }
                    } else {
                        Toast.makeText(PendingApproval.this, "Please Select atleast one trip", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is wired the same way in both modes: it always reads the third button
                // entry and posts to the trip endpoint.
                if (EmpIdArray.size() > 0) {
                    String Str = EmpIdArray.toString();
                    String[] separated = Str.split("\\[");
                    splitIds = separated[1].split("\\]");
                    Log.d("sd", splitIds[0]);
                    callTripApproveRejectCancelAPI(buttonList.get(2).getBtnText(), String.valueOf(buttonList.get(2).getId()), splitIds[0], "");
                } else {
                    Toast.makeText(PendingApproval.this, "Please Select atleast one trip", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Loads the list for the current mode; onActivityResult calls it again to refresh. Team mode
     * re-reads the "month" extra each time and keeps it in the month field for the later approve
     * request.
     */
    private void callAPI() {
        if (isTeamExpense) {
            month = getIntent().getStringExtra("month");
            callGetEmployeeToExpense(String.valueOf(ExpId), month);
            return;
        }
        callGetEmployeeTripAPI(ExpId);
    }

    public void setProfile() {
        // Only a value that is non-null, non-empty and not the literal text "null" is treated as a
        // file name and appended to the uploads path; otherwise the bundled drawable is shown.
        // Picasso also shows that drawable while loading and when the load fails.
        if (employee.getProfilePicture() != null && !employee.getProfilePicture().equals("") && !employee.getProfilePicture().equals("null")) {
            String url = "https://api.example/uploads/1/" + employee.getProfilePicture();
            Picasso.get().load(url)
                    .placeholder(activity.getResources().getDrawable(R.drawable.biotech))
                    .error(activity.getResources().getDrawable(R.drawable.biotech))
                    .into(img_profile_pending_approval);
        } else {
            img_profile_pending_approval.setImageResource(R.drawable.biotech);
        }
        tv_Fullname.setText(employee.getEmployeeName());
        tv_mail.setText(employee.getEmprec().getEmail());
        tv_designation.setText(employee.getEmpDesignations().getDesignation());
    }

    /**
     * Builds buttonList from the "Button" array inside the JSON text stored with the "Team
     * Expenses" filter, keeping each entry's id and btnText. One entry shows approve only, two
     * show approve and reject with the stored labels. An empty list hides both, and the cancel
     * button is left as the layout sets it.
     */
    public void setCheckBox_Button() {
        expenseFilter = localDataBase.getExpensesFilter("StatusName", "Team Expenses");
        buttonList = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(expenseFilter.getData());
            if (jsonObject.has("Button")) {
                JSONArray btnArray = jsonObject.getJSONArray("Button");
                for (int btnIndex = 0; btnIndex < btnArray.length(); btnIndex++) {
                    JSONObject eachBtnobj = btnArray.getJSONObject(btnIndex);
                    com.app.biotechtma.Model.Button button = new com.app.biotechtma.Model.Button();
                    button.setId(eachBtnobj.getInt("id"));
                    button.setBtnText(eachBtnobj.getString("btnText"));
                    buttonList.add(button);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (buttonList != null && buttonList.size() > 0) {
            if (buttonList.size() == 1) {
                btn_approve.setVisibility(View.VISIBLE);
                btn_approve.setText(buttonList.get(0).getBtnText());
            } else if (buttonList.size() == 2) {
                btn_approve.setVisibility(View.VISIBLE);
                btn_approve.setText(buttonList.get(0).getBtnText());
                btn_reject.setVisibility(View.VISIBLE);
                btn_reject.setText(buttonList.get(1).getBtnText());
            }
        } else {
            btn_approve.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the employee's trips with a GET whose last path segment is the given id, then
     * rebuilds tripList and attaches a fresh adapter. The progress dialog shown here is closed in
     * the finally block or in the error listener, so every outcome dismisses it.
     */
    public void callGetEmployeeTripAPI(int EmpId) {
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        new LocalDataBase(this);
        //get empTrip
        String url = "https://api.example" + "/api/getemployeeTrip" + "/" + EmpId;
        JsonObjectRequest employeeTripRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray array = jsonObject.getJSONArray("data");
                    tripList = new ArrayList<>();
                    // Clearing the selection together with the list keeps EmpIdArray from holding
                    // ids of trips no longer displayed.
                    EmpIdArray.clear();
                    // No pending trips remain, so RESULT_OK is reported and the screen closes. The
                    // loop then runs zero times and an empty adapter is still attached while the
                    // activity finishes.
                    if (array.length() < 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        Gson gson1 = new Gson();
                        Trip trip = gson1.fromJson(data.toString(), Trip.class);
                        tripList.add(trip);
                    }
                    pendingApprovalAdapter = new PendingApprovalAdapter(PendingApproval.this, tripList, PendingApproval.this);
                    pendingApprovalRecycler.setAdapter(pendingApprovalAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // Only a 404 is acted on, by opening LoginActivity in a cleared task; other
                // failures just close the progress dialog.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(PendingApproval.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(PendingApproval.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(PendingApproval.this, "AppToken", ""));
                return params;
            }
        };

        WebServiceCall.getQueue(this).add(employeeTripRequest);
    }

    /**
     * Posts EmpId and month as a JSON body, then rebuilds employeeList and the expense adapter
     * from the "data" array. An empty result finishes with RESULT_OK, in the same way as the trip
     * load.
     */
    public void callGetEmployeeToExpense(String EmpId, final String month) {
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        JSONObject params = new JSONObject();
        try {
            params.put("EmpId", EmpId);
            params.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new LocalDataBase(this);
        String url = "https://api.example/api/getEmployeetoExpenses";
        JsonObjectRequest employeeExpenseRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray array = jsonObject.getJSONArray("data");
                    employeeList = new ArrayList<>();
                    if (array.length() < 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        Gson gson1 = new Gson();
                        GetExpanseMasterModel.Employee tripByEmp = gson1.fromJson(data.toString(), GetExpanseMasterModel.Employee.class);
                        employeeList.add(tripByEmp);
                    }
                    // Team mode reuses the trip header views, relabeling the three columns for
                    // expense rows.
                    created_checkbox.setText("Date");
                    tv_header_startdate.setText("working");
                    tv_header_startdate.setGravity(Gravity.CENTER);
                    tv_header_enddate.setGravity(Gravity.CENTER);
                    tv_header_enddate.setText("final");
                    // This constructor receives expenseFilter, which setCheckBox_Button filled
                    // during onCreate.
                    pendingApprovalAdapter = new PendingApprovalAdapter(PendingApproval.this, true, expenseFilter, employeeList, PendingApproval.this, month);
                    pendingApprovalRecycler.setAdapter(pendingApprovalAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(PendingApproval.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(PendingApproval.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(PendingApproval.this, "AppToken", ""));
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        WebServiceCall.getQueue(this).add(employeeExpenseRequest);
    }

    /**
     * Called by the adapter when row pos is ticked or unticked; pos must index the list that backs
     * the current adapter. remove drops only the first equal string, so an id added twice needs
     * two unticks to disappear.
     */
    @Override
    public void OnCheckClick(CompoundButton buttonView, boolean isChecked, int pos) {
        if (isTeamExpense) {
            if (isChecked) {
                // Adding the employee id if checked
                EmpIdArray.add(String.valueOf(employeeList.get(pos).getEmployee().getEmployeeId()));
            } else {
                // Removing the employee id if unchecked
                EmpIdArray.remove(String.valueOf(employeeList.get(pos).getEmployee().getEmployeeId()));
            }
        } else {
            if (isChecked) {
                // Adding the trip id if checked
                EmpIdArray.add(String.valueOf(tripList.get(pos).getTripId()));
            } else {
                // Removing the trip id if unchecked
                EmpIdArray.remove(String.valueOf(tripList.get(pos).getTripId()));
            }
        }
        Log.d("Array", EmpIdArray.toString());
    }

    /**
     * Sends params as form fields in a POST StringRequest to the given path under the server base.
     * The JSON reply's statusCode decides the outcome: 200 shows the message and finishes with
     * RESULT_OK, 500 shows an error and opens LoginActivity, anything else only shows the message.
     * A reply that is not JSON shows the parse error.
     */
    public void CallButtonAPI(String webserive, final Map<String, String> params, final String Button) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        final String url = "https://api.example/" + webserive;
        StringRequest eReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("CallButtonAPI", "CallButtonAPI onResponse:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 200) {
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        activity.finish();
                    } else {
                        if (jsonObject.getInt("statusCode") == 500) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        } else {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityHelper.dismissProgressDialog();
                // A 404 opens login in a cleared task and finishes this screen; any other network
                // error is shown as text.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                } else {
                    Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(activity, "AppToken", ""));
                return params;
            }

            // Volley sends this map as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        WebServiceCall.getQueue(activity).add(eReq);
    }

    /**
     * Posts TripId, status and note as a JSON body to the trip action endpoint. statusCode is read
     * with getString, so a numeric 200 also matches once converted to text. Success opens
     * DashBoardActivity instead of returning a result to the caller.
     */
    public void callTripApproveRejectCancelAPI(final String btnText, final String status, String tripId, String remark) {
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        JSONObject params = new JSONObject();
        try {
            params.put("TripId", tripId);
            params.put("status", status);
            params.put("note", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/tripApproveRejectCancel?type=trip";
        JsonObjectRequest approveRejectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("statusCode").equalsIgnoreCase("200")) {
                        Toast.makeText(PendingApproval.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(activity, DashBoardActivity.class));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(PendingApproval.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(PendingApproval.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(PendingApproval.this, "AppToken", ""));
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        WebServiceCall.getQueue(activity).add(approveRejectRequest);
    }

    /**
     * Joins the expense ids of the checked rows into a comma list and posts it with the button id
     * and month. With checked rows whose ExpId values are 7 and 9, the loop builds "7,9," and
     * deleteCharAt drops the last comma, giving "7,9". An empty checked list stops with a toast
     * before the join.
     */
    public void setParamForAPI(int btnId, String status) {
        List<GetExpanseMasterModel.Employee> checkedExpenseList = pendingApprovalAdapter.getCheckedExpenseList();
        if (checkedExpenseList != null && checkedExpenseList.size() == 0) {
            Toast.makeText(activity, "Please select at least one.", Toast.LENGTH_LONG).show();
            return;
        }
        if (isTeamExpense) {

            Map<String, String> params = new HashMap<>();
            String expenseIdArray = "";
            for (int i = 0; i < checkedExpenseList.size(); i++) {
                expenseIdArray = expenseIdArray + checkedExpenseList.get(i).getExpId() + ",";
            }
            StringBuilder expenseIds = new StringBuilder();
            expenseIds.append(expenseIdArray);
            expenseIds.deleteCharAt(expenseIds.length() - 1);

            params.put("ExpId", expenseIds.toString());
            // status carries the numeric button id from the stored filter, not the button label.
            params.put("status", String.valueOf(btnId));
            params.put("month", month);
            CallButtonAPI("api/expensesApproved", params, status);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested only while neither fine nor coarse access is granted, and only
        // fine access is asked for. Once either is held, the notification counter refreshes on
        // every resume.
        if ((ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            if (!locationDenied) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            NotificatoinTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in onResume.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotificatoinTask();
                } else {
                    // Stops onResume from asking again for the rest of this activity's life; the
                    // counter is not loaded in this case.
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Runs NotificationCounterTask and shows the returned count on the badge, leaving it blank for
     * zero or less.
     */
    private void NotificatoinTask() {
        NotificationCounterTask counterTask = new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int Count, Data data) {
                if (Count > 0) {
                    notification_icon.setText(String.valueOf(Count));
                } else {
                    notification_icon.setText("");
                }
            }
        });
        counterTask.execute();
    }

    @Override
    public void onBackPressed() {
        // When a reload happened, RESULT_OK is set before the default back handling closes the
        // screen.
        if (isActivityRefreshed) {
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a started activity reloads the current mode's list and marks the
        // screen as refreshed for onBackPressed.
        if (resultCode == RESULT_OK) {
            isActivityRefreshed = true;
            callAPI();
        }
    }
}

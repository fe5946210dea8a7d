/*
 * Lists expenses grouped by month for one status filter, lets the user tick entries, and posts an
 * action whose buttons come from the filter's stored data. onCreate reads the selected filter and
 * the filter list from the intent, fills the status spinner, and calls refreshFilter.
 * refreshFilter loads month groups through CallExpenseMonthwiseORApproval into monthList and
 * employeeHasmap, and setMonthUI then binds these to the expandable list. Expanding a month stores
 * it in expandableMonth and builds buttonList in setCheckBox_Button; button clicks go through
 * setParamForAPI to CallButtonAPI, and a 200 reply reloads the list. The SID "P" sets
 * isTeamExpense, which picks the endpoints, the request method, whether rows are sorted and which
 * ids are posted.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.biotechtma.Adapter.ApprovalExpenseAdapter;
import com.app.biotechtma.Adapter.ApprovedAdapter;
import com.app.biotechtma.Adapter.AuditedAdapter;
import com.app.biotechtma.Adapter.CancelledAdapter;
import com.app.biotechtma.Adapter.CreatedAdapter;
import com.app.biotechtma.Adapter.RejectedExpenseAdapter;
import com.app.biotechtma.Adapter.SubmitedAdapter;
import com.app.biotechtma.Adapter.ToApproveAdapter;
import com.app.biotechtma.Listener.AlertDialogCallBack;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.Model.Month;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;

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
 * The activity is its own click, group expand/collapse and spinner listener; initListener
 * registers it on each view, so the handlers below run only after that call.
 */
public class ApprovalExpenseActivity extends AppCompatActivity implements View.OnClickListener,ExpandableListView.OnGroupExpandListener,ExpandableListView.OnGroupCollapseListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Filter currently shown; refreshFilter replaces it when the spinner changes, and its SID
     * decides team mode and the request sent.
     */
    ExpenseFilter selectedExpenseFilter = new ExpenseFilter();
    /**
     * Filters passed in the intent; spinner positions index into this list one to one because
     * initAdapter builds the labels in the same order.
     */
    List<ExpenseFilter> expenseFilterList = new ArrayList<>();
    ApprovalExpenseActivity activity;
    private ArrayList<ModelClass> modelClasses;
    ModelClass modelClass;
    private String[]pendindApprovel;
    List<Month> monthList = new ArrayList<>();
    List<Employee> employeeList = new ArrayList<>();
    /**
     * Rows of each month keyed by month name; if two months in a reply share a name, the later
     * list replaces the earlier one in this map.
     */
    HashMap<String, List<Employee>> employeeHasmap = new HashMap<>();
    /**
     * Local record for the selected SID, read in refreshFilter; its getData JSON holds the
     * "Button" array used by setCheckBox_Button.
     */
    private ExpenseFilter expenseFilter;
    private LocalDataBase localDataBase;

    TextView tv_header, tv_month1, tv_month2, tv_month3;
    private LinearLayout ll_month1,ll_month2,ll_month3,ll_created,ll_submited,ll_approvalpending,
            ll_aprroved,ll_rejected,ll_cancelled,ll_audited,ll_expand1,ll_expand2,ll_expand3;
    private ImageView img_count1,img_count2,img_count3;
    private Button btn_submit_approve_cancel, btn_reject, btn_cancel;
    private RejectedExpenseAdapter rejectedExpenseAdapter;
    private ApprovedAdapter approvedAdapter;
    private CreatedAdapter createdAdapter;
    private SubmitedAdapter submitedAdapter;
    private ToApproveAdapter toApproveAdapter;
    private CancelledAdapter cancelledAdapter;
    private AuditedAdapter auditedAdapter;
    private Spinner pending_aprover_spinner;
    private CheckBox checkbox_date,checkbox_date_rejected;
    private CheckBox created_checkbox;
    String[] Approvalworking = {"John Doe| EMP00000", "Jane Roe | EMP00000"};
    String[] type = {"Out-Station", "Out-Station"};
    String[] start_date = {"06/02/2018", "07/03/2018"};
    String[] end_date = {"06/02/2018", "07/03/2018"};
    String[] date = {"04/06/2018", "05/06/2018"};
    String[] working = {"HQ Working", "Working"};
    String[] price = {"500.0", "100.0"};
    String value = "";
    boolean expand1 = false;
    boolean expand2 = false;
    boolean expand3 = false;
    private Toolbar pending_approver_toolbar;
    TextView pending_approver_notification_icon;
    private TextView tv_filter;
    private RelativeLayout rl_filter;

    private String[] strtime = {"06:00AM","11:45PM"};
    private String[] endtime = {"07:00AM","12:45PM"};
    private ExpandableListView expandableListView;
    private ApprovalExpenseAdapter approvalExpenseAdapter;
    /**
     * Position of the open group, or -1 when none has been opened yet; onGroupExpand collapses it
     * before tracking a new one.
     */
    int previousGroup = -1;
    private Spinner approval_spinner2;
    /**
     * True when the SID is "P"; set in refreshFilter before each load and read again when the rows
     * are parsed and the action is posted.
     */
    private boolean isTeamExpense = false;
    private Button tv_submit;
    private int notificationCount = 0;
    /**
     * Month of the most recently expanded group; its month id is sent as the "month" parameter, so
     * until a group opens it is the empty Month built in initObject.
     */
    private Month expandableMonth;
    /**
     * Actions parsed from the filter data; index 0 drives btn_submit_approve_cancel and index 1
     * drives btn_reject.
     */
    List<com.app.biotechtma.Model.Button> buttonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_expense);
        activity = this;
        Bundle bundle = getIntent().getExtras();
        // Both extras are required: "ExpenseFilters" holds the selected filter as JSON and
        // "ExpenseFilterList" holds the list. The init calls below must keep this order, because
        // listeners need the views, refreshFilter needs localDataBase, and initAdapter needs the
        // list.
        selectedExpenseFilter = new Gson().fromJson(bundle.getString("ExpenseFilters"), ExpenseFilter.class);
        expenseFilterList = (List) bundle.getSerializable("ExpenseFilterList");
        Initialize();
        initListener();
        initObject();
        initAdapter();
        NotificationTask();
        // Passing true keeps the filter taken from the intent instead of replacing it with the
        // filter at position 0.
        refreshFilter(true, 0);
    }

    private void Initialize() {
        pending_approver_toolbar = findViewById(R.id.pending_approver_toolbar);
        pending_approver_notification_icon = findViewById(R.id.pending_approver_notification_icon);
        pending_approver_notification_icon.setOnClickListener(this);
        tv_header = findViewById(R.id.tv_header);
        // The header shows the status name right away, before any data has loaded.
        tv_header.setText(selectedExpenseFilter.getStatusName());
        expandableListView = findViewById(R.id.expandableView_approval_expense);
        btn_submit_approve_cancel = findViewById(R.id.btn_submit_approve_cancel);
        btn_reject = findViewById(R.id.btn_reject);
        btn_cancel = findViewById(R.id.btn_cancel);
        pending_aprover_spinner = findViewById(R.id.pending_aprover_spinner);
        checkbox_date = findViewById(R.id.checkbox_date);
        checkbox_date_rejected = findViewById(R.id.checkbox_date_rejected);
        rl_filter = findViewById(R.id.rl_approval_expense_filter);
        tv_filter = findViewById(R.id.tv_approval_expense_filter);
        tv_submit = findViewById(R.id.tv_submit);


    }



    public void initListener() {
        pending_aprover_spinner.setOnItemSelectedListener(this);
        expandableListView.setOnGroupExpandListener(this);
        expandableListView.setOnGroupCollapseListener(this);
        btn_submit_approve_cancel.setOnClickListener(this);
        btn_reject.setOnClickListener(this);
    }

    public void initObject() {
        expenseFilter = new ExpenseFilter();
        localDataBase = new LocalDataBase(activity);
        expandableMonth = new Month();
    }

    public void initAdapter() {
        // Spinner labels are the status names in list order, so a spinner position maps straight
        // back to expenseFilterList in refreshFilter.
        pendindApprovel = new String[expenseFilterList.size()];
        for (int i = 0; i < expenseFilterList.size(); i++) {
            pendindApprovel[i] = expenseFilterList.get(i).getStatusName();
        }
        // getSID must be non-null here; for "P" the filter row is hidden, and for any other SID it
        // is shown.
        if (selectedExpenseFilter.getSID().equals("P")){
            tv_filter.setVisibility(View.GONE);
            rl_filter.setVisibility(View.GONE);
        }else {
            tv_filter.setVisibility(View.VISIBLE);
            rl_filter.setVisibility(View.VISIBLE);
        }
        ArrayAdapter adapter = new ArrayAdapter<>(ApprovalExpenseActivity.this,android.R.layout.simple_spinner_item,pendindApprovel);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pending_aprover_spinner.setAdapter(adapter);
        // Selects the entry whose label matches the incoming filter. Android spinners usually
        // report the first selection to onItemSelected once laid out, which runs refreshFilter
        // again with that position.
        pending_aprover_spinner.setSelection(adapter.getPosition(selectedExpenseFilter.getStatusName()));

    }
    /**
     * Loads month groups from the given endpoint with the method the caller chooses. Volley sends
     * getParams only as a POST or PUT body, so the empty map used for the GET call in team mode
     * adds nothing to the request.
     */
    public void CallExpenseMonthwiseORApproval(int typeMethod, final String url, final Map<String, String> Params) {
        if (ActivityHelper.isConnectingToInternet(activity)) {
            ActivityHelper.showProgressDialog(activity, "Please Wait", false);
            // The endpoint path is appended to the fixed base URL; the path is also compared below
            // to choose how the reply is parsed.
            StringRequest stringRequest = new StringRequest(typeMethod, "https://api.example/" + url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.d("CallExpenseMonthwise", "CallExpenseMonthwise onResponse:" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("statusCode") == 200) {
                            JSONArray jsonArray;
                            // The two endpoints reply in different shapes: getExpensesMonthwise
                            // nests the array under data.data, while the other puts it straight
                            // under data.
                            if (url.equals("api/getExpensesMonthwise")){
                                jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                            }else {
                                jsonArray = jsonObject.getJSONArray("data");
                            }
                            Log.d("data", "data:" + jsonArray.toString());
                            // Fresh collections replace the previous load, and setMonthUI hands
                            // these new objects to a new adapter, so no rows from an earlier
                            // filter remain.
                            monthList = new ArrayList<>();
                            employeeHasmap = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i).getJSONObject("Month");
                                // Each element must contain both a "Month" object and an
                                // "Employee" array; if either is missing, a JSONException ends the
                                // parse and shows a toast.
                                JSONArray EmployeeObj = jsonArray.getJSONObject(i).getJSONArray("Employee");
                                employeeList = new ArrayList<>();
                                Month month = new Gson().fromJson(json.toString(), Month.class);
                                // Team mode keeps the server's row order; other filters sort
                                // non-empty arrays by ExpenseDate first.
                                JSONArray sortedArray = EmployeeObj;
                                if (!isTeamExpense){
                                    if (EmployeeObj != null && EmployeeObj.length() != 0) {
                                        sortedArray = sortJsonArray(EmployeeObj);
                                    }
                                }
                                for (int j = 0; j < sortedArray.length(); j++) {
                                    JSONObject jsonObject1 = sortedArray.getJSONObject(j);
                                    Employee employee = new Gson().fromJson(jsonObject1.toString(), Employee.class);
                                    employeeList.add(employee);
                                }
                                // The month name becomes the key that onGroupExpand later uses to
                                // fetch this month's rows.
                                employeeHasmap.put(month.getMonthName(), employeeList);
                                monthList.add(month);
                                Log.d("monthList", "name:" + monthList.get(i).getMonthName());
                                Log.d("employeeList", "size::" + employeeList.size());
                            }
                            // The list is rebuilt only on statusCode 200; on other codes the
                            // previous adapter stays in place.
                            setMonthUI();
                            Log.d("data", "size" + monthList.size());
                        } else if (jsonObject.getInt("statusCode") == 500) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        } else {
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        // Runs after all three branches, so the 500 branch dismisses the dialog
                        // twice.
                        ActivityHelper.dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ActivityHelper.dismissProgressDialog();
                    // Only an HTTP 404 is handled, by starting LoginActivity in a new, cleared
                    // task; other failures just close the progress dialog.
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
                    Map<String, String> headers = new HashMap<String, String>();
                    // Every request carries the token saved under "AppToken" in Prefs.
                    headers.put("AppToken", Prefs.getValue(activity, "AppToken", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return Params;
                }
            };
            // Requests go through the shared queue from WebServiceCall, and the reply arrives
            // later in onResponse.
            RequestQueue requestQueue = WebServiceCall.getQueue(this);
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
        }
    }

    // Sorts the objects by their "ExpenseDate" string.
    public static JSONArray sortJsonArray(JSONArray array) {
        // Entries that cannot be read as objects are logged and skipped, so the result can be
        // shorter than the input.
        List<JSONObject> jsons = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                jsons.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Ordering is plain String comparison, so for "05/06/2018" against "06/02/2018" the first
        // differing character, '5' before '6', decides.
        Collections.sort(jsons, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                String lid= null;
                String rid = null;
                try {
                    lid = lhs.getString("ExpenseDate");
                    rid = rhs.getString("ExpenseDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return lid.compareTo(rid);
            }
        });
        // Builds a new JSONArray from the sorted list; the input array keeps its own order.
        return new JSONArray(jsons);
    }

    public void setMonthUI() {
        // This only ever sets team mode; refreshFilter has already set the flag to match the SID
        // before the request was sent.
        if(selectedExpenseFilter.getSID().equals("P")){
            isTeamExpense = true;
        }
        // A new adapter is built on every load, taking the current months, the rows map and the
        // local filter record.
        approvalExpenseAdapter = new ApprovalExpenseAdapter(activity,isTeamExpense, monthList,employeeHasmap, expenseFilter);
        expandableListView.setAdapter(approvalExpenseAdapter);
        // Both action buttons and all checkboxes start hidden; they appear only after a group
        // expands and setCheckBox_Button finds buttons.
        btn_submit_approve_cancel.setVisibility(View.GONE);
        btn_reject.setVisibility(View.GONE);
        approvalExpenseAdapter.setShowCheckbox(false);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pending_approver_notification_icon: {
                startActivity(new Intent(ApprovalExpenseActivity.this, NotificationActivity.class));
                break;
            }
            case R.id.btn_reject: {
                // Reject sends the id of the second button and the visible label; the button is
                // shown only when buttonList has two entries.
                setParamForAPI(buttonList.get(1).getId(),btn_reject.getText().toString());
                break;
            }
            case R.id.btn_submit_approve_cancel: {
                // The main button sends the id of the first entry together with its current label.
                setParamForAPI(buttonList.get(0).getId(),btn_submit_approve_cancel.getText().toString());
                break;
            }
        }

    }
    /**
     * Entry point for both buttons. When Splashscreen.monthlySubmissions is set, it calls
     * setSparseBooleanArray(true) on the adapter before reading the checked rows, and in that mode
     * setCheckBox_Button shows no checkboxes.
     */
    public void setParamForAPI(final int id, final String btntext){
        if (Splashscreen.monthlySubmissions){
            approvalExpenseAdapter.setSparseBooleanArray(true);
        }
        final List<Employee> checkedEmployeeList = approvalExpenseAdapter.getCheckedEmployeeList();
        // An empty selection only shows a toast and sends nothing.
        if (checkedEmployeeList != null && checkedEmployeeList.size() == 0){
            Toast.makeText(activity, "Please select at least one.", Toast.LENGTH_LONG).show();
        }else {
            if (Splashscreen.monthlySubmissions){
                // In monthly-submission mode the user must confirm with YES; the id, label and
                // checked list are final so the callback can pass them on.
                ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "This is the final submission of the month - Do you want to submit the expense?", new AlertDialogCallBack() {
                    @Override
                    public void Clicked(boolean isClicked) {
                        if (isClicked){
                            setParamForAPI(id,btntext,checkedEmployeeList);
                        }
                    }
                });
            }else {
                setParamForAPI(id,btntext,checkedEmployeeList);
            }
        }
    }
    /**
     * Joins the chosen ids into one string, each followed by a comma, so ids 12 and 15 become
     * "12,15,". Team mode sends employee ids, and other filters send expense ids.
     */
    public void setParamForAPI(int id, String btntext, List<Employee> checkedEmployeeList) {
        if (isTeamExpense) {
            Map<String, String> params = new HashMap<>();
            String empIds = "";
            for (int i = 0; i < checkedEmployeeList.size(); i++) {
                empIds = empIds + checkedEmployeeList.get(i).getEmployeeId() + ",";
            }
            params.put("EmpId", empIds);
            params.put("status", String.valueOf(id));
            // The month comes from expandableMonth, the month of the last group that was expanded.
            params.put("month", expandableMonth.getMonthid());
            // Team actions are posted to the same path that loads the team list, here with POST
            // and the status set to the button id.
            CallButtonAPI("api/getawatingApprovalExpensesMonthwise", params,btntext);
        } else {
            Map<String, String> params = new HashMap<>();
            String expIds = "";
            for (int i = 0; i < checkedEmployeeList.size(); i++) {
                expIds = expIds + checkedEmployeeList.get(i).getExpId() + ",";
            }
            params.put("ExpId", expIds);
            params.put("status", String.valueOf(id));
            params.put("month", expandableMonth.getMonthid());
            CallButtonAPI("api/expensesApproved", params,btntext);
        }
    }

    /**
     * Always sends a POST. On statusCode 200 it shows the server message and reloads the current
     * filter, so the list shows the new statuses.
     */
    public void CallButtonAPI(String url, final Map<String, String> params, final String buttonText) {
        if (ActivityHelper.isConnectingToInternet(activity)) {
            ActivityHelper.showProgressDialog(activity, "Please Wait", false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/" + url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.d("CallButtonAPI", "CallButtonAPI onResponse:" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("statusCode") == 200) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // true keeps selectedExpenseFilter as it is, so the reload uses the
                            // status that was on screen.
                            refreshFilter(true, 0);
                            Log.d("data", "size" + monthList.size());
                        } else if (jsonObject.getInt("statusCode") == 500) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        } else {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
                    if (error.networkResponse != null) {
                        // An HTTP 404 restarts at LoginActivity in a cleared task; other network
                        // errors only remove the progress dialog.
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("AppToken", Prefs.getValue(activity, "AppToken", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }
            };
            RequestQueue requestQueue = WebServiceCall.getQueue(this);
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keeps one month open at a time. On the first expansion previousGroup is -1, which is
        // passed to collapseGroup.
        if (groupPosition != previousGroup){
            expandableListView.collapseGroup(previousGroup);
        }
        previousGroup = groupPosition;
        // Gives the adapter the rows of the month just opened, looked up by month name in
        // employeeHasmap.
        approvalExpenseAdapter.setEmployeeList(employeeHasmap.get(monthList.get(groupPosition).getMonthName()));
        expandableMonth = monthList.get(groupPosition);
        // The expanded month must be stored first, because setCheckBox_Button reads its name to
        // decide whether actions are offered.
        setCheckBox_Button();
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Collapsing any group clears the adapter's selection, so ticks do not carry over to
        // another month.
        approvalExpenseAdapter.removeSelection();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A spinner pick replaces the filter with the one at that position and reloads.
        refreshFilter(false,position);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK, whatever the request code, reloads the current filter.
        if (resultCode == RESULT_OK){
            refreshFilter(true,0);
        }
    }

    /**
     * Starts an activity with the common refresh request code, so returning RESULT_OK reloads this
     * list through onActivityResult.
     */
    public void callIntent(Intent newIntent) {
        startActivityForResult(newIntent,Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
    }

    public void refreshFilter(boolean iscallpeningApi,int position) {
        // With true the current filter is kept; with false the spinner position picks a new one
        // from expenseFilterList.
        if (!iscallpeningApi) {
            selectedExpenseFilter = expenseFilterList.get(position);
        }
        tv_header.setText(selectedExpenseFilter.getStatusName());
        // Reads the local record for this SID; setCheckBox_Button later reads its data for the
        // button definitions.
        expenseFilter = localDataBase.getExpensesFilter("SID", selectedExpenseFilter.getSID());
        // "P" loads the team list with GET and no parameters; every other SID is posted as
        // "status" to the month-wise endpoint.
        if (selectedExpenseFilter.getSID().equals("P")) {
            Map<String, String> params = new HashMap<>();
            isTeamExpense = true;
            CallExpenseMonthwiseORApproval(Request.Method.GET, "api/getawatingApprovalExpensesMonthwise",params);
        } else {
            Map<String, String> params = new HashMap<>();
            isTeamExpense = false;
            params.put("status",selectedExpenseFilter.getSID());
            CallExpenseMonthwiseORApproval(Request.Method.POST, "api/getExpensesMonthwise",params);
        }
    }

    public void setCheckBox_Button() {
        // Rebuilt on every expansion. If the data has no "Button" key the list stays empty, and a
        // parse error keeps only the buttons read before it.
        buttonList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(expenseFilter.getData());
            if (jsonObject.has("Button")){
                JSONArray jsonArray = jsonObject.getJSONArray("Button");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonButtonObject = jsonArray.getJSONObject(i);
                    com.app.biotechtma.Model.Button button = new com.app.biotechtma.Model.Button();
                    button.setId(jsonButtonObject.getInt("id"));
                    button.setBtnText(jsonButtonObject.getString("btnText"));
                    buttonList.add(button);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Takes the text before the first "-" of the month name, so a name such as "Jun-2018"
        // compares as "Jun". Actions are offered only when that part differs from ActivityHelper's
        // current month name.
        String months = expandableMonth.getMonthName().split("-")[0];
        String currentMonthName = ActivityHelper.getCurrentMonthName();
        if (buttonList != null && buttonList.size() > 0 && !(months.equals(currentMonthName))){
            // With one or three buttons only the first is shown, labelled with its text; any
            // further entries get no view.
            if (buttonList.size() == 1 || buttonList.size() == 3){
                btn_submit_approve_cancel.setVisibility(View.VISIBLE);
                btn_submit_approve_cancel.setText(buttonList.get(0).getBtnText());
            } else if (buttonList.size() == 2){
                btn_submit_approve_cancel.setVisibility(View.VISIBLE);
                btn_submit_approve_cancel.setText(buttonList.get(0).getBtnText());
                // With two buttons the second becomes btn_reject, except when its id is 11, in
                // which case it stays hidden.
                if (buttonList.get(1).getId() != 11){
                    btn_reject.setVisibility(View.VISIBLE);
                    btn_reject.setText(buttonList.get(1).getBtnText());
                }
            }
            // Checkboxes are shown only when monthly-submission mode is off; in that mode the
            // selection comes from setSparseBooleanArray instead.
            if (!Splashscreen.monthlySubmissions){
                approvalExpenseAdapter.setShowCheckbox(true);
            }
        }else {
            // No buttons, or the current month, hides both buttons and all checkboxes.
            btn_submit_approve_cancel.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            approvalExpenseAdapter.setShowCheckbox(false);
        }
    }

    public void getNotification()
    {
        // The count is reset before the request. The background task only queues the Volley
        // request, and the reply is handled later in onResponse.
        notificationCount = 0;
        AsyncTask<String, String, String> mTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, "https://api.example/api/getNotification", null,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("su",response.toString());
                                try {
                                    JSONObject Jobj = new JSONObject(response.toString());
                                    // statusCode is read as a string here and compared to "200"
                                    // ignoring case.
                                    if (Jobj.getString("statusCode").equalsIgnoreCase("200")) {
                                        JSONArray data = Jobj.getJSONArray("data");

                                        for (int i = 0; i < data.length(); i++) {

                                            // Entries of data that are not objects are skipped.
                                            if (data.get(i) instanceof JSONObject) {
                                                JSONObject jobj = data.getJSONObject(i);
                                                JSONArray actions = jobj.getJSONArray("actions");
                                                JSONArray emps = jobj.getJSONArray("emps");
                                                for (int j = 0; j < actions.length(); j++) {
                                                    JSONObject action = actions.getJSONObject(j);
                                                    // Counts every pair of action and employee whose
                                                    // WfOriginEmployee equals the EmployeeId, ignoring
                                                    // case. Two actions from employee E1 with E1 in emps
                                                    // add 2.
                                                    for (int k = 0; k < emps.length(); k++) {
                                                        JSONObject employees = emps.getJSONObject(k);
                                                        String WfOriginEmployee = action.getString("WfOriginEmployee");
                                                        String EmployeeId = employees.getString("EmployeeId");
                                                        if (WfOriginEmployee.equalsIgnoreCase(EmployeeId)) {
                                                            notificationCount++;
                                                        }
                                                    }

                                                }


                                            }
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The total is written to the toolbar badge on the
                                                // UI thread.
                                                pending_approver_notification_icon.setText(String.valueOf(notificationCount));
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, and the badge keeps its previous text.
                        Log.d("fail","faill");
                    }
                }){
                    /**
                     * Passing some request headers
                     */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("AppToken", Prefs.getValue(ApprovalExpenseActivity.this, "AppToken", ""));
                        return headers;
                    }
                };
                WebServiceCall.getQueue(ApprovalExpenseActivity.this).add(jr);

                return null;
            }
        };
        mTask.execute();
    }

    private void NotificationTask() {
        // NotificationCounterTask reports a count; a positive count fills the badge, and zero or
        // below clears it.
        NotificationCounterTask notificationCounterTask = new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int count, Data data) {
                if (count > 0) {
                    pending_approver_notification_icon.setText(String.valueOf(count));
                }else {
                    pending_approver_notification_icon.setText("");
                }
            }
        });
        notificationCounterTask.execute();
    }

}

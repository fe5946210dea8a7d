/*
 * Lets the signed-in employee start a new expense for a chosen date. It shows the profile from the
 * local database, fills a place-to-work field from stored branch data, and loads trip modes and
 * budget purposes for that date from the gettripandio service into two spinners. Pressing next
 * maps the selected spinner texts back to a trip id and a budget id, posts them with the date and
 * place to createExpenses, then opens OpenAddExpenseActivity for the returned expid. Changing the
 * date, or coming back from that screen with RESULT_OK, reloads the spinners. Every request
 * carries the stored AppToken header, and a 404 response sends the user to login with the task
 * cleared.
 */
package com.app.biotechtma.UI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.app.biotechtma.Listener.ICallback;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Branch;
import com.app.biotechtma.Model.BudgetNew;
import com.app.biotechtma.Model.CreatExpenseModel;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.DateFilter;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
import com.app.biotechtma.Utils.ConstFunc;
import com.app.biotechtma.Utils.DatePickerFragment;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selection listener is attached only to working_spinner, so onItemSelected reacts to trip
 * choices and never to the budget spinner.
 */
public class AddExpenseActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Context context = this;
    /**
     * Set to this activity in onCreate and passed to the dialog, toast, keyboard and permission
     * helpers, so it is null before onCreate runs.
     */
    AppCompatActivity activity;

    private EditText edt_place_to_work;
    private TextView tv_add_expense_Fullname, tv_add_expense_designation, tv_add_expense_mail, tv_next_add_expense, tv_expens_header;
    private TextView tv_date;
    private ImageView add_expense_user_img;
    private TextView add_expense_notification_icon;
    private Calendar calendar;
    private DateFilter dateFilter;
    private LocalDataBase localDataBase;
    private Toolbar toolbar_add_expense;

    private Spinner working_spinner, io_spinner;
    /**
     * Holds the single entry that always heads the trip spinner list, and is also the fallback
     * adapter data when the trip list is empty.
     */
    private String[] working = {"HQ Working"};
    private String[] io = {"Branch Administrator/Coordinator", "Branch Administrator/Coordinator"};

    /**
     * Spinner text for trips: index 0 is always working[0], then one entry per trip in response
     * order. tripDataT holds only the Trip objects, so its indices are one behind, and the id
     * lookup therefore goes by text, not by position.
     */
    private ArrayList<String> tripData = new ArrayList<>();
    private ArrayList<Trip> tripDataT = new ArrayList<>();

    /**
     * Budget purposes shown in io_spinner, index-parallel to the BudgetNew objects in IOBudgetIdB
     * that carry the ids.
     */
    private ArrayList<String> IOBudget = new ArrayList<>();
    private ArrayList<BudgetNew> IOBudgetIdB = new ArrayList<>();

    /**
     * Resolved just before the create request and read back in that request's getParams when
     * Volley builds the body. They stay "" when no spinner text matches.
     */
    private String tripId = "";
    private String budgetId = "";
    // Set once the user denies location in this screen, so onResume stops asking again.
    private boolean locationDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);

        activity = AddExpenseActivity.this;
        toolbar_add_expense = (Toolbar) findViewById(R.id.toolbar_add_expense);
        // Initialize looks up views, so it must follow setContentView. initObjects must precede
        // setProfile, because setProfile reads localDataBase.
        Initialize();
        initObjects();
        setProfile();

        // The date must be in tv_date before the first load, because callGetTripAndIOAPI sends
        // that text as ExpenseDate.
        tv_date.setText(ActivityHelper.getTodayDate());

        callGetTripAndIOAPI();
    }

    public void setDate(View v) {
        ActivityHelper.hideSoftKeyboard(activity);
        // The picker opens on the date currently shown, and its result comes back as text in
        // dd/MM/yyyy form.
        DatePickerFragment mDatePickerFragment = new DatePickerFragment(activity, tv_date.getText().toString(), "", "dd/MM/yyyy", new ICallback() {
            @Override
            public void onSuccess(String value) {
                Log.i("date ", "fromDateFragment date selected = " + value);
                tv_date.setText(value);

                // The trip and budget lists are fetched per ExpenseDate, so a new date needs a
                // fresh load. The spinners are rebuilt when the response arrives.
                callGetTripAndIOAPI();
            }
        });
        mDatePickerFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Empty placeholder until setProfile replaces it with the stored login profile.
     */
    Employee employee = new Employee();

    private void Initialize() {

        edt_place_to_work = (EditText) findViewById(R.id.edt_place_to_work);
        tv_add_expense_Fullname = (TextView) findViewById(R.id.tv_add_expense_Fullname);
        tv_add_expense_designation = (TextView) findViewById(R.id.tv_add_expense_designation);
        tv_add_expense_mail = (TextView) findViewById(R.id.tv_add_expense_mail);
        tv_next_add_expense = (TextView) findViewById(R.id.tv_next_add_expense);
        tv_expens_header = (TextView) findViewById(R.id.tv_expens_header);
        tv_date = (TextView) findViewById(R.id.tv_date);

        add_expense_user_img = (ImageView) findViewById(R.id.add_expense_user_img);
        add_expense_notification_icon = (TextView) findViewById(R.id.add_expense_notification_icon);
        add_expense_notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddExpenseActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
        // Prefills place to work from the stored branch rows. The field stays editable and is
        // checked again on next.
        getDataFromDatabse();

        tv_next_add_expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected. Text of spaces alone passes through to the
                // request.
                if (edt_place_to_work.getText().toString().isEmpty()) {
                    edt_place_to_work.setError("Enter Place to Work");
                } else {
                    CallCreateExpensePostApi();
                }
            }
        });

        working_spinner = (Spinner) findViewById(R.id.working_spinner);
        working_spinner.setOnItemSelectedListener(this);
        io_spinner = (Spinner) findViewById(R.id.io_spinner);

    }

    private void initObjects() {

        localDataBase = new LocalDataBase(AddExpenseActivity.this);

    }

    public void setProfile() {
        employee = localDataBase.getLoginForProfile();

        // Falls back to the bundled image when the stored picture name is null, empty, or the
        // literal text "null".
        if (employee.getProfilePicture() != null && !employee.getProfilePicture().equals("") && !employee.getProfilePicture().equals("null")) {

            // The stored file name is appended to a fixed upload path, so "a.jpg" loads from
            // .../uploads/1/a.jpg.
            String url = "https://api.example/uploads/1/" + employee.getProfilePicture();
            // The bundled drawable shows while loading and also replaces the image if the download
            // fails.
            Picasso.get()
                    .load(url)
                    .placeholder(activity.getResources()
                            .getDrawable(R.drawable.biotech))
                    .error(activity.getResources().getDrawable(R.drawable.biotech))
                    .into(add_expense_user_img);
        } else {
            add_expense_user_img.setImageResource(R.drawable.biotech);
        }

        // Shown as "First Last | Code".
        tv_add_expense_Fullname.setText(employee.getFirstName() + " " + employee.getLastName() + " | " + employee.getEmployeeCode());
        tv_add_expense_designation.setText(employee.getDesignations().getDesignation());
        tv_add_expense_mail.setText(employee.getEmail());
    }

    /**
     * Back goes through onBackPressed and is consumed; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts a fixed status and month range as form fields, then writes fields from the returned
     * expense list into the header and mail views.
     */
    private void CallGetExpensePostApi() {

        StringRequest mstringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/getExpenses", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.d("GetExpense Data:", response);

                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray dataJsonArray = data.getJSONArray("data");

                    JSONObject timestemp = jsonObject.getJSONObject("timestamp");
                    String totaldate = timestemp.getString("date");

                    // Each entry overwrites the same two views, so the last entry wins. An empty
                    // array leaves them unchanged, and a missing key throws JSONException, which
                    // is reported through sendCrash.
                    for (int i = 0; i < dataJsonArray.length(); i++) {

                        JSONObject q = dataJsonArray.getJSONObject(i);

                        String ExpenseDate = q.getString("ExpenseDate");
                        String ExpensePlacewrk = q.getString("ExpensePlacewrk");

                        JSONObject employee = q.getJSONObject("Employee");
                        String EmployeeFirstName = employee.getString("FirstName");
                        String EmployeeLastName = employee.getString("LastName");
                        String DesignationId = employee.getString("DesignationId");
                        String Email = employee.getString("Email");

                        tv_expens_header.setText(ExpenseDate);
                        tv_add_expense_mail.setText(Email);
                    }

                } catch (JSONException e) {
                    ConstFunc.sendCrash(AddExpenseActivity.this, e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only a 404 that carries a network response redirects to login. Timeouts and
                // other errors without a response are ignored here.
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
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("status", "1");
                // The month is sent as a start and end date joined by "|".
                params.put("month", "2018-06-01|2018-06-30");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(AddExpenseActivity.this, "AppToken", ""));
                return params;
            }
        };

        RequestQueue mrequestQueue = WebServiceCall.getQueue(this);
        mrequestQueue.add(mstringRequest);
    }

    private void CallCreateExpensePostApi() {

        // Offline, a toast is shown and the method returns before the progress dialog opens, so no
        // dialog is left to dismiss.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);

        // Pick the trip id whose display text equals the selected item, ignoring case. The last
        // match wins. The "HQ Working" entry has no Trip row, so choosing it sends "".
        tripId = "";
        budgetId = "";
        for (int i = 0; i < tripDataT.size(); i++) {

            if (tripDataT.get(i).getTripModeType().equalsIgnoreCase(working_spinner.getSelectedItem().toString())) {

                // Example: if the trips response was {"3":"Outstation"} and the spinner shows
                // "OUTSTATION", tripId becomes "3".
                tripId = tripDataT.get(i).getTripMode();

            }
        }

        // Same lookup for the budget id, matched on purpose text. If nothing matches, "" is sent.
        for (int i = 0; i < IOBudgetIdB.size(); i++) {

            if (IOBudgetIdB.get(i).getPurpose().equalsIgnoreCase(io_spinner.getSelectedItem().toString())) {

                budgetId = IOBudgetIdB.get(i).getId();

            }
        }


        StringRequest mstringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/createExpenses", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("Create Expense Response", response);

                    CreatExpenseModel creatExpenseModel = new CreatExpenseModel();
                    // The locally stored "Created" status filter is handed to the next screen as
                    // JSON through Gson.
                    ExpenseFilter expenseFilter = localDataBase.getExpensesFilter("StatusName", "Created");

                    // statusCode is read as a string here, so a numeric 200 and a text "200" both
                    // match. The 500 branch compares it as an int.
                    if (jsonObject.getString("statusCode").equalsIgnoreCase("200")) {
                        ActivityHelper.dismissProgressDialog();
                        // Started with the refresh request code, so a RESULT_OK return triggers
                        // onActivityResult and the trip and budget lists are reloaded.
                        startActivityForResult(new Intent(AddExpenseActivity.this, OpenAddExpenseActivity.class)
                                .putExtra("isUpdated", false)
                                .putExtra("expid", jsonObject.getJSONObject("data").getString("expid"))
                                .putExtra("SelectedExpenseFilter", new Gson().toJson(expenseFilter)), Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);

                    } else if (jsonObject.getInt("statusCode") == 500) {
                        ActivityHelper.dismissProgressDialog();
                        // On 500 the server message is shown, then the user is sent to login and
                        // this screen is finished.
                        ActivityHelper.showAlertDialogOK(activity, jsonObject.getString("message"));
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        // Any other status only shows the server's message and stays on this
                        // screen, so the user can change the inputs and retry.
                        ActivityHelper.showAlertDialogOK(activity, jsonObject.getString("message"));
                    }

                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    // Reached on unparsable text or a missing statusCode, data or expid key. The
                    // dialog is closed and the exception text is shown to the user.
                    e.printStackTrace();
                    ConstFunc.sendCrash(AddExpenseActivity.this, e);
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed for every error before the status check, so it cannot stay
                // open on timeouts.
                ActivityHelper.dismissProgressDialog();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("AppToken", Prefs.getValue(AddExpenseActivity.this, "AppToken", ""));
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as form fields: the displayed date text, the resolved ids (or ""), and the
                // raw place text.
                params.put("ExpenseDate", tv_date.getText().toString());
                params.put("ExpenseTrip", tripId);
                params.put("BudgetId", budgetId);
                params.put("ExpensePlacewrk", edt_place_to_work.getText().toString());
                return params;
            }
        };

        RequestQueue mrequestQueue = WebServiceCall.getQueue(this);
        mrequestQueue.add(mstringRequest);
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen through the default back handling, and the explicit
        // start then opens the dashboard in its place.
        super.onBackPressed();
        Intent intent = new Intent(this, DashBoardActivity.class);
        startActivity(intent);
        finish();

        Log.d("AddExpenseActivity", "DashBoardActivity");

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "HQ Working" entry, which restores the branch-based place. Any real
        // trip clears the field so the user types the place.
        if (position != 0) {
            edt_place_to_work.setText("");
        } else {
            getDataFromDatabse();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void callGetTripAndIOAPI() {
        // Both lists are rebuilt on every call, so entries from an earlier date never accumulate.
        tripData = new ArrayList<>();
        tripDataT = new ArrayList<>();

        // The fixed entry is added before the offline check, so even when offline the list starts
        // with it.
        tripData.add(working[0]);
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is dismissed on each response path and in the error listener.
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);

        JSONObject jsonObject = new JSONObject();
        try {
            // This JSON object becomes the request body, holding only ExpenseDate with the text
            // currently in tv_date.
            jsonObject.put("ExpenseDate", tv_date.getText().toString());
        } catch (JSONException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/gettripandio", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // Only status 200 rebuilds the spinners. Other statuses leave the previous
                    // adapters in place.
                    if (object.getInt("statusCode") == 200) {
                        JSONArray data = object.getJSONArray("data");
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {

                                JSONObject ob1 = data.getJSONObject(i);

                                //Get Trips ---------------------------------------------------------------------------------
                                if (ob1.length() > 0 && ob1.get("trips") instanceof JSONObject) {

                                    // trips is an object mapping trip id to display text. A
                                    // non-object value is skipped, but a missing key makes get
                                    // throw JSONException, which ends parsing in the catch below.
                                    JSONObject tripOb = ob1.getJSONObject("trips");

                                    if (tripOb.length() > 0) {

                                        Iterator<String> iter = tripOb.keys();
                                        while (iter.hasNext()) {
                                            String key = iter.next();
                                            // The key is kept as the trip id sent later, and the
                                            // value is the text the user sees and that the id
                                            // lookup matches on.
                                            String value = tripOb.getString(key);

                                            Trip trip = new Trip();
                                            trip.setTripMode(key);
                                            trip.setTripModeType(value);

                                            tripDataT.add(trip);
                                            tripData.add(value);
                                        }
                                    }
                                }
                                //Get IO --------------------------------------------------------------------------------
                                JSONArray array = ob1.getJSONArray("budgetNew");
                                IOBudget = new ArrayList<>();
                                IOBudgetIdB = new ArrayList<>();
                                for (int j = 0; j < array.length(); j++) {

                                    JSONObject ob2 = array.getJSONObject(j);

                                    // Gson maps each budget object onto BudgetNew. Only its
                                    // purpose is displayed, and its id is used when the expense is
                                    // created.
                                    BudgetNew budget = new Gson().fromJson(ob2.toString(), BudgetNew.class);

                                    IOBudgetIdB.add(budget);

                                    IOBudget.add(budget.getPurpose());
                                }
                            }
                        }

                        // tripData always holds at least working[0] at this point, so the first
                        // adapter is the one built.
                        if (tripData.size() > 0) {
                            ArrayAdapter aa = new ArrayAdapter(AddExpenseActivity.this, R.layout.io_simple_spinner_item, tripData);
                            aa.setDropDownViewResource(R.layout.io_simple_spinner_dropdown_item);
                            //Setting the ArrayAdapter data on the Spinner
                            working_spinner.setAdapter(aa);
                        } else {
                            ArrayAdapter aa = new ArrayAdapter(AddExpenseActivity.this, R.layout.io_simple_spinner_item, working);
                            aa.setDropDownViewResource(R.layout.io_simple_spinner_dropdown_item);
                            //Setting the ArrayAdapter data on the Spinner
                            working_spinner.setAdapter(aa);
                        }

                        // The budget spinner gets the purpose list even when it is empty, which
                        // leaves io_spinner with no selectable item.
                        ArrayAdapter aa = new ArrayAdapter(AddExpenseActivity.this, R.layout.io_simple_spinner_item, IOBudget);
                        aa.setDropDownViewResource(R.layout.io_simple_spinner_dropdown_item);
                        //Setting the ArrayAdapter data on the Spinner
                        io_spinner.setAdapter(aa);

                    } else if (object.getInt("statusCode") == 500) {
                        // A 500 status is handled as a session failure: the user is sent to login
                        // and this screen is finished.
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        // For any other status the server message is shown and the spinners keep
                        // their previous contents.
                        Toast.makeText(activity, object.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    // Parsing stops at the first bad or missing key. Entries already added stay in
                    // the lists, but the spinners are not refreshed.
                    ConstFunc.sendCrash(AddExpenseActivity.this, e);
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // Same rule as the other requests: only a 404 with a response logs the user out,
                // and other failures just close the dialog.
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
                Map<String, String> params = new HashMap<String, String>();
                // Prefs returns "" when no token is stored, so the header is still sent, just
                // empty.
                params.put("AppToken", Prefs.getValue(AddExpenseActivity.this, "AppToken", ""));
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ExpenseDate", tv_date.getText().toString());
                return params;
            }
        };
        RequestQueue mrequestQueue = WebServiceCall.getQueue(this);
        mrequestQueue.add(request);
    }

    /**
     * Opens its own LocalDataBase instance, so it works even when called from Initialize before
     * initObjects has run.
     */
    public void getDataFromDatabse() {
        LocalDataBase localDatabase = new LocalDataBase(this);
        ArrayList<Branch> branches = localDatabase.getBranchDataFromLoginTable("LoginData");
        for (int i = 0; i < branches.size(); i++) {
            // Each branch overwrites the field in the form "name | area", so the last branch wins.
            // An empty list leaves the current text unchanged.
            edt_place_to_work.setText(branches.get(i).getBranchname() + " | " + branches.get(i).getBrancharea());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Notification Alert.
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Once denied in this screen, later resumes skip the prompt, and the counter stays
            // unrefreshed until the activity is recreated.
            if (!locationDenied) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            NotificatoinTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches the code passed to requestPermissions in onResume.
            case 1: {
                // An empty grantResults array, as when the prompt is cancelled, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotificatoinTask();
                } else {
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void NotificatoinTask() {
        // The callback shows the count on the bell icon, or blanks it when the count is zero or
        // less.
        NotificationCounterTask task = new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int count, Data notificationList) {
                if (count > 0) {
                    add_expense_notification_icon.setText(String.valueOf(count));
                } else {
                    add_expense_notification_icon.setText("");
                }
            }
        });
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the screen opened after creating an expense reloads the
        // trip and budget lists for the current date.
        if (resultCode == RESULT_OK) {
            if (requestCode == Const.REQUESTCODE_COMON_REFRESH_ACTIVITY) {
                callGetTripAndIOAPI();
            }
        }
    }
}

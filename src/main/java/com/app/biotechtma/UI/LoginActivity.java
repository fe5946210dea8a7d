/*
 * Signs an employee in and fills the local database with reference data before the dashboard
 * opens. The login button checks both fields and then posts the credentials. A successful login
 * saves the session to preferences and to a LoginData row. It then chains two GET requests, status
 * data first and then the currency master, and each sends the returned app token as a header. Only
 * the last step dismisses the progress dialog and starts DashBoardActivity on success. A failed
 * request, a rejected login, or a malformed login or status response dismisses the dialog and
 * leaves the user on this screen.
 */
package com.app.biotechtma.UI;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Branch;
import com.app.biotechtma.Model.Designations;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.GetCurrencyMaster;
import com.app.biotechtma.Model.LoginDataModel;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.ConstFunc;
import com.app.biotechtma.Utils.GetResponse;
import com.app.biotechtma.Utils.InputValidation;
import com.app.biotechtma.Utils.Prefs;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetResponse, so shared request code can hand a response back together with the URL it
 * came from; getResponse below reacts to one endpoint only.
 */
public class LoginActivity extends AppCompatActivity implements GetResponse {
    private TextInputLayout tv_inputlayout_emp, tv_inputlayout_pwd;
    private TextInputEditText edt_employee, edt_pswd;
    private TextView tv_forget_pswd;
    private Button btn_login;
    private AppCompatActivity activity;
    private InputValidation inputValidation;
    LocalDataBase localDataBase;
    LoginDataModel loginDataModel = new LoginDataModel();
    /**
     * Set from the OrgUnit CurrencyId of each employee entry in the login response, so it ends up
     * holding the value from the last entry.
     */
    String currencyId = "";
    private ArrayList<GetCurrencyMaster> getCurrencyMasters;
    /**
     * Both lists are filled while the login response is parsed and then copied into the LoginData
     * row; nothing in this class clears them between attempts.
     */
    private ArrayList<Branch> branchArray = new ArrayList<>();
    private ArrayList<Employee> empArray = new ArrayList<>();
    private SharedPreferences sharedPreferences;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = LoginActivity.this;
        localDataBase = new LocalDataBase(this);
        // Drops the local database every time this screen is created, so the tables that login
        // repopulates start empty.
        localDataBase.drop(activity);
        LocalDataBase localDataBase = new LocalDataBase(this);
        localDataBase.getCurrencyMasters("currencyMaster");
        getCurrencyMasters = new ArrayList<>();
        getCurrencyMasters = localDataBase.getCurrencyMasters("currencyMaster");
        // Initialize wires the login listener, which uses inputValidation, before initObjects
        // creates it; this works because a click can only arrive after onCreate has returned.
        Initialize();
        initObjects();
    }

    private void Initialize() {
        tv_inputlayout_emp = findViewById(R.id.tv_inputlayout_login_employee);
        tv_inputlayout_pwd = findViewById(R.id.tv_inputlayout_login_password);
        edt_employee = findViewById(R.id.edt_employee);
        edt_pswd = findViewById(R.id.edt_pswd);
        tv_forget_pswd = findViewById(R.id.tv_forget_pswd);
        tv_forget_pswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The employee field is checked first. The first empty field shows a dialog and
                // stops the flow, so no request is sent until both fields have text.
                if (!inputValidation.isTextFilled(edt_employee)) {
                    ActivityHelper.showAlertDialogOK(activity, "Please enter employee id to login");
                } else if (!inputValidation.isTextFilled(edt_pswd)) {
                    ActivityHelper.showAlertDialogOK(activity, "Please enter password to login");
                } else {
                    // Starts the chain login, then status, then currency master; each step starts
                    // the next only from its success path.
                    callPostLoginApi();
                }
            }
        });
    }

    public void initObjects() {
        inputValidation = new InputValidation(activity);

    }

    /**
     * Last step of the login chain. It replaces the currencyMaster rows and adds TripMode rows,
     * then opens the dashboard. With no connection it dismisses the dialog that callPostLoginApi
     * opened and returns, so the user stays here with the session already saved.
     */
    private void CallGetCurrencyMaster(final String Token) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            ActivityHelper.dismissProgressDialog();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/api/currencyMaster", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Existing currency rows are deleted before the response is parsed, so the
                    // table holds only this response's currencies.
                    localDataBase.deleteRecord("currencyMaster");
                    Log.i("CallGetCurrencyMaster", "CallGetCurrencyMaster onResponse:" + response);
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray jsonArray = responseObject.getJSONObject("data").getJSONArray("currency");

                    // One ContentValues is reused for every currency. Each pass puts all seven
                    // keys again, so every insert carries only the current entry's values.
                    ContentValues currency = new ContentValues();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String currencyId = jsonObject.getString("CurrencyId");
                        String name = jsonObject.getString("Name");
                        String shortCode = jsonObject.getString("Shortcode");
                        String conversionRate = jsonObject.getString("Conversionrate");
                        String forDate = jsonObject.getString("Fordate");
                        String CreatedAt = jsonObject.getString("CreatedAt");
                        String UpdatedAt = jsonObject.getString("UpdatedAt");

                        currency.put("CurrencyId", currencyId);
                        currency.put("Name", name);
                        currency.put("Shortcode", shortCode);
                        currency.put("Conversionrate", conversionRate);
                        currency.put("Fordate", forDate);

                        currency.put("CreatedAt", CreatedAt);
                        currency.put("UpdatedAt", UpdatedAt);
                        localDataBase.insertAtLogin(currency, "currencyMaster", LoginActivity.this);

                    }
                    // tripmode is an object whose keys are mode ids; each pair becomes one
                    // TripMode row, e.g. {"2":"Train"} gives TRIP_MODE_ID "2" and TRIP_MODE
                    // "Train".
                    JSONObject tripModeObj = responseObject.getJSONObject("data").getJSONObject("tripmode");

                    Iterator<String> iterator = tripModeObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = tripModeObj.getString(key);
                        ContentValues values = new ContentValues();
                        values.put("TRIP_MODE_ID", key);
                        values.put("TRIP_MODE", value);
                        localDataBase.insertAtLogin(values, "TripMode", LoginActivity.this);
                    }

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    ConstFunc.sendCrash(LoginActivity.this, e);
                    ActivityHelper.dismissProgressDialog();
                    e.printStackTrace();
                }
                // This runs after the try/catch, so it is reached both on success and after a JSON
                // error. In the error case the dashboard opens with whatever rows were written
                // before the failure.
                Log.d("data", response);
                ActivityHelper.dismissProgressDialog();
                startActivity(new Intent(LoginActivity.this, DashBoardActivity.class));
                // Finishing removes this screen from the back stack, so Back from the dashboard
                // does not return to the login form.
                activity.finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and a toast shows Volley's
                // message; the dashboard is not opened.
                ActivityHelper.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Error on Server :" + error.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }) {

            // Every request in the chain sends the token that came back from login as the AppToken
            // header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("AppToken", Token);

                return headers;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Middle step of the login chain. It clears the status tables once and then, for each element
     * of the data array, writes rows into the Expenses, statusTrips, ExpenseFilters,
     * TripFiltersNew, notificationColor and dateFilter tables. It also copies
     * essConfig.monthlySubmissions into Splashscreen. CallGetCurrencyMaster runs only if every
     * element parses.
     */
    private void CallGetStatusApi(final String Token) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            ActivityHelper.dismissProgressDialog();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/api/getStatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("CallGetStatusApi", "CallGetStatusApi onResponse:" + response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    // Dropped once, before the loop, so when data has several elements their rows
                    // accumulate instead of replacing each other.
                    localDataBase.dropStatusData();
                    for (int a = 0; a < dataArray.length(); a++) {
                        ArrayList<String> statusSidArray = new ArrayList<>();

                        JSONObject dataObject = dataArray.getJSONObject(a);

                        // keys of the Expenses object are numeric status ids
                        JSONObject expenses = dataObject.getJSONObject("Expenses");
                        Iterator<String> iterator = expenses.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Keys are parsed as ints for the SID column, and the name is then
                            // read back under the int's string form, e.g. key "3" gives SID 3 with
                            // the value stored at "3".
                            int sid = Integer.parseInt(key);
                            String statusName = expenses.getString(String.valueOf(sid));
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("SID", sid);
                            contentValues.put("StatusName", statusName);
                            localDataBase.insertStatusData(contentValues, "Expenses", LoginActivity.this);
                        }
                        JSONArray statusTrips = dataObject.getJSONArray("statusTrips");
                        for (int i = 0; i < statusTrips.length(); i++) {
                            JSONObject trips = statusTrips.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("SID", trips.getString("id"));
                            contentValues.put("status", trips.getString("status"));
                            contentValues.put("color", trips.getString("color"));
                            contentValues.put("data", trips.getString("data"));
                            localDataBase.insertStatusData(contentValues, "statusTrips", LoginActivity.this);
                        }
                        JSONArray expenseFilters = dataObject.getJSONArray("ExpenseFilters");
                        for (int i = 0; i < expenseFilters.length(); i++) {
                            JSONObject expenseFilter = expenseFilters.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("SID", expenseFilter.getString("id"));
                            String statusName = expenseFilter.getString("desc");
                            // The "Approval Pending" filter is stored under the display name "Team
                            // Expenses"; JsonData still keeps the whole filter object with its
                            // original desc.
                            if (statusName.equals("Approval Pending")) {
                                contentValues.put("StatusName", "Team Expenses");
                            } else {
                                contentValues.put("StatusName", statusName);
                            }
                            contentValues.put("JsonData", expenseFilter.toString());
                            localDataBase.insertStatusData(contentValues, "ExpenseFilters", LoginActivity.this);
                        }

                        JSONArray tripFiltersNew = dataObject.getJSONArray("TripFiltersNew");
                        for (int i = 0; i < tripFiltersNew.length(); i++) {
                            JSONObject trips = tripFiltersNew.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("SID", trips.getString("id"));
                            contentValues.put("StatusName", trips.getString("desc"));
                            localDataBase.insertStatusData(contentValues, "TripFiltersNew", LoginActivity.this);
                        }

                        // notificationColor and dateFilter add one row each per data element,
                        // unlike the list sections above, which add one row per entry.
                        JSONObject notificationColor = dataObject.getJSONObject("notificationColor");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("Trips", notificationColor.getString("Trips"));
                        contentValues.put("Expenses", notificationColor.getString("Expenses"));
                        localDataBase.insertStatusData(contentValues, "notificationColor", LoginActivity.this);

                        JSONObject dateFilter = dataObject.getJSONObject("dateFilter");
                        ContentValues dateFilterValues = new ContentValues();
                        dateFilterValues.put("month", dateFilter.getString("month"));
                        dateFilterValues.put("startDate", dateFilter.getString("startDate"));
                        dateFilterValues.put("endDate", dateFilter.getString("endDate"));
                        dateFilterValues.put("SMstartDate", dateFilter.getString("SMstartDate"));
                        dateFilterValues.put("SMendDate", dateFilter.getString("SMendDate"));
                        dateFilterValues.put("EMendStartDate", dateFilter.getString("EMendStartDate"));
                        dateFilterValues.put("EMendDate", dateFilter.getString("EMendDate"));

                        localDataBase.insertStatusData(dateFilterValues, "dateFilter", LoginActivity.this);

                        localDataBase.getOnlyStatusData("TripFiltersNew", "SID", "P");

                        JSONObject essConfig = dataObject.getJSONObject("essConfig");
                        // Kept in a static field on Splashscreen rather than in the database, so
                        // other code can read it without a query.
                        Splashscreen.monthlySubmissions = essConfig.getBoolean("monthlySubmissions");
                    }

                    // Reached only after the whole loop completes. A JSONException above skips it,
                    // dismisses the dialog and leaves the user on the login screen.
                    CallGetCurrencyMaster(Token);

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    ConstFunc.sendCrash(LoginActivity.this, e);
                    ActivityHelper.dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityHelper.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Error on Server :" + error.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("AppToken", Token);

                return headers;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * First step of the login chain. With no connection it shows a toast and returns before a
     * progress dialog is opened, so there is nothing to dismiss. Otherwise the dialog stays up
     * until a later step dismisses it.
     */
    private void callPostLoginApi() {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("logindata", "onResponse:" + response);
                try {
                    // The stored LoginData row is deleted before the response is checked, so a
                    // rejected or malformed login also leaves that table empty.
                    localDataBase.deleteRecord("LoginData");
                    JSONObject responseObject = new JSONObject(response);
                    // The login flag is compared as a string, ignoring case, so "true" and "TRUE"
                    // both count as success and anything else is treated as an invalid login.
                    if (responseObject.getJSONObject("data").getString("login").equalsIgnoreCase("true")) {
                        Gson gson = new Gson();
                        // Gson maps the whole response into LoginDataModel; the model is
                        // serialized back to JSON and saved in preferences under LoginData.
                        LoginDataModel loginDatamodel = gson.fromJson(responseObject.toString(), LoginDataModel.class);

                        JSONObject objectData = responseObject.getJSONObject("data").getJSONObject("data");
                        // The token from data.AppToken is the one passed down the chain as a
                        // header. The row below stores data.data.AppToken, which comes from a
                        // different level of the response.
                        String appToken = responseObject.getJSONObject("data").getString("AppToken");

                        String loginJSON = new Gson().toJson(loginDatamodel);
                        Prefs.setValue(LoginActivity.this, "LoginData", loginJSON);
                        Prefs.setValue(activity, "BIOTECH_USERNAME", objectData.getString("Username"));
                        Prefs.setValue(activity, "BIOTECH_PASSWORD", edt_pswd.getText().toString());
                        Prefs.setValue(LoginActivity.this, "AppToken", appToken);


                        // A single ContentValues builds the one LoginData row. The loops overwrite
                        // the same keys on every pass, so with two employee entries the row ends
                        // up with the second entry's currency, branch and employee fields.
                        ContentValues loginValues = new ContentValues();
                        JSONArray employeeArray = responseObject.getJSONObject("data").getJSONArray("employee");
                        for (int i = 0; i < employeeArray.length(); i++) {
                            JSONObject jsonObject = employeeArray.getJSONObject(i);
                            JSONObject orgObject = jsonObject.getJSONObject("OrgUnit");
                            currencyId = orgObject.getString("CurrencyId");
                            loginValues.put("orgCurrencyId", currencyId);

                            JSONObject branchObject = jsonObject.getJSONObject("Branch");

                            Branch branch = new Branch();
                            branch.setBranchId(Integer.valueOf(branchObject.getString("BranchId")));
                            branch.setBranchcode(branchObject.getString("Branchcode"));
                            branch.setBranchname(branchObject.getString("Branchname"));
                            branch.setBrancharea(branchObject.getString("Brancharea"));
                            branch.setBranchlocation(branchObject.getString("Branchlocation"));

                            //add value in array
                            branchArray.add(branch);

                            //getEmplyee Array

                            Employee employee = new Employee();
                            employee.setEmployeeCode(jsonObject.getString("EmployeeCode"));
                            employee.setFirstName(jsonObject.getString("FirstName"));
                            employee.setLastName(jsonObject.getString("LastName"));
                            String profilePicture = "";
                            if (jsonObject.getString("ProfilePicture") != null) {
                                profilePicture = jsonObject.getString("ProfilePicture");
                            }
                            employee.setProfilePicture(profilePicture);
                            employee.setEmail(jsonObject.getString("Email"));

                            JSONObject designatinJson = jsonObject.getJSONObject("Designations");
                            Designations designations = new Designations();
                            designations.setDesignation(designatinJson.getString("Designation"));
                            employee.setDesignations(designations);

                            empArray.add(employee);


                        }
                        // UserId is saved to preferences as a string and to the LoginData row as
                        // an int.
                        int user_id = objectData.getInt("UserId");

                        Prefs.setValue(LoginActivity.this, "UserId", String.valueOf(user_id));

                        loginValues.put("UserId", user_id);
                        loginValues.put("AppToken", objectData.getString("AppToken"));
                        loginValues.put("LastLogin", objectData.getString("LastLogin"));
                        loginValues.put("Username", objectData.getString("Username"));
                        loginValues.put("Name", objectData.getString("Name"));
                        // The row's FcmToken is always empty; the device token saved in
                        // preferences goes only into the login request parameters.
                        loginValues.put("FcmToken", "");
                        loginValues.put("SessionToken", objectData.getString("SessionToken"));
                        loginValues.put("RoleId", objectData.getString("RoleId"));
                        loginValues.put("Password", objectData.getString("Password"));


                        for (int p = 0; p < branchArray.size(); p++) {
                            loginValues.put("BranchId", branchArray.get(p).getBranchId());
                            loginValues.put("Brancharea", branchArray.get(p).getBrancharea());
                            loginValues.put("Branchlocation", branchArray.get(p).getBranchlocation());
                            loginValues.put("Branchname", branchArray.get(p).getBranchname());
                        }

                        for (int e = 0; e < empArray.size(); e++) {
                            loginValues.put("EmployeeCode", empArray.get(e).getEmployeeCode());
                            loginValues.put("FirstName", empArray.get(e).getFirstName());
                            loginValues.put("LastName", empArray.get(e).getLastName());
                            loginValues.put("ProfilePicture", empArray.get(e).getProfilePicture());
                            loginValues.put("Designation", empArray.get(e).getDesignations().getDesignation());
                            loginValues.put("Email", empArray.get(e).getEmail());

                        }


                        // One insert, after every column is set, so LoginData holds a single row
                        // for this session.
                        localDataBase.insertAtLogin(loginValues, "LoginData", LoginActivity.this);
                        loginDatamodel.setAppToken(appToken);
                        // The status request carries the token just read; the currency request is
                        // started from its success listener.
                        CallGetStatusApi(appToken);


                    } else {
                        // A rejected login ends the chain here. The dialog closes, the preferences
                        // written by an earlier login are left as they were, and the LoginData row
                        // has already been deleted.
                        Toast.makeText(activity, "Invalid Login", Toast.LENGTH_LONG).show();
                        ActivityHelper.dismissProgressDialog();
                    }

                    Log.d("LoginApi", response);
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    ConstFunc.sendCrash(LoginActivity.this, e);
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityHelper.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Error on Server :" + error.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley asks for the form body when it sends the request, so the username and
            // password are read from the fields at that time. FcmToken falls back to an empty
            // string when no token has been saved, and DeviceName is Build.MODEL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("username", LoginActivity.this.edt_employee.getText().toString());
                params.put("password", LoginActivity.this.edt_pswd.getText().toString());
                params.put("FcmToken", Prefs.getValue(activity, "FCMTOKEN_BIOTECH", ""));
                params.put("DeviceName", Build.MODEL);
                Log.d("username", LoginActivity.this.edt_employee.getText().toString());
                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void getResponse(String response, String url) {
        try {
            if ("https://api.example/api/getcurrencies".equalsIgnoreCase(url)) {
                JSONObject responseObject = new JSONObject(response);

            }
        } catch (JSONException e) {
            ConstFunc.sendCrash(this, e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


}

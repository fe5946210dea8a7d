/*
 * Runs the home screen shown after login. It binds the dashboard cards and a navigation drawer,
 * fills the drawer's expense and trip filter lists from LocalDataBase, and shows the signed-in
 * employee's profile. onCreate must call Initialize before setProfile, because setProfile writes
 * into views that Initialize looks up. On every onResume it refetches the pending-approval counts
 * from the dashboard endpoint with the AppToken header and, once location permission is held,
 * starts a task that updates the notification badge. Clicks go through one switch to the add,
 * approve, notification and logout flows; logout clears the local database, calls the logout
 * endpoint and returns to LoginActivity.
 */
package com.app.biotechtma.UI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Adapter.ExpenseAdapter;
import com.app.biotechtma.Adapter.TripsAdapter;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.ClientModel;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.ExpandHeader;
import com.app.biotechtma.Model.Expense;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.LoginDataModel;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.ConstFunc;
import com.app.biotechtma.Utils.FusedLocationProvider;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the cards and drawer entries that onClick switches on; the
 * drawer section headers and the menu icon use their own inner listeners instead.
 */
public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_expense, ll_trips, ll_expense_child, ll_trips_child;
    private RecyclerView recyclerview_trips, recyclerview_expense;
    /**
     * Expense filters listed in the drawer, loaded from LocalDataBase; Initialize takes the Team
     * Expenses entry out of this list before handing it to ExpenseAdapter.
     */
    List<ExpenseFilter> expenseFilterList;
    private ExpenseAdapter expenseAdapter;
    public DrawerLayout drawer;
    private ImageView img_expense_arrow, img_trips_arrow, dash_img_add_trip, dash_img_approve_expense, dash_img_approve_trip, dash_img_add_expense, dash_nvagivation_icon, drawer_profile_img;
    private TextView drawer_tv_expense, drawer_tv_trip;
    private TripsAdapter tripsAdapter;
    private CardView cardview_add_expense, cardview_add_trip, cardview_approve_expense, cardview_approve_trip;
    private TextView tv_dash_add_expense, tv_dash_add_trip, tv_team_expense, dash_tv_approve_expense, approve_expense_tv,
            dash_tv_approve_trip, approve_trip_tv, dash_tv_profile_name, dash_tv_profile_name1, dash_tv_profile_name2,
            drawer_tv_dashboard, drawer_tv_add_expense, drawer_tv_ad_trip, drawer_tv_logout, dash_notification_icon;
    private List<String> parentHeaderExpense;
    /**
     * After Initialize, holds one ModelClass per trip filter row in the order LocalDataBase
     * returned them; the approve-trip card reads this list, so it must be filled before that card
     * is clicked.
     */
    ArrayList<ModelClass> modelClasses;
    ModelClass modelClass, modelClassExp;

    ArrayList<ExpandHeader> expandHeaders = null;
    String expenseNo;
    LocalDataBase localDataBase;

    String[] trips = {"My Approved", "Pending Approval", "Closed/Cancelled", "Approval Requested"};
    /**
     * Track which drawer section is expanded: click for expenses, tripsclick for trips. The header
     * listeners set one flag and clear the other, so at most one is true at a time.
     */
    boolean click = false, tripsclick = false;
    /** Set once the user denies location here, so resuming does not ask again. */
    private boolean locationDenied = false;
    /**
     * Assigned to this in onCreate before anything else, because the inner listeners and request
     * callbacks use it as their Context.
     */
    private AppCompatActivity activity;
    ProgressDialog pDialog;
    /**
     * The Team Expenses filter pulled out of the drawer list; both the approve-expense card and
     * the team-expense drawer entry send it to ApprovalExpenseActivity. It stays a blank
     * ExpenseFilter when the database has no such entry.
     */
    ExpenseFilter teamExpenseFilter;
    String app_token;
    SharedPreferences sharedPreferences;
    LoginDataModel loginDataModel = new LoginDataModel();
    Context context;
    private int notificationCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        activity = this;
        // LocalDataBase is built from the activity, so activity has to be assigned on the line
        // before.
        localDataBase = new LocalDataBase(activity);
        // Initialize binds views and adapters; setProfile must come after it because it writes
        // into drawer_profile_img and the profile TextViews, which would still be null otherwise.
        Initialize();
        setProfile();
    }


    /**
     * Signed-in employee shown in the drawer header; setProfile replaces this default instance
     * with the record read from LocalDataBase.
     */
    Employee employee = new Employee();


    /**
     * Fills the drawer header from the locally stored login record: picture, full name,
     * designation and employee code. Only the picture load touches the network.
     */
    public void setProfile() {
        employee = localDataBase.getLoginForProfile();

        // A null, empty or literal "null" picture name all mean there is no picture, so the
        // bundled biotech drawable is shown. Otherwise Picasso loads the uploaded file and shows
        // the same drawable while loading and on failure.
        if (employee.getProfilePicture() != null && !employee.getProfilePicture().equals("") &&
                !employee.getProfilePicture().equals("null")) {

            String url = "https://api.example/uploads/1/" + employee.getProfilePicture();
            Picasso.get().load(url).placeholder(activity.getResources().getDrawable(R.drawable.biotech)).
                    error(activity.getResources().getDrawable(R.drawable.biotech)).into(drawer_profile_img);


        } else {
            drawer_profile_img.setImageResource(R.drawable.biotech);
        }
        dash_tv_profile_name.setText(employee.getFirstName() + " " + employee.getLastName());
        // The designation line is replaced only when the nested designation is present, so a
        // missing value keeps whatever text the layout already shows.
        if (employee.getDesignations().getDesignation() != null) {
            dash_tv_profile_name1.setText(employee.getDesignations().getDesignation());
        }
        dash_tv_profile_name2.setText(employee.getEmployeeCode());
    }


    /**
     * Fetches the pending approval counts for the two approve cards. onResume calls it every time,
     * so the counts refresh whenever the screen returns to the front.
     */
    private void CallDashBoardAPI() {
        // When offline it shows a toast and returns before any progress dialog opens, so there is
        // nothing to dismiss.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // The progress dialog opened here is dismissed on every path through both listeners below,
        // JSON parse failures included.
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/api/dashboard",

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int statuscode = jsonObject.getInt("statusCode");
                            // statusCode comes from the JSON body and is separate from the HTTP
                            // status; 200 means the data array holds the counts.
                            if (statuscode == 200) {
                                Log.d("Dash Response", response);

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject item;
                                // Each item writes its counts into the same two TextViews, so with
                                // several items the last one stays on screen. An empty array
                                // leaves the previous counts in place.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    ClientModel clientModel = new ClientModel();
                                    // getString returns the field as text, so numeric JSON values
                                    // work too: a value of 3 becomes "3", and parseInt turns it
                                    // back into 3.
                                    String expensesApprove = item.getString("expensesApprove");
                                    String tripApprove = item.getString("tripApprove");

                                    clientModel.setExpensesApprove(Integer.parseInt(expensesApprove));
                                    clientModel.setTripApprove(Integer.parseInt(tripApprove));

                                    approve_expense_tv.setText(expensesApprove);
                                    approve_trip_tv.setText(tripApprove);

                                    Double expense_amount = Double.parseDouble(approve_expense_tv.getText().toString());
                                    Double trip_amount = Double.parseDouble(approve_trip_tv.getText().toString());
                                }

                            } else if (statuscode == 500) {
                                // A body status of 500 counts as a lost session: the user is sent
                                // to LoginActivity and this screen is finished.
                                Toast.makeText(activity,
                                        R.string.error_500, Toast.LENGTH_LONG)
                                        .show();

                                startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            } else {
                                // Any other body status shows the server's message text. getString
                                // throws JSONException when message is missing, and the catch
                                // below handles that.
                                Toast.makeText(activity, jsonObject.getString("message")

                                        , Toast.LENGTH_LONG).show();
                            }
                            // Reached after all three body-status branches, so a successful parse
                            // always clears the dialog here.
                            ActivityHelper.dismissProgressDialog();
                        } catch (JSONException e) {
                            // Parse failures are reported through ConstFunc.sendCrash, and the
                            // dialog is still dismissed so the screen does not stay blocked.
                            ConstFunc.sendCrash(DashBoardActivity.this, e);
                            e.printStackTrace();
                            ActivityHelper.dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses first, so every network error clears the dialog whatever happens next.
                ActivityHelper.dismissProgressDialog();
                // Only an HTTP 404 counts as an unauthorised or replaced session. networkResponse
                // is null when no server reply arrived, such as on a timeout, and the null check
                // guards those cases. Other errors leave the user on the dashboard with the old
                // counts.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity,
                            "You are not authorised or Login from another device", Toast.LENGTH_LONG)
                            .show();

                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // pressing Back on the login screen cannot return to the dashboard.
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("AppToken", Prefs.getValue(DashBoardActivity.this, "AppToken", ""));

                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Looks up every view, wires click listeners, builds the expense and trip filter lists from
     * LocalDataBase and sets up the navigation drawer. It reads only local data; the counts and
     * the badge are filled later from onResume.
     */
    private void Initialize() {
        ll_expense = (LinearLayout) findViewById(R.id.ll_expense);
        ll_expense_child = (LinearLayout) findViewById(R.id.ll_expense_child);
        ll_trips = (LinearLayout) findViewById(R.id.ll_trips);
        ll_trips_child = (LinearLayout) findViewById(R.id.ll_trips_child);
        drawer_tv_expense = (TextView) findViewById(R.id.drawer_tv_expense);
        drawer_tv_trip = (TextView) findViewById(R.id.drawer_tv_trip);
        img_expense_arrow = (ImageView) findViewById(R.id.img_expense_arrow);
        img_trips_arrow = (ImageView) findViewById(R.id.img_trips_arrow);
        tv_team_expense = (TextView) findViewById(R.id.drawer_tv_team_expense);
        tv_team_expense.setOnClickListener(this);


        // The expense header works as an accordion toggle. Opening it shows its child list, hides
        // the trip list and points the trip arrow down. Closing it hides both lists and clears
        // both flags.
        ll_expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!click) {
                    click = true;
                    tripsclick = false;
                    img_expense_arrow.setBackground(getResources().getDrawable(R.drawable.up));
                    ll_expense_child.setVisibility(View.VISIBLE);
                    ll_trips_child.setVisibility(View.GONE);
                    drawer_tv_expense.setTextColor(getResources().getColor(R.color.colorPrimary));
                    img_trips_arrow.setBackground(getResources().getDrawable(R.drawable.down));
                } else {
                    click = false;
                    tripsclick = false;
                    img_expense_arrow.setBackground(getResources().getDrawable(R.drawable.down));
                    img_trips_arrow.setBackground(getResources().getDrawable(R.drawable.down));
                    ll_expense_child.setVisibility(View.GONE);
                    ll_trips_child.setVisibility(View.GONE);
                    drawer_tv_expense.setTextColor(getResources().getColor(R.color.btn_color));
                }
            }
        });


        // The trip header mirrors the expense one. Opening it collapses the expense list and
        // clears click. Closing it only hides the trip list, because the expense list is already
        // hidden whenever tripsclick is true.
        ll_trips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tripsclick) {
                    tripsclick = true;
                    click = false;
                    img_trips_arrow.setBackground(getResources().getDrawable(R.drawable.up));
                    img_expense_arrow.setBackground(getResources().getDrawable(R.drawable.down));
                    ll_expense_child.setVisibility(View.GONE);
                    ll_trips_child.setVisibility(View.VISIBLE);
                    drawer_tv_trip.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    img_trips_arrow.setBackground(getResources().getDrawable(R.drawable.down));
                    tripsclick = false;
                    ll_trips_child.setVisibility(View.GONE);
                    drawer_tv_trip.setTextColor(getResources().getColor(R.color.btn_color));
                }
            }
        });

        recyclerview_expense = (RecyclerView) findViewById(R.id.recyclerview_expense);
        recyclerview_trips = (RecyclerView) findViewById(R.id.recyclerview_trips);

        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        recyclerview_expense.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_expense.setItemAnimator(new DefaultItemAnimator());
        modelClasses = new ArrayList<ModelClass>();

        // Getting all Expenses
        expenseFilterList = localDataBase.getAllExpensesFilter();

        // The "Team Expenses" filter is kept apart from the list shown in the drawer
        teamExpenseFilter = new ExpenseFilter();
        // Moves any entry whose status name is exactly "Team Expenses" out of the drawer list into
        // teamExpenseFilter, so it is reached only through the team-expense entry and the approve
        // card.
        for (int i = 0; i < expenseFilterList.size(); i++) {
            if ((expenseFilterList.get(i).getStatusName()).equals("Team Expenses")) {
                teamExpenseFilter = expenseFilterList.get(i);
                expenseFilterList.remove(i);
            }
        }

        // ExpenseAdapter receives the list after the Team Expenses entry has been removed.
        expenseAdapter = new ExpenseAdapter(DashBoardActivity.this, expenseFilterList);
        recyclerview_expense.setAdapter(expenseAdapter);

        //For Trip
        recyclerview_trips = (RecyclerView) findViewById(R.id.recyclerview_trips);
        recyclerview_trips.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_trips.setItemAnimator(new DefaultItemAnimator());
        // modelClasses is rebuilt here for trips, so afterwards it holds only trip rows; onClick
        // and TripsAdapter both depend on that.
        modelClasses = new ArrayList<ModelClass>();

        //Getting all trips
        List<Expense> tripsList = localDataBase.getAllExpensesORTrips("TripFiltersNew");

        // Each Expense row returned for "TripFiltersNew" is wrapped in a ModelClass, because
        // TripsAdapter takes ModelClass rows.
        for (int i = 0; i < tripsList.size(); i++) {
            modelClass = new ModelClass();
            Expense tripsExp = tripsList.get(i);
            modelClass.setExpense(tripsExp);
            modelClasses.add(modelClass);
        }

        // TripsAdapter gets the same modelClasses instance that onClick later serialises for
        // ApproveTripActivity.
        tripsAdapter = new TripsAdapter(DashBoardActivity.this, modelClasses);
        recyclerview_trips.setAdapter(tripsAdapter);

        cardview_add_expense = (CardView) findViewById(R.id.cardview_add_expense);
        // The four dashboard cards, the notification badge and the drawer entries all share the
        // activity's onClick, which dispatches on view id.
        cardview_add_expense.setOnClickListener(this);
        cardview_add_trip = (CardView) findViewById(R.id.cardview_add_trip);
        cardview_add_trip.setOnClickListener(this);
        cardview_approve_expense = (CardView) findViewById(R.id.cardview_approve_expense);
        cardview_approve_expense.setOnClickListener(this);
        cardview_approve_trip = (CardView) findViewById(R.id.cardview_approve_trip);
        cardview_approve_trip.setOnClickListener(this);

        tv_dash_add_expense = (TextView) findViewById(R.id.tv_dash_add_expense);
        tv_dash_add_trip = (TextView) findViewById(R.id.tv_dash_add_trip);

        dash_tv_approve_expense = (TextView) findViewById(R.id.dash_tv_approve_expense);
        approve_expense_tv = (TextView) findViewById(R.id.approve_expense_tv);
        dash_tv_approve_trip = (TextView) findViewById(R.id.dash_tv_approve_trip);
        approve_trip_tv = (TextView) findViewById(R.id.approve_trip_tv);
        dash_tv_profile_name = (TextView) findViewById(R.id.dash_tv_profile_name);
        dash_tv_profile_name1 = (TextView) findViewById(R.id.dash_tv_profile_name1);
        dash_tv_profile_name2 = (TextView) findViewById(R.id.dash_tv_profile_name2);
        drawer_tv_dashboard = (TextView) findViewById(R.id.drawer_tv_dashboard);
        drawer_tv_add_expense = (TextView) findViewById(R.id.drawer_tv_add_expense);
        drawer_tv_ad_trip = (TextView) findViewById(R.id.drawer_tv_ad_trip);
        drawer_tv_logout = (TextView) findViewById(R.id.drawer_tv_logout);


        drawer_tv_dashboard.setOnClickListener(this);
        drawer_tv_add_expense.setOnClickListener(this);
        drawer_tv_ad_trip.setOnClickListener(this);
        drawer_tv_logout.setOnClickListener(this);

        dash_notification_icon = (TextView) findViewById(R.id.dash_notification_icon);

        dash_notification_icon.setOnClickListener(this);
        drawer_profile_img = (ImageView) findViewById(R.id.drawer_profile_img);
        dash_img_add_expense = (ImageView) findViewById(R.id.dash_img_add_expense);
        dash_img_add_trip = (ImageView) findViewById(R.id.dash_img_add_trip);
        dash_img_approve_expense = (ImageView) findViewById(R.id.dash_img_approve_expense);
        dash_img_approve_trip = (ImageView) findViewById(R.id.dash_img_approve_trip);

        //        Drawer Layout Started
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle DrawerToggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // This toggle is the one attached as the drawer listener; its overridden callbacks only
        // call super. No toolbar is passed, so it draws no hamburger button of its own.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer,
                null, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView);
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                // Code here will be triggered once the drawer open as we dont want anything to happen so we leave this blank
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(drawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        drawerToggle.syncState();

        // The custom menu icon opens the drawer from the start edge, which stands in for the
        // toolbar button the toggle does not have.
        dash_nvagivation_icon = (ImageView) findViewById(R.id.dash_nvagivation_icon);
        dash_nvagivation_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);

            }
        });


    }


    /**
     * Dispatches clicks by view id; ids not listed do nothing. Drawer entries close the drawer
     * before acting, so it is not left open when the user comes back.
     */
    @Override
    public void onClick(View view) {
        List<ExpenseFilter> expenseFilterList1 = new ArrayList<>();
        int id = view.getId();
        switch (id) {
            case R.id.dash_notification_icon:
                startActivity(new Intent(DashBoardActivity.this, NotificationActivity.class));
                break;
            case R.id.cardview_add_expense:
                startActivity(new Intent(DashBoardActivity.this, AddExpenseActivity.class));
                break;
            case R.id.cardview_add_trip:
                startActivity(new Intent(DashBoardActivity.this, AddTripActivity.class));
                break;
            case R.id.cardview_approve_expense:
                // The approve-expense card and the team-expense drawer entry send the same extras:
                // the Team Expenses filter as a Gson JSON string under ExpenseFilters, and a
                // one-element list holding it under ExpenseFilterList.
                Intent i=new Intent(activity,ApprovalExpenseActivity.class);
                i.putExtra("ExpenseFilters", new Gson().toJson(teamExpenseFilter));
                expenseFilterList1 = new ArrayList<>();
                expenseFilterList1.add(teamExpenseFilter);
                i.putExtra("ExpenseFilterList", (Serializable) expenseFilterList1);
                startActivity(i);
                break;
            case R.id.cardview_approve_trip:
                Intent intent = new Intent(activity, ApproveTripActivity.class);
                // Sends the Expense of the second trip row as JSON under Trips and every trip row
                // under Trips_Data; index 1 follows the order in which LocalDataBase returned the
                // trip filters.
                intent.putExtra("Trips", new Gson().toJson(modelClasses.get(1).getExpense()));
                intent.putExtra("Trips_Data", new Gson().toJson(modelClasses));
                startActivity(intent);
                break;
            case R.id.drawer_tv_dashboard:
                // The dashboard entry only closes the drawer, because this screen is already the
                // dashboard.
                drawer.closeDrawers();
                break;
            case R.id.drawer_tv_add_expense:
                drawer.closeDrawers();
                startActivity(new Intent(DashBoardActivity.this, AddExpenseActivity.class));
                break;
            case R.id.drawer_tv_ad_trip:
                drawer.closeDrawers();
                startActivity(new Intent(DashBoardActivity.this, AddTripActivity.class));
                break;
            case R.id.drawer_tv_team_expense:
                drawer.closeDrawers();
                Intent teamExpenseIntent=new Intent(activity, ApprovalExpenseActivity.class);
                teamExpenseIntent.putExtra("ExpenseFilters", new Gson().toJson(teamExpenseFilter));
                expenseFilterList1 = new ArrayList<>();
                expenseFilterList1.add(teamExpenseFilter);
                teamExpenseIntent.putExtra("ExpenseFilterList", (Serializable) expenseFilterList1);
                startActivity(teamExpenseIntent);
                break;
            case R.id.drawer_tv_logout:
                drawer.closeDrawers();
                // Logout asks for confirmation first in a non-cancellable custom dialog, so only
                // its No or Yes buttons close it; Yes goes on to CallLogoutApi.
                final Dialog dialog = new Dialog(this);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.custom_popup_dialog);
                dialog.setCancelable(false);
                dialog.show();

                ImageView mdialog_image = (ImageView) dialog.findViewById(R.id.img_dialog_image);
                TextView mdialog_message = (TextView) dialog.findViewById(R.id.tv_dialog_message);
                mdialog_image.setImageResource(R.drawable.logout_icon_android);
                mdialog_message.setText(R.string.logout_message);

                TextView tv_dialog_no = (TextView) dialog.findViewById(R.id.tv_dialog_no);
                TextView tv_dialog_yes = (TextView) dialog.findViewById(R.id.tv_dialog_yes);

                tv_dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        CallLogoutApi();
                    }
                });
                break;
        }

    }

    /**
     * Logs the user out: reads the token, drops the local database, then calls the logout endpoint
     * and opens LoginActivity. The drop happens before the connectivity check, so local data is
     * cleared even when offline.
     */
    public void CallLogoutApi() {
        // The token is captured in a final local variable so that the anonymous request's
        // getHeaders can send it.
        final String appToken = Prefs.getValue(activity, "AppToken", "");
        localDataBase.drop(activity);
        // An offline logout skips the server call and goes straight to the login screen.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.example/api/appLogout", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("CallLogoutApi", "CallLogoutApi onResponse:" + response);
                ActivityHelper.dismissProgressDialog();
                int status = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getInt("statusCode");
                } catch (JSONException e) {
                    ConstFunc.sendCrash(DashBoardActivity.this, e);
                    e.printStackTrace();
                }
                // Whether or not the body parses, and whatever its statusCode, any reply that
                // reaches this listener ends with LoginActivity started and this screen finished.
                startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityHelper.dismissProgressDialog();
                // As in CallDashBoardAPI, only an HTTP 404 sends the user to login with the task
                // cleared; any other error just dismisses the dialog.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity,
                            "You are not authorised or Login from another device", Toast.LENGTH_LONG)
                            .show();

                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("AppToken", appToken);

                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(strReq);
    }

    /**
     * Runs on first show and on every return to the screen: refreshes the counts, then either
     * starts the notification counter or asks for location.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CallDashBoardAPI();

        // Asks only when neither fine nor coarse location is granted; holding either one is enough
        // to run the notification task.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Returning from the permission dialog resumes the activity, so without this flag a
            // denial would prompt again at once. The flag lives on this instance only, so a new
            // DashBoardActivity asks again.
            if (!locationDenied) {
                // Request code 1 is the value onRequestPermissionsResult checks for.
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

        switch (requestCode) {
            case 1: {
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as a denial, the same as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotificatoinTask();
                } else {
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Starts NotificationCounterTask and writes its count to the badge TextView: a positive count
     * shows as its number, for example 4 shows "4", while zero or less clears the text.
     */
    private void NotificatoinTask() {
        FusedLocationProvider fusedLocationProvider = new FusedLocationProvider(activity);
        NotificationCounterTask notificationCounterTask = new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int count, Data notificationModel) {
                if (count > 0) {
                    dash_notification_icon.setText(String.valueOf(count));
                } else {
                    dash_notification_icon.setText("");
                }
            }
        });
        // execute starts the task; the badge changes only when the task calls back.
        notificationCounterTask.execute();
    }
}

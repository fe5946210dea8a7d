/*
 * Shows the lines of one expense and opens each one in detail. onCreate reads the extras, takes
 * the viewing level from the filter's SID and the currency from the stored login row, and then
 * callGetSingleExpenseAPI posts ExpId and builds the list from the answer. The adapter reports
 * taps through onItemClicked, which passes on the tapped line's raw JSON. A RESULT_OK from the
 * detail screen sets isChanged and reloads, and onBackPressed turns isChanged into this screen's
 * own result.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Adapter.OpenAddExpenseAdapter;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.GetCurrencyMaster;
import com.app.biotechtma.Model.GetExpenseModel;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lines of one expense. Started for result with "isUpdated", "expid" (String), optionally
 * "month", and "SelectedExpenseFilter" (the ExpenseFilter JSON). A tapped line opens
 * ExpenseDetailActivity; a line saved there reloads the list, and RESULT_OK goes back to the
 * caller once anything changed.
 */
public class OpenAddExpenseActivity extends AppCompatActivity implements OpenAddExpenseAdapter.OnItemTradeRecycleViewClickListener {
    /**
     * Matched in onActivityResult, so only results from ExpenseDetailActivity trigger a reload.
     */
    private static final int REQUEST_EXPENSE_DETAIL = 2222;
    OpenAddExpenseActivity activity;
    private RecyclerView recyclerView;
    /**
     * isUpdated is passed unchanged to every detail screen; isChanged becomes true after the first
     * saved line and never returns to false.
     */
    private boolean isUpdated = false, isChanged = false;
    /**
     * Overwritten in onCreate, where a missing extra makes it null; getParams then sends an empty
     * ExpId.
     */
    private String expid = "";
    // The team filter (SID "P") opens lines as the approver, level 1; every other filter as the owner.
    private int level = 0;
    /**
     * Stays 1 when the LoginData table has no rows; otherwise only the first row's currency is
     * used.
     */
    private int currencyId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_add_expense);
        activity = this;
        recyclerView = findViewById(R.id.recycler_open_add_expense);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Intent intent = getIntent();
        isUpdated = intent.getBooleanExtra("isUpdated", false);
        expid = intent.getStringExtra("expid");
        // When the extra is absent, fromJson receives null and returns null, which leaves level at
        // 0.
        ExpenseFilter filter = new Gson().fromJson(intent.getStringExtra("SelectedExpenseFilter"), ExpenseFilter.class);
        if (filter != null && "P".equals(filter.getSID())) {
            level = 1;
        }
        // The organisation's currency, stored at login, as AddTripActivity reads it.
        ArrayList<GetCurrencyMaster> records = new LocalDataBase(activity).getAllRecords("LoginData");
        if (records.size() > 0) {
            currencyId = records.get(0).getCurrencyId();
        }
        callGetSingleExpenseAPI();
    }

    public void callGetSingleExpenseAPI() {
        // Without a connection no request is sent, and the list stays empty or as it was.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // This is the shared dialog from ActivityHelper; both listeners dismiss it, so it closes
        // on success, on an error body and on a network failure.
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.BASEURL + Const.GETSINGALEXPENSES_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("getSingleExpenses", response);
                ActivityHelper.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is judged by the statusCode field of the body, not by the HTTP
                    // status, which Volley has already accepted before onResponse runs.
                    if (jsonObject.getInt("statusCode") == 200) {
                        // One element per line: the line's fields with its "ExpenseMaster" object.
                        JSONArray data = jsonObject.getJSONArray("data");
                        ArrayList<GetExpenseModel> lines = new ArrayList<>();
                        // expJson stays index-aligned with lines because both get one entry per
                        // element in the same loop, so onItemClicked can look up the raw JSON of
                        // the tapped position.
                        ArrayList<JSONObject> expJson = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject line = data.getJSONObject(i);
                            GetExpenseModel model = new Gson().fromJson(line.toString(), GetExpenseModel.class);
                            // Without an ExpenseMaster, the name is left as Gson read it.
                            if (model.getExpenseMaster() != null) {
                                model.setExpenseName(model.getExpenseMaster().getExpenseName());
                            }
                            String amount = model.getExpIlAmount();
                            // A blank or missing ExpIlAmount counts as 0, and text such as "12.5"
                            // becomes 12.5f. Non-numeric text throws NumberFormatException, which
                            // is caught below, and then no new adapter is set.
                            model.setRequestAmt(amount == null || amount.isEmpty() ? 0f : Float.valueOf(amount));
                            lines.add(model);
                            expJson.add(line);
                        }
                        // A new adapter replaces the old one on every reload, so the list shows
                        // the latest answer.
                        recyclerView.setAdapter(new OpenAddExpenseAdapter(activity, activity, lines, expJson));
                    } else if (jsonObject.getInt("statusCode") == 500) {
                        // A body statusCode of 500 opens login and finishes this screen without
                        // setResult, so the caller gets no RESULT_OK even if lines were changed.
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        finish();
                    } else {
                        // Any other code shows the server's message; getString throws when
                        // "message" is missing, and the catch turns that into a toast.
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityHelper.dismissProgressDialog();
                // Only an HTTP 404 is handled, by clearing the task so that back cannot return
                // here; every other failure just closes the dialog without a message.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request carries the AppToken saved at login, or an empty string when none
                // is stored.
                headers.put("AppToken", Prefs.getValue(activity, "AppToken", ""));
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ExpId", expid == null ? "" : expid);
                return params;
            }
        };
        WebServiceCall.getQueue(activity).add(stringRequest);
    }

    @Override
    public void onItemClicked(int position, OpenAddExpenseAdapter openAddExpenseAdapter, boolean isUpdated, GetExpenseModel getExpenseModel, ArrayList<JSONObject> ExpJson) {
        // The adapter always passes true; the screen's own isUpdated and the line's JSON are what
        // ExpenseDetailActivity needs.
        Intent intent = new Intent(activity, ExpenseDetailActivity.class);
        intent.putExtra("isUpdated", this.isUpdated);
        intent.putExtra("Level", level);
        intent.putExtra("CurrencyId", currencyId);
        // The line's original JSON is sent, not the parsed model, so ExpenseDetailActivity sees
        // every key the answer had.
        intent.putExtra("ExpenseDetailMaster", ExpJson.get(position).toString());
        startActivityForResult(intent, REQUEST_EXPENSE_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen changes nothing and triggers no reload.
        if (requestCode == REQUEST_EXPENSE_DETAIL && resultCode == RESULT_OK) {
            isChanged = true;
            callGetSingleExpenseAPI();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity and delivers the result.
        if (isChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}

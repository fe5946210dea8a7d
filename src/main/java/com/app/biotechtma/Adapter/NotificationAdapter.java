/*
 * Shows the workflow actions held in a Data object as notification rows and opens the right screen
 * when a row is tapped. onBindViewHolder matches each action to its originating employee, colours
 * the row by entity type and fills the text and avatar. A tap on an "Expenses" row opens
 * OpenAddExpenseActivity directly. Any other row goes through callGetTripsAPI, which fetches the
 * single trip from the server and then opens either AddTripActivity or TripDetailActivity. Every
 * launched screen uses Const.REQUESTCODE_COMON_REFRESH_ACTIVITY, so the hosting
 * NotificationActivity can refresh when it gets the result.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Action;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Emp;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.Model.NotificationColor;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.AddTripActivity;
import com.app.biotechtma.UI.NotificationActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.TripDetailActivity;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Myviewholder> {
    NotificationActivity activity;
    private Data data;
    private LocalDataBase localDataBase;
    private NotificationColor notificationColor;
    private ArrayList<ModelClass> tripData = new ArrayList<>();

    /**
     * The row colours are read from the local database once, here. Colours changed later only show
     * up in a newly built adapter.
     */
    public NotificationAdapter(NotificationActivity activity, Data data) {
        this.activity = activity;
        this.data = data;
        this.localDataBase = new LocalDataBase(activity);
        this.notificationColor = this.localDataBase.getNotificationColor();
    }

    @Override
    @NonNull
    public NotificationAdapter.Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myviewholder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_notification_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.Myviewholder myviewholder, final int i) {
        // The position indexes data.getActions(), which is the same list getItemCount counts.
        Action action = this.data.getActions().get(i);
        // If no employee's id matches the action's origin employee, this empty Emp is kept and the
        // row falls back to the default avatar path below.
        Emp emp = new Emp();
        // find the employee who originated this action
        for (Emp candidate : this.data.getEmps()) {
            if (action.getWfOriginEmployee() == candidate.getEmployeeId()) {
                emp = candidate;
                break;
            }
        }
        // The match is exact and case-sensitive, so any other entity name gets the trip colour.
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so the
        // stored colours must be valid color strings such as "#RRGGBB".
        if (action.getWfEntityName().equals("Expenses")) {
            myviewholder.ll_notificatoin.setBackgroundColor(Color.parseColor(this.notificationColor.getExpenses()));
        } else {
            myviewholder.ll_notificatoin.setBackgroundColor(Color.parseColor(this.notificationColor.getTrips()));
        }
        // An empty picture is detected in three forms: null, the empty string and the literal text
        // "null".
        if (emp.getProfilePicture() == null || emp.getProfilePicture().equals("") || emp.getProfilePicture().equals("null")) {
            myviewholder.notification_img.setImageResource(R.drawable.biotech);
        } else {
            String profilePicture = emp.getProfilePicture();
            // Only a file name is stored, so it is appended to the upload base path. The same
            // default drawable serves as both placeholder and error image.
            Picasso.get().load("https://api.example/uploads/1/" + profilePicture).placeholder(this.activity.getResources().getDrawable(R.drawable.biotech)).error(this.activity.getResources().getDrawable(R.drawable.biotech)).into(myviewholder.notification_img);
        }
        myviewholder.tv_trip.setText(action.getWfEntityName());
        if (emp != null) {
            myviewholder.tv_name.setText(emp.getFirstName() + " " + emp.getLastName() + " | " + emp.getEmployeeCode());
        } else {
            myviewholder.tv_name.setText("");
        }
        myviewholder.tv_status.setText(action.getWfDesc());
        // Replacing "T" with a space makes an ISO-style server timestamp fit the "yyyy-MM-dd
        // HH:mm:ssz" input pattern. The output uses a 12-hour clock with an AM/PM marker.
        myviewholder.tv_date.setText(ActivityHelper.getDateformatedString(action.getCreatedAt().replace("T", " "), "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy hh:mm a"));
        myviewholder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (NotificationAdapter.this.data.getActions().get(i).getWfEntityName().equals("Expenses")) {
                    String wfDesc = action.getWfDesc();
                    // A "Pending Approval" expense is looked up under the "Team Expenses" status,
                    // so the expense screen receives that filter instead of one named after the
                    // action's own description.
                    if (action.getWfDesc().equals("Pending Approval")) {
                        wfDesc = "Team Expenses";
                    }
                    // The action's document key becomes the expense id, passed as a String, and
                    // the matching filter travels as Gson JSON.
                    Intent intent = new Intent(NotificationAdapter.this.activity, OpenAddExpenseActivity.class).putExtra("isUpdated", true).putExtra("expid", String.valueOf(NotificationAdapter.this.data.getActions().get(i).getWfDocPk())).putExtra("SelectedExpenseFilter", new Gson().toJson(NotificationAdapter.this.localDataBase.getExpensesFilter("StatusName", wfDesc)));
                    NotificationAdapter.this.activity.startActivityForResult(intent, Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                    return;
                }
                // Non-expense actions need the full trip record, which is fetched first; no screen
                // opens until the request answers.
                NotificationAdapter.this.callGetTripsAPI(NotificationAdapter.this.data.getActions(), i);
            }
        });
    }

    /**
     * Posts the action's document key as TripId and, on success, opens a screen for the first trip
     * returned. The result and the progress dialog are handled on Volley's callbacks.
     */
    public void callGetTripsAPI(final List<Action> list, final int i) {
        // The action's fields are copied into finals before the request is queued, so the
        // callbacks use the values as they were when the row was tapped.
        final String wfDesc = list.get(i).getWfDesc();
        final int wFDocStatus = list.get(i).getWfDocStatus();
        final int wFStepLevel = list.get(i).getWfStepLevel();
        final int wfDocPk = list.get(i).getWfDocPk();
        new LocalDataBase(this.activity);
        this.tripData.clear();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/api/getSingleTrip", new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("su", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The trip list is read only when "data" is an object holding its own "data"
                    // array. An array, string or null there leads to no navigation and no message.
                    // If the key is missing entirely, get throws JSONException, which is handled
                    // below.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                        // An empty array also opens nothing, and no message is shown.
                        if (jsonArray.length() > 0) {
                            ArrayList<Trip> tripList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Trip trip = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Trip.class);
                                Log.d("su", "");
                                tripList.add(trip);
                            }
                            // "Rejected" is matched case-sensitively, while "Pending Approval" is
                            // matched ignoring case and only at step level 0. Both cases open the
                            // trip in the edit screen. Example: a pending action at step level 2
                            // falls through to the detail screen.
                            if (wfDesc.equals("Rejected")) {
                                Intent intent = new Intent(NotificationAdapter.this.activity, AddTripActivity.class).putExtra("Trip", new Gson().toJson(tripList.get(0)));
                                NotificationAdapter.this.activity.startActivityForResult(intent, Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                            } else if (wFStepLevel == 0 && wfDesc.equalsIgnoreCase("Pending Approval")) {
                                Intent intent = new Intent(NotificationAdapter.this.activity, AddTripActivity.class).putExtra("Trip", new Gson().toJson(tripList.get(0)));
                                NotificationAdapter.this.activity.startActivityForResult(intent, Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                            } else {
                                // The detail screen also receives the action's document status and
                                // step level alongside the trip JSON.
                                Intent intent = new Intent(NotificationAdapter.this.activity, TripDetailActivity.class).putExtra("WfDocStatus", wFDocStatus).putExtra("WfStepLevel", wFStepLevel).putExtra("Trip", new Gson().toJson(tripList.get(0)));
                                NotificationAdapter.this.activity.startActivityForResult(intent, Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                            }
                        }
                    }
                    Log.d("tripData", String.valueOf(NotificationAdapter.this.tripData.size()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NotificationAdapter.this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server failures show Volley's message and also dismiss the dialog,
                // because this path never reaches the finally block above.
                Toast.makeText(NotificationAdapter.this.activity, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                ActivityHelper.dismissProgressDialog();
            }
        }) {
            // Sent as form parameters of the POST body.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TripId", String.valueOf(wfDocPk));
                return params;
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The stored AppToken is read at send time. If none is saved, the header carries
                // an empty string.
                params.put("AppToken", Prefs.getValue(NotificationAdapter.this.activity, "AppToken", ""));
                return params;
            }
        };
        WebServiceCall.getQueue(this.activity).add(request);
    }

    @Override  // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With no Data object the list stays empty instead of failing.
        if (this.data == null) {
            return 0;
        }
        return this.data.getActions().size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so later binds can reuse them.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        private LinearLayout ll_notificatoin;
        private ImageView notification_img;
        private TextView tv_date;
        private TextView tv_name;
        private TextView tv_status;
        private TextView tv_time;
        private TextView tv_trip;

        public Myviewholder(View view) {
            super(view);
            this.ll_notificatoin = (LinearLayout) view.findViewById(R.id.ll_row_notification);
            this.notification_img = (ImageView) view.findViewById(R.id.notification_img);
            this.tv_trip = (TextView) view.findViewById(R.id.tv_trip_notification);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name_notification);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status_notification);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date_notification);
        }
    }
}

/*
 * Shows the user's pending actions in a single-column list, or an empty-state text when there are
 * none. onCreate sets up the list and then starts the load. The load first requires a network
 * connection and then location permission, and only then runs NotificationCounterTask. Its
 * callback swaps between the list and the empty text based on the returned count and the actions
 * in the returned Data. The progress dialog shown at the start of the load is closed either in
 * that callback or when permission is refused, so every path after it is shown ends with a
 * dismiss.
 */
package com.app.biotechtma.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.biotechtma.Adapter.NotificationAdapter;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.NotificationModel;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.NotificationCounterTask;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {
    private Toolbar toolbar_notification;
    private NotificationModel notificationModel;
    private ArrayList<NotificationModel> notificationModels;
    private RecyclerView recylerview_notification;
    private NotificationAdapter notificationAdapter;
    /**
     * These parallel arrays are read by the same index i in Initialize, so each must have at least
     * trip.length entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    int[] img = {R.drawable.biotech, R.drawable.biotech};
    String[] trip = {"Trip", "Expense"};
    String[] name = {"Sam Carter", "Sam Carter"};
    String[] approved = {"Approved", "Approved"};
    String[] date = {"23/4/2018", "23/4/2018"};
    String[] time = {"09:42", "11:45"};
    private AppCompatActivity activity;
    private Data data;
    private TextView empty_notification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        activity = this;

        toolbar_notification = (Toolbar) findViewById(R.id.toolbar_notification);
        Initialize();
        getNotificatoin();
    }

    private void Initialize() {
        recylerview_notification = (RecyclerView) findViewById(R.id.recylerview_notification);
        empty_notification = (TextView) findViewById(R.id.empty_notification);
        // A staggered grid with one vertical span lays items out as a plain top-to-bottom list.
        recylerview_notification.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recylerview_notification.setItemAnimator(new DefaultItemAnimator());
        notificationModels = new ArrayList<>();
        // Each pass builds one model from the i-th entry of every array, so two entries give two
        // models.
        for (int i = 0; i < trip.length; i++) {
            notificationModel = new NotificationModel();
            notificationModel.setImg(img[i]);
            notificationModel.setTrip(trip[i]);
            notificationModel.setName(name[i]);
            notificationModel.setApproved(approved[i]);
            notificationModel.setDate(date[i]);
            notificationModel.setTime(time[i]);
            notificationModels.add(notificationModel);
        }
    }

    private void getNotificatoin() {
        // Returns before the progress dialog is shown, so the offline path leaves nothing to
        // dismiss.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }

        // Shown here and dismissed either in the task callback or in the permission-denied branch
        // of onRequestPermissionsResult.
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);


        // A request is made only when neither fine nor coarse location is granted, so holding just
        // the coarse permission is enough to go straight to the task.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the only code onRequestPermissionsResult handles, so both places
            // must keep the same value.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else
            NotificatoinTask();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default key handling does not also run
        // after onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {

                // An empty grantResults array, which Android delivers when the request is
                // interrupted, falls into the denial branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    NotificatoinTask();
                } else {
                    // Without this dismiss the dialog shown in getNotificatoin would stay on
                    // screen, because the task and its callback never run on this path.
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void NotificatoinTask() {
        new NotificationCounterTask(activity, new GetCounterCallBack() {

            @Override
            public void NotificationCount(int count, Data data) {
                // Dismissed before any branch so the dialog closes whatever the result.
                ActivityHelper.dismissProgressDialog();
                // The data argument is only dereferenced when count is positive, so a zero or
                // negative count never touches it.
                if (count > 0) {

                    recylerview_notification.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recylerview_notification.setItemAnimator(new DefaultItemAnimator());

                    // A positive count with null or empty actions still shows the empty text, so
                    // both conditions must hold before the adapter is built.
                    if (!(data.getActions() != null && data.getActions().size() != 0)) {


                        recylerview_notification.setVisibility(View.GONE);
                        empty_notification.setVisibility(View.VISIBLE);
                    } else {
                        recylerview_notification.setVisibility(View.VISIBLE);
                        empty_notification.setVisibility(View.GONE);

                        notificationAdapter = new NotificationAdapter(NotificationActivity.this, data);
                        recylerview_notification.setAdapter(notificationAdapter);


                    }


                } else {
                    recylerview_notification.setVisibility(View.GONE);
                    empty_notification.setVisibility(View.VISIBLE);
                }
            }
        }).execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returned with RESULT_OK reloads the list through the full connectivity and
        // permission path.
        if (resultCode == RESULT_OK)
            getNotificatoin();
    }
}

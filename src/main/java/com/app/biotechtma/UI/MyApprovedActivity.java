/*
 * Shows an approved-items screen with a notification shortcut, a sample list and a status spinner.
 * onCreate binds the toolbar and header, and tapping the notification text opens
 * NotificationActivity. Initialzie then sets up a single-column vertical RecyclerView, builds
 * ModelClass rows from the parallel arrays below, and fills the spinner with the two status
 * labels. Back-key presses are routed through onBackPressed.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Adapter.MyApprovedAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class MyApprovedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Toolbar toolbar_myAprrv;
    private TextView tv_header_myAprrv, tv_notification_myAprrv, tv_noTrips;
    private CheckBox checkbox_date_myAprrv;
    private RecyclerView myAprrv_recycle;
    private MyApprovedAdapter approvedAdapter;
    private Spinner myAprrv_spinner;
    private ArrayList<ModelClass> modelClasses;

    /**
     * These arrays are read in parallel, and index i across date, working and price makes one row;
     * index 0 gives "04/06/2018", "HQ Working", "500.0". The loop runs to working.length, so the
     * other two arrays must be at least that long.
     */
    String[] date = {"04/06/2018", "05/06/2018"};
    String[] working = {"HQ Working", "Working"};
    String[] price = {"500.0", "100.0"};
    String[] sp1 = {"My Approved", "Rejected"};
    ModelClass modelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approved);

        toolbar_myAprrv = findViewById(R.id.toolbar_myAprrv);

        tv_header_myAprrv = findViewById(R.id.tv_header_myAprrv);
        tv_notification_myAprrv = findViewById(R.id.tv_notification_myAprrv);
        tv_notification_myAprrv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyApprovedActivity.this, NotificationActivity.class));
            }
        });
        Initialzie();
    }

    private void Initialzie() {
        checkbox_date_myAprrv = findViewById(R.id.checkbox_date_myAprrv);
        tv_noTrips = findViewById(R.id.tv_noTrips);
        myAprrv_recycle = findViewById(R.id.myAprrv_recycle);
        // A StaggeredGridLayoutManager with one vertical span lays the items out as a plain
        // vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        myAprrv_recycle.setLayoutManager(mLayoutManager);
        myAprrv_recycle.setItemAnimator(new DefaultItemAnimator());

        modelClasses = new ArrayList<>();
        for (int i = 0; i < working.length; i++) {
            modelClass = new ModelClass();
            modelClass.setWorking(working[i]);
            modelClass.setDate(date[i]);
            modelClass.setPrice(price[i]);
            modelClasses.add(modelClass);
        }
        myAprrv_spinner = findViewById(R.id.myAprrv_spinner);
        // The activity is the selection listener, so the spinner's report of its first item, "My
        // Approved", comes through onItemSelected as well.
        myAprrv_spinner.setOnItemSelectedListener(this);
        ArrayAdapter sp1Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp1);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        myAprrv_spinner.setAdapter(sp1Adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent through onBackPressed, so Back from the key and
        // from the system both reach the same override; returning true stops further dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

/*
 * Lists cancelled trips, each with a type, start and end dates, and start and end times, under two
 * filter spinners and a notification link. onCreate inflates activity_cancelled, routes taps on
 * the notification text to NotificationActivity and calls Initialize. Initialize fills
 * cncl_spinner1 from type_cncl and cncl_spinner2 from year. It then builds one ModelClass per
 * index of the five parallel trip arrays and shows them through a CancelledAdapter in a one-column
 * RecyclerView. Both the back key and system back go through onBackPressed, which opens
 * DashBoardActivity and finishes this screen.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Adapter.CancelledAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class CancelledActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Trip types. This array's length sets the row count. start_date, end_date, strtime and
     * endtime are read at the same index, so each needs at least as many entries.
     */
    String[] type = {
            "Out-Station",
            "Ex-HQ "
    };
    String[] start_date = {
            "06/02/2018",
            "07/03/2018"
    };
    String[] end_date = {
            "06/02/2018",
            "07/03/2018"
    };
    private String[] strtime = {
            "06:00AM",
            "11:45PM"
    };
    private String[] endtime = {
            "07:00AM",
            "12:45PM"
    };

    /**
     * Choices shown by cncl_spinner1, while year feeds cncl_spinner2. The first entry of each is
     * selected when its adapter is set.
     */
    private String[] type_cncl = {"Cancelled", "approver"};
    private String[] year = {"April 2017", "May 2017"};

    private TextView tv_notification_cncl, tv_header_cncl;
    private Toolbar toolbar_cncl;
    private RecyclerView cncl_recycle;
    private Spinner cncl_spinner1, cncl_spinner2;

    private ArrayList<ModelClass> modelClasses;
    ModelClass modelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelled);
        toolbar_cncl = (Toolbar) findViewById(R.id.toolbar_cncl);
        tv_notification_cncl = (TextView) findViewById(R.id.tv_notification_cncl);
        tv_notification_cncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CancelledActivity.this, NotificationActivity.class));
            }
        });

        Initialize();
    }

    private void Initialize() {
        cncl_spinner1 = (Spinner) findViewById(R.id.cncl_spinner1);
        cncl_spinner1.setOnItemSelectedListener(this);
        cncl_spinner2 = (Spinner) findViewById(R.id.cncl_spinner2);
        // Both spinners report to this activity, and the parent argument of onItemSelected
        // identifies which one fired. They also report their initial selection once their adapters
        // are set.
        cncl_spinner2.setOnItemSelectedListener(this);

        ArrayAdapter spainnerArrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, type_cncl);
        spainnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cncl_spinner1.setAdapter(spainnerArrayAdapter1);

        ArrayAdapter spainnerArrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, year);
        spainnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cncl_spinner2.setAdapter(spainnerArrayAdapter2);

        cncl_recycle = (RecyclerView) findViewById(R.id.cncl_recycle);
        // One vertical span gives a single column.
        cncl_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cncl_recycle.setItemAnimator(new DefaultItemAnimator());
        modelClasses = new ArrayList<>();

        // For index 1, the model gets the second type, its start and end dates, and the times at
        // position 1 of strtime and endtime.
        for (int i = 0; i < type.length; i++) {
            modelClass = new ModelClass();
            modelClass.setType(type[i]);
            modelClass.setStart_date(start_date[i]);
            modelClass.setEnd_date(end_date[i]);
            modelClass.setStrtime(strtime[i]);
            modelClass.setEndtime(endtime[i]);
            modelClasses.add(modelClass);
        }
        cncl_recycle.setAdapter(new CancelledAdapter(this, modelClasses));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so it is handled only by onBackPressed below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // After the superclass handles the back press, DashBoardActivity is started and this
        // activity finished, so leaving it always lands on the dashboard.
        super.onBackPressed();
        startActivity(new Intent(CancelledActivity.this, DashBoardActivity.class));
        finish();
        Log.d("CancelledActivity", "DashBoardActivity");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

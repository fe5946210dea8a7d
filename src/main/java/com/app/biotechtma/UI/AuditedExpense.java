/*
 * Shows audited expenses as a single-column list of dates, work labels and amounts, with two
 * filter spinners and a notification link. onCreate inflates activity_audited_expense, finds the
 * toolbar, header and notification text, and routes notification taps to NotificationActivity. It
 * then calls Initialzie. Initialzie turns each index of the date, working and price arrays into a
 * ModelClass and gives the list to an AuditedAdapter. It also fills audited_spinner1 and
 * audited_spinner2 from sp1 and sp2. Both spinners report to empty callbacks, so a choice has no
 * effect on the rows.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Adapter.AuditedAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class AuditedExpense extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    String[] date = {
            "04/06/2018",
            "05/06/2018"
    };

    /**
     * Drives the loop count, so date[i] and price[i] must exist for every index of this array.
     */
    String[] working = {
            "HQ Working",
            "Working"
    };

    String[] price = {
            "500.0",
            "100.0"
    };

    String[] sp1 = {
            "Approved",
            "Rejected"
    };

    String[] sp2 = {
            "Jun-2018",
            "july-2018"
    };

    private TextView tv_notification_audited, tv_header_audited;
    private Toolbar toolbar_audited;
    private RecyclerView audited_recycle;
    private Spinner audited_spinner1, audited_spinner2;
    private ArrayList<ModelClass> modelClasses;
    /**
     * Holds each model while it is filled. After the loop it refers to the last one added.
     */
    ModelClass modelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_expense);
        toolbar_audited = (Toolbar) findViewById(R.id.toolbar_audited);
        tv_header_audited = (TextView) findViewById(R.id.tv_header_audited);
        tv_notification_audited = (TextView) findViewById(R.id.tv_notification_audited);
        tv_notification_audited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuditedExpense.this, NotificationActivity.class));
            }
        });
        // Must follow setContentView, because every lookup in Initialzie reads the inflated
        // layout.
        Initialzie();
    }

    private void Initialzie() {
        audited_recycle = (RecyclerView) findViewById(R.id.audited_recycle);
        // A single vertical span lays rows out in one column.
        audited_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        audited_recycle.setItemAnimator(new DefaultItemAnimator());

        modelClasses = new ArrayList<>();

        // With the two entries shown, index 0 yields a model of the first date, label and amount,
        // and index 1 a model of the second.
        for (int i = 0; i < working.length; i++) {
            modelClass = new ModelClass();
            modelClass.setWorking(working[i]);
            modelClass.setDate(date[i]);
            modelClass.setPrice(price[i]);

            modelClasses.add(modelClass);

        }
        audited_recycle.setAdapter(new AuditedAdapter(this, modelClasses));

        audited_spinner1 = (Spinner) findViewById(R.id.audited_spinner1);
        // Both spinners report to this activity; the parent argument tells them apart.
        audited_spinner1.setOnItemSelectedListener(this);
        audited_spinner2 = (Spinner) findViewById(R.id.audited_spinner2);
        // The listener is attached before setAdapter, so each spinner also reports its starting
        // position once it has data.
        audited_spinner2.setOnItemSelectedListener(this);

        ArrayAdapter sp1Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp1);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        audited_spinner1.setAdapter(sp1Adapter);

        ArrayAdapter sp2Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp2);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        audited_spinner2.setAdapter(sp2Adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

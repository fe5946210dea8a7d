/*
 * Lists expenses that each carry a date, a work label and an amount, with two filter spinners and
 * a link to notifications. onCreate inflates the layout, looks up the toolbar, header and
 * notification text, and sends notification taps to NotificationActivity. It then calls
 * Initialzie. That method builds one ModelClass per index of the date, working and price arrays
 * and hands the list to an ApprovedAdapter in a single-column RecyclerView. It also fills the two
 * spinners from sp1 and sp2. The selection callbacks are empty, so a spinner choice leaves the
 * list unchanged.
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

import com.app.biotechtma.Adapter.ApprovedAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class ApprovedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    String[] date = {
            "04/06/2018",
            "05/06/2018"
    };

    /**
     * Its length bounds the build loop. Because date and price are read at the same index, each
     * needs at least this many entries.
     */
    String[] working = {
            "HQ Working",
            "Working"
    };

    String[] price = {
            "500.0",
            "100.0"
    };

    /**
     * Status choices for approved_spinner1, while sp2 holds the month choices for
     * approved_spinner2.
     */
    String[] sp1 = {
            "Approved",
            "Rejected"
    };

    String[] sp2 = {
            "Jun-2018",
            "july-2018"
    };

    private TextView tv_notification_approved, tv_header_approved;
    private Toolbar toolbar_submited;
    private RecyclerView approved_recycle;
    private Spinner approved_spinner1, approved_spinner2;
    private ArrayList<ModelClass> modelClasses;
    ModelClass modelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        toolbar_submited = (Toolbar) findViewById(R.id.toolbar_submited);
        tv_header_approved = (TextView) findViewById(R.id.tv_header_approved);
        tv_notification_approved = (TextView) findViewById(R.id.tv_notification_approved);
        tv_notification_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApprovedActivity.this, NotificationActivity.class));
            }
        });
        // Called after setContentView so that the views Initialzie looks up exist.
        Initialzie();
    }

    private void Initialzie() {
        approved_recycle = (RecyclerView) findViewById(R.id.approved_recycle);
        // One vertical span: a single column.
        approved_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        approved_recycle.setItemAnimator(new DefaultItemAnimator());

        modelClasses = new ArrayList<>();

        // Two entries give two rows. For example, index 1 combines the second date, label and
        // amount into one model.
        for (int i = 0; i < working.length; i++) {
            modelClass = new ModelClass();
            modelClass.setWorking(working[i]);
            modelClass.setDate(date[i]);
            modelClass.setPrice(price[i]);

            modelClasses.add(modelClass);

        }
        approved_recycle.setAdapter(new ApprovedAdapter(this, modelClasses));

        approved_spinner1 = (Spinner) findViewById(R.id.approved_spinner1);
        // Both spinners share this activity as listener; the parent argument tells them apart.
        approved_spinner1.setOnItemSelectedListener(this);
        approved_spinner2 = (Spinner) findViewById(R.id.approved_spinner2);
        // Listeners are set before the adapters, so each spinner's initial selection is also
        // reported once data is attached.
        approved_spinner2.setOnItemSelectedListener(this);

        ArrayAdapter sp1Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp1);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approved_spinner1.setAdapter(sp1Adapter);

        ArrayAdapter sp2Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp2);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approved_spinner2.setAdapter(sp2Adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Shows a screen of created entries with a status spinner, a month spinner, a checkbox and a
 * submit button, plus a notification link. onCreate inflates activity_created, sends notification
 * taps to NotificationActivity and then calls Initialzie. Initialzie wires the submit button to
 * open SubmitedActivity and fills the two spinners from sp1 and sp2. Back, from the key or the
 * system, passes through onBackPressed, which opens DashBoardActivity and finishes this screen.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class CreatedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    String[] date = {
            "04/06/2018",
            "05/06/2018"
    };

    String[] working = {
            "HQ Working",
            "Working"
    };

    String[] price = {
            "500.0",
            "100.0"
    };

    /**
     * Status choices for created_spinner, while sp2 supplies the month choices for
     * created_spinner_date.
     */
    String[] sp1 = {
            "Created",
            "Rejected"
    };

    String[] sp2 = {
            "Jun-2018",
            "july-2018"
    };


    private TextView tv_notification_created, tv_header_created;
    private Toolbar toolbar_created;
    private RecyclerView created_recycle;
    private Spinner created_spinner, created_spinner_date;
    private CheckBox created_checkbox;
    private Button btn_submit;

    private ArrayList<ModelClass> modelClasses;
    ModelClass modelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created);
        toolbar_created = (Toolbar) findViewById(R.id.toolbar_created);
        tv_header_created = (TextView) findViewById(R.id.tv_header_created);
        tv_notification_created = (TextView) findViewById(R.id.tv_notification_created);
        tv_notification_created.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreatedActivity.this, NotificationActivity.class));
            }
        });
        // Runs after setContentView, which Initialzie's view lookups depend on.
        Initialzie();
    }

    private void Initialzie() {
        created_checkbox = (CheckBox) findViewById(R.id.created_checkbox);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is not called here, so this activity stays below SubmitedActivity on the
                // back stack.
                startActivity(new Intent(CreatedActivity.this, SubmitedActivity.class));
            }
        });
        created_spinner = (Spinner) findViewById(R.id.created_spinner);
        created_spinner.setOnItemSelectedListener(this);
        created_spinner_date = (Spinner) findViewById(R.id.created_spinner_date);
        // Both spinners get the same listener before their adapters are set, so each also reports
        // its initial selection.
        created_spinner_date.setOnItemSelectedListener(this);

        ArrayAdapter sp1Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp1);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        created_spinner.setAdapter(sp1Adapter);

        ArrayAdapter sp2Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp2);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        created_spinner_date.setAdapter(sp2Adapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handed to onBackPressed, keeping the key and system
        // back on one path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the press, then the dashboard is started and this activity
        // finished, so back always leads to DashBoardActivity.
        super.onBackPressed();
        startActivity(new Intent(CreatedActivity.this, DashBoardActivity.class));
        finish();
        Log.d("CreatedActivity", "DashBoardActivity");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

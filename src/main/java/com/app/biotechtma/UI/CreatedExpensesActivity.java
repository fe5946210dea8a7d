package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.biotechtma.R;

/**
 * Screen listing created expenses; it also receives the item-selected callbacks of both filter
 * spinners and the clicks of the submit and view controls.
 */
public class CreatedExpensesActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Toolbar create_expns_toolbar;

    private TextView create_expns_notification_icon, tv_create_expnse_date1, tv_create_expnse_working1, tv_create_expns_final1,tv_create_expnse_date2, tv_create_expnse_working2,
            tv_create_expns_final2, tv_submit;

    private ImageView img_create_expnse_view1,img_create_expnse_view2;
    private Spinner filter_spinner1, filter_spinner2;
    private CheckBox date_checkbox_main, date_checkbox1, date_checkbox2;

    /**
     * Spinner positions reported to onItemSelected are indexes into these arrays.
     */
    private String filter1[] = {"Created", "Fill", "Trip"};
    private String filter2[] = {"March 2017", "April 2017", "May 2017"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_expenses);

        create_expns_toolbar = (Toolbar) findViewById(R.id.create_expns_toolbar);
        create_expns_notification_icon = (TextView) findViewById(R.id.create_expns_notification_icon);

        create_expns_notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(CreatedExpensesActivity.this, NotificationActivity.class));


            }
        });

        // Must run after setContentView, because findViewById looks views up in the inflated
        // layout.
        Initialize();


    }

    private void Initialize() {

        tv_create_expnse_date1 = (TextView) findViewById(R.id.tv_create_expnse_date1);
        tv_create_expnse_working1 = (TextView) findViewById(R.id.tv_create_expnse_working1);
        tv_create_expns_final1 = (TextView) findViewById(R.id.tv_create_expns_final1);
        tv_create_expnse_date2 = (TextView) findViewById(R.id.tv_create_expnse_date2);
        tv_create_expnse_working2 = (TextView) findViewById(R.id.tv_create_expnse_working2);
        tv_create_expns_final2 = (TextView) findViewById(R.id.tv_create_expns_final2);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        img_create_expnse_view1 = (ImageView) findViewById(R.id.img_create_expnse_view1);
        img_create_expnse_view2 = (ImageView) findViewById(R.id.img_create_expnse_view2);

        img_create_expnse_view1.setOnClickListener(this);
        img_create_expnse_view2.setOnClickListener(this);
        date_checkbox_main= (CheckBox) findViewById(R.id.date_checkbox_main);
        date_checkbox1= (CheckBox) findViewById(R.id.date_checkbox1);
        date_checkbox2= (CheckBox) findViewById(R.id.date_checkbox2);

        filter_spinner1 = (Spinner) findViewById(R.id.filter_spinner1);

        // Both spinners share this listener, so onItemSelected must check parent to tell them
        // apart.
        filter_spinner1.setOnItemSelectedListener(this);

        filter_spinner2 = (Spinner) findViewById(R.id.filter_spinner2);

        filter_spinner2.setOnItemSelectedListener(this);


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, filter1);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filter_spinner1.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, filter2);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filter_spinner2.setAdapter(spinnerArrayAdapter2);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is forwarded and consumed; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes this activity; the dashboard is still started from the
        // same context afterwards.
        super.onBackPressed();
        startActivity(new Intent(this,DashBoardActivity.class));
        finish();
        Log.d("CreatedExpensesActivity","DashBoardActivity");


    }

    /**
     * Android also calls this once per spinner when its first item is laid out, so a toast shows
     * with no user action.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        Toast.makeText(this, "item selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Opens the dashboard without finishing this activity, so it stays on the back stack.
            case R.id.tv_submit:
                startActivity(new Intent(CreatedExpensesActivity.this,
                        DashBoardActivity.class));
                break;
            case R.id.img_create_expnse_view1:

                // Neither view control adds extras, so the opened screen receives the same intent
                // from both.
                startActivity(new Intent(CreatedExpensesActivity.this,
                        OpenAddExpenseActivity.class));
                break;

            case R.id.img_create_expnse_view2:

                startActivity(new Intent(CreatedExpensesActivity.this,
                        OpenAddExpenseActivity.class));
                break;
        }

    }
}

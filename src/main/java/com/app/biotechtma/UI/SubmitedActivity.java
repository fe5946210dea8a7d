/*
 * Shows a list of submitted entries built from fixed in-memory arrays, with two filter spinners
 * and a link to notifications. onCreate binds the header views and the notification click.
 * Initialzie then fills a RecyclerView through SubmitedAdapter and sets the spinner adapters, and
 * both spinners report their selections back to this activity as listener.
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

import com.app.biotechtma.Adapter.SubmitedAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class SubmitedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private RecyclerView submited_recycle;
    private CheckBox checkbox_date;
    ModelClass modelClass;
    private ArrayList<ModelClass> modelClasses;
    private Spinner submited_spinner, submited_spinner_date;
    private TextView tv_header_submited, tv_notification_submited;
    private Toolbar  toolbar_submited;
    /**
     * working, date and price are parallel arrays: index i of each forms one row, so they must
     * stay the same length.
     */
    String working[]={"HQ Working","Working"};
    String date[]={"04/06/2018","05/06/2018"};
    String price[]={"500.0","100.0"};
    /**
     * sp1 fills submited_spinner and sp2 fills submited_spinner_date.
     */
    String sp1[]={"Created","Rejected"};
    String sp2[]={"Jun-2018","july-2018"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submited);
        toolbar_submited=(Toolbar)findViewById(R.id.toolbar_submited);
        tv_header_submited=(TextView)findViewById(R.id.tv_header_submited);
        tv_notification_submited=(TextView)findViewById(R.id.tv_notification_submited);
        tv_notification_submited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubmitedActivity.this,NotificationActivity.class));
            }
        });
        Initialzie();

    }
    private void Initialzie() {
        checkbox_date=(CheckBox)findViewById(R.id.checkbox_date);
        submited_recycle=(RecyclerView)findViewById(R.id.submited_recycle);
        // One span with vertical orientation makes the staggered grid behave like a single-column
        // list.
        StaggeredGridLayoutManager layoutmanager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        submited_recycle.setLayoutManager(layoutmanager);
        submited_recycle.setItemAnimator(new DefaultItemAnimator());
        modelClasses=new ArrayList<ModelClass>();
        // The loop length comes from working, so a date or price array shorter than it would throw
        // ArrayIndexOutOfBoundsException. With the two-element arrays here it yields two rows.
        for(int i=0;i<working.length;i++) {
            modelClass = new ModelClass();
            modelClass.setWorking(working[i]);
            modelClass.setDate(date[i]);
            modelClass.setPrice(price[i]);
            modelClasses.add(modelClass);
        }
        submited_recycle.setAdapter(new SubmitedAdapter(this, modelClasses));
        submited_spinner=(Spinner)findViewById(R.id.submited_spinner);
        // Both spinners share this activity as listener, so onItemSelected has to compare parent
        // to tell them apart.
        submited_spinner.setOnItemSelectedListener(this);
        submited_spinner_date=(Spinner)findViewById(R.id.submited_spinner_date);
        submited_spinner_date.setOnItemSelectedListener(this);

        ArrayAdapter sp1Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp1);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        submited_spinner.setAdapter(sp1Adapter);
        ArrayAdapter sp2Adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sp2);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        submited_spinner_date.setAdapter(sp2Adapter);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The back key is routed to onBackPressed and consumed by returning true; other keys fall
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

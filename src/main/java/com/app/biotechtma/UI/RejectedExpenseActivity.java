/*
 * Lists rejected expense rows and gives two drop-down filters, one for status and one for month.
 * Initialzie builds ModelClass rows from the parallel date, working and price arrays and hands
 * them to RejectedExpenseAdapter in a single-column list. It then fills the two spinners from sp1
 * and sp2 and registers this activity as the selection listener for both. Tapping the notification
 * text in the header opens NotificationActivity.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Adapter.RejectedExpenseAdapter;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class RejectedExpenseActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private Spinner rejected_spinner,rejected_spinner_date;
    private CheckBox checkbox_date_rejected;
    private RecyclerView rejected_recycle;
    private ArrayList<ModelClass> modelClasses;
    private Toolbar toolbar_rejected;
    ModelClass modelClass;
    private TextView tv_header_rejected,tv_notification_rejected;
    private Button btn_submit;

    /**
     * date, working and price are read together by index in Initialzie, so they must be at least
     * as long as working, which sets the loop bound.
     */
    String[] date = {"04/06/2018", "05/06/2018"};
    String[] working = {"HQ Working", "Working"};
    String[] price = {"500.0", "100.0"};
    /**
     * sp1 backs the status spinner and sp2 the month spinner, and each array entry becomes one
     * drop-down row.
     */
    String[] sp1={"Created","Rejected"};
    String[] sp2={"Jun-2018","july-2018"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_expense);
        toolbar_rejected=(Toolbar)findViewById(R.id.toolbar_rejected);
        tv_header_rejected=(TextView)findViewById(R.id.tv_header_rejected);
        tv_notification_rejected=(TextView)findViewById(R.id.tv_notification_rejected);
        // Starts NotificationActivity on top of this screen, so pressing back there returns here.
        tv_notification_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RejectedExpenseActivity.this,NotificationActivity.class));
            }
        });
        Initialzie();

    }

    private void Initialzie() {
        checkbox_date_rejected=(CheckBox)findViewById(R.id.checkbox_date_rejected);
        rejected_recycle = (RecyclerView) findViewById(R.id.rejected_recycle);
        rejected_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rejected_recycle.setItemAnimator(new DefaultItemAnimator());
        modelClasses = new ArrayList<>();
        // Row i combines working[i], date[i] and price[i], so the list gets as many rows as
        // working has entries.
        for (int i = 0; i < working.length; i++) {
            modelClass = new ModelClass();
            modelClass.setWorking(working[i]);
            modelClass.setDate(date[i]);
            modelClass.setPrice(price[i]);
            modelClasses.add(modelClass);
        }
        rejected_recycle.setAdapter(new RejectedExpenseAdapter(this, modelClasses));

        rejected_spinner=(Spinner) findViewById(R.id.rejected_spinner);
        // Both spinners share this one listener, so a handler must check parent to tell which
        // spinner changed.
        rejected_spinner.setOnItemSelectedListener(this);
        rejected_spinner_date=(Spinner)findViewById(R.id.rejected_spinner_date);
        rejected_spinner_date.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sp1);
        // The closed spinner uses simple_spinner_item and the open list uses the dropdown layout,
        // which gives each row more height.
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rejected_spinner.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sp2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rejected_spinner_date.setAdapter(adapter2);


    }

    /**
     * Android also calls this once for each spinner's initial selection after its adapter is set,
     * not only when the user picks an item.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Shows a list of entries awaiting approval, with approve and reject buttons that each open a
 * confirmation dialog, a filter spinner and a notification link. onCreate inflates the layout,
 * sends taps on the notification text to NotificationActivity, then calls Initialize. Initialize
 * finds the remaining views and attaches the dialog handlers. It also fills the spinner from
 * filter1 and builds one ToApprovemodel per row of the paired working and final_price arrays for a
 * ToApproveAdapter. Back, from the key or the system, goes through onBackPressed, which opens
 * DashBoardActivity and finishes this screen.
 */
package com.app.biotechtma.UI;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.Adapter.ToApproveAdapter;
import com.app.biotechtma.Adapter.ApprovalRequestedAdapter;
import com.app.biotechtma.Model.ToApprovemodel;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class ApprovalRequestedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Row labels, each paired with the amount at the same index in final_price. The length of this
     * array sets how many rows are built.
     */
    String[] working = {
            "Jane Doe| BVC00136",
            "John Roe | BVC00136"
    };

    /**
     * Amounts paired by index with working. This array must hold at least as many entries as
     * working, or the loop in Initialize throws ArrayIndexOutOfBoundsException.
     */
    String[] final_price = {
            "15,840",
            "15,840"
    };

    private ApprovalRequestedAdapter approvalRequestedAdapter;
    /**
     * Reused as scratch by the build loop. After Initialize it refers to the last model added.
     */
    private ToApprovemodel toApprovemodel;
    private ArrayList<ToApprovemodel> toApprovemodels;
    private RecyclerView pending_approval_recycle;
    private Toolbar to_approved_toolbar;
    private Spinner to_approved_spinner1, to_approved_spinner2;
    private Button btn_approve, btn_reject;
    TextView tv_notification;

    /**
     * Choices shown by to_approved_spinner1. The first entry is selected when the adapter is set.
     */
    private String[] filter1 = {"To Approve", "Fill", "Trip"};
    private String[] filter2 = {"March 2017", "April 2017", "May 2017"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requested_approval);

        to_approved_toolbar = (Toolbar) findViewById(R.id.to_approved_toolbar);

        tv_notification = (TextView) findViewById(R.id.tv_notification);
        tv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApprovalRequestedActivity.this, NotificationActivity.class));
            }
        });
        // Must run after setContentView, because every findViewById in Initialize needs the
        // inflated layout.
        Initialize();
    }

    private void Initialize() {
        to_approved_spinner1 = (Spinner) findViewById(R.id.to_approved_spinner1);
        // The listener is registered before the adapter is attached. Once the spinner has data, it
        // also reports its initial selection to onItemSelected.
        to_approved_spinner1.setOnItemSelectedListener(this);
        btn_approve = (Button) findViewById(R.id.btn_approve);
        btn_reject = (Button) findViewById(R.id.btn_reject);

        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ApprovalRequestedActivity.this);
                // A transparent window background lets only the custom layout's own drawing show
                // around the dialog content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.custom_approve_dialog);
                // Not cancelable, so back and outside touches do nothing. The dialog closes only
                // through its no or yes text.
                dialog.setCancelable(false);
                dialog.show();

                TextView tv_no = (TextView) dialog.findViewById(R.id.tv_approv_no);
                TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_approv_yes);

                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming only dismisses the dialog, just as the no choice does, and
                        // leaves the list unchanged.
                        dialog.dismiss();
                    }
                });

            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ApprovalRequestedActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Same setup as the approve dialog, but with the reject layout and its own ids for
                // the two choices.
                dialog.setContentView(R.layout.custom_approvereject_dialog);
                dialog.setCancelable(false);
                dialog.show();


                TextView tv_no = (TextView) dialog.findViewById(R.id.tv_rejcet_no);
                TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_rejcet__yes);

                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        ArrayAdapter spainnerArrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, filter1);
        spainnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        to_approved_spinner1.setAdapter(spainnerArrayAdapter1);

        pending_approval_recycle = (RecyclerView) findViewById(R.id.pending_approval_recycle);
        // One vertical span gives a single column.
        pending_approval_recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        pending_approval_recycle.setItemAnimator(new DefaultItemAnimator());
        toApprovemodels = new ArrayList<>();

        // With two entries in working this yields two models. Index 0 and index 1 each take their
        // label and amount from the same position.
        for (int i = 0; i < working.length; i++) {
            toApprovemodel = new ToApprovemodel();
            toApprovemodel.setWorking(working[i]);
            toApprovemodel.setFinal_price(final_price[i]);
            toApprovemodels.add(toApprovemodel);
        }
        pending_approval_recycle.setAdapter(new ToApproveAdapter(this, toApprovemodels));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and sends it through onBackPressed, so the key and
        // system back take the same route.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first. DashBoardActivity is then started and this
        // activity finished, so leaving this screen opens the dashboard.
        super.onBackPressed();
        startActivity(new Intent(ApprovalRequestedActivity.this, DashBoardActivity.class));
        finish();
        Log.d("ApprovalRequested", "DashBoardActivity");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Lists items awaiting approval, with a checkbox per row, in one of two modes fixed by the
 * constructor used. One mode shows trips; the other shows team expenses, one entry per employee
 * expense. Row check states live in a SparseBooleanArray keyed by position. setBooleanData resets
 * every row to the header state, and each row toggle calls setHeaderChecked to decide whether the
 * activity's created_checkbox should follow. Tapping a row opens TripDetailActivity or
 * OpenAddExpenseActivity for a result, and getCheckedExpenseList gathers the checked employee
 * entries.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.GetExpanseMasterModel;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.PendingApproval;
import com.app.biotechtma.UI.TripDetailActivity;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PendingApprovalAdapter extends RecyclerView.Adapter<PendingApprovalAdapter.Myviewholder> {
    PendingApproval context;
    private List<Trip> tripList = new ArrayList<>();
    private List<GetExpanseMasterModel.Employee> employeeList;
    private OnCheckClickEvent onCheckClickEvent;
    PendingApproval pendingApproval;
    private SparseBooleanArray sparseBooleanArray;
    /**
     * isTeamExpense chooses which list every method reads. The trip constructor leaves it false.
     */
    boolean isHeaderChecked=false,isTeamExpense=false;
    private ExpenseFilter expenseFilter;
    String month;
    public PendingApprovalAdapter(PendingApproval context, List<Trip> trips, OnCheckClickEvent onCheckClickEvent) {
        this.context = context;
        this.tripList = trips;
        this.onCheckClickEvent = onCheckClickEvent;
        pendingApproval = context;
        // Must run last, after the list and mode are set, because it sizes the check map from the
        // active list.
        setBooleanData(false);
    }

    public PendingApprovalAdapter(PendingApproval context, boolean isTeamExpense, ExpenseFilter expenseFilter ,List<GetExpanseMasterModel.Employee> employeeList, OnCheckClickEvent onCheckClickEvent,String month) {
        this.context = context;
        this.employeeList = employeeList;
        this.onCheckClickEvent = onCheckClickEvent;
        pendingApproval = context;
        this.isTeamExpense=isTeamExpense;
        this.expenseFilter=expenseFilter;
        this.month=month;
        setBooleanData(false);
    }
    /**
     * Walks employeeList only, so it is meaningful in team-expense mode. Positions never stored
     * read as false from the SparseBooleanArray.
     */
    public List<GetExpanseMasterModel.Employee> getCheckedExpenseList(){
        List<GetExpanseMasterModel.Employee> checkedList=new ArrayList<>();
        for(int i=0;i<employeeList.size();i++) {
            if (sparseBooleanArray.get(i)){
                checkedList.add(employeeList.get(i));
            }
        }
        return checkedList;
    }
    /**
     * Replaces the whole check map with every position set to the given value, then rebinds all
     * rows so the checkboxes show it.
     */
    public void setBooleanData(boolean isHeaderChecked) {
        this.isHeaderChecked = isHeaderChecked;
        sparseBooleanArray = new SparseBooleanArray();
        if(isTeamExpense){
            for (int i = 0; i < employeeList.size(); i++) {
                sparseBooleanArray.put(i, isHeaderChecked);
            }
        }else {
            for (int i = 0; i < tripList.size(); i++) {
                sparseBooleanArray.put(i, isHeaderChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when every row already equals isChecked and false otherwise. A single-row list
     * returns isChecked itself, and an empty list returns true. Example: with three rows where one
     * is unchecked, checking another row gives false, so the caller leaves the header alone.
     * Checking the last unchecked row makes all rows true, so it returns true and the header
     * becomes checked.
     */
    public boolean setHeaderChecked(boolean isChecked){
        if(isTeamExpense){
            if (employeeList.size()==1){
                return isChecked;
            }else {
                for (int i = 0; i < employeeList.size(); i++) {
                    if (sparseBooleanArray.get(i) != isChecked) {
                        return false;
                    }
                }
            }
        }else {
            if (tripList.size()==1){
                return isChecked;
            }else {
                for (int i = 0; i < tripList.size(); i++) {
                    if (sparseBooleanArray.get(i) != isChecked) {
                        return false;
                    }
                }
            }
        }

        return true;
    }
    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_close_cancelled_layout, null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, final int position) {
        if(isTeamExpense) {
            GetExpanseMasterModel.Employee model = employeeList.get(position);
            // Replacing "T" with a space lets the server timestamp match the input pattern. Only
            // the date part is shown.
            String strDate = model.getExpenseDate().replace("T", " ");
            myviewholder.triptype.setText(ActivityHelper.getDateformatedString(strDate,"yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy"));
            String OnTrip="";
            // Any positive trip id counts as on a trip; zero or negative means headquarters work.
            // The label reuses the end-date view.
            if(model.getExpenseTrip()>0){
                OnTrip="On Trip";
            }else{
                OnTrip="HQ Working";
            }
            myviewholder.tv_closCancle_endDate.setText(OnTrip);
            myviewholder.tv_final_amount.setText(model.getExpenseFinalAmt());
            // Visibility is set in both branches, so the amount view appears only in expense mode
            // and the start-date row and end time only in trip mode.
            myviewholder.ll_row_startdate.setVisibility(View.GONE);
            myviewholder.tv_final_amount.setVisibility(View.VISIBLE);
            myviewholder.tv_closCancle_endTime.setVisibility(View.GONE);
        }else {
            myviewholder.tv_final_amount.setVisibility(View.GONE);
            myviewholder.ll_row_startdate.setVisibility(View.VISIBLE);
            myviewholder.tv_closCancle_endTime.setVisibility(View.VISIBLE);
            String tripType = "";
            // Only type 1 is Ex-HQ; every other value shows as Out-Station.
            if (tripList.get(position).getTripType() == 1) {
                tripType = "Ex-HQ";
            } else {
                tripType = "Out-Station";
            }
            myviewholder.triptype.setText(tripType);
            String strDate = tripList.get(position).getTripStartDate().replace("T", " ");
            // Trip dates are shown with a 24-hour time, unlike the date-only expense rows.
            myviewholder.tv_closCancle_strDate.setText(ActivityHelper.getDateformatedString(strDate, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm"));
            String actualEndDate = tripList.get(position).getTripEndDate().replace("T", " ");
            myviewholder.tv_closCancle_endDate.setText(ActivityHelper.getDateformatedString(actualEndDate, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm"));
        }
        myviewholder.view_closCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTeamExpense){
                    // Opens the expense in update mode, passing its id as a String plus this
                    // screen's month and filter so the editor can reuse them.
                    context.startActivityForResult(new Intent(context, OpenAddExpenseActivity.class).putExtra("isUpdated",true).putExtra("expid",String.valueOf(employeeList.get(position).getExpId())).putExtra("month",month).putExtra("SelectedExpenseFilter",new Gson().toJson(expenseFilter)),Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                    Log.d("sdf","df");
                }else {
                    Intent it = new Intent(context, TripDetailActivity.class);
                    it.putExtra("WfDocStatus", tripList.get(position).getTripStatus());
                    // The step level is always 1 here, whatever the trip's own workflow step.
                    it.putExtra("WfStepLevel", 1);
                    it.putExtra("Trip", new Gson().toJson(tripList.get(position)));
                    context.startActivityForResult(it, Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                }
            }
        });
        myviewholder.checkbox_closCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener is told before the check map is updated, so it must not rely on the
                // map for this position.
                onCheckClickEvent.OnCheckClick(compoundButton, isChecked,position);
                sparseBooleanArray.put(position,isChecked);
                // The header is updated only when the rows agree with the new value. Unchecking
                // any row clears it, and checking the last unchecked row sets it.
                if(isChecked==(setHeaderChecked(isChecked))){
                    isHeaderChecked=isChecked;
                    pendingApproval.created_checkbox.setChecked(isHeaderChecked);
                }
            }
        });
        // Every bind pushes the adapter's header state onto the activity's checkbox, overriding
        // what the user last set there.
        if(isHeaderChecked){
            pendingApproval.created_checkbox.setChecked(true);
        }else {
            pendingApproval.created_checkbox.setChecked(false);
        }
        // The listener is attached before this call. So when a recycled checkbox holds a different
        // value, setting the stored state also fires the listener, which reports to
        // onCheckClickEvent and re-evaluates the header.
        myviewholder.checkbox_closCancle.setChecked(sparseBooleanArray.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the list chosen by the mode, matching what onBindViewHolder and the
        // check map use.
        if(isTeamExpense){
            return employeeList.size();
        }
        return tripList.size();
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        CheckBox checkbox_closCancle;
        TextView tv_closCancle_strDate, tv_closCancle_strTime, tv_closCancle_endDate, tv_closCancle_endTime, tv_final_amount, triptype, checkbox_Myapprove;
        ImageView view_closCancle;
        LinearLayout ll_row_startdate;
        LinearLayout itemView_ll;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            ll_row_startdate = itemView.findViewById(R.id.ll_row_startdate_approvalExpense);
            checkbox_closCancle = itemView.findViewById(R.id.checkbox_closCancle);
            checkbox_Myapprove = itemView.findViewById(R.id.checkbox_Myapprove);
            tv_closCancle_strDate = itemView.findViewById(R.id.tv_closCancle_strDate);
            tv_closCancle_strTime = itemView.findViewById(R.id.tv_closCancle_strTime);
            tv_closCancle_endDate = itemView.findViewById(R.id.tv_closCancle_endDate);
            tv_closCancle_endTime = itemView.findViewById(R.id.tv_closCancle_endTime);
            tv_final_amount = itemView.findViewById(R.id.tv_final_amount_ApprovalExpense);
            triptype = itemView.findViewById(R.id.tripType);
            view_closCancle = itemView.findViewById(R.id.view_closCancle);
        }
    }

    /**
     * Implemented by the host to react to each row toggle. It gets the button, its new state and
     * the row position.
     */
    public interface OnCheckClickEvent {
        public void OnCheckClick(CompoundButton compoundButton, boolean ischecked,int position);
    }
}

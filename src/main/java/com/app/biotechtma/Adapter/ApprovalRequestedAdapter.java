/*
 * Lists employees in a RecyclerView for ApproveTripActivity, each with a checkbox and a view icon.
 * Checked flags are kept in a SparseBooleanArray keyed by adapter position. They drive the
 * activity's check_select box, which follows whether all rows agree, and each row change is also
 * reported through OnCheckClickEvent. The view icon starts PendingApproval for a result so the
 * activity can refresh on return.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.PendingApproval;
import com.app.biotechtma.Utils.Const;
import com.google.gson.Gson;

import java.util.List;

public class ApprovalRequestedAdapter extends RecyclerView.Adapter<ApprovalRequestedAdapter.Myviewholder> {
   ApproveTripActivity context;
   private SparseBooleanArray sparseBooleanArray;
   boolean isHeaderChecked=false;
   private List<Employee> employeeList;
   private OnCheckClickEvent onCheckClickEvent;
   /**
    * The same activity as context, used to reach its check_select header checkbox.
    */
   ApproveTripActivity approveTripActivity;
    public ApprovalRequestedAdapter(ApproveTripActivity context, List<Employee> employeeList, OnCheckClickEvent onCheckClickEvent){
        this.context=context;
        this.employeeList=employeeList;
        this.onCheckClickEvent=onCheckClickEvent;
        approveTripActivity=context;
        // Starts with every row unchecked; employeeList must be non-null here because its size is
        // read.
        setBooleanData(false);

    }

    /**
     * Rebuilds the flags with isCheck at each position, records it as the header state and redraws
     * every row.
     */
    public void setBooleanData(boolean isCheck) {
        isHeaderChecked = isCheck;
        sparseBooleanArray = new SparseBooleanArray();
        for (int i = 0; i < employeeList.size(); i++) {
            sparseBooleanArray.put(i, isCheck);
        }
        notifyDataSetChanged();
    }
    /**
     * True only when every flag equals isChecked; a one-item list returns isChecked, and an empty
     * list returns true.
     */
    public boolean setHeaderChecked(boolean isChecked) {
        if (employeeList.size() == 1) {
            return isChecked;
        }
        for (int i = 0; i < employeeList.size(); i++) {
            if (sparseBooleanArray.get(i) != isChecked) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_approvedrequested_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, final int position) {

        myviewholder.approveRequest_empname.setText(employeeList.get(position).getEmployeeName());
        myviewholder.img_approveRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the employee's pending items in non-team mode with the employee id and
                // JSON; the request code lets the activity refresh when it gets the result.
                Intent intent=new Intent(context, PendingApproval.class);
                intent.putExtra("isTeamExpense", false);
                intent.putExtra("ExpId", employeeList.get(position).getEmployeeId());
                intent.putExtra("Employee", new Gson().toJson(employeeList.get(position)));
                context.startActivityForResult(intent,Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
            }
        });
        // Set before setChecked at the end of the bind, so a state change during binding reaches
        // the callback and is stored at this position.
        myviewholder.approveRequest_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The callback runs before the flag is stored, so during the callback
                // sparseBooleanArray still holds the old value for this row.
                onCheckClickEvent.OnCheckClick(compoundButton,isChecked,position);
                sparseBooleanArray.put(position, isChecked);
                // The header becomes checked only when all flags are true, and unchecking any row
                // clears it unless all flags are now false.
                if (isChecked == setHeaderChecked(isChecked)) {
                    isHeaderChecked = isChecked;
                    approveTripActivity.check_select.setChecked(isHeaderChecked);
                }
            }
        });
        // Each bind resets the activity's header box from isHeaderChecked.
        if (isHeaderChecked) {
            approveTripActivity.check_select.setChecked(true);
        }else{
            approveTripActivity.check_select.setChecked(false);

        }
        // A position with no stored flag reads as false.
        myviewholder.approveRequest_checkbox.setChecked(sparseBooleanArray.get(position));
    }

    @Override
    public int getItemCount() {
        return  employeeList.size();
    }

    public interface OnCheckClickEvent{
        void OnCheckClick(CompoundButton compoundButton, boolean isChecked, int position);
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        private TextView approveRequest_empname;
        private CheckBox approveRequest_checkbox;
        private ImageView img_approveRequest;
        public Myviewholder(View view) {
            super(view);

            approveRequest_checkbox=(CheckBox)view.findViewById(R.id.approveRequest_checkbox);
            img_approveRequest=(ImageView) view.findViewById(R.id.img_approveRequest);
            approveRequest_empname=(TextView) view.findViewById(R.id.approveRequest_empname);

        }
    }

}

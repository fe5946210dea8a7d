/*
 * Fills a RecyclerView with one row per ModelClass entry, showing its type as checkbox text and
 * its start and end dates and times. onCreateViewHolder inflates custom_panding_approvel_layout,
 * and the Myviewholder constructor looks up the six views once, so onBindViewHolder only copies
 * strings into them by position. getItemCount reports the size of the list the caller passed in.
 * The constructor stores that list's reference, so later changes by the caller show up only once
 * the RecyclerView is told to rebind.
 */
package com.app.biotechtma.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.TripDetailActivity;

import java.util.ArrayList;

public class PendingAprovalAdapter extends RecyclerView.Adapter<PendingAprovalAdapter.Myviewholder> {
    /**
     * Used only to start TripDetailActivity when a row's image is tapped.
     */
    Context context;
    private ArrayList<ModelClass> modelClasses;

    /**
     * The parameter type restricts callers to ApproveTripActivity, but the field keeps it only as
     * a plain Context.
     */
    public PendingAprovalAdapter(ApproveTripActivity context, ArrayList<ModelClass> modelClasses) {

        this.context = context;
        this.modelClasses = modelClasses;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_panding_approvel_layout,null);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
        // Each of these five reads indexes modelClasses at the same position. RecyclerView asks
        // only for positions below getItemCount(), so every index is within the list's size.
        holder.checkbox_pending_approval_type.setText(modelClasses.get(position).getType());
        holder.tv_strDate.setText(modelClasses.get(position).getStart_date());
        holder.tv_endDate.setText(modelClasses.get(position).getEnd_date());
        holder.tv_strTime.setText(modelClasses.get(position).getStrtime());
        holder.tv_endTime.setText(modelClasses.get(position).getEndtime());
        // A fresh listener is set on every bind, replacing any listener left on a recycled holder.
        // The intent carries no extras, so the opened screen is not told which row was tapped.
        holder.view_pendingApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TripDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelClasses.size();
    }

    /**
     * Caches the row's view references so that binding a recycled row needs no further
     * findViewById calls.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
    CheckBox checkbox_pending_approval_type;
    TextView tv_strDate,tv_endTime,tv_strTime,tv_endDate;
    ImageView view_pendingApproval;
        public Myviewholder(View itemView) {
            super(itemView);

            checkbox_pending_approval_type=itemView.findViewById(R.id.checkbox_pending_approval_type);
            tv_strDate=itemView.findViewById(R.id.tv_strDate);
            tv_endTime=itemView.findViewById(R.id.tv_endTime);
            tv_strTime=itemView.findViewById(R.id.tv_strTime);
            tv_endDate=itemView.findViewById(R.id.tv_endDate);
            // The field view_pendingApproval maps to the img_view_pendingApproval id. That image
            // is the only tap target this adapter wires.
            view_pendingApproval=itemView.findViewById(R.id.img_view_pendingApproval);
        }
    }
}

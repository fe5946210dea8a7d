/*
 * Shows a ToApprovemodel list in custom_toapprove_layout rows: the checkbox label and an amount,
 * plus an image that opens OpenAddExpenseActivity. Holders resolve the three views once,
 * onBindViewHolder fills them by position, and getItemCount returns the list's size.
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

import com.app.biotechtma.Model.ToApprovemodel;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.OpenAddExpenseActivity;

import java.util.ArrayList;

/**
 * Lists expenses awaiting approval. Row text comes from getWorking and the amount from
 * getFinal_price.
 */
public class ToApproveAdapter extends RecyclerView.Adapter<ToApproveAdapter.Myviewholder> {
    /**
     * Used only to start OpenAddExpenseActivity from a row's image.
     */
    Context context;
private ArrayList<ToApprovemodel> toApprovemodels;

    /**
     * Keeps the caller's list by reference; the adapter never adds to or removes from it.
     */
    public ToApproveAdapter(Context context, ArrayList<ToApprovemodel> toApprovemodels) {
        this.context=context;
        this.toApprovemodels=toApprovemodels;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_toapprove_layout,null);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
        // Both reads use the bound position, which RecyclerView keeps below
        // toApprovemodels.size().
        holder.to_approve_checkbox.setText(toApprovemodels.get(position).getWorking());
        holder.tv_amount.setText(toApprovemodels.get(position).getFinal_price());
        // The listener is set again on every bind, replacing the recycled holder's old one. The
        // intent carries nothing, so the screen that opens does not know which expense awaits
        // approval.
        holder.img_to_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OpenAddExpenseActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return toApprovemodels.size();
    }

    /**
     * Unlike the holders in the sibling adapters, its view fields are private. They are still
     * reachable from onBindViewHolder because the holder is an inner class of this adapter.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        private CheckBox to_approve_checkbox;
        private ImageView img_to_approve;
        private TextView tv_amount;
        public Myviewholder(View itemView) {
            super(itemView);
            to_approve_checkbox=itemView.findViewById(R.id.to_approve_checkbox);
            img_to_approve=itemView.findViewById(R.id.img_to_approve);
            tv_amount=itemView.findViewById(R.id.tv_amount);
        }
    }
}

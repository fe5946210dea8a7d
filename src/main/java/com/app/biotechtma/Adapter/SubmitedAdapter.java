/*
 * Turns a ModelClass list into rows of custom_submited_layout, putting the date, working and price
 * text into each row. onCreateViewHolder inflates a row and builds a holder that finds its views
 * once. onBindViewHolder fills that holder for a position and wires its image to open
 * OpenAddExpenseActivity. The row count follows the list's size through getItemCount.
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
import com.app.biotechtma.UI.OpenAddExpenseActivity;

import java.util.ArrayList;

/**
 * Lists submitted expenses for SubmitedActivity. It binds the same three ModelClass fields
 * as RejectedExpenseAdapter, but into custom_submited_layout.
 */
public class SubmitedAdapter extends RecyclerView.Adapter<SubmitedAdapter.Myviewholder> {
    /**
     * Needed only to call startActivity from the row's image listener.
     */
    Context context;
    private ArrayList<ModelClass> modelClasses;

    /**
     * Stores the caller's list by reference, so this adapter and the caller share one list.
     */
    public SubmitedAdapter(Context context, ArrayList<ModelClass> modelClasses) {
        this.context=context;
        this.modelClasses=modelClasses;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_submited_layout,null);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
        // The date goes into the CheckBox's label. Nothing in the adapter reads or sets the
        // checked state, so a recycled row keeps whatever state it last had.
        holder.sbmit_date_checkbox.setText(modelClasses.get(position).getDate());
        holder.sbmit_tv_working.setText(modelClasses.get(position).getWorking());
        holder.sbmit_tv_final_price.setText(modelClasses.get(position).getPrice());
        // Setting the listener on each bind overwrites the one from the row this holder last
        // showed. No extras are added, so every row opens the same OpenAddExpenseActivity with no
        // expense data.
        holder.sbmit_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OpenAddExpenseActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelClasses.size();
    }

    /**
     * Holds the four views found in custom_submited_layout, so binding touches no layout lookups.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        CheckBox sbmit_date_checkbox;
        TextView sbmit_tv_working,sbmit_tv_final_price;
        ImageView sbmit_img_view;
        public Myviewholder(View itemView) {
            super(itemView);
            sbmit_date_checkbox=itemView.findViewById(R.id.sbmit_date_checkbox);
            sbmit_tv_working=itemView.findViewById(R.id.sbmit_tv_working);
            sbmit_tv_final_price=itemView.findViewById(R.id.sbmit_tv_final_price);
            // The sbmit_img_view image is the only view in the row that gets a click listener.
            sbmit_img_view=itemView.findViewById(R.id.sbmit_img_view);

        }
    }

}

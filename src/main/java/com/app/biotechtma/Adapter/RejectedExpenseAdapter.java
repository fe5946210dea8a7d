/*
 * Binds each ModelClass in the list to a custom_rejected_layout row. The row's image opens
 * OpenAddExpenseActivity when tapped. Views are resolved once per holder and refilled by position
 * in onBindViewHolder. getItemCount returns the list's size, which keeps every bind index in
 * range.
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
 * Lists rejected expenses for RejectedExpenseActivity: the date as checkbox text, then working and
 * final price.
 */
public class RejectedExpenseAdapter extends RecyclerView.Adapter<RejectedExpenseAdapter.Myviewholder> {
/**
 * Used only as the launcher for OpenAddExpenseActivity in the click listener.
 */
Context context;
private ArrayList<ModelClass> modelClasses;

    /**
     * Keeps the caller's list reference rather than a copy, so edits made by the caller appear
     * once the RecyclerView is notified.
     */
    public RejectedExpenseAdapter(Context context, ArrayList<ModelClass> modelClasses) {
        this.context=context;
        this.modelClasses=modelClasses;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rejected_layout,null);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
            // All three setText calls read the same position; RecyclerView binds only positions
            // below getItemCount().
            holder.rejected_date_checkbox.setText(modelClasses.get(position).getDate());
            holder.tv_working_rejected.setText(modelClasses.get(position).getWorking());
            holder.tv_finalPrice_rejected.setText(modelClasses.get(position).getPrice());
            // The listener is replaced on every bind, so a recycled holder never keeps the
            // listener of its previous row. The intent carries no extras, so the expense screen
            // opens without knowing which rejected expense was tapped.
            holder.img_view_rejected.setOnClickListener(new View.OnClickListener() {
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
     * Resolves the four row views once when the row is inflated; onBindViewHolder then only sets
     * their text and the click listener.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
    CheckBox rejected_date_checkbox;
    TextView tv_working_rejected,tv_finalPrice_rejected;
    ImageView img_view_rejected;
        public Myviewholder(View itemView) {
            super(itemView);
            // These ids must exist in custom_rejected_layout. Otherwise findViewById returns null
            // and the first bind fails.
            rejected_date_checkbox=itemView.findViewById(R.id.rejected_date_checkbox);
            tv_working_rejected=itemView.findViewById(R.id.tv_working_rejected);
            tv_finalPrice_rejected=itemView.findViewById(R.id.tv_finalPrice_rejected);
            img_view_rejected=itemView.findViewById(R.id.img_view_rejected);
        }
    }
}

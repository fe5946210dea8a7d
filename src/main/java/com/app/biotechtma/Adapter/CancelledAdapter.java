/*
 * Binds a list of ModelClass items to RecyclerView rows for cancelled entries, showing the type
 * plus start and end dates and times. The row's view icon starts OpenAddExpenseActivity with no
 * extras, so the tapped entry is not passed on.
 */
package com.app.biotechtma.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.OpenAddExpenseActivity;

import java.util.ArrayList;

public class CancelledAdapter extends RecyclerView.Adapter<CancelledAdapter.Myviewholder>{
    Context context;
    private ArrayList<ModelClass> modelClasses;
    /**
     * Stores the list by reference; item count and rows follow it only after the adapter is
     * notified.
     */
    public CancelledAdapter(Context context, ArrayList<ModelClass> modelClasses){
        this.context=context;
        this.modelClasses=modelClasses;
    }
    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_cancelled_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder viewholder, int i) {
        // Each of the five texts comes straight from its model getter; the start date and time
        // fill the start fields, and the end date and time fill the end fields.
        viewholder.cancel_tv_type.setText(modelClasses.get(i).getType());
        viewholder.cancel_tv_strDate.setText(modelClasses.get(i).getStart_date());
        viewholder.cancel_tv_endDate.setText(modelClasses.get(i).getEnd_date());
        viewholder.cancel_tv_strTime.setText(modelClasses.get(i).getStrtime());
        viewholder.cancel_tv_endTime.setText(modelClasses.get(i).getEndtime());
        // The launch uses the stored context, so that context must be able to start activities.
        viewholder.cancel_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, OpenAddExpenseActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelClasses.size();
    }
    /**
     * Finds the five text views and the icon once when the holder is created, so binding only
     * assigns values.
     */
    public class Myviewholder extends RecyclerView.ViewHolder{
        TextView cancel_tv_type,cancel_tv_strDate, cancel_tv_endTime,cancel_tv_strTime,cancel_tv_endDate;
        ImageView cancel_img_view;
        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            cancel_tv_type=(TextView) itemView.findViewById(R.id.cancel_tv_type);
            cancel_tv_strDate=(TextView) itemView.findViewById(R.id.cancel_tv_strDate);
            cancel_tv_endTime=(TextView) itemView.findViewById(R.id.cancel_tv_endTime);
            cancel_tv_strTime=(TextView) itemView.findViewById(R.id.cancel_tv_strTime);
            cancel_tv_endDate=(TextView) itemView.findViewById(R.id.cancel_tv_endDate);
            cancel_img_view=(ImageView) itemView.findViewById(R.id.cancel_img_view);
        }
    }
}

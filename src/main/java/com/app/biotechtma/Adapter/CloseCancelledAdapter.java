/*
 * Shows a list of ModelClass records as rows of custom_close_cancelled_layout on the approve-trip
 * screen, one row per element. onCreateViewHolder inflates a row and Myviewholder looks up its
 * widgets once; onBindViewHolder then copies the record's type, start and end date, and start and
 * end time into those widgets by position. Tapping a row's image opens TripDetailActivity with no
 * extras, so the detail screen is not told which row was tapped. The list reference is stored, not
 * copied, so the caller must notify the adapter after changing it.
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

public class CloseCancelledAdapter extends RecyclerView.Adapter<CloseCancelledAdapter.Myviewholder>
{
    /**
     * Held as a plain Context even though the constructor only accepts ApproveTripActivity; it is
     * used only to start the detail screen from row clicks.
     */
    Context context;
    private ArrayList<ModelClass> modelClasses;

    public CloseCancelledAdapter(ApproveTripActivity context, ArrayList<ModelClass> modelClasses) {
        this.context = context;
        this.modelClasses = modelClasses;

    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_close_cancelled_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int i)
    {

        // The type text becomes the checkbox's label; binding never sets the checked state, so a
        // reused row keeps whatever state it already had.
        myviewholder.checkbox_closCancle.setText(modelClasses.get(i).getType());
        myviewholder.tv_closCancle_strDate.setText(modelClasses.get(i).getStart_date());
        myviewholder.tv_closCancle_endDate.setText(modelClasses.get(i).getEnd_date());
        myviewholder.tv_closCancle_strTime.setText(modelClasses.get(i).getStrtime());
        myviewholder.tv_closCancle_endTime.setText(modelClasses.get(i).getEndtime());

        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // position.
        myviewholder.view_closCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                context.startActivity(new Intent(context, TripDetailActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows, so no holder is ever created.
        return modelClasses.size();
    }

    /**
     * Caches each row's widgets when the row is inflated, so binding does not repeat findViewById.
     */
    public class Myviewholder extends RecyclerView.ViewHolder
    {
        TextView tv_closCancle_strDate, tv_closCancle_endDate, tv_closCancle_strTime, tv_closCancle_endTime;
        CheckBox checkbox_closCancle;
        ImageView view_closCancle;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);

            checkbox_closCancle=itemView.findViewById(R.id.checkbox_closCancle);
            tv_closCancle_strDate=itemView.findViewById(R.id.tv_closCancle_strDate);
            tv_closCancle_endDate=itemView.findViewById(R.id.tv_closCancle_endDate);
            tv_closCancle_strTime=itemView.findViewById(R.id.tv_closCancle_strTime);
            tv_closCancle_endTime=itemView.findViewById(R.id.tv_closCancle_endTime);
            view_closCancle=itemView.findViewById(R.id.view_closCancle);
        }
    }
}

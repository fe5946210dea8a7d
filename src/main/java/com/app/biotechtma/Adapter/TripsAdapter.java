/*
 * Builds the dashboard's trip list, with one row per ModelClass labelled by the status name of its
 * Expense. A tap closes the DashBoardActivity drawer and starts ApproveTripActivity. The tapped
 * Expense goes in the "Trips" extra and the whole list in "Trips_Data", each as a Gson JSON
 * string. The receiving screen must parse them back with Gson.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.biotechtma.Model.Expense;
import com.app.biotechtma.Model.ModelClass;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.Myviewholder> {
    /**
     * Typed as DashBoardActivity rather than Context because the click handler reads its drawer
     * field.
     */
    DashBoardActivity context;
    ArrayList<ModelClass> modelClasses;

    /**
     * Stores the list by reference. The same list is the row source and is also what gets
     * serialized into "Trips_Data".
     */
    public TripsAdapter(DashBoardActivity context, ArrayList<ModelClass> modelClasses) {
        this.context=context;
        this.modelClasses=modelClasses;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_child,null);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
        // The row needs a non-null Expense from getExpense, because getStatusName is called on it
        // straight away.
        Expense trips=modelClasses.get(position).getExpense();
        holder.tv_trips.setText(trips.getStatusName());
        String type=new String();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is shut before ApproveTripActivity starts, so it is already closed
                // when the user comes back to the dashboard.
                context.drawer.closeDrawers();
                    Intent intent = new Intent(context, ApproveTripActivity.class);
                    // trips is captured when the row is bound, so each listener sends the Expense
                    // of its own position. The whole modelClasses list is serialized again on
                    // every tap.
                    intent.putExtra("Trips", new Gson().toJson(trips));
                    intent.putExtra("Trips_Data", new Gson().toJson(modelClasses));
                    context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelClasses.size();
    }

    /**
     * Holds the single status TextView, found once when the row is inflated.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
TextView tv_trips;
        public Myviewholder(View itemView) {
    super(itemView);
    tv_trips=itemView.findViewById(R.id.tv_trips);
}
    }
}

/*
 * Lists the user's trips on ApproveTripActivity. For each trip it labels the trip type, reformats
 * the start and end timestamps for display, and colors the row background by looking up the trip's
 * status color in LocalDataBase. Tapping the row's icon looks the status up again: a "Rejected"
 * status or a "Pending Approval" description opens AddTripActivity, and anything else opens
 * TripDetailActivity with the status and step level 0. Both paths pass the trip as JSON under
 * "Trip" and start for result with REQUESTCODE_COMON_REFRESH_ACTIVITY.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.AddTripActivity;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.TripDetailActivity;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.Const;
import com.google.gson.Gson;

import java.util.List;

public class MyApprovedAdapter extends RecyclerView.Adapter<MyApprovedAdapter.Myviewholder>
{
    /**
     * Must be the concrete activity because clicks call startActivityForResult on it.
     */
    ApproveTripActivity context;
    List<Trip> tripList;

    public MyApprovedAdapter(ApproveTripActivity context, List<Trip> tripList)
    {
        this.context = context;
        this.tripList=tripList;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_myapproved_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myviewholder myviewholder, final int position)
    {
        final Trip trip = tripList.get(position);

        // Type 1 shows "Ex-HQ"; any other value, such as 0 or 2, shows "Out-Station".
        String tripType = trip.getTripType()==1?"Ex-HQ":"Out-Station";
        myviewholder.checkbox_Myapprove.setText(tripType);

        // Replacing the 'T' between date and time with a space makes the value fit the input
        // pattern "yyyy-MM-dd HH:mm:ssz"; a null date becomes an empty string and is never parsed.
        String stDate=trip.getTripStartDate()==null?"":trip.getTripStartDate().replace("T"," ");
        String eDate =trip.getTripEndDate()==null?"":trip.getTripEndDate().replace("T"," ");
        String sDate=trip.getTripStartDate()==null?"":ActivityHelper.getDateformatedString(stDate,"yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm");
        // eDate is reused: it first holds the space-separated raw value, then is overwritten with
        // the dd/MM/yyyy HH:mm form.
        eDate =trip.getTripEndDate()==null?"":ActivityHelper.getDateformatedString(eDate,"yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy HH:mm");

        myviewholder.tv_Myapprove_strDate.setText(sDate);
        myviewholder.tv_Myapprove_endDate.setText(eDate);

        // A new LocalDataBase is created on every bind; it is final so the click listener can
        // reuse it.
        final LocalDataBase localDataBase=new LocalDataBase(context);
        String color= localDataBase.getColorFromStatus(trip.getTripStatus());
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color
        // format it recognizes.
        myviewholder.itemView_ll.setBackgroundColor(Color.parseColor(color));
        myviewholder.view_Myapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // The status is fetched again at click time rather than reused from bind time.
                StatusTrip statusTrips = localDataBase.getStatusTrips("SID",trip.getTripStatus());
                // The "Rejected" match is exact and case-sensitive, while the "Pending Approval"
                // check below ignores case and reads a different field.
                if (statusTrips.getStatus().equals("Rejected"))
                {
                    Intent intent = new Intent(context, AddTripActivity.class);
                    intent.putExtra("Trip", new Gson().toJson(tripList.get(position)));
                    context.startActivityForResult(intent,Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);

                }
                else if (statusTrips.getData().getDesc().equalsIgnoreCase("Pending Approval"))
                {
                    Intent intent = new Intent(context, AddTripActivity.class);
                    intent.putExtra("Trip", new Gson().toJson(tripList.get(position)));
                    context.startActivityForResult(intent,Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                }
                else
                {

                    Intent intent = new Intent(context, TripDetailActivity.class);
                    intent.putExtra("WfDocStatus",trip.getTripStatus());
                    // Step level 0 is always sent from this list.
                    intent.putExtra("WfStepLevel",0);
                    // tripList.get(position) uses the bind-time position, so it is the same trip
                    // captured above unless the list changed without a rebind.
                    intent.putExtra("Trip", new Gson().toJson(tripList.get(position)));
                    context.startActivityForResult(intent,Const.REQUESTCODE_COMON_REFRESH_ACTIVITY);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    /**
     * Caches each row's widgets when the row is inflated.
     */
    public class Myviewholder extends RecyclerView.ViewHolder
    {
        TextView tv_Myapprove_strDate, tv_Myapprove_endDate;
        TextView checkbox_Myapprove;
        ImageView view_Myapprove;
        LinearLayout itemView_ll;

        public Myviewholder(@NonNull View itemView)
        {
            super(itemView);

            tripList.get(0);
            checkbox_Myapprove=itemView.findViewById(R.id.checkbox_Myapprove);
            tv_Myapprove_strDate=itemView.findViewById(R.id.tv_Myapprove_strDate);
            tv_Myapprove_endDate=itemView.findViewById(R.id.tv_Myapprove_endDate);
            view_Myapprove=itemView.findViewById(R.id.view_Myapprove);
            itemView_ll =itemView.findViewById(R.id.itemView_ll);
        }
    }
}

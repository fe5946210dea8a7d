/*
 * Lists expense lines for OpenAddExpenseActivity, showing each line's name, requested amount and
 * final amount. The activity is both the context and the click listener. A tap passes the
 * position, this adapter, the line's model and the shared JSON list back to it through
 * OnItemTradeRecycleViewClickListener.
 */
package com.app.biotechtma.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.biotechtma.Model.GetExpenseModel;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.OpenAddExpenseActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class OpenAddExpenseAdapter extends RecyclerView.Adapter<OpenAddExpenseAdapter.Myviewholder> implements Serializable {
    Context context;
    GetExpenseModel getExpenseModel;
    private ArrayList<GetExpenseModel> getExpanseMasterModels;
    OnItemTradeRecycleViewClickListener clickListener;
    ArrayList<JSONObject> ExpJson = new ArrayList<>();
    /**
     * The two lists are kept by reference, not copied, so changes the activity makes to them show
     * up here after a notify call.
     */
    public OpenAddExpenseAdapter(OpenAddExpenseActivity context, OpenAddExpenseActivity clickListener, ArrayList<GetExpenseModel> getExpanseMasterModels, ArrayList<JSONObject> ExpJson) {
        this.context = context;
        this.getExpanseMasterModels = getExpanseMasterModels;
        this.clickListener = clickListener;
        this.ExpJson=ExpJson;
    }
    @NonNull
    @Override
    public OpenAddExpenseAdapter.Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_open_add_expense, null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenAddExpenseAdapter.Myviewholder myviewholder, int i) {
        myviewholder.tv_title.setText(getExpanseMasterModels.get(i).getExpenseName());
        // The requested amount is turned into text first, so it is shown as a number rather than
        // treated as a resource id.
        String request = String.valueOf(getExpanseMasterModels.get(i).getRequestAmt());
        myviewholder.tv_request.setText(request);
        myviewholder.tv_final.setText(getExpanseMasterModels.get(i).getExpFinalAmount());
        myviewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isUpdated is always true from this adapter. The position is the one captured
                // when the row was bound.
                clickListener.onItemClicked(i, OpenAddExpenseAdapter.this, true, getExpanseMasterModels.get(i),ExpJson);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the expense list only; the JSON list is passed along but never counted
        // or checked against it.
        return getExpanseMasterModels.size();
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_request, tv_final;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_request = itemView.findViewById(R.id.tv_request);
            tv_final = itemView.findViewById(R.id.tv_final);
        }
    }

    /**
     * Implemented by the host screen to handle a tapped expense line. It receives the same ExpJson
     * list the adapter holds.
     */
    public interface OnItemTradeRecycleViewClickListener {
        public void onItemClicked(int position, OpenAddExpenseAdapter openAddExpenseAdapter, boolean isUpdated, GetExpenseModel getExpenseModel,ArrayList<JSONObject> ExpJson);
    }
}

/*
 * Lists expense filters in the dashboard's navigation drawer, showing each filter's status name.
 * Tapping a row closes the dashboard's drawer, then opens ApprovalExpenseActivity with two extras:
 * the tapped filter as JSON under "ExpenseFilters" and the whole list as a Serializable under
 * "ExpenseFilterList". The receiving screen must read both keys in those same forms.
 */
package com.app.biotechtma.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.ApprovalExpenseActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.Myviewholder>
{
    List<ExpenseFilter> expenseFilterList = new ArrayList<>();
    /**
     * Typed as DashBoardActivity rather than Context because a click reaches into the activity's
     * drawer field.
     */
    DashBoardActivity context;

    public ExpenseAdapter(DashBoardActivity context, List<ExpenseFilter> expenseFilterList)
    {
        this.context = context;
        this.expenseFilterList=expenseFilterList;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expand_child,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int i)
    {
        // Final so the click listener captures this row's own filter object.
        final ExpenseFilter expenseFilter=expenseFilterList.get(i);

        myviewholder.tv_expense.setText(expenseFilter.getStatusName());

        myviewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // The drawer is closed before the next screen starts.
                context.drawer.closeDrawers();
                Intent intent=new Intent(context,ApprovalExpenseActivity.class);
                // The tapped filter travels as a JSON string.
                intent.putExtra("ExpenseFilters",new Gson().toJson(expenseFilter));
                Log.d("expenseFilter", "onClick: ");
                // The cast only succeeds if the runtime list is Serializable; ArrayList is, but
                // another List type would throw ClassCastException here.
                intent.putExtra("ExpenseFilterList", (Serializable) expenseFilterList);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return expenseFilterList.size();
    }

    public class Myviewholder extends RecyclerView.ViewHolder
    {
        TextView tv_expense;

        public Myviewholder(@NonNull View itemView)
        {
            super(itemView);
            tv_expense=itemView.findViewById(R.id.tv_expense);

        }
    }
}

/*
 * Shows ModelClass records as rows of custom_created_layout on the expense-approval screen. Each
 * row puts the record's date on a checkbox label and its working and price strings in two text
 * views, exactly as the getters return them. Tapping a row's image opens OpenAddExpenseActivity
 * with no extras, so every row opens the same screen state. The list reference is kept, not
 * copied, so changes to it appear only after the adapter is notified.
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
import com.app.biotechtma.UI.ApprovalExpenseActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;

import java.util.ArrayList;

public class CreatedAdapter extends RecyclerView.Adapter<CreatedAdapter.Myviewholder>
{
    /**
     * Used only to start the add-expense screen from a row's image click.
     */
    Context context;
    private ArrayList<ModelClass> modelClasses;

    public CreatedAdapter(ApprovalExpenseActivity context, ArrayList<ModelClass> modelClasses) {
        this.context = context;
        this.modelClasses = modelClasses;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_created_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, final int i)
    {
        // The date goes on the checkbox's text; its checked state is not set here, so a reused row
        // keeps its earlier state.
        myviewholder.date_checkbox.setText(modelClasses.get(i).getDate());
        myviewholder.tv_working.setText(modelClasses.get(i).getWorking());
        // The price is shown unformatted, as the model returns it.
        myviewholder.tv_final_price.setText(modelClasses.get(i).getPrice());

        // The listener ignores the position, so every row's click starts the same activity.
        myviewholder.img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                context.startActivity(new Intent(context,OpenAddExpenseActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return modelClasses.size();
    }

    /**
     * Looks up the row's widgets once, when the row is inflated.
     */
    public class Myviewholder extends RecyclerView.ViewHolder
    {
        CheckBox date_checkbox;
        TextView tv_working,tv_final_price;

        ImageView img_view;

        public Myviewholder(@NonNull View itemView)
        {
            super(itemView);

            date_checkbox=itemView.findViewById(R.id.date_checkbox);
            tv_working=itemView.findViewById(R.id.tv_working);
            tv_final_price=itemView.findViewById(R.id.tv_final_price);
            img_view=itemView.findViewById(R.id.img_view);

        }
    }
}

/*
 * Binds a list of ModelClass items to RecyclerView rows showing date, working type and final price
 * for audited entries. Each row's view icon starts OpenAddExpenseActivity with no extras, so the
 * opened screen does not receive the tapped item.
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

public class AuditedAdapter extends RecyclerView.Adapter<AuditedAdapter.Myviewholder>{
    Context context;
   private ArrayList<ModelClass> modelClasses;

    /**
     * Keeps the list by reference; later edits show only once the adapter is notified.
     */
    public AuditedAdapter(Context context, ArrayList<ModelClass> modelClasses){
        this.context=context;
        this.modelClasses=modelClasses;
    }
    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_audited_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder viewholder, int i) {
         // Values are shown exactly as the model's getters return them, with no formatting or
         // conversion.
         viewholder.tv_audited_date.setText(modelClasses.get(i).getDate());
         viewholder.tv_audited_working.setText(modelClasses.get(i).getWorking());
         viewholder.tv_audited_finalPrice.setText(modelClasses.get(i).getPrice());
         // The icon launches through the stored context, not the clicked view's context.
         viewholder.img_audited_view.setOnClickListener(new View.OnClickListener() {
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
     * Caches the three text views and the icon once per holder so binding only sets values.
     */
    public class Myviewholder extends RecyclerView.ViewHolder{
        TextView tv_audited_date,tv_audited_working,tv_audited_finalPrice;
        ImageView img_audited_view;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            tv_audited_date = (TextView) itemView.findViewById(R.id.tv_audited_date);
            tv_audited_working = (TextView) itemView.findViewById(R.id.tv_audited_working);
            tv_audited_finalPrice = (TextView) itemView.findViewById(R.id.tv_audited_finalPrice);
            img_audited_view = (ImageView) itemView.findViewById(R.id.img_audited_view);
        }
    }
}

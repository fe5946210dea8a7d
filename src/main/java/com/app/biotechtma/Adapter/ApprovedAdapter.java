/*
 * Binds a list of ModelClass items to RecyclerView rows showing a date, a working type and a final
 * price. Each row's view icon starts OpenAddExpenseActivity with no extras, so the tapped item's
 * data is not passed to that screen.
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

public class ApprovedAdapter extends RecyclerView.Adapter<ApprovedAdapter.Myviewholder> {

private ArrayList<ModelClass> modelClasses;

Context context;
/**
 * Keeps the list by reference; changes to it show only after the adapter is notified.
 */
public ApprovedAdapter(Context context, ArrayList<ModelClass> modelClasses){
  this.context=context;
  this.modelClasses=modelClasses;
 }
   @NonNull
   @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_approved_layout,null);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder viewholder, int i) {
// Each text comes straight from the model's getter with no formatting, so the model must already
// hold display strings.
viewholder.tv_aprv_date.setText(modelClasses.get(i).getDate());
viewholder.tv_aprv_working.setText(modelClasses.get(i).getWorking());
viewholder.tv_aprv_finalPrice.setText(modelClasses.get(i).getPrice());

viewholder.img_aprv_view.setOnClickListener(new View.OnClickListener() {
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
 * Looks up the row's four views once, so binding does not search the layout again for each item.
 */
public class Myviewholder extends RecyclerView.ViewHolder{
        TextView tv_aprv_date,tv_aprv_working,tv_aprv_finalPrice;
        ImageView img_aprv_view;
    public Myviewholder(@NonNull View itemView) {
        super(itemView);
        tv_aprv_date=(TextView) itemView.findViewById(R.id.tv_aprv_date);
        tv_aprv_working=(TextView) itemView.findViewById(R.id.tv_aprv_working);
        tv_aprv_finalPrice=(TextView) itemView.findViewById(R.id.tv_aprv_finalPrice);
        img_aprv_view=(ImageView) itemView.findViewById(R.id.img_aprv_view);


    }
}
}

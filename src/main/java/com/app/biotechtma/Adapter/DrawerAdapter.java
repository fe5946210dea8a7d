/*
 * Fills the navigation drawer's menu: each DrawerClass supplies a label and an image resource, and
 * rows alternate between two background colors by even or odd position. A row click does nothing
 * itself; it calls the OnItemRecycleViewClickListener given at construction with the row's
 * position, this adapter and isChecked set to true, so the owning activity decides what each entry
 * does. Item ids and view types both equal the position.
 */
package com.app.biotechtma.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.biotechtma.Model.DrawerClass;
import com.app.biotechtma.R;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    /**
     * The empty list set here is replaced by the constructor argument.
     */
    ArrayList<DrawerClass> dataList = new ArrayList<>();

    Activity context;




    /**
     * Callback the hosting screen implements to react to menu taps.
     */
    public interface OnItemRecycleViewClickListener {
        void onItemClicked(int position, DrawerAdapter recyclerViewSimpleAdapter, boolean isChecked);
    }

    OnItemRecycleViewClickListener onItemRecycleViewClickListener;



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_menu_item_label;
        ImageView iv_menu_item;
        RelativeLayout llDrawerRow;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_menu_item_label = (TextView) itemView.findViewById(R.id.tv_menu_item_label);
            iv_menu_item = (ImageView) itemView.findViewById(R.id.iv_menu_item);
            llDrawerRow = (RelativeLayout)itemView.findViewById(R.id.llDrawerRow);

        }

    }

    /**
     * The listener must not be null, because the click handler calls it without a check and
     * outside the try block.
     */
    public DrawerAdapter(Activity context, ArrayList<DrawerClass> dataList, OnItemRecycleViewClickListener onItemRecycleViewClickListener) {
        this.context = context;
        this.dataList = dataList ;

        this.onItemRecycleViewClickListener = onItemRecycleViewClickListener;



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_layout_row, parent, false);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, leaving the row with whatever had
        // been set before the failure.
        try {
            holder.tv_menu_item_label.setText(dataList.get(position).getMenu_item_name());
            holder.iv_menu_item.setImageResource(dataList.get(position).getMenu_item_image());
            holder.llDrawerRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is captured at bind time, and isChecked is always true.
                    onItemRecycleViewClickListener.onItemClicked(position, DrawerAdapter.this, true);

                }
            });

            // Positions 0, 2 and 4 get nav_bar_menu_item_bg; positions 1 and 3 get
            // nav_bar_menu_item_bg2.
            if (position%2==0)
            {
                holder.llDrawerRow.setBackgroundColor(context.getResources().getColor(R.color.nav_bar_menu_item_bg));

            }
            else
            {
                holder.llDrawerRow.setBackgroundColor(context.getResources().getColor(R.color.nav_bar_menu_item_bg2));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is reused only for
        // that same position.
        return position;
    }

}

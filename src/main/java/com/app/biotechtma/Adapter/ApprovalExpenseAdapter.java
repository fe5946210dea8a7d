/*
 * Shows expenses grouped by month in an expandable list, in one of two modes fixed at
 * construction. In team mode each row is an employee with an amount; otherwise each row is a dated
 * expense with its trip status and final amount. Group headers come from the month list, and each
 * group's rows are looked up in the child map by the month's name. An optional checkbox column
 * keeps per-row flags in a SparseBooleanArray plus a header flag: row clicks recompute the header
 * through setHeaderChecked, and a header click resets every flag through setSparseBooleanArray.
 */
package com.app.biotechtma.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.Month;
import com.app.biotechtma.R;
import com.app.biotechtma.UI.ApprovalExpenseActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.PendingApproval;
import com.app.biotechtma.Utils.ActivityHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApprovalExpenseAdapter extends BaseExpandableListAdapter {
    private ApprovalExpenseActivity _context;
    private List<Month> _listDataHeader;

    // child data in format of header title, child title
    private HashMap<String, List<Employee>> _listDataChild;
    /**
     * Checked state per row index; the same index is read as a child position in getChildView and
     * as an index into employeeList in getCheckedEmployeeList.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private SparseBooleanArray ItemForHeader;
    private boolean isShowCheckbox = false;
    /**
     * Drives the header checkbox on every bound first row; set by setSparseBooleanArray, and by
     * row clicks when setHeaderChecked agrees.
     */
    private boolean isHeaderChecked = false;
    private boolean isTeamExpense = false;
    /**
     * The rows the selection flags cover; its size decides how many flags setSparseBooleanArray
     * creates.
     */
    private List<Employee> employeeList;
    /**
     * Replaced by the constructor argument; in non-team mode it is sent as JSON when an expense is
     * opened.
     */
    private ExpenseFilter expenseFilter = new ExpenseFilter();

    public ApprovalExpenseAdapter(ApprovalExpenseActivity context, boolean isTeamExpense, List<Month> listDataHeader,
                                  HashMap<String, List<Employee>> listChildData, ExpenseFilter expenseFilter) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.expenseFilter = expenseFilter;
        employeeList = new ArrayList<>();
        mSelectedItemsIds = new SparseBooleanArray();
        ItemForHeader = new SparseBooleanArray();
        this.isTeamExpense = isTeamExpense;
    }

    public void setShowCheckbox(boolean isShow) {
        isShowCheckbox = isShow;
    }


    /**
     * Replacing the list resets every flag to unchecked, so flags from the old rows cannot carry
     * over to the new ones.
     */
    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
        setSparseBooleanArray(false);
    }

    /**
     * Walks employeeList by index and keeps each employee whose flag is true; an index with no
     * stored flag reads as false. For example, flags {0:true, 1:false, 2:true} over three
     * employees yield the first and the third.
     */
    public List<Employee> getCheckedEmployeeList() {
        List<Employee> empList = new ArrayList<>();

        for (int i = 0; i < employeeList.size(); i++) {
            if (mSelectedItemsIds.get(i)) {

                empList.add(employeeList.get(i));
            }
        }
        return empList;
    }

    /**
     * Swaps in a fresh array holding isHeaderCheck at each index from 0 to size-1 and records it
     * as the header state, then redraws so every row box and header show it; an empty list leaves
     * no flags.
     */
    public void setSparseBooleanArray(boolean isHeaderCheck) {
        isHeaderChecked = isHeaderCheck;
        mSelectedItemsIds = new SparseBooleanArray();
        for (int i = 0; i < employeeList.size(); i++) {
            mSelectedItemsIds.put(i, isHeaderCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * True only when every flag equals isChecked; with exactly one employee it returns isChecked
     * unchanged, and an empty list returns true. For example, flags {true, true, false} give false
     * whether called with true or with false.
     */
    public boolean setHeaderChecked(boolean isChecked) {
        if (employeeList.size() == 1) {
            return isChecked;
        }
        for (int i = 0; i < employeeList.size(); i++) {
            if (mSelectedItemsIds.get(i) != isChecked) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Finds the group's rows by month name; a month with no key in the map gives null, and the
        // following get then throws a NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getMonthName())
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        // Inflates only when there is no recycled view; everything below rebinds every field,
        // because a recycled view still holds the previous row's texts, visibility and listeners.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_approval_expense, null);
        }

        LinearLayout header = (LinearLayout) convertView.findViewById(R.id.ll_header_approval_expense);
        // Only the first row of each group shows the column header, so it appears once per month.
        if (childPosition == 0) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        final CheckBox chb_header = (CheckBox) convertView.findViewById(R.id.chb_header_approval_expense);
        TextView header_first_col = (TextView) convertView.findViewById(R.id.tv_date_header_approval_expense);
        final CheckBox chb_row = (CheckBox) convertView.findViewById(R.id.chb_row_approval_expense);

        TextView header_second_col = (TextView) convertView.findViewById(R.id.tv_header_approval_expense_working);
        TextView header_Third_col = (TextView) convertView.findViewById(R.id.tv_header_approval_expense_final);
        TextView tv_date_row = (TextView) convertView.findViewById(R.id.tv_date_row_approval_expense);
        final TextView tv_row = (TextView) convertView.findViewById(R.id.tv_row_approval_expense);
        TextView tv_final = (TextView) convertView.findViewById(R.id.tv_finalprice_row_approval_expense);
        ImageView img_view = (ImageView) convertView.findViewById(R.id.img_view_row_approval_expense);
        final Employee employee = (Employee) getChild(groupPosition, childPosition);
        // Team rows hide the working column and show the employee name and numeric amount under
        // the "Employee" and "Amount" headings.
        if (isTeamExpense) {
            header_first_col.setText("Employee");
            header_second_col.setVisibility(View.GONE);
            tv_row.setVisibility(View.GONE);
            header_Third_col.setText("Amount");
            tv_date_row.setText(employee.getEmployeeName());
            tv_final.setText(String.valueOf(employee.getAmount()));
        } else {
            header_first_col.setText("Date");
            header_second_col.setVisibility(View.VISIBLE);
            tv_row.setVisibility(View.VISIBLE);
            header_Third_col.setText("Final");
            // Keeps the text before "T" and reformats it from yyyy-MM-dd to dd/MM/yyyy, so a
            // timestamp shows only its date.
            tv_date_row.setText(ActivityHelper.getDateformatedString(employee.getExpenseDate().split("T")[0], "yyyy-MM-dd", "dd/MM/yyyy"));
            // A positive trip value shows "On Trip"; zero or less shows "HQ Working".
            if (employee.getExpenseTrip() > 0) {
                tv_row.setText("On Trip");
            } else {
                tv_row.setText("HQ Working");
            }
            tv_final.setText(employee.getExpenseFinalAmt());
        }


        if (isShowCheckbox) {
            chb_header.setVisibility(View.VISIBLE);
            chb_row.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else {
            chb_header.setVisibility(View.GONE);
            chb_row.setVisibility(View.GONE);

        }
        // The header uses a click listener, not a checked-change one, so the setChecked calls
        // further down do not reset every row's flag.
        chb_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSparseBooleanArray(chb_header.isChecked());
            }
        });
        // Set before the setChecked call below, so when a recycled box changes state the flag is
        // written to this row's position, not the previous row's.
        chb_row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mSelectedItemsIds.put(childPosition, isChecked);
                // Checking a row updates the header only when all flags are now true. Unchecking a
                // row clears the header unless all flags are now false. For example, flags {true,
                // false} after unchecking the first row: setHeaderChecked(false) returns false,
                // which equals isChecked, so the header clears.
                if (isChecked == setHeaderChecked(isChecked)) {
                    isHeaderChecked = isChecked;
                    chb_header.setChecked(isHeaderChecked);
                    notifyDataSetChanged();
                }
            }
        });
        // Reapplied on every bind because each group's first row carries its own header checkbox.
        if (isHeaderChecked) {
            chb_header.setChecked(true);
        } else {
            chb_header.setChecked(false);
        }

        // A position with no stored flag reads as false, so the box shows unchecked.
        chb_row.setChecked(mSelectedItemsIds.get(childPosition));
        img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Team mode opens PendingApproval with the month id, employee id and the employee
                // as JSON. Otherwise it opens OpenAddExpenseActivity in update mode with the
                // expense id as a string, the month id and the current filter as JSON. Both
                // launches go through the activity's callIntent.
                if (isTeamExpense) {
                    Intent intent = new Intent(_context, PendingApproval.class);
                    intent.putExtra("isTeamExpense", true);
                    intent.putExtra("month", _listDataHeader.get(groupPosition).getMonthid());
                    intent.putExtra("ExpId", employee.getEmployeeId());
                    intent.putExtra("Employee", new Gson().toJson(employee));
                    _context.callIntent(intent);

                } else {
                    Log.i("getChildView", "getChildView:Employee:" + employee.getEmployeeId());
                    Intent intent = new Intent(_context, OpenAddExpenseActivity.class);
                    intent.putExtra("isUpdated", true).putExtra("expid", String.valueOf(employee.getExpId())).
                            putExtra("month",
                                    _listDataHeader.get(groupPosition).getMonthid()).
                            putExtra("SelectedExpenseFilter", new Gson().toJson(expenseFilter));
                    _context.callIntent(intent);
                }


            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same month-name lookup as getChild, so a missing key fails the same way.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getMonthName())
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        Month headerTitle = (Month) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.listgroup_approval_expense,
                    null);
        }


        TextView tv_monthname = (TextView) convertView
                .findViewById(R.id.tv_monthname_approval_expense);
        ImageView month_img = (ImageView) convertView
                .findViewById(R.id.img_month_approval_expense);
        // Shows the month name followed by its row count, for example " (3)" for a month with
        // three rows.
        tv_monthname.setText(headerTitle.getMonthName() + " (" + getChildrenCount(groupPosition) + ")");
        // The minus icon marks an expanded group and the plus icon a collapsed one.
        if (isExpanded) {
            month_img.setImageResource(R.drawable.expanded_minus);
        } else
            month_img.setImageResource(R.drawable.expanded_add);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Empties both the list and the flags, so getCheckedEmployeeList returns nothing until
     * setEmployeeList is called again.
     */
    public void removeSelection() {
        employeeList = new ArrayList<>();
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Counts every stored flag, true or false; after setSparseBooleanArray it equals the list
     * size.
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array; resets replace it rather than clear it, so a reference held by the
     * caller stops tracking after setSparseBooleanArray or removeSelection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}

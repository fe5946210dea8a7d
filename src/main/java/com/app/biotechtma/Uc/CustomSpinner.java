/*
 * Makes a Spinner report a selection to its listener even when the chosen position is already the
 * selected one, since the stock widget calls the listener only when the selection changes.
 */
package com.app.biotechtma.Uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomSpinner(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    // Fire the listener again when the already selected item is picked
    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before calling super, because afterwards the selected position equals position
        // in every case; on a real change the stock widget notifies the listener itself, so it is
        // not called twice.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * Same rule for the one-argument form, so both selection entry points re-fire on a repeated
     * pick.
     */
    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}

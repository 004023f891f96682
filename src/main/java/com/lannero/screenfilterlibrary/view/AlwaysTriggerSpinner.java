package com.lannero.screenfilterlibrary.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * Spinner implementation that also kicks onItemSelected when the last selected item is selected again.
 */

public class AlwaysTriggerSpinner extends AppCompatSpinner {

    private SpinnerEventsListener spinnerEventsListener;

    public AlwaysTriggerSpinner(Context context) {
        super(context);
    }

    public AlwaysTriggerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysTriggerSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setSelection(int position) {
        // The comparison has to come before super.setSelection, because that call changes the
        // selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener()!= null) {
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same rule as in setSelection(int): compare before calling super, or reselecting the
        // current item is never detected.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener()!= null) {
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
    }

    public void setSpinnerEventsListener(SpinnerEventsListener onSpinnerEventsListener) {
        this.spinnerEventsListener = onSpinnerEventsListener;
    }

    public interface SpinnerEventsListener {


    }
}

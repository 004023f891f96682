/*
 * Handles spinner selections for two kinds of owner, chosen by selectorType. Type 0 writes the
 * chosen filter's staticId into the schedule held by an EditScheduleFragment owner. Any other type
 * expects an owner of type y1_2 and acts only for positions other than -1. Losing the selection
 * changes nothing for any type.
 */
package app.screenfilter.ui;

import android.view.View;
import android.widget.AdapterView;

import app.model.Filter;

import p.o1_2;
import p.y1_2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int selectorType;
    public final Object owner;

    public SpinnerSelectionListener(int selectorType, Object owner) {
        this.selectorType = selectorType;
        this.owner = owner;
    }

    private final void nothingSelectedInFilterSpinner(AdapterView parent) {}

    private final void nothingSelectedInDropDown(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
        switch(selectorType) {
            case 0:
                // The spinner's adapter must hold Filter items, or this cast throws
                // ClassCastException.
                Filter selected = (Filter) parent.getItemAtPosition(pos);
                ((EditScheduleFragment) owner).schedule.filterId = selected.staticId;
                break;
            default:
                // Show the list selection again once a position is selected
                if (pos != -1) {
                    o1_2 dropDownList = ((y1_2) owner).z;
                    if (dropDownList != null) dropDownList.setListSelectionHidden(false);
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (selectorType) {
            case 0:
            case 1:
            default:
        }
    }

}

package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.filter.FilterNotifier;

/**
 * The app's click listener for buttons whose action needs only their owner; kind picks the
 * action. Kinds 1 and 2 close their owner dialog; kind 7 asks
 * MainActivity for a new schedule.
 */
public final class l_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                ((DialogFragment) owner).dismiss();
                break;
            case 7:
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.ADD_SCHEDULE_PRESSED", -1);
                break;
        }
    }
}

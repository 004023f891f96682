/*
 * Shows the filters stored under the "SetOfIdsDeleted" preference key in a grid and reacts to
 * notifier events that delete one forever or restore it. onAttach loads the list before the base
 * class builds the adapter around it, and onCreateView then hands that adapter to the recycler.
 * update only runs while the base class keeps the fragment registered, between onResume and
 * onPause. Both handled events take the filter out of the shared list and tell the adapter its old
 * position; a restore also broadcasts a list change carrying the filter's color.
 */
package app.screenfilter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.filter.AppPreferences;
import app.filter.FilterUtils;
import app.intro.FilterAdapter;

import com.lannero.eyeshield.R;

import app.viewholder.StaticFilterViewHolder;
import app.model.ActionEvent;
import app.model.Filter;

import java.util.ArrayList;
import java.util.Observable;

public class DeletedFiltersFragment extends BaseFilterFragment {

    public ArrayList filters;

    @Override
    public final void setupAdapter() {
        adapter = new FilterAdapter(filters, StaticFilterViewHolder.class);
    }

    @Override
    public final void update(Observable observable, Object o) {
        ActionEvent event = (ActionEvent) o;
        String action = event.action;

        switch (action) {
            case "com.lannero.screenfilterlibrary.util.DELETE_FOREVER_PRESSED":
                // The position is read before removal because afterwards indexOf would return -1
                // and notifyItemRemoved needs the old slot; a filter at index 2 is reported as 2,
                // and the items after it move up.
                int deletePosition = filters.indexOf((Filter) event.data);
                filters.remove(event.data);
                adapter.notifyItemRemoved(deletePosition);
                FilterUtils.showSnackbar(getActivity().findViewById(R.id.fab_layout),
                        R.string.snackbar_filter_deleted_forever_message);
                break;
            case "com.lannero.screenfilterlibrary.util.RESTORE_DELETED_PRESSED":
                Filter selected = (Filter) event.data;
                int restorePosition = filters.indexOf(selected);
                filters.remove(selected);
                adapter.notifyItemRemoved(restorePosition);
                FilterUtils.showSnackbar(getActivity().findViewById(R.id.fab_layout),
                        R.string.snackbar_filter_restored_message);
                // This fragment also observes the notifier, but its switch has no case for this
                // action, so the broadcast causes no second removal here.
                filterEvents.sendFilterEvent(selected.color.getColor(), getContext(),
                        "com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED");
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The list must be loaded before super.onAttach, because it calls setupAdapter, which wraps
        // this list.
        filters = AppPreferences.getInstance(context).getFilters("SetOfIdsDeleted");
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deleted_cards,
                container, false);

        setupRecycler(view);

        return view;
    }
}

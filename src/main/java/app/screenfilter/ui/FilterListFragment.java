/*
 * Shows the filters in FilterManager.secondary as cards with drag reordering, and reacts to action
 * events delivered to update. The adapter, the reorder callback and the removal code all share
 * that one list, so each change to it is followed by a matching adapter notify call. A
 * FILTER_REMOVED event takes the filter held in filterManager.helper out of the list, records its
 * position and shows an undo snackbar. UNDO_REMOVE_PRESSED puts helper back at that position. If
 * the snackbar closes any other way, FilterUndoAction makes the deletion permanent. onResume
 * handles the case where the list is empty.
 */
package app.screenfilter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.SnackbarActionListener;
import app.filter.AppPreferences;
import app.filter.FilterUtils;
import app.viewholder.AnimatedFilterViewHolder;
import app.intro.FilterAdapter;
import layout.ScrollListener;
import app.model.ActionEvent;
import app.model.Filter;
import app.prefs.PrefsEditor;
import screenfilter.ui.ReorderCallback;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Observable;

public class FilterListFragment extends BaseFilterFragment {
    public RecyclerView filterList;
    public FloatingActionButton addFilterButton;
    /**
     * Cleared once a removal has been applied and its snackbar is being shown.
     */
    public boolean deleteInProgress = false;
    public boolean isPaused;
    /**
     * Holds the latest undo snackbar. It is dismissed on pause, when the schedule page appears and
     * before a new one replaces it, so at most one is kept here.
     */
    public Snackbar undoSnackbar;

    @Override public void onResume() {
        super.onResume();
        isPaused = false;
        // When the list is empty, the current filter is moved to filterManager.helper and cleared,
        // "filter_selected" is stored as false, and FILTER_LIST_EMPTY is broadcast.
        if (((ArrayList) this.filterManager.secondary).isEmpty()) {
            this.filterManager.helper = (Filter) this.filterManager.current;
            this.filterManager.current = null;
            PrefsEditor.putBoolean(((AppPreferences) this.filterManager.primary).preferences, "filter_selected", false);
            this.filterEvents.sendFilterEvent(0, getContext(), "com.lannero.screenfilterlibrary.util.FILTER_LIST_EMPTY");
        }
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onPause() {
        // A pending undo snackbar is dismissed before the fragment pauses.
        if (undoSnackbar != null) undoSnackbar.dismiss();
        super.onPause();
    }

    @Override public final void setupAdapter() {
        // The adapter wraps filterManager.secondary itself rather than a separate list, so edits
        // made in update show up only after a notify call.
        adapter = new FilterAdapter((ArrayList) filterManager.secondary, AnimatedFilterViewHolder.class);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addFilterButton = requireActivity().findViewById(R.id.fab_add);
        // The add button is shared with the schedule page, so its handler and tooltip are set here
        // only when the filters tab is stored as current; otherwise PAGE_FILTERS_SHOWN sets them
        // when this page appears.
        if (settings.preferences.getInt("current_tab_position", 0) == 0) {
            addFilterButton.setOnClickListener(new ButtonClickListener(6, this));
            TooltipCompat.setTooltipText(addFilterButton, getString(R.string.tooltip_add_filter));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cards, container, false);

        filterList = root.findViewById(R.id.recycler_view);
        filterList.addOnScrollListener(new ScrollListener(1, this));
        setupRecycler(root);
        // Type 0 reorders filterManager.secondary directly. This is the same list setupAdapter gives
        // the adapter, so a drag changes both.
        new ItemTouchHelper(new ReorderCallback((ArrayList) this.filterManager.secondary, this.adapter, 0)).attachToRecyclerView(this.filterList);

        return root;
    }

    @Override public void onStart() {
        super.onStart();
        ((TextView) requireView().findViewById(R.id.drawer_filter_used_text_view2)).setText(((MainActivity) requireContext()).formatUsageTime(settings.getFilterUsedTime()));
    }

    @Override
    public void update(Observable o, Object arg) {
        ActionEvent act = (ActionEvent) arg;
        switch (act.action) {
            case "com.lannero.screenfilterlibrary.util.PAGE_FILTERS_SHOWN":
                adapter.notifyDataSetChanged();
                addFilterButton.setOnClickListener(new ButtonClickListener(6, this));
                TooltipCompat.setTooltipText(addFilterButton, getString(R.string.tooltip_add_filter));
                break;
            case "com.lannero.screenfilterlibrary.util.PAGE_SCHEDULE_SHOWN":
                if (undoSnackbar != null) {
                    undoSnackbar.dismiss();
                }
                break;
            case "com.lannero.screenfilterlibrary.util.UNDO_REMOVE_PRESSED":
                ((ArrayList) this.filterManager.secondary).add(adapter.lastRemovedPosition, (Filter) this.filterManager.helper);
                adapter.notifyItemInserted(adapter.lastRemovedPosition);
                // Math.max keeps the scroll target at 0 or above even if the stored position is
                // negative.
                this.filterList.getLayoutManager().scrollToPosition(Math.max(adapter.lastRemovedPosition, 0));
                // This post carries no id, so ScheduleListFragment disables schedules by filter id
                // only when a removal posts it.
                filterEvents.postEvent("com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED");
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER":
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER":
                // Each item is refreshed one at a time, and the visible range is read again on
                // every pass.
                for (int index = 0; index < adapter.getItemCount(); index++) {
                    adapter.notifyItemRangeChanged(index, 1);

                    // These casts assume the list's layout manager is a GridLayoutManager.
                    int top = ((GridLayoutManager) filterList.getLayoutManager()).findFirstVisibleItemPosition();
                    int bottom = ((GridLayoutManager) filterList.getLayoutManager()).findLastVisibleItemPosition();
                    // Items outside the visible range stop their animation.
                    if (top > index || bottom < index) {
                        ((Filter) ((ArrayList) filterManager.secondary).get(index)).isAnimating = false;
                    }
                }
                break;
            // Acts only when filterManager.helper is set and its key is in "SetOfIds". The filter is
            // removed from the list, its position is kept for undo, and FILTER_LIST_CHANGED
            // carries the removed id to the schedule list.
            case "com.lannero.screenfilterlibrary.util.FILTER_REMOVED":
                Filter helper = (Filter) this.filterManager.helper;
                if (helper != null) {
                    if (settings.containsId("SetOfIds", helper.id)) {
                        long removedId = ((Filter) this.filterManager.helper).id;
                        int deletedIndex = this.filterManager.indexOfFilterId(removedId);
                        ((ArrayList) this.filterManager.secondary).remove(deletedIndex);
                        adapter.notifyItemRemoved(deletedIndex);
                        // The position is saved before the snackbar appears, because undo
                        // reinserts the filter at this index.
                        adapter.lastRemovedPosition = deletedIndex;
                        filterEvents.postEvent("com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED", removedId);
                        Filter removedFilter = (Filter) this.filterManager.helper;
                        // Dismissing the previous snackbar fires its FilterUndoAction with a
                        // non-action event, which makes that earlier deletion permanent before a
                        // new undo is offered.
                        if (this.undoSnackbar != null) this.undoSnackbar.dismiss();
                        deleteInProgress = false;

                        Snackbar snackbar = Snackbar.make(requireActivity().findViewById(R.id.fab_layout), R.string.snackbar_filter_deleted_message, Snackbar.LENGTH_LONG);
                        // 7000 ms replaces the LENGTH_LONG duration given to make.
                        snackbar.setDuration(7000);

                        snackbar.setAction(getString(R.string.snackbar_btn_undo), new SnackbarActionListener(3, this));

                        FilterUndoAction undoAction = new FilterUndoAction(this, removedFilter);
                        // The callback holds removedFilter as captured here, so later changes to
                        // filterManager.helper do not change which filter gets committed.
                        snackbar.addCallback(undoAction);

                        this.undoSnackbar = snackbar;
                        this.undoSnackbar.getView().setBackgroundColor(FilterUtils.resolveThemeAttribute(requireActivity(), R.attr.colorPrimary));
                        int textColor = FilterUtils.resolveThemeAttribute(requireActivity(), R.attr.text_color_primary);
                        ((SnackbarContentLayout) ((ViewGroup) this.undoSnackbar.getView()).getChildAt(0)).getMessageView().setTextColor(textColor);
                        this.undoSnackbar.show();
                    }
                }
                break;
        }
    }
}

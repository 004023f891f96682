/*
 * Lists the stored schedules as reorderable cards and keeps them consistent with the filter list.
 * onAttach loads the schedules from AppPreferences, runs rescheduleAll on them and builds the
 * adapter over that same list. onCreateView and the reorder callback then share this list. While
 * the fragment is resumed it observes FilterNotifier: a time change triggers an overlap check that
 * can show a warning dialog, filter list changes disable schedules left without a filter, a
 * deletion removes a card, and showing the page rebinds the shared add button.
 */
package app.screenfilter.ui;

import android.content.Context;
import android.os.Bundle;
import android.renderscript.Int2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.dialog.OverlappingSchedulesDialog;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import app.intro.ScheduleCardAdapter;
import layout.ScrollListener;
import app.model.ActionEvent;
import app.model.FilterSchedule;
import screenfilter.ui.ReorderCallback;

import com.lannero.eyeshield.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ScheduleListFragment extends Fragment implements Observer {
    public ScheduleCardAdapter scheduleAdapter;
    public FloatingActionButton addButton;
    /**
     * The single list shared by the adapter, the reorder callback and update, so each removal made
     * here needs a matching notify call.
     */
    public ArrayList schedules;
    public AppPreferences preferences;
    public FilterManager filterRepository;
    public FilterNotifier notifier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cards, container, false);
        RecyclerView scheduleList = root.findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) scheduleList.getItemAnimator()).setSupportsChangeAnimations(false);
        scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        new ItemTouchHelper(new ReorderCallback(schedules, scheduleAdapter, 1)).attachToRecyclerView(scheduleList);
        scheduleList.addOnScrollListener(new ScrollListener(2, this));
        scheduleList.setAdapter(scheduleAdapter);
        // The usage footer is hidden on this page.
        root.findViewById(R.id.filter_used_layout).setVisibility(View.GONE);

        return root;
    }

    @Override public void onResume() {
        super.onResume();
        notifier = FilterNotifier.getInstance();
        notifier.addObserver(this);
    }

    @Override public void onPause() {
        notifier.deleteObserver(this);
        super.onPause();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addButton = requireActivity().findViewById(R.id.fab_add);
        if (preferences.preferences.getInt("current_tab_position", 0) == 1) {
            addButton.setOnClickListener(new ButtonClickListener(7, this));
            TooltipCompat.setTooltipText(addButton, getString(R.string.tooltip_add_schedule));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        ActionEvent act = (ActionEvent) arg;
        switch (act.action) {
            case "com.lannero.screenfilterlibrary.util.SCHEDULE_TIME_CHANGED": {
                FilterSchedule modifiedSchedule = (FilterSchedule) act.data;

                // The check is skipped when the fragment is detached or once the counter reaches
                // 2; the counter is not changed here.
                if (getActivity() == null || preferences.preferences.getInt("overlappingScheduleCounter", 0) >= 2) {
                    break;
                }

                List<FilterSchedule> schedules = this.schedules;
                if (modifiedSchedule != null && modifiedSchedule.enabled) {
                    // Times become minutes since midnight, so 22:30 to 06:00 is 1350 to 360, a
                    // range that ends before it starts. splitOverMidnight turns each range into a
                    // list of slots, which the code below compares as start/end pairs.
                    ArrayList<Int2> activeTimeSlots = FilterUtils.splitOverMidnight(new Int2(modifiedSchedule.startHour * 60 + modifiedSchedule.startMinute, modifiedSchedule.endHour * 60 + modifiedSchedule.endMinute));
                    boolean isOverlapping = false;

                    for (FilterSchedule s : schedules) {
                        // The edited schedule is skipped by staticId, and disabled schedules are
                        // never compared.
                        if (s.staticId != modifiedSchedule.staticId && s.enabled) {
                            ArrayList<Int2> timeSlots = FilterUtils.splitOverMidnight(new Int2(s.startHour * 60 + s.startMinute, s.endHour * 60 + s.endMinute));
                            for (Int2 slot : activeTimeSlots) {
                                // Two slots overlap when each starts before the other ends.
                                boolean slotOverlaps = false;
                                Iterator<Int2> it = timeSlots.iterator();
                                while (it.hasNext()) {
                                    Int2 otherSlot = it.next();
                                    // The comparisons are strict, so slots that only touch do not
                                    // overlap: for 360–600 and 600–900, 600 < 600 is false.
                                    if (slot.x < otherSlot.y && slot.y > otherSlot.x) {
                                        slotOverlaps = true;
                                        break;
                                    }
                                }
                                if (slotOverlaps) {
                                    isOverlapping = true;
                                    break;
                                }
                            }
                            if (isOverlapping) {
                                // The static isShowing flag and the finishing check keep a second
                                // dialog from stacking on the first or opening on a closing
                                // activity.
                                if (!OverlappingSchedulesDialog.isShowing && !getActivity().isFinishing()) {
                                    new OverlappingSchedulesDialog().show(getActivity().getSupportFragmentManager(), null);
                                }
                                // The search stops at the first overlapping schedule.
                                break;
                            }
                        }
                    }
                }

                break;
            }
            case "com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED": {
                // Once no filters remain, every enabled schedule has its alarms cancelled and is
                // stored disabled.
                if (((ArrayList) this.filterRepository.secondary).isEmpty()) {
                    for (Iterator<FilterSchedule> it = schedules.iterator(); it.hasNext(); ) {
                        FilterSchedule sdl = it.next();
                        if (sdl.enabled) {
                            FilterUtils.cancelScheduleAlarms(requireContext(), sdl);
                            sdl.enabled = false;
                            this.preferences.updateSchedule(sdl);
                        }
                    }
                }
                // FILTER_REMOVED in FilterListFragment sends the removed filter's id here, while
                // an undo posts no data and so leaves this step skipped.
                Long id = (Long) act.data;
                if (id != null) {
                    for (Iterator<FilterSchedule> it = schedules.iterator(); it.hasNext(); ) {
                        FilterSchedule sdl = it.next();
                        // sdl.filterId is compared with the unboxed Long, so matching is by
                        // numeric value.
                        if (sdl.enabled && sdl.filterId == id) {
                            FilterUtils.cancelScheduleAlarms(requireContext(), sdl);
                            sdl.enabled = false;
                            this.preferences.updateSchedule(sdl);
                        }
                    }
                }
                break;
            }
            case "com.lannero.screenfilterlibrary.util.SCHEDULE_DELETED": {
                // The unboxing cast requires the data to be an Integer, and a value of -1 or less
                // means there is nothing to remove.
                int deletedPosition = (int) act.data;
                if (deletedPosition > -1) {
                    this.schedules.remove(deletedPosition);
                    scheduleAdapter.notifyItemRemoved(deletedPosition);
                }
                break;
            }
            case "com.lannero.screenfilterlibrary.util.PAGE_SCHEDULE_SHOWN":
                scheduleAdapter.notifyDataSetChanged();
                addButton.setOnClickListener(new ButtonClickListener(7, this));
                TooltipCompat.setTooltipText(addButton, getString(R.string.tooltip_add_schedule));
                break;
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        filterRepository = FilterManager.getSingleton(context);
        preferences = AppPreferences.getInstance(context);
        // onAttach runs before onCreateView, so this list and the adapter below exist by the time
        // the view is built.
        schedules = preferences.getSchedules();
        FilterUtils.rescheduleAll(context, schedules, false);
        scheduleAdapter = new ScheduleCardAdapter(schedules);
    }
}

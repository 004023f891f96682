/*
 * Builds the screen that creates or edits one filter schedule, with four number pickers for the
 * start and end time, a spinner of filters and a row of day buttons. onAttach fetches the shared
 * FilterManager and AppPreferences. onCreateView then fills the spinner and picks an existing
 * schedule or creates a new one. onResume copies the schedule's times and filter into the widgets
 * and registers with FilterNotifier, and onPause unregisters. When the notifier delivers the save
 * dialog's positive action, saveSchedule enables or disables the schedule's alarms, stores the
 * schedule and posts a save event.
 */
package app.screenfilter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.lannero.eyeshield.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import days.DayViews;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import format.ValueFormatter;
import input.ActionDispatcher;
import app.intro.ScheduleSpinnerAdapter;
import app.model.ActionEvent;
import app.model.Filter;
import app.model.FilterSchedule;

public class EditScheduleFragment extends Fragment implements Observer {
    public AppPreferences preferences;
    public FilterManager filterRepository;
    /**
     * The schedule being edited. It is chosen in onCreateView, and onResume, saveSchedule and
     * DayViews.bind all read or change this same object.
     */
    public FilterSchedule schedule;
    public AppCompatSpinner filterSpinner;
    public FloatingActionButton saveButton;
    public NumberPicker startHoursPicker;
    public NumberPicker startMinutesPicker;
    public NumberPicker endHoursPicker;
    public NumberPicker endMinutesPicker;
    /**
     * Created without a looper argument, so it is bound to the looper of the thread running
     * onCreateView.
     */
    public Handler handler;
    /**
     * Set only in onResume, so saveSchedule and onPause depend on onResume having run first.
     */
    public FilterNotifier notifier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_schedule, container, false);

        // With no arguments both ids stay 0. Since 0 > -1, this loads an existing schedule instead
        // of creating a new one, when any is stored.
        int scheduleId = 0;
        long filterId = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt and getLong return 0 for a missing key, which gives the same result as
            // passing no arguments.
            scheduleId = arguments.getInt("schedule_id");
            filterId = arguments.getLong("filter_id");
        }

        handler = new Handler();

        ((ScrollView) root.findViewById(R.id.edit_schedule_scroll_layout)).getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(1, this));
        saveButton = root.findViewById(R.id.fab_save);
        saveButton.setOnClickListener(new ButtonClickListener(5, this));

        startHoursPicker = root.findViewById(R.id.picker_start_hours);
        startHoursPicker.setDividerColor(FilterUtils.resolveThemeAttribute(getContext(), R.attr.divider_color));
        startHoursPicker.setOnValueChangedListener(new ActionDispatcher(19, this));
        startHoursPicker.setFormatter(new ValueFormatter(8));

        startMinutesPicker = root.findViewById(R.id.picker_start_minutes);
        startMinutesPicker.setDividerColor(FilterUtils.resolveThemeAttribute(getContext(), R.attr.divider_color));
        startMinutesPicker.setOnValueChangedListener(new ActionDispatcher(16, this));
        startMinutesPicker.setFormatter(new ValueFormatter(8));

        endHoursPicker = root.findViewById(R.id.picker_end_hours);
        endHoursPicker.setDividerColor(FilterUtils.resolveThemeAttribute(getContext(), R.attr.divider_color));
        endHoursPicker.setOnValueChangedListener(new ActionDispatcher(18, this));
        endHoursPicker.setFormatter(new ValueFormatter(8));

        endMinutesPicker = root.findViewById(R.id.picker_end_minutes);
        endMinutesPicker.setDividerColor(FilterUtils.resolveThemeAttribute(getContext(), R.attr.divider_color));
        endMinutesPicker.setOnValueChangedListener(new ActionDispatcher(15, this));
        endMinutesPicker.setFormatter(new ValueFormatter(8));

        filterSpinner = root.findViewById(R.id.spinner);
        // The adapter is built over filterRepository.secondary, the same list that indexOfFilterId
        // searches, so spinner positions match the indexes used in onResume.
        ScheduleSpinnerAdapter adapter = new ScheduleSpinnerAdapter(getContext(), (ArrayList) filterRepository.secondary);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(adapter);

        LinearLayout dayButtons = root.findViewById(R.id.edit_schedule_days);
        ViewGroup.LayoutParams layoutParams = dayButtons.getLayoutParams();
        // Seven day cells share the width left after margins and the six dividers.
        layoutParams.height = Math.round((getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2 - getResources().getDimensionPixelSize(R.dimen.palette_left_right_margin) * 2 - getResources().getDimensionPixelSize(R.dimen.days_divider_width) * 6) / 7);
        DayViews.prepare(dayButtons, false);

        // An id of -1 or less starts a new schedule. Any other id is looked up, and if it is not
        // found the last stored schedule is used; with none stored, a new schedule is started.
        List<FilterSchedule> schedules = preferences.getSchedules();
        if (scheduleId > -1 && !schedules.isEmpty()) {
            FilterSchedule match = null;
            for (FilterSchedule sdl : schedules) {
                if (sdl.staticId == scheduleId) {
                    match = sdl;
                    break;
                }
            }
            if (match == null) {
                // A positive id that is not found falls back to the last schedule in the stored
                // order.
                match = schedules.get(schedules.size() - 1);
            }
            schedule = match;
        } else {
            SharedPreferences sharedPreferences = preferences.preferences;
            int lastId = sharedPreferences.getInt("lastScheduleId", 0);
            // The counter is bumped and written at once, so every new schedule gets a fresh id
            // even if it is never saved; a stored value of 4, for example, gives id 5.
            scheduleId = lastId + 1;
            sharedPreferences.edit().putInt("lastScheduleId", scheduleId).apply();
            schedule = new FilterSchedule(scheduleId, scheduleId, false, 20, 0, 5, 0, "1111111", filterId);
        }
        // This runs only after schedule is assigned, because binding the day buttons reads it.
        DayViews.bind(dayButtons, schedule, getContext(), false);

        return root;
    }

    /**
     * A user without the pro purchase who picks a locked filter gets the schedule stored disabled
     * with its alarms cancelled; otherwise the schedule is enabled and its alarms are set. In both
     * cases the schedule is stored, tab 1 is recorded and the event carries the schedule itself.
     */
    public final void saveSchedule() {
        if (!preferences.isProPurchased() && ((Filter) ((ArrayList) filterRepository.secondary).get(filterRepository.indexOfFilterId(schedule.filterId))).isLocked()) {
            schedule.enabled = false;
            FilterUtils.cancelScheduleAlarms(getContext(), schedule);
            FilterUtils.updateScheduledFilter(getContext(), schedule, false);
        } else {
            schedule.enabled = true;
            FilterUtils.scheduleAlarms(getContext(), schedule);
            FilterUtils.updateScheduledFilter(getContext(), schedule, true);
        }
        preferences.updateSchedule(schedule);
        // MainPagerFragment.onActivityCreated reads this stored position to choose which page to
        // open.
        preferences.setCurrentTabPosition(1);
        notifier.postEvent("com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_PRESSED", schedule);
    }

    // Derives the paired picker's value from a change, wrapping around at max.
    public static int nextPickerValue(EditScheduleFragment fragment, int oldValue, int newValue, int max) {
        // A drop in value counts as a backward step and returns newValue - 1, with values wrapping
        // in 0..max; a jump from max to 0 counts as a forward wrap. With max 59: 10→9 gives 8, 1→0
        // gives 59, and 59→0 gives 1.
        if (oldValue > newValue) {
            if (oldValue == 1 && newValue == 0) {
                return max;
            }
            if (oldValue == max && newValue == 0) {
                return 1;
            }
            return newValue - 1;
        }
        // A rise counts as a forward step and returns newValue + 1; a jump from 0 to max counts as
        // a backward wrap. With max 59: 0→59 gives 58, 58→59 gives 0 because 60 wraps around, and
        // 20→21 gives 22.
        if (oldValue == 0 && newValue == max) {
            return max - 1;
        }
        if (oldValue == max - 1 && newValue == max) {
            return 0;
        }
        return newValue + 1;
    }

    @Override public void onResume() {
        super.onResume();
        notifier = FilterNotifier.getInstance();
        notifier.addObserver(this);
        // The pickers are reset from the schedule's fields on every resume.
        startHoursPicker.setValue(schedule.startHour);
        startMinutesPicker.setValue(schedule.startMinute);
        endHoursPicker.setValue(schedule.endHour);
        endMinutesPicker.setValue(schedule.endMinute);
        // With an empty filter list the spinner is left as it is and no selection listener is
        // attached.
        if (!((ArrayList) filterRepository.secondary).isEmpty()) {
            int index = filterRepository.indexOfFilterId(schedule.filterId);
            // The listener is removed around the programmatic setSelection so that this selection
            // is not handled as a user's choice, and it is reattached afterwards.
            filterSpinner.setOnItemSelectedListener(null);
            filterSpinner.setSelection(index, false);
            // Reading the id back from the selected item keeps schedule.filterId equal to the
            // filter the spinner actually shows.
            schedule.filterId = ((Filter) filterSpinner.getSelectedItem()).staticId;
            filterSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        }
    }

    @Override public void onPause() {
        // This pairs with addObserver in onResume, so events reach this fragment only while it is
        // resumed.
        notifier.deleteObserver(this);
        super.onPause();
    }

    @Override public void update(Observable o, Object arg) {
        // The cast assumes every notifier argument is an ActionEvent. Only the save dialog's
        // positive action is handled here, and all other actions are ignored.
        ActionEvent act = (ActionEvent) arg;
        switch (act.action) {
            case "com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_DIALOG_POSITIVE":
                saveSchedule();
                break;
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // These are fetched here because onCreateView reads filterRepository.secondary and
        // preferences.
        filterRepository = FilterManager.getSingleton(context);
        preferences = AppPreferences.getInstance(context);
    }
}

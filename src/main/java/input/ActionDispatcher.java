package input;

import com.shawnlin.numberpicker.NumberPicker;

import app.model.FilterSchedule;
import app.screenfilter.ui.EditScheduleFragment;

/**
 * Value-change listener of the edit-schedule time pickers; kind picks the picker: 19 the start
 * hour, 16 the start minute. A value that would make the start equal the end moves one step
 * further (EditScheduleFragment.nextDay), as the end pickers' listeners do.
 */
public final class ActionDispatcher implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final EditScheduleFragment fragment;

    public ActionDispatcher(int kind, EditScheduleFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        FilterSchedule schedule = fragment.schedule;
        if (kind == 19) {
            if (schedule.endHour == newVal && schedule.startMinute == schedule.endMinute) {
                schedule.startHour = EditScheduleFragment.nextDay(fragment, oldVal, newVal, 23);
                picker.setValue(schedule.startHour);
                return;
            }
            schedule.startHour = newVal;
        } else {
            if (schedule.endMinute == newVal && schedule.startHour == schedule.endHour) {
                schedule.startMinute = EditScheduleFragment.nextDay(fragment, oldVal, newVal, 59);
                picker.setValue(schedule.startMinute);
                return;
            }
            schedule.startMinute = newVal;
        }
    }
}

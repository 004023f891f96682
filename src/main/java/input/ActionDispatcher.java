package input;

import com.shawnlin.numberpicker.NumberPicker;

import app.model.FilterSchedule;
import app.screenfilter.ui.EditScheduleFragment;

/**
 * Value-change listener of the edit-schedule time pickers; kind picks the picker: 19 the start
 * hour, 16 the start minute, 18 the end hour, 15 the end minute. A value that would make the end
 * equal the start moves one step further (EditScheduleFragment.nextPickerValue) and the picker follows.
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
        FilterSchedule s = fragment.schedule;
        boolean hour = kind == 19 || kind == 18;
        boolean start = kind == 19 || kind == 16;
        // The other field of the same end, and both fields of the opposite end.
        boolean clash = hour ? (start ? s.endHour : s.startHour) == newVal && s.startMinute == s.endMinute
                : (start ? s.endMinute : s.startMinute) == newVal && s.startHour == s.endHour;
        int value = clash ? EditScheduleFragment.nextPickerValue(fragment, oldVal, newVal, hour ? 23 : 59) : newVal;
        if (clash) {
            picker.setValue(value);
        }
        if (kind == 19) {
            s.startHour = value;
        } else if (kind == 16) {
            s.startMinute = value;
        } else if (kind == 18) {
            s.endHour = value;
        } else {
            s.endMinute = value;
        }
    }
}

/*
 * Binds one schedule row of a RecyclerView and handles its three actions. The constructor looks up
 * the views once and fills the day row. It also wires the card tap, which posts an edit event with
 * the schedule's id, and the delete button, which cancels alarms, removes the schedule from
 * AppPreferences and posts a delete event. The switch acts through setEnabled, which schedules or
 * cancels alarms, saves the schedule and refreshes the timed icon and fading. filterSchedule must
 * be set before any tap or call to updateLabels.
 */
package app.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import app.model.Filter;
import app.model.FilterSchedule;

import com.lannero.eyeshield.R;

import days.DayViews;

import java.util.ArrayList;

/**
 * A schedule card: its times, filter, days, and the timed icon while it is on. Tapping the card
 * edits the schedule; the switch turns it on or off (never on with a filter locked for a free
 * user); delete removes it and cancels its alarms.
 */
public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public FilterSchedule filterSchedule;
    public final FilterManager filterManager;
    public final TextView startTime;
    public final TextView endTime;
    public final TextView filterName;
    public final LinearLayout daysView;
    public final ImageView activeIcon;
    public final View background;
    public final SwitchCompat enabledSwitch;
    public int currentColor;
    public boolean dragEnabled = true;
    /**
     * Kept as one instance so updateLabels can detach and reattach it. The constructor never
     * attaches it, so the switch does nothing until updateLabels has run.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (button, checked) -> setEnabled(checked);

    public ScheduleViewHolder(View view, Bitmap timedIcon) {
        super(view);
        Context context = view.getContext();
        filterManager = FilterManager.getSingleton(context);
        startTime = view.findViewById(R.id.schedule_start_time);
        endTime = view.findViewById(R.id.schedule_end_time);
        filterName = view.findViewById(R.id.schedule_filter_name);
        daysView = view.findViewById(R.id.schedule_days);
        activeIcon = view.findViewById(R.id.schedule_active_icon);
        background = view.findViewById(R.id.schedule_background);
        enabledSwitch = view.findViewById(R.id.schedule_switch);
        activeIcon.setImageBitmap(timedIcon);
        // The true flag only picks the smaller 12sp text; DayViews.prepare gives the cells no tap
        // handlers.
        DayViews.prepare(daysView, true);
        view.setOnClickListener(v -> FilterNotifier.getInstance()
                .postEvent("com.lannero.screenfilterlibrary.util.EDIT_SCHEDULE_PRESSED", (int) filterSchedule.staticId));
        view.findViewById(R.id.schedule_delete).setOnClickListener(v -> {
            // Alarms are cancelled while the schedule is still in AppPreferences. The event then
            // carries the adapter position read at tap time, not the schedule.
            FilterUtils.cancelScheduleAlarms(context, filterSchedule);
            AppPreferences.getInstance(context).removeSchedule(filterSchedule);
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SCHEDULE_DELETED", getBindingAdapterPosition());
        });
    }

    private void setEnabled(boolean enabled) {
        Context context = itemView.getContext();
        ArrayList filters = (ArrayList) filterManager.secondary;
        // && binds tighter than ||, so enabling is refused when there are no filters at all, or
        // when the user is not pro and the schedule's filter is locked. Example: a free user flips
        // the switch on for a locked filter; enabled stays false and updateLabels snaps the switch
        // back off. Turning a schedule off always goes through.
        if (enabled && (filters.isEmpty() || !AppPreferences.getInstance(context).isProPurchased()
                && ((Filter) filters.get(filterManager.indexOfFilterId(filterSchedule.filterId))).isLocked())) {
            updateLabels();
            return;
        }
        // Set first so updateIndicator below fades by the new state and the saved copy matches the
        // switch.
        filterSchedule.enabled = enabled;
        if (enabled) {
            FilterUtils.scheduleAlarms(context, filterSchedule);
        } else {
            FilterUtils.cancelScheduleAlarms(context, filterSchedule);
        }
        FilterUtils.updateScheduledFilter(context, filterSchedule, enabled);
        AppPreferences.getInstance(context).updateSchedule(filterSchedule);
        activeIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        updateIndicator();
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SCHEDULE_TIME_CHANGED", filterSchedule);
    }

    /** The switch shows whether the schedule is on, without acting on it. */
    public void updateLabels() {
        // Detaching first keeps setChecked from calling setEnabled, which would redo alarms and
        // post an event on every rebind.
        enabledSwitch.setOnCheckedChangeListener(null);
        enabledSwitch.setChecked(filterSchedule.enabled);
        enabledSwitch.setOnCheckedChangeListener(switchListener);
    }

    /** A schedule that is off shows faded. */
    public void updateIndicator() {
        float alpha = filterSchedule.enabled ? 1F : 0.5F;
        startTime.setAlpha(alpha);
        endTime.setAlpha(alpha);
        filterName.setAlpha(alpha);
        daysView.setAlpha(alpha);
    }
}

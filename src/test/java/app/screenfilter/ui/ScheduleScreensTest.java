/*
 * Robolectric tests of the schedule screens in MainActivity, opened on the schedule tab. They add,
 * edit, leave and delete a schedule through the UI, and check that the spinner's filter is stored
 * and that its alarms start and pause the filter. They also cover overlap warnings, drag
 * reordering, and schedules whose filter is removed or locked. Helpers find fragments one level
 * deep, lay out the list so its cards exist, and read the timed alarms from the shadow
 * AlarmManager.
 */
package app.screenfilter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.OverlappingSchedulesDialog;
import app.dialog.SaveScheduleDialog;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;
import app.model.FilterSchedule;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;
import com.lannero.nightshift.receiver.AlarmReceiver;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import screenfilter.ui.ReorderCallback;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Singletons and the static overlap-dialog flag are reset so one test's state does not
        // carry into the next.
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
        OverlappingSchedulesDialog.isShowing = false;
        // The intro and notice are marked as seen so no dialog covers the screens, and tab
        // position 1 opens the schedule list.
        prefs().edit().putBoolean("introShown", true).putBoolean("isBetterExperienceDialogShown", true)
                .putInt("current_tab_position", 1).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's fragments and their direct children, since a screen may be a child
     * fragment. Returns null when none matches.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    private RecyclerView.ViewHolder card(int position) {
        RecyclerView list = shown(ScheduleListFragment.class).requireView().findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 1080 by 1920 binds its visible cards, so a view
        // holder can be found for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The schedules' start and stop alarms now set. */
    private List<String> scheduleAlarms() {
        // Each scheduled alarm's PendingIntent is unwrapped to its saved intent. Only actions
        // containing TIMED_ are kept, so other alarms the app sets are not counted.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent().getAction())
                .filter(a -> a != null && a.contains("TIMED_")).collect(Collectors.toList());
    }

    @Test
    public void addEditLeaveAndDeleteASchedule() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab_add).performClick();
        EditScheduleFragment editor = shown(EditScheduleFragment.class);
        assertNotNull(editor);

        // End never equals start: from 20:00 to 19:00, moving the end hour onto 20 skips to 21.
        editor.schedule.endHour = 19;
        // The model and the picker are both set to 19 before the scroll, and afterwards each must
        // report 21.
        editor.endHoursPicker.setValue(19);
        editor.endHoursPicker.scrollBy(0, -editor.endHoursPicker.getHeight() / 3);
        assertEquals(21, editor.schedule.endHour);
        assertEquals(21, editor.endHoursPicker.getValue());

        // A tap turns a day off; a free user cannot pick the locked preset (Ultra dark, staticId 4).
        ((android.view.ViewGroup) editor.requireView().findViewById(R.id.edit_schedule_days)).getChildAt(0).performClick();
        // Days are a seven-character string with one digit per day; tapping the first day button
        // turns its digit to 0.
        assertEquals("0111111", editor.schedule.days);
        // The row is looked up through FilterManager's index for the id, so the check follows the
        // preset wherever the list places it.
        assertFalse(((android.widget.ListAdapter) editor.filterSpinner.getAdapter()).isEnabled(FilterManager.getSingleton(context).indexOfFilterId(4)));

        editor.saveButton.performClick();
        assertNotNull(shown(MainPagerFragment.class));
        List<FilterSchedule> stored = AppPreferences.getInstance(context).getSchedules();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).enabled);
        // A saved, enabled schedule sets two alarms, one to start the filter and one to stop it.
        assertEquals(2, scheduleAlarms().size());

        card(0).itemView.performClick();
        assertEquals(stored.get(0).staticId, shown(EditScheduleFragment.class).schedule.staticId);
        // Back on an opened editor asks whether to save; negative leaves without saving and
        // returns to the pager.
        activity.onBackPressed();
        SaveScheduleDialog ask = shown(SaveScheduleDialog.class);
        ask.getDialog().findViewById(R.id.button_negative).performClick();
        assertNotNull(shown(MainPagerFragment.class));

        card(0).itemView.findViewById(R.id.schedule_delete).performClick();
        idle();
        // Deleting from the card removes the stored schedule, cancels both of its alarms and
        // empties the adapter.
        assertTrue(AppPreferences.getInstance(context).getSchedules().isEmpty());
        assertTrue(scheduleAlarms().isEmpty());
        assertEquals(0, shown(ScheduleListFragment.class).scheduleAdapter.getItemCount());

        // The deleted schedule's id, with none stored, opens a new schedule.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.EDIT_SCHEDULE_PRESSED", (int) stored.get(0).staticId);
        // The new schedule's staticId is the deleted one's plus 1.
        assertEquals(stored.get(0).staticId + 1, shown(EditScheduleFragment.class).schedule.staticId);
    }

    @Test
    public void aNewScheduleKeepsTheFilterItsSpinnerShowsAndItsEndAlarmPausesIt() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab_add).performClick();
        EditScheduleFragment editor = shown(EditScheduleFragment.class);
        editor.saveButton.performClick();
        FilterSchedule stored = AppPreferences.getInstance(context).getSchedules().get(0);
        // The stored filterId must match the filter the spinner shows.
        assertEquals(((Filter) editor.filterSpinner.getSelectedItem()).staticId, stored.filterId);

        // Its alarms: the start plays the filter the spinner showed, the end pauses it.
        new AlarmReceiver().onReceive(context, new Intent("com.lannero.screenfilterlibrary.util.TIMED_PLAY").putExtra("staticId", stored.staticId));
        // Alarm intents are delivered straight to AlarmReceiver with the schedule's staticId,
        // without waiting for the alarm time.
        assertTrue(AppPreferences.getInstance(context).isFilterPlaying());
        new AlarmReceiver().onReceive(context, new Intent("com.lannero.screenfilterlibrary.util.TIMED_STOP").putExtra("staticId", stored.staticId));
        assertFalse(AppPreferences.getInstance(context).isFilterPlaying());
    }

    @Test
    public void overlapWarningReorderAndARemovedFilterDisablesItsSchedules() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Schedule 1 runs from 22:00 to 06:00 with filter 1, and schedule 2 from 05:00 to 07:00
        // with filter 2, both every day.
        preferences.updateSchedule(new FilterSchedule(1, 1, true, 22, 0, 6, 0, "1111111", 1));
        preferences.updateSchedule(new FilterSchedule(2, 2, true, 5, 0, 7, 0, "1111111", 2));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Switching the second schedule off and on checks it against the first: 05:00 to 06:00 overlaps.
        View toggle = card(1).itemView.findViewById(R.id.schedule_switch);
        toggle.performClick();
        assertFalse(preferences.getSchedules().get(1).enabled);
        // Turning the switch off shows no dialog; turning it back on compares the schedule with
        // the first one and shows the overlap warning.
        assertTrue(shown(OverlappingSchedulesDialog.class) == null);
        toggle.performClick();
        assertNotNull(shown(OverlappingSchedulesDialog.class));

        ScheduleListFragment list = shown(ScheduleListFragment.class);
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler_view);
        // Calling onMove directly moves card 0 past card 1, and the stored order follows, so
        // schedule 2 comes first.
        new ReorderCallback(list.schedules, list.scheduleAdapter, 1).onMove(recycler, card(0), card(1));
        assertEquals(2, preferences.getSchedules().get(0).staticId);

        // Removing filter 2 disables the schedules that use it, and every other schedule stays
        // enabled.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED", 2L);
        for (FilterSchedule schedule : preferences.getSchedules()) {
            assertEquals(schedule.filterId != 2, schedule.enabled);
        }

        // A free user's schedule of a locked filter (Ultra dark) is saved off, with no alarms.
        preferences.updateSchedule(new FilterSchedule(3, 3, true, 1, 0, 2, 0, "1111111", 4));
        // This is the alarm count before saving; an unchanged count afterwards shows that no
        // alarms were added.
        int alarms = scheduleAlarms().size();
        // Posting the edit event with id 3 opens the stored schedule in the editor.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.EDIT_SCHEDULE_PRESSED", 3);
        shown(EditScheduleFragment.class).saveButton.performClick();
        assertFalse(preferences.getSchedules().get(2).enabled);
        assertEquals(alarms, scheduleAlarms().size());
    }
}

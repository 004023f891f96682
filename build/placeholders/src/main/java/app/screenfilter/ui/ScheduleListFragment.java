/* Build placeholder, compiled only while the real ScheduleListFragment is in build/excluded-sources.txt. */
package app.screenfilter.ui;

public class ScheduleListFragment extends androidx.fragment.app.Fragment {
}

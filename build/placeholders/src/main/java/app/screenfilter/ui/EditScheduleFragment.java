/*
 * Build placeholder, compiled only while the real src/main/java/app/screenfilter/ui/EditScheduleFragment.java
 * is in build/excluded-sources.txt: it holds just what the compiled files read from EditScheduleFragment.
 */
package app.screenfilter.ui;

import app.model.FilterSchedule;

public class EditScheduleFragment extends androidx.fragment.app.Fragment {
    public FilterSchedule schedule;
    public com.google.android.material.floatingactionbutton.FloatingActionButton saveButton;
    public android.os.Handler handler;

    public static int nextDay(EditScheduleFragment fragment, int oldValue, int newValue, int max) {
        return newValue;
    }
}

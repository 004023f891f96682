/*
 * Build placeholder, compiled only while the real src/main/java/app/screenfilter/ui/EditScheduleFragment.java
 * is in build/excluded-sources.txt: it holds just what the compiled files read from EditScheduleFragment
 * (app.core.Adapter's unused end-hour picker kind).
 */
package app.screenfilter.ui;

import app.model.FilterSchedule;

public class EditScheduleFragment {
    public FilterSchedule schedule;

    public static int nextDay(EditScheduleFragment fragment, int oldValue, int newValue, int max) {
        return newValue;
    }
}

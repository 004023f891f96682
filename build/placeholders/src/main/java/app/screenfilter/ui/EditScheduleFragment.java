/* Build placeholder, compiled only while the real EditScheduleFragment is in build/excluded-sources.txt. */
package app.screenfilter.ui;

public class EditScheduleFragment extends androidx.fragment.app.Fragment {
    public com.google.android.material.floatingactionbutton.FloatingActionButton saveButton;
    public android.os.Handler handler;
}

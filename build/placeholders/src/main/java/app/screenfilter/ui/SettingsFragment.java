package app.screenfilter.ui;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public class SettingsFragment extends androidx.fragment.app.Fragment {}

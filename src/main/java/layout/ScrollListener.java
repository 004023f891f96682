package layout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lannero.eyeshield.R;

/**
 * Hides the add button while a list scrolls down and shows it again on the way up; kind 1 is the
 * filter list, kind 2 the schedule list (both use the activity's add button).
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public ScrollListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton addButton = fragment.requireActivity().findViewById(R.id.fab_add);
        if (dy > 0) {
            addButton.hide();
        } else if (dy < 0) {
            addButton.show();
        }
    }
}

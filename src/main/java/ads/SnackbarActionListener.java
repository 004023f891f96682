package ads;

import android.view.View;

import app.filter.FilterNotifier;

/** A snackbar's action button; kind 3 is the filter list's undo, which brings the deleted filter back. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SnackbarActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.UNDO_REMOVE_PRESSED");
        }
    }
}

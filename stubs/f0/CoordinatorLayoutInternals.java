/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fields of CoordinatorLayout that its insets listener reads.
 */
package f0;

import android.content.Context;
import android.view.ViewGroup;

import t0.y1_2;

public abstract class CoordinatorLayoutInternals extends ViewGroup {
    public y1_2 K;
    public boolean L;

    public CoordinatorLayoutInternals(Context context) {
        super(context);
    }
}

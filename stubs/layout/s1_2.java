/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): RecyclerView's view bounds check callback.
 */
package layout;

import android.view.View;

public interface s1_2 {
    int b(View view);

    int h();

    int k();

    View l(int index);

    int n(View view);
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): RecyclerView's layout params.
 */
package layout;

import android.view.ViewGroup;

public class s0_2 extends ViewGroup.MarginLayoutParams {
    public s0_2(int width, int height) {
        super(width, height);
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): RecyclerView's layout manager.
 */
package layout;

import android.view.View;

public abstract class r0_2 {
    public int o;

    public static int E(View child) {
        return child.getTop();
    }

    public static int y(View child) {
        return child.getBottom();
    }

    public abstract int K();

    public abstract int H();

    public abstract View u(int index);
}

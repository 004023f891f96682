/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder and app.core.Adapter name (nothing builds those kinds): RecyclerView's layout manager.
 */
package layout;

import android.view.View;

public abstract class r0_2 {
    public int n;
    public int o;

    public static int A(View view) {
        return view.getLeft();
    }

    public static int D(View view) {
        return view.getRight();
    }

    public static int E(View child) {
        return child.getTop();
    }

    public static int y(View child) {
        return child.getBottom();
    }

    public int I() {
        return 0;
    }

    public int J() {
        return 0;
    }

    public abstract int K();

    public abstract int H();

    public abstract View u(int index);
}

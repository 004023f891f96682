/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): RecyclerView's layout manager.
 */
package layout;

import android.view.View;

public class r0_2 {
    public int n;

    public static int A(View view) {
        return view.getLeft();
    }

    public static int D(View view) {
        return view.getRight();
    }

    public int I() {
        return 0;
    }

    public int J() {
        return 0;
    }

    public View u(int index) {
        return null;
    }
}

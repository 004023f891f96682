/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): RecyclerView's view holder.
 */
package layout;

import android.view.View;

public class i1_2 {
    public View a;

    public boolean i() {
        return false;
    }

    public void o(boolean recyclable) {
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): RecyclerView's default item animator.
 */
package c2;

import java.util.ArrayList;

import layout.i1_2;

public final class i_2 {
    public ArrayList h;
    public ArrayList i;

    public boolean g(i1_2 holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    public void l(i1_2 holder) {
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an R8-merged Firebase event source.
 */
package k9;

import a8.b_2;

public final class c_2 {
    public c_2(int kind) {
    }

    public void y(b_2 listener) {
    }
}

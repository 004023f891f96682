/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): ContentInfoCompat.
 */
package t0;

import q0.b_2;

public final class g_2 {
    public g_2(b_2 impl) {
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): ContentInfoCompat's platform implementation.
 */
package q0;

import android.view.ContentInfo;

public final class b_2 {
    public b_2(ContentInfo info) {
    }
}

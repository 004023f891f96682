/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Lottie's network cache provider.
 */
package a3;

import android.content.Context;

public final class u_2 {
    public Context x;
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): appcompat's menu builder.
 */
package o;

import android.view.Menu;

public abstract class k_2 implements Menu {
}

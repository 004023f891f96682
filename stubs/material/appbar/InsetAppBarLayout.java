/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Material's AppBarLayout with the insets it keeps.
 */
package material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import t0.y1_2;

public abstract class InsetAppBarLayout extends LinearLayout {
    public y1_2 D;
    public Drawable T;

    public InsetAppBarLayout(Context context) {
        super(context);
    }

    public abstract int getTopInset();
}

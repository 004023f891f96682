/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a WorkManager constraint controller.
 */
package e3;

import h3.q_2;
import ya.h_2;

public abstract class d_2 {
    public abstract boolean b(q_2 spec);

    public abstract h_2 c(Object constraints);
}

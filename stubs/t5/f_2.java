/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the Play services task helpers.
 */
package t5;

import java.util.Collection;

import h6.p_2;

public final class f_2 {
    public static p_2 u(Object result) {
        return new p_2();
    }

    public static p_2 E(Collection tasks) {
        return new p_2();
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the state that m1.s_2 invalidates.
 */
package m1;

public final class StateTarget {
    public void N() {
    }
}

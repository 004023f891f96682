/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a state that is kept.
 */
package a1;

public final class v0_2 extends p1_2 {
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a state that any new one replaces.
 */
package a1;

public final class h1_2 extends p1_2 {
}

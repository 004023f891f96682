/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a material relative corner size.
 */
package i7;

public final class j implements d_2 {
}

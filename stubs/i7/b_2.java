/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a material adjusted corner size.
 */
package i7;

public final class b_2 implements d_2 {
    public b_2(float adjustment, d_2 other) {
    }
}

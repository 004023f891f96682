/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a material shape's inset source.
 */
package i7;

public abstract class i_2 {
    public abstract float j();
}

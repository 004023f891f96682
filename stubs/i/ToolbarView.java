/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): appcompat's toolbar.
 */
package i;

public abstract class ToolbarView {
    public abstract boolean o();
}

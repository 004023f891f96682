/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): appcompat's toolbar widget wrapper.
 */
package i;

public final class ToolbarWrapper {
    public ToolbarView a;
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an action bar tab.
 */
package i;

public abstract class x_2 {
    public TabParent L;

    public abstract void C();
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the container an action bar tab selects in.
 */
package i;

public interface TabParent {
    void E(int position);
}

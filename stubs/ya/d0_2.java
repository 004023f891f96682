/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the flow helpers.
 */
package ya;

public final class d0_2 {
    public static h_2 d(Object flows) {
        return null;
    }
}

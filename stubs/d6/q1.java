/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Firebase measurement's core, with its component check.
 */
package d6;

public final class q1 {
    public MeasurementLogger C;

    public static void l(Object component) {
    }
}

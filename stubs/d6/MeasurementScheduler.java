/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Firebase measurement's worker.
 */
package d6;

public final class MeasurementScheduler {
    public void z(Runnable task) {
    }
}

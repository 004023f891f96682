/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Firebase measurement's logger.
 */
package d6;

public final class MeasurementLogger {
    public MeasurementLogLevel D;
}

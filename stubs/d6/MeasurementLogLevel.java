/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): one log level of Firebase measurement's logger.
 */
package d6;

public final class MeasurementLogLevel {
    public void b(String message, Object arg) {
    }
}

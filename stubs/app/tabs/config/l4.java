/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Firebase measurement's event logging service.
 */
package app.tabs.config;

import d6.MeasurementScheduler;
import d6.q1;

public abstract class l4 {
    public q1 I;

    public abstract MeasurementScheduler b();
}

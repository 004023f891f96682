/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a WorkManager constraint tracker.
 */
package net;

public abstract class f_2 {
}

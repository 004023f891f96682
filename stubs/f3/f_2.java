/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a WorkManager constraint tracker.
 */
package f3;

public abstract class f_2 {
}

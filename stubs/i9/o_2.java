/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): WorkManager's task executor.
 */
package i9;

public interface o_2 {
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's scheduler.
 */
package z4;

public interface b_2 {
}

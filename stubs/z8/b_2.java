/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): an event publisher.
 */
package z8;

public interface b_2 {
}

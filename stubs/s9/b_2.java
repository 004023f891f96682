/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a component factory.
 */
package s9;

public interface b_2 {
    Object get();
}

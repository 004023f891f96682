/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a component dependency.
 */
package c8;

public final class j {
    public s_2 a;
    public int b;
    public int c;
}

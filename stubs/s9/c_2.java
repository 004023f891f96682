/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions component holder.
 */
package s9;

public final class c_2 {
    public Object y;
}

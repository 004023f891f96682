/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): the trackers' log tag.
 */
package f3;

public final class i_2 {
    public static String a;
}

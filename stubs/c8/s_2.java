/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a component's qualified type.
 */
package c8;

public final class s_2 {
    public static s_2 a(Class cls) {
        return new s_2();
    }
}

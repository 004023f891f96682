/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an accessibility node provider before API 26.
 */
package u0;

public class f_2 {
    public f_2(Object compat) {
    }
}

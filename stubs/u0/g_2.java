/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an accessibility node provider of API 26.
 */
package u0;

public class g_2 {
    public g_2(Object compat) {
    }
}

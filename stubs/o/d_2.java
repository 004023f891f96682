/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a cascading menu's entry.
 */
package o;

public final class d_2 {
    public k_2 b;
}

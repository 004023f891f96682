/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an accessibility node.
 */
package u0;

public final class e_2 {
}

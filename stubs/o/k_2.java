/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the menu builder.
 */
package o;

public class k_2 {
}

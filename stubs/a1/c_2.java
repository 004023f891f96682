/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a future completer.
 */
package a1;

public final class c_2 {
}

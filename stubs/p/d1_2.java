/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an appcompat widget listener.
 */
package p;

public interface d1_2 {
}

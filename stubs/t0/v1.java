/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): window insets' implementation.
 */
package t0;

public class v1 {
    public boolean q() {
        return false;
    }
}

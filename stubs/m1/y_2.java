/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fragment manager's menu provider.
 */
package m1;

public final class y_2 {
    public e0_2 a;
}

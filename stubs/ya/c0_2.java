/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a state flow.
 */
package ya;

public class c0_2 implements a0_2 {
    public void I(Object value) {
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): the undeclared-dependency error.
 */
package c8;

public final class l_2 extends RuntimeException {
    public l_2(String message, int kind) {
        super(message);
    }
}

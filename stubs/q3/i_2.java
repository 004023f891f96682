/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): Lottie's font key pair.
 */
package q3;

public final class i_2 {
    public i_2(int kind) {
    }
}

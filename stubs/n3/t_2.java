/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Lottie's trim path content.
 */
package n3;

public final class t_2 {
    public boolean a;
    public FloatKeyframes d;
    public FloatKeyframes e;
    public FloatKeyframes f;
}

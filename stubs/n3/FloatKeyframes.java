/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): one of Lottie's float keyframe animations.
 */
package n3;

public final class FloatKeyframes {
    public float l() {
        return 0f;
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Lottie's path utilities.
 */
package x3;

import android.graphics.Matrix;
import android.graphics.Path;

public final class i_2 {
    public static Matrix a;

    public static void a(Path path, float start, float end, float offset) {
    }
}

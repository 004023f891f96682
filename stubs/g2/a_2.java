/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a storage file.
 */
package g2;

import java.io.File;

public final class a_2 implements m2.a_2 {
    public a_2(File file) {
    }
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a storage context.
 */
package n2;

import java.io.File;

public final class c_2 {
    public File t() {
        return null;
    }
}

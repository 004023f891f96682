/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a future-adapter resolver.
 */
package la;

import a1.c_2;

public final class l_2 {
    public Object g(c_2 completer) {
        return null;
    }
}

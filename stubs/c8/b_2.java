/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a component declaration.
 */
package c8;

import java.util.Set;

public final class b_2 {
    public Set c;
    public Set g;
}

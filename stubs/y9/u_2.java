/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): Kotlin's map helpers.
 */
package y9;

import java.util.LinkedHashMap;
import java.util.Map;

public final class u_2 {
    public static LinkedHashMap R(Map map) {
        return new LinkedHashMap(map);
    }
}

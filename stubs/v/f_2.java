/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a compat array set.
 */
package v;

import java.util.ArrayList;

public final class f_2 extends ArrayList {
    public f_2(int capacity) {
        super(capacity);
    }
}

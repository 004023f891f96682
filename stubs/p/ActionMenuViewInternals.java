/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fields of ActionMenuView that its menu callback reads.
 */
package p;

import o.i_2;

public abstract class ActionMenuViewInternals {
    public o_2 a0;
    public i_2 S;
}

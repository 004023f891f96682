/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a menu host's providers.
 */
package p;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostInternals {
    public CopyOnWriteArrayList z;
}

/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's scheduler.
 */
package z4;

import app.filter.AppPreferences;

import b5.d_2;
import c5.c_2;

import java.util.concurrent.Executor;

public final class a_2 implements b_2 {
    public Executor b;

    public a_2(Executor executor, v4.d_2 registry, AppPreferences scheduler, d_2 store, c_2 guard) {
        b = executor;
    }
}

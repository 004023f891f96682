/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a WorkManager network tracker.
 */
package f3;

import android.content.Context;

import i9.o_2;

public final class h_2 extends f_2 {
    public h_2(Context context, o_2 executor) {
    }
}
